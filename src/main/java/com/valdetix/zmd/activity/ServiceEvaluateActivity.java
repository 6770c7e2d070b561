/*
 * Rates a finished order. The order id, order category and service phone come from the launching
 * intent. Five star bars each keep an integer score, and the phone label opens the dialer.
 * Submitting with every score at zero and an empty remark asks for confirmation instead of
 * posting. Otherwise the scores, remark, order type and stored userId are posted to
 * saveOrderEvaluate.action; on status 200 an ordered refresh broadcast is sent and the screen
 * closes. The root layout's height changes hide the submit button while the keyboard is up and
 * restore it afterwards.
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
import com.valdetix.zmd.util.SpUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务评价
 */
public class ServiceEvaluateActivity extends BaseActivity implements View.OnLayoutChangeListener {
    @BindView(R.id.customer_service_telephone_numbers_tv)
    TextView customerServiceTelephoneNumbersTv;
    @BindView(R.id.qualityScore_rating)
    RatingBar qualityScoreRating;
    @BindView(R.id.completionDayScore_rating)
    RatingBar completionDayScoreRating;
    @BindView(R.id.responseScore_rating)
    RatingBar responseScoreRating;
    @BindView(R.id.serviceScore_rating)
    RatingBar serviceScoreRating;
    @BindView(R.id.expressScore_rating)
    RatingBar expressScoreRating;
    @BindView(R.id.remark_tv)
    EditText remarkTv;
    @BindView(R.id.commit_tv)
    TextView commitTv;
    @BindView(R.id.main_page)
    LinearLayout mainPage;
    private String orderId;
    private String orderType;
    /**
     * Zero means unrated; each listener truncates the float rating, so 3.5 stars is stored as 3.
     */
    private int qualityScore = 0, completionDayScore = 0, responseScore = 0, serviceScore = 0, expressScore = 0;
    private String servicePhone;
    /**
     * 备注
     */
    private String explainNote;
    /**
     * A zero threshold means any shrink or growth of the root's bottom edge counts as the keyboard
     * opening or closing.
     */
    private int minKeyboardDelta = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_evaluate);
        ButterKnife.bind(this);
        // requestTag is set before any request; submitEvaluate later switches it to the order
        // service.
        requestTag = ServerUrls.manOrderApiUrl;
        showLoadingDialog();
        initListener();
        initView();
    }

    @Override
    public void initListener() {
        orderId = getIntent().getStringExtra("orderId");
        orderType = getIntent().getStringExtra("orderCategory");
        servicePhone = getIntent().getStringExtra("servicePhone");
    }

    @Override
    public void initView() {
        initBackButton();
        showMessage("服务评价");
        customerServiceTelephoneNumbersTv.setText("客服电话 : " + servicePhone);
        initData();
        qualityScoreRating.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {

            @Override
            public void onRatingChange(float RatingCount) {
                // The same truncating cast is used by all five rating listeners.
                qualityScore = (int) RatingCount;
            }
        });
        completionDayScoreRating.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {

            @Override
            public void onRatingChange(float RatingCount) {
                completionDayScore = (int) RatingCount;
            }
        });
        responseScoreRating.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {

            @Override
            public void onRatingChange(float RatingCount) {
                responseScore = (int) RatingCount;
            }
        });
        serviceScoreRating.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {

            @Override
            public void onRatingChange(float RatingCount) {
                serviceScore = (int) RatingCount;
            }
        });
        expressScoreRating.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {

            @Override
            public void onRatingChange(float RatingCount) {
                expressScore = (int) RatingCount;
            }
        });
        customerServiceTelephoneNumbersTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only pre-fills the number in the dialer and places no call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + servicePhone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Skips launching when no app handles the dial intent, which would otherwise throw
                // ActivityNotFoundException.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void initData() {
        commitTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commit_tv: //提交
                explainNote = remarkTv.getText().toString();
                // The prompt appears only when nothing at all was entered; any non-zero score or
                // non-empty remark goes straight to submitEvaluate.
                if (qualityScore == 0 && completionDayScore == 0 && responseScore == 0 && serviceScore == 0 && expressScore == 0 && CommonUtils.isEmptyOrNull(explainNote)) {
                    CustomDialog dialog = new CustomDialog(this);
                    dialog.setTitleText("您还没有对我们的服务评价哦");
                    dialog.thirdLayout.setVisibility(View.GONE);
                    // The first button leaves without submitting; the second only closes the
                    // dialog so the user can keep rating.
                    dialog.setFirstButton("下次再说", R.color.dialog_text_gary, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            finish();
                        }
                    });
                    dialog.setSecondButton("立即评价", R.color.dialog_text_yellow, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    // Returning here prevents submitEvaluate from running while the prompt is
                    // open.
                    return;
                }
                submitEvaluate();
                break;
        }
    }

    /**
     * 提交评价
     */
    private void submitEvaluate() {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("qualityScore", qualityScore);
        map.put("completionDayScore", completionDayScore);
        map.put("responseScore", responseScore);
        map.put("serviceScore", serviceScore);
        map.put("expressScore", expressScore);
        map.put("explainNote", explainNote);
        map.put("orderType", orderType);
        // userId is read through SpUtils with an empty-string default.
        map.put("userId", SpUtils.get(this, "userId", "").toString());
        requestTag = ServerUrls.orderRemoteUrl;
        showLoadingDialog();
        apiClient.post("saveOrderEvaluate.action", map, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String data = new String(responseBody.bytes());
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // Only status 200 counts as success; any other status shows the server's
                        // message and keeps the screen open.
                        if (jsonObject.getInt("status") == 200) {
                            Intent intent_order = new Intent("com.broadcast.refreshOrder");
                            // The null permission means any registered receiver for this action
                            // can receive the refresh.
                            sendOrderedBroadcast(intent_order, null);
                            finish();
                        } else {
                            // Parse and read failures below show a generic retry toast instead.
                            showLongToast(jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showLongToast("提交失败，请稍后重试");
                    }
                } catch (IOException ex) {
                    ex.printStackTrace();
                    showLongToast("提交失败，请稍后重试");
                }
            }

            @Override
            public void onError(Throwable e) {
                DialogHelper.dismissLoading();
            }

            @Override
            public void onRequestEnd() {
                super.onRequestEnd();
                DialogHelper.dismissLoading();
            }

            @Override
            public void onRequestStart() {
                super.onRequestStart();
                // The loading dialog opens when the request starts and is closed by onRequestEnd
                // or onError.
                DialogHelper.showLoading(ServiceEvaluateActivity.this, "");
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The layout listener is added each time the activity resumes.
        mainPage.addOnLayoutChangeListener(this);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // A shrinking bottom edge is read as the keyboard opening. For example, a bottom moving
        // from 1800 to 1000 gives 800 > 0, and the button collapses to 0 by 0. The zero checks
        // skip the first layout pass, when there is no previous size.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > minKeyboardDelta)) {
            //输入法为打开状态
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 0);
            commitTv.setLayoutParams(params);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > minKeyboardDelta)) {
            //输入法为关闭状态
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 144);
            commitTv.setLayoutParams(params);
        }
    }

}
