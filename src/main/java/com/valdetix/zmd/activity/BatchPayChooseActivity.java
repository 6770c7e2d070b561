/*
 * Runs the payment screen for one batch order. initData reads the order detail from the launching
 * intent, sets the amount due from the order status, and decides which payment rows to show.
 * initView then settles the shown amount (first payment, 30% deposit, full total or last payment),
 * and onCreate calls initListener, initData and initView in that order. Tapping pay saves the
 * logistics choice, and the deposit ratio first when one is set, then hands off to the first
 * checked method: Alipay, WeChat, platform balance, credit (白条) standard or directed, 米斗签, 斗金 or
 * 大树 credit. The fields orderAmount, payMoney and the coupon fields carry the amount between these
 * steps. Results come back through a Handler, broadcasts and network callbacks, and the success
 * paths that close the page first send the refresh-order broadcast.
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
import com.valdetix.zmd.model.UpdateOrderEarnestModel;
import com.valdetix.zmd.model.balance.UserAccountModel;
import com.valdetix.zmd.model.couponModel.OrderCouponModel;
import com.valdetix.zmd.model.lousModel.LousInfoModel;
import com.valdetix.zmd.model.lousModel.LousPayInfoModel;
import com.valdetix.zmd.model.my.MyPageCountModel;
import com.valdetix.zmd.model.orderModel.SheetAndBatchDetailModel;
import com.valdetix.zmd.refresh.WxHelper;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.AppConstants;
import com.valdetix.zmd.util.EncryptUtil;
import com.valdetix.zmd.util.SpUtils;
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

import org.apache.commons.collections4.CollectionUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnLayoutChangeListener so onLayoutChange can collapse the pay button while the soft
 * keyboard shrinks the content layout.
 */
