/*
 * Lets the user request a refund on an order by entering an amount and a reason, then posts them
 * to orderRefund.action. initListener reads the order id and the largest refundable amount from
 * the launching Intent before initView wires the submit view. Tapping submit checks the inputs and
 * opens a confirm dialog. Confirming, when a network is available, sends the request, and a 200
 * status broadcasts a refresh-order Intent and closes the screen.
 */
package com.valdetix.zmd.activity.quickOrder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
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
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.SpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class QuickOrderApplyRefundActivity extends BaseActivity {

    @BindView(R.id.refund_remark_tv)
    EditText refundRemarkTv;
    @BindView(R.id.commit_tv)
    TextView commitTv;
    @BindView(R.id.refund_money_et)
    EditText refundMoneyEt;
    @BindView(R.id.customer_service_telephone_numbers_tv)
    TextView customerServiceTelephoneNumbersTv;

    private String orderId;//订单 id
    private String refundReason;//退款原因
    private String refundMoney;//退款金额
    /**
     * Kept as text and parsed only when it is compared with the entered amount.
     */
    private String maxRefundMoney;    //最大可退款金额

    @Override
    public void initView() {
        initBackButton();
        showMessage("申请退款");
        initData();
    }

    @Override
    public void initData() {
        commitTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commit_tv:
                // Both inputs are copied into fields at the tap, and submitRefund later sends
                // these copies rather than rereading the views.
                refundReason = refundRemarkTv.getText().toString();
                refundMoney = refundMoneyEt.getText().toString();


                // Checks run in order: amount present, reason present, then amount not above the
                // maximum; the first failure shows its toast and stops.
                if (CommonUtils.isEmptyOrNull(refundMoney)) {
                    showLongToast("请输入退款金额");
                    return;
                }
                if (CommonUtils.isEmptyOrNull(refundReason)) {
                    showLongToast("请输入退款原因");
                    return;
                }

                try {
                    // Compared as doubles: with a maximum of "50.00", an entry of "60" gives 60.0
                    // > 50.0 and is refused, while "50" passes because equal amounts are allowed.
                    if (Double.parseDouble(refundMoney) > Double.parseDouble(maxRefundMoney)) {
                        showLongToast("退款金额不能大于支付金额");
                        return;
                    }
                } catch (NumberFormatException e) {
                    showLongToast("请输入退款金额");
                    return;
                }

                CustomDialog dialog = new CustomDialog(this);
                dialog.setTitleText("确认申请退款?");
                dialog.thirdLayout.setVisibility(View.GONE);
                dialog.setFirstButton("取消", R.color.dialog_text_gary, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setSecondButton("确认", R.color.dialog_text_yellow, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checked before dismiss, so when offline the dialog stays open with a
                        // toast and no request is made.
                        if (!NetworkUtils.isNetworkAvailable(QuickOrderApplyRefundActivity.this)) {
                            showLongToast(ServerUrls.networkErrorMessage);
                            return;
                        }
                        dialog.dismiss();
                        submitRefund();
                    }
                });


                break;
        }
    }

    /**
     * 订单申请退款
     */
    private void submitRefund() {

        Map<String, Object> map = new HashMap<>();
        map.put("userId", SpUtils.get(this, "userId", "").toString());
        map.put("id", orderId);//String
        map.put("refundReason", refundReason);//String
        // The amount is sent as the typed text, not the parsed double, so "12.5" goes out as
        // "12.5".
        map.put("refundMoney", refundMoney);

        requestTag = ServerUrls.orderRemoteUrl;
        showLoadingDialog();
        // The loading view is shown on start and dismissed on next, error and complete.
        apiClient.post("orderRefund.action", map, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onStart() {
                super.onStart();
                DialogHelper.showLoading(QuickOrderApplyRefundActivity.this, "");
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
                    // Only status 200 is success; other statuses toast the server's "message", and
                    // a body that cannot be read as JSON with these keys is only logged.
                    if (jsonObject.getInt("status") == 200) {
                        showLongToast("申请已提交");
                        Intent msgIntent = new Intent("com.broadcast.refreshOrder");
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
        setContentView(R.layout.activity_quick_order_apply_refund);
        ButterKnife.bind(this);
        initListener();
        initView();
    }

    @Override
    public void initListener() {
        // Both extras are read as Strings under "orderId" and "refundMoneyByOrder"; a missing
        // extra leaves its field null.
        orderId = getIntent().getStringExtra("orderId");
        maxRefundMoney = getIntent().getStringExtra("refundMoneyByOrder");
    }

}
