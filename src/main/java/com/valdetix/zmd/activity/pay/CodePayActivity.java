/*
 * Lets a user pay a typed amount to the supplier whose id arrives in the launching intent, using
 * stored balance, WeChat or Alipay. onCreate binds the views, then initListener creates the WeChat
 * API, the shared PayReq and navIntent and starts the supplier and account loads, and initView
 * registers the broadcast receiver. The pay button asks for confirmation, then routes by whichever
 * checkbox is checked to payByPlatform (after a password sheet), payByWeixin or payByAlipay. Each
 * of these posts amount, remark and supplierId, and on status 200 leads to
 * CodePaySuccessPageActivity. Results from the WeChat client and from other screens come back
 * through MyBroadCaseReceiver, which reloads the account or leaves for the success page.
 */
package com.valdetix.zmd.activity.pay;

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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.LoginActivity;
import com.valdetix.zmd.activity.balance.RechargeActivity;
import com.valdetix.zmd.activity.balance.SetPayPwdActivity;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.listener.ActionCallback;
import com.valdetix.zmd.dialog.CustomDialog;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.model.PayResult;
import com.valdetix.zmd.model.balance.UserAccountModel;
import com.valdetix.zmd.model.shopModel.ShopInfoModel;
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

/**
 * BaseActivity must supply apiClient, requestTag and the toast and loading helpers used here, and
 * must be a View.OnClickListener, because initData passes this activity as the click listener for
 * every clickable row.
 */
public class CodePayActivity extends BaseActivity{

    @BindView(R.id.total_money_et)
    EditText totalMoneyEt;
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
     * Stays null until loadUserAccount succeeds. onResume retries while it is null, and both
     * balance checks in onClick compare its usable balance with the amount.
     */
    private UserAccountModel userAccount;
    private IWXAPI wxApi;
    /**
     * Created once in initListener and reused for the success and recharge screens; each use only
     * retargets it with setClass.
     */
    private Intent navIntent;
    /**
     * Registered in initView and unregistered in onDestroy.
     */
    private MyBroadCaseReceiver receiver;
    /**
     * Read from the "supplierId" intent extra (null if the extra is absent) and sent with the
     * supplier lookup and every payment request.
     */
    private String supplierId;
    /**
     * Holds the text of totalMoneyEt exactly as typed, captured on a balance-row or pay click. It
     * is parsed only for checks and comparisons and is sent to the server as the string.
     */
    private String amount;
    /**
     * Filled from the password sheet just before payByPlatform reads it.
     */
    private String payPassword;
    @BindView(R.id.main_page_ll)
    LinearLayout mainPageLl;
    /**
     * Captured from remarkEt only when the pay button is clicked.
     */
    private String remark;
    @BindView(R.id.remark_et)
    EditText remarkEt;
    @BindView(R.id.supplier_name_tv)
    TextView supplierNameTv;
    /**
     * Copied from the loaded account and false until that load succeeds, so ensurePayPasswordSet
     * blocks balance payment while the account is unknown.
     */
    private boolean hasPayPassword;//是否设置了支付密码
    /**
     * Decides what a WeChat success broadcast means: when true the receiver reloads the account
     * instead of opening the success page. The balance branches set it and the other payment
     * choices clear it.
     */
    private boolean payByBalance=false;

