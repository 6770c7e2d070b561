/*
 * Runs a checkout screen for a quick order, where the user picks balance, WeChat Pay or Alipay and
 * pays an amount for a count of one product. It starts in one of two modes, chosen in
 * initListener. With a GoodsDetailModel extra, the count and amount are typed in and the order is
 * saved by saveOrder before paying. Without it, the goods id, advance order id, amount and count
 * come from the intent, the inputs are locked and the product is fetched by id. Both modes end in
 * initView, which wires the click handlers and registers a receiver for WeChat results, balance
 * refreshes and password setup; onClick validates input and dispatches to payByBalance, payWeixin
 * or payAlipay, which share orderId, totalAmount and orderType.
 */
package com.valdetix.zmd.activity.quickOrder;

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
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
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
import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.Http.novate.util.NetworkUtils;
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
import com.valdetix.zmd.model.shopModel.GoodsDetailModel;
import com.valdetix.zmd.refresh.WxHelper;
import com.valdetix.zmd.util.AppConstants;
import com.valdetix.zmd.util.EncryptUtil;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.SpUtils;
import com.valdetix.zmd.widget.DialogPasswordView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 快捷下单结算
 */
public class QuickOrderPayPageActivity extends BaseActivity {

    /**
     * Quantity input, read into count on each balance selection or pay tap, and disabled when
     * paying an existing order.
     */
    @BindView(R.id.count_ev)
    EditText countEv;
    /**
     * Amount input, read into totalAmount on each balance selection or pay tap, and disabled when
     * paying an existing order.
     */
    @BindView(R.id.total_money_et)
    EditText totalMoneyEt;
    @BindView(R.id.unit_tv)
    TextView unitTv;
    /**
     * Shows the usable balance once loadUserAccount succeeds.
     */
    @BindView(R.id.use_balance_tv)
    TextView useBalanceTv;
    /**
     * Balance option row, made visible only after the account loads successfully.
     */
    @BindView(R.id.choose_balance_ll)
    LinearLayout chooseBalanceLl;
    @BindView(R.id.choose_weixin_ll)
    LinearLayout chooseWeixinLl;
    @BindView(R.id.choose_zhifubao_ll)
    LinearLayout chooseZhifubaoLl;
    @BindView(R.id.pay_tv)
    TextView payTv;
    /**
     * The three checkboxes act as one choice: each selection handler checks one and clears the
     * other two, and every pay flow tests them in the order balance, WeChat, Alipay.
     */
    @BindView(R.id.weixin_checkbox)
    CheckBox weixinCheckbox;
    @BindView(R.id.balance_checkbox)
    CheckBox balanceCheckbox;
    @BindView(R.id.zhifubao_checkbox)
    CheckBox zhifubaoCheckbox;
    /**
     * Content area made visible by either startup path once the product is known.
     */
    @BindView(R.id.main_page_ll)
    LinearLayout mainPageLl;

    /**
     * Request body for saveOrder, created once the product is known and filled just before the
     * save.
     */
    private JSONObject orderJson;
    /**
     * Product being bought, from the intent extra or from loadGoodsDetail; supplies the unit label
     * and the shop and product ids for saving.
     */
    private GoodsDetailModel goodsDetail;
    /**
     * Latest account from loadUserAccount; its usable balance is compared with totalAmount before
     * any balance payment.
     */
    private UserAccountModel accountModel;
    /**
     * Sent as the order type on save and on every payment request.
     */
    private String orderType = "5";
    /**
     * Text values shared by all flows. goodsId is set only when paying an existing order, and its
     * emptiness decides both the confirm-and-save path and where success leads; orderId comes from
     * the intent or from the save response.
     */
    private String count, unit, totalAmount, orderId, goodsId;
    /**
     * Sent with the saved order and passed on to the detail page.
     */
    private String source = "1";
    /**
     * One Intent reused for the recharge page and the detail page; it exists only after the
     * product is known, and extras put on it stay for later uses.
     */
    private Intent jumpIntent;
    /**
     * False until the account loads, so checkPayPasswordSet shows its prompt until then.
     */
    private boolean hasPayPassword;
    /**
     * Password typed in the bottom-sheet dialog and consumed by payByBalance.
     */
    private String payPassword;

