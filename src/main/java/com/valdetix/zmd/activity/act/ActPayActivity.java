/*
 * Payment page for an activity order that is paid from the user's platform balance. onCreate binds
 * the views, then initListener reads orderId, activityId and jumpPage from the launching intent
 * and starts a chain: loadUserAccount fetches the balance and the pay-password flag, and on
 * success calls loadOrderDetail, which sets payAmount and fills the order views. Tapping pay
 * checks that a password is set, the order has loaded and the balance covers the amount, then
 * updateExpressThenPay saves the delivery name and opens a password sheet whose finished input
 * calls submitPayment. A receiver registered in initView reruns the account-and-order chain on
 * balance or password broadcasts and is unregistered in onDestroy.
 */
package com.valdetix.zmd.activity.act;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.balance.RechargeActivity;
import com.valdetix.zmd.activity.balance.SetPayPwdActivity;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.dialog.CustomDialog;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.listener.ActionCallback;
import com.valdetix.zmd.model.OrderDetail;
import com.valdetix.zmd.model.balance.UserAccountModel;
import com.valdetix.zmd.util.AppConstants;
import com.valdetix.zmd.util.EncryptUtil;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.SpUtils;
import com.valdetix.zmd.widget.DialogPasswordView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 付款页
 */
public class ActPayActivity extends BaseActivity {

    /**
     * The view fields are assigned by ActPayActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate, and are set back to null by its unbind.
     */
    @BindView(R.id.order_code_tv)
    TextView orderCodeTv;
    @BindView(R.id.buy_time_tv)
    TextView buyTimeTv;
    @BindView(R.id.logistics_tv)
    TextView logisticsTv;
    @BindView(R.id.pay_money_tv)
    TextView payMoneyTv;
    @BindView(R.id.recharge_tv)
    TextView rechargeTv;
    @BindView(R.id.pay_tv)
    TextView payTv;
    @BindView(R.id.balance_money_tv)
    TextView balanceMoneyTv;
    /**
     * showOrderInfo makes this section visible, so it is visible only once both the account and
     * the order detail have loaded.
     */
    @BindView(R.id.set_is_show_ll)
    LinearLayout setIsShowLl;

    /**
     * Stays null until loadOrderDetail succeeds, and onClick ignores a pay tap while it is null.
     * It holds a decimal string such as "45.50" that is parsed with Double.parseDouble for the
     * balance checks and for the amount sent.
     */
    private String payAmount;   // 需要支付的费用
    /**
     * One Intent is reused for the recharge, set-password and success pages; setClass swaps the
     * target each time, but extras put on it in submitPayment stay on it.
     */
    private Intent intent;
    /**
     * Held per instance, so each open page keeps its own orderId.
     */
    private String orderId;  // 订单id
    /**
     * Only forwarded to BuySuccessActivity after a successful payment.
     */
    private String activityId;

    private MyBroadCaseReceiver broadcastReceiver;

    private OrderDetail orderDetail;
    private UserAccountModel userAccount;
    /**
     * Filled from the password sheet just before submitPayment encrypts and sends it.
     */
    private String payPassword;
    /**
     * Stays false until loadUserAccount succeeds, so until then ensurePayPasswordSet shows the "no
     * password" dialog and blocks both buttons.
     */
    private boolean hasPayPassword;

    /**
     * Posted by updateExpressThenPay before every payment attempt; nothing in this class changes
     * it.
     */
    private String expressName = "快递"; // 配送方式
    /**
     * Decides which broadcast follows a successful payment, and is forwarded to BuySuccessActivity
     * when it is not empty.
     */
    private String jumpPage;

    /**
     * Binding must come first: initListener starts requests whose callbacks write to the bound
     * views, and initData sets listeners on them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_pay);
        ButterKnife.bind(this);

        initListener();
        initView();
    }

    /**
     * Reads the extras before calling loadUserAccount, because loadOrderDetail, reached from that
     * call's success, posts orderId.
     */
    @Override
    public void initListener() {
        orderId = getIntent().getStringExtra("orderId");
        activityId = getIntent().getStringExtra("activityId");
        jumpPage = getIntent().getStringExtra("jumpPage");

        intent = new Intent();

        loadUserAccount();   // 加载用户账号信息
    }

