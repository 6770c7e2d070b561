/*
 * Shows the refund record of one order and lets the user withdraw the refund request. The order
 * arrives as the serializable extra "zOrderDetail", and its refund status chooses the label, the
 * icon and whether the cancel button shows. Tapping the cancel button builds a confirmation
 * dialog. Its confirm button checks the network and then calls cancelRefund(), which posts the
 * user id and order id. On status 200 it broadcasts "com.broadcast.refreshOrder" and closes the
 * screen.
 */
package com.valdetix.zmd.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.Http.novate.util.NetworkUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.dialog.CustomDialog;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.model.orderModel.ZOrderDetail;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.SpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 *          申请退款记录
 */
public class UrgentRecordActivity extends BaseActivity {
    /**
     * These fields are filled by ButterKnife.bind(this) in onCreate, so they must not be used
     * before that call.
     */
    @BindView(R.id.refund_status_iv)        ImageView refundStatusIv;
    @BindView(R.id.refund_status_tv)        TextView refundStatusTv;
    @BindView(R.id.refund_money_tv)         TextView refundMoneyTv;
    @BindView(R.id.refund_reason_tv)        TextView refundReasonTv;
    @BindView(R.id.cancel_refund_tv)        TextView cancelRefundTv;
    @BindView(R.id.main_page_ll)            LinearLayout mainPageLl;
    @BindView(R.id.reject_reason_tv)        TextView rejectReasonTv;

    /**
     * Read from the launching intent in initListener(). initView() uses it directly, so that
     * method must run first.
     */
    private ZOrderDetail orderDetail;
    private String orderId;//订单ID

    /**
     * The steps run in a fixed order. The layout is set first, then views are bound, then
     * initListener() reads the intent extra, then initView() reads the order.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_refund_record);
        ButterKnife.bind(this);
        initListener();
        initView();
    }

    /**
     * Stores the raw refund status code from the order; initView() matches it against the string
     * values "1" to "4".
     */
    private String refundStatus;//退单状态

    @Override
    public void initListener() {
        orderDetail = (ZOrderDetail) getIntent().getSerializableExtra("zOrderDetail");
        if (orderDetail == null){
        }
    }

    /**
     * The order id is turned into a string with + "" because the request map sends it as text.
     */
    @Override
    public void initView() {
        initBackButton();
        showMessage("退款记录");
        initData();
        orderId = orderDetail.getId() + "";
        refundStatus = orderDetail.getRefundStatus();
        if (!CommonUtils.isEmptyOrNull(refundStatus)) {
            // "1" and "2" get the same waiting label and icon and make the cancel button visible.
            // "3" and "4" hide the button. Only "4" fills in the reject reason. Any other value
            // leaves the views as the layout defines them. For example, "4" with remark R shows
            // the fail icon and "失败原因: R".
            switch (refundStatus) {
                case "1":
                    refundStatusTv.setText("申请中");
                    cancelRefundTv.setVisibility(View.VISIBLE);
                    refundStatusIv.setImageResource(R.mipmap.icon_waiting_quick_order);
                    break;
                case "2":
                    refundStatusTv.setText("申请中");
                    cancelRefundTv.setVisibility(View.VISIBLE);
                    refundStatusIv.setImageResource(R.mipmap.icon_waiting_quick_order);
                    break;
                case "3":
                    refundStatusTv.setText("退款成功");
                    cancelRefundTv.setVisibility(View.GONE);
                    refundStatusIv.setImageResource(R.mipmap.icon_success);
                    break;
                case "4":
                    refundStatusTv.setText("退款失败");
                    cancelRefundTv.setVisibility(View.GONE);
                    refundStatusIv.setImageResource(R.mipmap.icon_fail);
                    rejectReasonTv.setText("失败原因: " + orderDetail.getRefundServiceRemark());
                    break;
            }
            // The amount and the reason lines are set for every non-empty status, even one the
            // switch does not match.
            refundMoneyTv.setText("退款金额: ¥" + orderDetail.getRefundAmount());
            refundReasonTv.setText("退款原因: " + orderDetail.getRefundRemark());
        }
    }

    /**
     * Listening to clicks only on the cancel view, with this activity as the listener, is what
     * sends those taps to onClick().
     */
    @Override
    public void initData() {
        cancelRefundTv.setOnClickListener(this);
    }

    /**
     * Only the cancel_refund_tv id is handled. The first button dismisses the dialog. The second
     * button runs the request only when the network is available.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.cancel_refund_tv) {
            final CustomDialog dialog = new CustomDialog(this);
            dialog.setTitleText("确认取消退款");
            dialog.thirdLayout.setVisibility(View.GONE);
            dialog.setFirstButton("取消",R.color.dialog_text_gary, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setSecondButton("确认", R.color.dialog_text_yellow, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no network, the dialog stays open and a toast shows the shared network
                    // error text, so the user can retry.
                    if (!NetworkUtils.isNetworkAvailable(UrgentRecordActivity.this)) {
                        showLongToast(ServerUrls.networkErrorMessage);
                        return;
                    }
                    dialog.dismiss();
                    cancelRefund();
                }
            });
        }
    }

    /**
     *  取消退单
     */
    private void cancelRefund() {
        // The user id comes from SharedPreferences, defaulting to "" when none is stored. The
        // server's cancelRefund.action receives it with the order id as advanceOrderId.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SpUtils.get(this, "userId", "").toString());//用户ID
        map.put("advanceOrderId", orderId);
        // requestTag is a static field on BaseActivity, so this value is set for the whole app
        // just before the post.
        BaseActivity.requestTag = ServerUrls.advanceRemoteUrl;
        showLoadingDialog();
        apiClient.post("cancelRefund.action", map, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onRequestEnd() {
                super.onRequestEnd();
                DialogHelper.dismissLoading();
            }

            @Override
            public void onRequestStart() {
                super.onRequestStart();
                DialogHelper.showLoading(UrgentRecordActivity.this, "");
            }

            @Override
            public void onNext(ResponseBody respose) {
                super.onNext(respose);
                DialogHelper.dismissLoading();
                try {
                    // The body is read as bytes and parsed as JSON. A status of 200 means success,
                    // and any other value shows the server's "message" text.
                    String result = new String(respose.bytes());
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("status") == 200) {
                        showLongToast("撤销成功");
                        // Sent as an ordered broadcast with no permission, so any registered
                        // receiver for this action can refresh its order list. After that the
                        // screen finishes.
                        Intent intent = new Intent("com.broadcast.refreshOrder");
                        sendOrderedBroadcast(intent,null);
                        finish();
                    } else {
                        showLongToast(object.getString("message"));
                    }
                } catch (Exception e) {
                    // A failure while reading or parsing the body is only printed, so the user
                    // sees no toast in that case.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The loading indicator is dismissed on error too, so a failed request does not
                // leave it on screen.
                DialogHelper.dismissLoading();
            }
        });
    }
}
