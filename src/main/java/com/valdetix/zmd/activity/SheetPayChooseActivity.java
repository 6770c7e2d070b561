/*
 * Runs the payment screen for one sheet order. It reads the order from the launching intent and
 * loads the user's account, an automatic coupon and the lous application state. The user then
 * picks a payment method from one checkbox group, and a separate pair of boxes picks the logistics
 * name. Pressing pay first saves that logistics name on the server; only a 200 reply sends control
 * on to the checked channel: Alipay through PayTask on a worker thread, WeChat through PayReq,
 * platform balance with a password, or the lous, directional, mdq, doujin and bigTree flows.
 * payAmount is the amount that most requests send and most quota checks compare against. It starts
 * as the order total and drops whenever a coupon is applied. Results arrive as broadcasts, as an
 * Alipay handler message or as direct server replies, and a successful payment usually broadcasts
 * refreshOrder and closes the page.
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
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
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
import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.Http.novate.HttpManager;
import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.balance.RechargeActivity;
import com.valdetix.zmd.activity.balance.SetPayPwdActivity;
import com.valdetix.zmd.activity.lous.ApplyFailActivity;
import com.valdetix.zmd.activity.lous.ApplyLousPageActivity;
import com.valdetix.zmd.activity.lous.ApplySuccessActivity;
import com.valdetix.zmd.activity.midouqian.MdqPayActivity;
import com.valdetix.zmd.activity.my.CouponListActivity;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.dialog.BigTreeNoticeDialog;
import com.valdetix.zmd.dialog.CustomDialog;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.dialog.OneBaseDialog;
import com.valdetix.zmd.model.PayResult;
import com.valdetix.zmd.model.balance.UserAccountModel;
import com.valdetix.zmd.model.couponModel.OrderCouponModel;
import com.valdetix.zmd.model.lousModel.LousInfoModel;
import com.valdetix.zmd.model.lousModel.LousPayInfoModel;
import com.valdetix.zmd.model.my.MyPageCountModel;
import com.valdetix.zmd.model.orderModel.SheetAndBatchDetailModel;
import com.valdetix.zmd.refresh.WxHelper;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.AppConstants;
import com.valdetix.zmd.util.SpUtils;
import com.valdetix.zmd.util.EncryptUtil;
import com.valdetix.zmd.util.api.AppHelpersKt;
import com.valdetix.zmd.util.api.CommonApiKt;
import com.valdetix.zmd.util.api.GlobalData;
import com.valdetix.zmd.util.api.ViewKtKt;
import com.valdetix.zmd.widget.AdvertisementView;
import com.valdetix.zmd.widget.DialogPasswordView;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//订单支付
public class SheetPayChooseActivity extends BaseActivity implements View.OnLayoutChangeListener {
    /**
     * The what code for the Alipay result Message that startAlipayThread posts and payHandler
     * matches. Any other what value is ignored by the handler.
     */
    private static final int MSG_PAY_RESULT = 1;
    @BindView(R.id.coupon_remind_tv)
    TextView couponRemindTv;

    /**
     * Receives WeChat payment results and the finish-page broadcast. It is registered in onCreate
     * and unregistered in onDestroy.
     */
    private MyBroadCaseReceiver payResultReceiver;
    /**
     * A single intent reused for several navigations; each use retargets it with setClass. Extras
     * added in openLousPasswordInput stay on it, so later launches such as recharge or password
     * setup carry them too.
     */
    private Intent navIntent;
    private IWXAPI wxApi;
    /**
     * Filled field by field from a successful payWeixin reply and then handed to the WeChat API by
     * sendWeixinRequest.
     */
    private PayReq payReq;
    StringBuffer buffer;
    /**
     * Order id as text. It is empty until initListener copies it from sheetDetail, and it is then
     * sent as orderId, id, financingNumber or orderIdList, depending on the request.
     */
    private String orderId = "";
    private String orderCode = "";
    /**
     * The amount sent to the payment endpoints and compared with the balance, lous, directional
     * and mdq quotas. It starts as the order total and is replaced by realPayAmount once a coupon
     * applies; for example, total 100.00 with coupon 5.5 gives 94.50.
     */
    private String payAmount = "";
    /**
     * Total minus the applied coupon, floored to two decimal places. It is set only when a coupon
     * is applied.
     */
    private String realPayAmount;
    private String createdTime;
    /**
     * initView sets this to 0, and payWeixin and payAlipay send it as fund and payByPlatform as
     * found; nothing shown changes it afterwards.
     */
    private int fundType;
    /**
     * Copied from userAccount.isIsPassword() on every successful account load and read by
     * checkPayPassword.
     */
    private boolean hasPayPassword;
    /**
     * Logistics name written to the order before payment. The literal 快递 stands for the
     * midouCheckbox choice, and any other value is the text typed into otherEt.
     */
    private String expressName = "快递";

    @BindView(R.id.content_pay_choose)
    LinearLayout contentPayChoose;
    @BindView(R.id.order_id_tv)
    TextView orderIdTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.full_money_tv)
    TextView fullMoneyTv;
    @BindView(R.id.deposit_money_ll)
    LinearLayout depositMoneyLl;
    @BindView(R.id.zhifubao_checkbox)
    CheckBox zhifubaoCheckbox;
    @BindView(R.id.weixin_checkbox)
    CheckBox weixinCheckbox;
    @BindView(R.id.real_pay_money_tv)
    TextView realPayMoneyTv;
    @BindView(R.id.pay_name_tv)
    TextView payNameTv;
    @BindView(R.id.pay_tv)
    TextView payTv;
    @BindView(R.id.deposit_money)
    TextView depositMoney;
    @BindView(R.id.choose_zhifubao_ll)
    LinearLayout chooseZhifubaoLl;
    @BindView(R.id.choose_weixin_ll)
    LinearLayout chooseWeixinLl;
    @BindView(R.id.other_checkbox)
    CheckBox otherCheckbox;
    @BindView(R.id.tv_remind)
    SuperTextView tvRemind;
    @BindView(R.id.midou_checkbox)
    CheckBox midouCheckbox;
    @BindView(R.id.other_et)
    EditText otherEt;
    @BindView(R.id.choose_midou_ll)
    LinearLayout chooseMidouLl;
    @BindView(R.id.choose_other_ll)
    LinearLayout chooseOtherLl;
    @BindView(R.id.other_input_ll)
    LinearLayout otherInputLl;
    @BindView(R.id.choose_logictics_modular_ll)
    LinearLayout chooseLogicticsModularLl;
    @BindView(R.id.choose_balance_ll)
    LinearLayout chooseBalanceLl;
    @BindView(R.id.choose_mdq_ll)
    LinearLayout chooseMdqLl;
    @BindView(R.id.balance_checkbox)
    CheckBox balanceCheckbox;
    @BindView(R.id.use_balance_tv)
    TextView useBalanceTv;
    @BindView(R.id.use_mdq_tv)
    TextView useMdqTv;
    @BindView(R.id.mdq_checkbox)
    CheckBox mdqCheckbox;
    @BindView(R.id.use_directional_tv)
    TextView useDirectionalTv;
    @BindView(R.id.directional_checkbox)
    CheckBox directionalCheckbox;
    @BindView(R.id.doujin_checkbox)
    CheckBox doujinCheckbox;
    @BindView(R.id.choose_doujin_ll)
    LinearLayout chooseDoujinLl;
    @BindView(R.id.use_doujin_tv)
    TextView useDoujinTv;
    @BindView(R.id.coupon_ll)
    LinearLayout couponLl;
    @BindView(R.id.coupon_tv)
    TextView couponTv;
    @BindView(R.id.adv_view)
    AdvertisementView advView;
    @BindView(R.id.choose_lous_ll)
    LinearLayout chooseLousLl;
    @BindView(R.id.lous_checkbox)
    CheckBox lousCheckbox;
    @BindView(R.id.use_lous_tv)
    TextView useLousTv;
    @BindView(R.id.lous_content_tv)
    TextView lousContentTv;
    @BindView(R.id.ious_right)
    ImageView iousRight;
    @BindView(R.id.choose_bigTree_ll)
    LinearLayout chooseBigTreeLl;
    @BindView(R.id.bigTree_checkbox)
    CheckBox bigTreeCheckbox;
    @BindView(R.id.use_bigTree_tv)
    TextView useBigTreeTv;
    @BindView(R.id.choose_directional_ll)
    LinearLayout chooseDirectionalLl;
    @BindView(R.id.ll_notice_merchant)
    LinearLayout llNoticeMerchant;
    @BindView(R.id.iv_directional_question)
    ImageView ivDirectionalQuestion;
    @BindView(R.id.customer_service_telephone_numbers_tv)
    TextView customerServiceTelephoneNumbersTv;
    @BindView(R.id.transport_ll)
    LinearLayout transportLl;


    /**
     * Assigned in initListener, and every selectOnlyCheckBox call passes this list as the group to
     * update.
     */
    private List<CheckBox> checkBoxes;

    /**
     * Order model taken from the intent extra sheetAndBatchDetailModel. It supplies the id, code,
     * amounts, quotas and the flags that control which payment rows are shown.
     */
    private SheetAndBatchDetailModel sheetDetail;
    /**
     * Order total before any coupon. Both coupon paths subtract from this value and never from
     * payAmount, so choosing a second coupon replaces the first instead of stacking with it.
     */
    private String totalAmount;
    /**
     * 是否可使用白条支付
     */
    private boolean lousMode;
    /**
     * Application record from loadLousApplyInfo; it stays null when the server returns no data.
     */
    private LousInfoModel lousInfo;
    /**
     * The quota compared with payAmount. refreshLousAmount copies it from lousCanAmount when
     * especiallyMerchant is 1 and from lousOrdinaryAvailableAmount otherwise.
     */
    private String lousAvailableAmount;
    private String lousOrdinaryAvailableAmount;
    private String lousCanAmount;
    /**
     * The value 1 selects the general quota in refreshLousAmount. It defaults to 1 in initListener
     * and again whenever the payment info leaves it empty.
     */
    private String especiallyMerchant;
    /**
     * Label that goes with the lous amount in useLousTv and in the insufficient-quota toast.
     * refreshLousAmount sets it to 可用额度 or 可用通用额度.
     */
    private String availableLabel;
    /**
     * Web page opened when lous mode is off. loadLousApplyInfo chooses the base path or the
     * identity path, and the first tap on the row appends the saved token.
     */
    private String lousWebUrl;
    // 用户账户信息（余额、是否设置支付密码）
    private UserAccountModel userAccount;
    /**
     * The currently applied coupon. An empty couponMoney means no coupon, and the payment requests
     * then leave out discountAmount and userDiscountCouponId.
     */
    private String couponId;
    private String couponMoney;
    /**
     * 自定义广播接收
     */
    private MyBroadCaseReceiver accountReceiver;
    /**
     * 布局高度变化阈值
     */
    private int layoutChangeThreshold = 0;
    /**
     * Request code passed to CouponListActivity. onActivityResult accepts a coupon only when the
     * result code equals this same value, 20.
     */
    private int couponRequestCode = 20;

    // 白条额度不足时只通知一次商家
    private boolean autoSelectEnabled = true;

    /**
     * Copies into the header the values that initListener took from sheetDetail, so it must run
     * after initListener. The logistics pair starts on 快递 unless the order already had another
     * name, which is then placed in the visible otherEt. An empty payAmount makes the full-amount
     * field read ¥0.00.
     */
    @Override
    public void initView() {
        initBackButton();
        showMessage("支付订单");
        advView.setAgentOnEvent("onlinepay_ad", "线上支付白条开通", null);
        // expressName was already set from the order in initListener; any value other than 快递
        // means a custom logistics name.
        if (expressName.equals("快递")) {
            midouCheckbox.setChecked(true);
            otherCheckbox.setChecked(false);
        } else {
            midouCheckbox.setChecked(false);
            otherCheckbox.setChecked(true);
            otherEt.setText(expressName);
            otherInputLl.setVisibility(View.VISIBLE);
        }
        orderIdTv.setText(orderCode);
        depositMoneyLl.setVisibility(View.GONE);
        fullMoneyTv.setText("¥" + payAmount);
        realPayMoneyTv.setText("¥" + payAmount);
        if (payAmount.length() == 0) {
            fullMoneyTv.setText("¥0.00");
        }
        timeTv.setText(createdTime);

        // Every payment request built later on this page sends fund type 0.
        fundType = 0;
    }

    /**
     * Routes every clickable row and the remind button to onClick. It also attaches
     * couponRemindListener to each payment checkbox, so that checking a channel updates the coupon
     * hint whether the check comes from a tap or from code.
     */
    @Override
    public void initData() {
        tvRemind.setOnClickListener(this);
        chooseZhifubaoLl.setOnClickListener(this);
        chooseWeixinLl.setOnClickListener(this);
        payTv.setOnClickListener(this);
        chooseMidouLl.setOnClickListener(this);
        chooseOtherLl.setOnClickListener(this);
        chooseBalanceLl.setOnClickListener(this);
        couponLl.setOnClickListener(this);
        chooseLousLl.setOnClickListener(this);
        chooseMdqLl.setOnClickListener(this);
        chooseDirectionalLl.setOnClickListener(this);
        chooseDoujinLl.setOnClickListener(this);
        chooseBigTreeLl.setOnClickListener(this);
        ivDirectionalQuestion.setOnClickListener(this);

        // The two logistics checkboxes get no listener here, so toggling them never changes the
        // coupon hint.
        zhifubaoCheckbox.setOnCheckedChangeListener(couponRemindListener);
        weixinCheckbox.setOnCheckedChangeListener(couponRemindListener);
        balanceCheckbox.setOnCheckedChangeListener(couponRemindListener);
        lousCheckbox.setOnCheckedChangeListener(couponRemindListener);
        mdqCheckbox.setOnCheckedChangeListener(couponRemindListener);
        directionalCheckbox.setOnCheckedChangeListener(couponRemindListener);
        doujinCheckbox.setOnCheckedChangeListener(couponRemindListener);
        bigTreeCheckbox.setOnCheckedChangeListener(couponRemindListener);
    }

    /**
     * Applies the coupon returned from CouponListActivity. An empty couponMoney clears the coupon
     * text and charges the full total again. For example, totalAmount 120.00 with couponMoney 10
     * gives 110.00, and ROUND_FLOOR turns 99.999 into 99.99. The result is written to
     * realPayAmount, to the display and to payAmount.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 返回优惠券选择信息
        if (resultCode == couponRequestCode && data != null) {
            couponId = data.getStringExtra("couponId");
            String money = data.getStringExtra("couponMoney");
            couponMoney = money;
            if (CommonUtils.isEmptyOrNull(money)) {
                couponTv.setText("");
                money = "0";
            } else {
                couponTv.setText("- ¥" + couponMoney);
            }
            // BigDecimal keeps the subtraction exact. new BigDecimal throws on text it cannot
            // parse, so totalAmount and the returned money must be numeric.
            BigDecimal b = new BigDecimal(totalAmount).subtract(new BigDecimal(money));
            realPayAmount = b.setScale(2, BigDecimal.ROUND_FLOOR).toString();
            realPayMoneyTv.setText("¥" + realPayAmount);
            //设置支付接口参数
            payAmount = realPayAmount;
        }
    }

    /**
     * Handles every row click. Channel rows select their own checkbox alone, or return early and
     * keep the previous choice when a check fails. pay_tv validates the logistics name and the
     * balance and then calls updateExpressNameAndPay, which in turn picks the channel.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.choose_zhifubao_ll:
                ViewKtKt.selectOnlyCheckBox(checkBoxes, zhifubaoCheckbox);
                break;
            case R.id.choose_balance_ll:
                ViewKtKt.selectOnlyCheckBox(checkBoxes, balanceCheckbox);
                break;
            case R.id.choose_lous_ll:
                // While lous mode is off, the row opens the lous web page and selects nothing.
                if (!lousMode) {
                    Intent intent = new Intent(SheetPayChooseActivity.this, NormalWebViewActivity.class);
                    // The token is appended only once; the contains check stops later taps from
                    // adding it again, and nothing is added when no token is stored.
                    if (!lousWebUrl.contains("&token=")) {
                        String token = SpUtils.get(this, "token", "").toString();
                        if (!CommonUtils.isEmptyOrNull(token)) {
                            lousWebUrl += "&token=" + token;
                        }
                    }
                    intent.putExtra("url", lousWebUrl);
                    intent.putExtra("title", "白条");
                    startActivity(intent);
                } else {
                    // Order-level permission: any value other than 1 blocks lous for this order
                    // and shows the server's reason.
                    if (!"1".equals(sheetDetail.getIous())) {
                        showLongToast(sheetDetail.getIousErrorDescription());
                        return;
                    }
                    // The selection itself happens inside showLousStatusDialog, and only after its
                    // checks pass.
                    realPayMoneyTv.setText("¥" + payAmount);
                    showLousStatusDialog();
                }
                break;
            case R.id.choose_directional_ll:
                if (!checkPayPassword()) {
                    return;
                }

                // The directional quota must cover payAmount. For example, 80 usable against 94.50
                // shows 可用额度不足 and leaves the selection unchanged.
                if (Double.parseDouble(sheetDetail.getDirectedUsableAmount()) < Double.parseDouble(payAmount)) {
                    showLongToast("可用额度不足");
                    return;
                }

                realPayMoneyTv.setText(getString(R.string.rmb) + payAmount);
                ViewKtKt.selectOnlyCheckBox(checkBoxes, directionalCheckbox);
                break;
            case R.id.choose_weixin_ll:
                // WeChat and Alipay need neither a password nor a quota check, so their rows
                // select at once.
                ViewKtKt.selectOnlyCheckBox(checkBoxes, weixinCheckbox);
                break;
            case R.id.choose_bigTree_ll:
                // bigTree quota and status are not checked here; verifyBigTreeResult checks them
                // after the password is entered at pay time.
                if (!checkPayPassword()) {
                    return;
                }
                ViewKtKt.selectOnlyCheckBox(checkBoxes, bigTreeCheckbox);
                break;
            // mdq is selected only when the user has a pay password, the signing quota covers
            // payAmount and the order's signNumber is a positive integer. An empty signNumber is
            // treated the same as zero.
            case R.id.choose_mdq_ll:
                if (!checkPayPassword()) {
                    return;
                }

                // 判断是否达到签字额度上限
                if (Double.parseDouble(sheetDetail.getSignUsableAmount())
                        < Double.parseDouble(payAmount)) {
                    showLongToast("可用额度不足");
                    return;
                }

                // 判断签字份数
                if (CommonUtils.isEmptyOrNull(sheetDetail.getSignNumber())
                        || Integer.parseInt(sheetDetail.getSignNumber()) <= 0) {
                    showLongToast("米斗签份数不足，提醒商家处理");
                    return;
                }

                ViewKtKt.selectOnlyCheckBox(checkBoxes, mdqCheckbox);
                break;
            case R.id.choose_doujin_ll:
                // doujin only needs a password here; showGoldPayDialog checks its quota at pay
                // time.
                if (!checkPayPassword()) {
                    return;
                }

                ViewKtKt.selectOnlyCheckBox(checkBoxes, doujinCheckbox);
                break;
            // Both logistics rows flip the same pair of boxes, so tapping either one toggles
            // between 快递 and the custom name. The custom text is read again when pay is pressed,
            // because the user may edit it after toggling.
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
                    expressName = otherEt.getText().toString();
                }
                break;
            case R.id.choose_other_ll:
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
            case R.id.pay_tv:
                // The logistics name is read again at pay time, and an empty custom name stops
                // payment before any request is sent.
                if (midouCheckbox.isChecked()) {
                    expressName = "快递";
                } else {
                    expressName = otherEt.getText().toString();
                    if (CommonUtils.isEmptyOrNull(expressName)) {
                        showLongToast("请选择或输入物流信息");
                        return;
                    }
                }
                // Balance is checked here, before the logistics update, so a shortfall shows the
                // recharge dialog instead of saving the name first. For example, a balance of
                // 50.00 against 94.50 opens 您的余额不足.
                if (balanceCheckbox.isChecked()) {
                    if (!checkPayPassword()) {
                        return;
                    }

                    if (Double.parseDouble(userAccount.getUseBalance()) < Double.parseDouble(payAmount)) {
                        final CustomDialog dialog = new CustomDialog(SheetPayChooseActivity.this);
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
                                // The recharge result is expected to come back through the
                                // refreshBalance broadcast, which accountReceiver turns into
                                // loadUserAccount.
                                navIntent.setClass(SheetPayChooseActivity.this, RechargeActivity.class);
                                startActivity(navIntent);
                            }
                        });
                        return;
                    }

                    // The return stops the call below from starting a second logistics update and
                    // payment.
                    updateExpressNameAndPay();
                    return;
                } else if (lousCheckbox.isChecked()) {
                    // Lous needs a password before the logistics update. The directional, mdq,
                    // doujin and bigTree rows already required one when they were selected.
                    if (!checkPayPassword()) {
                        return;
                    }
                }

                updateExpressNameAndPay();
                break;
            // Asks the merchant to sign in advance; markRemindDone then marks the button as done
            // after a successful push.
            case R.id.tv_remind:
                //催前签
                CommonApiKt.pushRemindSign(orderId, isSuccess -> markRemindDone(isSuccess));
                break;
            // Opens the coupon list with the undiscounted total and the current coupon wrapped in
            // a one-element JSON array, so the list can preselect it. The choice comes back
            // through onActivityResult.
            case R.id.coupon_ll:
                Intent couponIntent = new Intent(SheetPayChooseActivity.this, CouponListActivity.class);
                couponIntent.putExtra("isUse", "1");
                couponIntent.putExtra("amount", totalAmount);
                couponIntent.putExtra("types", AppConstants.SOURCE_TYPE_SHEET);
                couponIntent.putExtra("choosePos", 0);
                // put(0, …) sets the first element; when no coupon is applied, the null couponId
                // and couponMoney keys are left out of the object.
                JSONArray array = new JSONArray();
                try {
                    JSONObject coupObj = new JSONObject();
                    coupObj.put("couponId", couponId);
                    coupObj.put("couponMoney", couponMoney);
                    array.put(0, coupObj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                couponIntent.putExtra("saveCoupon", array.toString());
                startActivityForResult(couponIntent, couponRequestCode);
                break;
            // 定向可用金额说明
            case R.id.iv_directional_question:
                // Information-only dialog: the first and third buttons are hidden, and the second
                // simply closes it.
                CustomDialog presentDialog = new CustomDialog(context);
                presentDialog.setTitleText("定向可用指当前商家定向可用额度");
                presentDialog.firstLayout.setVisibility(View.GONE);
                presentDialog.thirdLayout.setVisibility(View.GONE);
                presentDialog.setSecondButton("我知道了", R.color.normal_blue, view -> presentDialog.dismiss());
                break;
            default:
                break;
        }
    }

    /**
     * Two instances are registered with different filters: payResultReceiver for weiXinPay and
     * finishBatchPayChoosePage, and accountReceiver for refreshBalance and setPwdSuccess. Both run
     * the same onReceive, so each reacts only to the actions in its own filter.
     */
    public class MyBroadCaseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.broadcast.weiXinPay")) {
                String payCode = intent.getStringExtra("payCode");
                // payCode 0 means success. -1 and -2 show a failure toast and request the
                // automatic coupon again, and any other code is ignored.
                switch (payCode) {
                    case "0":
                        //订单支付成功后发送广播
                        Intent refrIntent = new Intent("com.broadcast.refreshOrder");
                        // Sent as an ordered broadcast, so receivers that listen for refreshOrder
                        // get it one at a time.
                        sendOrderedBroadcast(refrIntent, null);

                        SheetPayChooseActivity.this.finish();
                        break;
                    case "-1":
                    case "-2":
                        showLongToast("支付失败");
                        // 重新自动选取优惠券
                        loadAutoCoupon();
                        break;
                }
            } else if (action.equals("com.broadcast.refreshBalance")
                    || action.equals("com.broadcast.setPwdSuccess")) {
                loadUserAccount();
            } else if(action.equals("com.broadcast.finishBatchPayChoosePage")){
                finish();
            }
        }
    }

    /**
     * Binds the views with ButterKnife before any init method runs, because all three methods
     * touch bound fields. The loading dialog is shown first while the account, coupon and lous
     * requests are in flight.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_choose);
        ButterKnife.bind(this);
        requestTag = ServerUrls.alipayPayUrl;
        showLoadingDialog();
        // initListener must run before initView. initView reads orderCode, payAmount, createdTime
        // and expressName, and those are only filled from sheetDetail inside initListener.
        // initData runs first so the coupon hint listener is already attached when the later
        // selectOnlyCheckBox calls fire.
        initData();
        initListener();
        initView();
        /**
         * 自定义广播，支付结果
         */
        IntentFilter payFilter = new IntentFilter();
        payFilter.addAction("com.broadcast.weiXinPay");
        payFilter.addAction("com.broadcast.finishBatchPayChoosePage");
        payResultReceiver = new MyBroadCaseReceiver();
        // This receiver handles only payment results and the finish-page signal. The balance and
        // password actions go to a second instance registered in initListener.
        // RECEIVER_NOT_EXPORTED (before Android 13, the app's signature permission) limits delivery
        // to broadcasts sent from inside this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) registerReceiver(payResultReceiver, payFilter, Context.RECEIVER_NOT_EXPORTED); else registerReceiver(payResultReceiver, payFilter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
    }

    /**
     * Unregisters both receivers before the superclass teardown. The null checks skip a receiver
     * that was never created.
     */
    @Override
    protected void onDestroy() {
        if (accountReceiver != null) {
            unregisterReceiver(accountReceiver);
        }
        if (payResultReceiver != null) {
            unregisterReceiver(payResultReceiver);
        }
        super.onDestroy();
    }

    /**
     * Shrinks the pay button to 0×0 when the bottom edge of the content moves up by more than
     * layoutChangeThreshold (0), for example from 1800 to 1100. It restores the button when the
     * edge moves back down. A bottom of zero, old or new, is ignored, so the first layout pass
     * changes nothing.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
                               int oldBottom) {
        // 布局高度变小时隐藏支付按钮，变大时恢复
        if (oldBottom != 0 && bottom != 0 && oldBottom - bottom > layoutChangeThreshold) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 0);
            payTv.setLayoutParams(params);
        } else if (oldBottom != 0 && bottom != 0 && bottom - oldBottom > layoutChangeThreshold) {
            // Full width and 144 pixels high, since integer LayoutParams sizes are in pixels.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 144);
            payTv.setLayoutParams(params);
        }
    }

    /**
     * Attaches this activity as the layout listener of the content root, which drives
     * onLayoutChange.
     */
    @Override
    public void onResume() {
        super.onResume();
        contentPayChoose.addOnLayoutChangeListener(this);
    }

    /**
     * doujin gold path. It needs a pay password, loaded MyPageCount data and a gold quota at least
     * equal to the order total; the total is used here, not the couponed payAmount. The password
     * is then collected and checked by CommonApiKt.checkPayPassword, and verifyGoldPasswordResult
     * submits the order only when it is right.
     */
    private void showGoldPayDialog() {
        if (!checkPayPassword()) {
            return;
        }
        // Returns without any message when the global count data has not arrived yet.
        if (GlobalData.INSTANCE.getMyPageCountLiveData().getValue() == null) {
            return;
        }
        if (Double.parseDouble(GlobalData.INSTANCE.getMyPageCountLiveData().getValue().getGoldUsableAmount()) < Double.parseDouble(sheetDetail.getTotalAmount())) {
            showLongToast("可用额度不足");
            return;
        }
        DialogPasswordView dialogPasswordView = new DialogPasswordView(SheetPayChooseActivity.this);
        dialogPasswordView.setMoney("支付金额¥" + sheetDetail.getTotalAmount());
        final Dialog dialog = AppHelpersKt.createPasswordDialog(context,dialogPasswordView);
        dialogPasswordView.setOnFinishInput(() -> {
            dialog.dismiss();
            CommonApiKt.checkPayPassword(context, dialogPasswordView.getStrPassword(), isRight -> verifyGoldPasswordResult(isRight));
        });

    }

    @Override
    public void initListener() {
        // The one-choice group used by selectOnlyCheckBox. The two logistics boxes are kept out of it
        // and toggled by hand.
        checkBoxes = Arrays.asList(zhifubaoCheckbox, directionalCheckbox, mdqCheckbox, weixinCheckbox, balanceCheckbox, lousCheckbox,doujinCheckbox,bigTreeCheckbox);

        // Created without an app id; sendWeixinRequest registers the id just before each request.
        wxApi = WXAPIFactory.createWXAPI(this, null);
        navIntent = new Intent();
        payReq = new PayReq();
        buffer = new StringBuffer();
        // The default of 1 makes refreshLousAmount use the general quota until loadLousPaymentInfo
        // says otherwise.
        especiallyMerchant = "1";

        /**
         * 自定义广播，设置密码成功，充值成功后自动刷新余额
         */
        IntentFilter accountFilter = new IntentFilter();
        accountFilter.addAction("com.broadcast.setPwdSuccess");
        accountFilter.addAction("com.broadcast.refreshBalance");
        accountReceiver = new MyBroadCaseReceiver();
        // Second receiver instance, for account refresh broadcasts. Its onReceive reloads the
        // account, which refreshes the balance and hasPayPassword.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) registerReceiver(accountReceiver, accountFilter, Context.RECEIVER_NOT_EXPORTED); else registerReceiver(accountReceiver, accountFilter);

        // Starts the account request early; checkPayPassword returns false without any prompt
        // until the reply arrives.
        loadUserAccount();

        customerServiceTelephoneNumbersTv.setText("客服电话 : " + ServerUrls.serviceHotline);
        customerServiceTelephoneNumbersTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent phoneIntent = new Intent(
                        Intent.ACTION_DIAL, Uri.parse("tel:" + ServerUrls.serviceHotline));
                phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // Dials only when some activity can handle ACTION_DIAL, which avoids
                // ActivityNotFoundException.
                if (phoneIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(phoneIntent);
                }
            }
        });
        // The intent must carry this extra. sheetDetail is used right away and throughout the page
        // without a null check.
        sheetDetail = (SheetAndBatchDetailModel) getIntent().getSerializableExtra("sheetAndBatchDetailModel");
        //订单已有物流名称时不显示物流选择
        if (!CommonUtils.isEmptyOrNull(sheetDetail.getExpressName())) {
            chooseLogicticsModularLl.setVisibility(View.GONE);
        }

        orderId = sheetDetail.getId() + "";

        orderCode = sheetDetail.getCode();
        // Both values start at the order total; loadAutoCoupon may lower payAmount when its reply
        // arrives.
        payAmount = sheetDetail.getTotalAmount();
        totalAmount = payAmount;
        createdTime = sheetDetail.getCreated();

        /**
         * 根据订单总金额自动选取优惠券（已计入支付金额）
         */
        loadAutoCoupon();

        /**
         * 查询借贷申请信息
         */
        lousWebUrl = ServerUrls.weixinBaitiaoUrl + "?xszf&source=app";
        // Its reply decides between lous mode and apply mode through setLousMode, and it also
        // decides whether the lous row is shown.
        loadLousApplyInfo();

        // The mdq row appears only when signOrder is 1, and it shows the merchant's signing quota.
        // getSignOrder must not be null here.
        if (sheetDetail.getSignOrder().equals("1")) {
            chooseMdqLl.setVisibility(View.VISIBLE);
            useMdqTv.setText("当前商家可用￥" + sheetDetail.getSignUsableAmount());
        } else {
            chooseMdqLl.setVisibility(View.GONE);
        }

        // The merchant notice is hidden once the order is signed (isSign equal to 1).
        llNoticeMerchant.setVisibility("1".equals(sheetDetail.getIsSign()) ? View.GONE : View.VISIBLE);


        // The observer is tied to this activity's lifecycle; each new MyPageCount value refreshes
        // the doujin and bigTree rows.
        GlobalData.INSTANCE.getMyPageCountLiveData().observe(this, this::updateGoldAndBigTree);

        // Set here because initView runs next and uses it to preset the logistics checkboxes.
        if (CommonUtils.isEmptyOrNull(sheetDetail.getExpressName())) {
            expressName = "快递";
        } else {
            expressName = sheetDetail.getExpressName();
        }
    }


    /**
     * Shows the doujin row only when goldStatus is 1, with its gold quota. The bigTree row is
     * always shown, and its quota text is blank when availQuotaAmount is null or blank.
     */
    private void updateGoldAndBigTree(MyPageCountModel myPageCountModel) {
        chooseDoujinLl.setVisibility("1".equals(myPageCountModel.getGoldStatus()) ? View.VISIBLE : View.GONE);
        useDoujinTv.setText("可用额度：￥" + myPageCountModel.getGoldUsableAmount());

        // 大树可用额度
        chooseBigTreeLl.setVisibility(View.VISIBLE);
        if (CommonUtils.isNullOrBlank(myPageCountModel.getAvailQuotaAmount())) {
            useBigTreeTv.setText("");
        } else {
            useBigTreeTv.setText("可用额度：￥" + myPageCountModel.getAvailQuotaAmount());
        }
    }

    /**
     * 判断用户是否设置支付密码
     */
    private boolean checkPayPassword() {
        // Returns the cached flag. The setup prompt appears only as a side effect when it is
        // false, and callers just return. Until loadUserAccount answers, the account is
        // requested again and false is returned without the prompt.
        if (userAccount == null) {
            loadUserAccount();
            return false;
        }
        // No password yet: a dialog offers SetPayPwdActivity. accountReceiver listens for
        // setPwdSuccess and reloads the account, which updates this flag for later taps.
        if (!hasPayPassword) {
            final CustomDialog dialog2 = new CustomDialog(SheetPayChooseActivity.this);
            dialog2.setTitleText("您还没有设置支付密码哦");
            dialog2.thirdLayout.setVisibility(View.GONE);
            dialog2.setFirstButton("下次再说", R.color.dialog_text_gary, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog2.dismiss();
                }
            });
            dialog2.setSecondButton("立即设置", R.color.dialog_text_yellow, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    navIntent.setClass(SheetPayChooseActivity.this, SetPayPwdActivity.class);
                    startActivity(navIntent);
                    dialog2.dismiss();
                }
            });
        }
        return hasPayPassword;
    }

    /**
     * 白条额度不足提示
     */
    private void showLousInsufficient() {
        // Shows the shortage with the current label, using 可用额度 when none is set. Only the first
        // shortage on this page notifies the supplier; after that autoSelectEnabled stays false,
        // so later shortages only show the toast.
        if (CommonUtils.isEmptyOrNull(availableLabel)) {
            availableLabel = "可用额度";
        }
        showLongToast("白条" + availableLabel + "不足");

        if (autoSelectEnabled) {
            autoSelectEnabled = false;

            CommonApiKt.pushSupplierByUsableAmount(orderId);
        }
    }

    /**
     * 前往申请白条
     */
    private void openApplyLous(View v) {
        // Takes a View so that it fits the dialog's click listener as a method reference.
        startActivity(new Intent(SheetPayChooseActivity.this, ApplyLousPageActivity.class));
    }

    /**
     * 查看申请失败原因
     */
    private void openApplyFail(View v) {
        startActivity(new Intent(SheetPayChooseActivity.this, ApplyFailActivity.class));
    }

    /**
     * 显示白条服务状态
     */
    private void showLousStatusDialog() {
        // Handles the lous row in lous mode by lousInfo status. Status 1 means under review.
        // Status 2 with ebStatus 1 checks the quota and selects lous; status 2 with any other
        // ebStatus opens ApplySuccessActivity. Status 3 means failed, with a link to the reasons,
        // and any other status does nothing.
        if (!checkPayPassword()) {
            return;
        }

        // With no application on record, the dialog offers ApplyLousPageActivity.
        if (lousInfo == null) {
            final CustomDialog applyDialog = new CustomDialog(SheetPayChooseActivity.this);
            applyDialog.setTitleText("您还未申请找米斗白条, 请前往申请");
            applyDialog.thirdLayout.setVisibility(View.GONE);
            applyDialog.firstLayout.setVisibility(View.GONE);
            applyDialog.setFirstButton("前往申请", R.color.dialog_text_yellow, this::openApplyLous);
            applyDialog.setSecondButton("取消", R.color.dialog_text_gary, v -> applyDialog.dismiss());
        }

        switch (lousInfo.getStatus()) {
            case "1": {
                final CustomDialog dialog3 = new CustomDialog(SheetPayChooseActivity.this);
                dialog3.setTitleText("找米斗白条正在审核中,请耐心等待。");
                dialog3.thirdLayout.setVisibility(View.GONE);
                dialog3.firstLayout.setVisibility(View.GONE);
                dialog3.setSecondButton("知道了", R.color.dialog_text_yellow, v -> dialog3.dismiss());
                break;
            }
            case "2":
                if (lousInfo.getEbStatus().equals("1")) {
                    // If the quota has not loaded yet, the application info is requested again
                    // instead of selecting lous, and the user has to tap the row again.
                    if (CommonUtils.isEmptyOrNull(lousAvailableAmount)) {
                        // 未查询到可用余额信息
                        loadLousApplyInfo();
                        break;
                    }
                    // For example, a quota of 50 against payAmount 94.50 calls
                    // showLousInsufficient and keeps the current selection.
                    if (Double.parseDouble(lousAvailableAmount) < Double.parseDouble(payAmount)) {
                        showLousInsufficient();
                        break;
                    }
                    ViewKtKt.selectOnlyCheckBox(checkBoxes, lousCheckbox);
                } else {
                    startActivity(new Intent(SheetPayChooseActivity.this, ApplySuccessActivity.class));
                }
                break;
            case "3": {
                final CustomDialog dialog3 = new CustomDialog(SheetPayChooseActivity.this);
                dialog3.setTitleText("找米斗白条申请失败");
                dialog3.thirdLayout.setVisibility(View.GONE);
                dialog3.firstLayout.setVisibility(View.GONE);
                dialog3.setFirstButton("查看申请失败原因", R.color.dialog_text_yellow, this::openApplyFail);
                dialog3.setSecondButton("取消", R.color.dialog_text_gary, v -> dialog3.dismiss());
                break;
            }
        }
    }

    /**
     * 设置白条样式
     */
    private void setLousMode(boolean isLous) {
        // Switches the lous row between paying mode and apply mode. With true, lous is selected
        // first; then loadLousPaymentInfo and refreshLousAmount may move the selection to WeChat
        // when the quota is short. With false, WeChat is preselected and the row shows the advert
        // text. True reads lousInfo, so it may only be passed when lousInfo is non-null.
        lousMode = isLous;
        if (isLous) {
            advView.setVisibility(View.GONE);
            iousRight.setVisibility(View.GONE);
            lousCheckbox.setVisibility(View.VISIBLE);
            ViewKtKt.selectOnlyCheckBox(checkBoxes, lousCheckbox);
            /**
             * 查询白条支付详情
             */
            loadLousPaymentInfo();
            // Runs now with the cached quotas and again when the payment info arrives, because
            // especiallyMerchant may change which quota applies.
            refreshLousAmount();

            // 定向使用
            if ("2".equals(lousInfo.getStatus()) && "1".equals(lousInfo.getEbStatus())
                    && "1".equals(sheetDetail.getIousDirected())) {
                // The directional row needs an approved application (status 2), ebStatus 1 and the
                // order flag iousDirected set to 1.
                chooseDirectionalLl.setVisibility(View.VISIBLE);
                useDirectionalTv.setText("可用￥" + sheetDetail.getDirectedUsableAmount());
            } else {
                chooseDirectionalLl.setVisibility(View.GONE);
            }
        } else {
            advView.setVisibility(View.VISIBLE);
            iousRight.setVisibility(View.VISIBLE);
            lousCheckbox.setVisibility(View.GONE);
            ViewKtKt.selectOnlyCheckBox(checkBoxes, weixinCheckbox);
            useLousTv.setText("最高100万额度");
        }
    }

    /**
     * Registers the app id with the WeChat API and sends the filled PayReq. This page expects the
     * outcome as the com.broadcast.weiXinPay broadcast that MyBroadCaseReceiver handles.
     */
    private void sendWeixinRequest() {
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        wxApi.sendReq(payReq);
    }

    /**
     * Checks the password and balance again, then shows the amount to be charged (realPayAmount
     * when a coupon applies, otherwise payAmount). The entered password is sent to payByPlatform
     * without a separate check.
     */
    private void payWithBalance() {
        if (!checkPayPassword()) {
            return;
        }
        if (Double.parseDouble(userAccount.getUseBalance()) < Double.parseDouble(payAmount)) {
            final CustomDialog dialog = new CustomDialog(SheetPayChooseActivity.this);
            dialog.setTitleText("您的余额不足");
            dialog.thirdLayout.setVisibility(View.GONE);
            dialog.setFirstButton("下次再说", R.color.dialog_text_gary, v -> dialog.dismiss());
            dialog.setSecondButton("前往充值", R.color.dialog_text_yellow, view -> {
                dialog.dismiss();
                navIntent.setClass(SheetPayChooseActivity.this, RechargeActivity.class);
                startActivity(navIntent);
            });
        } else {
            // Enough balance: the amount line shows the couponed value, which equals payAmount
            // once a coupon has been applied.
            DialogPasswordView dialogPasswordView = new DialogPasswordView(SheetPayChooseActivity.this);
            if (!CommonUtils.isEmptyOrNull(couponMoney)) {
                dialogPasswordView.setMoney("支付金额¥" + realPayAmount);
            } else {
                dialogPasswordView.setMoney("支付金额¥" + payAmount);
            }
            final Dialog dialog = AppHelpersKt.createPasswordDialog(context,dialogPasswordView);
            dialogPasswordView.setOnFinishInput(() -> {
                //提交支付密码
                dialog.dismiss();
                payByPlatform(dialogPasswordView.getStrPassword());
            });
        }
    }

    /**
     * bigTree path. It needs loaded MyPageCount data and then collects the password; the bigTree
     * status, overdue amount and quota are checked afterwards in verifyBigTreeResult. The order
     * total is shown and used instead of payAmount.
     */
    private void payWithBigTree() {

        if (GlobalData.INSTANCE.getMyPageCountLiveData().getValue() == null) {
            return;
        }
            DialogPasswordView dialogPasswordView = new DialogPasswordView(SheetPayChooseActivity.this);
            dialogPasswordView.setMoney("支付金额¥" + sheetDetail.getTotalAmount());
            final Dialog dialog = AppHelpersKt.createPasswordDialog(context,dialogPasswordView);
            dialogPasswordView.setOnFinishInput(() -> {
                //校验支付密码
                dialog.dismiss();
                CommonApiKt.checkPayPassword(context, dialogPasswordView.getStrPassword(), isRight -> verifyBigTreeResult(isRight));
            });

    }

    /**
     * Needs a stored userId. On success it caches the account, shows the usable balance, reveals
     * the balance row and refreshes hasPayPassword. On error the previous account stays, so
     * checkPayPassword keeps returning false if none was ever loaded.
     */
    private void loadUserAccount() {
        String userId = SpUtils.get(this, "userId", "").toString();
        if (CommonUtils.isEmptyOrNull(userId)) {
            showLongToast("请先登录");
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        requestTag = ServerUrls.userAccountRemoteUrl;
        showLoadingDialog();
        apiClient.post("getUserAccountByUserId.action", params, new ResultCallback<ShopResponse<UserAccountModel>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ShopResponse<UserAccountModel> response) {
                userAccount = response.getData();
                useBalanceTv.setText("可用¥" + userAccount.getUseBalance());
                chooseBalanceLl.setVisibility(View.VISIBLE);

                //判断用户是否设置了密码
                hasPayPassword = userAccount.isIsPassword();
            }

            @Override
            public void onError(Throwable e) {
                showLongToast("账户信息获取失败，请稍后重试");
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Asks the server for a WeChat prepay order for order type 3, sending the current payAmount.
     * Coupon fields are added only when a coupon is applied. On a status 200 reply the data object
     * maps key by key onto payReq before sendWeixinRequest; any other status shows the server's
     * message.
     */
    private void payWeixin() {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("fund", fundType);
        params.put("orderType", "3");
        params.put("userId", SpUtils.get(SheetPayChooseActivity.this, "userId", "").toString());
        if (!CommonUtils.isEmptyOrNull(couponMoney)) {
            params.put("amount", Double.parseDouble(payAmount));
            params.put("discountAmount", couponMoney);
            params.put("userDiscountCouponId", couponId);
        } else {
            params.put("amount", Double.parseDouble(payAmount));
        }
        requestTag = ServerUrls.userRechargeRemoteUrl;
        showLoadingDialog();
        apiClient.post("payWeixin.action", params, new ResponseSubscriber<ResponseBody>(SheetPayChooseActivity.this) {
            @Override
            public void onStart() {
                DialogHelper.showLoading(SheetPayChooseActivity.this, "");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                DialogHelper.dismissLoading();
                try {
                    String string = new String(responseBody.bytes());
                    try {
                        JSONObject jsonObject = new JSONObject(string);
                        if (jsonObject.getInt("status") == 200) {
                            JSONObject payInfo = jsonObject.getJSONObject("data");
                            payReq.appId = payInfo.getString("appid");
                            payReq.partnerId = payInfo.getString("partnerid");
                            payReq.prepayId = payInfo.getString("prepayid");
                            // The server's key is package_, while PayReq stores it in
                            // packageValue.
                            payReq.packageValue = payInfo.getString("package_");
                            payReq.timeStamp = payInfo.getString("timestamp");
                            payReq.sign = payInfo.getString("sign");
                            payReq.nonceStr = payInfo.getString("noncestr");
                            sendWeixinRequest();
                        } else {
                            showLongToast(jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        // A reply body that is not valid JSON, or that lacks one of the expected
                        // keys, ends here and shows 支付失败.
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

            @Override
            public void onComplete() {
                DialogHelper.dismissLoading();
            }
        });
    }

    /**
     * Same request shape as payWeixin, sent to payAlipay.action. On a status 200 reply, data holds
     * the order string that is passed unchanged to PayTask through startAlipayThread.
     */
    private void payAlipay() {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("fund", fundType);
        params.put("orderType", "3");
        params.put("userId", SpUtils.get(SheetPayChooseActivity.this, "userId", "").toString());
        if (!CommonUtils.isEmptyOrNull(couponMoney)) {
            params.put("amount", Double.parseDouble(payAmount));
            params.put("discountAmount", couponMoney);
            params.put("userDiscountCouponId", couponId);
        } else {
            params.put("amount", Double.parseDouble(payAmount));
        }
        requestTag = ServerUrls.userRechargeRemoteUrl;
        showLoadingDialog();
        apiClient.post("payAlipay.action", params, new ResponseSubscriber<ResponseBody>(SheetPayChooseActivity.this) {
            @Override
            public void onStart() {
                DialogHelper.showLoading(SheetPayChooseActivity.this, "");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = new String(responseBody.bytes());
                    try {
                        JSONObject jsonObject = new JSONObject(string);
                        if (jsonObject.getInt("status") == 200) {
                            String orderInfo = jsonObject.getString("data");
                            startAlipayThread(orderInfo);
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

            @Override
            public void onComplete() {
                DialogHelper.dismissLoading();
            }
        });
    }

    /**
     * Balance payment. It needs a stored userId, sends the amount and coupon fields like the other
     * channels and adds the password in encrypted form. A status 200 reply shows success,
     * broadcasts refreshOrder and closes the page; other statuses show the server's message.
     */
    private void payByPlatform(String password) {
        Map<String, Object> params = new HashMap<>();
        String userId = SpUtils.get(this, "userId", "").toString();
        if (CommonUtils.isEmptyOrNull(userId)) {
            showLongToast("请先登录");
            return;
        }
        params.put("userId", userId);
        params.put("orderId", orderId);
        params.put("found", fundType);
        params.put("orderType", "3");
        if (!CommonUtils.isEmptyOrNull(couponMoney)) {
            params.put("amount", Double.parseDouble(payAmount));
            params.put("discountAmount", couponMoney);
            params.put("userDiscountCouponId", couponId);
        } else {
            params.put("amount", Double.parseDouble(payAmount));
        }
        // The password is encrypted twice: first on its own, then again together with
        // AppConstants.mobile as a prefix. The server must apply the same layering for the
        // check to pass.
        params.put("payPassword", EncryptUtil.encrypt(AppConstants.mobile + EncryptUtil.encrypt(password)));
        requestTag = ServerUrls.userRechargeRemoteUrl;
        showLoadingDialog();
        apiClient.post("payPlatform.action", params, new ResponseSubscriber<ResponseBody>(SheetPayChooseActivity.this) {
            @Override
            public void onStart() {
                DialogHelper.showLoading(SheetPayChooseActivity.this, "");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                DialogHelper.dismissLoading();
                try {
                    String string = new String(responseBody.bytes());
                    try {
                        JSONObject jsonObject = new JSONObject(string);
                        if (jsonObject.getInt("status") == 200) {
                            showLongToast("支付成功");
                            Intent refrIntent = new Intent("com.broadcast.refreshOrder");
                            sendOrderedBroadcast(refrIntent, null);
                            SheetPayChooseActivity.this.finish();
                        } else {
                            showLongToast(jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A reply body that cannot be parsed is reported as 支付结果确认中, not as a
                        // failure.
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

            @Override
            public void onComplete() {
                DialogHelper.dismissLoading();
            }
        });
    }

    /**
     * PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread, with true as its
     * second argument. The raw result string is posted to payHandler, which handles it on the
     * thread whose looper it was built with.
     */
    private void startAlipayThread(final String orderInfo) {
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(SheetPayChooseActivity.this);
            String result = alipay.pay(orderInfo, true);
            Message msg = new Message();
            msg.what = MSG_PAY_RESULT;
            msg.obj = result;
            payHandler.sendMessage(msg);
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Built with the no-argument Handler constructor while the activity is being constructed, so
     * it uses that thread's looper. It parses the Alipay result and broadcasts refreshOrder
     * whatever the outcome.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PAY_RESULT:
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResult();
                    Intent intent = new Intent("com.broadcast.refreshOrder");
                    sendOrderedBroadcast(intent, null);
                    String resultStatus = payResult.getResultStatus();
                    // 9000 is success and closes the page. 8000 and every other code keep the page
                    // open and request the automatic coupon again.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showShortToast("支付成功");
                        SheetPayChooseActivity.this.finish();
                    } else {
                        // "8000"表示支付结果确认中
                        if (TextUtils.equals(resultStatus, "8000")) {

                            showShortToast("支付结果确认中");
                        } else {
                            // 其他值视为支付失败
                            showShortToast("支付失败");
                        }
                        // 重新自动选取优惠券
                        loadAutoCoupon();
                    }
                    break;
                default:
                    break;
            }
        };
    };


    /**
     * 为该笔订单自动选取可用的优惠券
     */
    private void loadAutoCoupon() {
        // Asks the server to pick a coupon for the undiscounted total, with an empty discard list.
        // An empty total, a null or empty list, or an error leaves the current coupon as it is.
        if (CommonUtils.isEmptyOrNull(totalAmount)) {
            return;
        }

        JSONObject params = new JSONObject();
        try {
            JSONObject orderJson = new JSONObject();
            orderJson.put("totalAmount", totalAmount);
            orderJson.put("type", AppConstants.SOURCE_TYPE_SHEET);
            params.put("order", orderJson);
            params.put("discardIds", new JSONArray());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // OkHttp 3's create(MediaType, String) sends the JSON text as a UTF-8 request body.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString());
        requestTag = ServerUrls.userDiscountCouponRemoteUrl;
        showLoadingDialog();
        apiClient.postJson("automaticSelection.action", requestBody, new ResultCallback<ShopResponse<List<OrderCouponModel>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ShopResponse<List<OrderCouponModel>> response) {
                if (response.getData() == null) {
                    return;
                }
                List<OrderCouponModel> lists = response.getData();
                if (CommonUtils.isListEmpty(lists)) {
                    return;
                }
                // Only the first coupon whose order field is set is applied; for example, 120.00
                // minus a face value of 20 gives payAmount 100.00.
                for (int i = 0; i < lists.size(); i++) {
                    OrderCouponModel coupon = lists.get(i);
                    if (coupon == null || coupon.getOrder() == null) {
                        continue;
                    }
                    couponId = coupon.getId();
                    couponMoney = coupon.getFaceValue();
                    BigDecimal b = new BigDecimal(totalAmount).subtract(new BigDecimal(couponMoney));
                    realPayAmount = b.setScale(2, BigDecimal.ROUND_FLOOR).toString();
                    realPayMoneyTv.setText("¥" + realPayAmount);
                    couponTv.setText("- ¥" + couponMoney);
                    //设置支付接口参数
                    payAmount = realPayAmount;
                    break;
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * 米斗签支付
     */
    private void openMdqPay() {
        // Hands over to MdqPayActivity with only the order id in its bundle; this page stays open.
        Intent intent = new Intent(SheetPayChooseActivity.this, MdqPayActivity.class);
        Bundle bundle = MdqPayActivity.Companion.createBundle(orderId);

        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 获取白条申请信息
     */
    private void loadLousApplyInfo() {
        // Decides lous mode. A null record, or status 1 or 3, turns it off with the base URL.
        // Status 2 with ebStatus 1 stores both quotas and turns it on. Status 2 otherwise turns it
        // off with the identity URL. An error hides the lous row completely.
        HashMap<String, String> params = new HashMap<>();
        requestTag = ServerUrls.userLoanRemoteUrl;
        showLoadingDialog();
        apiClient.get("getLoanApplyInfo.action", params, new ResultCallback<ShopResponse<LousInfoModel>>() {
            @Override
            public void onStart() {
                DialogHelper.showLoading(SheetPayChooseActivity.this, "");
            }

            @Override
            public void onSuccess(ShopResponse<LousInfoModel> response) {
                lousInfo = response.getData();
                chooseLousLl.setVisibility(View.VISIBLE);
                // The row is made visible before the mode is chosen, so both modes show it.
                if (lousInfo == null) {
                    lousWebUrl = ServerUrls.weixinBaitiaoUrl + "?xszf&source=app";
                    setLousMode(false);
                } else {
                    // Status values other than 1, 2 and 3 leave the mode and URL unchanged.
                    switch (lousInfo.getStatus()) {
                        case "2":
                            if (lousInfo.getEbStatus().equals("1")) {
                                lousCanAmount = lousInfo.getCanAmount();
                                lousOrdinaryAvailableAmount = lousInfo.getCanOrdinaryGrantAmount();
                                setLousMode(true);
                            } else {
                                lousWebUrl = ServerUrls.weixinBaitiaoUrl + "/identity?xszf&source=app";
                                setLousMode(false);
                            }
                            break;
                        case "1":
                        case "3":
                            lousWebUrl = ServerUrls.weixinBaitiaoUrl + "?xszf&source=app";
                            setLousMode(false);
                            break;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                chooseLousLl.setVisibility(View.GONE);
                iousRight.setVisibility(View.VISIBLE);
                lousCheckbox.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 查询订单的白条支付信息
     */
    private void loadLousPaymentInfo() {
        // Clears the description first, then fills it and especiallyMerchant from this order's
        // lous payment info and calls refreshLousAmount again. Null data or an error leaves the
        // earlier values in place.
        lousContentTv.setText("");
        Map<String, String> map = new HashMap<>();
        requestTag = ServerUrls.loanIousOrderRemoteUrl;
        showLoadingDialog();
        map.put("orderId", orderId);
        apiClient.get("getIousOrderPaymentInfo.action", map, new ResultCallback<ShopResponse<LousPayInfoModel>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ShopResponse<LousPayInfoModel> response) {
                LousPayInfoModel lousPayInfo = response.getData();
                if (lousPayInfo != null) {
                    if (!CommonUtils.isEmptyOrNull(lousPayInfo.getLoanDescription())) {
                        lousContentTv.setText(lousPayInfo.getLoanDescription());
                    }

                    especiallyMerchant = lousPayInfo.getEspeciallyMerchant();
                    if (CommonUtils.isEmptyOrNull(especiallyMerchant)) {
                        especiallyMerchant = "1";
                    }

                    refreshLousAmount();
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 更新白条可用额度
     */
    private void refreshLousAmount() {
        // Picks the quota according to especiallyMerchant and shows it with its label. The
        // selection falls back to WeChat when the quota is missing, cannot be parsed or is below
        // payAmount; for example, 50 against 94.50 selects WeChat.
        boolean nullMode = false;
        if ("1".equals(especiallyMerchant)) {
            lousAvailableAmount = lousCanAmount;
            availableLabel = "可用额度";
        } else {
            lousAvailableAmount = lousOrdinaryAvailableAmount;
            availableLabel = "可用通用额度";
        }
        // When the quota is missing, useLousTv keeps whatever text it had before.
        if (CommonUtils.isEmptyOrNull(lousAvailableAmount)) {
            nullMode = true;
        } else {
            useLousTv.setText(availableLabel + "¥" + lousAvailableAmount);
        }
        try {
            if (nullMode || Double.parseDouble(lousAvailableAmount) < Double.parseDouble(payAmount)) {
                ViewKtKt.selectOnlyCheckBox(checkBoxes, weixinCheckbox);
            }
        } catch (Exception e) {
            // The catch also covers a payAmount that cannot be parsed, and treats it the same as a
            // short quota.
            ViewKtKt.selectOnlyCheckBox(checkBoxes, weixinCheckbox);
        }
    }

    /**
     * Saves expressName on the order first, and only a status 200 reply goes on to the channel.
     * The checked box is tested in a fixed order, and the first one found wins. Lous and
     * directional share checkLousAndPay, with type 1 and type 2.
     */
    private void updateExpressNameAndPay() {
        //订单信息
        Map<String, String> params = new HashMap<>();
        params.put("expressName", expressName);
        params.put("id", orderId);

        requestTag = ServerUrls.orderRemoteUrl;
        showLoadingDialog();
        apiClient.post("updateOrderExpressName.action", params, new ResponseSubscriber<ResponseBody>(SheetPayChooseActivity.this) {
            @Override
            public void onStart() {
                DialogHelper.showLoading(SheetPayChooseActivity.this, "");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                DialogHelper.dismissLoading();
                try {
                    String string = new String(responseBody.bytes());
                    try {
                        JSONObject jsonObject = new JSONObject(string);
                        if (jsonObject.getInt("status") == 200) {
                            /**
                             * 线上支付
                             */
                            if (zhifubaoCheckbox.isChecked()) {
                                payAlipay();
                            } else if (weixinCheckbox.isChecked()) {
                                // WeChat needs its client installed and supported; without it,
                                // payment stops with a toast after the logistics name has already
                                // been saved.
                                if (!WxHelper.isWxSupported(SheetPayChooseActivity.this, wxApi)) {
                                    showLongToast("未检测到微信客户端，调用失败");
                                    return;
                                }
                                payWeixin();
                            } else if (lousCheckbox.isChecked()) {
                                checkLousAndPay("1");
                            } else if (directionalCheckbox.isChecked()) {
                                checkLousAndPay("2");
                            } else if (mdqCheckbox.isChecked()) {
                                openMdqPay();
                            } else if (doujinCheckbox.isChecked()) {
                                showGoldPayDialog();
                            } else if (balanceCheckbox.isChecked()) {
                                payWithBalance();
                            } else if (bigTreeCheckbox.isChecked()) {
                                payWithBigTree();
                            }
                        } else {
                            showLongToast(jsonObject.getString("message"));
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
                DialogHelper.dismissLoading();
            }

            @Override
            public void onComplete() {
                DialogHelper.dismissLoading();
            }
        });
    }

    /**
     * 白条支付前检查逾期及资金账户状态
     */
    private void checkLousAndPay(String type) {
        // Blocks payment when the lous is overdue and the overdue amount is not paid
        // (overduePayment other than 1). When a Cfca account exists, handleCfcaStatus must answer
        // REAL_SUCCESS before the password page opens; statuses 4, 7 and 65 show specific
        // messages.
        if ("1".equals(lousInfo.getIsOverdue())
                && !"1".equals(lousInfo.getOverduePayment())) {
            showLongToast("白条已逾期，请尽快还款");
        } else {
            if ("1".equals(lousInfo.getCfcaAccount())) {
                AppHelpersKt.handleCfcaStatus(context, lousInfo.getCfcaStatus(), "1", true, res -> {
                    if ("REAL_SUCCESS".equals(res)) {
                        openLousPasswordInput(type);
                    } else {
                        String msg;
                        switch (lousInfo.getCfcaStatus()) {
                            case "4":
                                msg = "资金账户账户冻结";
                                break;
                            case "7":
                                msg = "资金账户已验证-待人工审核";
                                break;
                            case "65":
                                msg = "资金账户开户成功但信息异常";
                                break;
                            default:
                                msg = "";
                                break;
                        }
                        showLongToast(msg);
                    }
                    // Returns null to satisfy the Kotlin callback's Unit return type.
                    return null;
                });
            } else {
                openLousPasswordInput(type);
            }


        }
    }

    /**
     * Passes the order id, the type (1 for lous, 2 for directional) and the whole order model to
     * LousPwdInputActivity, which continues the payment.
     */
    private void openLousPasswordInput(String type) {
        //白条支付商品信息
        navIntent.setClass(SheetPayChooseActivity.this, LousPwdInputActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("sheetAndBatchDetailModel", sheetDetail);
        navIntent.putExtra("orderId", orderId);
        navIntent.putExtra("type", type);
        navIntent.putExtras(bundle);
        startActivity(navIntent);
    }


    /**
     * Submits the order id and amount for bigTree financing through the shared HttpManager client.
     * A status 200 reply builds a confirmation dialog whose 继续 button fetches the login page, and
     * also refreshes the user counts and broadcasts refreshOrder.
     */
    private void payBigTreeFinancing(String financingAmount) {
        Map<String, Object> param = new HashMap<>();
        param.put("financingNumber", orderId);
        param.put("financingAmount", financingAmount);

        HttpManager.getInstance().getClient().post("/bigtree/order/payOrder.action", param,
                new ResponseSubscriber<ResponseBody>(SheetPayChooseActivity.this) {
                    @Override
                    public void onStart() {
                        DialogHelper.showLoadingDialog(SheetPayChooseActivity.this, false, "请耐心等待...");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(new String(responseBody.bytes()));
                            if (jsonObject.getInt("status") == 200) {
                                final OneBaseDialog remindDialog = new OneBaseDialog(SheetPayChooseActivity.this.context, "支付提示", false);
                                remindDialog.setMessage("您的订单支付申请即将跳转至金融机构申请页面，请确认是否继续操作");
                                remindDialog.setConfirmButton("继续", view -> {
                                    remindDialog.dismiss();
                                    openBigTreeLogin();
                                });

                                // Refreshes the global counts so the bigTree quota shown on this
                                // page and elsewhere matches the new order.
                                CommonApiKt.loadUserIndexCount();
                                //订单开通发送广播
                                Intent refrIntent = new Intent("com.broadcast.refreshOrder");
                                sendOrderedBroadcast(refrIntent, null);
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

                    @Override
                    public void onComplete() {
                        DialogHelper.dismissLoading();
                    }
                });
    }

    /**
     * 获取大树登录地址并打开
     */
    private void openBigTreeLogin() {
        // Fetches the bigTree login URL and opens it in a web view with swipe disabled when it is
        // non-empty. Any successful reply closes this page, even one without a URL.
        HashMap<String, String> param = new HashMap<>();
        HttpManager.getInstance().getClient().get("/bigtree/user/getLoginUrl.action", param,
                new ResultCallback<ShopResponse<String>>() {
                    @Override
                    public void onComplete() {
                        DialogHelper.dismissLoading();
                    }

                    @Override
                    public void onSuccess(ShopResponse<String> response) {
                        String url = response.getData();
                        if (!CommonUtils.isEmptyOrNull(url)) {
                            Intent intent = new Intent(SheetPayChooseActivity.this.context, NormalWebViewActivity.class);
                            intent.putExtra("url", url);
                            intent.putExtra("showSwipe", false);
                            startActivity(intent);
                        }
                        SheetPayChooseActivity.this.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogHelper.dismissLoading();
                    }

                    @Override
                    public void onStart() {
                        DialogHelper.showLoading(SheetPayChooseActivity.this.context, "");
                    }
                });
    }


    /**
     * 斗金支付订单
     */
    private void submitBatchGoldOrder() {
        // Submits the doujin gold payment for this single order id through the batch endpoint. A
        // status 200 reply shows success, refreshes the user counts, broadcasts refreshOrder and
        // closes the page.
        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("orderIdList", orderId);

        HttpManager.getInstance().getClient().post("/gold/order/remote/batchApplyGoldOrder.action", mapParams, new ResponseSubscriber<ResponseBody>(SheetPayChooseActivity.this) {
            @Override
            public void onStart() {
                DialogHelper.showLoading(SheetPayChooseActivity.this, "");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    JSONObject jsonObject = new JSONObject(new String(responseBody.bytes()));
                    if (jsonObject.getInt("status") == 200) {
                        showLongToast("支付成功");

                        CommonApiKt.loadUserIndexCount();

                        //订单开通发送广播
                        Intent refreshIntent = new Intent("com.broadcast.refreshOrder");
                        sendOrderedBroadcast(refreshIntent, null);

                        SheetPayChooseActivity.this.finish();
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

            @Override
            public void onComplete() {
                DialogHelper.dismissLoading();
            }
        });
    }


    /**
     * Reacts only when a box becomes checked, since the newly checked box always sets the text.
     * Channels that do not accept coupons show a note, and every other channel clears it.
     */
    private CompoundButton.OnCheckedChangeListener couponRemindListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (!isChecked) {
                return;
            }

            switch (buttonView.getId()) {
                case R.id.lous_checkbox:
                    couponRemindTv.setText("白条支付不支持优惠券");
                    break;
                case R.id.mdq_checkbox:
                    couponRemindTv.setText("米斗签支付不支持优惠券");
                    break;
                case R.id.bigTree_checkbox:
                    couponRemindTv.setText("大树白条不支持优惠券");
                    break;
                case R.id.directional_checkbox:
                    couponRemindTv.setText("白条定向额度支付不支持优惠券");
                    break;
                case R.id.doujin_checkbox:
                    couponRemindTv.setText("斗金支付不支持优惠券");
                    break;
                default:
                    couponRemindTv.setText("");
            }
        }
    };

    /**
     * Runs after the bigTree password check. It requires bigtreeStatus 2, a blank overdueAmount
     * and an available quota at least equal to the order total; then BigTreeNoticeDialog's sign
     * action starts payBigTreeFinancing. A wrong password only shows 密码错误.
     */
    Unit verifyBigTreeResult(Boolean isRight) {
        if (isRight) {
            if (!"2".equals(GlobalData.INSTANCE.getMyPageCountLiveData().getValue().getBigtreeStatus())) {
                showLongToast("大树白条未开通");
                return null;
            }

            // Any non-blank overdueAmount counts as overdue, whatever its value.
            if (!CommonUtils.isNullOrBlank(GlobalData.INSTANCE.getMyPageCountLiveData().getValue().getOverdueAmount())) {
                showLongToast("大树白条已逾期，请尽快还款");
                return null;
            }

            // 判断是否达到上限
            if (Double.parseDouble(GlobalData.INSTANCE.getMyPageCountLiveData().getValue().getAvailQuotaAmount())
                    < Double.parseDouble(sheetDetail.getTotalAmount())) {
                // For example, a quota of 500 against a total of 800 shows this dialog and stops.
                final OneBaseDialog oneBaseDialog = new OneBaseDialog(context, "操作提示");
                oneBaseDialog.setMessage("您的大树白条可用额度不足，请联系客服进行提额后再操作");
                oneBaseDialog.setConfirmButton("确定", view -> {
                    oneBaseDialog.dismiss();
                });
                return null;
            }

            final BigTreeNoticeDialog dialog = new BigTreeNoticeDialog(this);
            dialog.setSignListener(view -> {
                dialog.dismiss();
                payBigTreeFinancing(sheetDetail.getTotalAmount());
            });
        } else {
            showLongToast("密码错误");
        }
        return null;
    }

    Unit verifyGoldPasswordResult(Boolean isRight) {
        // A right password submits the gold order at once, and a wrong one only shows a toast.
        if (isRight) {
            submitBatchGoldOrder();
        } else {
            showLongToast("密码错误");
        }
        return null;
    }

    /** 提醒商家结果回调 */
    Unit markRemindDone(Boolean isSuccess) {
        // A null result is ignored. false leaves the button enabled so the user can remind again,
        // and only true disables it and shows 已提醒.
        if (isSuccess == null) {
            return null;
        }

        if (isSuccess) {
            tvRemind.setText("已提醒");
            tvRemind.setEnabled(false);
        }

        return null;
    }

}