    @Override
    public void initView() {
        initBackButton();
        showMessage("支付订单");

        initData();

        // Both actions lead to the same reload of account and order, which refreshes the balance
        // text and the recharge button.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.broadcast.refreshBalance");
        filter.addAction("com.broadcast.setPwdSuccess");
        broadcastReceiver = new MyBroadCaseReceiver();
        registerReceiver(broadcastReceiver, filter);
    }

    @Override
    public void initData() {
        payTv.setOnClickListener(this);
        rechargeTv.setOnClickListener(this);
    }

    /**
     * Pay checks run in this order: password set, order loaded, then balance. For example, with
     * useBalance "30" and payAmount "45.5", 30 < 45.5 opens the recharge dialog; with "50" the
     * flow goes on to updateExpressThenPay.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pay_tv: {
                if (!ensurePayPasswordSet()) {
                    return;
                }
                // A null amount means the order detail has not arrived yet, so the tap is dropped
                // with no message.
                if (payAmount == null) {
                    return;
                }
                // userAccount is non-null here, since hasPayPassword can only be true after
                // loadUserAccount has stored it.
                if(Double.parseDouble(userAccount.getUseBalance()) < Double.parseDouble(payAmount)) {
                    final CustomDialog dialog  = new CustomDialog(ActPayActivity.this);
                    dialog.setTitleText("活动商品需使用示例平台余额进行支付，请前往充值");
                    dialog.thirdLayout.setVisibility(View.GONE);
                    dialog.setFirstButton("下次再说", R.color.dialog_text_gary, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setSecondButton("前往充值", R.color.dialog_text_yellow, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            intent.setClass(ActPayActivity.this, RechargeActivity.class);
                            startActivity(intent);
                        }
                    });
                } else {
                    updateExpressThenPay();
                }
                break;
            }
            // Recharging is also held back until a pay password exists.
            case R.id.recharge_tv: {
                if (!ensurePayPasswordSet()) {
                    return;
                }
                intent.setClass(this, RechargeActivity.class);
                startActivity(intent);
                break;
            }
        }
    }

    /**
     * Undoes the registerReceiver from initView so the receiver does not outlive the page.
     */
    @Override
    protected void onDestroy() {
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
        super.onDestroy();
    }

