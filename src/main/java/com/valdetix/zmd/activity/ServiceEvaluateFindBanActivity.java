/*
 * Collects four star ratings and a free-text remark for an order and posts them as an evaluation.
 * onCreate reads orderId, orderCategory and servicePhone from the launching intent before the
 * views are set up, because the phone label and the dial action use servicePhone. Rating listeners
 * copy each bar's value into an int score field. The commit click checks those scores and the
 * remark, then submitEvaluate sends them, and on status 200 it broadcasts an order refresh and
 * closes. A layout listener on the root view shrinks the commit button to zero size when the
 * layout bottom moves up, and restores it when the bottom moves back.
 */
package com.valdetix.zmd.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hedgehog.ratingbar.RatingBar;
import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.dialog.CustomDialog;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.util.ServerUrls;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/*
 *服务评价
 */
public class ServiceEvaluateFindBanActivity extends BaseActivity implements View.OnLayoutChangeListener {
    @butterknife.BindView(R.id.response_speed_rating)
    com.hedgehog.ratingbar.RatingBar responseSpeedRating;//响应速度
    @butterknife.BindView(R.id.match_speed_rating)
    com.hedgehog.ratingbar.RatingBar matchSpeedRating;//匹配速度
    @butterknife.BindView(R.id.product_matching_degree)
    com.hedgehog.ratingbar.RatingBar productMatchingDegree;//商品匹配度
    @butterknife.BindView(R.id.serviceScore_rating)
    com.hedgehog.ratingbar.RatingBar serviceScoreRating;
    @butterknife.BindView(R.id.remark_tv)
    EditText remarkTv;
    @butterknife.BindView(R.id.commit_tv)
    TextView commitTv;
    @butterknife.BindView(R.id.customer_service_telephone_numbers_tv)
    TextView customerServiceTelephoneNumbersTv;
    @BindView(R.id.main_page)
    LinearLayout mainPage;

