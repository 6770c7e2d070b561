/*
 * Lets the user pick a delivery method and a payment channel for one order, then runs that
 * payment. onCreate binds the views, registers broadcast receivers, loads the account balance and
 * fills in the order summary. Pressing pay_tv checks the express choice. For orderCategory "3" or
 * "4" it first posts the express name to the server, and for "4" with a ratio it first posts the
 * earnest update, before the channel is chosen. Alipay runs PayTask on a worker thread and reports
 * back through mHandler, and WeChat sends the shared PayReq to the WeChat app and gets its result
 * back as a broadcast. Balance payment asks for a password in a bottom sheet and posts
 * payPlatform.action, and every path that succeeds broadcasts an order refresh and finishes.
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
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.balance.RechargeActivity;
import com.valdetix.zmd.activity.balance.SetPayPwdActivity;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.commInterface.OnPasswordInputFinish;
import com.valdetix.zmd.dialog.CustomDialog;
import com.valdetix.zmd.dialog.LoadingDialog;
import com.valdetix.zmd.model.OrderDetail;
import com.valdetix.zmd.model.PayResult;
import com.valdetix.zmd.model.UpdateOrderEarnestModel;
import com.valdetix.zmd.model.balance.UserAccountModel;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.util.Config;
import com.valdetix.zmd.util.Constant;
import com.valdetix.zmd.util.LogUtil;
import com.valdetix.zmd.util.EncryptUtil;
import com.valdetix.zmd.util.SpUtils;
import com.valdetix.zmd.widget.DialogPasswordView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付方式选择页面
 */