    /**
     * Inner, non-static class, so it can call loadUserAccount on the enclosing page; loading the
     * account also reloads the order detail.
     */
    public class MyBroadCaseReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // This call covers the case where the password is set elsewhere: hasPayPassword can
            // turn true without reopening this page.
            if (action.equals("com.broadcast.refreshBalance") || action.equals("com.broadcast.setPwdSuccess")) { // 刷新余额信息
                loadUserAccount();
            }
        }
    }

    /*
     * 加载余额信息
     */
    private void loadUserAccount() {
        // An empty stored userId is treated as logged out: a toast appears and no request is made.
        final String userId = SpUtils.get(this, "userId", "").toString();
        if (!CommonUtils.isEmptyOrNull(userId)) {

            Map<String, Object> paraMap = new HashMap<>();
            paraMap.put("userId", userId);

            requestTag = ServerUrls.userAccountRemoteUrl;
            showLoadingDialog();
            // On success the account and the password flag are stored and loadOrderDetail runs
            // next; the loading dialog stays up for that request to dismiss. On error the dialog
            // is dismissed and the chain stops.
            apiClient.post("getUserAccountByUserId.action", paraMap, new ResultCallback<ShopResponse<UserAccountModel>>() {
                @Override
                public void onStart() {
                    DialogHelper.showLoading(ActPayActivity.this, "");
                }

                @Override
                public void onSuccess(ShopResponse<UserAccountModel> response) {
                    userAccount = response.getData();
                    hasPayPassword = userAccount.isIsPassword();
                    loadOrderDetail();
                }

                @Override
                public void onError(Throwable error) {
                    DialogHelper.dismissLoading();
                }

                @Override
                public void onComplete() {
                }
            });
        } else {
            showLongToast("请先登录");
        }
    }

    /*
     * 加载订单明细
     */
    private void loadOrderDetail() {
        // The same order type value "3" is also sent as orderType by submitPayment.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("id", orderId);
        paramMap.put("type", "3");
        paramMap.put("source", "1");
        paramMap.put("userId", SpUtils.get(this, "userId", "").toString());

        requestTag = ServerUrls.orderRemoteUrl;
        showLoadingDialog();
        apiClient.post("findOrderBy.action", paramMap, new ResultCallback<ShopResponse<OrderDetail>>() {
            @Override
            public void onStart() {
            }

            // The total amount from the order becomes payAmount, and showOrderInfo then uses both
            // the order and the already loaded userAccount.
            @Override
            public void onSuccess(ShopResponse<OrderDetail> response) {
                DialogHelper.dismissLoading();
                orderDetail = response.getData();
                payAmount = orderDetail.getTotalAmount();
                showOrderInfo();
            }

            @Override
            public void onError(Throwable error) {
                DialogHelper.dismissLoading();
            }

            @Override
            public void onComplete() {
                DialogHelper.dismissLoading();
            }
        });
    }

    /*
     * 显示订单信息
     */
    private void showOrderInfo() {
        orderCodeTv.setText("订单编号: " + orderDetail.getCode());
        buyTimeTv.setText("下单时间: " + orderDetail.getCreated());
        // Shows the server's values as given, without computing anything; for example, a total of
        // "20.00", offerPrice "10.00" and count 2 show as "¥20.00 (¥10.00*2)".
        payMoneyTv.setText("¥" + orderDetail.getTotalAmount() + " (¥" + orderDetail.getOfferPrice() + "*" + orderDetail.getCount() + ")");
        balanceMoneyTv.setText("¥" + userAccount.getUseBalance());
        // The recharge button is shown only when the balance is below the amount; for example, a
        // balance of "5" against "20" makes it VISIBLE, while "25" hides it.
        if (Double.parseDouble(userAccount.getUseBalance()) < Double.parseDouble(payAmount)) {
            rechargeTv.setVisibility(View.VISIBLE);
        } else {
            rechargeTv.setVisibility(View.GONE);
        }
        setIsShowLl.setVisibility(View.VISIBLE);
    }

    /*
     * 判断支付密码是否设置
     */
    private boolean ensurePayPasswordSet() {
        // Returns false and offers a dialog leading to SetPayPwdActivity when no password is
        // known; callers stop their action on false.
        if (!hasPayPassword) {
            final CustomDialog dialog = new CustomDialog(this);
            dialog.setTitleText("您还没有设置支付密码哦");
            dialog.thirdLayout.setVisibility(View.GONE);
            dialog.setFirstButton("下次再说", R.color.dialog_text_gary, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.setSecondButton("立即设置", R.color.dialog_text_yellow, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    intent.setClass(ActPayActivity.this, SetPayPwdActivity.class);
                    startActivity(intent);
                    dialog.dismiss();
                }
            });
            return false;
        }
        return true;
    }

    /*
     * 提交支付信息
     */
    private void submitPayment() {
        // found is always 0 and amount is sent as a number, so payAmount "45.50" goes out as 45.5.
        Map<String, Object> paraMap = new HashMap<>();

        final String userId = SpUtils.get(this, "userId", "").toString();
        if (!CommonUtils.isEmptyOrNull(userId)) {

            paraMap.put("userId", userId);
            paraMap.put("orderId", orderId);
            paraMap.put("found", 0);
            paraMap.put("orderType", "3");
            paraMap.put("amount", Double.parseDouble(payAmount));
            // The typed password is never sent as entered: it is encrypted, prefixed with
            // AppConstants.mobile, and encrypted again.
            paraMap.put("payPassword", EncryptUtil.encrypt(AppConstants.mobile + EncryptUtil.encrypt(payPassword)));

            requestTag = ServerUrls.userRechargeRemoteUrl;
            showLoadingDialog();
            apiClient.post("payPlatform.action", paraMap, new ResponseSubscriber<ResponseBody>(this) {
                @Override
                public void onRequestStart() {
                    DialogHelper.showLoading(ActPayActivity.this, "");
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    DialogHelper.dismissLoading();
                    try {
                        // Decodes the body with the platform default charset before parsing it as
                        // JSON.
                        String string = new String(responseBody.bytes());
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(string);
                            // Only status 200 counts as paid. Any other status shows the server's
                            // message and keeps the page open. A parse error also shows a
                            // message; read errors are only logged.
                            if (jsonObject.getInt("status") == 200) {
                                showLongToast("支付成功");
                                // On success this opens BuySuccessActivity with activityId,
                                // orderId and, if present, jumpPage, then sends one ordered
                                // broadcast with no permission, then closes this page.
                                intent.setClass(ActPayActivity.this, BuySuccessActivity.class);
                                intent.putExtra("activityId", activityId);
                                intent.putExtra("orderId", orderId);
                                if (!CommonUtils.isEmptyOrNull(jumpPage)) {
                                    intent.putExtra("jumpPage", jumpPage);
                                }
                                startActivity(intent);
                                // With no jumpPage the destroyOrder broadcast is sent; otherwise
                                // refreshOrder is sent.
                                if (CommonUtils.isEmptyOrNull(jumpPage)) {
                                    Intent destroyOrderIntent = new Intent("com.broadcast.destroyOrder");
                                    sendOrderedBroadcast(destroyOrderIntent, null);
                                } else {
                                    Intent refreshOrderIntent = new Intent("com.broadcast.refreshOrder");
                                    sendOrderedBroadcast(refreshOrderIntent, null);
                                }
                                // Finishing after starting the success page means Back does not
                                // return to this paid order.
                                finish();
                            } else {
                                showLongToast(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showLongToast("支付结果确认中");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onRequestEnd() {
                    DialogHelper.dismissLoading();
                }

                @Override
                public void onError(Throwable e) {
                    DialogHelper.dismissLoading();
                }
            });
        } else {
            showLongToast("请先登录");
        }
    }

    /*
     * 更新快递名称后再支付
     */
    private void updateExpressThenPay() {
        // Saves expressName on the order, and only on status 200 goes on to the password sheet;
        // any other status shows the server message and payment does not start.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("expressName", expressName);
        paramMap.put("id", orderId);

        requestTag = ServerUrls.orderRemoteUrl;
        showLoadingDialog();
        apiClient.post("updateOrderExpressName.action", paramMap, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onRequestStart() {
                DialogHelper.showLoading(ActPayActivity.this, "");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                DialogHelper.dismissLoading();
                try {
                    String string = new String(responseBody.bytes());
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(string);
                        if (jsonObject.getInt("status") == 200) {

                            if (!ensurePayPasswordSet()) {
                                return;
                            }
                            // The click-time checks are repeated against the current userAccount,
                            // which the receiver can replace while this request is running.
                            if(Double.parseDouble(userAccount.getUseBalance()) < Double.parseDouble(payAmount)) {
                                final CustomDialog dialog  = new CustomDialog(ActPayActivity.this);
                                dialog.setTitleText("您的余额不足");
                                dialog.thirdLayout.setVisibility(View.GONE);
                                dialog.setFirstButton("下次再说", R.color.dialog_text_gary, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });
                                dialog.setSecondButton("前往充值", R.color.dialog_text_yellow, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                        intent.setClass(ActPayActivity.this, RechargeActivity.class);
                                        startActivity(intent);
                                    }
                                });
                            } else {
                                // The password sheet spans the full screen width at the bottom
                                // with wrapped height. Touching outside closes it, and then no
                                // payment is sent.
                                final DialogPasswordView passwordView = new DialogPasswordView(ActPayActivity.this);
                                passwordView.setMoney("支付金额¥" + payAmount);
                                final Dialog myDialog = new Dialog(ActPayActivity.this, R.style.my_dialog);
                                myDialog.setContentView(passwordView);
                                Window window = myDialog.getWindow();
                                window.setGravity(Gravity.BOTTOM);
                                WindowManager.LayoutParams wl = window.getAttributes();
                                wl.x = 0;
                                wl.y = 0;
                                wl.width = getResources().getDisplayMetrics().widthPixels;
                                wl.height = WindowManager.LayoutParams.WRAP_CONTENT;    //高度
                                wl.alpha = 1.0f; //透明度
                                window.setAttributes(wl);
                                window.setWindowAnimations(R.style.MaterialDialogSheetAnimation);   // 添加动画
                                myDialog.setCanceledOnTouchOutside(true);

                                myDialog.show();
                                // The callback is set after show(). When input is finished it
                                // stores the password, closes the sheet and submits the payment,
                                // in that order.
                                passwordView.setOnFinishInput(new ActionCallback() {
                                    @Override
                                    public void run() {
                                        payPassword = passwordView.getStrPassword();
                                        myDialog.dismiss(); // 完成输入后 最后关闭输入密码对话框
                                        submitPayment();
                                    }
                                });
                            }
                        } else {
                            showLongToast(jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        // A response that is not valid JSON is only logged here; unlike
                        // submitPayment, no toast is shown.
                        e.printStackTrace();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Both the end and the error callbacks dismiss the loading dialog, so it closes
            // whichever way the request ends.
            @Override
            public void onRequestEnd() {
                DialogHelper.dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                DialogHelper.dismissLoading();
            }
        });
    }
}