public class BatchPayChooseActivity extends BaseActivity implements View.OnLayoutChangeListener {
    private static final int REQUEST_CODE_COUPON = 1;
    /**
     * Copied from sheetDetail in initData. "51" and "54" are the only values the code branches on,
     * both for the amount and for which rows stay visible.
     */
    private String orderStatus;//订单状态
    @BindView(R.id.directional_checkbox)
    CheckBox directionalCheckbox;
    @BindView(R.id.doujin_checkbox)
    CheckBox doujinCheckbox;
    @BindView(R.id.full_money_tv)
    TextView fullMoneyTv;
    @BindView(R.id.lous_content_tv)
    TextView lousContentTv;
    @BindView(R.id.use_balance_tv)
    TextView useBalanceTv;
    @BindView(R.id.use_lous_tv)
    TextView useLousTv;
    @BindView(R.id.use_mdq_tv)
    TextView useMdqTv;
    @BindView(R.id.use_directional_tv)
    TextView useDirectionalTv;
    @BindView(R.id.use_doujin_tv)
    TextView useDoujinTv;
    @BindView(R.id.use_bigTree_tv)
    TextView useBigTreeTv;
    @BindView(R.id.iv_directional_question)
    ImageView ivDirectionalQuestion;
    @BindView(R.id.zhifubao_checkbox)
    CheckBox zhifubaoCheckbox;
    @BindView(R.id.weixin_checkbox)
    CheckBox weixinCheckbox;
    @BindView(R.id.balance_checkbox)
    CheckBox balanceCheckbox;
    @BindView(R.id.lous_checkbox)
    CheckBox lousCheckbox;
    @BindView(R.id.mdq_checkbox)
    CheckBox mdqCheckbox;
    @BindView(R.id.midou_checkbox)
    CheckBox midouCheckbox;
    @BindView(R.id.other_checkbox)
    CheckBox otherCheckbox;
    @BindView(R.id.bigTree_checkbox)
    CheckBox bigTreeCheckbox;
    @BindView(R.id.other_et)
    EditText otherEt;
    @BindView(R.id.ll_notice_merchant)
    LinearLayout llNoticeMerchant;
    @BindView(R.id.transport_tv)
    TextView transportTv;
    @BindView(R.id.customer_service_telephone_numbers_tv)
    TextView customerServiceTelephoneNumbersTv;
    @BindView(R.id.pay_tv)
    TextView payTv;
    @BindView(R.id.content_pay_choose)
    LinearLayout contentPayChoose;
    @BindView(R.id.choose_directional_ll)
    LinearLayout chooseDirectionalLl;
    @BindView(R.id.choose_doujin_ll)
    LinearLayout chooseDoujinLl;
    @BindView(R.id.choose_bigTree_ll)
    LinearLayout chooseBigTreeLl;
    @BindView(R.id.choose_balance_ll)
    LinearLayout chooseBalanceLl;
    @BindView(R.id.choose_weixin_ll)
    LinearLayout chooseWeixinLl;
    @BindView(R.id.choose_zhifubao_ll)
    LinearLayout chooseZhifubaoLl;
    @BindView(R.id.choose_midou_ll)
    LinearLayout chooseMidouLl;
    @BindView(R.id.choose_other_ll)
    LinearLayout chooseOtherLl;
    @BindView(R.id.other_input_ll)
    LinearLayout otherInputLl;
    @BindView(R.id.choose_lous_ll)
    LinearLayout chooseLousLl;
    @BindView(R.id.choose_mdq_ll)
    LinearLayout chooseMdqLl;
    @BindView(R.id.transport_ll)
    LinearLayout transportLl;
    @BindView(R.id.deposit_money_ll)
    LinearLayout depositMoneyLl;
    @BindView(R.id.choose_logictics)
    LinearLayout chooseLogictics;
    @BindView(R.id.coupon_ll)
    LinearLayout couponLl;
    @BindView(R.id.choose_logictics_modular_ll)
    LinearLayout chooseLogicticsModularLl;
	@BindView(R.id.pay_name_tv)
	TextView payNameTv;
    @BindView(R.id.tv_remind)
    SuperTextView tvRemind;
    @BindView(R.id.order_id_tv)
    TextView orderIdTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.real_pay_money_tv)
    TextView realPayMoneyTv;
    @BindView(R.id.deposit_money)
    TextView depositMoney;
    @BindView(R.id.ious_right)
    ImageView iousRight;
    @BindView(R.id.textView8)
    TextView textView8;
	@BindView(R.id.coupon_tv)
	TextView couponTv;
    @BindView(R.id.adv_view)
    AdvertisementView advView;
    @BindView(R.id.coupon_remind_tv)
    TextView couponRemindTv;
    /**
     * Starts as "1" in initData and is replaced by the server value in loadLousPaymentInfo, with
     * empty mapped back to "1". "1" makes updateLousBalanceText use canAmount; any other value
     * uses ordinaryGrantAmount.
     */
    private String especiallyMerchant;//白条类型
    /**
     * Stays null until loadUserAccount succeeds. Every balance check parses its getUseBalance()
     * against payMoney.
     */
    private UserAccountModel userAccount; // 用户账户
    private String orderId = "";
    private String orderCode = "";
    /**
     * Amount to charge, as a decimal string. initData seeds it from the first or last money,
     * initView may replace it, and coupon selection overwrites it with orderAmount minus the face
     * value, e.g. "100.00" and "5" give "95.00".
     */
    private String payMoney = "";
    /**
     * Pre-coupon base amount, set at the end of initView and again after updateOrderEarnest.
     * Discounts are always subtracted from this value and not from payMoney, so picking another
     * coupon re-prices from the base instead of stacking discounts.
     */
    private String orderAmount;//订单金额
    private String orderCreated = "";
    /**
     * Replaced in initData by the order's own express name or by "自提". initView reads it to decide
     * which logistics box starts checked.
     */
    private String expressName = "快递";
    /**
     * Payment-method boxes that selectOnlyCheckBox keeps mutually exclusive; built in initData.
     */
    private List<CheckBox> payCheckBoxes; // 支付方式
    StringBuffer logBuffer;
    /**
     * One Intent reused for several targets. setClass only changes the destination, so extras
     * added for one launch, such as those from openLousPwdInput, stay on it for later launches.
     */
    private Intent payIntent;
    /**
     * With a threshold of 0, any non-zero change of the layout's bottom edge counts as the
     * keyboard opening or closing.
     */
    private int keyboardHeightThreshold = 0;
    /**
     * Read by MyBroadCaseReceiver when WeChat reports code "0". When true the account is reloaded
     * and the page stays; when false the order is treated as paid and the page finishes.
     * payByWeixin sets it to false before starting.
     */
    private boolean balanceSelected = false;//是否选择余额  用于支付成功广播处理
    /**
     * Created in initData with a null app id; launchWeChatPay registers the app just before
     * sending the request.
     */
    private IWXAPI wxApi;//微信
    /**
     * Single request object whose fields payByWeixin overwrites from each server response before
     * launchWeChatPay sends it.
     */
    private PayReq payReq;
    /**
     * Credit application state. It stays null until loadLousApplyInfo returns data, and
     * onLousChosen, selectLousPayment, proceedLousPay and onCfcaStatus all read it.
     */
    private LousInfoModel lousInfo;
    private String payMoneyDisplay;
    /**
     * Taken from the "ratio" intent extra. When non-empty, the pay button runs updateOrderEarnest
     * before updateExpressName, and in initView the value "1" selects the deposit amount.
     */
    private String earnestRatio;//定金比例
    /**
     * Used both as the request code for CouponListActivity and as the resultCode that
     * onActivityResult checks, so the coupon screen must return result code 20 for its choice to
     * be applied.
     */
    private int RQF_COUPON = 20;
    /**
     * Stays false until loadUserAccount succeeds, so any password check made before the account
     * loads shows the set-password dialog.
     */
    private boolean payPwdSet;//是否设置支付密码
    /**
     * Listens for the balance-refresh and password-set broadcasts; registered in initData and
     * unregistered in onDestroy.
     */
    private MyBroadCaseReceiver balanceReceiver;//广播接收者
    /**
     * Listens for the WeChat result and close-page broadcasts; registered in onCreate and
     * unregistered in onDestroy.
     */
    private MyBroadCaseReceiver payResultReceiver;//广播接收者
    /**
     * Set only by selectLousPayment. While it is false, tapping the credit row opens the web
     * application page instead of choosing credit.
     */
    private boolean lousSelected; //是否可用白条支付
    private SheetAndBatchDetailModel sheetDetail;//订单详情
    private List<SheetAndBatchDetailModel.ProcureFormVosBean> procureFormList;//物流列表
    /**
     * Value of the first procure-form entry labelled "transportType". "自提" or a missing value
     * forces expressName to "自提" and hides the logistics chooser.
     */
    private String transportType;//物流类型
    /**
     * 1 for status "51", 2 for status "54", and 0 for any other status. It goes into every Alipay,
     * WeChat and platform payment request.
     */
    private int fundType;
    /**
     * couponFaceValue decides whether a discount applies: when it is empty, payment requests carry
     * no coupon id or discount and the displayed amount is payMoney.
     */
    private String couponId, couponFaceValue, couponPayMoney; // 优惠券ID、优惠券面值 优惠券支付后金额
    /**
     * Intent extra. When non-empty, initView charges the order's first money and initData hides
     * the 大树 and 斗金 rows.
     */
    private String isSubstitute;
    /**
     * Lets showInsufficientQuota notify the supplier through pushSupplierByUsableAmount at most
     * once per page instance.
     */
    private boolean retryInsufficientQuota = true;

    /**
     * 支付结果handler
     */
    @SuppressLint("HandlerLeak")
    private Handler payResultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // 获取支付宝回调
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    // 发送广播,刷新订单销售单界面所有数据
                    Intent intent = new Intent("com.broadcast.refreshOrder");
                    // Sent before the status is checked, so order lists refresh after success,
                    // pending and failure alike.
                    sendOrderedBroadcast(intent, null);
                    // 根据返回状态判断是否成功
                    String resultStatus = payResult.getResultStatus();
                    // 由此判断是否支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showShortToast("支付成功");
                        finish();
                    } else {
                        if (TextUtils.equals(resultStatus, "8000")) {
                            showShortToast("支付结果确认中");
                        } else {
                            showShortToast("支付失败");
                        }
                        // Re-runs coupon selection from orderAmount so the page shows a fresh
                        // discount before the user retries.
                        automaticCouponSelection();//刷新自动选择优惠券
                    }
                    break;
                default:
                    break;

            }
        }
    };

    /**
     * check选择
     */
    private final CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            //优惠券提示
            if (!isChecked)
                return;
            // Reached only for a newly checked box. Unchecks made by selectOnlyCheckBox are ignored, so the
            // hint follows the method just chosen.
            switch (buttonView.getId()) {
                case R.id.zhifubao_checkbox:
                case R.id.weixin_checkbox:
                case R.id.balance_checkbox:
                    couponRemindTv.setText("");//没有提示
                    break;
                case R.id.lous_checkbox:
					couponRemindTv.setText("白条支付不支持优惠券");
                    break;
                case R.id.mdq_checkbox:
                    couponRemindTv.setText("米斗签支付不支持优惠券");
                    break;
                case R.id.directional_checkbox:
                    couponRemindTv.setText("白条定向额度支付不支持优惠券");
                    break;
                case R.id.doujin_checkbox:
                    couponRemindTv.setText("斗金支付不支持优惠券");
                    break;
                case R.id.bigTree_checkbox:
                    couponRemindTv.setText("大树白条不支持优惠券");
                    break;
                default:
                    couponRemindTv.setText("");
                    break;

            }
        }
    };

    /**
     * 余额支付
     */
    private void checkBalanceAndPay() {
        if (!checkPayPasswordSet()) {
            return;
        }
        if (Double.parseDouble(userAccount.getUseBalance()) < Double.parseDouble(payMoney)) {
            final CustomDialog customDialog = new CustomDialog(BatchPayChooseActivity.this);
            customDialog.setTitleText("您的余额不足");
            customDialog.thirdLayout.setVisibility(View.GONE);
            customDialog.setFirstButton("下次再说", R.color.dialog_text_gary, view -> customDialog.dismiss());
            customDialog.setSecondButton("前往充值", R.color.dialog_text_yellow, view -> openRecharge(customDialog, view));
            return;
        }
        DialogPasswordView dialogPasswordView = new DialogPasswordView(BatchPayChooseActivity.this);
        // After any coupon selection payMoney already equals couponPayMoney, so both branches
        // normally show the same figure.
        if (!CommonUtils.isEmptyOrNull(couponFaceValue)) {
            dialogPasswordView.setMoney("支付金额¥" + couponPayMoney);
        } else {
            dialogPasswordView.setMoney("支付金额¥" + payMoney);
        }
        Dialog dialog = AppHelpersKt.createPasswordDialog(context, dialogPasswordView);
        // Entering the last digit dismisses the dialog and posts the payment in payByPlatform.
        dialogPasswordView.setOnFinishInput(() -> onPasswordEntered(dialog, dialogPasswordView));
    }

    /**
     * 前往充值
     */
    private void openRecharge(CustomDialog customDialog, View view) {
        // 关闭弹窗
        customDialog.dismiss();
        payIntent.setClass(BatchPayChooseActivity.this, RechargeActivity.class);
        startActivity(payIntent);
    }

    @Override
    public void initView() {
        //标头
        initBackButton();
        showMessage("支付订单");

        advView.setAgentOnEvent("onlinepay_ad", "线上支付白条开通", null);

        // 默认快递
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
        timeTv.setText(orderCreated);
		//定金
		BigDecimal depositMoneyAmount = new BigDecimal(sheetDetail.getTotalAmount()).
				multiply(new BigDecimal("0.30")).setScale(2,BigDecimal.ROUND_FLOOR);
        depositMoney.setText(this.getString(R.string.rmb)+depositMoneyAmount);
        //全款
        fullMoneyTv.setText(this.getString(R.string.rmb)+sheetDetail.getTotalAmount());
        //支付金额
		if(!CommonUtils.isEmptyOrNull(payMoney)){
			if(!CommonUtils.isEmptyOrNull(isSubstitute)){
				payMoneyDisplay = sheetDetail.getFirstMoney();
				realPayMoneyTv.setText(this.getString(R.string.rmb)+sheetDetail.getFirstMoney());
				payMoney = sheetDetail.getFirstMoney();
				//定金
			}else if(!CommonUtils.isEmptyOrNull(earnestRatio)){
				if(earnestRatio.equals("1")){
					payMoneyDisplay = depositMoneyAmount+"";
					realPayMoneyTv.setText(this.getString(R.string.rmb)+depositMoneyAmount);
					payMoney = depositMoneyAmount.toString();
				}else{
					payMoneyDisplay = sheetDetail.getTotalAmount();
					realPayMoneyTv.setText(this.getString(R.string.rmb)+sheetDetail.getTotalAmount());
					payMoney = sheetDetail.getTotalAmount();

				}
			} else {
				payMoneyDisplay = sheetDetail.getTotalAmount();
				payMoney = sheetDetail.getTotalAmount();
				realPayMoneyTv.setText(this.getString(R.string.rmb)+payMoney);
			}
			// Status "54" then overrides every branch above: it charges the last money, labels it
			// 尾款 and hides the coupon row.
			if(sheetDetail.getStatus().equals("51")){
				fundType =1;
			}else if(sheetDetail.getStatus().equals("54")){
				fundType = 2;
				couponLl.setVisibility(View.GONE);
				payMoney = sheetDetail.getLastMoney();
				realPayMoneyTv.setText(this.getString(R.string.rmb)+payMoney);
				payMoneyDisplay = payMoney;
				payNameTv.setText("尾款");
			}
		}
        // The deposit row stays visible only when source is "1" and isDirect is not "1".
        if(sheetDetail.getSource().equals("1")){
            if(sheetDetail.getIsDirect().equals("1")){
                depositMoneyLl.setVisibility(View.GONE);
            }
        }else{
            depositMoneyLl.setVisibility(View.GONE);
        }
        // 自动选择优惠券
        orderAmount = payMoney;
        automaticCouponSelection();
    }

    @Override
    public void initListener() {
        tvRemind.setOnClickListener(this);
        chooseZhifubaoLl.setOnClickListener(this);
        chooseWeixinLl.setOnClickListener(this);
        payTv.setOnClickListener(this);
        chooseMidouLl.setOnClickListener(this);
        chooseOtherLl.setOnClickListener(this);
        chooseBalanceLl.setOnClickListener(this);
        chooseLousLl.setOnClickListener(this);
        chooseMdqLl.setOnClickListener(this);
        couponLl.setOnClickListener(this);
        chooseDirectionalLl.setOnClickListener(this);
        ivDirectionalQuestion.setOnClickListener(this);
		chooseDoujinLl.setOnClickListener(this);
		chooseBigTreeLl.setOnClickListener(this);
        zhifubaoCheckbox.setOnCheckedChangeListener(checkedChangeListener);
        weixinCheckbox.setOnCheckedChangeListener(checkedChangeListener);
        balanceCheckbox.setOnCheckedChangeListener(checkedChangeListener);
        lousCheckbox.setOnCheckedChangeListener(checkedChangeListener);
        mdqCheckbox.setOnCheckedChangeListener(checkedChangeListener);
        directionalCheckbox.setOnCheckedChangeListener(checkedChangeListener);
		doujinCheckbox.setOnCheckedChangeListener(checkedChangeListener);
		bigTreeCheckbox.setOnCheckedChangeListener(checkedChangeListener);

    }

    //优惠卷
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Compares resultCode, not requestCode, against RQF_COUPON. Results that return any other
        // code leave the coupon unchanged.
        if (resultCode == RQF_COUPON) {
            if (data != null) {
                couponId = data.getStringExtra("couponId");
                couponFaceValue = data.getStringExtra("couponMoney");
                String displayDiscount = couponFaceValue;
                // An empty face value means no coupon: the discount is 0 and payMoney goes back to
                // orderAmount. For example, an orderAmount of "100.00" with a face value of "10"
                // gives "90.00".
                if (CommonUtils.isEmptyOrNull(couponFaceValue)) {
                    displayDiscount = "0";
                    couponTv.setText("");
                } else {
                    couponTv.setText("- ¥" + couponFaceValue);
                }
                couponPayMoney = new BigDecimal(orderAmount).
                        subtract(new BigDecimal(displayDiscount))
                        .setScale(2, BigDecimal.ROUND_FLOOR).toString();
				realPayMoneyTv.setText("¥"+couponPayMoney);
                payMoney = couponPayMoney;
            }
        }
    }
    /**
     * 点击事件
     *
     * @param v 点击view
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.choose_zhifubao_ll:
                // Choosing Alipay or WeChat clears balanceSelected, so a WeChat success later
                // closes the page.
                ViewKtKt.selectOnlyCheckBox(payCheckBoxes, zhifubaoCheckbox);
                balanceSelected = false;
                break;
            case R.id.choose_weixin_ll:
                ViewKtKt.selectOnlyCheckBox(payCheckBoxes, weixinCheckbox);
                balanceSelected = false;
                break;
            case R.id.choose_mdq_ll:
                // 米斗签 needs three things: a payment password, signUsableAmount at least payMoney,
                // and a sign count above zero. Any failed check leaves the current selection as it
                // was.
                if (!checkPayPasswordSet()) return;

                // 检测可用余额
                if (Double.parseDouble(sheetDetail.getSignUsableAmount()) < Double.parseDouble(payMoney)) {
                    showLongToast("可用额度不足");
                    return;
                }

                // 检测米斗签份数
                if (CommonUtils.isEmptyOrNull(sheetDetail.getSignNumber()) ||
						Integer.parseInt(sheetDetail.getSignNumber()) <= 0) {
                    showLongToast("米斗签份数不足，提醒商家处理");
                    return;
                }
                ViewKtKt.selectOnlyCheckBox(payCheckBoxes, mdqCheckbox);
                balanceSelected = false;
                break;
			case R.id.choose_directional_ll:
				if (!checkPayPasswordSet()) return;
				// 检测可用余额
				if (Double.parseDouble(sheetDetail.getDirectedUsableAmount()) < Double.parseDouble(payMoney)) {
					showLongToast("可用额度不足");
					return;
				}
				ViewKtKt.selectOnlyCheckBox(payCheckBoxes, directionalCheckbox);
				realPayMoneyTv.setText(this.getString(R.string.rmb)+payMoney);
				balanceSelected = false;
				break;
			case R.id.coupon_ll:
				//跳转优惠卷界面
				Intent couponIntent = new Intent(this, CouponListActivity.class);
				couponIntent.putExtra("isUse", "1");
				// The coupon list is priced on orderAmount, the pre-coupon base, so the offered
				// coupons don't depend on a discount already applied.
				couponIntent.putExtra("amount",orderAmount);
				couponIntent.putExtra("choosePos",0);
				couponIntent.putExtra("types", AppConstants.SOURCE_TYPE_BATCH);
				JSONArray jsonArray = new JSONArray();
				try {
					// Sends the current choice as a one-element array. When couponId or
					// couponFaceValue is null, org.json's put removes that key, so the object can
					// be empty.
					JSONObject json = new JSONObject();
					json.put("couponId", couponId);
					json.put("couponMoney", couponFaceValue);
					jsonArray.put(0, json);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				couponIntent.putExtra("saveCoupon", jsonArray.toString());
				startActivityForResult(couponIntent, RQF_COUPON);
				break;
            case R.id.choose_balance_ll:
                // Set before the checks below, so it stays true even when a check stops the
                // selection.
                balanceSelected = true;
                if (!checkPayPasswordSet()) {
                    return;
                }
                if (Double.parseDouble(userAccount.getUseBalance()) < Double.parseDouble(payMoney)) {
                    final CustomDialog customDialog = new CustomDialog(BatchPayChooseActivity.this);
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
                            // 关闭弹窗
                            customDialog.dismiss();
                            payIntent.setClass(BatchPayChooseActivity.this, RechargeActivity.class);
                            startActivity(payIntent);
                        }
                    });
                    return;
                }
                ViewKtKt.selectOnlyCheckBox(payCheckBoxes, balanceCheckbox);
                break;
            case R.id.choose_lous_ll:
                if (!lousSelected) {
                    // 未开通白条, 跳转到白条申请页面
                    Intent intent = new Intent(this, NormalWebViewActivity.class);
                    // The token is appended at most once, since later taps find "&token=" already
                    // present. With no stored token the URL is opened without one.
                    if (!lousUrl.contains("&token=")) {
                        String token = SpUtils.get(this, "token", "").toString();
                        if (!CommonUtils.isEmptyOrNull(token)) {
                            lousUrl += "&token=" + token;
                        }
                    }
                    intent.putExtra("url", lousUrl);
                    intent.putExtra("title", "白条");
                    startActivity(intent);
                    return;
                }

                //检查是否可以白条支付
                if (!"1".equals(sheetDetail.getIous())) {
                    showLongToast(sheetDetail.getIousErrorDescription());
                    return;
                }

                //白条
                balanceSelected = false;
				realPayMoneyTv.setText(this.getString(R.string.rmb)+payMoney);
				onLousChosen();
                break;
            case R.id.choose_midou_ll:
                // The two logistics boxes act as a pair outside payCheckBoxes: tapping either row
                // flips both and shows or hides the text field.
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
			case R.id.choose_doujin_ll:
				if (!checkPayPasswordSet()) return;
				ViewKtKt.selectOnlyCheckBox(payCheckBoxes, doujinCheckbox);
				balanceSelected = false;
				break;
			case R.id.choose_bigTree_ll:
				if (!checkPayPasswordSet()) return;
				ViewKtKt.selectOnlyCheckBox(payCheckBoxes, bigTreeCheckbox);
				balanceSelected = false;
				break;
			case R.id.iv_directional_question:
				CustomDialog customDialog = new CustomDialog(context);
				customDialog.setTitleText("定向可用指当前商家定向可用额度");
				customDialog.firstLayout.setVisibility(View.GONE);
				customDialog.thirdLayout.setVisibility(View.GONE);
				customDialog.setSecondButton("我知道了", R.color.normal_blue, view -> customDialog.dismiss());
				break;
			case R.id.pay_tv:
                // 点击提交订单
                // 获取选取的物流类型
                if (midouCheckbox.isChecked()) {
                    expressName = "快递";
                } else {
                    // 获取自填物流
                    expressName = otherEt.getText().toString();
                    // 判断用户是否输入物流类型
                    if (CommonUtils.isEmptyOrNull(expressName)) {
                        showLongToast("请选择或输入物流信息");
                        return;
                    }
                }
                // 余额
                if (balanceCheckbox.isChecked()) {
                    if (!checkPayPasswordSet()) {
                        return;
                    }
                    // 检测可用余额
                    if (Double.parseDouble(userAccount.getUseBalance()) < Double.parseDouble(payMoney)) {
                        final CustomDialog customDialog1 = new CustomDialog(BatchPayChooseActivity.this);
                        customDialog1.setTitleText("您的余额不足");
                        customDialog1.thirdLayout.setVisibility(View.GONE);
                        customDialog1.setFirstButton("下次再说", R.color.dialog_text_gary, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                customDialog1.dismiss();
                            }
                        });
                        customDialog1.setSecondButton("前往充值", R.color.dialog_text_yellow, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 关闭弹窗
                                customDialog1.dismiss();
                                payIntent.setClass(BatchPayChooseActivity.this, RechargeActivity.class);
                                startActivity(payIntent);
                            }
                        });
                        return;
                    }
                }

                // 白条
                if (lousCheckbox.isChecked() && !checkPayPasswordSet()) {
                    return;
                }
                // With a deposit ratio, updateOrderEarnest runs first and calls updateExpressName
                // on success. Both paths end in updateExpressName, which starts the actual
                // payment.
                if (!CommonUtils.isEmptyOrNull(earnestRatio)) {
                    updateOrderEarnest();
                } else {
                    updateExpressName();
                }
                break;
			case R.id.tv_remind:
				// onRemindResult receives the push result and disables the button once the
				// reminder succeeds.
				CommonApiKt.pushRemindSign(orderId, success -> onRemindResult(success));
				break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_choose);
		ButterKnife.bind(this);
        requestTag = ServerUrls.alipayPayUrl;
        showLoadingDialog();
        initListener();
        initData();
        initView();
        // 创建一个广播注册接收者:微信支付
        IntentFilter wxFilter = new IntentFilter();
        wxFilter.addAction("com.broadcast.weiXinPay");
        wxFilter.addAction("com.broadcast.finishBatchPayChoosePage");
        payResultReceiver = new MyBroadCaseReceiver();
        registerAppReceiver(payResultReceiver, wxFilter);
    }

    /**
     * 注册仅接收本应用广播的接收者
     */
    private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // RECEIVER_NOT_EXPORTED limits delivery to this app's own broadcasts. The flagged overload
        // exists from Android 13, and apps targeting Android 14 must pass an export flag for
        // non-system broadcasts or registration throws. Older devices require the app's signature
        // permission of the sender instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    @Override
    protected void onDestroy() {
        // 取消绑定的广播
        if (balanceReceiver != null) {
            unregisterReceiver(balanceReceiver);
        }
        if (payResultReceiver != null) {
            unregisterReceiver(payResultReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
                               int oldBottom) {
        // 判断软键盘高度变化
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyboardHeightThreshold) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 0);
            payTv.setLayoutParams(params);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyboardHeightThreshold) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 144);
            payTv.setLayoutParams(params);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered on resume rather than in onCreate; onLayoutChange only resizes payTv.
        contentPayChoose.addOnLayoutChangeListener(this);
    }

    ////////////////////////////////////以下为逻辑操作///////////////////////////////////////

    /**
     * 初始化逻辑
     */
    @Override
    public void initData() {
        // Every payment checkbox must be in this list for selectOnlyCheckBox to keep the methods exclusive.
        // The midou and other logistics boxes stay out of it and are toggled on their own.
        payCheckBoxes = Arrays.asList(
                zhifubaoCheckbox,
                directionalCheckbox, //定向额度
                mdqCheckbox,   // 米斗签
                weixinCheckbox,
                balanceCheckbox,
                lousCheckbox,  // 白条
				doujinCheckbox,  // 斗金
				bigTreeCheckbox // 大树
        );

        // The null app id defers registration to launchWeChatPay; this instance is also passed to
        // WxHelper.isWxSupported before paying.
        wxApi = WXAPIFactory.createWXAPI(BatchPayChooseActivity.this, null);
        payIntent = new Intent();
        payReq = new PayReq();
        logBuffer = new StringBuffer();
        especiallyMerchant = "1";
        // 订单信息
        sheetDetail = (SheetAndBatchDetailModel) getIntent().getSerializableExtra("sheetAndBatchDetailModel");
        isSubstitute = getIntent().getStringExtra("isSubstitute");
        //判断支付金额
        orderStatus = sheetDetail.getStatus();
        // Only statuses "51" and "54" set payMoney. Any other status leaves it empty, and initView
        // then skips its amount logic.
        if(orderStatus.equals("51")){
        	payMoney = sheetDetail.getFirstMoney();
		}else if(orderStatus.equals("54")){
			payMoney = sheetDetail.getLastMoney();
		}
        earnestRatio = getIntent().getStringExtra("ratio");

        // 默认交给白条处理
        lousUrl = ServerUrls.weixinBaitiaoUrl + "?xszf&source=app";
        // For status "51", the substitute flag and the deposit ratio decide which rows stay
        // visible. Status "54" hides 斗金, 大树 and credit.
        if(orderStatus.equals("51")){
            if (!CommonUtils.isEmptyOrNull(isSubstitute)) {
                chooseBigTreeLl.setVisibility(View.GONE);
                chooseDoujinLl.setVisibility(View.GONE);
                // With a substitute, credit is offered only when the first money equals the total,
                // compared as exact strings.
                if (sheetDetail.getFirstMoney().equals(sheetDetail.getTotalAmount())) {
                    loadLousApplyInfo();
                } else {
                    chooseLousLl.setVisibility(View.GONE);
                }
            } else if (CommonUtils.isEmptyOrNull(earnestRatio) || earnestRatio.equals("0")) {
                // 普通
                GlobalData.INSTANCE.getMyPageCountLiveData().observe(this, this::updateMyPageCount);
                // 白条
                loadLousApplyInfo();
            } else {
                chooseBigTreeLl.setVisibility(View.GONE);
				chooseDoujinLl.setVisibility(View.GONE);
                chooseLousLl.setVisibility(View.GONE);
            }
        } else if(orderStatus.equals("54")){
            //尾款
			chooseDoujinLl.setVisibility(View.GONE);
			chooseBigTreeLl.setVisibility(View.GONE);
            chooseLousLl.setVisibility(View.GONE);
        }
        //判断米斗签是否可见
        if (sheetDetail.getSignOrder().equals("1")) {
            chooseMdqLl.setVisibility(View.VISIBLE);
            useMdqTv.setText("当前商家可用￥" + sheetDetail.getSignUsableAmount());
        } else {
            chooseMdqLl.setVisibility(View.GONE);
        }

        //判断提示商家
        if ("1".equals(sheetDetail.getIsSign())) {
            llNoticeMerchant.setVisibility(View.GONE);
        } else {
            llNoticeMerchant.setVisibility(View.VISIBLE);
        }

        // 创建一个广播注册接收者
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.broadcast.setPwdSuccess");
        filter.addAction("com.broadcast.refreshBalance");
        balanceReceiver = new MyBroadCaseReceiver();
        // Also receives the password-set broadcast, so payPwdSet updates after returning from
        // SetPayPwdActivity.
        registerAppReceiver(balanceReceiver, filter);

        // 加载用户账户信息
        loadUserAccount();

        customerServiceTelephoneNumbersTv.setText("客服电话 : "+ServerUrls.serviceHotline);
        customerServiceTelephoneNumbersTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + ServerUrls.serviceHotline));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Starting the dial intent only when some activity resolves it avoids
                // ActivityNotFoundException on devices without a dialer.
                if(intent.resolveActivity(getPackageManager()) != null){

                    startActivity(intent);
                }
            }

        });
        // 获取订单信息
        orderId = sheetDetail.getId()+"";
        orderCode = sheetDetail.getCode();
        orderCreated = sheetDetail.getCreated();
        // 默认物流
        if (CommonUtils.isEmptyOrNull(sheetDetail.getExpressName())) {
            expressName = "快递";
        } else {
            expressName = sheetDetail.getExpressName();
        }

        //判断字段名称，取出所需字段
        if (CollectionUtils.isNotEmpty(sheetDetail.getProcureFormVos())) {
            procureFormList = sheetDetail.getProcureFormVos();
            for (int i = 0; i < procureFormList.size(); i++) {
                if (procureFormList.get(i).getLabel().equals("transportType")) {
                    transportType = procureFormList.get(i).getValue();
                    break;
                }
            }

            //显示物流类型
            transportLl.setVisibility(View.VISIBLE);
            transportTv.setText(transportType);
            if (!CommonUtils.isEmptyOrNull(transportType)) {
                // Self pickup or a missing type sets expressName to "自提" and hides the logistics
                // chooser; any other type keeps the chooser visible.
                if (transportType.equals("自提")) {
                    expressName = "自提";
                    chooseLogicticsModularLl.setVisibility(View.GONE);
                } else {
                    chooseLogicticsModularLl.setVisibility(View.VISIBLE);
                }
            } else {
                expressName = "自提";
                chooseLogicticsModularLl.setVisibility(View.GONE);
            }
        }
    }

	/**
	 * 显示用户账户信息
	 */

	private void loadUserAccount() {
		String userId = SpUtils.get(BatchPayChooseActivity.this, "userId", "").toString();
		if (CommonUtils.isEmptyOrNull(userId)) {
			showLongToast("请先登录");
			return;
		}
		Map<String, Object> map = new HashMap<>();
		map.put("userId", userId);
		// 查询用户账户
		requestTag = ServerUrls.getUserAccountByUserIdUrl;
		showLoadingDialog();
		apiClient.post("getUserAccountByUserId.action", map, new ResultCallback<ShopResponse<UserAccountModel>>() {
			@Override
			public void onStart() {

			}

			@Override
			public void onSuccess(ShopResponse<UserAccountModel> response) {
				// Sets the balance text, shows the balance row and refreshes payPwdSet. onError
				// leaves all three as they were.
				userAccount = response.getData();
				// 余额
				useBalanceTv.setText("可用¥" + userAccount.getUseBalance());
				chooseBalanceLl.setVisibility(View.VISIBLE);
				payPwdSet = userAccount.isIsPassword();
			}

			@Override
			public void onComplete() {

			}

			@Override
			public void onError(Throwable e) {

			}
		});
	}

	/**
	 * 微信支付
	 */

	private void payByWeixin() {
		Map<String, Object> params = new HashMap<>();
		params.put("orderId", orderId);
		params.put("orderType", "4");
		params.put("fund", fundType);
		params.put("userId", SpUtils.get(BatchPayChooseActivity.this, "userId", "").toString());
		if (!CommonUtils.isEmptyOrNull(couponFaceValue)) {
			params.put("amount", Double.parseDouble(payMoney));
			params.put("discountAmount", couponFaceValue);
			params.put("userDiscountCouponId", couponId);
		} else {
			params.put("amount", Double.parseDouble(payMoney));
		}

		// 微信支付
		// The order itself is paid here, so a WeChat success must close the page.
		balanceSelected = false;
		requestTag = ServerUrls.userRechargeRemoteUrl;
		showLoadingDialog();
		apiClient.post("payWeixin.action", params, new ResponseSubscriber<ResponseBody>(BatchPayChooseActivity.this) {
			@Override
			public void onFinish() {
				DialogHelper.dismissLoading();
			}

			@Override
			public void onBegin() {
				DialogHelper.showLoading(BatchPayChooseActivity.this, "");
			}

			@Override
			public void onNext(ResponseBody responseBody) {
				DialogHelper.dismissLoading();
				try {
					String json = new String(responseBody.bytes());
					try {
						JSONObject jsonObject = new JSONObject(json);
						int status = jsonObject.getInt("status");
						// Status 200 must carry the seven prepay fields in "data". A missing field
						// raises JSONException and shows the failure toast.
						if (status == 200) {
							JSONObject data = jsonObject.getJSONObject("data");
							payReq.appId = data.getString("appid");
							payReq.partnerId = data.getString("partnerid");
							payReq.prepayId = data.getString("prepayid");
							payReq.packageValue = data.getString("package_");
							payReq.timeStamp = data.getString("timestamp");
							payReq.sign = data.getString("sign");
							payReq.nonceStr = data.getString("noncestr");
							launchWeChatPay();
						} else {
							showLongToast(jsonObject.getString("message"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
						showLongToast("支付失败");
					}
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable e) {
				DialogHelper.dismissLoading();
			}
		});

	}

	/**
	 * 调起微信支付
	 */

	private void launchWeChatPay() {
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
		wxApi.sendReq(payReq);  //结果通过广播返回

	}


	/**
	 * 支付宝支付
	 */

	private void payByZhifubao() {
		Map<String, Object> params = new HashMap<>();
		params.put("orderId", orderId);
		params.put("fund", fundType);
		params.put("orderType", "4");
		params.put("userId", SpUtils.get(BatchPayChooseActivity.this, "userId", "").toString());
		//设置优惠券支付参数
		if (!CommonUtils.isEmptyOrNull(couponFaceValue)) {
			params.put("amount", Double.parseDouble(payMoney));
			params.put("discountAmount", couponFaceValue);
			params.put("userDiscountCouponId", couponId);
		} else {
			params.put("amount", Double.parseDouble(payMoney));
		}
		// 支付宝支付
		requestTag = ServerUrls.userRechargeRemoteUrl;
		showLoadingDialog();
		apiClient.post("payAlipay.action", params, new ResponseSubscriber<ResponseBody>(BatchPayChooseActivity.this) {
			@Override
			public void onFinish() {
				DialogHelper.dismissLoading();
			}

			@Override
			public void onBegin() {
				DialogHelper.showLoading(BatchPayChooseActivity.this, "");
			}

			@Override
			public void onNext(ResponseBody responseBody) {
				try {
					String json = new String(responseBody.bytes());
					try {
						JSONObject jsonObject = new JSONObject(json);
						int status = jsonObject.getInt("status");
						if (status == 200) {
							String orderInfo = jsonObject.getString("data");
							payByAlipay(orderInfo);
						} else {
							showLongToast(jsonObject.getString("message"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
						showLongToast("支付失败");
					}
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable e) {
				DialogHelper.dismissLoading();
			}
		});


	}

	/**
	 * 支付宝支付
	 */

	private void payByAlipay(String orderInfo) {
		final String payInfo = orderInfo;  // 订单信息
		Runnable payRunnable = new Runnable() {

			@Override
			public void run() {
				PayTask alipay = new PayTask(BatchPayChooseActivity.this);
				String result = alipay.pay(payInfo, true);
				// 获取支付宝返回信息
				Message msg = new Message();
				msg.what = 1;//返回1
				msg.obj = result;
				payResultHandler.sendMessage(msg);
			}
		};
		// 必须异步调用
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	/**
	 * 发起白条支付
	 */

	private void proceedLousPay(final String type) {
		// 检查白条是否逾期
		if ("1".equals(lousInfo.getIsOverdue()) && !"1".equals(lousInfo.getOverduePayment())) {
			showLongToast("白条已逾期，请尽快还款");
		} else {
			// 有资金账户时，先检查资金账户状态
			if ("1".equals(lousInfo.getCfcaAccount())) {
				// With a funding account, AppHelpersKt checks its status first and reports through
				// onCfcaStatus, which opens the password page only on "REAL_SUCCESS".
				AppHelpersKt.handleCfcaStatus(context, lousInfo.getCfcaStatus(), "1", true, result -> onCfcaStatus(type, result));
			} else {
				openLousPwdInput(type);
			}
		}
	}

	/**
	 * 打开白条支付密码输入页
	 */

	private void openLousPwdInput(String type) {
		payIntent.setClass(BatchPayChooseActivity.this, LousPwdInputActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("sheetAndBatchDetailModel", sheetDetail);
		payIntent.putExtras(bundle);
		payIntent.putExtra("orderId", orderId);
		payIntent.putExtra("type", type);
		startActivity(payIntent);
	}

	/**
	 * 米斗签
	 */
	private void payByMdq() {
		Intent intent = new Intent(this, MdqPayActivity.class);
		intent.putExtras(MdqPayActivity.Companion.createBundle(orderId));
		startActivity(intent);
	}

	/**
	 * Returns false and opens the set-password dialog when payPwdSet is false. Every caller stops
	 * on false. "立即设置" opens SetPayPwdActivity, whose success broadcast reloads the account.
	 */
	private boolean checkPayPasswordSet() {
		// 检测支付密码
		if (!payPwdSet) {
			// 提示去设置支付密码
			final CustomDialog customDialog = new CustomDialog(BatchPayChooseActivity.this);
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
					payIntent.setClass(BatchPayChooseActivity.this, SetPayPwdActivity.class);
					startActivity(payIntent);
					customDialog.dismiss();
				}
			});
			return false;
		}
		return true;
	}

	/**
	 * Handler for the "前往申请" button in onLousChosen.
	 */
	private void openApplyLous(View view) {
		startActivity(new Intent(this, ApplyLousPageActivity.class));
	}

	/**
	 * Handler for the "查看申请失败原因" button in onLousChosen.
	 */
	private void openApplyFail(View view) {
		startActivity(new Intent(this, ApplyFailActivity.class));
	}

	/**
	 * Returns Unit as null to fit the Kotlin callback. Any result other than "REAL_SUCCESS" shows
	 * a tip for account status "4", "65" or "7", and an empty tip for any other status.
	 */
	Unit onCfcaStatus(String type, String result) {
		if ("REAL_SUCCESS".equals(result)) {
			openLousPwdInput(type);
		} else {
			String tips = "";
			switch (lousInfo.getCfcaStatus()) {
				//cfca白条账户审核状态
				case "4":
					tips = "资金账户账户冻结";
					break;
				case "65":
					tips = "资金账户开户成功但信息异常";
					break;
				case "7":
					tips = "资金账户已验证-待人工审核";
					break;
			}
			showLongToast(tips);
		}
		return null;
	}

	/**
	 * The 斗金 row is shown only when goldStatus is "1", while this path always shows the 大树 row. A
	 * blank quota clears its text instead of showing an empty amount.
	 */
	private void updateMyPageCount(MyPageCountModel model) {
		chooseDoujinLl.setVisibility("1".equals(model.getGoldStatus()) ? View.VISIBLE : View.GONE);
		useDoujinTv.setText("可用额度：￥" + model.getGoldUsableAmount());

		chooseBigTreeLl.setVisibility(View.VISIBLE);
		if (CommonUtils.isNullOrBlank(model.getAvailQuotaAmount())) {
			useBigTreeTv.setText("");
		} else {
			useBigTreeTv.setText("可用额度：￥" + model.getAvailQuotaAmount());
		}

	}

	/**
	 * Asks the server for the login URL and opens it in a web view when non-empty. On success the
	 * page finishes whether or not a URL came back.
	 */
	private void openBigTreeLogin() {
		HashMap<String, String> params = new HashMap<>();
		HttpManager.getInstance().getClient().post("/bigtree/user/getLoginUrl.action", params, new ResultCallback<ShopResponse<String>>() {
			@Override
			public void onStart() {
				DialogHelper.showLoading(BatchPayChooseActivity.this.context, "");
			}

			@Override
			public void onSuccess(ShopResponse<String> response) {
				String url = response.getData();
				if (!CommonUtils.isEmptyOrNull(url)) {
					Intent intent = new Intent(BatchPayChooseActivity.this.context, NormalWebViewActivity.class);
					intent.putExtra("url", url);
					intent.putExtra("showSwipe", false);
					startActivity(intent);
				}
				finish();
			}

			@Override
			public void onComplete() {
				DialogHelper.dismissLoading();
			}

			@Override
			public void onError(Throwable e) {
				DialogHelper.dismissLoading();
			}
		});
	}

	/**
	 * Checks run in order: the account status must be "2", there must be no overdue amount, and
	 * the quota must cover the order total, not payMoney. For example, a quota of "500" against a
	 * total of "800" opens the insufficient-quota dialog. Only when all pass does the notice
	 * dialog appear, and signing it pays the total.
	 */
	void checkBigTreeQuota(boolean passwordRight) {
		if (passwordRight) {
			MyPageCountModel countModel = GlobalData.INSTANCE.getMyPageCountLiveData().getValue();
			if (!"2".equals(countModel.getBigtreeStatus())) {
				showLongToast("大树白条未开通");
				return;
			} else if (!CommonUtils.isNullOrBlank(countModel.getOverdueAmount())) {
				showLongToast("大树白条已逾期，请尽快还款");
				return;
			} else if (CommonUtils.isNullOrBlank(countModel.getAvailQuotaAmount())
					|| Double.parseDouble(countModel.getAvailQuotaAmount()) < Double.parseDouble(sheetDetail.getTotalAmount())) {
				//可用额度不足
				OneBaseDialog oneBaseDialog = new OneBaseDialog(context, "操作提示");
				oneBaseDialog.setMessage("您的大树白条可用额度不足，请联系客服进行提额后再操作");
				oneBaseDialog.setConfirmButton("确定", view -> oneBaseDialog.dismiss());
			} else {
				//打开用信弹窗
				BigTreeNoticeDialog noticeDialog = new BigTreeNoticeDialog(this);
				noticeDialog.setSignListener(v -> {
					noticeDialog.dismiss();
					//输入金额可用白条支付
					payByFinancing(sheetDetail.getTotalAmount());
				});
			}
		} else {
			showLongToast("密码错误");
		}
	}

	/**
	 * 大树白条支付
	 *
	 * @param amount 支付金额
	 */

	private void payByFinancing(String amount) {

		Map<String, Object> params = new HashMap<>();
		params.put("financingNumber", orderId);
		params.put("financingAmount", amount);
		HttpManager.getInstance().getClient().post("/bigtree/order/payOrder.action", params, new ResponseSubscriber<ResponseBody>(BatchPayChooseActivity.this) {
			@Override
			public void onFinish() {
				DialogHelper.dismissLoading();
			}

			@Override
			public void onBegin() {
				DialogHelper.showLoadingCancelable(BatchPayChooseActivity.this, false, "请耐心等待...");
			}

			@Override
			public void onNext(ResponseBody responseBody) {
				try {
					String json = new String(responseBody.bytes());
					try {
						JSONObject jsonObject = new JSONObject(json);
						int status = jsonObject.getInt("status");
						if (status == 200) {
							OneBaseDialog oneBaseDialog = new OneBaseDialog(BatchPayChooseActivity.this.context, "支付提示", false);
							oneBaseDialog.setMessage("您的订单支付申请即将跳转至金融机构申请页面，请确认是否继续操作");
							oneBaseDialog.setConfirmButton("继续", view -> {
								oneBaseDialog.dismiss();
								openBigTreeLogin();
							});
							CommonApiKt.loadUserIndexCount();
							Intent intent = new Intent("com.broadcast.refreshOrder");
							sendOrderedBroadcast(intent, null);
						} else {
							showLongToast(jsonObject.getString("message"));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable e) {
				DialogHelper.dismissLoading();
			}
		});
	}

	/**
	 * Continues to the 斗金 order only when the password check passed; returns null for the Kotlin
	 * callback.
	 */
	Unit onBatchApplyPwd(Boolean passwordRight) {
		if (passwordRight) {
			batchApplyGoldOrder();
		} else {
			showLongToast("密码错误");
		}
		return null;
	}

	/**
	 * 斗金支付
	 */

	private void payByGold() {
		GlobalData globalData = GlobalData.INSTANCE;
		if (globalData.getMyPageCountLiveData().getValue() == null)
			return;
		if (Double.parseDouble(globalData.getMyPageCountLiveData().getValue().getGoldUsableAmount()) < Double.parseDouble(sheetDetail.getTotalAmount())) {
			showLongToast("可用额度不足");
			return;
		}
		DialogPasswordView dialogPasswordView = new DialogPasswordView(this);
		dialogPasswordView.setMoney("支付金额¥" + sheetDetail.getTotalAmount());
		Dialog dialog = AppHelpersKt.createPasswordDialog(context, dialogPasswordView);
		dialogPasswordView.setOnFinishInput(() -> verifyGoldPwd(dialog, dialogPasswordView));
	}

	/**
	 * Dismisses the dialog first, then checks the password on the server; onBatchApplyPwd acts on
	 * the result.
	 */
	private void verifyGoldPwd(Dialog dialog, DialogPasswordView dialogPasswordView) {
		dialog.dismiss();
		// 验证密码
		CommonApiKt.checkPayPassword(context, dialogPasswordView.getStrPassword(), success -> onBatchApplyPwd(success));
	}

	/**
	 * 提交斗金订单
	 */
	private void batchApplyGoldOrder() {
		Map<String, Object> params = new HashMap<>();
		params.put("orderIdList", orderId);
		HttpManager.getInstance().getClient().post("/gold/order/remote/batchApplyGoldOrder.action", params, new ResponseSubscriber<ResponseBody>(BatchPayChooseActivity.this) {

			@Override
			public void onFinish() {
				DialogHelper.dismissLoading();
			}

			@Override
			public void onBegin() {
				DialogHelper.showLoading(BatchPayChooseActivity.this, "");
			}

			@Override
			public void onNext(ResponseBody responseBody) {
				try {
					String json = new String(responseBody.bytes());
					try {
						JSONObject jsonObject = new JSONObject(json);
						int status = jsonObject.getInt("status");
						if (status == 200) {
							showLongToast("支付成功");
							CommonApiKt.loadUserIndexCount();

							// 发送广播,刷新订单销售单界面所有数据
							Intent intent = new Intent("com.broadcast.refreshOrder");
							sendOrderedBroadcast(intent, null);
							finish();
						} else {
							showLongToast(jsonObject.getString("message"));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable e) {
				DialogHelper.dismissLoading();
			}
		});
	}

	/**
	 * 输入平台支付密码监听
	 *
	 */
	private void onPasswordEntered(Dialog dialog, DialogPasswordView dialogPasswordView) {
		dialog.dismiss();
		payByPlatform(dialogPasswordView.getStrPassword());
	}

	/**
	 * Posts the balance payment with the coupon fields when a face value is set. It returns early
	 * with a login toast when no userId is stored.
	 */
	private void payByPlatform(String password) {
		Map map = new HashMap<>();
		String userId = SpUtils.get(BatchPayChooseActivity.this, "userId", "").toString();
		if (CommonUtils.isEmptyOrNull(userId)) {
			showLongToast("请先登录");
			return;
		}
		map.put("userId", userId);
		map.put("orderId", orderId);
		map.put("found", fundType);
		map.put("orderType", "4");
		//设置优惠券支付参数
		if (!CommonUtils.isEmptyOrNull(couponFaceValue)) {
			map.put("amount", Double.parseDouble(payMoney));
			map.put("discountAmount", couponFaceValue);
			map.put("userDiscountCouponId", couponId);
		} else {
			map.put("amount", Double.parseDouble(payMoney));
		}
		// The password is encrypted, prefixed with AppConstants.mobile and encrypted again;
		// the server must receive this exact nesting.
		map.put("payPassword", EncryptUtil.encrypt(AppConstants.mobile + EncryptUtil.encrypt(password)));

		requestTag = ServerUrls.userRechargeRemoteUrl;
		showLoadingDialog();
		apiClient.post("payPlatform.action", map, new ResponseSubscriber<ResponseBody>(this) {
			@Override
			public void onFinish() {
				DialogHelper.dismissLoading();
			}

			@Override
			public void onBegin() {
				DialogHelper.showLoading(BatchPayChooseActivity.this, "");
			}

			@Override
			public void onNext(ResponseBody resultData) {
				DialogHelper.dismissLoading();
				try {
					String responseJson = new String(resultData.bytes());
					try {
						JSONObject responseJsonObject = new JSONObject(responseJson);
						int flag = responseJsonObject.getInt("status");
						if (flag == 200) {
							showLongToast("支付成功");
							// 发送广播,刷新订单销售单界面所有数据
							Intent intent = new Intent("com.broadcast.refreshOrder");
							sendOrderedBroadcast(intent, null);
							finish();
						} else {
							showLongToast(responseJsonObject.getString("message"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
						showLongToast("支付结果确认中");
					}
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable e) {
				DialogHelper.dismissLoading();
			}
		});
	}

    /**
     * A null result changes nothing, and false also leaves the button unchanged; only true marks
     * it reminded and disables it.
     */
    Unit onRemindResult(Boolean success) {
		if (success == null) {
			return null;
		}
		if (success) {
			tvRemind.setText("已提醒");
			tvRemind.setEnabled(false);
		}
		return null;
	}

    /**
     * Handles three kinds of broadcast: the WeChat result, a balance or password change that
     * reloads the account, and the close-page request.
     */
    public class MyBroadCaseReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.broadcast.weiXinPay")) {
                String payCode = intent.getStringExtra("payCode");
                // Code "0" is success, while "-1" and "-2" are failures that also re-run coupon
                // selection. Any other code is ignored.
                switch (payCode) {
                    case "0":   //微信支付成功
                        if (balanceSelected) {
                            loadUserAccount();//刷新余额界面
                        } else {
                            // 发送广播,刷新订单销售单界面所有数据
                            Intent finshIntent = new Intent("com.broadcast.refreshOrder");
                            sendOrderedBroadcast(finshIntent, null);
                            finish();
                        }
                        break;
                    case "-1":
                    case "-2":
                        showLongToast("支付失败");
                        automaticCouponSelection();//刷新自动选择优惠券
                        break;
                }
            } else if (action.equals("com.broadcast.refreshBalance") || action.equals("com.broadcast.setPwdSuccess")) {//设置支付密码成功
                loadUserAccount();//刷新余额界面
            } else if (action.equals("com.broadcast.finishBatchPayChoosePage")) {
                finish();
            }
        }
    }

    /**
     * Saves the chosen logistics name and, on status 200, starts payment. Methods are tried in a
     * fixed order and the first checked box wins. If no box is checked, nothing happens after the
     * update.
     */
    private void updateExpressName() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("expressName", expressName);
        params.put("id", orderId + "");
        params.put("userId", SpUtils.get(BatchPayChooseActivity.this, "userId", "").toString());
        // 更新订单物流
        requestTag = ServerUrls.orderRemoteUrl;
        showLoadingDialog();
        apiClient.post("updateOrderExpressName.action", params, new ResponseSubscriber<ResponseBody>(BatchPayChooseActivity.this) {

            @Override
            public void onFinish() {
                DialogHelper.dismissLoading();
            }

            @Override
            public void onBegin() {
                DialogHelper.showLoading(BatchPayChooseActivity.this, "");
            }

            @Override
            public void onNext(ResponseBody resultData) {
                DialogHelper.dismissLoading();
                try {
                    String responseJson = new String(resultData.bytes());
                    try {
                        JSONObject responseJsonObject = new JSONObject(responseJson);
                        int flag = responseJsonObject.getInt("status");
                        if (flag == 200) {
                            // Payment starts only after the express name update succeeds. The
                            // first checked box in this order decides the method; selectOnlyCheckBox
                            // normally leaves just one checked.
                            if (zhifubaoCheckbox.isChecked()) {
                                payByZhifubao();
                            } else if (weixinCheckbox.isChecked()) {// 检测是否安装微信客户端
                                // 微信
                                if (WxHelper.isWxSupported(BatchPayChooseActivity.this, BatchPayChooseActivity.this.wxApi)) {
                                    payByWeixin();
                                } else {
                                    showLongToast("未检测到微信客户端，调用失败");
                                }
                            } else if (lousCheckbox.isChecked()) {
                                proceedLousPay("1");
                            } else if (directionalCheckbox.isChecked()) {
                            	proceedLousPay("2");
							} else if (mdqCheckbox.isChecked()) {
								payByMdq();
                            } else if (doujinCheckbox.isChecked()) {
                            	payByGold();
							} else if (balanceCheckbox.isChecked()) {
                            	checkBalanceAndPay();
							} else if (bigTreeCheckbox.isChecked()) {
                            	payByBigTree();
							}
                        } else {
                            showLongToast(responseJsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                DialogHelper.dismissLoading();
            }
        });
    }

    /**
     * Returns silently until the page counts have loaded, because checkBigTreeQuota reads them.
     * The dialog shows the order total.
     */
    private void payByBigTree() {
        if (GlobalData.INSTANCE.getMyPageCountLiveData().getValue() == null)
            return;
        DialogPasswordView dialogPasswordView = new DialogPasswordView(this);
        dialogPasswordView.setMoney("支付金额¥" + sheetDetail.getTotalAmount());
        Dialog dialog = AppHelpersKt.createPasswordDialog(context, dialogPasswordView);
        dialogPasswordView.setOnFinishInput(() -> verifyBigTreePwd(dialog, dialogPasswordView));
    }

    /**
     * The password result is passed to checkBigTreeQuota, which shows "密码错误" when it is false.
     */
    private void verifyBigTreePwd(Dialog dialog, DialogPasswordView dialogPasswordView) {
        dialog.dismiss();
        // 验证密码
        CommonApiKt.checkPayPassword(context, dialogPasswordView.getStrPassword(), result -> {
            checkBigTreeQuota(result);
            return null;
        });
    }

    /**
     * Sends the deposit ratio. The server's first money becomes both payMoney and orderAmount, and
     * a held coupon is subtracted from it. Automatic coupon selection is asynchronous, and
     * updateExpressName is called without waiting for it. On error the payment is not started.
     */
    private void updateOrderEarnest() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("ratio", earnestRatio);
        params.put("orderId", orderId);
        // 更新订单定金
        requestTag = ServerUrls.orderRemoteUrl;
        showLoadingDialog();
        apiClient.post("updateOrderEarnest.action", params, new ResultCallback<ShopResponse<UpdateOrderEarnestModel>>() {

            @Override
            public void onStart() {
                DialogHelper.showLoading(BatchPayChooseActivity.this, "");
            }

            @Override
            public void onSuccess(ShopResponse<UpdateOrderEarnestModel> response) {
                payMoney = response.getData().getFirstMoney();
                orderAmount = payMoney;
                if (!CommonUtils.isEmptyOrNull(couponFaceValue)) {
                    couponPayMoney = new BigDecimal(orderAmount).subtract(new BigDecimal(couponFaceValue))
                            .setScale(2, BigDecimal.ROUND_FLOOR).toString();
                    realPayMoneyTv.setText("¥" + couponPayMoney);
                    payMoney = couponPayMoney;
                }
                //优惠券
                automaticCouponSelection();

                updateExpressName();
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                DialogHelper.dismissLoading();
                showLongToast("定金更新失败，请重试");
            }
        });
    }

    //显示白条
    private void selectLousPayment(boolean lousUsable) {
        lousSelected = lousUsable;
        if (lousUsable) {
            iousRight.setVisibility(View.GONE);
            lousCheckbox.setVisibility(View.VISIBLE);
            // Set directly instead of through selectOnlyCheckBox, so only WeChat is unchecked
            // here. updateLousBalanceText may then switch back to WeChat.
            lousCheckbox.setChecked(true);
            weixinCheckbox.setChecked(false);

            loadLousPaymentInfo();
            updateLousBalanceText();

            // 检查是否可以白条定向支付
            if ("2".equals(lousInfo.getStatus()) && "1".equals(lousInfo.getEbStatus()) && "1".equals(sheetDetail.getIousDirected())) {
                chooseDirectionalLl.setVisibility(View.VISIBLE);
                useDirectionalTv.setText("可用￥" + sheetDetail.getDirectedUsableAmount());
            } else {
                chooseDirectionalLl.setVisibility(View.GONE);
            }
        } else {
            iousRight.setVisibility(View.VISIBLE);
            lousCheckbox.setVisibility(View.GONE);
            lousCheckbox.setChecked(false);
            weixinCheckbox.setChecked(true);
            useLousTv.setText("最高100万额度");
        }
    }

    /**
     * Credit status "1" shows a waiting dialog, and "3" shows a rejection dialog with a link to
     * the reason. For "2", ebStatus "1" checks the quota and any other value opens
     * ApplySuccessActivity.
     */
    private void onLousChosen() {
        // 检测支付密码
        if (!checkPayPasswordSet()) {
            return;
        }
        if (lousInfo == null) {
            final CustomDialog customDialog = new CustomDialog(BatchPayChooseActivity.this);
            customDialog.setTitleText("您还未申请找米斗白条, 请前往申请");
            customDialog.thirdLayout.setVisibility(View.GONE);
            customDialog.firstLayout.setVisibility(View.GONE);
            customDialog.setFirstButton("前往申请", R.color.dialog_text_yellow, v -> openApplyLous(v));
            customDialog.setSecondButton("取消", R.color.dialog_text_gary, v -> customDialog.dismiss());
        }
        switch (lousInfo.getStatus()) {
            case "1":   //待审核
                final CustomDialog customDialog1 = new CustomDialog(BatchPayChooseActivity.this);
                customDialog1.setTitleText("找米斗白条正在审核中,请耐心等待。");
                customDialog1.thirdLayout.setVisibility(View.GONE);
                customDialog1.firstLayout.setVisibility(View.GONE);
                customDialog1.setSecondButton("知道了", R.color.dialog_text_yellow, v -> customDialog1.dismiss());
                break;
            case "2":   //已通过
                if (lousInfo.getEbStatus().equals("1")) {
                    // If the amount has not been computed yet, credit info is reloaded and the tap
                    // does nothing else. A later tap then compares with the loaded amount.
                    if(CommonUtils.isEmptyOrNull(availableLousAmount)){
                        loadLousApplyInfo();
						return;
					}
					double canAmount = Double.parseDouble(availableLousAmount);
					if(canAmount < Double.parseDouble(payMoney)){
						showInsufficientQuota();
						return;
					}

                    ViewKtKt.selectOnlyCheckBox(payCheckBoxes, lousCheckbox);
                } else {
                    startActivity(new Intent(BatchPayChooseActivity.this, ApplySuccessActivity.class));

                }
                break;
            case "3":   //已驳回
                final CustomDialog customDialog3 = new CustomDialog(BatchPayChooseActivity.this);
                customDialog3.setTitleText("找米斗白条申请失败");
                customDialog3.thirdLayout.setVisibility(View.GONE);
                customDialog3.firstLayout.setVisibility(View.GONE);
                customDialog3.setFirstButton("查看申请失败原因", R.color.dialog_text_yellow, view -> openApplyFail(view));
                customDialog3.setSecondButton("取消", R.color.dialog_text_gary, view -> customDialog3.dismiss());
                break;
        }
    }

    /**
     * Defaults the label when updateLousBalanceText has not set one. The supplier is pushed only
     * on the first shortfall for this page.
     */
    private void showInsufficientQuota() {
		if(CommonUtils.isEmptyOrNull(availableLabel)){
			availableLabel = "可用额度";
		}
		showLongToast("白条"+availableLabel+"不足");
		if(retryInsufficientQuota){
			retryInsufficientQuota = false;
			CommonApiKt.pushSupplierByUsableAmount(orderId);
		}
	}

    /**
     * Application URL opened when credit is not usable; it is built by initData and
     * loadLousApplyInfo and may have a token appended.
     */
    private String lousUrl;
    /**
     * Amount chosen by updateLousBalanceText from canAmount or ordinaryGrantAmount; empty until
     * credit info loads.
     */
    private String availableLousAmount;//可用额度
	private String availableLabel;//可用额度说明

	/**
	 * 白条
	 */
	private void loadLousApplyInfo() {
		HashMap<String, String> map = new HashMap<>();
		requestTag = ServerUrls.userLoanRemoteUrl;
		showLoadingDialog();
		apiClient.post("getLoanApplyInfo.action", map, new ResultCallback<ShopResponse<LousInfoModel>>() {
			@Override
			public void onStart() {
				DialogHelper.showLoading(BatchPayChooseActivity.this, "");
			}

			@Override
			public void onSuccess(ShopResponse<LousInfoModel> response) {
				chooseLousLl.setVisibility(View.VISIBLE);
				lousInfo = response.getData();
				if (lousInfo == null) {
					lousUrl = ServerUrls.weixinBaitiaoUrl + "?xszf&source=app";
					selectLousPayment(false);
				} else {
					switch (lousInfo.getStatus()) {
						case "1":
						case "3":
							lousUrl = ServerUrls.weixinBaitiaoUrl + "?xszf&source=app";
							selectLousPayment(false);
							break;
						case "2":
							if (lousInfo.getEbStatus().equals("1")) {
								canAmount = lousInfo.getCanAmount();
								ordinaryGrantAmount = lousInfo.getCanOrdinaryGrantAmount();
								selectLousPayment(true);
							} else {
								lousUrl = ServerUrls.weixinBaitiaoUrl + "/identity?xszf&source=app";
								selectLousPayment(false);
							}
							break;
					}
				}
			}

			@Override
			public void onComplete() {

			}

			@Override
			public void onError(Throwable e) {
				chooseLousLl.setVisibility(View.GONE);
				iousRight.setVisibility(View.VISIBLE);
				lousCheckbox.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * Both are stored when credit is usable; updateLousBalanceText picks one according to
	 * especiallyMerchant.
	 */
	private String canAmount, ordinaryGrantAmount;

	/**
	 * Picks the amount and label according to especiallyMerchant and falls back to WeChat when the
	 * amount is empty, below payMoney or unparsable. For example, a canAmount of "80" against a
	 * payMoney of "95" checks WeChat. It runs once from selectLousPayment and again when
	 * loadLousPaymentInfo returns the server's merchant type.
	 */
	private void updateLousBalanceText() {
		if ("1".equals(especiallyMerchant)) {
			availableLousAmount = canAmount;
			availableLabel = "可用额度";
		} else {
			availableLousAmount = ordinaryGrantAmount;
			availableLabel = "可用通用额度";
		}
		boolean unavailable = CommonUtils.isEmptyOrNull(availableLousAmount);
		if (!unavailable) {
			useLousTv.setText(availableLabel + "¥" + availableLousAmount);
		}
		try {
			if (unavailable || Double.parseDouble(availableLousAmount) < Double.parseDouble(payMoney)) {
				ViewKtKt.selectOnlyCheckBox(payCheckBoxes, weixinCheckbox);
			}
		} catch (Exception e){
			ViewKtKt.selectOnlyCheckBox(payCheckBoxes, weixinCheckbox);
		}

	}

	/**
	 * 加载白条支付信息
	 */
	private void loadLousPaymentInfo() {
		lousContentTv.setText("");
		Map<String, String> map = new HashMap<>();
		requestTag = ServerUrls.loanIousOrderRemoteUrl;
		showLoadingDialog();
		map.put("orderId", orderId);
		apiClient.post("getIousOrderPaymentInfo.action", map, new ResultCallback<ShopResponse<LousPayInfoModel>>() {
			@Override
			public void onStart() {

			}

			@Override
			public void onSuccess(ShopResponse<LousPayInfoModel> response) {
				LousPayInfoModel model = response.getData();
				if (model != null) {
					if (!CommonUtils.isEmptyOrNull(model.getLoanDescription())) {
						lousContentTv.setText(model.getLoanDescription());
					}
					especiallyMerchant = model.getEspeciallyMerchant();
					if (CommonUtils.isEmptyOrNull(especiallyMerchant))
						especiallyMerchant = "1";
					updateLousBalanceText();
				}
			}

			@Override
			public void onComplete() {

			}

			@Override
			public void onError(Throwable e) {

			}
		});
	}

	/**
	 * 自动选择优惠券
	 */
	private void automaticCouponSelection() {
		// Skipped until orderAmount is set. The request sends the pre-coupon total and type
		// SOURCE_TYPE_BATCH, with no discarded coupon ids.
		if (CommonUtils.isEmptyOrNull(orderAmount))
			return;
		// The first returned coupon with a non-null order is applied from orderAmount and rounded
		// down to cents. For example, "95.50" minus "10" gives "85.50". An empty list or an error
		// leaves the current coupon and payMoney unchanged.
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject orderJson = new JSONObject();
			orderJson.put("totalAmount", orderAmount);
			orderJson.put("type", AppConstants.SOURCE_TYPE_BATCH);
			jsonObject.put("order", orderJson);
			jsonObject.put("discardIds", new JSONArray());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
		requestTag = ServerUrls.userDiscountCouponRemoteUrl;
		showLoadingDialog();
		apiClient.postJson("automaticSelection.action", body, new ResultCallback<ShopResponse<List<OrderCouponModel>>>() {
			@Override
			public void onStart() {

			}

			@Override
			public void onSuccess(ShopResponse<List<OrderCouponModel>> response) {
				if (response.getData() != null) {
					List<OrderCouponModel> orderCouponList = response.getData();
					if (!CommonUtils.isListEmpty(orderCouponList)) {
						for (int i = 0; i < orderCouponList.size(); i++) {
							OrderCouponModel model = orderCouponList.get(i);
							if (model != null && model.getOrder() != null) {
								couponId = model.getId();
								couponFaceValue = model.getFaceValue();
								couponPayMoney = new BigDecimal(orderAmount).subtract(new BigDecimal(couponFaceValue)).setScale(2, BigDecimal.ROUND_FLOOR).toString();
                                realPayMoneyTv.setText("¥" + couponPayMoney);
								couponTv.setText("- ¥"+couponFaceValue);
								payMoney=couponPayMoney;
								break;
							}
						}
					}
				}
			}

			@Override
			public void onComplete() {

			}

			@Override
			public void onError(Throwable e) {

			}
        });
    }

}
