/*
 * Lets a logged-in user top up the account balance by Alipay or WeChat Pay. A TextWatcher keeps
 * the typed amount to at most two decimals, and the confirm click checks it, stores it in amount
 * and posts it with the saved userId to the server. For Alipay, the order string the server
 * returns is paid on a worker thread, and the result comes back through paymentHandler. For
 * WeChat, the returned fields fill payReq, and the outcome arrives later as a
 * "com.broadcast.weiXinPay" broadcast caught by MyBroadCaseReceiver. A refresh-balance broadcast
 * follows every Alipay result and a WeChat success, and a success closes the page.
 */
package com.valdetix.zmd.activity.balance;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.model.PayResult;
import com.valdetix.zmd.refresh.WxHelper;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.SpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 充值页面
 */
public class RechargeActivity extends BaseActivity {

    /**
     * Parsed from amountText on the confirm click and sent as the "amount" parameter by both
     * recharge requests.
     */
    private double amount;

    /**
     * Message.what tag the Alipay worker thread uses to hand its result string to paymentHandler.
     */
    private static final int DEFAULT_PAY_CODE = 1;

    @BindView(R.id.weixin_checkbox)
    CheckBox weixinCheckbox;
    @BindView(R.id.choose_weixin_ll)
    LinearLayout chooseWeixinLl;
    @BindView(R.id.zhifubao_checkbox)
    CheckBox zhifubaoCheckbox;
    @BindView(R.id.choose_zhifubao_ll)
    LinearLayout chooseZhifubaoLl;
    @BindView(R.id.sure_recharge_btn)
    Button sureRechargeBtn;
    @BindView(R.id.recharge_et)
    EditText rechargeEt;

    /**
     * Latest text of rechargeEt, set by the TextWatcher; it stays null until the user first edits,
     * and the confirm click treats null like empty.
     */
    private String amountText;
    /**
     * Created in initListener, which must run before any WeChat check or request.
     */
    private IWXAPI wxApi;
    /**
     * One request object reused across recharges; each WeChat server response overwrites all of
     * its fields before it is sent.
     */
    private PayReq payReq;
    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private MyBroadCaseReceiver resultReceiver;

    @SuppressLint("HandlerLeak")
    private Handler paymentHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DEFAULT_PAY_CODE:
                    PayResult payResult = new PayResult((String) msg.obj);

                    payResult.getResult();

                    //发送广播刷新余额
                    Intent intent = new Intent("com.broadcast.refreshBalance");
                    // Sent before the status is checked, so the balance refresh goes out after
                    // every Alipay result, successful or not.
                    sendOrderedBroadcast(intent, null);

                    String resultStatus = payResult.getResultStatus();