public class PayChooseActivity extends BaseActivity implements View.OnLayoutChangeListener {
    /**
     * Message code that marks an Alipay result. The worker thread in sendZhifubaoPayReq posts with
     * what set to this value, and mHandler switches on it.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * These view fields are filled by ButterKnife.bind in onCreate, so no method may touch them
     * before setContentView and bind have run.
     */
    @BindView(R.id.order_id_tv)
    TextView orderIdTv;
    @BindView(R.id.total_amount_tv)
    TextView totalAmountTv;
    @BindView(R.id.pay_name_tv)
    TextView payNameTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.unit_price_tv)
    TextView unitPriceTv;
    @BindView(R.id.choose_logictics)
    LinearLayout chooseLogictics;
    @BindView(R.id.transport_tv)
    TextView transportTv;
    @BindView(R.id.transport_ll)
    LinearLayout transportLl;
    /**
     * The default-express and other-express boxes work as a pair. initView and both toggle cases
     * in onClick always set them to opposite states.
     */
    @BindView(R.id.midou_checkbox)
    CheckBox midouCheckbox;
    @BindView(R.id.other_checkbox)
    CheckBox otherCheckbox;
    /**
     * Holds a typed express name. It is read again when pay is pressed, so text typed after
     * toggling still counts.
     */
    @BindView(R.id.other_et)
    EditText otherEt;
    @BindView(R.id.choose_logictics_modular_ll)
    LinearLayout chooseLogicticsModularLl;
    /**
     * The three payment-channel boxes. Each choose_*_ll click checks one box and clears the other
     * two, so at most one is checked. Every payment branch tests them in the order Alipay, WeChat,
     * balance.
     */
    @BindView(R.id.weixin_checkbox)
    CheckBox weixinCheckbox;
    @BindView(R.id.zhifubao_checkbox)
    CheckBox zhifubaoCheckbox;
    @BindView(R.id.use_balance_tv)
    TextView useBalanceTv;
    @BindView(R.id.balance_checkbox)
    CheckBox balanceCheckbox;
    @BindView(R.id.pay_tv)
    TextView payTv;
    @BindView(R.id.choose_weixin_ll)
    LinearLayout chooseWeixinLl;
    @BindView(R.id.choose_zhifubao_ll)
    LinearLayout chooseZhifubaoLl;
    @BindView(R.id.choose_balance_ll)
    LinearLayout chooseBalanceLl;
    @BindView(R.id.customer_service_telephone_numbers_tv)
    TextView customerServiceTelephoneNumbersTv;
    @BindView(R.id.choose_other_ll)
    LinearLayout chooseOtherLl;
    @BindView(R.id.choose_midou_ll)
    LinearLayout chooseMidouLl;
    @BindView(R.id.other_input_ll)
    LinearLayout otherInputLl;
    @BindView(R.id.content_pay_choose)
    LinearLayout contentPayChoose;
    @BindView(R.id.textView8)
    TextView textView8;

    /**
     * Set only by a successful getUserAccountByUserId reply. The balance-payment checks read
     * getUseBalance from it, so the balance path depends on that reply having arrived.
     */
    private UserAccountModel userAccountModel;
    private String orderId = "";// 订单Id
    private String orderNo = "";// 主订单编号
    private String subOrderNo = "";// 子订单编号
    /**
     * Kept as a string and parsed with Double.parseDouble for the balance comparison and for the
     * amount sent in every payment request. updateOrderEarnest replaces it with the first-payment
     * amount.
     */
    private String totalAmount = "";// 总价
    /**
     * Starts at the default express name. initView uses it to pick the checkbox, and pay_tv sets
     * it again from the boxes and the text field before the server update.
     */
    private String expressName = "米斗物流";// 物流方式
    /**
     * Created in initData and filled field by field from the payWeixin.action reply.
     * sendWeixinPayReq then sends it, so it must be filled before that call.
     */
    PayReq req;
    /**
     * Built when the activity object is constructed and used only by sendWeixinPayReq.
     * isWXAppInstalledAndSupported makes its own instance.
     */
    final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
    StringBuffer sb;
    private String orderType = "1";
    /**
     * Sent as "fund" in the Alipay and WeChat requests and as "found" in the balance request.
     * initView sets it to 0.
     */
    private int found;//资金类型
    private Intent intent;
    /**
     * Copied from the account model. isSetPaw reads it, and it stays false until the account reply
     * arrives, so an early balance payment shows the set-password dialog.
     */
    private boolean isPassword;
    /**
     * Filled by the password sheet's finish callback just before payPlatform, which encrypts it
     * for the request.
     */
    private String payPassword;//支付密码
    private String buyTime = "";//下单时间
    private String count;//数量
    private String unitPrice;//单价
    private Gson gson;
    /**
     * Read from the launching intent. "3" and "4" send the order update to the server before the
     * payment channel is chosen, and any other value goes straight to the channel.
     */
    private String orderCategory = "";//订单类型
    /**
     * Only used for orderCategory "4". When it is not empty, updateOrderEarnest runs and
     * recomputes totalAmount before payment.
     */
    private String ratio;//首付比例
    private OrderDetail orderDetailModel;
    private OrderDetail.OrderProductVosBean productVosBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because bind looks up the annotated view
        // ids in the current content view.
        setContentView(R.layout.activity_pay_choose);
        ButterKnife.bind(this);
        // requestTag is reassigned by each network method before it posts, so it always reflects
        // the latest request started.
        requestTag = Config.PAY;
        showLoadingDialog();
        setOnClickListener();
        // initData runs before initView. It creates the shared intent, the PayReq and Gson, starts
        // the balance request and reads the intent extras.
        initData();
        initView();
        // This receiver only handles the WeChat result action. It is a separate instance from the
        // one initData registers for the balance and password actions.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.broadcast.weiXinPay");
        MyBroadCaseReceiver recriver = new MyBroadCaseReceiver();
        // Not exported (before Android 13, senders must hold the app's signature permission), so
        // only this app's broadcasts reach the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) registerReceiver(recriver, filter, Context.RECEIVER_NOT_EXPORTED); else registerReceiver(recriver, filter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
    }

    @Override
    public void initView() {
        initBackView();
        initTitleView("支付订单");
        // Chooses the initial express checkbox. With the default expressName the default box is
        // checked and the other-express input row keeps its layout visibility.
        if (expressName.equals("米斗物流")) {
            midouCheckbox.setChecked(true);
            otherCheckbox.setChecked(false);
        } else {
            midouCheckbox.setChecked(false);
            otherCheckbox.setChecked(true);
            otherEt.setText(expressName);
            otherInputLl.setVisibility(View.VISIBLE);
        }
        // Shows the sub-order number and not orderId or orderNo.
        orderIdTv.setText(subOrderNo);
        totalAmountTv.setText("￥" + totalAmount);
        // An empty total shows ￥0.00 instead of a bare currency sign.
        if (totalAmount.length() == 0) {
            totalAmountTv.setText("￥0.00");
        }
        timeTv.setText(buyTime);
        found = 0;
        payNameTv.setText("订单金额");
        unitPriceTv.setVisibility(View.VISIBLE);
        // Formats the price line as "(￥unitPrice*count)". For example, unitPrice "12.50" and count
        // "3" give "(￥12.50*3)".
        unitPriceTv.setText("(￥" + unitPrice + "*" + count + ")");
    }

    @Override
    public void initData() {
        // This intent object is shared by the insufficient-balance and set-password dialogs. Each
        // one calls setClass on it before startActivity.
        intent = new Intent();
        req = new PayReq();
        sb = new StringBuffer();
        gson = new Gson();
        // When either action arrives, the receiver fetches the account again, so the shown balance
        // and isPassword follow changes made in the recharge or set-password screens.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.broadcast.setPwdSuccess");
        filter.addAction("com.broadcast.refreshBalance");
        MyBroadCaseReceiver recriver = new MyBroadCaseReceiver();
        registerReceiver(recriver, filter);
        getUserAccountByUserId();
        // The customer-service line opens the dialer with the number filled in, so no call
        // permission is needed.
        customerServiceTelephoneNumbersTv.setText("客服电话 : " + Config.SERVICE_PHONE);
        customerServiceTelephoneNumbersTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Config.SERVICE_PHONE));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // resolveActivity returns null on devices with no dialer. The check skips
                // startActivity there, which would otherwise throw ActivityNotFoundException.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            }
        });
        orderCategory = getIntent().getStringExtra("orderCategory");
        // Read as Serializable from the same extras that supply orderCategory and ratio.
        orderDetailModel = (OrderDetail) getIntent().getSerializableExtra("orderDetailModel");
        ratio = getIntent().getStringExtra("ratio");
    }

    @Override
    public void setOnClickListener() {
        // All six rows and the pay button send their clicks to this activity's onClick, which
        // switches on the view id.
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
            case R.id.pay_tv:
                // The express choice is checked first for every category. If the other-express box
                // is checked and its text is empty, a toast is shown and nothing is sent.
                if (midouCheckbox.isChecked()) {
                    expressName = "米斗物流";
                } else {
                    // 选择其他物流方式
                    expressName = otherEt.getText().toString();
                    if (CommonUtils.isEmptyOrNull(expressName)) {
                        showLongToast("请选择或输入物流信息");
                        return;
                    }
                }

                // For categories "3" and "4", a chosen balance payment is checked here, before any
                // order update is posted. updateOrderExpressName later picks the channel inside
                // its success callback.
                if (orderCategory.equals("3") || orderCategory.equals("4")) {
                    if (balanceCheckbox.isChecked()) {
                        // isSetPaw shows its own dialog when no payment password exists. Returning
                        // here keeps the pay flow from going on without one.
                        if (!isSetPaw()) {
                            return;
                        }
                        // Compares the balance with the total as doubles. For example, a balance
                        // of "50.00" and a total of "80.00" give 50.0 < 80.0, so the recharge
                        // dialog is shown and nothing is posted.
                        if (Double.parseDouble(userAccountModel.getUseBalance()) < Double.parseDouble(totalAmount)) {
                            final CustomDialog dialog = new CustomDialog(this);
                            dialog.setTitle("您的余额不足");
                            // Hiding the third layout leaves the dialog with only the "later" and
                            // "recharge" buttons.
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
                                    intent.setClass(PayChooseActivity.this, RechargeActivity.class);
                                    startActivity(intent);
                                }
                            });
                            return;
                        }
                    }
                    // Category "4" with a ratio goes through updateOrderEarnest, which sets
                    // totalAmount to the first payment and then calls updateOrderExpressName.
                    // Without a ratio, the express update runs at once.
                    if (orderCategory.equals("4")) {
                        if (!CommonUtils.isEmptyOrNull(ratio)) {
                            updateOrderEarnest();
                        } else {
                            updateOrderExpressName();
                        }
                    } else {
                        updateOrderExpressName();
                    }
                } else {
                    // Other categories choose the channel at once, in the order Alipay, WeChat,
                    // balance. If no box is checked, nothing happens.
                    if (zhifubaoCheckbox.isChecked()) {
                        getZhifubaoPayInfo();
                        // 获取支付宝的加密支付参数

                    } else if (weixinCheckbox.isChecked()) {
                        // Checking for the WeChat client before asking the server for pay
                        // parameters means no payWeixin.action request is made when the app cannot
                        // handle it.
                        if (!isWXAppInstalledAndSupported()) {
                            showLongToast("未检测到微信客户端，调用失败");
                            return;
                        }
                        getWeiXinPayInfo();

                    } else if (balanceCheckbox.isChecked()) {
                        if (!isSetPaw()) {
                            return;
                        }
                        // The same balance check as above. When the balance is enough, the code
                        // builds the password sheet instead of the recharge dialog.
                        if (Double.parseDouble(userAccountModel.getUseBalance()) < Double.parseDouble(totalAmount)) {
                            final CustomDialog dialog = new CustomDialog(this);
                            dialog.setTitle("您的余额不足");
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
                                    intent.setClass(PayChooseActivity.this, RechargeActivity.class);
                                    startActivity(intent);
                                }
                            });
                            return;
                        } else {
                            final DialogPasswordView dialogPasswordView = new DialogPasswordView(
                                    this);
                            dialogPasswordView
                                    .setMoney("支付金额￥" + totalAmount);
                            // Builds a bottom sheet. It sits at the bottom with zero offsets,
                            // takes the full screen width in pixels, wraps its height and is fully
                            // opaque.
                            final Dialog dialog = new Dialog(this,
                                    R.style.my_dialog);
                            dialog.setContentView(dialogPasswordView);
                            Window mWindow = dialog.getWindow();
                            mWindow.setGravity(Gravity.BOTTOM);
                            WindowManager.LayoutParams params = mWindow
                                    .getAttributes();
                            params.x = 0;
                            params.y = 0;
                            params.width = getResources().getDisplayMetrics().widthPixels;
                            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                            params.alpha = 1f;
                            mWindow.setAttributes(params);
                            mWindow.setWindowAnimations(R.style.MaterialDialogSheetAnimation);
                            // Tapping outside closes the sheet without a callback, so no payment
                            // is posted in that case.
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.show();
                            // The finish listener is attached after show. When input is complete
                            // it stores the password, closes the sheet and then calls payPlatform.
                            dialogPasswordView
                                    .setOnFinishInput(new OnPasswordInputFinish() {
                                        @Override
                                        public void inputFinish() {
                                            payPassword = dialogPasswordView
                                                    .getStrPassword();
                                            dialog.dismiss();
                                            payPlatform();
                                        }
                                    });
                        }
                    }
                }
                break;
            // Each channel row checks its own box and clears the other two, so tapping a row that
            // is already chosen leaves it chosen.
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
            case R.id.choose_balance_ll:
                balanceCheckbox.setChecked(true);
                zhifubaoCheckbox.setChecked(false);
                weixinCheckbox.setChecked(false);

                break;
            // The express rows toggle instead of selecting. Tapping the other-express row while it
            // is already chosen switches back to the default express, and the same goes for the
            // default-express row.
            case R.id.choose_other_ll:
                if (midouCheckbox.isChecked()) {
                    midouCheckbox.setChecked(false);
                    otherCheckbox.setChecked(true);
                    otherInputLl.setVisibility(View.VISIBLE);
                    // Copies whatever text is in the field at toggle time. pay_tv reads the field
                    // again, so this value can be out of date by the time pay is pressed.
                    expressName = otherEt.getText().toString();
                } else {
                    midouCheckbox.setChecked(true);
                    otherCheckbox.setChecked(false);
                    otherInputLl.setVisibility(View.GONE);
                    expressName = "米斗物流";
                }
                break;
            case R.id.choose_midou_ll:
                if (otherCheckbox.isChecked()) {
                    midouCheckbox.setChecked(true);
                    otherCheckbox.setChecked(false);
                    otherInputLl.setVisibility(View.GONE);
                    expressName = "米斗物流";
                } else {
                    midouCheckbox.setChecked(false);
                    otherCheckbox.setChecked(true);
                    otherInputLl.setVisibility(View.VISIBLE);
                    expressName = otherEt.getText().toString();
                }
                break;
        }
    }

    /**
     * Posts ratio and orderId to updateOrderEarnest.do. On success, the first-payment amount from
     * the reply replaces both the shown and the stored total, and then the express update goes on.
     */
    private void updateOrderEarnest() {
        Map<String, String> parameters = new HashMap<>();
        LogUtil.E("ratio=" + ratio);
        parameters.put("ratio", ratio);
        parameters.put("orderId", orderId);
        // Set before posting, the same way the other request methods set requestTag.
        requestTag = Config.NEW_ORDER_URL;
        showLoadingDialog();
        apiClient.post("updateOrderEarnest.do", parameters, new ResultCallback<ShopResponse<UpdateOrderEarnestModel>>() {
            @Override
            public void onStart() {
                LoadingDialog.showLoadingDialog(PayChooseActivity.this, "");
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSuccee(ShopResponse<UpdateOrderEarnestModel> response) {
                totalAmountTv.setText("￥" + response.getData().getFirstMoney());
                // totalAmount becomes the server's first-payment string. All later amount
                // parameters and the balance comparison use this value.
                totalAmount = response.getData().getFirstMoney();
                updateOrderExpressName();
            }
        });
    }

    /**
     * 支付宝支付业务
     */
    private void sendZhifubaoPayReq(final String payInfo) {
        // PayTask.pay blocks until the Alipay flow ends, so it runs on its own thread. The result
        // string goes back in a Message, so mHandler can update the UI on the main thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(PayChooseActivity.this);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(payInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    /**
     * 微信支付业务
     */
    private void sendWeixinPayReq() {
        // Registers the app id and then sends req, which getWeiXinPayInfo has just filled. The
        // outcome comes back later as the com.broadcast.weiXinPay broadcast.
        msgApi.registerApp("YOUR_WX_APP_ID");
        msgApi.sendReq(req);
    }

    /**
     * 支付宝注册支付参数获取
     */
    private void getZhifubaoPayInfo() {
        // orderType is sent as the fixed string "2", and the amount as a parsed double. userId
        // goes in as a string here, while getUserAccountByUserId and payPlatform send it as an
        // Integer.
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("orderId", orderId);
        parameters.put("fund", found);
        parameters.put("orderType", "2");
        parameters.put("userId", SpUtils.get(this, "userId", "").toString());
        parameters.put("amount", Double.parseDouble(totalAmount));
        LogUtil.E("totalAmount=" + totalAmount);
        LogUtil.D("type=" + orderType);
        LogUtil.D("type=" + orderId);
        requestTag = Config.RECHARGE;
        showLoadingDialog();
        // The raw body is read as a JSON string. A status of 200 means "data" holds the Alipay
        // order string passed to sendZhifubaoPayReq. Any other status shows the server message,
        // and a JSON error shows a payment-failed toast.
        apiClient.post("payAlipay.action", parameters, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onStart() {
                LoadingDialog.showLoadingDialog(PayChooseActivity.this, "");
            }

            @Override
            public void onCompleted() {
                LoadingDialog.dismissDialog();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String jstr = new String(responseBody.bytes());
                    Log.e("debug", "支付宝支付数据===" + jstr);
                    try {
                        final JSONObject obj = new JSONObject(jstr);
                        if (obj.getInt("status") == 200) {
                            sendZhifubaoPayReq(obj.getString("data"));
                        } else {
                            showLongToast(obj.getString("message"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        showLongToast("支付失败");
                    }
                } catch (IOException e) {
                    // A failed body read is only logged, so the user sees no message in that case.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                LoadingDialog.dismissDialog();
            }
        });

    }

    /**
     * 所有当前账户信息接口
     */
    private void getUserAccountByUserId() {
        // An empty stored userId shows a login prompt and sends nothing. Otherwise the id is
        // parsed to an int for the request.
        if (CommonUtils.isEmptyOrNull(SpUtils.get(this, "userId", "").toString())) {
            showLongToast("请先登录");
        } else {
            LogUtil.E("userId=" + SpUtils.get(this, "userId", "").toString());
            Map<String, Object> parameters = new HashMap<>();
            parameters.put("userId", Integer.parseInt(SpUtils.get(this, "userId", "").toString()));
            requestTag = Config.BALANCE;
            showLoadingDialog();
            apiClient.post("getUserAccountByUserId.action", parameters, new ResultCallback<ShopResponse<UserAccountModel>>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    LogUtil.E("getUserAccountByUserIdError=" + e.getMessage());


                }

                @Override
                public void onSuccee(ShopResponse<UserAccountModel> response) {
                    LogUtil.E("getUserAccountByUserId=" + response.toString());
                    // Saves the account so that later balance checks and isPassword can use it,
                    // shows the usable balance, and makes the balance-payment row visible once
                    // this data exists.
                    userAccountModel = response.getData();
                    useBalanceTv.setText("可用￥" + userAccountModel.getUseBalance());
                    chooseBalanceLl.setVisibility(View.VISIBLE);
                    isPassword = userAccountModel.isIsPassword();
                }
            });
        }
    }

    /**
     * 支付之前把物流方式改成已选择的
     */
    private void updateOrderExpressName() {
        // Posts the chosen expressName and orderId. This endpoint reports success as code == 1,
        // while the payment endpoints use status == 200.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("expressName", expressName);
        parameters.put("orderId", orderId);
        requestTag = Config.NEW_ORDER_URL;
        showLoadingDialog();
        apiClient.post("updateOrderExpressName.do", parameters, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onStart() {
                LoadingDialog.showLoadingDialog(PayChooseActivity.this, "");

            }

            @Override
            public void onCompleted() {
                LoadingDialog.dismissDialog();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                LoadingDialog.dismissDialog();
                try {
                    String jstr = new String(responseBody.bytes());
                    Log.e("debug", "info===" + jstr);
                    try {
                        JSONObject obj = new JSONObject(jstr);
                        // On success, this repeats the channel choice from onClick, in the same
                        // Alipay, WeChat, balance order. PayChooseActivity.this is used because
                        // this code runs inside the subscriber.
                        if (obj.getInt("code") == 1) {
                            if (zhifubaoCheckbox.isChecked()) {
                                getZhifubaoPayInfo();
                                // 获取支付宝的加密支付参数

                            } else if (weixinCheckbox.isChecked()) {
                                if (!isWXAppInstalledAndSupported()) {
                                    showLongToast("未检测到微信客户端，调用失败");
                                    return;
                                }
                                getWeiXinPayInfo();

                            } else if (balanceCheckbox.isChecked()) {
                                if (!isSetPaw()) {
                                    return;
                                }
                                // Runs the same balance check against totalAmount, which
                                // updateOrderEarnest may have changed to the first payment.
                                if (Double.parseDouble(userAccountModel.getUseBalance()) < Double.parseDouble(totalAmount)) {
                                    final CustomDialog dialog = new CustomDialog(PayChooseActivity.this);
                                    dialog.setTitle("您的余额不足");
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
                                            intent.setClass(PayChooseActivity.this, RechargeActivity.class);
                                            startActivity(intent);
                                        }
                                    });
                                } else {
                                    // Builds the same bottom-sheet password dialog as onClick, and
                                    // on completion it stores the password and calls payPlatform.
                                    final DialogPasswordView dialogPasswordView = new DialogPasswordView(
                                            PayChooseActivity.this);
                                    dialogPasswordView
                                            .setMoney("支付金额￥" + totalAmount);
                                    final Dialog dialog = new Dialog(PayChooseActivity.this,
                                            R.style.my_dialog);
                                    dialog.setContentView(dialogPasswordView);
                                    Window mWindow = dialog.getWindow();
                                    mWindow.setGravity(Gravity.BOTTOM);
                                    WindowManager.LayoutParams params = mWindow
                                            .getAttributes();
                                    params.x = 0;
                                    params.y = 0;
                                    params.width = getResources().getDisplayMetrics().widthPixels;
                                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                                    params.alpha = 1f;
                                    mWindow.setAttributes(params);
                                    mWindow.setWindowAnimations(R.style.MaterialDialogSheetAnimation);
                                    dialog.setCanceledOnTouchOutside(true);
                                    dialog.show();
                                    dialogPasswordView
                                            .setOnFinishInput(new OnPasswordInputFinish() {
                                                @Override
                                                public void inputFinish() {
                                                    payPassword = dialogPasswordView
                                                            .getStrPassword();
                                                    dialog.dismiss();
                                                    payPlatform();
                                                }
                                            });
                                }
                            }
                        } else {
                            // Any code other than 1 stops the flow and shows the server's message.
                            // No payment request is made.
                            showLongToast(obj.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                LoadingDialog.dismissDialog();
            }
        });
    }

    /**
     * 余额支付，后台
     */
    private void payPlatform() {
        // Sends the balance payment. An empty stored userId shows a login prompt and nothing is
        // posted.
        Map<String, Object> parameters = new HashMap<>();
        if (CommonUtils.isEmptyOrNull(SpUtils.get(this, "userId", "").toString())) {
            showLongToast("请先登录");
        } else {
            parameters.put("userId", Integer.parseInt(SpUtils.get(this, "userId", "").toString()));
            parameters.put("orderId", orderId);
            parameters.put("found", found);
            parameters.put("orderType", "2");
            parameters.put("amount", Double.parseDouble(totalAmount));
            // The raw password is never put in the request. It is encrypted once, Constant.MOBILE
            // is put in front, and the result is encrypted again.
            parameters.put("payPassword", EncryptUtil.encrypt(Constant.MOBILE + EncryptUtil.encrypt(payPassword)));
            LogUtil.E("userId=" + Integer.parseInt(SpUtils.get(this, "userId", "").toString()));
            LogUtil.E("found=" + found);
            LogUtil.E("amount=" + Double.parseDouble(totalAmount));
            requestTag = Config.RECHARGE;
            showLoadingDialog();
            apiClient.post("payPlatform.action", parameters, new ResponseSubscriber<ResponseBody>(this) {
                @Override
                public void onStart() {
                    LoadingDialog.showLoadingDialog(PayChooseActivity.this, "");
                }

                @Override
                public void onCompleted() {
                    LoadingDialog.dismissDialog();
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    LoadingDialog.dismissDialog();
                    try {
                        String jstr = new String(responseBody.bytes());
                        Log.e("debug", "余额支付数据===" + jstr);
                        try {
                            final JSONObject obj = new JSONObject(jstr);
                            Log.e("debug", "余额支付数据Obj===" + obj.toString());
                            // Status 200 means the balance payment went through. The code then
                            // shows a success toast, tells order lists to refresh and closes this
                            // screen.
                            if (obj.getInt("status") == 200) {
                                showLongToast("支付成功");


                                // 支付成功了刷新订单列表
                                Intent intent = new Intent("com.broadcast.refreshOrder");
                                // The refresh broadcast is sent with no receiver permission, so
                                // any registered receiver for that action gets it.
                                sendOrderedBroadcast(intent, null);
                                finish();
                            } else {
                                showLongToast(obj.getString("message"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // An unreadable reply shows the pending-confirmation text instead of a
                            // failure, and the screen stays open.
                            showLongToast("支付结果确认中");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    LoadingDialog.dismissDialog();
                }
            });
        }
    }

    /**
     * 微信注册支付参数获取
     */
    private void getWeiXinPayInfo() {
        // Uses the same parameters as the Alipay request, with a fixed orderType of "2" and the
        // amount parsed to a double.
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("orderId", orderId);
        parameters.put("fund", found);
        parameters.put("orderType", "2");
        parameters.put("userId", SpUtils.get(this, "userId", "").toString());
        parameters.put("amount", Double.parseDouble(totalAmount));
        requestTag = Config.RECHARGE;
        showLoadingDialog();
        apiClient.post("payWeixin.action", parameters, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onStart() {
                LoadingDialog.showLoadingDialog(PayChooseActivity.this, "");
            }

            @Override
            public void onCompleted() {
                LoadingDialog.dismissDialog();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                LoadingDialog.dismissDialog();
                try {
                    String jstr = new String(responseBody.bytes());
                    Log.e("debug", "微信支付数据===" + jstr);
                    try {
                        final JSONObject obj = new JSONObject(jstr);
                        // On status 200, the "data" object's fields are copied into the shared
                        // req. Its keys are appid, partnerid, prepayid, package_, timestamp, sign
                        // and noncestr, and the package value is read from the key with the
                        // trailing underscore.
                        if (obj.getInt("status") == 200) {
                            JSONObject data = obj.getJSONObject("data");
                            req.appId = data.getString("appid");
                            req.partnerId = data.getString("partnerid");
                            req.prepayId = data.getString("prepayid");
                            req.packageValue = data.getString("package_");
                            req.timeStamp = data.getString("timestamp");
                            req.sign = data.getString("sign");
                            req.nonceStr = data.getString("noncestr");
                            Log.e("debug", "payReq=" + req.toString());
                            sendWeixinPayReq();
                        } else {
                            showLongToast(obj.getString("message"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A reply missing any of the expected keys throws JSONException, so the
                        // request is not sent and a payment-failed toast is shown.
                        showLongToast("支付失败");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                LoadingDialog.dismissDialog();
            }
        });

    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity,
     * which is the main thread. Messages from the Alipay worker thread are therefore handled where
     * UI calls are allowed.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult splits the raw string returned by PayTask, and getResultStatus
                    // returns the status compared below.
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    payResult.getResult();
                    // 刷新订单列表
                    Intent intent = new Intent("com.broadcast.refreshOrder");
                    // The order-refresh broadcast is sent before the status is checked, so order
                    // lists refresh after success, pending and failure alike.
                    sendOrderedBroadcast(intent, null);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(PayChooseActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // Only status 9000 closes the screen. With 8000 or any other status it
                        // stays open, so the user can try again.
                        finish();
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(PayChooseActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            Toast.makeText(PayChooseActivity.this, "支付失败", Toast.LENGTH_SHORT).show();

                        }
                    }
                    break;
                }

                default:
                    break;
            }
        }
    };

    /**
     * 判断微信客户端是否可用
     *
     * @return true为可用
     */
    private boolean isWXAppInstalledAndSupported() {
        // Builds a separate IWXAPI instance. It returns true only when the WeChat app is installed
        // and its API level is at least PAY_SUPPORTED_SDK_INT.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("YOUR_WX_APP_ID");
        return msgApi.isWXAppInstalled() && msgApi.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Watches the root layout for size changes, which onLayoutChange uses to notice the soft
        // keyboard opening or closing.
        contentPayChoose.addOnLayoutChangeListener(this);
    }

    // 判断软键盘弹起/收起的高度阈值
    private int keyHeight = 0;

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // keyHeight is 0, so any shrink counts as the keyboard opening. For example, oldBottom
        // 1800 and bottom 1100 give 700 > 0, so the pay button is collapsed to 0×0. Zero bottoms
        // are skipped, such as before the first layout pass.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
            LinearLayout.LayoutParams lp = new
                    LinearLayout.LayoutParams(0, 0);
            payTv.setLayoutParams(lp);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {
            LinearLayout.LayoutParams lp = new
                    LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 144);
            payTv.setLayoutParams(lp);
        }
    }

    /**
     * Returns isPassword. When no payment password exists, it shows a dialog whose second button
     * opens SetPayPwdActivity through the shared intent, and then it returns false.
     */
    private boolean isSetPaw() {
        if (!isPassword) {
            final CustomDialog dialog = new CustomDialog(this);
            dialog.setTitle("您还没有设置支付密码哦");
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
                    intent.setClass(PayChooseActivity.this, SetPayPwdActivity.class);
                    startActivity(intent);
                    dialog.dismiss();
                }
            });
            return false;
        } else {
            return true;
        }
    }

    // 支付完成之后会执行这个广播
    public class MyBroadCaseReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The WeChat result action reads payCode. "0" broadcasts an order refresh and
            // finishes, "-1" and "-2" show a failure toast, and any other code is ignored. The
            // balance-refresh and password-set actions fetch the account again.
            String actionName = intent.getAction();
            LogUtil.E("actionName=" + actionName);
            if (actionName.equals("com.broadcast.weiXinPay")) {
                String payCode = intent.getStringExtra("payCode");
                switch (payCode) {
                    case "0":
                        // 支付成功
                        // 支付成功之后把订单列表修改支付状态
                        Intent broadcast = new Intent("com.broadcast.refreshOrder");
                        // Sent as an ordered broadcast with no permission, the same way as after
                        // Alipay and balance payments.
                        sendOrderedBroadcast(broadcast, null);
                        finish();
                        break;
                    case "-1":
                        showLongToast("支付失败");
                        break;
                    case "-2":
                        showLongToast("支付失败");
                        break;
                }
            } else if (actionName.equals("com.broadcast.refreshBalance") ||
                    actionName.equals("com.broadcast.setPwdSuccess")) {
                getUserAccountByUserId();
            }
        }

    }
}