    private String orderId;//获取订单id
    private String orderCategory;//获取订单种类
    private String servicePhone;//获取服务电话
    private String explainNote;
    private int responseScore=0;
    private int matchSpeedScore=0;
    private int matchDegreeScore=0;
    private int serviceScore=0;
    /**
     * Zero means any change of the bottom edge, even one pixel, counts as the keyboard opening or
     * closing in onLayoutChange.
     */
    private int keyboardThreshold=0;//软键盘的阈值

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_evaluate_find_ban);
        ButterKnife.bind(this);
        requestTag = ServerUrls.manOrderApiUrl;
        showLoadingDialog();
        // initListener must run before initView: the label text and the dial intent below read
        // servicePhone, which initListener fills in.
        initListener();
        initView();
    }

    @Override
    public void initView() {
        initBackButton();
        showMessage("服务评价");
        //设置客服电话号码；
        customerServiceTelephoneNumbersTv.setText("客服电话"+" : "+servicePhone);
        customerServiceTelephoneNumbersTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in; placing the call is
                // left to the user.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + servicePhone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Without this check, startActivity would throw ActivityNotFoundException on a
                // device that has no dialer.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            }
        });
        initData();
        // 评分
        responseSpeedRating.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                // The float rating is truncated, so 3.5 stars becomes 3; each score stays 0 until
                // its bar is changed.
                responseScore = (int) RatingCount;
            }
        });
        matchSpeedRating.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                matchSpeedScore = (int) RatingCount;
            }
        });
        productMatchingDegree.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                matchDegreeScore = (int) RatingCount;
            }
        });
        serviceScoreRating.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                serviceScore = (int) RatingCount;
            }
        });
    }

    @Override
    public void initData() {
        // Clicks on the four bars also reach onClick, which acts only on the commit button.
        responseSpeedRating.setOnClickListener(this);
        matchSpeedRating.setOnClickListener(this);
        productMatchingDegree.setOnClickListener(this);
        serviceScoreRating.setOnClickListener(this);
        commitTv.setOnClickListener(this);
    }

    @Override
    public void initListener() {
        orderId = getIntent().getStringExtra("orderId");
        orderCategory = getIntent().getStringExtra("orderCategory");
        servicePhone = getIntent().getStringExtra("servicePhone");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commit_tv:
                explainNote = remarkTv.getText().toString();
                // The prompt appears only when nothing at all was entered. Rating any one bar or
                // typing a remark sends the evaluation with 0 for every bar left untouched, so a
                // response rating of 4 with nothing else entered submits 4, 0, 0, 0.
                if(responseScore==0&&matchSpeedScore==0&&matchDegreeScore==0&&serviceScore==0&&CommonUtils.isEmptyOrNull(explainNote)){
                    final CustomDialog dialog = new CustomDialog(this);
                    dialog.setTitleText("您还没有对我们的服务评价哦");
                    dialog.thirdLayout.setVisibility(View.GONE);
                    dialog.setFirstButton("下次再说", R.color.dialog_text_gary, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // Dismisses the prompt and leaves the screen without submitting.
                            finish();
                        }
                    });
                    dialog.setSecondButton("立即评价", R.color.dialog_text_yellow, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only dismisses the prompt, so the user stays on the form to rate.
                            dialog.dismiss();

                        }
                    });
                    // Returning here keeps the evaluation from being posted while the prompt is
                    // up.
                    return;
                }
                submitEvaluate();
                break;
        }
    }

    private void submitEvaluate() {
        Map<String, Object> map = new HashMap<>();
        // Concatenating with an empty string turns the id into text; a null id becomes the string
        // "null".
        map.put("orderId", ""+orderId);//订单id
        map.put("responseScore", responseScore);//响应评分
        map.put("matchVelocityScore", matchSpeedScore);//匹配速度评分
        map.put("matchDegreeScore", matchDegreeScore);//匹配度评分
        map.put("serviceScore", serviceScore);//服务评分
        map.put("explainNote",explainNote);//评论内容
        map.put("orderType", orderCategory);
        // requestTag is switched from the value set in onCreate before this post.
        requestTag = ServerUrls.advanceRemoteUrl;
        showLoadingDialog();
        apiClient.post("saveOrderEvaluate.action", map, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onRequestEnd() {
                super.onRequestEnd();
                DialogHelper.dismissLoading();
            }

            @Override
            public void onRequestStart() {
                super.onRequestStart();
                DialogHelper.showLoading(ServiceEvaluateFindBanActivity.this,"");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    JSONObject jsonObject;
                    // The body is decoded with the platform default charset.
                    String json = new String(responseBody.bytes());
                    try {
                        jsonObject = new JSONObject(json);
                        // getInt throws JSONException when status is missing or not numeric, which
                        // lands in the catch below with the generic failure toast.
                        int status = jsonObject.getInt("status");
                        if (status!=200) {
                            showLongToast(jsonObject.getString("message"));
                        } else {
                            //刷新订单状态
                            Intent intent = new Intent("com.broadcast.refreshOrder");
                            // An ordered broadcast with the action com.broadcast.refreshOrder is
                            // sent before this screen finishes, so receivers can refresh order
                            // state.
                            sendOrderedBroadcast(intent, null);
                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showLongToast("评价提交失败，请稍后重试");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    showLongToast("评价提交失败，请稍后重试");
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed request only hides the loading dialog; no message is shown and the form
                // stays open for another try.
                DialogHelper.dismissLoading();
            }
        });
    }
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Both bottoms must be nonzero, so the first layout pass, where oldBottom is 0, is
        // ignored. With oldBottom 1920 and bottom 1100, the difference of 820 exceeds 0, the
        // keyboard counts as open, and the commit button collapses to 0 by 0.
        if (oldBottom != 0 && bottom != 0 && oldBottom - bottom > keyboardThreshold) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 0);
            commitTv.setLayoutParams(params);
        }
        else if (oldBottom != 0 && bottom != 0 && bottom - oldBottom > keyboardThreshold) {
            // When the bottom moves down again, the button gets full width and a fixed height of
            // 144 pixels back.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 144);
            commitTv.setLayoutParams(params);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // The layout listener is added on each resume and is never removed in this class.
        mainPage.addOnLayoutChangeListener(this);
    }
}