    /**
     * Created only in initView, so it stays null if the product never loads; onDestroy checks for
     * that.
     */
    private MyBroadCaseReceiver receiver;

    /**
     * When true, a successful WeChat result only reloads the account and keeps this page open
     * instead of leaving. It is set when a balance payment is chosen or the balance falls short,
     * and cleared when WeChat or Alipay is chosen.
     */
    private boolean needRefreshBalance = false;

    /**
     * Message code the Alipay thread posts with, matched in payHandler.
     */
    private static final int PAY_RESULT_WHAT = 1;

    /**
     * Handles three in-app broadcasts: the WeChat Pay result with its payCode, and balance-refresh
     * or password-set events, which both reload the account so the shown balance and
     * hasPayPassword are current.
     */
    public class MyBroadCaseReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            if (action.equals("com.broadcast.weiXinPay")) {

                String payCode = intent.getStringExtra("payCode");
                // payCode "0" counts as success; "-1" and "-2" both show a failure toast, and any
                // other code is ignored.
                switch (payCode) {
                    case "0":

                        // With no goods id this is a new quick order, so success opens its detail
                        // page; with a goods id the order already existed, so order listeners are
                        // told to refresh and the page closes.
                        if (CommonUtils.isEmptyOrNull(goodsId)) {

                            if (needRefreshBalance) {

                                loadUserAccount();
                            } else {

                                // The received broadcast intent itself is retargeted to the detail
                                // page, so its payCode extra travels along with orderId and
                                // source.
                                intent.setClass(QuickOrderPayPageActivity.this, QuickOrderDetailActivity.class);
                                intent.putExtra("orderId", orderId);
                                intent.putExtra("source", source);
                                startActivity(intent);

                                finish();
                            }
                        } else {

                            if (needRefreshBalance) {

                                loadUserAccount();
                            } else {

                                Intent refreshOrderIntent = new Intent("com.broadcast.refreshOrder");
                                // Sent as an ordered broadcast with no permission required of
                                // receivers.
                                sendOrderedBroadcast(refreshOrderIntent, null);
                                finish();
                            }
                        }

                        break;
                    case "-1":

                        showLongToast("支付失败");
                        break;
                    case "-2":

                        showLongToast("支付失败");
                        break;
                }
            } else if (action.equals("com.broadcast.refreshBalance") || action.equals("com.broadcast.setPwdSuccess")) {

                // Reloading here keeps the balance check and the password check in onClick working
                // from fresh values.
                loadUserAccount();
            }
        }
    }

    /**
     * Finishes setting up the page once the product is known. It is called from initListener or
     * from the success callback of loadGoodsDetail, so the click handlers and the receiver are in
     * place only after that point.
     */
    @Override
    public void initView() {

        initBackButton();
        showMessage("面对面支付");
        initData();

        // One receiver covers password setup, balance refresh and WeChat Pay results.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.broadcast.setPwdSuccess");
        intentFilter.addAction("com.broadcast.refreshBalance");
        intentFilter.addAction("com.broadcast.weiXinPay");

        receiver = new MyBroadCaseReceiver();
        // From Android 13 the not-exported flag keeps other apps from reaching the receiver; on
        // older versions senders must hold a permission named after this package.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {

            registerReceiver(receiver, intentFilter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }

        // unit was set from goodsDetail just before initView runs.
        unitTv.setText(unit);

        // The decimal flag allows fractional counts such as 1.5.
        countEv.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//数字键盘
    }

    /**
     * Wires the three payment rows and the pay button to onClick.
     */
    @Override
    public void initData() {

        chooseZhifubaoLl.setOnClickListener(this);
        chooseWeixinLl.setOnClickListener(this);
        chooseBalanceLl.setOnClickListener(this);
        payTv.setOnClickListener(this);
    }

    /**
     * Handles payment-method selection and the pay tap. Selecting balance and paying both validate
     * the typed count and amount first, using parseAmount so unparseable text counts as zero.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.choose_lous_ll://选择离线

                weixinCheckbox.setChecked(false);
                zhifubaoCheckbox.setChecked(false);
                balanceCheckbox.setChecked(false);

                needRefreshBalance = false;

                break;

            case R.id.choose_weixin_ll://选择微信

                weixinCheckbox.setChecked(true);
                zhifubaoCheckbox.setChecked(false);
                balanceCheckbox.setChecked(false);

                needRefreshBalance = false;

                break;

            case R.id.choose_zhifubao_ll://选择支付宝

                zhifubaoCheckbox.setChecked(true);
                weixinCheckbox.setChecked(false);
                balanceCheckbox.setChecked(false);

                needRefreshBalance = false;

                break;

            case R.id.choose_balance_ll://选择余额

                // Balance can only be selected after the count and amount pass validation, a pay
                // password exists and the usable balance covers the amount.
                totalAmount = totalMoneyEt.getText().toString();

                count = countEv.getText().toString();
                if (CommonUtils.isEmptyOrNull(count)) {

                    showLongToast("请输入数量");
                    return;
                }

                // Example: "0", "0.0" and "abc" all parse to 0 and are rejected here; "2" passes.
                if (parseAmount(count) == 0) {

                    showLongToast("数量不能为0");
                    return;
                }

                if (CommonUtils.isEmptyOrNull(totalAmount)) {

                    showLongToast("请输入价格");
                    return;
                }

                if (parseAmount(totalAmount) == 0) {

                    showLongToast("价格不能为0");
                    return;
                }

                // Shows the set-password prompt and stops when no password is set.
                if (!checkPayPasswordSet()) {

                    return;
                }

                // Example: usable balance "50.00" against amount "80" gives 50.0 < 80.0, so the
                // shortfall dialog appears and balance is not selected.
                if (Double.parseDouble(accountModel.getUseBalance()) < Double.parseDouble(totalAmount)) {

                    // Marks that a later WeChat success should reload the balance here rather than
                    // leave the page.
                    needRefreshBalance = true;

                    final CustomDialog dialog = new CustomDialog(this);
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

                            // Reuses jumpIntent to open the recharge page without finishing this
                            // one.
                            jumpIntent.setClass(QuickOrderPayPageActivity.this, RechargeActivity.class);
                            startActivity(jumpIntent);
                        }
                    });

                    return;
                }

                // Reached only when every check above passed.
                weixinCheckbox.setChecked(false);
                zhifubaoCheckbox.setChecked(false);
                balanceCheckbox.setChecked(true);

                break;

            case R.id.pay_tv://支付

                // Re-reads the inputs so the values that get paid are the ones shown at tap time.
                totalAmount = totalMoneyEt.getText().toString();

                count = countEv.getText().toString();
                if (CommonUtils.isEmptyOrNull(count)) {

                    showLongToast("请输入数量");
                    return;
                }

                if (parseAmount(count) == 0) {

                    showLongToast("数量不能为0");
                    return;
                }

                if (CommonUtils.isEmptyOrNull(totalAmount)) {

                    showLongToast("请输入价格");
                    return;
                }

                if (parseAmount(totalAmount) == 0) {

                    showLongToast("价格不能为0");
                    return;
                }

                // No goods id means a new quick order: ask for confirmation, then either pay the
                // already-saved order or save it first.
                if (CommonUtils.isEmptyOrNull(goodsId)) {

                    final CustomDialog dialog = new CustomDialog(this);
                    dialog.setTitleText("确认下单?");
                    dialog.thirdLayout.setVisibility(View.GONE);
                    dialog.setFirstButton("取消", R.color.dialog_text_gary, new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {

                            dialog.dismiss();
                        }
                    });

                    dialog.setSecondButton("确认", R.color.dialog_text_yellow, new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {

                            // The confirm dialog stays open when offline so the user can retry.
                            if (!NetworkUtils.isNetworkAvailable(QuickOrderPayPageActivity.this)) {

                                showLongToast(ServerUrls.NETWORK_ERROR_MSG);
                                return;
                            }

                            dialog.dismiss();

                            // orderId is set after a successful save, so a second confirm pays the
                            // same order instead of saving another.
                            if (!CommonUtils.isEmptyOrNull(orderId)) {//直接弹出支付

                                if (balanceCheckbox.isChecked()) {//余额支付

                                    // Set before the checks below, so it stays true even if the
                                    // balance payment is not completed.
                                    needRefreshBalance = true;

                                    if (!checkPayPasswordSet()) {

                                        return;
                                    }

                                    if (Double.parseDouble(accountModel.getUseBalance()) < Double.parseDouble(totalAmount)) {

                                        final CustomDialog dialog = new CustomDialog(QuickOrderPayPageActivity.this);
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

                                                jumpIntent.setClass(QuickOrderPayPageActivity.this, RechargeActivity.class);
                                                startActivity(jumpIntent);
                                            }
                                        });

                                        return;
                                    }

                                    // Bottom sheet for password entry; the callback registered
                                    // below runs when DialogPasswordView reports finished input.
                                    final DialogPasswordView dialogView = new DialogPasswordView(QuickOrderPayPageActivity.this);
                                    dialogView.setMoney("支付金额¥" + totalAmount);

                                    final Dialog dlg = new Dialog(QuickOrderPayPageActivity.this, R.style.my_dialog);
                                    dlg.setContentView(dialogView);

                                    Window window = dlg.getWindow();
                                    window.setGravity(Gravity.BOTTOM);

                                    // Stretches the sheet to the full screen width and lets its
                                    // height follow the content.
                                    WindowManager.LayoutParams lp = window.getAttributes();
                                    lp.x = 0;
                                    lp.y = 0;
                                    lp.width = getResources().getDisplayMetrics().widthPixels;
                                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                                    lp.alpha = 1f;
                                    window.setAttributes(lp);
                                    window.setWindowAnimations(R.style.MaterialDialogSheetAnimation);

                                    dlg.setCanceledOnTouchOutside(true);
                                    dlg.show();

                                    // Reads the password, closes the sheet, then pays from the
                                    // balance.
                                    dialogView.setOnFinishInput(new ActionCallback() {
                                        @Override
                                        public void run() {

                                            payPassword = dialogView.getStrPassword();

                                            dlg.dismiss();

                                            payByBalance();
                                        }
                                    });
                                } else if (weixinCheckbox.isChecked()) {

                                    needRefreshBalance = false;

                                    // Stops before any server request when WxHelper reports WeChat
                                    // is unavailable.
                                    if (!WxHelper.isWxSupported(QuickOrderPayPageActivity.this, wxApi)) {

                                        showLongToast("未检测到微信客户端，调用失败");
                                        return;
                                    }

                                    payWeixin();
                                } else if (zhifubaoCheckbox.isChecked()) {

                                    needRefreshBalance = false;

                                    payAlipay();
                                }
                            } else {//先执行入库操作，再弹出支付

                                // Save first; the save response runs the same method dispatch with
                                // the new orderId.
                                saveOrder();
                            }
                        }
                    });

                    return;
                }

                // With a goods id, the existing order from the intent is paid directly, without
                // confirmation or saving.
                if (balanceCheckbox.isChecked()) {//余额支付

                    if (!checkPayPasswordSet()) {

                        return;
                    }

                    // Same balance gate as when selecting balance, repeated because the amount may
                    // have changed since.
                    if (Double.parseDouble(accountModel.getUseBalance()) < Double.parseDouble(totalAmount)) {

                        final CustomDialog dialog = new CustomDialog(this);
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

                                jumpIntent.setClass(QuickOrderPayPageActivity.this, RechargeActivity.class);
                                startActivity(jumpIntent);
                            }
                        });

                        return;
                    }

                    final DialogPasswordView dialogView = new DialogPasswordView(this);
                    dialogView.setMoney("支付金额¥" + totalAmount);

                    final Dialog dlg = new Dialog(this, R.style.my_dialog);
                    dlg.setContentView(dialogView);

                    Window window = dlg.getWindow();
                    window.setGravity(Gravity.BOTTOM);

                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.x = 0;
                    lp.y = 0;
                    lp.width = getResources().getDisplayMetrics().widthPixels;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    lp.alpha = 1f;
                    window.setAttributes(lp);
                    window.setWindowAnimations(R.style.MaterialDialogSheetAnimation);

                    dlg.setCanceledOnTouchOutside(true);
                    dlg.show();

                    dialogView.setOnFinishInput(new ActionCallback() {
                        @Override
                        public void run() {

                            payPassword = dialogView.getStrPassword();

                            dlg.dismiss();

                            payByBalance();
                        }
                    });
                } else if (weixinCheckbox.isChecked()) {

                    if (!WxHelper.isWxSupported(this, wxApi)) {

                        showLongToast("未检测到微信客户端，调用失败");
                        return;
                    }

                    payWeixin();
                } else if (zhifubaoCheckbox.isChecked()) {

                    payAlipay();
                }

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initListener, which reads and changes the bound views.
        setContentView(R.layout.activity_quick_order_pay_page);
        ButterKnife.bind(this);
        initListener();
    }

    @Override
    protected void onDestroy() {

        // receiver is null if the product never loaded, since only initView creates it.
        if (receiver != null) {

            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    /**
     * Chooses the startup mode. A GoodsDetailModel extra means a new order entered here: the page
     * shows at once and loads the account. Without it, the advance order's values are copied from
     * the intent into disabled fields and the product is fetched, with the rest of setup deferred
     * to that response.
     */
    @Override
    public void initListener() {

        // WeChat API and the request object that payWeixin fills and sendWeixinPayReq sends.
        wxApi = WXAPIFactory.createWXAPI(this, null);
        payReq = new PayReq();

        goodsDetail = (GoodsDetailModel) getIntent().getSerializableExtra("goodsDetailModel");
        if (goodsDetail != null) {

            orderJson = new JSONObject();
            unit = goodsDetail.getUnit();
            jumpIntent = new Intent();

            loadUserAccount();

            mainPageLl.setVisibility(View.VISIBLE);

            initView();
        } else {

            countEv.setEnabled(false);
            totalMoneyEt.setEnabled(false);

            goodsId = getIntent().getStringExtra("goodsId");
            orderId = getIntent().getStringExtra("advanceOrderId");
            totalAmount = getIntent().getStringExtra("totalAmount");
            count = getIntent().getStringExtra("count");

            totalMoneyEt.setText(totalAmount);
            countEv.setText(count);

            loadGoodsDetail();
        }
    }

    /**
     * Fetches the user's account. On success it shows the usable balance, reveals the balance
     * option and records whether a pay password exists. It is called at startup and again from the
     * receiver after a WeChat success with needRefreshBalance set, a balance refresh or a password
     * setup. Failures are ignored, leaving the previous account values in place.
     */
    private void loadUserAccount() {

        // An empty stored user id stops here with a login prompt, so accountModel keeps its
        // earlier value.
        String userId = SpUtils.get(this, "userId", "").toString();
        if (CommonUtils.isEmptyOrNull(userId)) {

            showLongToast("请先登录");
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);

        requestTag = ServerUrls.ACCOUNT_URL;
        showLoadingDialog();

        apiClient.post("getUserAccountByUserId.action", params, new ResultCallback<ShopResponse<UserAccountModel>>() {

            @Override
            public void onSuccess(final ShopResponse<UserAccountModel> response) {

                accountModel = response.getData();

                useBalanceTv.setText("可用¥" + accountModel.getUseBalance());

                chooseBalanceLl.setVisibility(View.VISIBLE);
                hasPayPassword = accountModel.isIsPassword();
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
     * Fetches the product for an existing order by goodsId. On success it performs the same setup
     * as the extra-based path in initListener; on failure it only shows the network error text and
     * the content stays hidden.
     */
    private void loadGoodsDetail() {

        Map<String, Object> params = new HashMap<>();
        params.put("id", goodsId);

        requestTag = ServerUrls.GOODS_URL;
        showLoadingDialog();

        apiClient.post("getProductDetailById.do", params, new ResultCallback<ShopResponse<GoodsDetailModel>>() {

            @Override
            public void onSuccess(final ShopResponse<GoodsDetailModel> response) {

                goodsDetail = response.getData();

                mainPageLl.setVisibility(View.VISIBLE);

                orderJson = new JSONObject();
                unit = goodsDetail.getUnit();
                jumpIntent = new Intent();

                loadUserAccount();

                initView();
            }

            @Override
            public void onError(Throwable e) {

                showLongToast(ServerUrls.NETWORK_ERROR_MSG);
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
     * Returns true when the account has a pay password. Otherwise it shows a prompt offering the
     * set-password page and returns false so the caller stops; a later password-set broadcast
     * reloads the account through the receiver.
     */
    private boolean checkPayPasswordSet() {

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

                    Intent setPwdIntent = new Intent(QuickOrderPayPageActivity.this, SetPayPwdActivity.class);
                    startActivity(setPwdIntent);

                    dialog.dismiss();
                }
            });

            return false;
        }

        return true;
    }

    /**
     * Lenient number parse used only for validation: "3.5" gives 3.5, while "", "." or "1.2.3"
     * give 0 instead of throwing, so they fail the non-zero checks.
     */
    private double parseAmount(String value) {

        try {

            return Double.parseDouble(value);
        } catch (NumberFormatException e) {

            return 0;
        }
    }

    /**
     * Saves a new quick order and then starts payment with the returned id. The body holds the
     * user id, type, source, count and amount, plus a nested productOrder with the shop and
     * product ids, and is posted as UTF-8 JSON.
     */
    private void saveOrder() {

        try {

            orderJson.put("userId", SpUtils.get(this, "userId", "").toString());
            orderJson.put("type", orderType);
            orderJson.put("source", source);
            orderJson.put("count", count);
            orderJson.put("totalAmount", totalAmount);

            JSONObject productOrder = new JSONObject();
            productOrder.put("shopId", goodsDetail.getShopId());
            productOrder.put("productId", goodsDetail.getId());

            orderJson.put("productOrder", productOrder);
        } catch (JSONException e) {

            // A JSON error is only logged; the request still goes out with whatever fields were
            // already put.
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), orderJson.toString());

        requestTag = ServerUrls.ORDER_URL;
        showLoadingDialog();

        apiClient.postJson("saveOrder.action", requestBody, new ResponseSubscriber<ResponseBody>(this) {

            @Override
            public void onLoadingEnd() {
                super.onLoadingEnd();
                DialogHelper.dismissLoading();
            }

            @Override
            public void onLoadingStart() {
                super.onLoadingStart();
                DialogHelper.showLoading(QuickOrderPayPageActivity.this, "");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                DialogHelper.dismissLoading();

                try {

                    String result = new String(responseBody.bytes());

                    try {

                        JSONObject object = new JSONObject(result);
                        // Status 200 means saved: data becomes orderId and the same
                        // balance/WeChat/Alipay dispatch as in onClick follows.
                        if (object.getInt("status") == 200) {

                            // data is read as an int and kept as text, the same form as the
                            // intent-supplied orderId.
                            orderId = (object.getInt("data") + "");

                            if (balanceCheckbox.isChecked()) {//余额支付

                                // Balance checks are repeated here because payment starts straight
                                // from the save response.
                                if (!checkPayPasswordSet()) {

                                    return;
                                }

                                if (Double.parseDouble(accountModel.getUseBalance()) < Double.parseDouble(totalAmount)) {

                                    final CustomDialog dialog = new CustomDialog(QuickOrderPayPageActivity.this);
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

                                            jumpIntent.setClass(QuickOrderPayPageActivity.this, RechargeActivity.class);
                                            startActivity(jumpIntent);
                                        }
                                    });

                                    return;
                                }

                                final DialogPasswordView dialogView = new DialogPasswordView(QuickOrderPayPageActivity.this);
                                dialogView.setMoney("支付金额¥" + totalAmount);

                                final Dialog dlg = new Dialog(QuickOrderPayPageActivity.this, R.style.my_dialog);
                                dlg.setContentView(dialogView);

                                Window window = dlg.getWindow();
                                window.setGravity(Gravity.BOTTOM);

                                WindowManager.LayoutParams lp = window.getAttributes();
                                lp.x = 0;
                                lp.y = 0;
                                lp.width = QuickOrderPayPageActivity.this.getResources().getDisplayMetrics().widthPixels;
                                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                                lp.alpha = 1f;
                                window.setAttributes(lp);
                                window.setWindowAnimations(R.style.MaterialDialogSheetAnimation);

                                dlg.setCanceledOnTouchOutside(true);
                                dlg.show();

                                dialogView.setOnFinishInput(new ActionCallback() {
                                    @Override
                                    public void run() {

                                        payPassword = dialogView.getStrPassword();

                                        dlg.dismiss();

                                        payByBalance();
                                    }
                                });
                            } else if (weixinCheckbox.isChecked()) {

                                if (!WxHelper.isWxSupported(QuickOrderPayPageActivity.this, wxApi)) {

                                    showLongToast("未检测到微信客户端，调用失败");
                                    return;
                                }

                                payWeixin();
                            } else if (zhifubaoCheckbox.isChecked()) {

                                payAlipay();
                            }
                        } else {

                            // Save refused: the server message is shown and orderId stays empty,
                            // so the next confirm saves again.
                            showLongToast(object.getString("message"));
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
        });
    }

    /**
     * Filled from the payWeixin response and sent by sendWeixinPayReq.
     */
    PayReq payReq;
    private IWXAPI wxApi;

    /**
     * Asks the server for WeChat Pay parameters for orderId and totalAmount. On status 200 the
     * fields of the data object fill payReq and the request goes to WeChat. The receiver handles
     * the com.broadcast.weiXinPay broadcast carrying the result code. Any other status shows the
     * server message, and JSON that cannot be read shows a failure toast.
     */
    private void payWeixin() {

        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("fund", "0");
        params.put("orderType", orderType);
        params.put("userId", SpUtils.get(this, "userId", "").toString());
        params.put("amount", totalAmount);

        requestTag = ServerUrls.PAY_URL;
        showLoadingDialog();

        apiClient.post("payWeixin.action", params, new ResponseSubscriber<ResponseBody>(this) {

            @Override
            public void onLoadingEnd() {

                DialogHelper.dismissLoading();
            }

            @Override
            public void onLoadingStart() {

                DialogHelper.showLoading(QuickOrderPayPageActivity.this, "");
            }

            @Override
            public void onNext(ResponseBody responseBody) {

                DialogHelper.dismissLoading();

                try {

                    String response = new String(responseBody.bytes());

                    try {

                        JSONObject jsonObject = new JSONObject(response);

                        if (jsonObject.getInt("status") == 200) {

                            JSONObject payResult = jsonObject.getJSONObject("data");

                            payReq.appId = payResult.getString("appid");
                            payReq.partnerId = payResult.getString("partnerid");
                            payReq.prepayId = payResult.getString("prepayid");
                            // The server names this field package_, which maps to
                            // PayReq.packageValue.
                            payReq.packageValue = payResult.getString("package_");
                            payReq.timeStamp = payResult.getString("timestamp");
                            payReq.sign = payResult.getString("sign");
                            payReq.nonceStr = payResult.getString("noncestr");

                            sendWeixinPayReq();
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
     * 微信支付
     */
    private void sendWeixinPayReq() {

        // Registers the app id with the WeChat API before sending the prepared request.
        wxApi.registerApp("YOUR_WX_APP_ID");
        wxApi.sendReq(payReq);
    }

    /**
     * Asks the server for an Alipay order string for orderId and totalAmount. On status 200 the
     * data string goes to startAlipay; otherwise the server message is shown, and JSON that cannot
     * be read shows a failure toast.
     */
    private void payAlipay() {

        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("fund", "0");
        params.put("orderType", orderType);
        params.put("userId", SpUtils.get(this, "userId", "").toString());
        params.put("amount", totalAmount);

        requestTag = ServerUrls.PAY_URL;
        showLoadingDialog();

        apiClient.post("payAlipay.action", params, new ResponseSubscriber<ResponseBody>(this) {

            @Override
            public void onLoadingEnd() {

                DialogHelper.dismissLoading();
            }

            @Override
            public void onLoadingStart() {

                DialogHelper.showLoading(QuickOrderPayPageActivity.this, "");
            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {

                    String response = new String(responseBody.bytes());

                    try {

                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getInt("status") == 200) {

                            startAlipay(jsonObject.getString("data"));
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
     * 支付宝支付
     */
    private void startAlipay(final String orderInfo) {

        // PayTask.pay blocks until the Alipay flow returns, so it runs on its own thread and hands
        // the raw result string to payHandler.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {

                //构造PayTask 对象
                PayTask alipay = new PayTask(QuickOrderPayPageActivity.this);
                //调用支付接口
                String result = alipay.pay(orderInfo, true);

                Message msg = new Message();
                // The what code lets payHandler tell this result apart from other messages.
                msg.what = PAY_RESULT_WHAT;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created during construction on the main thread, so handleMessage runs there and can show
     * toasts and start activities.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case PAY_RESULT_WHAT:
                    // PayResult splits the raw result string into the status and result read
                    // below.
                    PayResult payResult = new PayResult((String) msg.obj);

                    String resultInfo = payResult.getResult();

                    // Order listeners are told to refresh on every Alipay result, before the
                    // status is checked.
                    Intent refreshOrderIntent = new Intent("com.broadcast.refreshOrder");
                    sendOrderedBroadcast(refreshOrderIntent, null);

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {

                        showShortToast("支付成功");

                        // Same success routing as the other methods: new quick orders open their
                        // detail page, existing orders just close.
                        if (CommonUtils.isEmptyOrNull(goodsId)) {

                            jumpIntent.setClass(QuickOrderPayPageActivity.this, QuickOrderDetailActivity.class);
                            jumpIntent.putExtra("orderId", orderId);
                            jumpIntent.putExtra("source", source);
                            startActivity(jumpIntent);

                            finish();
                        } else {

                            finish();
                        }
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // 判断resultStatus 为“8000”则代表支付结果确认中
                        showShortToast("支付结果确认中");
                    } else {
                        // 其他值判断为支付失败
                        showShortToast("支付失败");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Pays orderId from the account balance with the entered password; nothing is sent when no
     * user id is stored. The password is encrypted, prefixed with AppConstants.mobile and
     * encrypted again before sending. Status 200 routes like the other payments, any other status
     * shows the server message, and a response that is not valid JSON shows the
     * pending-confirmation text rather than a failure.
     */
    private void payByBalance() {

        Map<String, Object> params = new HashMap<>();
        String userId = SpUtils.get(this, "userId", "").toString();
        if (CommonUtils.isEmptyOrNull(userId)) {

            return;
        }
        params.put("userId", userId);
        params.put("orderId", orderId);
        params.put("found", "0");
        params.put("orderType", orderType);
        params.put("amount", totalAmount);
        params.put("payPassword", EncryptUtil.encrypt(AppConstants.mobile + EncryptUtil.encrypt(payPassword)));

        requestTag = ServerUrls.PAY_URL;
        showLoadingDialog();

        apiClient.post("payPlatform.action", params, new ResponseSubscriber<ResponseBody>(this) {

            @Override
            public void onLoadingEnd() {

                DialogHelper.dismissLoading();
            }

            @Override
            public void onLoadingStart() {

                DialogHelper.showLoading(QuickOrderPayPageActivity.this, "");
            }

            @Override
            public void onNext(ResponseBody responseBody) {

                DialogHelper.dismissLoading();

                try {

                    String response = new String(responseBody.bytes());

                    try {

                        JSONObject jsonObject = new JSONObject(response);

                        // Status 200 is the only success; the page leaves in both branches below.
                        if (jsonObject.getInt("status") == 200) {

                            showLongToast("支付成功");

                            if (CommonUtils.isEmptyOrNull(goodsId)) {

                                jumpIntent.setClass(QuickOrderPayPageActivity.this, QuickOrderDetailActivity.class);
                                jumpIntent.putExtra("orderId", orderId);
                                jumpIntent.putExtra("source", source);
                                startActivity(jumpIntent);

                                finish();
                            } else {

                                // For an existing order, listeners refresh before the page closes.
                                Intent refreshOrderIntent = new Intent("com.broadcast.refreshOrder");
                                sendOrderedBroadcast(refreshOrderIntent, null);

                                finish();
                            }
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
}
