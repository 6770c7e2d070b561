/*
 * Runs the payment screen for an order's service charge, letting the user pay by Alipay, WeChat
 * Pay or account balance. The order model, the total to show and the user's account are loaded in
 * onCreate; the account is fetched from the server and sets whether the balance option can be
 * used. Tapping a method row checks one box, and the pay button runs the first checked method:
 * Alipay and WeChat ask the server for a signed order and hand it to their SDK, while balance asks
 * for a password and pays on the server. A successful payment sends order-refresh and page-finish
 * broadcasts and closes the screen, and a registered receiver handles WeChat results and reloads
 * the account after recharge or password setup.
 */
package com.valdetix.zmd.activity.lous;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.balance.RechargeActivity;
import com.valdetix.zmd.activity.balance.SetPayPwdActivity;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.dialog.CustomDialog;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.listener.ActionCallback;
import com.valdetix.zmd.model.PayResult;
import com.valdetix.zmd.model.balance.UserAccountModel;
import com.valdetix.zmd.model.orderModel.SheetAndBatchDetailModel;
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

public class ServiceChargeActivity extends BaseActivity {
    @BindView(R.id.ious_money_tv)
    TextView iousMoneyTv;
    @BindView(R.id.ious_service_charge_tv)
    TextView iousServiceChargeTv;
    @BindView(R.id.weixin_checkbox)
    CheckBox weixinCheckbox;
    @BindView(R.id.choose_weixin_ll)
    LinearLayout chooseWeixinLl;
    @BindView(R.id.zhifubao_checkbox)
    CheckBox zhifubaoCheckbox;
    @BindView(R.id.choose_zhifubao_ll)
    LinearLayout chooseZhifubaoLl;
    @BindView(R.id.use_balance_tv)
    TextView useBalanceTv;
    @BindView(R.id.balance_checkbox)
    CheckBox balanceCheckbox;
    @BindView(R.id.choose_balance_ll)
    LinearLayout chooseBalanceLl;
    @BindView(R.id.pay_tv)
    TextView payTv;
    /**
     * Read from the "sheetAndBatchDetailModel" intent extra in initListener; its id is sent as
     * orderId and its service charge is shown and compared against the balance.
     */
    private SheetAndBatchDetailModel sheetAndBatchDetail;
    /**
     * Set only by the password dialog's finish callback, just before payByBalance reads it.
     */
    private String payPassword;
    private String payTotalMoney;
    /**
     * Both filled by loadUserAccount; until that request succeeds userAccount is null and
     * hasPayPassword is false, so the balance row first leads to the set-password prompt.
     */
    private UserAccountModel userAccount;
    private boolean hasPayPassword;
    private IWXAPI wxApi;
    private PayReq payReq;
    /**
     * Message code payHandler uses to recognise an Alipay result posted from runAlipayPay's worker
     * thread.
     */
    private static final int PAY_RESULT_WHAT = 1;
    private MyBroadCaseReceiver broadcastReceiver;
    /**
     * One Intent is shared by the recharge and set-password jumps; each use calls setClass on it
     * first, so it carries no target from the previous use.
     */
    private Intent jumpIntent;

    @Override
    public void initView() {
        initBackButton();
        showMessage("金额明细");
        initData();

    }

    /**
     * Called from initView; routes the three method rows and the pay button to onClick.
     */
    @Override
    public void initData() {
        chooseZhifubaoLl.setOnClickListener(this);
        chooseWeixinLl.setOnClickListener(this);
        chooseBalanceLl.setOnClickListener(this);
        payTv.setOnClickListener(this);
    }

