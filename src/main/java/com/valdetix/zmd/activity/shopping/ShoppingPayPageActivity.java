/*
 * Runs the online payment page for orders that are already saved. It reads the saved-order result
 * from the launching Intent, turns its id list into orderIdArray and shows the totals, then starts
 * loads of the user account, the lous apply info and, for a single order, the shared count
 * LiveData; these fill the fields that gate each payment row. Each row click calls
 * selectOnlyCheckBox with the full checkbox list, and the pay button runs the flow of the first
 * checked box. Alipay runs on a worker thread and reports back through payHandler, WeChat reports
 * through a broadcast to the inner receiver, balance, doujin and bigTree go through password
 * dialogs and server calls, and lous and directional hand off to LousPwdInputActivity. onCreate
 * must bind views before initListener and initView run, and onDestroy unregisters the receiver
 * that initView registers.
 */
package com.valdetix.zmd.activity.shopping;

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
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.coorchice.library.SuperTextView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valdetix.zmd.Http.novate.HttpManager;
import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.LousPwdInputActivity;
import com.valdetix.zmd.activity.MyOrderActivity;
import com.valdetix.zmd.activity.NormalWebViewActivity;
import com.valdetix.zmd.activity.balance.RechargeActivity;
import com.valdetix.zmd.activity.balance.SetPayPwdActivity;
import com.valdetix.zmd.activity.lous.ApplyFailActivity;
import com.valdetix.zmd.activity.lous.ApplyLousPageActivity;
import com.valdetix.zmd.activity.lous.ApplySuccessActivity;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.dialog.BigTreeNoticeDialog;
import com.valdetix.zmd.dialog.CustomDialog;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.dialog.GrantAmountDialog;
import com.valdetix.zmd.dialog.OneBaseDialog;
import com.valdetix.zmd.model.PayResult;
import com.valdetix.zmd.model.balance.UserAccountModel;
import com.valdetix.zmd.model.lousModel.LousInfoModel;
import com.valdetix.zmd.model.lousModel.LousPayInfoModel;
import com.valdetix.zmd.model.my.MyPageCountModel;
import com.valdetix.zmd.model.shopping.ShoppingSaveOrderResultModel;
import com.valdetix.zmd.refresh.WxHelper;
import com.valdetix.zmd.util.AppConstants;
import com.valdetix.zmd.util.EncryptUtil;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.SpUtils;
import com.valdetix.zmd.util.api.AppHelpersKt;
import com.valdetix.zmd.util.api.CommonApiKt;
import com.valdetix.zmd.util.api.GlobalData;
import com.valdetix.zmd.util.api.ViewKtKt;
import com.valdetix.zmd.widget.AdvertisementView;
import com.valdetix.zmd.widget.DialogPasswordView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Members used here without a declaration, such as apiClient, requestTag, context,
 * showLoadingDialog, showLongToast and initBackButton, come through BaseActivity. requestTag is
 * reassigned before each apiClient call.
 */
public class ShoppingPayPageActivity extends BaseActivity {

    /**
     * Code that the Alipay worker thread puts on its Message and that payHandler matches; the
     * handler ignores any other code.
     */
    private static final int PAY_RESULT_WHAT = 1;

    @BindView(R.id.adv_view)
    AdvertisementView advView;

    @BindView(R.id.tv_remind)
    SuperTextView tvRemind;

    @BindView(R.id.full_money_tv)
    TextView fullMoneyTv;

    @BindView(R.id.coupon_money_tv)
    TextView couponMoneyTv;

    @BindView(R.id.transport_tv)
    TextView transportTv;

    @BindView(R.id.transport_ll)
    LinearLayout transportLl;

    @BindView(R.id.real_pay_money_tv)
    TextView realPayMoneyTv;

    @BindView(R.id.choose_zhifubao_ll)
    LinearLayout chooseZhifubaoLl;

    @BindView(R.id.zhifubao_checkbox)
    CheckBox zhifubaoCheckbox;

    @BindView(R.id.choose_weixin_ll)
    LinearLayout chooseWeixinLl;

    @BindView(R.id.ll_notice_merchant)
    LinearLayout llNoticeMerchant;

    @BindView(R.id.content_pay_choose)
    LinearLayout contentPayChoose;

    @BindView(R.id.weixin_checkbox)
    CheckBox weixinCheckbox;

    @BindView(R.id.choose_lous_ll)
    LinearLayout chooseLousLl;

    @BindView(R.id.lous_checkbox)
    CheckBox lousCheckbox;

    /**
     * Arrow shown in place of lousCheckbox while the lous row opens a web page instead of being
     * selectable; switchLousChannel swaps the two.
     */
    @BindView(R.id.ious_right)
    ImageView iousRight;

    /**
     * loadLousPaymentInfo shows this row only for a single order whose lous application is
     * approved and whose payment info marks it as directed, and hides it otherwise.
     */
    @BindView(R.id.choose_directional_ll)
    LinearLayout chooseDirectionalLl;

    @BindView(R.id.directional_checkbox)
    CheckBox directionalCheckbox;

    @BindView(R.id.use_directional_tv)
    TextView useDirectionalTv;

    @BindView(R.id.iv_directional_question)
    ImageView ivDirectionalQuestion;

    @BindView(R.id.choose_doujin_ll)
    LinearLayout chooseDoujinLl;

    @BindView(R.id.use_doujin_tv)
    TextView useDoujinTv;

    @BindView(R.id.doujin_checkbox)
    CheckBox doujinCheckbox;

    @BindView(R.id.choose_bigTree_ll)
    LinearLayout chooseBigTreeLl;

    @BindView(R.id.use_bigTree_tv)
    TextView useBigTreeTv;

    @BindView(R.id.bigTree_checkbox)
    CheckBox bigTreeCheckbox;

    @BindView(R.id.choose_balance_ll)
    LinearLayout chooseBalanceLl;

    @BindView(R.id.balance_checkbox)
    CheckBox balanceCheckbox;

    @BindView(R.id.pay_tv)
    TextView payTv;

    @BindView(R.id.customer_service_telephone_numbers_tv)
    TextView customerServiceTelephoneNumbersTv;

    @BindView(R.id.use_balance_tv)
    TextView useBalanceTv;

    @BindView(R.id.use_lous_tv)
    TextView useLousTv;

    @BindView(R.id.lous_content_tv)
    TextView lousContentTv;

    // ---- 业务状态 ----
    private String payAmount;
    /**
     * Stays false until loadUserAccount succeeds, so checkPayPasswordSet refuses the
     * password-based rows until the account has loaded at least once.
     */
    private boolean hasPayPassword;
    /**
     * Set only by loadUserAccount and read by the balance checks. Those checks run after
     * checkPayPasswordSet passes, and hasPayPassword is only set true after this field is
     * assigned, so it is non-null there.
     */
    private UserAccountModel userAccount;
    /**
     * Holds the order ids parsed to integers. Most server calls send its text with the brackets
     * removed, so ids "12" and "34" give "[12,34]" and then "12,34".
     */
    private JSONArray orderIdArray;
    private ShoppingSaveOrderResultModel.DataBean orderData;

    /** 是否选用了余额支付（用于微信回调区分操作） */
    private boolean balanceSelected = false;

