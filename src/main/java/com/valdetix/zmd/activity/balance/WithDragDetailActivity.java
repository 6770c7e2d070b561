/*
 * Shows the progress of one withdrawal and lets the user cancel it while it is still at its first
 * stage. onCreate binds the views, initListener reads the trade id and type extras, and initView
 * wires the revoke button and calls loadTradDetail, which posts those ids with the stored user id
 * and draws a three-step timeline from the returned status. The revoke button opens a bottom-sheet
 * password dialog; when input finishes, the password goes into payPassword, annulWithdrawal posts
 * it, and a successful cancellation reloads the detail. Both requests need a stored user id and
 * otherwise stop with a login toast.
 */
package com.valdetix.zmd.activity.balance;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.listener.ActionCallback;
import com.valdetix.zmd.model.balance.TradDetailmodel;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.AppConstants;
import com.valdetix.zmd.util.EncryptUtil;
import com.valdetix.zmd.util.SpUtils;
import com.valdetix.zmd.widget.DialogPasswordView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

//提现详情
public class WithDragDetailActivity extends BaseActivity {
    @BindView(R.id.apply_time_tv)
    TextView applyTimeTv;
    @BindView(R.id.audit_tv)
    TextView auditTv;
    @BindView(R.id.with_drag_success_tv)
    TextView withDragSuccessTv;
    @BindView(R.id.with_drag_account_tv)
    TextView withDragAccountTv;
    @BindView(R.id.create_time_tv)
    TextView createTimeTv;
    @BindView(R.id.revoke_btn)
    Button revokeBtn;
    @BindView(R.id.trad_money_tv)
    TextView tradMoneyTv;
    @BindView(R.id.apply_iv)
    ImageView applyIv;
    @BindView(R.id.first_line)
    View firstLine;
    @BindView(R.id.examine_iv)
    ImageView examineIv;
    @BindView(R.id.second_line)
    View secondLine;
    @BindView(R.id.withdrawals_iv)
    ImageView withdrawalsIv;
    @BindView(R.id.scroll)
    ScrollView scroll;
    @BindView(R.id.audit_time_tv)
    TextView auditTimeTv;
    @BindView(R.id.with_drag_success_time_tv)
    TextView withDragSuccessTimeTv;
    @BindView(R.id.second_ll)
    LinearLayout secondLl;
    @BindView(R.id.trad_type_tv)
    TextView tradTypeTv;
    /**
     * tradId and tradType come from intent extras and feed loadTradDetail; the dialog callback
     * writes payPassword just before annulWithdrawal reads it.
     */
    private String tradId, tradType, payPassword;

    @Override
    public void initView() {
        initData();
        initBackButton();
        showMessage("详情");
        loadTradDetail();
    }

