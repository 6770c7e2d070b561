/*
 * Lets the user pay for a sample order by Alipay, WeChat Pay or account balance, and choose
 * between the default courier and a typed courier name. onCreate binds the views, then
 * initListener creates the WeChat API, the shared Intent and PayReq, registers a balance receiver,
 * loads the account and reads the order values from the launching Intent, and only then does
 * initView show them. Tapping pay posts the order to the matching payment endpoint. Alipay results
 * come back through payHandler, WeChat results through a broadcast, and balance results in the
 * response itself. Success sends an ordered "com.broadcast.refreshOrder" broadcast and finishes
 * the screen.
 */
package com.valdetix.zmd.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.Http.novate.ResponseSubscriber;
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
import com.valdetix.zmd.model.PayResult;
import com.valdetix.zmd.model.balance.UserAccountModel;
import com.valdetix.zmd.refresh.WxHelper;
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

public class OrderSamplePayChooseActivity extends BaseActivity implements View.OnLayoutChangeListener {
    /**
     * Shows the service hotline; initListener sets its text and makes a tap open the dialer.
     */
    @BindView(R.id.customer_service_telephone_numbers_tv) TextView customerServiceTelephoneNumbersTv;

    @BindView(R.id.order_id_tv)
    TextView orderIdTv;
    @BindView(R.id.pay_name_tv)
    TextView payNameTv;
    @BindView(R.id.total_amount_tv)
    TextView totalAmountTv;
    @BindView(R.id.unit_price_tv)
    TextView unitPriceTv;
    @BindView(R.id.time_tv)
    TextView timeTv;

    /**
     * The Alipay, WeChat and balance boxes act as one exclusive group, kept that way by onClick,
     * which checks one and clears the other two.
     */
    @BindView(R.id.zhifubao_checkbox)
    CheckBox zhifubaoCheckbox;
    @BindView(R.id.weixin_checkbox)
    CheckBox weixinCheckbox;
    @BindView(R.id.balance_checkbox)
    CheckBox balanceCheckbox;
    /**
     * The default-courier and other-courier boxes form a second pair, and exactly one of them is
     * checked after initView and after each toggle.
     */
    @BindView(R.id.midou_checkbox)
    CheckBox midouCheckbox;
    @BindView(R.id.other_checkbox)
    CheckBox otherCheckbox;

    @BindView(R.id.pay_tv)
    TextView payTv;
    @BindView(R.id.use_balance_tv)
    TextView useBalanceTv;

    /**
     * Holds a typed courier name; it is read only when the other-courier box is checked.
     */
    @BindView(R.id.other_et)
    EditText otherEt;
    @BindView(R.id.other_input_ll)
    LinearLayout otherInputLl;
    @BindView(R.id.content_pay_choose)
    LinearLayout contentPayChoose;

    @BindView(R.id.choose_zhifubao_ll)
    LinearLayout chooseZhifubaoLl;
    @BindView(R.id.choose_weixin_ll)
    LinearLayout chooseWeixinLl;
    /**
     * The courier section, hidden by initListener for order categories "1" and "5".
     */
    @BindView(R.id.choose_logictics)
    LinearLayout chooseLogictics;
    @BindView(R.id.choose_other_ll)
    LinearLayout chooseOtherLl;
    @BindView(R.id.choose_midou_ll)
    LinearLayout chooseMidouLl;
    /**
     * The balance row is made visible only after the user account loads.
     */
    @BindView(R.id.choose_balance_ll)
    LinearLayout chooseBalanceLl;