    // ---- 白条状态 ----
    private LousInfoModel lousInfo;
    /**
     * Copied from the apply info only when status is "2" and ebStatus is "1". refreshLousAmount
     * shows this amount when especiallyMerchantFlag is anything other than "1".
     */
    private String lousOrdinaryAmount;
    /**
     * Comes from the same source as lousOrdinaryAmount and is shown when especiallyMerchantFlag is
     * "1".
     */
    private String lousCanAmount;
    /**
     * Starts as "1" and falls back to "1" whenever the payment info leaves it empty, so the
     * can-amount is the default choice.
     */
    private String especiallyMerchantFlag;
    /**
     * Set only when the directional row is made visible; the row's click parses it as a double and
     * compares it with the order total.
     */
    private String directionalAmount;
    /**
     * True only after switchLousChannel(true). While it is false the lous row click opens lousUrl
     * in a web view; while it is true the click runs handleLousApply.
     */
    private boolean isLousChannel;
    /**
     * The amount that refreshLousAmount picked from the two quotas. Null or empty means no quota
     * is known yet, and handleLousApply then reloads the apply info instead of selecting.
     */
    private String lousAvailableAmount;
    private String availableAmountLabel;
    /**
     * Set by loadLousApplyInfo in each branch that turns the channel off; the lous row click
     * appends the stored token to this field in place.
     */
    private String lousUrl;
    /**
     * Lets showInsufficientAmount notify the server through pushSupplierByUsableAmount only on the
     * first shortfall of each page instance; later shortfalls only toast.
     */
    private boolean firstLousAttempt = true;
    /**
     * Built on the first showGrantAmountDialog call and reused after that.
     */
    private GrantAmountDialog grantAmountDialog;

    private List<CheckBox> checkBoxes;
    /**
     * Created with a null app id in initListener; sendWeixinPayRequest registers the id just
     * before each send.
     */
    private IWXAPI wxApi;
    /**
     * Filled field by field from the WeChat order response and then handed to the SDK.
     */
    PayReq payReq;
    /**
     * One Intent is reused for recharge, set-password, password-input and order-list navigation.
     * setClass replaces the target each time, but extras put by earlier uses stay on it.
     */
    private Intent payIntent;
    private MyBroadCaseReceiver balanceReceiver;
    /**
     * The saved-order result from the launching Intent; loadLousPaymentInfo reads the id list from
     * here again rather than from orderIdArray.
     */
    public ShoppingSaveOrderResultModel saveOrderResult;

    /**
     * onPaySuccess opens the order list before finishing only when this extra is true.
     */
    private boolean isFromShopping;

    /**
     * Runs from onCreate after ButterKnife.bind, so the bound views exist. It validates the Intent
     * data, derives the ids and amounts, and starts the account and lous loads. finish() only
     * schedules the close, so on invalid data this method returns early and onCreate still calls
     * initView afterwards.
     */
    @Override
    public void initListener() {
        isFromShopping = getIntent().getBooleanExtra("isFromShopping", false);
        // This list holds every payment checkbox and is passed to selectOnlyCheckBox on each selection.
        checkBoxes = Arrays.asList(zhifubaoCheckbox, directionalCheckbox, weixinCheckbox,
                balanceCheckbox, lousCheckbox, doujinCheckbox, bigTreeCheckbox);
        wxApi = WXAPIFactory.createWXAPI(this, null);
        payIntent = new Intent();
        payReq = new PayReq();
        especiallyMerchantFlag = "1";

        saveOrderResult = (ShoppingSaveOrderResultModel) getIntent().getSerializableExtra("shoppingSaveOrderResultModel");
        // A null result, null data or empty id list ends the page with a toast before any field
        // below is set, so every path that continues has non-null orderData and a non-empty id
        // list.
        if (saveOrderResult == null) {
            showLongToast("数据异常，请稍后重试");
            finish();
            return;
        }

        orderData = saveOrderResult.getData();
        if (orderData == null || CommonUtils.isListEmpty(orderData.getOrderIdList())) {
            showLongToast("数据异常，请稍后重试");
            finish();
            return;
        }

        // Integer.parseInt requires each id to be a decimal integer string. A value such as "A12"
        // throws NumberFormatException out of this method, which has no catch.
        orderIdArray = new JSONArray();
        for (int i = 0; i < orderData.getOrderIdList().size(); i++) {
            orderIdArray.put(Integer.parseInt(orderData.getOrderIdList().get(i)));
        }

        // The amounts are shown exactly as the server strings, with a yen prefix; nothing is
        // parsed or rounded here.
        fullMoneyTv.setText("¥" + orderData.getTotalAmount());
        couponMoneyTv.setText("¥" + orderData.getDiscountAmount());
        // payAmount is the amount still due after the discount, and only the balance checks
        // compare against it; the directional, lous, doujin and bigTree checks compare against the
        // total. With a total of "100" and a need-payment of "90", a balance of 90 passes while a
        // doujin quota of 90 does not.
        payAmount = orderData.getNeedPaymentAmount();
        realPayMoneyTv.setText("¥" + payAmount);

        loadUserAccount();
        initCustomerServiceText();

        // 豆金和大树白条仅支持单订单场景
        if (orderIdArray.length() == 1) {
            // The observer is tied to this activity's lifecycle. It calls updateAvailableQuota on
            // every new value, and also with the current value once active if the LiveData already
            // holds data.
            GlobalData.INSTANCE.getMyPageCountLiveData().observe(this, this::updateAvailableQuota);
        } else {
            // With several orders both rows stay hidden, because updateAvailableQuota, the only
            // code here that shows them, is never registered.
            chooseDoujinLl.setVisibility(View.GONE);
            chooseBigTreeLl.setVisibility(View.GONE);
        }

        // Starts right after loadUserAccount without waiting for it; both are asynchronous, and
        // their callbacks can arrive in either order.
        loadLousApplyInfo();
    }

