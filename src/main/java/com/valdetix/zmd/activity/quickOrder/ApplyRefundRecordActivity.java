/*
 * Shows the state of one refund request passed in through the launching Intent, and lets the user
 * withdraw it while the merchant is still confirming. onCreate binds the views, then initListener
 * reads the SheetAndBatchDetailModel extra into a field, then initView fills the status, amount
 * and reason views from it; initView reads that field, so it must run after initListener. Tapping
 * the cancel view opens a confirm dialog, and confirming posts revokeOrderRefund.action; a 200
 * status broadcasts a refresh-order Intent and closes the screen.
 */
package com.valdetix.zmd.activity.quickOrder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.Http.novate.util.NetworkUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.dialog.CustomDialog;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.model.orderModel.SheetAndBatchDetailModel;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.SpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 退款申请记录
 */

public class ApplyRefundRecordActivity extends BaseActivity {

    @BindView(R.id.refund_status_iv)
    ImageView refundStatusIv;
    @BindView(R.id.refund_status_tv)
    TextView refundStatusTv;
    @BindView(R.id.refund_money_tv)
    TextView refundMoneyTv;
    @BindView(R.id.refund_reason_tv)
    TextView refundReasonTv;
    @BindView(R.id.cancel_refund_tv)
    TextView cancelRefundTv;

    @BindView(R.id.main_page_ll)
    LinearLayout mainPageLl;

    /**
     * Set once in initListener from the Intent extra, then read by initView for the id, status,
     * amount and reason.
     */
    private SheetAndBatchDetailModel sheetAndBatchDetail;
    private String refundId;
    private String refundStatus;

    @Override
    public void initView() {
        initBackButton();
        showMessage("退款记录");
        initData();
        // Concatenating with "" turns whatever getId returns into text, so an id of 57 becomes
        // "57".
        refundId = sheetAndBatchDetail.getId() + "";
        refundStatus = sheetAndBatchDetail.getRefundStatus();
        // Only "1" keeps the cancel view visible; "2" and "3" hide it, and any other value matches
        // no case and leaves the three views as the layout defines them.
        switch (refundStatus) {
            case "1":
                refundStatusTv.setText("商家确认中");
                cancelRefundTv.setVisibility(View.VISIBLE);
                refundStatusIv.setImageResource(R.mipmap.icon_waiting_quick_order);
                break;
            case "2":
                refundStatusTv.setText("退款成功");
                cancelRefundTv.setVisibility(View.GONE);
                refundStatusIv.setImageResource(R.mipmap.icon_success);
                break;
            case "3":
                refundStatusTv.setText("退款失败");
                cancelRefundTv.setVisibility(View.GONE);
                refundStatusIv.setImageResource(R.mipmap.icon_fail);
                break;
        }
        refundMoneyTv.setText("退款金额: ¥" + sheetAndBatchDetail.getRefundMoney());
        refundReasonTv.setText("退款原因: " + sheetAndBatchDetail.getRefundReason());
    }

    @Override
    public void initData() {
        // The view must already be bound, so this only works after ButterKnife.bind has run in
        // onCreate.
        cancelRefundTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_refund_tv:
                CustomDialog dialog = new CustomDialog(this);
                dialog.setTitleText("确认取消退款");
                dialog.thirdLayout.setVisibility(View.GONE);
                dialog.setFirstButton("取消", R.color.dialog_text_gary, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // The network check runs before dismiss, so when offline the dialog stays open
                // with a toast and nothing is sent.
                dialog.setSecondButton("确认", R.color.dialog_text_yellow, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!NetworkUtils.isNetworkAvailable(ApplyRefundRecordActivity.this)) {
                            showLongToast(ServerUrls.networkErrorMessage);
                            return;
                        }
                        dialog.dismiss();
                        revokeRefund();
                    }
                });
                break;
        }
    }


    /**
     * 撤销退款申请
     */
    private void revokeRefund() {

        // Request body: the stored userId, or an empty string when none is saved, plus the refund
        // record id.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SpUtils.get(this, "userId", "").toString());
        map.put("id", refundId);//String

        requestTag = ServerUrls.orderRemoteUrl;
        showLoadingDialog();
        // The subscriber shows the DialogHelper loading view on start and dismisses it on next,
        // error and complete, so it closes whichever way the call ends.
        apiClient.post("revokeOrderRefund.action", map, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onStart() {
                super.onStart();
                DialogHelper.showLoading(ApplyRefundRecordActivity.this, "");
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
                    String info = new String(responseBody.bytes());
                    JSONObject jsonObject = new JSONObject(info);
                    // Only a numeric status of 200 counts as success; any other status shows the
                    // server's "message" text, and a body that is not JSON or lacks these keys is
                    // only printed to the log, with no toast.
                    if (jsonObject.getInt("status") == 200) {
                        showLongToast("撤销成功");
                        Intent msgIntent = new Intent("com.broadcast.refreshOrder");
                        // Ordered broadcast of the refresh-order action with no required
                        // permission, sent before finish so that listeners learn of the change.
                        sendOrderedBroadcast(msgIntent, null);
                        finish();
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



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_refund_record);
        ButterKnife.bind(this);
        initListener();
        initView();
    }

    @Override
    public void initListener() {
        // The extra is read under the key "sheetAndBatchDetailModel"; a null result leaves the
        // field null.
        sheetAndBatchDetail = (SheetAndBatchDetailModel) getIntent().getSerializableExtra("sheetAndBatchDetailModel");
        if (sheetAndBatchDetail == null) {
            return;
        }
    }

}