    /**
     * Created in initListener and used both to check that WeChat is supported and to send the pay
     * request.
     */
    private IWXAPI wxApi;
    /**
     * A single PayReq reused across attempts; payByWeixin overwrites every field it sends before
     * each request.
     */
    private PayReq payRequest;
    private OrderDetail orderDetail;
    /**
     * Listens for balance refreshes and password-set broadcasts, while weixinPayReceiver listens
     * for WeChat pay results; both are the same inner class and are unregistered in onDestroy.
     */
    private MyBroadCaseReceiver balanceReceiver;
    StringBuffer logBuffer;
    /**
     * One Intent reused for the recharge and set-password screens; only its target class changes
     * before each start.
     */
    private Intent jumpIntent;
    /**
     * orderAmount is a decimal string, parsed with Double.parseDouble wherever it is sent or
     * compared, and payPassword holds the raw digits from the password dialog until payByBalance
     * encrypts them.
     */
    private String orderCategory, orderId, orderCode, orderAmount, buyTime, payPassword;
    private String goodsCount ;
    private String unitPrice;
    /**
     * Starts as the default courier label, and onClick resets it to that same literal whenever the
     * default courier is chosen.
     */
    private String expressName = "快递";
    /**
     * With a threshold of 0, any drop in the layout bottom counts as the keyboard opening.
     * fundType is set to 0 in initView and sent with every payment.
     */
    private int keyboardHeightThreshold = 0, fundType;
    /**
     * Stays false until loadUserAccount succeeds, so until then a balance payment shows the
     * set-password prompt.
     */
    private boolean hasPayPassword;
    private UserAccountModel userAccount;
    /**
     * The message code that startAlipayPay's worker thread uses to hand its result to payHandler.
     */
    private static final int PAY_RESULT_WHAT = 1;
    private MyBroadCaseReceiver weixinPayReceiver;
    private OrderDetail.OrderProductVosBean orderProductVo;
    private OrderDetail.OrderProductVosBean.SampleOrderVoBean sampleOrderVo;