    /**
     * The method cases keep at most one of the three checkboxes checked, so the pay case has a
     * single method to act on.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.choose_weixin_ll:
                weixinCheckbox.setChecked(true);
                zhifubaoCheckbox.setChecked(false);
                balanceCheckbox.setChecked(false);
                break;
            case R.id.choose_zhifubao_ll:
                zhifubaoCheckbox.setChecked(true);
                weixinCheckbox.setChecked(false);
                balanceCheckbox.setChecked(false);
                break;
            // Unchecks all three boxes, which leaves the pay button with nothing to run.
            case R.id.choose_lous_ll:
                weixinCheckbox.setChecked(false);
                zhifubaoCheckbox.setChecked(false);
                balanceCheckbox.setChecked(false);
                break;
            case R.id.choose_balance_ll:
                // Balance can be chosen only after a pay password is set; otherwise
                // checkPayPasswordSet shows its prompt and the box stays as it was.
                if(!checkPayPasswordSet()){
                    return;
                }
                // Both values are strings parsed as doubles: with a usable balance of "5.00" and a
                // service charge of "10.00", 5.0 < 10.0, so the shortfall dialog is shown and the
                // balance box is not checked.
                if(Double.parseDouble(userAccount.getUseBalance()) < Double.parseDouble(sheetAndBatchDetail.getServiceCharge())){
                    final CustomDialog dialog = new CustomDialog(this);
                    dialog.setTitleText("您的余额不足");
                    // Hiding the third layout leaves the dialog with two buttons: close, or go to
                    // RechargeActivity.
                    dialog.thirdLayout.setVisibility(View.GONE);
                    dialog.setFirstButton("下次再说", R.color.dialog_text_gary, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setSecondButton("前往充值", R.color.dialog_text_yellow, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            jumpIntent.setClass(ServiceChargeActivity.this, RechargeActivity.class);
                            startActivity(jumpIntent);
                        }
                    });
                    // Returns before the checkbox lines, so the previously chosen method stays
                    // selected.
                    return;
                }
                balanceCheckbox.setChecked(true);
                zhifubaoCheckbox.setChecked(false);
                weixinCheckbox.setChecked(false);
                break;
            case R.id.pay_tv:
                // Alipay is tried first, then WeChat, then balance; if no box is checked the tap
                // does nothing.
                if (zhifubaoCheckbox.isChecked()) {
                    payByAlipay();
                    return;
                }
                if (weixinCheckbox.isChecked()) {
                    payByWeixin();
                    return;
                }
                if(balanceCheckbox.isChecked()){
                    showPasswordDialog();
                }
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PAY_RESULT_WHAT: {
                    PayResult result = new PayResult((String) msg.obj);
                    result.getResult();
                    // The order-refresh broadcast goes out before the status is read, so the order
                    // list is refreshed whatever the outcome.
                    Intent refreshOrder = new Intent("com.broadcast.refreshOrder");
                    sendOrderedBroadcast(refreshOrder, null);
                    String resultStatus = result.getResultStatus();
                    // Only "9000" counts as success and closes the screen; "8000" shows a
                    // pending-confirmation toast and keeps the screen open, and any other status
                    // shows a failure toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showShortToast("支付成功");
                        Intent finishBatchPayChoxosePage = new Intent("com.broadcast.finishBatchPayChoosePage");
                        sendOrderedBroadcast(finishBatchPayChoxosePage, null);
                        finish();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        showShortToast("支付结果确认中");
                    } else {
                        showShortToast("支付失败");
                    }
                    break;
                }
            }
        }
    };

    /**
     * Asks the server for an Alipay order string for this order and passes it to runAlipayPay; the
     * SDK result later arrives in payHandler.
     */
    private void payByAlipay() {
        Map map = new HashMap();
        // With no stored user id the method returns before any request, so a tap silently does
        // nothing.
        final String userId = SpUtils.getParam(ServiceChargeActivity.this, "userId", "").toString();
        if (CommonUtils.isEmptyOrNull(userId)) {
            return;
        }
        map.put("userId", userId);
        map.put("orderId", sheetAndBatchDetail.getId());
        requestTag = ServerUrls.payRemoteUrl;
        showLoadingDialog();
        // Requests go to "alipayPaySign.action" with userId and orderId; the loading dialog is
        // shown on request start and dismissed on end, on error and after a parsed reply.
        apiClient.post("alipayPaySign.action", map, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onRequestEnd() {
                super.onRequestEnd();
                DialogHelper.dismissLoading();
            }

            @Override
            public void onRequestStart() {
                super.onRequestStart();
                DialogHelper.showLoading(ServiceChargeActivity.this, "");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    String resultStr = new String(responseBody.bytes());
                    JSONObject jsonObject = new JSONObject(resultStr);
                    int status = jsonObject.getInt("status");
                    // On status 200, "data" is the order string handed to the Alipay SDK.
                    // Otherwise the server's message is shown. Parse and IO errors are logged
                    // and a failure message is shown.
                    if (status == 200) {
                        runAlipayPay(jsonObject.getString("data"));
                    } else {
                        showLongToast(jsonObject.getString("message"));
                    }
                    DialogHelper.dismissLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                    showLongToast("支付失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                DialogHelper.dismissLoading();
            }
        });
    }