    /** 初始化客服电话并设置点击拨号 */
    private void initCustomerServiceText() {
        // The listener builds an ACTION_DIAL intent, which opens the dialer with the number filled
        // in and needs no call permission. When resolveActivity returns null, as on a device with
        // no dialer, the click does nothing instead of throwing ActivityNotFoundException.
        customerServiceTelephoneNumbersTv.setText("客服电话 : " + ServerUrls.serviceHotline);
        customerServiceTelephoneNumbersTv.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + ServerUrls.serviceHotline));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        });
    }

    /** 更新豆金和大树白条的可用额度显示 */
    private void updateAvailableQuota(MyPageCountModel data) {
        // The doujin row shows only while goldStatus is "1", but the bigTree row is shown on every
        // update. A blank bigTree quota clears its text rather than showing an empty amount.
        chooseDoujinLl.setVisibility(
                "1".equals(data.getGoldStatus()) ? View.VISIBLE : View.GONE);
        useDoujinTv.setText("可用额度：￥" + data.getGoldUsableAmount());

        chooseBigTreeLl.setVisibility(View.VISIBLE);
        if (CommonUtils.isNullOrBlank(data.getAvailQuotaAmount())) {
            useBigTreeTv.setText("");
        } else {
            useBigTreeTv.setText("可用额度：￥" + data.getAvailQuotaAmount());
        }
    }

    @Override
    public void initData() {
        // All rows and the pay button share onClick through these registrations; initView calls
        // this method first.
        tvRemind.setOnClickListener(this);
        chooseZhifubaoLl.setOnClickListener(this);
        chooseWeixinLl.setOnClickListener(this);
        payTv.setOnClickListener(this);
        chooseBalanceLl.setOnClickListener(this);
        chooseLousLl.setOnClickListener(this);
        chooseDirectionalLl.setOnClickListener(this);
        ivDirectionalQuestion.setOnClickListener(this);
        chooseDoujinLl.setOnClickListener(this);
        chooseBigTreeLl.setOnClickListener(this);
    }

    @Override
    public void initView() {
        // Sets up the click listeners, back button and title, then the broadcast receiver. The
        // receiver stays registered until onDestroy.
        initData();
        initBackButton();
        showMessage("线上支付");

        IntentFilter intentFilter = new IntentFilter();
        // weiXinPay carries the WeChat result code, refreshBalance and setPwdSuccess trigger an
        // account reload, and finishBatchPayChoosePage closes this page; MyBroadCaseReceiver
        // handles each one.
        intentFilter.addAction("com.broadcast.weiXinPay");
        intentFilter.addAction("com.broadcast.finishBatchPayChoosePage");
        intentFilter.addAction("com.broadcast.refreshBalance");
        intentFilter.addAction("com.broadcast.setPwdSuccess");
        balanceReceiver = new MyBroadCaseReceiver();
        // From API 33 a runtime receiver must state whether it is exported. NOT_EXPORTED limits
        // delivery to broadcasts sent from this app; before API 33 the app's signature permission
        // does.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(balanceReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(balanceReceiver, intentFilter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }

        advView.setAgentOnEvent("onlinepay_ad", "线上支付白条开通", null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.choose_weixin_ll:
                ViewKtKt.selectOnlyCheckBox(checkBoxes, weixinCheckbox);
                balanceSelected = false;
                break;

            case R.id.choose_zhifubao_ll:
                ViewKtKt.selectOnlyCheckBox(checkBoxes, zhifubaoCheckbox);
                balanceSelected = false;
                break;

            case R.id.choose_directional_ll:
                if (!checkPayPasswordSet()) return;
                // Compares the directed quota with the order total. With a quota of "80" and a
                // total of "100" it toasts and keeps the earlier selection.
                if (Double.parseDouble(directionalAmount) < Double.parseDouble(orderData.getTotalAmount())) {
                    showLongToast("可用额度不足");
                    return;
                }
                balanceSelected = false;
                ViewKtKt.selectOnlyCheckBox(checkBoxes, directionalCheckbox);
                break;

            case R.id.iv_directional_question: {
                // Shows an explanation dialog only; the selection does not change.
                CustomDialog dialog = new CustomDialog(context);
                dialog.setTitleText("定向可用指当前商家定向可用额度");
                dialog.firstLayout.setVisibility(View.GONE);
                dialog.thirdLayout.setVisibility(View.GONE);
                dialog.setSecondButton("我知道了", R.color.normal_blue, confirmView -> dialog.dismiss());
                break;
            }

            case R.id.choose_lous_ll:
                // With the channel off, the row opens lousUrl in NormalWebViewActivity. The stored
                // token is appended as "&token=" only when the URL lacks that key, and the append
                // changes the field itself, so later clicks reuse the same URL. An empty token
                // adds nothing, and the next click tries again.
                if (!isLousChannel) {
                    Intent lousIntent = new Intent(ShoppingPayPageActivity.this, NormalWebViewActivity.class);
                    if (!lousUrl.contains("&token=")) {
                        String currentToken = SpUtils.get(this, "token", "").toString();
                        if (!CommonUtils.isEmptyOrNull(currentToken)) {
                            lousUrl += "&token=" + currentToken;
                        }
                    }
                    lousIntent.putExtra("url", lousUrl);
                    lousIntent.putExtra("title", "白条");
                    startActivity(lousIntent);
                } else {
                    balanceSelected = false;
                    handleLousApply();
                }
                break;

            case R.id.choose_doujin_ll:
                if (!checkPayPasswordSet()) return;
                balanceSelected = false;
                ViewKtKt.selectOnlyCheckBox(checkBoxes, doujinCheckbox);
                break;

            case R.id.choose_bigTree_ll:
                if (!checkPayPasswordSet()) return;
                balanceSelected = false;
                ViewKtKt.selectOnlyCheckBox(checkBoxes, bigTreeCheckbox);
                break;

            case R.id.choose_balance_ll:
                balanceSelected = true;
                if (!checkPayPasswordSet()) return;
                // Reaching this check means checkPayPasswordSet passed, which needs a loaded
                // account, so userAccount is set. With a usable balance of "50" and a payAmount of
                // "90", a dialog offers recharge through payIntent and the balance box stays
                // unchecked.
                if (Double.parseDouble(userAccount.getUseBalance()) < Double.parseDouble(payAmount)) {
                    CustomDialog balanceDialog = new CustomDialog(this);
                    balanceDialog.setTitleText("您的余额不足");
                    balanceDialog.thirdLayout.setVisibility(View.GONE);
                    balanceDialog.setFirstButton("下次再说", R.color.dialog_text_gary,
                            v1 -> balanceDialog.dismiss());
                    balanceDialog.setSecondButton("前往充值", R.color.dialog_text_yellow, v1 -> {
                        balanceDialog.dismiss();
                        payIntent.setClass(ShoppingPayPageActivity.this, RechargeActivity.class);
                        startActivity(payIntent);
                    });
                    return;
                }
                ViewKtKt.selectOnlyCheckBox(checkBoxes, balanceCheckbox);
                break;

            case R.id.pay_tv:
                // The branches are tested in this order, so if more than one box were checked the
                // earliest one in this list would win; with no box checked the button does
                // nothing.
                if (zhifubaoCheckbox.isChecked()) {
                    requestAlipayPayment();
                } else if (weixinCheckbox.isChecked()) {
                    // WeChat support is checked only at pay time, not when the row is picked.
                    // Clearing balanceSelected again here makes the coming result broadcast
                    // complete the order.
                    if (!WxHelper.isWxSupported(this, wxApi)) {
                        showLongToast("未检测到微信客户端，调用失败");
                        return;
                    }
                    balanceSelected = false;
                    requestWeixinPayment();
                } else if (lousCheckbox.isChecked()) {
                    // Type "1" is lous and "2" is directional; startLousPayment passes the type
                    // unchanged to LousPwdInputActivity.
                    startLousPayment("1");
                } else if (directionalCheckbox.isChecked()) {
                    startLousPayment("2");
                } else if (doujinCheckbox.isChecked()) {
                    // Doujin, balance and bigTree each open a password dialog. Balance also
                    // repeats its password and balance checks at this point, because the balance
                    // may have changed after the row was chosen.
                    showGoldPayDialog();
                } else if (balanceCheckbox.isChecked()) {
                    showBalancePayDialog();
                } else if (bigTreeCheckbox.isChecked()) {
                    showBigTreePayDialog();
                }
                break;
        }
    }

    /**
     * Created with the no-argument constructor while the activity is constructed on the main
     * thread, so handleMessage runs on the main looper. This lets the Alipay worker thread hand
     * its result back to UI code. The anonymous class holds the activity while messages are
     * queued.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PAY_RESULT_WHAT:
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    // The order refresh broadcast goes out for every result, failures included,
                    // before the status is read; a success sends it a second time from
                    // onPaySuccess.
                    Intent intent = new Intent("com.broadcast.refreshOrder");
                    sendOrderedBroadcast(intent, null);

                    String resultStatus = payResult.getResultStatus();
                    // "9000" runs onPaySuccess. "8000" only shows a waiting toast and leaves the
                    // page open with no follow-up query. Any other status shows a failure toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        onPaySuccess();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        showLongToast("支付结果确认中");
                    } else {
                        showShortToast("支付失败");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /** 余额支付密码输入完成后关闭弹窗并提交支付 */
    private void onBalancePasswordEntered(Dialog balancePayDialog, DialogPasswordView passwordView) {
        // The sheet is dismissed first, and submitBatchPaymentWithPassword shows its own loading
        // dialog while the request runs.
        balancePayDialog.dismiss();
        submitBatchPaymentWithPassword(passwordView.getStrPassword());
    }

    // ======================== 白条 ========================

    /** 处理白条入口点击 — 检查申请状态，引导申请或获取配置 */
    private void handleLousApply() {
        // Called only while isLousChannel is true. Status "1" shows a review dialog, and "3" shows
        // a failure dialog that links to ApplyFailActivity. Status "2" with ebStatus "1" selects
        // the lous box when the quota allows, and any other ebStatus opens ApplySuccessActivity.
        // Statuses outside these three do nothing.
        if (!checkPayPasswordSet()) return;
        if (lousInfo == null) {
            CustomDialog applyDialog = new CustomDialog(this);
            applyDialog.setTitleText("您还未申请云布仓白条, 请前往申请");
            applyDialog.thirdLayout.setVisibility(View.GONE);
            applyDialog.firstLayout.setVisibility(View.GONE);
            applyDialog.setFirstButton("前往申请", R.color.dialog_text_yellow, v -> openLousApply(v));
            applyDialog.setSecondButton("取消", R.color.dialog_text_gary, v -> applyDialog.dismiss());
        }
        switch (lousInfo.getStatus()) {
            case "1":
                CustomDialog dialog1 = new CustomDialog(this);
                dialog1.setTitleText("云布仓白条正在审核中,请耐心等待。");
                dialog1.thirdLayout.setVisibility(View.GONE);
                dialog1.firstLayout.setVisibility(View.GONE);
                dialog1.setSecondButton("知道了", R.color.dialog_text_yellow, v -> dialog1.dismiss());
                break;
            case "2":
                if (lousInfo.getEbStatus().equals("1")) {
                    // An empty available amount means refreshLousAmount found no quota, so the
                    // apply info is fetched again instead of selecting. For one order with a quota
                    // of "500" and a total of "600", showInsufficientAmount runs and the selection
                    // stays; with several orders the box is selected without comparing amounts.
                    if (!CommonUtils.isEmptyOrNull(lousAvailableAmount)) {
                        if (orderData.getOrderIdList().size() == 1 && Double.parseDouble(lousAvailableAmount) < Double.parseDouble(orderData.getTotalAmount())) {
                            showInsufficientAmount();
                            return;
                        }
                        ViewKtKt.selectOnlyCheckBox(checkBoxes, lousCheckbox);
                    } else {
                        loadLousApplyInfo();
                    }
                } else {
                    startActivity(new Intent(this, ApplySuccessActivity.class));
                }
                break;
            case "3":
                CustomDialog dialog3 = new CustomDialog(this);
                dialog3.setTitleText("云布仓白条申请失败");
                dialog3.thirdLayout.setVisibility(View.GONE);
                dialog3.firstLayout.setVisibility(View.GONE);
                dialog3.setFirstButton("查看申请失败原因", R.color.dialog_text_yellow, v -> viewApplyFailReason(v));
                dialog3.setSecondButton("取消", R.color.dialog_text_gary, v -> dialog3.dismiss());
                break;
        }
    }

    /** 根据商家类型切换展示白条可用额度文案 */
    private void refreshLousAmount() {
        // amountMissing records an empty quota so that the short-circuit || below skips the parse;
        // parsing a null string would throw.
        int amountMissing = 0;
        // "1" shows the merchant-specific quota, and other values show the general quota. With a
        // flag of "0", an ordinary amount of "300" and a total of "450", the general label is
        // used, the text ends in "¥300", and for a single order WeChat is selected because 300 is
        // below 450.
        if ("1".equals(especiallyMerchantFlag)) {
            lousAvailableAmount = lousCanAmount;
            availableAmountLabel = "可用额度";
        } else {
            lousAvailableAmount = lousOrdinaryAmount;
            availableAmountLabel = "可用通用额度";
        }
        // When no quota is known, the old text of useLousTv stays in place.
        if (CommonUtils.isEmptyOrNull(lousAvailableAmount)) {
            amountMissing = 1;
        } else {
            useLousTv.setText(availableAmountLabel + "¥" + lousAvailableAmount);
        }
        // Only single orders fall back to WeChat, and a parse failure of either amount also
        // selects WeChat. With several orders the current selection is kept whatever the quota.
        if (orderData.getOrderIdList().size() == 1) {
            try {
                if (amountMissing != 0 || Double.parseDouble(lousAvailableAmount) < Double.parseDouble(orderData.getTotalAmount())) {
                    ViewKtKt.selectOnlyCheckBox(checkBoxes, weixinCheckbox);
                }
            } catch (Exception e) {
                ViewKtKt.selectOnlyCheckBox(checkBoxes, weixinCheckbox);
            }
        }
    }

    /** 切换白条渠道选中状态 */
    private void switchLousChannel(boolean isLous) {
        // Turning on selects lous, starts the async payment info load and refreshes the amount at
        // once with the current flag. When the load returns it sets the server flag and refreshes
        // again, so the shown quota and a WeChat fallback can change a moment later. Turning off
        // selects WeChat.
        isLousChannel = isLous;
        if (isLous) {
            iousRight.setVisibility(View.GONE);
            lousCheckbox.setVisibility(View.VISIBLE);
            ViewKtKt.selectOnlyCheckBox(checkBoxes, lousCheckbox);
            loadLousPaymentInfo();
            refreshLousAmount();
        } else {
            iousRight.setVisibility(View.VISIBLE);
            lousCheckbox.setVisibility(View.GONE);
            ViewKtKt.selectOnlyCheckBox(checkBoxes, weixinCheckbox);
            useLousTv.setText("最高100万额度");
        }
    }

    /** 按订单获取白条支付信息与定向可用额度 */
    private void loadLousPaymentInfo() {
        // Cleared first so that a description from an earlier call does not linger if the new
        // response has none.
        lousContentTv.setText("");
        Map<String, String> map = new HashMap<>();
        requestTag = ServerUrls.loanIousOrderRemoteUrl;
        showLoadingDialog();
        // Builds the id list again from saveOrderResult. It holds the same ids as orderIdArray and
        // is sent in the same comma form, with "[12,34]" becoming "12,34".
        JSONArray orderIds = new JSONArray();
        for (int i = 0; i < saveOrderResult.getData().getOrderIdList().size(); i++) {
            orderIds.put(Integer.parseInt(saveOrderResult.getData().getOrderIdList().get(i)));
        }
        map.put("orderIdList", orderIds.toString().replace("[", "").replace("]", ""));
        apiClient.get("getIousOrderPaymentInfoByOrderIds.action", map, new ResultCallback<ShopResponse<LousPayInfoModel>>() {
            @Override
            public void onSuccess(ShopResponse<LousPayInfoModel> shopResponse) {
                // A null data field or a failed request leaves the description, flag and
                // directional row as they were, and errors are not shown.
                LousPayInfoModel lousPayInfo = shopResponse.getData();
                if (lousPayInfo != null) {
                    if (!CommonUtils.isEmptyOrNull(lousPayInfo.getLoanDescription())) {
                        lousContentTv.setText(lousPayInfo.getLoanDescription());
                    }
                    especiallyMerchantFlag = lousPayInfo.getEspeciallyMerchant();
                    if (CommonUtils.isEmptyOrNull(especiallyMerchantFlag)) {
                        especiallyMerchantFlag = "1";
                    }
                    // lousInfo is non-null here, because this load starts only from
                    // switchLousChannel(true), which loadLousApplyInfo calls only when data is
                    // present. The directional row needs a single order, approved status "2",
                    // ebStatus "1" and the directed flag "1".
                    if (orderIdArray.length() == 1 && "2".equals(lousInfo.getStatus())
                            && "1".equals(lousInfo.getEbStatus())
                            && "1".equals(lousPayInfo.getIousDirected())) {
                        chooseDirectionalLl.setVisibility(View.VISIBLE);
                        directionalAmount = lousPayInfo.getDirectedUsableAmount();
                        useDirectionalTv.setText("可用￥" + lousPayInfo.getDirectedUsableAmount());
                    } else {
                        chooseDirectionalLl.setVisibility(View.GONE);
                    }
                    // Runs again now that especiallyMerchantFlag holds the server value.
                    refreshLousAmount();
                }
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

    /** 获取白条申请信息与额度，决定是否展示白条入口 */
    private void loadLousApplyInfo() {
        // Loads the application state and sets lousInfo, lousUrl and the channel. A null data
        // field or status "1" or "3" uses the base lous URL; status "2" with ebStatus "1" stores
        // both quotas and turns the channel on; status "2" with another ebStatus uses the
        // "/identity" path. A request error hides the lous row.
        HashMap<String, String> params = new HashMap<>();
        requestTag = ServerUrls.userLoanRemoteUrl;
        showLoadingDialog();
        apiClient.get("getLoanApplyInfo.action", params, new ResultCallback<ShopResponse<LousInfoModel>>() {
            @Override
            public void onStart() {
                DialogHelper.showLoading(ShoppingPayPageActivity.this, "");
            }

            @Override
            public void onSuccess(ShopResponse<LousInfoModel> shopResponse) {
                DialogHelper.dismissLoading();
                chooseLousLl.setVisibility(View.VISIBLE);
                lousInfo = shopResponse.getData();
                if (lousInfo == null) {
                    lousUrl = ServerUrls.weixinBaitiaoUrl + "?xszf&source=app";
                    switchLousChannel(false);
                } else {
                    switch (lousInfo.getStatus()) {
                        case "1":
                        case "3":
                            lousUrl = ServerUrls.weixinBaitiaoUrl + "?xszf&source=app";
                            switchLousChannel(false);
                            break;
                        case "2":
                            if (lousInfo.getEbStatus().equals("1")) {
                                // Both quotas must be stored before switchLousChannel(true),
                                // because it calls refreshLousAmount, which reads them.
                                lousCanAmount = lousInfo.getCanAmount();
                                lousOrdinaryAmount = lousInfo.getCanOrdinaryGrantAmount();
                                switchLousChannel(true);
                            } else {
                                lousUrl = ServerUrls.weixinBaitiaoUrl + "/identity?xszf&source=app";
                                switchLousChannel(false);
                            }
                            break;
                    }
                }
            }

            @Override
            public void onComplete() {
                DialogHelper.dismissLoading();
            }

            @Override
            public void onError(Throwable t) {
                DialogHelper.dismissLoading();
                chooseLousLl.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Opens the lous application page from the not-applied dialog's button.
     */
    private void openLousApply(View v) {
        startActivity(new Intent(this, ApplyLousPageActivity.class));
    }
    private void viewApplyFailReason(View v) {
        startActivity(new Intent(this, ApplyFailActivity.class));
    }

    private void showGrantAmountDialog() {
        // The dialog is created once, and its order-choice listener dismisses it and finishes this
        // page. On later calls the same instance is shown again with show().
        if (grantAmountDialog == null) {
            grantAmountDialog = new GrantAmountDialog(this, orderData);
            grantAmountDialog.setChooseOrderListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    grantAmountDialog.dismissDialog();
                    finish();
                }
            });
        } else {
            grantAmountDialog.show();
        }
    }

    private void showInsufficientAmount() {
        // The label falls back to the merchant-specific label when refreshLousAmount has not set
        // one. The server notice sends the ids in comma form, and firstLousAttempt limits it to
        // one per page.
        if (CommonUtils.isEmptyOrNull(availableAmountLabel)) {
            availableAmountLabel = "可用额度";
        }
        showLongToast("白条" + availableAmountLabel + "不足");
        if (firstLousAttempt) {
            firstLousAttempt = false;
            CommonApiKt.pushSupplierByUsableAmount(orderIdArray.toString().replace("[", "").replace("]", ""));
        }
    }

    // ======================== 大树白条 ========================

    /** 打开大树白条H5页面 */
    private void openBigTreeWebPage() {
        // Posts through HttpManager's client rather than apiClient, so requestTag is not set. On
        // success a non-empty URL opens in NormalWebViewActivity with showSwipe false. The page
        // finishes on every success, even with an empty URL, but stays open on error.
        HashMap<String, String> params = new HashMap<>();
        HttpManager.getInstance().getClient().post("/bigtree/user/getLoginUrl.action", params, new ResultCallback<ShopResponse<String>>() {
            @Override
            public void onStart() {
                DialogHelper.showLoading(ShoppingPayPageActivity.this.context, "");
            }

            @Override
            public void onComplete() {
                DialogHelper.dismissLoading();
            }

            @Override
            public void onError(Throwable t) {
                DialogHelper.dismissLoading();
            }

            @Override
            public void onSuccess(ShopResponse<String> shopResponse) {
                String linkUrl = shopResponse.getData();
                if (!CommonUtils.isEmptyOrNull(linkUrl)) {
                    Intent intent = new Intent(ShoppingPayPageActivity.this.context, NormalWebViewActivity.class);
                    intent.putExtra("url", linkUrl);
                    intent.putExtra("showSwipe", false);
                    startActivity(intent);
                }
                ShoppingPayPageActivity.this.finish();
            }
        });
    }

    /** 加载用户账户信息（余额、是否设置支付密码） */
    private void loadUserAccount() {
        // With no stored userId the method only toasts, so hasPayPassword stays false and the
        // password-based rows stay blocked.
        String userId = SpUtils.get(this, "userId", "").toString();
        if (CommonUtils.isEmptyOrNull(userId)) {
            showLongToast("请先登录");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        requestTag = ServerUrls.userAccountRemoteUrl;
        showLoadingDialog();
        // Called on start, after a refreshBalance or setPwdSuccess broadcast, and after a WeChat
        // result while balanceSelected is true. Each success overwrites userAccount and
        // hasPayPassword, so setting a password elsewhere unblocks the rows here.
        apiClient.post("getUserAccountByUserId.action", params, new ResultCallback<ShopResponse<UserAccountModel>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(final ShopResponse<UserAccountModel> shopResponse) {
                userAccount = shopResponse.getData();
                useBalanceTv.setText("可用¥" + userAccount.getUseBalance());
                chooseBalanceLl.setVisibility(View.VISIBLE);
                hasPayPassword = userAccount.isIsPassword();
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable t) {
            }
        });
    }

    /** 展示余额支付的密码输入弹窗 */
    private void showBalancePayDialog() {
        // Repeats both checks from the row click, since a refresh broadcast may have changed the
        // balance after the row was chosen. The shortfall dialog matches the row's, with recharge
        // going through goRecharge.
        if (!checkPayPasswordSet()) return;
        if (Double.parseDouble(userAccount.getUseBalance()) < Double.parseDouble(payAmount)) {
            CustomDialog insufficientDialog = new CustomDialog(this);
            insufficientDialog.setTitleText("您的余额不足");
            insufficientDialog.thirdLayout.setVisibility(View.GONE);
            insufficientDialog.setFirstButton("下次再说", R.color.dialog_text_gary, v -> insufficientDialog.dismiss());
            insufficientDialog.setSecondButton("前往充值", R.color.dialog_text_yellow, v -> goRecharge(insufficientDialog, v));
        } else {
            DialogPasswordView passwordView = new DialogPasswordView(this);
            passwordView.setMoney("支付金额¥" + payAmount);
            final Dialog balancePayDialog = new Dialog(this, R.style.my_dialog);
            balancePayDialog.setContentView(passwordView);
            Window window = balancePayDialog.getWindow();
            // Pins the sheet to the bottom at full screen width and content height, with the sheet
            // animation; touching outside cancels it without paying.
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = 0;
            lp.y = 0;
            DisplayMetrics dm = getResources().getDisplayMetrics();
            lp.width = dm.widthPixels;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.alpha = 1.0f;
            window.setAttributes(lp);
            window.setWindowAnimations(R.style.MaterialDialogSheetAnimation);
            balancePayDialog.setCanceledOnTouchOutside(true);
            balancePayDialog.show();
            // The finish callback is set after show(); entering the full password dismisses the
            // sheet and submits.
            passwordView.setOnFinishInput(() -> onBalancePasswordEntered(balancePayDialog, passwordView));
        }
    }

    /** 余额不足时跳转充值 */
    private void goRecharge(final CustomDialog dialog, View v) {
        dialog.dismiss();
        payIntent.setClass(ShoppingPayPageActivity.this, RechargeActivity.class);
        startActivity(payIntent);
    }

    /** 豆金支付弹窗（额度检查 + 密码输入） */
    private void showGoldPayDialog() {
        // Nothing happens until the shared count LiveData holds a value. The gold quota is
        // compared with the order total, so with a quota of "100" and a total of "120" only a
        // toast shows. checkPayPassword verifies the entered password before applyGoldOrder runs.
        GlobalData goldVm = GlobalData.INSTANCE;
        if (goldVm.getMyPageCountLiveData().getValue() == null) return;
        if (Double.parseDouble(goldVm.getMyPageCountLiveData().getValue().getGoldUsableAmount()) < Double.parseDouble(orderData.getTotalAmount())) {
            showLongToast("可用额度不足");
        } else {
            DialogPasswordView pwdView = new DialogPasswordView(this);
            pwdView.setMoney("支付金额¥" + orderData.getTotalAmount());
            Dialog dialog = AppHelpersKt.createPasswordDialog(context, pwdView);
            pwdView.setOnFinishInput(() -> onGoldPasswordEntered(dialog, pwdView));
        }
    }

    /** 提交豆金订单支付 */
    private void applyGoldOrder() {
        // Goes through HttpManager's client, not apiClient. Status 200 runs onPaySuccess and then
        // reloads the shared counts; finish() does not stop the method, so the reload still
        // starts. Other statuses toast the server message, and unreadable bodies are only logged.
        Map<String, Object> params = new HashMap<>();
        params.put("orderIdList", orderIdArray.toString().replace("[", "").replace("]", ""));
        HttpManager.getInstance().getClient().post("/gold/order/remote/batchApplyGoldOrder.action", params, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onRequestEnd() {
                DialogHelper.dismissLoading();
            }

            @Override
            public void onRequestStart() {
                DialogHelper.showLoading(ShoppingPayPageActivity.this, "");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    JSONObject jsonObject = new JSONObject(new String(responseBody.bytes()));
                    if (jsonObject.getInt("status") == 200) {
                        onPaySuccess();
                        CommonApiKt.loadUserIndexCount();
                    } else {
                        showLongToast(jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                DialogHelper.dismissLoading();
            }
        });
    }

    /** 余额密码输入完成后：加密密码 → 平台余额批量支付 */
    private void submitBatchPaymentWithPassword(String plainPassword) {
        // The password is encrypted, prefixed with AppConstants.mobile and encrypted again; the
        // server must receive this exact nesting. Status 200 runs onPaySuccess, and any other
        // status toasts the server message.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", SpUtils.get(this, "userId", "").toString());
        params.put("orderIdList", orderIdArray.toString().replace("[", "").replace("]", ""));
        params.put("payPassword", EncryptUtil.encrypt(AppConstants.mobile + EncryptUtil.encrypt(plainPassword)));
        requestTag = ServerUrls.userRechargeRemoteUrl;
        showLoadingDialog();
        apiClient.post("batchPaymentOrderByPlatform.action", params, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onRequestEnd() {
                DialogHelper.dismissLoading();
            }

            @Override
            public void onRequestStart() {
                DialogHelper.showLoading(ShoppingPayPageActivity.this, "");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                DialogHelper.dismissLoading();
                try {
                    JSONObject jsonObject = new JSONObject(new String(responseBody.bytes()));
                    if (jsonObject.getInt("status") == 200) {
                        onPaySuccess();
                    } else {
                        showLongToast(jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                DialogHelper.dismissLoading();
            }
        });
    }

    /** 支付成功后统一处理：广播刷新、跳转订单页 */
    private void onPaySuccess() {
        // Used by the Alipay, WeChat, balance and doujin flows. The refresh broadcast goes out
        // before navigation. With isFromShopping set, MyOrderActivity opens with fixed extras on
        // the shared payIntent. The page then finishes in every case.
        showLongToast("支付成功");
        sendOrderedBroadcast(new Intent("com.broadcast.refreshOrder"), null);
        if (isFromShopping) {
            payIntent.setClass(this, MyOrderActivity.class);
            payIntent.putExtra("orderCategory", "3");
            payIntent.putExtra("typeName", "打版订单");
            payIntent.putExtra("jumpType", "pay");
            startActivity(payIntent);
        }
        finish();
    }

    // ======================== 微信支付 ========================

    /** 构建并发送微信支付请求 */
    private void requestWeixinPayment() {
        // Asks the server for a WeChat prepay order covering all ids. On status 200 the data
        // fields fill payReq, with the key "package_" going to packageValue; a missing key throws
        // JSONException, which is only logged. The payment result arrives later as the weiXinPay
        // broadcast.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", SpUtils.get(this, "userId", "").toString());
        params.put("orderIdList", orderIdArray.toString().replace("[", "").replace("]", ""));
        requestTag = ServerUrls.userRechargeRemoteUrl;
        showLoadingDialog();
        apiClient.post("batchPaymentOrderByWeixin.action", params, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onRequestEnd() {
                DialogHelper.dismissLoading();
            }

            @Override
            public void onRequestStart() {
                DialogHelper.showLoading(ShoppingPayPageActivity.this, "");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                DialogHelper.dismissLoading();
                try {
                    JSONObject jsonObject = new JSONObject(new String(responseBody.bytes()));
                    if (jsonObject.getInt("status") == 200) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        payReq.appId = data.getString("appid");
                        payReq.partnerId = data.getString("partnerid");
                        payReq.prepayId = data.getString("prepayid");
                        payReq.packageValue = data.getString("package_");
                        payReq.timeStamp = data.getString("timestamp");
                        payReq.sign = data.getString("sign");
                        payReq.nonceStr = data.getString("noncestr");
                        sendWeixinPayRequest();
                    } else {
                        showLongToast(jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                DialogHelper.dismissLoading();
            }
        });
    }

    /** 调用微信 SDK 发起支付 */
    private void sendWeixinPayRequest() {
        // Registers the app id before every send, then hands the filled payReq to the WeChat
        // client; nothing here waits for the outcome.
        wxApi.registerApp("YOUR_WX_APP_ID");
        wxApi.sendReq(payReq);
    }

    // ======================== 支付宝支付 ========================

    /** 向后台请求支付宝支付订单串并拉起支付 */
    private void requestAlipayPayment() {
        // The server returns the signed order string in data, and startAlipayThread passes it to
        // the SDK. Errors and non-200 responses end here with at most a toast.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", SpUtils.get(this, "userId", "").toString());
        params.put("orderIdList", orderIdArray.toString().replace("[", "").replace("]", ""));
        requestTag = ServerUrls.userRechargeRemoteUrl;
        showLoadingDialog();
        apiClient.post("batchPaymentOrderByAlipay.action", params, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onRequestEnd() {
                DialogHelper.dismissLoading();
            }

            @Override
            public void onRequestStart() {
                DialogHelper.showLoading(ShoppingPayPageActivity.this, "");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    JSONObject jsonObject = new JSONObject(new String(responseBody.bytes()));
                    if (jsonObject.getInt("status") == 200) {
                        startAlipayThread(jsonObject.getString("data"));
                    } else {
                        showLongToast(jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                DialogHelper.dismissLoading();
            }
        });
    }

    /** 在子线程中调用支付宝 SDK */
    private void startAlipayThread(final String orderInfo) {
        // PayTask.pay blocks and must not run on the main thread, so it runs on a new thread; each
        // pay click starts its own thread.
        Runnable payRunnable = () -> payByAlipaySdk(orderInfo);
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /** 构建支付宝SDK实例并发起支付，结果通过 payHandler 回调 */
    private void payByAlipaySdk(final String orderInfo) {
        // The true flag asks the SDK to show its own loading view. The result string goes back
        // through payHandler because this thread must not touch views.
        PayTask alipay = new PayTask(this);
        String result = alipay.pay(orderInfo, true);
        Message msg = new Message();
        msg.what = PAY_RESULT_WHAT;
        msg.obj = result;
        payHandler.sendMessage(msg);
    }

    // ======================== 通用支付入口 ========================

    /** 白条支付入口：校验支付密码 → 逾期与额度检查 → 资金账户校验 → 跳转密码输入 */
    private void startLousPayment(String payType) {
        // lousInfo is set here, because the lous box becomes selectable only after
        // switchLousChannel(true) and the directional row only after loadLousPaymentInfo, and both
        // need it. For type "1" with ious "0" and any non-empty group list, showGrantAmountDialog
        // runs instead; type "2" skips that check. Accounts with cfcaAccount "1" go through
        // handleCfcaStatus, whose callback reaches checkCfcaStatus with the same type.
        if (!checkPayPasswordSet()) return;

        // 白条已逾期且不允许逾期支付时，直接提示
        if ("1".equals(lousInfo.getIsOverdue()) && !"1".equals(lousInfo.getOverduePayment())) {
            showLongToast("白条已逾期，请尽快还款");
            return;
        }

        // 白条支付 + iou 标记为 0 + 存在分组订单 → 弹出额度提示弹窗
        if ("1".equals(payType) && "0".equals(orderData.getIous()) &&
                (!CommonUtils.isListEmpty(orderData.getEspeciallyArray())
                        || !CommonUtils.isListEmpty(orderData.getNonsupportArray())
                        || !CommonUtils.isListEmpty(orderData.getOrdinaryArray()))) {
            showGrantAmountDialog();
            return;
        }

        // 开通资金账户的用户需校验CFCA状态
        if ("1".equals(lousInfo.getCfcaAccount())) {
            AppHelpersKt.handleCfcaStatus(context, lousInfo.getCfcaStatus(), "1", true,
                    status -> onCfcaStatusChecked(payType, status));
        } else {
            openPayPasswordInput(payType);
        }
    }

    /** 跳转至白条密码输入页 */
    private void openPayPasswordInput(String payType) {
        // The id list goes in its bracketed JSON form, "[12,34]", unlike the comma form that the
        // server calls here send.
        payIntent.setClass(ShoppingPayPageActivity.this, LousPwdInputActivity.class);
        Bundle args = new Bundle();
        payIntent.putExtras(args);
        payIntent.putExtra("orderIds", orderIdArray.toString());
        payIntent.putExtra("type", payType);
        startActivity(payIntent);
    }

    private boolean checkPayPasswordSet() {
        // Returns true once an account with a password has loaded. Otherwise it shows a dialog
        // whose second button opens SetPayPwdActivity, returns false, and its callers stop at
        // once. The setPwdSuccess broadcast later reloads the account so the next try passes.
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
                    payIntent.setClass(ShoppingPayPageActivity.this, SetPayPwdActivity.class);
                    ShoppingPayPageActivity.this.startActivity(payIntent);
                    dialog.dismiss();
                }
            });
            return false;
        }
        return true;
    }

    // ======================== 广播接收 ========================

    public class MyBroadCaseReceiver extends BroadcastReceiver {

        /**
         * Registered in initView with no handler, so it runs on the main thread and can update
         * views and call the activity's methods directly. Payment codes "-1" and "-2" show a
         * failure toast, other codes are ignored, and finishBatchPayChoosePage closes this page.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.broadcast.weiXinPay")) {
                String payCode = intent.getStringExtra("payCode");
                switch (payCode) {
                    case "0":
                        // A WeChat result with code "0" either reloads the account or completes
                        // the order. balanceSelected is set to true on the balance row before the
                        // password and balance checks, and it is cleared by picking another
                        // method or by starting a WeChat payment from this page.
                        if (balanceSelected) {
                            loadUserAccount();
                        } else {
                            onPaySuccess();
                        }
                        break;
                    case "-1":
                    case "-2":
                        showLongToast("支付失败");
                        break;
                }
            } else if (action.equals("com.broadcast.refreshBalance")
                    || action.equals("com.broadcast.setPwdSuccess")) {
                loadUserAccount();
            } else if (action.equals("com.broadcast.finishBatchPayChoosePage")) {
                ShoppingPayPageActivity.this.finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run after setContentView and before initListener, which reads the
        // bound views at once.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_pay_page);
        ButterKnife.bind(this);
        initListener();
        initView();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in initView. initView runs even when initListener has called
        // finish(), so every creation registers the receiver.
        if (balanceReceiver != null) {
            unregisterReceiver(balanceReceiver);
        }
        super.onDestroy();
    }

    /**
     * These three adapt Kotlin function-type callbacks, which expect a Unit result, to the private
     * handlers below.
     */
    public Unit onCfcaStatusChecked(String step, String extra) {
        checkCfcaStatus(step, extra);
        return null;
    }

    public Unit onBigTreeChecked(Boolean passed) {
        checkBigTreeAvailable(passed);
        return null;
    }

    public Unit onGoldChecked(Boolean passed) {
        onGoldPasswordVerified(passed);
        return null;
    }

    /** CFCA 资金账户校验回调 — 通过后跳转支付密码输入，失败给出对应提示 */
    private Unit checkCfcaStatus(String payType, String status) {
        // Only "REAL_SUCCESS" opens the password page. Otherwise the message is chosen from
        // lousInfo's stored cfcaStatus, not from the status argument: "4", "7" and "65" each have
        // their own text, and other codes have none.
        if ("REAL_SUCCESS".equals(status)) {
            openPayPasswordInput(payType);
        } else {
            String toastMsg = "";
            switch (lousInfo.getCfcaStatus()) {
                case "4": toastMsg = "资金账户账户冻结"; break;
                case "7": toastMsg = "资金账户已验证-待人工审核"; break;
                case "65": toastMsg = "资金账户开户成功但信息异常"; break;
            }
            showLongToast(toastMsg);
        }
        return null;
    }

    /** 大树白条密码校验结果：检查开通、逾期与可用额度，满足时弹出融资支付确认弹窗 */
    private Unit checkBigTreeAvailable(Boolean passed) {
        // After a correct password, the shared counts must show bigtreeStatus "2" and no overdue
        // amount, and the quota must cover the order total. With a quota of "1000" and a total of
        // "1200", a dialog asks the user to contact support. Only when all checks pass does the
        // notice dialog appear; its sign button submits the financing order.
        if (passed) {
            GlobalData bigTreeVm = GlobalData.INSTANCE;
            if (!"2".equals(bigTreeVm.getMyPageCountLiveData().getValue().getBigtreeStatus())) {
                showLongToast("大树白条未开通");
            } else if (!CommonUtils.isNullOrBlank(bigTreeVm.getMyPageCountLiveData().getValue().getOverdueAmount())) {
                showLongToast("大树白条已逾期，请尽快还款");
            } else {
                if (CommonUtils.isNullOrBlank(bigTreeVm.getMyPageCountLiveData().getValue().getAvailQuotaAmount())
                        || Double.parseDouble(bigTreeVm.getMyPageCountLiveData().getValue().getAvailQuotaAmount()) < Double.parseDouble(orderData.getTotalAmount())) {
                    OneBaseDialog notEnoughDialog = new OneBaseDialog(context, "操作提示");
                    notEnoughDialog.setMessage("您的大树白条可用额度不足，请联系客服进行提额后再操作");
                    notEnoughDialog.setConfirmButton("确定", view -> notEnoughDialog.dismiss());
                } else {
                    BigTreeNoticeDialog bigTreeDialog = new BigTreeNoticeDialog(this);
                    bigTreeDialog.setSignListener(view -> confirmFinancingPay(bigTreeDialog, view));
                }
            }
        } else {
            showLongToast("密码错误");
        }
        return null;
    }

    /** 大树白条融资支付确认弹窗点击后提交融资订单 */
    private void confirmFinancingPay(final BigTreeNoticeDialog bigTreeNoticeDialog, View v) {
        // The order total, not payAmount, is sent as the financing amount.
        bigTreeNoticeDialog.dismiss();
        payFinancingOrder(orderData.getTotalAmount());
    }

    /**
     * 提交融资订单到后台，成功后引导跳转至金融机构申请页面
     */
    private void payFinancingOrder(String payAmount) {
        // The parameter shadows the payAmount field and holds the order total here. Status 200
        // refreshes the counts and orders at once, then shows a dialog whose continue button opens
        // the bigTree web page, which finishes this page.
        Map<String, Object> params = new HashMap<>();
        params.put("financingNumber", orderIdArray.toString().replace("[", "").replace("]", ""));
        params.put("financingAmount", payAmount);
        HttpManager.getInstance().getClient().post("/bigtree/order/payOrder.action", params, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onRequestEnd() {
                DialogHelper.dismissLoading();
            }

            @Override
            public void onRequestStart() {
                DialogHelper.showCancelableLoading(ShoppingPayPageActivity.this, false, "请耐心等待...");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    JSONObject jsonObject = new JSONObject(new String(responseBody.bytes()));
                    if (jsonObject.getInt("status") == 200) {
                        OneBaseDialog oneBaseDialog = new OneBaseDialog(ShoppingPayPageActivity.this.context, "支付提示", false);
                        oneBaseDialog.setMessage("您的订单支付申请即将跳转至金融机构申请页面，请确认是否继续操作");
                        oneBaseDialog.setConfirmButton("继续", view -> continueToFinancing(oneBaseDialog, view));
                        CommonApiKt.loadUserIndexCount();
                        Intent intent = new Intent("com.broadcast.refreshOrder");
                        sendOrderedBroadcast(intent, null);
                    } else {
                        showLongToast(jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                DialogHelper.dismissLoading();
            }

            /**
             * 确认继续→跳转至大树白条H5页面申请
             */
            private void continueToFinancing(final OneBaseDialog oneBaseDialog, View v) {
                oneBaseDialog.dismiss();
                openBigTreeWebPage();
            }
        });
    }

    /** 豆金密码校验通过后提交豆金订单 */
    private Unit onGoldPasswordVerified(Boolean passed) {
        if (passed) {
            applyGoldOrder();
        } else {
            showLongToast("密码错误");
        }
        return null;
    }

    /** 豆金支付密码输入完成后校验密码 */
    private void onGoldPasswordEntered(Dialog goldDialog, DialogPasswordView passwordView) {
        // The password dialog closes before the asynchronous check. The result goes through
        // onGoldChecked to onGoldPasswordVerified, which submits the gold order only when the
        // check passes.
        goldDialog.dismiss();
        CommonApiKt.checkPayPassword(context, passwordView.getStrPassword(), passed -> onGoldChecked(passed));
    }

    /** 大树白条支付密码输入完成后 */
    private void onBigTreePasswordEntered(Dialog dialog, DialogPasswordView passwordView) {
        // Same pattern for bigTree: the check result reaches checkBigTreeAvailable through
        // onBigTreeChecked.
        dialog.dismiss();
        CommonApiKt.checkPayPassword(context, passwordView.getStrPassword(), passed -> onBigTreeChecked(passed));
    }

    /** 大树白条支付密码输入弹窗 */
    private void showBigTreePayDialog() {
        // Returns silently while the shared counts are absent, since checkBigTreeAvailable reads
        // them. There is no password-set check here, because the bigTree row click already
        // required it.
        if (GlobalData.INSTANCE.getMyPageCountLiveData().getValue() == null) return;
        DialogPasswordView pwdView = new DialogPasswordView(this);
        pwdView.setMoney("支付金额¥" + orderData.getTotalAmount());
        Dialog dialog = AppHelpersKt.createPasswordDialog(context, pwdView);
        pwdView.setOnFinishInput(() -> onBigTreePasswordEntered(dialog, pwdView));
    }
}