    /**
     * Fetches the account for the stored userId and, on success, stores it, shows the available
     * balance, reveals the balance option and records whether a pay password exists. With no
     * stored userId it returns without a request. The error and lifecycle callbacks are empty, so
     * a failed load leaves userAccount unchanged and the balance row as the layout set it. The
     * receiver calls this again after a recharge or password change so the balance and the
     * password flag stay current.
     */
    private void loadUserAccount() {
        String userId = SpUtils.get(this, "userId", "").toString();
        if (CommonUtils.isEmptyOrNull(userId)) return;
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        // requestTag is set just before the request, as every request method here does.
        requestTag = ServerUrls.userAccountRemoteUrl;
        showLoadingDialog();
        apiClient.get("getUserAccountByUserId.action", map, new ResultCallback<ShopResponse<UserAccountModel>>() {
            @Override
            public void onSuccess(ShopResponse<UserAccountModel> response) {
                userAccount = response.getData();
                useBalanceTv.setText("可用¥" + userAccount.getUseBalance());
                chooseBalanceLl.setVisibility(View.VISIBLE);
                hasPayPassword = userAccount.isIsPassword();
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void initView() {
        initBackButton();
        showMessage("支付订单");
        // With the field's initial value the default courier is checked; any other stored name
        // checks the other-courier box and fills the input with it.
        if (expressName.equals("快递")){
            midouCheckbox.setChecked(true);
            otherCheckbox.setChecked(false);
        }else {
            midouCheckbox.setChecked(false);
            otherCheckbox.setChecked(true);
            otherEt.setText(expressName);
            otherInputLl.setVisibility(View.VISIBLE);
        }
        orderIdTv.setText(orderCode);
        totalAmountTv.setText("¥"+orderAmount);
        // An empty amount string replaces the "¥" plus empty text with "¥0.00". A null amount
        // would fail here, since length() is called on it.
        if(orderAmount.length()==0){
            totalAmountTv.setText("¥"+"0.00");
        }
        timeTv.setText(buyTime);
        fundType=0;
        payNameTv.setText("订单金额");
        unitPriceTv.setVisibility(View.VISIBLE);
        // Builds the price breakdown, for example unitPrice "12.50" and goodsCount "4" give
        // "(¥12.50*4)".
        unitPriceTv.setText("(¥"+unitPrice+"*"+goodsCount+")");
    }

    @Override
    public void initData() {
        chooseZhifubaoLl.setOnClickListener(this);
        chooseWeixinLl.setOnClickListener(this);
        payTv.setOnClickListener(this);
        chooseMidouLl.setOnClickListener(this);
        chooseOtherLl.setOnClickListener(this);
        chooseBalanceLl.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.choose_zhifubao_ll:
                zhifubaoCheckbox.setChecked(true);
                weixinCheckbox.setChecked(false);
                balanceCheckbox.setChecked(false);
                break;

            case R.id.choose_weixin_ll:
                weixinCheckbox.setChecked(true);
                zhifubaoCheckbox.setChecked(false);
                balanceCheckbox.setChecked(false);
                break;

            case R.id.choose_balance_ll:
                balanceCheckbox.setChecked(true);
                zhifubaoCheckbox.setChecked(false);
                weixinCheckbox.setChecked(false);
                break;

            // Tapping the default-courier row flips the pair instead of only selecting it, so a
            // second tap switches to the other courier; choose_other_ll behaves the same way.
            case R.id.choose_midou_ll:
                if (otherCheckbox.isChecked()) {
                    midouCheckbox.setChecked(true);
                    otherCheckbox.setChecked(false);
                    otherInputLl.setVisibility(View.GONE);
                    expressName = "快递";
                } else {
                    midouCheckbox.setChecked(false);
                    otherCheckbox.setChecked(true);
                    otherInputLl.setVisibility(View.VISIBLE);
                    // Takes whatever is typed at the moment of switching, which may be empty; the
                    // pay button reads the field again in any case.
                    expressName = otherEt.getText().toString();
                }
                break;

            case R.id.choose_other_ll: /*其它快递*/
                if (midouCheckbox.isChecked()) {
                    midouCheckbox.setChecked(false);
                    otherCheckbox.setChecked(true);
                    otherInputLl.setVisibility(View.VISIBLE);
                    expressName = otherEt.getText().toString();
                } else {
                    midouCheckbox.setChecked(true);
                    otherCheckbox.setChecked(false);
                    otherInputLl.setVisibility(View.GONE);
                    expressName = "快递";
                }
                break;

            // First settles the courier: the default box forces the default label, otherwise the
            // typed name is assigned inside the condition and an empty one stops with a toast.
            // Then it dispatches on the checked payment box, and nothing happens if none is
            // checked.
            case R.id.pay_tv:
                if (midouCheckbox.isChecked()) {
                    expressName = "快递";
                } else if (CommonUtils.isEmptyOrNull(expressName = otherEt.getText().toString())) {
                    showLongToast("请选择或输入物流信息");
                    return;
                }
                if (zhifubaoCheckbox.isChecked()) {
                    payByAlipay();
                } else if (weixinCheckbox.isChecked()) {
                    // When WeChat is not supported it shows a toast and leaves the switch without
                    // requesting payment.
                    if (!WxHelper.isWxSupported(this, wxApi)) {
                        showLongToast("未检测到微信客户端，调用失败");
                        break;
                    }
                    payByWeixin();
                } else if (balanceCheckbox.isChecked()) {
                    // Balance payment needs a pay password first; without one the prompt built by
                    // ensurePayPasswordSet is used and payment stops.
                    if(!ensurePayPasswordSet())return;
                    // Compares balance and amount as doubles, for example balance "30.00" against
                    // amount "45.50" is 30.0 < 45.5 and takes the insufficient-balance branch.
                    // This dereferences userAccount, which is set only by a successful account
                    // load.
                    if (Double.parseDouble(userAccount.getUseBalance()) < Double.parseDouble(orderAmount)) {
                        CustomDialog customDialog = new CustomDialog(this);
                        customDialog.setTitleText("您的余额不足");
                        customDialog.thirdLayout.setVisibility(View.GONE);
                        customDialog.setFirstButton("下次再说", R.color.dialog_text_gary, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                customDialog.dismiss();
                            }
                        });
                        customDialog.setSecondButton("前往充值", R.color.dialog_text_yellow, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                customDialog.dismiss();
                                // Reuses the shared jumpIntent, only retargeting it to the
                                // recharge screen.
                                jumpIntent.setClass(OrderSamplePayChooseActivity.this, RechargeActivity.class);
                                startActivity(jumpIntent);
                            }
                        });
                        break;
                    }
                    // With enough balance a full-width bottom sheet with a password pad opens; the
                    // payment starts only when input finishes.
                    final DialogPasswordView passwordView = new DialogPasswordView(OrderSamplePayChooseActivity.this);
                    passwordView.setMoney("支付金额¥" + orderAmount);
                    final Dialog dialog = new Dialog(this, R.style.my_dialog);
                    dialog.setContentView(passwordView);
                    Window window = dialog.getWindow();
                    window.setGravity(Gravity.BOTTOM);
                    WindowManager.LayoutParams params = window.getAttributes();
                    params.x = 0;
                    params.y = 0;
                    // Sets the width to the full screen width in pixels, so the sheet spans the
                    // display regardless of the dialog style.
                    params.width = getResources().getDisplayMetrics().widthPixels;
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    params.alpha = 1.0f;
                    window.setAttributes(params);
                    window.setWindowAnimations(R.style.MaterialDialogSheetAnimation);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                    passwordView.setOnFinishInput(new ActionCallback() {

                        @Override
                        public void run() {
                            // The password must be stored before payByBalance runs, because
                            // payByBalance reads it from the field.
                            payPassword = passwordView.getStrPassword();
                            dialog.dismiss();
                            payByBalance();
                        }
                    });
                }
                break;
        }
    }

    /**
     * One receiver class serves both registrations. WeChat pay results arrive as a "payCode"
     * extra, while the balance and password broadcasts trigger a fresh account load.
     */
    public class MyBroadCaseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.broadcast.weiXinPay")) {
                // Code "0" counts as success: the order list is told to refresh and this screen
                // finishes. Codes "-1" and "-2" show a failure toast, and any other code is
                // ignored.
                switch (intent.getStringExtra("payCode")) {
                    case "0":
                        Intent intent1 = new Intent("com.broadcast.refreshOrder");
                        sendOrderedBroadcast(intent1, null);
                        OrderSamplePayChooseActivity.this.finish();
                        break;

                    case "-1":
                        showLongToast("支付失败");
                        break;

                    case "-2":
                        showLongToast("支付失败");
                        break;
                }

            } else if (action.equals("com.broadcast.refreshBalance")||action.equals("com.broadcast.setPwdSuccess")) {
                loadUserAccount();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_sample_pay_choose);
        ButterKnife.bind(this);
        requestTag = ServerUrls.alipayPayUrl;
        showLoadingDialog();
        initData();
        initListener();
        initView();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.broadcast.weiXinPay");
        weixinPayReceiver = new MyBroadCaseReceiver();
        // Registered with the same restricted helper as the balance receiver, so the WeChat result
        // has to be broadcast from within the app.
        registerAppReceiver(weixinPayReceiver, intentFilter);
    }

    /**
     * On API 33 and later, RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from this app;
     * older releases have no such flag, so the app's signature permission is required of the sender.
     */
    private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    @Override
    protected void onDestroy() {
        // Each receiver is unregistered only if it was created, and both go before
        // super.onDestroy.
        if (balanceReceiver != null) unregisterReceiver(balanceReceiver);
        if (weixinPayReceiver != null) unregisterReceiver(weixinPayReceiver);
        super.onDestroy();
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyboardHeightThreshold) {
            //软键盘弹起

            LinearLayout.LayoutParams buyParams = new LinearLayout.LayoutParams(0, 0);
            payTv.setLayoutParams(buyParams);

        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyboardHeightThreshold) {
            //软键盘隐藏

            LinearLayout.LayoutParams buyParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 144);
            payTv.setLayoutParams(buyParams);
        }
    }

    /**
     * Asks the server to create a WeChat prepay order and, on status 200, copies the returned data
     * fields into payRequest and hands it to the WeChat app. The outcome is not read here; it
     * comes back later as the "com.broadcast.weiXinPay" broadcast handled by MyBroadCaseReceiver.
     */
    private void payByWeixin() {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("fund", fundType);
        map.put("userId", SpUtils.get(this, "userId", "").toString());
        map.put("amount", Double.parseDouble(orderAmount));
        requestTag = ServerUrls.userRechargeRemoteUrl;
        showLoadingDialog();
        apiClient.post("payWeixin.action", map, new ResponseSubscriber<ResponseBody>(this) {

            @Override
            public void onStart() {
                DialogHelper.showLoading(OrderSamplePayChooseActivity.this, "");
            }

            @Override
            public void onComplete() {
                DialogHelper.dismissLoading();
            }

            @Override
            public void onNext(ResponseBody response) {
                DialogHelper.dismissLoading();
                try {
                    // Reads the whole body as a string and expects JSON with an integer "status",
                    // plus "data" on success or "message" otherwise.
                    String result = new String(response.bytes());
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int status = jsonObject.getInt("status");
                        if (status == 200) {
                            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                            payRequest.appId = jsonObject1.getString("appid");
                            payRequest.partnerId = jsonObject1.getString("partnerid");
                            payRequest.prepayId = jsonObject1.getString("prepayid");
                            // The server sends the package value under the key "package_", which
                            // is mapped onto PayReq.packageValue.
                            payRequest.packageValue = jsonObject1.getString("package_");
                            payRequest.timeStamp = jsonObject1.getString("timestamp");
                            payRequest.sign = jsonObject1.getString("sign");
                            payRequest.nonceStr = jsonObject1.getString("noncestr");
                            sendWeixinPayRequest();
                        } else showLongToast(jsonObject.getString("message"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Malformed JSON or a missing field shows a failure toast, while an
                        // IOException while reading the body is only logged.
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
     * Requests a signed Alipay order string for the same order parameters and, on status 200,
     * passes the "data" string to startAlipayPay. Other statuses show the server message. Unlike
     * payByWeixin, onNext does not dismiss the loading dialog itself, so onComplete or onError has
     * to close it.
     */
    private void payByAlipay() {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("fund", fundType);
        map.put("userId", SpUtils.get(this, "userId", "").toString());
        map.put("amount", Double.parseDouble(orderAmount));
        requestTag = ServerUrls.userRechargeRemoteUrl;
        showLoadingDialog();
        apiClient.post("payAlipay.action", map, new ResponseSubscriber<ResponseBody>(this) {

            @Override
            public void onStart() {
                DialogHelper.showLoading(OrderSamplePayChooseActivity.this, "");
            }

            @Override
            public void onComplete() {
                DialogHelper.dismissLoading();
            }

            @Override
            public void onNext(ResponseBody response) {
                try {
                    String result = new String(response.bytes());
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int status = jsonObject.getInt("status");
                        if (status == 200) {
                            startAlipayPay(jsonObject.getString("data"));
                        } else showLongToast(jsonObject.getString("message"));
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
     * Returns true when the account has a pay password. Otherwise it builds a dialog that offers
     * the set-password screen and returns false, so callers stop the balance payment. Once the
     * password is set, the "com.broadcast.setPwdSuccess" broadcast reloads the account and updates
     * hasPayPassword.
     */
    private boolean ensurePayPasswordSet() {
        if (!hasPayPassword) {
            final CustomDialog customDialog = new CustomDialog(this);
            customDialog.setTitleText("您还没有设置支付密码哦");
            customDialog.thirdLayout.setVisibility(View.GONE);
            customDialog.setFirstButton("下次再说", R.color.dialog_text_gary, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    customDialog.dismiss();
                }
            });
            customDialog.setSecondButton("立即设置", R.color.dialog_text_yellow, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpIntent.setClass(OrderSamplePayChooseActivity.this, SetPayPwdActivity.class);
                    startActivity(jumpIntent);
                    customDialog.dismiss();
                }
            });
            return false;
        }
        return true;
    }

    /**
     * Pays from the account balance with the password gathered by the dialog. It needs a stored
     * userId and otherwise shows a login toast without a request. Status 200 refreshes orders and
     * finishes. Other statuses show the server message, and a JSON parse failure shows the
     * result-pending toast instead of a failure.
     */
    private void payByBalance() {
        Map map = new HashMap();
        String userId = SpUtils.get(this, "userId", "").toString();
        if (CommonUtils.isEmptyOrNull(userId)) {
            showLongToast("请先登录");
            return;
        }
        map.put("userId", userId);
        map.put("orderId", orderId);
        // This request names the field "found", while the WeChat and Alipay requests name it
        // "fund".
        map.put("found", fundType);
        map.put("amount", Double.parseDouble(orderAmount));
        // The password is encrypted, prefixed with AppConstants.mobile, then encrypted again.
        // The server must expect exactly this layering, so the order of the steps matters.
        map.put("payPassword", EncryptUtil.encrypt(AppConstants.mobile +  EncryptUtil.encrypt(payPassword)));
        requestTag = ServerUrls.userRechargeRemoteUrl;
        showLoadingDialog();
        apiClient.post("payPlatform.action", map, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onStart() {
                DialogHelper.showLoading(OrderSamplePayChooseActivity.this, "");
            }

            @Override
            public void onComplete() {
                DialogHelper.dismissLoading();
            }

            @Override
            public void onNext(ResponseBody response) {
                DialogHelper.dismissLoading();
                try {
                    String result = new String(response.bytes());
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int status = jsonObject.getInt("status");
                        if (status == 200) {
                            showLongToast("支付成功");
                            Intent intent1 = new Intent("com.broadcast.refreshOrder");
                            sendOrderedBroadcast(intent1, null);
                            finish();
                        } else showLongToast(jsonObject.getString("message"));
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
     * registerApp runs before sendReq on every attempt, so the request is always sent from a
     * registered API instance.
     */
    private void sendWeixinPayRequest() {
        wxApi.registerApp("YOUR_WX_APP_ID");
        wxApi.sendReq(payRequest);
    }

    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            PayResult payResult;
            switch (msg.what) {
                case PAY_RESULT_WHAT:
                    // The raw result string from PayTask is wrapped so that its status can be
                    // read.
                    payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    // The refresh-order broadcast goes out whatever the status, so the order list
                    // updates even after a failed or pending payment.
                    Intent intent1 = new Intent("com.broadcast.refreshOrder");
                    sendOrderedBroadcast(intent1, null);
                    String resultStatus = payResult.getResultStatus();
                    // Status "9000" shows success and finishes, "8000" shows result pending and
                    // keeps the screen, and anything else, including a null status, shows failure.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showShortToast("支付成功");
                        finish();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        showShortToast("支付结果确认中");
                    } else {
                        showShortToast("支付失败");
                    }
                    break;
            }
        }
    };

    /**
     * PayTask.pay blocks while the Alipay flow runs, so it is called on a new thread and its
     * result string goes back to payHandler as a PAY_RESULT_WHAT message.
     */
    private void startAlipayPay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                com.alipay.sdk.app.PayTask alipay = new com.alipay.sdk.app.PayTask(OrderSamplePayChooseActivity.this);
                String result = alipay.pay(orderInfo, true);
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
     * Saves the chosen courier name for the order and, when the reply's "code" is 1, runs the same
     * payment dispatch as the pay button. That includes the WeChat support check, the password
     * check, the balance comparison and the password sheet. It reads "code" rather than the
     * "status" field the payment endpoints use, and a JSON error here is only logged, with no
     * toast.
     */
    private void submitOrderExpress() {
        Map<String, String> map = new HashMap<>();
        map.put("expressName", expressName);
        map.put("orderId", orderId);
        requestTag = ServerUrls.manOrderApiUrl;
        showLoadingDialog();
        apiClient.post("updateOrderExpressName.do", map, new ResponseSubscriber<ResponseBody>(this) {

            @Override
            public void onStart() {
                DialogHelper.showLoading(OrderSamplePayChooseActivity.this, "");
            }

            @Override
            public void onComplete() {
                DialogHelper.dismissLoading();

            }

            @Override
            public void onNext(ResponseBody response) {
                DialogHelper.dismissLoading();
                try {
                    String result = new String(response.bytes());
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        if (code == 1) {
                            if (zhifubaoCheckbox.isChecked()) {
                                payByAlipay();
                            } else if (weixinCheckbox.isChecked()) {
                                if (!WxHelper.isWxSupported(OrderSamplePayChooseActivity.this, wxApi)) {
                                    showLongToast("未检测到微信客户端，调用失败");
                                    return;
                                }
                                payByWeixin();
                            } else if (balanceCheckbox.isChecked()) {
                                if(!ensurePayPasswordSet())return;
                                // The same double comparison as onClick, so it needs userAccount
                                // to have loaded and orderAmount to be numeric.
                                if (Double.parseDouble(userAccount.getUseBalance()) < Double.parseDouble(orderAmount)) {
                                    final CustomDialog customDialog = new CustomDialog(OrderSamplePayChooseActivity.this);
                                    customDialog.setTitleText("您的余额不足");
                                    customDialog.thirdLayout.setVisibility(View.GONE);
                                    customDialog.setFirstButton("下次再说", R.color.dialog_text_gary, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            customDialog.dismiss();
                                        }
                                    });
                                    customDialog.setSecondButton("前往充值", R.color.dialog_text_yellow, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            customDialog.dismiss();
                                            jumpIntent.setClass(OrderSamplePayChooseActivity.this, RechargeActivity.class);
                                            startActivity(jumpIntent);
                                        }
                                    });
                                    return;
                                }
                                final DialogPasswordView passwordView = new DialogPasswordView(OrderSamplePayChooseActivity.this);
                                passwordView.setMoney("支付金额¥" + orderAmount);
                                final Dialog dialog = new Dialog(OrderSamplePayChooseActivity.this, R.style.my_dialog);
                                dialog.setContentView(passwordView);
                                Window window = dialog.getWindow();
                                window.setGravity(Gravity.BOTTOM);
                                WindowManager.LayoutParams params = window.getAttributes();
                                params.x = 0;
                                params.y = 0;
                                params.width = getResources().getDisplayMetrics().widthPixels;
                                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                params.alpha = 1.0f;
                                window.setAttributes(params);
                                window.setWindowAnimations(R.style.MaterialDialogSheetAnimation);
                                dialog.setCanceledOnTouchOutside(true);
                                dialog.show();
                                passwordView.setOnFinishInput(new ActionCallback() {

                                    @Override
                                    public void run() {
                                        payPassword = passwordView.getStrPassword();
                                        dialog.dismiss();
                                        payByBalance();
                                    }
                                });
                            }
                        } else showLongToast(jsonObject.getString("message"));
                    } catch (JSONException e) {
                        e.printStackTrace();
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

    @Override
    public void onResume() {
        super.onResume();
        // The layout listener is added on each resume, so keyboard tracking starts only once the
        // screen is in the foreground.
        contentPayChoose.addOnLayoutChangeListener(this);
    }

    @Override
    public void initListener() {
        wxApi = WXAPIFactory.createWXAPI(this, null);
        jumpIntent = new Intent();
        payRequest = new PayReq();
        logBuffer = new StringBuffer();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.broadcast.setPwdSuccess");
        intentFilter.addAction("com.broadcast.refreshBalance");
        balanceReceiver = new MyBroadCaseReceiver();
        registerAppReceiver(balanceReceiver, intentFilter);

        loadUserAccount();

        customerServiceTelephoneNumbersTv.setText("客服电话 : " + ServerUrls.serviceHotline);
        customerServiceTelephoneNumbersTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dial intent opens only if some app can handle it, which keeps startActivity
                // from failing on devices without a dialer.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + ServerUrls.serviceHotline));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            }
        });
        orderCategory =  getIntent().getStringExtra("orderCategory");
        orderDetail = (OrderDetail) getIntent().getSerializableExtra("orderDetailModel");
        // Calling equals on the extra means the launching Intent must supply "orderCategory". For
        // category "1" the order values come from the serialized OrderDetail, and for "5" they
        // come from separate string extras. Any other category leaves them unset.
        if(orderCategory.equals("1")){
            chooseLogictics.setVisibility(View.GONE);

            if(orderDetail.getOrderProductVos()!=null){
                // Every product whose recordNo is "1" or "2" overwrites the selection, so the last
                // matching entry in the list is the one used. recordNo must not be null.
                for (int i = 0; i <orderDetail.getOrderProductVos().size() ; i++) {
                    String recordNo = orderDetail.getOrderProductVos().get(i).getRecordNo();
                    if(recordNo.equals("1")){
                        orderProductVo = orderDetail.getOrderProductVos().get(i);
                        sampleOrderVo = orderProductVo.getSampleOrderVo();

                    }else if(recordNo.equals("2")){
                        orderProductVo = orderDetail.getOrderProductVos().get(i);
                        sampleOrderVo = orderProductVo.getSampleOrderVo();
                    }
                }
            }
            // These reads assume the loop found a matching product; with none, sampleOrderVo is
            // still null here.
            orderId=sampleOrderVo.getId();
            orderCode=sampleOrderVo.getCode();
            orderAmount = sampleOrderVo.getTotalAmount();
            buyTime = sampleOrderVo.getCreated();
            goodsCount = sampleOrderVo.getCount();
            unitPrice = sampleOrderVo.getPrice();
        }else if(orderCategory.equals("5")){
            chooseLogictics.setVisibility(View.GONE);
            orderId = getIntent().getStringExtra("sampleOrderId");
            orderCode =  getIntent().getStringExtra("sampleOrderCode");
            orderAmount = getIntent().getStringExtra("totalAmount");
            buyTime = getIntent().getStringExtra("buyTime");
            goodsCount = getIntent().getStringExtra("count");
            unitPrice = getIntent().getStringExtra("unitPrice");

        }


    }
}