    /**
     * Opens a full-width bottom-sheet dialog showing the service charge, and starts the balance
     * payment once the user finishes typing the password.
     */
    private void showPasswordDialog(){
        final DialogPasswordView passwordView = new DialogPasswordView(this);
        passwordView.setMoney("支付金额¥"+sheetAndBatchDetail.getServiceCharge());
        final Dialog dialog = new Dialog(this, R.style.my_dialog);
        dialog.setContentView(passwordView);
        Window window = dialog.getWindow();
        // Gravity BOTTOM with x and y at 0 and the screen's full pixel width makes the dialog span
        // the bottom edge, with its height following the password view.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;// 新位置X坐标
        lp.y = 0;// 新位置Y坐标
        lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT; // 高度
        lp.alpha = 1f; // 透明度
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.MaterialDialogSheetAnimation);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // The dialog is closed before payByBalance runs, so its loading dialog is not shown on top
        // of the password sheet.
        passwordView.setOnFinishInput(new ActionCallback() {
            @Override
            public void run() {
                payPassword = passwordView.getStrPassword();
                dialog.dismiss();
                payByBalance();
            }
        });

    }

    /**
     * 获取用户余额账户
     */
    private void loadUserAccount(){
        Map map = new HashMap();
        final String userId = SpUtils.getParam(this, "userId", "").toString();
        if (CommonUtils.isEmptyOrNull(userId)) {
            return;
        }
        map.put("userId", userId);
        requestTag = ServerUrls.userAccountRemoteUrl;
        showLoadingDialog();
        // On success the usable balance is shown, the balance row is made visible and the password
        // flag is updated; the error, start and complete callbacks are empty, so a failed load
        // leaves the earlier account state and visibility unchanged.
        apiClient.post("getUserAccountByUserId.action", map, new ResultCallback<ShopResponse<UserAccountModel>>() {
            @Override
            public void onSuccess(final ShopResponse<UserAccountModel> response) {
                userAccount = response.getData();
                useBalanceTv.setText("可用¥"+ userAccount.getUseBalance());
                chooseBalanceLl.setVisibility(View.VISIBLE);
                hasPayPassword = userAccount.isIsPassword();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 检查用户是否设置支付密码
     */
    private boolean checkPayPasswordSet(){
        // Returns true when a password is set; otherwise shows a prompt whose second button opens
        // SetPayPwdActivity, and returns false so the caller stops.
        if (!hasPayPassword) {
            final CustomDialog dialog = new CustomDialog(ServiceChargeActivity.this);
            dialog.setTitleText("您还没有设置支付密码哦");
            dialog.thirdLayout.setVisibility(View.GONE);
            dialog.setFirstButton("下次再说", R.color.dialog_text_gary, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setSecondButton("立即设置", R.color.dialog_text_yellow, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpIntent.setClass(ServiceChargeActivity.this, SetPayPwdActivity.class);
                    startActivity(jumpIntent);
                    dialog.dismiss();
                }
            });
            return false;
        }
        return true;
    }

    /**
     * Pays the service charge from the account balance by posting userId, orderId and the
     * encrypted password to "payPlatform.action".
     */
    private void payByBalance() {
        Map map = new HashMap();
        final String userId = SpUtils.getParam(ServiceChargeActivity.this, "userId", "").toString();
        if (CommonUtils.isEmptyOrNull(userId)) {
            return;
        }
        map.put("userId", userId);
        map.put("orderId", sheetAndBatchDetail.getId());
        // The password is encrypted, prefixed with AppConstants.mobile, and then encrypted
        // again. Changing that order changes the value payPlatform.action receives.
        map.put("payPassword", EncryptUtil.encrypt(AppConstants.mobile + EncryptUtil.encrypt(payPassword)));
        requestTag = ServerUrls.payRemoteUrl;
        showLoadingDialog();
        apiClient.post("payPlatform.action", map, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onRequestEnd() {
                DialogHelper.dismissLoading();
            }

            @Override
            public void onRequestStart() {
                DialogHelper.showLoading(ServiceChargeActivity.this, "");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                // Status 200 sends the refresh and finish-page broadcasts and closes the screen;
                // any other status shows the server message, a reply that is not valid JSON shows
                // the pending-confirmation toast, and a read failure is only logged.
                DialogHelper.dismissLoading();
                try {
                    String resultStr = new String(responseBody.bytes());
                    try {
                        JSONObject jsonObject = new JSONObject(resultStr);
                        int status = jsonObject.getInt("status");
                        if (status == 200) {
                            showLongToast("支付成功");
                            Intent refreshOrder = new Intent("com.broadcast.refreshOrder");
                            sendOrderedBroadcast(refreshOrder, null);
                            Intent finishBatchPayChoosePage = new Intent("com.broadcast.finishBatchPayChoosePage");
                            sendOrderedBroadcast(finishBatchPayChoosePage, null);
                            sendOrderedBroadcast(refreshOrder, null);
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
            public void onError(Throwable e) {
                DialogHelper.dismissLoading();
            }
        });
    }


    /**
     * Registers the app id with the WeChat API and then sends payReq, which payByWeixin has just
     * filled; the result comes back as a "com.broadcast.weiXinPay" broadcast to
     * MyBroadCaseReceiver.
     */
    private void sendWxPayRequest() {
        wxApi.registerApp("YOUR_WX_APP_ID");
        wxApi.sendReq(payReq);
    }
    /**
     * PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread and the returned
     * result string is posted to payHandler under PAY_RESULT_WHAT.
     */
    private void runAlipayPay(final String payInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(ServiceChargeActivity.this);
                String result = alipay.pay(payInfo, true);
                Message msg = new Message();
                msg.what = PAY_RESULT_WHAT;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Asks "weixinPaySign.action" for a signed WeChat order and, on status 200, copies its fields
     * into the shared payReq before sending it.
     */
    private void payByWeixin() {
        Map map = new HashMap();
        map.put("orderId", sheetAndBatchDetail.getId());
        map.put("userId", SpUtils.getParam(ServiceChargeActivity.this, "userId", "").toString());
        requestTag = ServerUrls.payRemoteUrl;
        showLoadingDialog();
        apiClient.post("weixinPaySign.action", map, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onRequestEnd() {
                DialogHelper.dismissLoading();
            }

            @Override
            public void onRequestStart() {
                DialogHelper.showLoading(ServiceChargeActivity.this, "");
            }

            public void onNext(ResponseBody responseBody) {
                DialogHelper.dismissLoading();
                try {
                    String resultStr = new String(responseBody.bytes());
                    try {
                        JSONObject jsonObject = new JSONObject(resultStr);
                        int status = jsonObject.getInt("status");
                        if (status == 200) {
                            // Each PayReq field comes from a key of the "data" object, with
                            // packageValue read from "package_"; any missing key throws
                            // JSONException and shows the failure toast.
                            JSONObject data = jsonObject.getJSONObject("data");
                            payReq.appId = data.getString("appid");
                            payReq.partnerId = data.getString("partnerid");
                            payReq.prepayId = data.getString("prepayid");
                            payReq.packageValue = data.getString("package_");
                            payReq.timeStamp = data.getString("timestamp");
                            payReq.sign = data.getString("sign");
                            payReq.nonceStr = data.getString("noncestr");
                            sendWxPayRequest();
                        } else {
                            showLongToast(jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showLongToast("支付失败");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                DialogHelper.dismissLoading();
            }
        });
    }

    /**
     * Views are bound before initListener because it writes to the bound text views, and
     * initListener runs before initView so the order model and account request are set up first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_charge);
        ButterKnife.bind(this);
        initListener();
        initView();
        // Listens for the WeChat pay result and for the balance-refresh and password-set events
        // that reload the account.
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("com.broadcast.weiXinPay");
        myIntentFilter.addAction("com.broadcast.refreshBalance");
        myIntentFilter.addAction("com.broadcast.setPwdSuccess");
        // 注册广播
        broadcastReceiver = new MyBroadCaseReceiver();
        // RECEIVER_NOT_EXPORTED (before Android 13, the app's signature permission) limits delivery
        // to broadcasts sent from within this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) registerReceiver(broadcastReceiver, myIntentFilter, Context.RECEIVER_NOT_EXPORTED); else registerReceiver(broadcastReceiver, myIntentFilter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
    }

    /**
     * Unregisters the receiver registered in onCreate before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
        super.onDestroy();
    }

    /**
     * Creates the WeChat API, the reusable PayReq and jumpIntent, reads the order model and total
     * from the intent, shows both amounts, then starts loadUserAccount.
     */
    @Override
    public void initListener() {
        wxApi = WXAPIFactory.createWXAPI(this, null);
        payReq = new PayReq();
        jumpIntent = new Intent();
        sheetAndBatchDetail = (SheetAndBatchDetailModel) getIntent().getSerializableExtra("sheetAndBatchDetailModel");
        // The returned value is not stored, so this line has no effect on the screen.
        getIntent().getStringExtra("expressName");
        payTotalMoney = getIntent().getStringExtra("showPayTotalMoney");
        iousMoneyTv.setText("¥" + payTotalMoney);
        iousServiceChargeTv.setText("¥" + sheetAndBatchDetail.getServiceCharge());
        loadUserAccount();
    }

    // BroadcastReceiver广播接收器
    public class MyBroadCaseReceiver extends BroadcastReceiver {

        /**
         * Handles the three actions registered in onCreate; each branch runs on the main thread,
         * so it can show toasts and finish the activity.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.broadcast.weiXinPay")) {
                String payCode = intent.getStringExtra("payCode");
                // "0" sends the refresh and finish-page broadcasts and closes the screen, "-1" and
                // "-2" show the failure toast, and any other code is ignored.
                switch (payCode) {
                    case "0":
                        Intent refreshOrder = new Intent("com.broadcast.refreshOrder");
                        sendOrderedBroadcast(refreshOrder, null);
                        Intent finishBatchPayChoxosePage = new Intent("com.broadcast.finishBatchPayChoosePage");
                        sendOrderedBroadcast(finishBatchPayChoxosePage, null);
                        finish();
                        break;
                    case "-1":
                        showLongToast("支付失败");
                        break;
                    case "-2":
                        showLongToast("支付失败");
                        break;
                }
            }else if(action.equals("com.broadcast.refreshBalance") || action.equals("com.broadcast.setPwdSuccess")){
                // Re-fetching the account updates the shown balance and the password flag, so a
                // recharge or new password takes effect without reopening the screen.
                loadUserAccount();
            }
        }
    }

}