                    // "9000" shows success and closes the page; "8000" shows that the result is
                    // being confirmed and keeps the page open; any other status, including null,
                    // shows failure.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showLongToast("充值成功");
                        finish();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        showLongToast("充值结果确认中");
                    } else {
                        showLongToast("充值失败");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 支付宝支付
     */
    private void rechargeByAlipay() {
        // The user id comes from shared preferences; an empty value means nobody is logged in, and
        // the request is never sent.
        String uId = SpUtils.getParam(RechargeActivity.this, "userId", "").toString();

        if (CommonUtils.isEmptyOrNull(uId)) {
            showLongToast("请先登录");
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("userId", uId);
        map.put("amount", amount);
        requestTag = ServerUrls.userRechargeRemoteUrl;
        showLoadingDialog();
        // The response body is read as raw JSON: status 200 carries the Alipay order string in
        // "data", and any other status carries a user-facing "message".
        apiClient.post("rechargeAlipay.action", map, new ResponseSubscriber<ResponseBody>(RechargeActivity.this) {
            @Override
            public void onRequestEnd() {
                super.onRequestEnd();
                DialogHelper.dismissLoading();
            }

            @Override
            public void onRequestStart() {
                super.onRequestStart();
                DialogHelper.showLoading(RechargeActivity.this, "");
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                DialogHelper.dismissLoading();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    // Reading the body or a missing JSON key throws here, and the catch turns any
                    // such error into the generic failure toast.
                    final String json = new String(responseBody.bytes());
                    final JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.getInt("status") == 200) {
                        // Hands the order string to the SDK on a worker thread; the payment
                        // outcome arrives later in paymentHandler, not here.
                        startAlipayPay(jsonObject.getString("data"));

                    } else {
                        showLongToast(jsonObject.getString("message"));
                    }
                    DialogHelper.dismissLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                    DialogHelper.dismissLoading();
                    showLongToast("充值失败");
                }
            }
        });
    }

    /**
     * 微信支付
     */
    private void rechargeByWeixin() {
        String uId = SpUtils.getParam(RechargeActivity.this, "userId", "").toString();

        if (CommonUtils.isEmptyOrNull(uId)) {
            showLongToast("请先登录");
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("userId", uId);
        map.put("amount", amount);
        requestTag = ServerUrls.userRechargeRemoteUrl;
        showLoadingDialog();
        // Same request shape as the Alipay path; a 200 response carries an object in "data" whose
        // fields are copied one by one into payReq.
        apiClient.post("rechargeWeixin.action", map, new ResponseSubscriber<ResponseBody>(RechargeActivity.this) {
            @Override
            public void onRequestEnd() {
                super.onRequestEnd();
                DialogHelper.dismissLoading();
            }

            @Override
            public void onRequestStart() {
                super.onRequestStart();
                DialogHelper.showLoading(RechargeActivity.this, "");
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                DialogHelper.dismissLoading();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    final String json = new String(responseBody.bytes());
                    final JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.getInt("status") == 200) {
                        JSONObject dataObj = jsonObject.getJSONObject("data");
                        payReq.appId = dataObj.getString("appid");
                        payReq.partnerId = dataObj.getString("partnerid");
                        payReq.prepayId = dataObj.getString("prepayid");
                        // The server's key for the package value is "package_", not "package".
                        payReq.packageValue = dataObj.getString("package_");
                        payReq.timeStamp = dataObj.getString("timestamp");
                        payReq.sign = dataObj.getString("sign");
                        payReq.nonceStr = dataObj.getString("noncestr");

                        // Only passes the request to the WeChat client; the result comes back as a
                        // "com.broadcast.weiXinPay" broadcast handled by MyBroadCaseReceiver.
                        sendWeixinPayRequest();
                    } else {
                        showLongToast(jsonObject.getString("message"));
                    }
                    DialogHelper.dismissLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                    DialogHelper.dismissLoading();
                    showLongToast("充值失败");
                }
            }
        });
    }

    /**
     * 调起微信支付
     */
    private void sendWeixinPayRequest() {
        //将该app注册到微信
        wxApi.registerApp("YOUR_WEIXIN_APP_ID");
        //发送微信支付请求
        wxApi.sendReq(payReq);
    }

    /**
     * 调起支付宝支付
     */
    private void startAlipayPay(final String orderString){
        // PayTask.pay returns only when the payment flow ends, so it runs on a new thread and
        // posts its result string to paymentHandler instead of touching the UI.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(RechargeActivity.this);
                //调用支付接口，获取支付结果
                String result = alipay.pay(orderString,true);
                Message msg = new Message();
                msg.what = DEFAULT_PAY_CODE;
                msg.obj = result;
                paymentHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void initView() {
        initData();
        initBackButton();
        showMessage("充值");

        rechargeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                amountText = s.toString();
                int dotIndex = amountText.indexOf(".");

                // A leading dot is removed, so "." becomes "". A trailing dot at index 7 is also
                // removed, so "1234567." becomes "1234567" and no decimals can be typed after seven whole digits.
                if(dotIndex == 0){
                    s.delete(0,1);
                }else if(dotIndex == 7 && amountText.length() == 8){
                    s.delete(7, 8);
                }

                // 最多保留两位小数
                if(dotIndex > 0){
                    // Example: "12.345" has dotIndex 2 and length 6, so decimalCount is 3 and the
                    // character at index 5 is deleted, leaving "12.34". Each delete re-enters
                    // afterTextChanged with the shorter text, which trims again if more digits
                    // remain.
                    int decimalCount = amountText.length() - dotIndex - 1;
                    if(decimalCount > 2){
                        s.delete(dotIndex + 3, dotIndex + 4);
                    }
                }

                // The grey background is only a visual cue; the confirm click still checks the
                // amount itself.
                if(CommonUtils.isEmptyOrNull(amountText)){
                    sureRechargeBtn.setBackground(getResources().getDrawable(R.drawable.button_gray_corners));
                }else{
                    sureRechargeBtn.setBackground(getResources().getDrawable(R.drawable.button_yellow_five_corners));
                }
            }
        });

    }

    @Override
    public void initData() {
        // Both payment rows and the confirm button go to onClick below.
        View[] views = {chooseWeixinLl, chooseZhifubaoLl, sureRechargeBtn};
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.choose_weixin_ll:
                // The two checkboxes act as a radio pair: choosing a row checks its box and
                // unchecks the other.
                weixinCheckbox.setChecked(true);
                zhifubaoCheckbox.setChecked(false);
                break;
            case R.id.choose_zhifubao_ll:
                weixinCheckbox.setChecked(false);
                zhifubaoCheckbox.setChecked(true);
                break;
            case R.id.sure_recharge_btn:
                if(CommonUtils.isEmptyOrNull(amountText)){
                    showLongToast("请输入充值金额");
                    return;
                }
                // Any value equal to zero stops here, so "0", "0.0" and "00.00" are all rejected.
                if(Double.parseDouble(amountText) == 0){
                    showLongToast("充值金额须大于0");
                    return;
                }
                amount = Double.parseDouble(amountText);

                // WeChat is the fallback: any state other than the Alipay box being checked,
                // including neither box checked, goes to the WeChat path.
                if (zhifubaoCheckbox.isChecked()) {
                    //支付宝支付
                    rechargeByAlipay();
                } else {
                    //微信支付
                    if(!WxHelper.isWxSupported(this,wxApi)){
                        // Reached when WxHelper reports no usable WeChat client, so no order is
                        // requested from the server.
                        showLongToast("未检测到微信客户端，调用失败");
                        return;
                    }
                    rechargeByWeixin();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        // Views must be bound before initListener and initView run, and initListener must run
        // before initView so that wxApi and payReq exist when a click reaches them.
        ButterKnife.bind(this);
        initListener();
        initView();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.broadcast.weiXinPay");
        resultReceiver = new MyBroadCaseReceiver();
        // From API 33 the export flag can be passed. RECEIVER_NOT_EXPORTED keeps broadcasts from
        // other apps away from this receiver; before API 33 the app's signature permission does.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            RechargeActivity.this.registerReceiver(resultReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            RechargeActivity.this.registerReceiver(resultReceiver, intentFilter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }

    }

    @Override
    protected void onDestroy() {
        if(resultReceiver != null){
            // Matches the registration in onCreate, so the receiver does not outlive the activity.
            unregisterReceiver(resultReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void initListener() {
        wxApi = WXAPIFactory.createWXAPI(this, null);
        payReq = new PayReq();
    }

    /**
     * 微信支付广播监听
     */
    public class MyBroadCaseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // payCode "0" is success: a toast, a refresh-balance broadcast and closing the page.
            // "-1" and "-2" both show failure and keep the page open, and any other code is
            // ignored.
            if (intent.getAction().equals("com.broadcast.weiXinPay")) {
                String code = intent.getStringExtra("payCode");
                switch (code) {
                    case "0":
                        showLongToast("充值成功");

                        //发送广播刷新账户余额
                        Intent broadCaseIntent = new Intent("com.broadcast.refreshBalance");
                        sendOrderedBroadcast(broadCaseIntent, null);
                        finish();
                        break;
                    case "-1":
                        showLongToast("充值失败");
                        break;
                    case "-2":
                        showLongToast("充值失败");
                        break;
                }
            }
        }
    }

}