    @Override
    public void initData() {
        View[] views = {revokeBtn
        };
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.revoke_btn:
                final DialogPasswordView passwordView = new DialogPasswordView(this);
                // The dialog is pinned to the bottom edge, spans the full screen width and wraps
                // its content height, and it uses the sheet animation style.
                final Dialog dialog = new Dialog(WithDragDetailActivity.this, R.style.my_dialog);
                dialog.setContentView(passwordView);
                Window window = dialog.getWindow();
                window.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.x = 0;
                lp.y = 0;
                lp.width = getResources().getDisplayMetrics().widthPixels;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.alpha = 1f;
                window.setAttributes(lp);
                window.setWindowAnimations(R.style.MaterialDialogSheetAnimation);
                // Tapping outside dismisses the dialog without a callback, so payPassword and the
                // trade stay unchanged.
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                passwordView.setOnFinishInput(new ActionCallback() {
                    @Override
                    public void run() {
                        // The password is read before the dialog is dismissed, and annulWithdrawal
                        // runs only after the password view reports that input is finished.
                        payPassword = passwordView.getStrPassword();
                        dialog.dismiss();
                        annulWithdrawal();
                    }
                });
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_drag_detail);
        ButterKnife.bind(this);
        // initListener runs before initView, so tradId and tradType are already set when
        // loadTradDetail builds its request.
        initListener();
        initView();
    }


    @Override
    public void initListener() {
        tradId = getIntent().getStringExtra("tradId");
        tradType = getIntent().getStringExtra("type");
    }

    private void annulWithdrawal() {
        // An empty stored user id stops here with a login toast, and no request is sent.
        String userId = SpUtils.get(this, "userId", "").toString();
        if (CommonUtils.isEmptyOrNull(userId)) {
            showLongToast("请先登录");
            return;
        }
        Map<String, Object> maps = new HashMap<>();
        maps.put("userId", userId);
        maps.put("tradId", tradId);
        // The password goes through EncryptUtil.encrypt twice: first alone, then prefixed with
        // AppConstants.mobile.
        maps.put("payPassword", EncryptUtil.encrypt(AppConstants.mobile + EncryptUtil.encrypt(payPassword)));
        // Each method sets requestTag right before it posts: this one to the withdrawal URL,
        // loadTradDetail to the account URL.
        requestTag = ServerUrls.userWithdrawalRemoteUrl;
        showLoadingDialog();
        // This request reads the raw body through ResponseSubscriber, whereas loadTradDetail
        // receives a parsed ShopResponse through ResultCallback.
        apiClient.post("annulWithdrawal.action", maps, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onStart() {
                super.onStart();
                // The loading indicator is shown on start and dismissed in onNext, onComplete and
                // onError, so every way the request ends clears it.
                DialogHelper.showLoading(WithDragDetailActivity.this, "");
            }

            @Override
            public void onComplete() {
                super.onComplete();
                DialogHelper.dismissLoading();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                DialogHelper.dismissLoading();
                try {
                    // The body is parsed by hand: status 200 shows a success toast and reloads the
                    // detail only when data is true, and any other status shows the server's
                    // message.
                    String response = new String(responseBody.bytes());
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("status") == 200) {
                        showLongToast("撤销成功");
                        if (jsonObject.getBoolean("data")) {
                            loadTradDetail();
                        }
                    } else {
                        showLongToast(jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                DialogHelper.dismissLoading();
            }
        });
    }

    private void loadTradDetail() {
        String userId = SpUtils.get(this, "userId", "").toString();
        if (CommonUtils.isEmptyOrNull(userId)) {
            showLongToast("请先登录");
            return;
        }
        Map<String, Object> maps = new HashMap<>();
        maps.put("userId", userId);
        // An empty or null extra leaves its key out of the request; a non-numeric value throws
        // NumberFormatException here, before anything is sent.
        if (!CommonUtils.isEmptyOrNull(tradId)) {
            maps.put("id", Long.parseLong("" + tradId));
        }
        if (!CommonUtils.isEmptyOrNull(tradType)) {
            maps.put("type", Long.parseLong("" + tradType));
        }
        requestTag = ServerUrls.userAccountRemoteUrl;
        showLoadingDialog();
        apiClient.post("tradDetail.action", maps, new ResultCallback<ShopResponse<TradDetailmodel>>() {
            @Override
            public void onStart() {
                DialogHelper.showLoading(WithDragDetailActivity.this, "");
            }

            @Override
            public void onComplete() {
                DialogHelper.dismissLoading();
            }

            // A failure clears the loading indicator and shows a load-failed toast, and it leaves
            // the scroll view and the revoke button untouched.
            @Override
            public void onError(Throwable e) {
                DialogHelper.dismissLoading();
                showLongToast("加载失败");
            }

            @Override
            public void onSuccess(final ShopResponse<TradDetailmodel> response) {
                TradDetailmodel tradDetail = response.getData();
                // The amount is always shown with a leading minus sign.
                tradMoneyTv.setText("-" + tradDetail.getTradAmount());
                tradTypeTv.setText(tradDetail.getTradType());
                // Statuses "0" to "2" light one, two or three timeline steps in the highlight
                // colour, showing the creation time on the first step and the pay time on the
                // third.
                switch (tradDetail.getStatus()) {
                    case "0":
                        applyIv.setImageResource(R.mipmap.icon_complete);
                        applyTimeTv.setText(tradDetail.getCreated());
                        firstLine.setBackgroundColor(Color.parseColor("#ffd200"));
                        break;
                    case "1":
                        applyIv.setImageResource(R.mipmap.icon_complete);
                        applyTimeTv.setText(tradDetail.getCreated());
                        firstLine.setBackgroundColor(Color.parseColor("#ffd200"));
                        examineIv.setImageResource(R.mipmap.icon_complete);
                        auditTv.setTextColor(Color.parseColor("#ffd200"));
                        break;
                    case "2":
                        applyIv.setImageResource(R.mipmap.icon_complete);
                        applyTimeTv.setText(tradDetail.getCreated());
                        firstLine.setBackgroundColor(Color.parseColor("#ffd200"));
                        examineIv.setImageResource(R.mipmap.icon_complete);
                        auditTv.setTextColor(Color.parseColor("#ffd200"));
                        secondLine.setBackgroundColor(Color.parseColor("#ffd200"));
                        withdrawalsIv.setImageResource(R.mipmap.icon_complete);
                        withDragSuccessTimeTv.setText(tradDetail.getPayTime());
                        withDragSuccessTv.setTextColor(Color.parseColor("#ffd200"));
                        break;
                    // Status "3" lights all three steps, shows the modified time on both the first
                    // and the last step, and relabels the last step with the failure text.
                    case "3":
                        applyIv.setImageResource(R.mipmap.icon_complete);
                        applyTimeTv.setText(tradDetail.getModified());
                        firstLine.setBackgroundColor(Color.parseColor("#ffd200"));
                        examineIv.setImageResource(R.mipmap.icon_complete);
                        auditTv.setTextColor(Color.parseColor("#ffd200"));
                        secondLine.setBackgroundColor(Color.parseColor("#ffd200"));
                        withdrawalsIv.setImageResource(R.mipmap.icon_complete);
                        withDragSuccessTimeTv.setText(tradDetail.getModified());
                        withDragSuccessTv.setTextColor(Color.parseColor("#ffd200"));
                        withDragSuccessTimeTv.setTextColor(Color.parseColor("#ffd200"));
                        withDragSuccessTv.setText("提现失败");
                        break;
                    // Status "4" hides secondLl, lights the first and last icons, and labels the
                    // last step with the revoked text and the modified time.
                    case "4":
                        withDragSuccessTimeTv.setText(tradDetail.getModified());
                        withDragSuccessTimeTv.setTextColor(Color.parseColor("#ffd200"));
                        applyIv.setImageResource(R.mipmap.icon_complete);
                        applyTimeTv.setText(tradDetail.getCreated());
                        firstLine.setBackgroundColor(Color.parseColor("#ffd200"));
                        secondLl.setVisibility(View.GONE);
                        withdrawalsIv.setImageResource(R.mipmap.icon_complete);
                        withDragSuccessTv.setText("已撤销");
                        withDragSuccessTv.setTextColor(Color.parseColor("#ffd200"));
                        break;
                }
                // The account and creation time are filled for every status, including values the
                // switch does not match, and the scroll view appears only once data has arrived.
                withDragAccountTv.setText(tradDetail.getBankCardInfo());
                createTimeTv.setText(tradDetail.getCreated());
                scroll.setVisibility(View.VISIBLE);
                revokeBtn.setVisibility(View.VISIBLE);
                // Only status "0" keeps the revoke button visible, so cancelling is offered only
                // before the second step is lit.
                if (tradDetail.getStatus().equals("0")) {
                    revokeBtn.setVisibility(View.VISIBLE);
                } else {
                    revokeBtn.setVisibility(View.GONE);
                }
            }
        });
    }
}