    /**
     * Posts the supplier id to getSupplierVoById.action. Only on success is mainPageLl made
     * visible and the supplier name shown. Every outcome dismisses the loading dialog.
     */
    private void loadSupplierInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("id", supplierId);
        // Each request method sets requestTag to its own server URL constant just before posting.
        // This one uses the supplier URL.
        requestTag = ServerUrls.supplierRemoteUrl;
        showLoadingDialog();
        apiClient.post("getSupplierVoById.action", params, new ResultCallback<ShopResponse<ShopInfoModel>>() {
            @Override
            public void onSuccess(ShopResponse<ShopInfoModel> model) {
                DialogHelper.dismissLoading();
                mainPageLl.setVisibility(View.VISIBLE);
                supplierNameTv.setText("支付给: " + model.getData().getName());
            }

            @Override
            public void onError(Throwable e) {
                DialogHelper.dismissLoading();
            }

            @Override
            public void onStart() {
                DialogHelper.showLoading(CodePayActivity.this, "");
            }

            @Override
            public void onComplete() {
                DialogHelper.dismissLoading();
            }
        });
    }

    /**
     * Fetches the account for the stored userId. On success it keeps the model, shows the usable
     * balance, reveals the balance row and caches whether a pay password exists. Errors are
     * ignored, so userAccount stays null and the next onResume tries again.
     */
    private void loadUserAccount() {
        Map<String, Object> params = new HashMap<>();
        String userId = SpUtils.get(this, "userId", "").toString();
        // With no stored user it returns before any request; onCreate has already sent the user to
        // the login screen in that case.
        if (CommonUtils.isEmptyOrNull(userId)) return;
        params.put("userId", userId);
        requestTag = ServerUrls.userAccountRemoteUrl;
        showLoadingDialog();
        apiClient.post("getUserAccountByUserId.action", params, new ResultCallback<ShopResponse<UserAccountModel>>() {
            @Override
            public void onSuccess(final ShopResponse<UserAccountModel> model) {
                userAccount = model.getData();
                useBalanceTv.setText("可用¥" + userAccount.getUseBalance());
                chooseBalanceLl.setVisibility(View.VISIBLE);
                hasPayPassword=userAccount.isIsPassword();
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
     * Asks the server to create a WeChat order, with fund "0" and source "2" fixed. On status 200
     * the order fields are copied into the shared payReq and handed to the WeChat client.
     * Otherwise the server's message is shown, and a malformed body shows a payment-failed toast.
     * The final outcome arrives later as a "com.broadcast.weiXinPay" broadcast.
     */
    private void payByWeixin() {
        Map<String, Object> params = new HashMap<>();
        params.put("fund", "0");
        params.put("userId", SpUtils.get(this, "userId", "").toString());
        params.put("amount", amount);
        params.put("source", "2");
        params.put("supplierId", supplierId);
        params.put("remark", remark);
        requestTag = ServerUrls.userRechargeRemoteUrl;
        showLoadingDialog();
        apiClient.post("payWeixin.action", params, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody body) {
                DialogHelper.dismissLoading();
                try {
                    // The body can be read only once. new String uses the platform default
                    // charset, which is UTF-8 on Android.
                    String result = new String(body.bytes());
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getInt("status") == 200) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            payReq.appId = data.getString("appid");
                            payReq.partnerId = data.getString("partnerid");
                            payReq.prepayId = data.getString("prepayid");
                            // The server sends the package value under the key "package_", which
                            // is mapped onto packageValue.
                            payReq.packageValue = data.getString("package_");
                            payReq.timeStamp = data.getString("timestamp");
                            payReq.sign = data.getString("sign");
                            payReq.nonceStr = data.getString("noncestr");
                            sendWeixinPayRequest();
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
            public void onRequestEnd() {
                DialogHelper.dismissLoading();
            }

            @Override
            public void onRequestStart() {
                DialogHelper.showLoading(CodePayActivity.this, "");
            }

            @Override
            public void onError(Throwable e) {
                DialogHelper.dismissLoading();
            }

        });
    }

    /**
     * Created in initListener and overwritten field by field for each WeChat order, so a new order
     * replaces every signed value of the previous one.
     */
    PayReq payReq;

    /**
     * Registers the app with the WeChat API, then sends the filled request. The pay result does
     * not return here; it comes back through the receiver.
     */
    private void sendWeixinPayRequest() {
        wxApi.registerApp("YOUR_WEIXIN_APP_ID");
        wxApi.sendReq(payReq);
    }

    /**
     * Same parameters as payByWeixin, posted to payAlipay.action. On status 200 the "data" string
     * is the order info passed to the Alipay SDK. Unlike the WeChat path, onNext leaves the
     * loading dialog to onRequestEnd or onError.
     */
    private void payByAlipay() {
        Map<String, Object> params = new HashMap<>();
        params.put("fund", "0");
        params.put("userId", SpUtils.get(this, "userId", "").toString());
        params.put("amount", amount);
        params.put("source", "2");
        params.put("supplierId", supplierId);
        params.put("remark", remark);
        requestTag = ServerUrls.userRechargeRemoteUrl;
        showLoadingDialog();
        apiClient.post("payAlipay.action", params, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody body) {
                try {
                    String result = new String(body.bytes());
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getInt("status") == 200) {
                            startAlipayPay(jsonObject.getString("data"));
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
            public void onRequestEnd() {
                DialogHelper.dismissLoading();
            }

            @Override
            public void onRequestStart() {
                DialogHelper.showLoading(CodePayActivity.this, "");
            }

            @Override
            public void onError(Throwable e) {
                DialogHelper.dismissLoading();
            }

        });
    }

    /**
     * The what code that startAlipayPay's worker thread uses to hand the Alipay result to
     * payHandler.
     */
    private static final int ALIPAY_RESULT_WHAT = 1;

    /**
     * Created with the no-argument constructor while the activity is being built, so it runs on
     * the main thread's looper. That is where the toasts and navigation below must happen.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ALIPAY_RESULT_WHAT: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    Intent refreshOrderIntent = new Intent("com.broadcast.refreshOrder");
                    // Sent before the status check, so order listeners refresh whatever the
                    // outcome.
                    sendOrderedBroadcast(refreshOrderIntent, null);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showShortToast("支付成功");
                        navIntent.setClass(CodePayActivity.this, CodePaySuccessPageActivity.class);
                        startActivity(navIntent);
                        finish();
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表支付结果确认中
                        if (TextUtils.equals(resultStatus, "8000")) {
                            showShortToast("支付结果确认中");
                        } else {
                            showShortToast("支付失败");
                        }
                    }
                    break;
                }
            }
        }
    };

    /**
     * PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread and posts its
     * result string back through payHandler. The true argument asks the SDK to show its own
     * loading indicator.
     */
    private void startAlipayPay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(CodePayActivity.this);
                String result = alipay.pay(orderInfo,
                        true);

                Message msg = new Message();
                msg.what = ALIPAY_RESULT_WHAT;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Called from onCreate after initListener. It sets the title, wires the clicks through
     * initData and registers the receiver for the password, balance and WeChat result actions.
     */
    @Override
    public void initView() {
        initBackButton();
        showMessage("扫码支付");
        initData();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.broadcast.setPwdSuccess");
        filter.addAction("com.broadcast.refreshBalance");
        filter.addAction("com.broadcast.weiXinPay");
        receiver = new MyBroadCaseReceiver();
        // Not exported (before Android 13, senders must hold the app's signature permission), so
        // only broadcasts sent from inside this app reach the receiver. It is unregistered in
        // onDestroy.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED); else registerReceiver(receiver, filter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
    }

    /**
     * All four click targets route to this activity's onClick.
     */
    @Override
    public void initData() {
        chooseWeixinLl.setOnClickListener(this);
        chooseZhifubaoLl.setOnClickListener(this);
        chooseBalanceLl.setOnClickListener(this);
        payTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Selecting balance requires an entered amount and a pay password, then compares the
            // usable balance with the amount as doubles. For example, balance "50.00" and amount
            // "80" give 50.0 < 80.0, so the recharge dialog is prepared and the selection is
            // unchanged. Amount "30" checks balance and unchecks the others.
            case R.id.choose_balance_ll:
                amount = totalMoneyEt.getText().toString();
                if (CommonUtils.isEmptyOrNull(amount)) {
                    showLongToast("请输入价格");
                    return;
                }
                if(!ensurePayPasswordSet()){
                    return;
                }
                if (Double.parseDouble(userAccount.getUseBalance()) < Double.parseDouble(amount)) {
                    payByBalance=true;
                    final CustomDialog balanceDialog = new CustomDialog(this);
                    balanceDialog.setTitleText("您的余额不足");
                    balanceDialog.thirdLayout.setVisibility(View.GONE);
                    balanceDialog.setFirstButton("下次再说", R.color.dialog_text_gary, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            balanceDialog.dismiss();
                        }
                    });
                    balanceDialog.setSecondButton("前往充值", R.color.dialog_text_yellow, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            balanceDialog.dismiss();
                            navIntent.setClass(CodePayActivity.this, RechargeActivity.class);
                            startActivity(navIntent);
                        }
                    });
                    return;
                }
                balanceCheckbox.setChecked(true);
                zhifubaoCheckbox.setChecked(false);
                weixinCheckbox.setChecked(false);
                break;
            case R.id.choose_zhifubao_ll:
                zhifubaoCheckbox.setChecked(true);
                weixinCheckbox.setChecked(false);
                balanceCheckbox.setChecked(false);
                payByBalance=false;
                break;
            case R.id.choose_weixin_ll:
                weixinCheckbox.setChecked(true);
                zhifubaoCheckbox.setChecked(false);
                balanceCheckbox.setChecked(false);
                payByBalance=false;
                break;
            // Clears all three choices. With nothing checked, confirming in the pay dialog matches
            // no branch and sends no request.
            case R.id.choose_lous_ll:
                weixinCheckbox.setChecked(false);
                zhifubaoCheckbox.setChecked(false);
                balanceCheckbox.setChecked(false);
                payByBalance=false;
                break;
            // Reads amount and remark, then rejects an empty amount, and through isZeroAmount both
            // zero and unparseable text. For example, "0.00" and "abc" are refused and "12.5"
            // opens the confirm dialog.
            case R.id.pay_tv:
                amount = totalMoneyEt.getText().toString();
                remark = remarkEt.getText().toString();
                if (CommonUtils.isEmptyOrNull(amount)) {
                    showLongToast("请输入价格");
                } else if (isZeroAmount(amount)) {
                    showLongToast("价格不能为0");
                } else {
                    final CustomDialog customDialog = new CustomDialog(this);
                    customDialog.setTitleText("确认支付?");
                    customDialog.thirdLayout.setVisibility(View.GONE);
                    customDialog.setFirstButton("取消", R.color.dialog_text_gary, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            customDialog.dismiss();
                        }
                    });
                    customDialog.setSecondButton("确认", R.color.dialog_text_yellow, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            customDialog.dismiss();
                            // The password and balance checks are repeated here because the amount
                            // may have changed since the balance row was chosen.
                            if (balanceCheckbox.isChecked()) {//余额
                                payByBalance=true;
                                if(!ensurePayPasswordSet()){
                                    return;
                                }
                                if (Double.parseDouble(userAccount.getUseBalance()) < Double.parseDouble(amount)) {
                                    final CustomDialog dialog = new CustomDialog(CodePayActivity.this);
                                    dialog.setTitleText("您的余额不足");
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
                                            navIntent.setClass(CodePayActivity.this, RechargeActivity.class);
                                            startActivity(navIntent);
                                        }
                                    });
                                } else {
                                    // The password sheet is pinned to the bottom, spans the full
                                    // screen width and closes on an outside touch.
                                    final DialogPasswordView view = new DialogPasswordView(CodePayActivity.this);
                                    view.setMoney("支付金额¥" + amount);
                                    final Dialog passwordDialog = new Dialog(CodePayActivity.this, R.style.my_dialog);
                                    passwordDialog.setContentView(view);
                                    Window window = passwordDialog.getWindow();
                                    window.setGravity(Gravity.BOTTOM);
                                    WindowManager.LayoutParams lp = window.getAttributes();
                                    lp.x = 0;
                                    lp.y = 0;
                                    lp.width = getResources().getDisplayMetrics().widthPixels;
                                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                    lp.alpha = 1f; // 透明度
                                    window.setAttributes(lp);
                                    window.setWindowAnimations(R.style.MaterialDialogSheetAnimation);
                                    passwordDialog.setCanceledOnTouchOutside(true);
                                    passwordDialog.show();
                                    // Runs when DialogPasswordView reports that input is complete.
                                    // It keeps the entered password, closes the sheet and posts
                                    // the balance payment.
                                    view.setOnFinishInput(new ActionCallback() {
                                        @Override
                                        public void run() {
                                            payPassword = view.getStrPassword();
                                            passwordDialog.dismiss();
                                            payByPlatform();
                                        }
                                    });
                                }
                            } else if (weixinCheckbox.isChecked()) {//微信
                                payByBalance=false;
                                // Checked before any order is requested, so no WeChat order is
                                // created when the client is unsupported.
                                boolean installed = WxHelper.isWxSupported(CodePayActivity.this, wxApi);
                                if (!installed) {
                                    showLongToast("未检测到微信客户端，调用失败");
                                    return;
                                }
                                payByWeixin();
                            } else if (zhifubaoCheckbox.isChecked()) {//支付宝
                                payByBalance=false;
                                payByAlipay();
                            }
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns true for zero and also for text that does not parse, so both are rejected. For
     * example, "0" and "1e" give true, and "0.5" or "-5" give false.
     */
    private static boolean isZeroAmount(String amount) {
        try {
            return Double.parseDouble(amount) == 0;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    /**
     * Returns true when the account has a pay password. Otherwise it prepares a dialog that offers
     * SetPayPwdActivity and returns false. Once the password is set, the "setPwdSuccess" broadcast
     * reloads the account and refreshes hasPayPassword.
     */
    private boolean ensurePayPasswordSet() {
        if (!hasPayPassword) {
            final CustomDialog dialog = new CustomDialog(this);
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
                    Intent intent = new Intent(CodePayActivity.this, SetPayPwdActivity.class);
                    startActivity(intent);
                    dialog.dismiss();
                }
            });
            return false;
        }
        return true;
    }

    /**
     * Pays from the stored balance with the password from the sheet, and returns early with no
     * stored user. On status 200 it shows success and replaces this screen with the success page;
     * otherwise it shows the server's message.
     */
    private void payByPlatform() {
        Map<String, Object> params = new HashMap<>();
        String userId = SpUtils.get(this, "userId", "").toString();
        if (CommonUtils.isEmptyOrNull(userId)) return;
        params.put("userId", userId);
        params.put("found","0");
        params.put("amount", amount);
        // The raw password is encrypted, prefixed with AppConstants.mobile and encrypted
        // again. Only that result is sent.
        params.put("payPassword", EncryptUtil.encrypt(AppConstants.mobile + EncryptUtil.encrypt(payPassword)));
        params.put("source", "2");
        params.put("supplierId", supplierId);
        params.put("remark", remark);
        requestTag = ServerUrls.userRechargeRemoteUrl;
        showLoadingDialog();
        apiClient.post("payPlatform.action", params, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody body) {
                DialogHelper.dismissLoading();
                try {
                    String result = new String(body.bytes());
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getInt("status") == 200) {
                            showLongToast("支付成功");
                            navIntent.setClass(CodePayActivity.this, CodePaySuccessPageActivity.class);
                            startActivity(navIntent);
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
            public void onRequestStart() {
                DialogHelper.showLoading(CodePayActivity.this, "");
            }

            @Override
            public void onError(Throwable e) {
                DialogHelper.dismissLoading();
            }

        });
    }


    /**
     * Views must be bound before initListener and initView touch them. The login redirect does not
     * finish this screen, so it stays beneath the login screen, and onResume loads the account on
     * return.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_pay);
        ButterKnife.bind(this);
        initListener();
        initView();
        String userId = SpUtils.get(this, "userId", "").toString();
        if (CommonUtils.isEmptyOrNull(userId)) {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
        }
    }

    /**
     * The null check covers a destroy that happens before initView has registered the receiver.
     */
    @Override
    protected void onDestroy() {
        if (receiver != null)
            unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * Retries the account load only while no account is held, for example after returning from
     * login or after an earlier request failed.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(userAccount==null){
            loadUserAccount();
        }
    }

    /**
     * Creates the WeChat API, the PayReq and the shared navigation intent, and reads supplierId.
     * It must run before initView, and it starts the supplier and account loads.
     */
    @Override
    public void initListener() {
        wxApi = WXAPIFactory.createWXAPI(this, null);
        payReq = new PayReq();
        navIntent = new Intent();
        supplierId = getIntent().getStringExtra("supplierId");
        loadSupplierInfo();
        loadUserAccount();
    }

    /**
     * Inner receiver, so it can call the activity's toasts, loads and navigation directly. It is
     * registered not exported, so only this app's broadcasts reach it.
     */
    public class MyBroadCaseReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.broadcast.weiXinPay")) {
                String payCode = intent.getStringExtra("payCode");
                // "-2" and "-1" both show a failure toast, and "0" is treated as success. Any
                // other code is ignored.
                switch (payCode) {
                    case "-2":
                        showLongToast("支付失败");
                        break;
                    case "-1"://微信支付失败
                        showLongToast("支付失败");
                        break;
                    case "0"://微信支付成功
                        if(payByBalance) {
                            loadUserAccount();
                        }else {
                            // The received broadcast intent itself is retargeted to the success
                            // page, so its extras such as payCode go along with it.
                            intent.setClass(CodePayActivity.this,CodePaySuccessPageActivity.class);
                            startActivity(intent);
                            finish();
                        }
                        break;
                    default:
                        break;
                }
            } else if (action.equals("com.broadcast.refreshBalance")||action.equals("com.broadcast.setPwdSuccess")) {
                loadUserAccount();
            }
        }

    }

}
