/*
 * Runs the 白条 payment screen. At start it reads the loan type and either one order id or an id
 * list from the launching intent, and loads the payment figures and agreement configuration. It
 * then loads the loan application info and fills in the amounts, interest, repayment date and
 * agreement rows. The next button passes three checks in order: the first-time agreement notice
 * (agreementPending), the agreement checkbox, and then proceedToNext. proceedToNext may detour
 * through a bank-entry screen and come back through onActivityResult. A confirm dialog then leads
 * to a password sheet, and a verified password submits either a batch or a single order
 * application, depending on whether orderIds is non-empty.
 */
package com.valdetix.zmd.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.lous.ApplyBankPageActivity;
import com.valdetix.zmd.activity.lous.ApplySuccessActivity;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.dialog.CustomDialog;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.dialog.IousNoticeDialog;
import com.valdetix.zmd.listener.ActionCallback;
import com.valdetix.zmd.model.ResultBean;
import com.valdetix.zmd.model.lousModel.LousInfoModel;
import com.valdetix.zmd.model.lousModel.LousPayInfoModel;
import com.valdetix.zmd.model.orderModel.SheetAndBatchDetailModel;
import com.valdetix.zmd.util.AppConstants;
import com.valdetix.zmd.util.EncryptUtil;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.SpUtils;
import com.valdetix.zmd.widget.DialogPasswordView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 支付界面
 */
public class LousPwdInputActivity extends BaseActivity {
    @BindView(R.id.main_page_ll)
    LinearLayout mainPageLl;
    @BindView(R.id.loan_day_tv)
    TextView loanDayTv;//借款还款时间
    @BindView(R.id.loan_amount_tv)
    TextView loanAmountTv;//借款金额
    @BindView(R.id.interest_tv)
    TextView interestTv;//利息
    @BindView(R.id.real_interest_tv)
    TextView realInterestTv;//实际应支付利息
    @BindView(R.id.total_money_tv)
    TextView totalMoneyTv;//还款合计
    @BindView(R.id.loan_explain_ll)
    LinearLayout loanExplainLl;
    @BindView(R.id.jiekuan_protocol_ll)
    LinearLayout jiekuanProtocolLl;
    @BindView(R.id.jiekuan_protocol_check)
    CheckBox jiekuanProtocolCheck;
    @BindView(R.id.jiekuan_protocol_tv)
    TextView jiekuanProtocolTv;
    @BindView(R.id.protocol_tv)
    TextView protocolTv;
    @BindView(R.id.next_tv)
    TextView nextTv;
    @BindView(R.id.show_line)
    View showLine;//显示横线
    @BindView(R.id.interest_content_tv)
    TextView interestContentTv;//利息内容
    @BindView(R.id.loan_explain_tv)
    TextView loanExplainTv;
    /**
     * Comes from the "sheetAndBatchDetailModel" extra; its id, not orderId, is what
     * applySingleOrder submits.
     */
    private SheetAndBatchDetailModel sheetDetail;
    /**
     * Set by loadLoanApplyInfo; while it is null, proceedToNext returns without doing anything.
     */
    private LousInfoModel loanInfo;
    /**
     * "1" selects the sales and payment agreements; any other value, including null, selects the
     * directed variants. It is also sent with both apply requests.
     */
    private String type;//借款类型
    /**
     * Read only by loadPaymentInfo, the single-order loading path.
     */
    private String orderId;
    /**
     * When non-empty, both loading and applying switch to the batch endpoints. Its square brackets
     * are stripped before it is sent.
     */
    private String orderIds;//订单IDS
    /**
     * Holds the raw input from the password sheet; it is assigned just before verifyPayPassword
     * reads it.
     */
    private String password;
    /**
     * Stays null if the server returns no config. In that case the agreement rows stay hidden, the
     * agreement link clicks do nothing and showNoticeDialog returns at once.
     */
    private LousPayInfoModel.Bean payConfig;//支付配置项
    /**
     * Set only by showAgreements, and only when the agreement has both a name and a jump. Together
     * with hasPaymentAgreement it decides which names the unchecked-box toast lists.
     */
    private boolean hasSalesAgreement = false;//是否还有借款协议
    private boolean hasPaymentAgreement = false;//是否还有还款协议
    /**
     * Stays true until loan info arrives without needing the notice, or until saveAgreementStatus
     * gets a response. While it is true, the next button shows the notice instead of going on.
     */
    private boolean agreementPending = true;//借款协议是否需要展示
    /**
     * Cleared only when the bank page returns isCheckBank false. While it is true and the account
     * number is empty, proceedToNext sends the user to the bank page.
     */
    private boolean bankCheckPending = true;//是否需要检查录入

    /**
     * Submits the application for a single order together with the loan type. On status 200 it
     * sends the refreshOrder, finishBatchPayChoosePage and refreshOrder broadcasts in that order,
     * then closes the screen. Any other status shows the server message, and a parse exception is
     * only printed, so the screen stays open.
     */
    private void applySingleOrder() {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", sheetDetail.getId());
        map.put("type", type);
        // requestTag is a shared field that every request method overwrites just before it posts.
        requestTag = ServerUrls.loanIousOrderRemoteUrl;
        showLoadingDialog();
        apiClient.post("applyIousOrder.action", map, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onFinish() {
                super.onFinish();
                DialogHelper.dismissLoading();
            }

            @Override
            public void onBegin() {
                super.onBegin();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                DialogHelper.dismissLoading();
                try {
                    String tempResult = new String(responseBody.bytes());
                    JSONObject jsonObject = new JSONObject(tempResult);
                    if (jsonObject.getInt("status") == 200) {
                        Intent intent = new Intent("com.broadcast.refreshOrder");
                        sendOrderedBroadcast(intent, null);
                        Intent intent2 = new Intent("com.broadcast.finishBatchPayChoosePage");
                        sendOrderedBroadcast(intent2, null);
                        sendOrderedBroadcast(intent, null);
                        finish();
                    } else {
                        showLongToast(jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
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
     * Works like applySingleOrder but submits the whole id list. On success it also opens
     * MyOrderActivity with orderCategory "3" and the typeName extra before closing this screen.
     */
    private void applyBatchOrder() {
        Map<String, Object> map = new HashMap<>();
        // Removes only the square brackets, so "[12, 34]" is sent as "12, 34"; spaces and all
        // other characters pass through unchanged.
        map.put("orderIdList", orderIds.replace("[", "").replace("]", ""));
        map.put("type", type);
        requestTag = ServerUrls.loanIousOrderRemoteUrl;
        showLoadingDialog();
        apiClient.post("batchApplyIousOrder.action", map, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onFinish() {
                super.onFinish();
                DialogHelper.dismissLoading();
            }

            @Override
            public void onBegin() {
                super.onBegin();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                DialogHelper.dismissLoading();
                try {
                    String tempResult = new String(responseBody.bytes());
                    JSONObject jsonObject = new JSONObject(tempResult);
                    if (jsonObject.getInt("status") == 200) {
                        Intent intent = new Intent("com.broadcast.refreshOrder");
                        sendOrderedBroadcast(intent, null);
                        Intent intent2 = new Intent("com.broadcast.finishBatchPayChoosePage");
                        sendOrderedBroadcast(intent2, null);
                        sendOrderedBroadcast(intent, null);
                        Intent intent1 = new Intent();
                        intent1.setClass(LousPwdInputActivity.this, MyOrderActivity.class);
                        intent1.putExtra("orderCategory", "3");
                        intent1.putExtra("typeName", "打版订单");
                        startActivity(intent1);
                        finish();
                    } else {
                        showLongToast(jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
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
     * 密码检测
     */
    private void verifyPayPassword() {
        // Checks the typed password against the server for the stored userId. If no userId is
        // stored, it returns before any request or loading dialog, and the password sheet is
        // already closed.
        Map<String, Object> map = new HashMap<>();
        String userId = SpUtils.get(this, "userId", "").toString();
        if (CommonUtils.isEmptyOrNull(userId)) {
            return;
        }
        map.put("userId", userId);
        // The typed password is encrypted first, then prefixed with AppConstants.mobile, and
        // that whole string is encrypted again. Changing the nesting order or the prefix changes
        // the value sent as payPassword.
        map.put("payPassword", EncryptUtil.encrypt(AppConstants.mobile + EncryptUtil.encrypt(password)));
        requestTag = ServerUrls.userAccountRemoteUrl;
        showLoadingDialog();
        apiClient.post("checkPayPassword.action", map, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onBegin() {
                super.onBegin();
                DialogHelper.showLoading(LousPwdInputActivity.this, "");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    String tempResult = new String(responseBody.bytes());
                    JSONObject jsonObject = new JSONObject(tempResult);
                // Only status 200 with data true goes on to an apply call. On that path the
                // loading dialog is left up, because the apply method shows its own. A wrong
                // password ("密码错误") or another status dismisses it and shows a toast.
                if (jsonObject.getInt("status") == 200) {
                    if (jsonObject.getBoolean("data")) {
                        // The same orderIds test as in initListener picks the batch or single
                        // endpoint, so the apply call always matches the loading call.
                        if (!CommonUtils.isEmptyOrNull(orderIds)) {
                            applyBatchOrder();
                        } else {
                            applySingleOrder();
                        }
                    } else {
                        DialogHelper.dismissLoading();
                        showLongToast("密码错误");
                    }
                } else {
                    DialogHelper.dismissLoading();
                    showLongToast(jsonObject.getString("message"));
                }
            } catch (Exception e) {
                e.printStackTrace();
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
     * Shows a bottom sheet as wide as the screen in pixels, with wrap-content height. Tapping
     * outside closes it without any verification. Finishing the input stores the password, closes
     * the sheet and starts verification.
     */
    private void showPasswordDialog() {
        final DialogPasswordView passwordView = new DialogPasswordView(this);
        final Dialog dialog = new Dialog(this, R.style.my_dialog);
        dialog.setContentView(passwordView);
        final Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = getResources().getDisplayMetrics().widthPixels;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.alpha = 1;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.MaterialDialogSheetAnimation);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        passwordView.setOnFinishInput(new ActionCallback() {
            @Override
            public void run() {
                // The field must be assigned before verifyPayPassword runs, because that method
                // reads it rather than taking a parameter.
                password = passwordView.getStrPassword();
                dialog.dismiss();
                verifyPayPassword();
            }
        });
    }

    /**
     * 加载还款支付信息
     */
    private void loadPaymentInfo() {
        // Loads the payment figures for orderId. On any success the page and the next button
        // become visible, even when data is null; in that case none of the figures or agreements
        // are filled in.
        Map<String, String> map = new HashMap<>();
        requestTag = ServerUrls.loanIousOrderRemoteUrl;
        showLoadingDialog();
        map.put("orderId", orderId);
        apiClient.post("getIousOrderPaymentInfo.action", map, new ResultCallback<ShopResponse<LousPayInfoModel>>() {
            @Override
            public void onComplete() {
                DialogHelper.dismissLoading();
            }

            @Override
            public void onSuccess(ShopResponse<LousPayInfoModel> response) {
                DialogHelper.dismissLoading();
                mainPageLl.setVisibility(View.VISIBLE);
                nextTv.setVisibility(View.VISIBLE);
                final LousPayInfoModel lousPayInfoModel = response.getData();
                if (lousPayInfoModel == null) {
                    return;
                }
                payConfig = lousPayInfoModel.getConfig();
                // The agreements and the loan application info are loaded only when a config
                // exists. Without it loanInfo stays null, so proceedToNext never acts.
                if (null != payConfig) {
                    showAgreements();
                }
                loanAmountTv.setText("¥" + lousPayInfoModel.getLoanAmount());
                // The discount row appears only when the discount interest is non-empty and parses
                // to non-zero. For example, "0.00" parses to 0 and keeps it hidden, while "5"
                // shows the description, the interest actually payable and the divider line.
                if (!CommonUtils.isEmptyOrNull(lousPayInfoModel.getDiscountInterest())
                        && Double.parseDouble(lousPayInfoModel.getDiscountInterest()) != 0) {
                    //显示折扣说明
                    interestContentTv.setText(lousPayInfoModel.getDiscountInterestDescription());
                    realInterestTv.setText("¥" + lousPayInfoModel.getNeedPaymentInterest());
                    showLine.setVisibility(View.VISIBLE);
                }
                // The plain interest and the repayment total are shown whether or not a discount
                // applies.
                interestTv.setText("¥" + lousPayInfoModel.getInterest());
                totalMoneyTv.setText("¥" + lousPayInfoModel.getRepaymentAmount());
                if (lousPayInfoModel.getIousBill() != null) {
                    final String result = lousPayInfoModel.getIousBill().getLastRepaymentTime();
                    if (!CommonUtils.isEmptyOrNull(result)) {
                        // The last repayment time is shown as year年month月day日, built from
                        // CommonUtils' date parts of the same string.
                        loanDayTv.setText((com.valdetix.zmd.util.CommonUtils.getYear(result) + "年") + (com.valdetix.zmd.util.CommonUtils.getMonth(result) + "月") + (com.valdetix.zmd.util.CommonUtils.getDay(result) + "日"));
                    }
                }
            }

            @Override
            public void onStart() {
                DialogHelper.showLoading(LousPwdInputActivity.this, "");
            }

            @Override
            public void onError(Throwable e) {
                DialogHelper.dismissLoading();
            }
        });
    }

    /**
     * 加载批量支付详情
     */
    private void loadBatchPaymentInfo() {
        // Does the same work as loadPaymentInfo but sends the stripped id list. Its onComplete is
        // empty, so the loading dialog is dismissed only in onSuccess and onError.
        Map<String, String> map = new HashMap<>();
        requestTag = ServerUrls.loanIousOrderRemoteUrl;
        showLoadingDialog();
        map.put("orderIdList", orderIds.replace("[", "").replace("]", ""));
        apiClient.post("getIousOrderPaymentInfoByOrderIds.action", map, new ResultCallback<ShopResponse<LousPayInfoModel>>() {
            @Override
            public void onStart() {
                DialogHelper.showLoading(LousPwdInputActivity.this, "");
            }

            @Override
            public void onSuccess(ShopResponse<LousPayInfoModel> response) {
                DialogHelper.dismissLoading();
                mainPageLl.setVisibility(View.VISIBLE);
                nextTv.setVisibility(View.VISIBLE);
                final LousPayInfoModel lousPayInfoModel = response.getData();
                if (lousPayInfoModel == null) {
                    return;
                }
                payConfig = lousPayInfoModel.getConfig();
                if (null != payConfig) {
                    showAgreements();
                }
                loanAmountTv.setText("¥" + lousPayInfoModel.getLoanAmount());
                if (!CommonUtils.isEmptyOrNull(lousPayInfoModel.getDiscountInterest())
                        && Double.parseDouble(lousPayInfoModel.getDiscountInterest()) != 0) {
                    //显示折扣说明
                    interestContentTv.setText(lousPayInfoModel.getDiscountInterestDescription());
                    realInterestTv.setText("¥" + lousPayInfoModel.getNeedPaymentInterest());
                    showLine.setVisibility(View.VISIBLE);
                }
                interestTv.setText("¥" + lousPayInfoModel.getInterest());
                totalMoneyTv.setText("¥" + lousPayInfoModel.getRepaymentAmount());
                if (lousPayInfoModel.getIousBill() != null) {
                    final String result = lousPayInfoModel.getIousBill().getLastRepaymentTime();
                    if (!CommonUtils.isEmptyOrNull(result)) {
                        loanDayTv.setText((com.valdetix.zmd.util.CommonUtils.getYear(result) + "年") + (com.valdetix.zmd.util.CommonUtils.getMonth(result) + "月") + (com.valdetix.zmd.util.CommonUtils.getDay(result) + "日"));
                    }
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                DialogHelper.dismissLoading();
            }
        });
    }

    /**
     * 加载借款申请信息
     */
    private void loadLoanApplyInfo() {
        // Posts an empty map; the server works out whose loan application to return.
        final HashMap<String, String> map = new HashMap<>();
        requestTag = ServerUrls.userLoanRemoteUrl;
        showLoadingDialog();
        apiClient.post("getLoanApplyInfo.action", map, new ResultCallback<ShopResponse<LousInfoModel>>() {
            @Override
            public void onComplete() {
                DialogHelper.dismissLoading();
            }

            @Override
            public void onStart() {
                DialogHelper.showLoading(LousPwdInputActivity.this, "");
            }

            @Override
            public void onSuccess(ShopResponse<LousInfoModel> response) {
                DialogHelper.dismissLoading();
                loanInfo = response.getData();
                if (loanInfo == null) {
                    return;
                }
                // For type "1", an agreementStatus of "1" opens the notice and leaves
                // agreementPending true until the user agrees. Any other status ticks the box and
                // clears the flag. Other types clear the flag without touching the box.
                if ("1".equals(type)) {
                    if ("1".equals(loanInfo.getAgreementStatus())) {
                        showNoticeDialog();
                    } else {
                        //状态默认打钩
                        jiekuanProtocolCheck.setChecked(true);
                        agreementPending = false;
                    }
                } else {
                    agreementPending = false;
                }
            }


            @Override
            public void onError(Throwable e) {
                DialogHelper.dismissLoading();
            }
        });
    }

    /**
     * 借款还款协议
     */
    private void showAgreements() {
        // The loan info request is started first. If its response arrives after the unchecking
        // steps below, its setChecked(true) is the value that stays.
        loadLoanApplyInfo();
        ResultBean bean = null;
        if ("1".equals(type)) {
            bean = payConfig.getSalesAgreement();
        } else {
            bean = payConfig.getDirectedSalesAgreement();
        }
        if (bean != null) {
            final String name = bean.getName();
            final String jump = bean.getJump();
            // A row is shown only when both name and jump are non-empty. Showing either agreement
            // unticks the box, so the user must tick it again unless loan info ticks it.
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(jump)) {
                jiekuanProtocolCheck.setChecked(false);
                jiekuanProtocolLl.setVisibility(View.VISIBLE);
                jiekuanProtocolTv.setText(" " + name);
                hasSalesAgreement = true;
            }
        }
        if ("1".equals(type)) {
            bean = payConfig.getPaymentAgreement();
        } else {
            bean = payConfig.getDirectedPaymentAgreement();
        }
        if (bean != null) {
            final String name = bean.getName();
            final String jump = bean.getJump();
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(jump)) {
                jiekuanProtocolCheck.setChecked(false);
                jiekuanProtocolLl.setVisibility(View.VISIBLE);
                protocolTv.setText(" " + name);
                protocolTv.setVisibility(View.VISIBLE);
                hasPaymentAgreement = true;
            }
        }
        // 借款说明
        bean = payConfig.getLoanExplain();
        if (bean != null) {
            final String name = bean.getName();
            final String jump = bean.getJump();
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(jump)) {
                loanExplainLl.setVisibility(View.VISIBLE);
                loanExplainTv.setText(name);
            }
        }
    }

    /**
     * 当借款协议未知的时候，首次需要提示
     */
    private void showNoticeDialog() {
        // With no config it returns, so a next-button click while agreementPending is true and the
        // config is missing has no visible effect. It always passes the type "1" agreements,
        // whatever the type is.
        if (payConfig == null) {
            return;
        }
        final IousNoticeDialog dialog = new IousNoticeDialog(LousPwdInputActivity.this,
                payConfig.getSalesAgreement(), payConfig.getPaymentAgreement());
        // Agreeing closes the notice first, then records consent on the server.
        dialog.setAgreeListener(v -> {
            dialog.dismiss();
            saveAgreementStatus();
        });
    }

    /**
     * 保存同意状态
     */
    private void saveAgreementStatus() {
        // Records agreement with an empty request map. Any delivered response, whatever its
        // status, ticks the box and clears agreementPending. onError changes neither, so the next
        // click shows the notice again.
        final HashMap<String, Object> map = new HashMap<>();
        requestTag = ServerUrls.userLoanRemoteUrl;
        showLoadingDialog();
        apiClient.post("saveAgreementStatus.action", map, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onFinish() {
                super.onFinish();
                DialogHelper.dismissLoading();
            }

            @Override
            public void onBegin() {
                super.onBegin();
                DialogHelper.showLoading(LousPwdInputActivity.this, "");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                DialogHelper.dismissLoading();
                //状态默认打钩
                jiekuanProtocolCheck.setChecked(true);
                agreementPending = false;
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                DialogHelper.dismissLoading();
            }
        });
    }


    /**
     * Called from onCreate after initListener, so the loading requests are already under way when
     * the title and listeners are set.
     */
    @Override
    public void initView() {
        initBackButton();
        showMessage("白条支付");
        initData();
    }

    @Override
    public void initData() {
        // The activity itself is the listener; each view is routed through the switch in onClick.
        nextTv.setOnClickListener(this);
        loanExplainLl.setOnClickListener(this);
        jiekuanProtocolLl.setOnClickListener(this);
        jiekuanProtocolTv.setOnClickListener(this);
        protocolTv.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result leaves the page as it is, and only request code 10086 (the bank page)
        // is handled.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 10086:
                if (data != null) {
                    // A missing extra defaults to true and keeps the bank check on. A null intent
                    // leaves the previous value. Either way proceedToNext runs again right after.
                    bankCheckPending = data.getBooleanExtra("isCheckBank", true);
                }
                proceedToNext();
                break;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping anywhere on the agreement row flips the checkbox.
            case R.id.jiekuan_protocol_ll:
                //借款协议
                if (jiekuanProtocolCheck.isChecked()) {
                    jiekuanProtocolCheck.setChecked(false);
                } else {
                    jiekuanProtocolCheck.setChecked(true);
                }
                break;
            case R.id.jiekuan_protocol_tv:
                //借款协议网页显示
                if (payConfig != null) {
                    ResultBean bean = null;
                    // Uses the same type rule as showAgreements, so the link opens the agreement
                    // whose name is shown.
                    if ("1".equals(type)) {
                        bean = payConfig.getSalesAgreement();
                    } else {
                        bean = payConfig.getDirectedSalesAgreement();
                    }
                    if (bean == null) {
                        break;
                    }
                    final Intent intent1 = new Intent(context, NormalWebViewActivity.class);
                    intent1.putExtra("url", bean.getJump());
                    intent1.putExtra("title", bean.getName());
                    startActivity(intent1);
                }
                break;
            case R.id.loan_explain_ll:
                //借款说明
                if (payConfig != null && payConfig.getLoanExplain() != null) {
                    final ResultBean bean = payConfig.getLoanExplain();
                    final Intent intent1 = new Intent(context, NormalWebViewActivity.class);
                    intent1.putExtra("url", bean.getJump());
                    intent1.putExtra("title", bean.getName());
                    startActivity(intent1);
                }
                break;
            case R.id.protocol_tv:
                //还款协议
                if (payConfig != null) {
                    ResultBean bean = null;
                    if ("1".equals(type)) {
                        bean = payConfig.getPaymentAgreement();
                    } else {
                        bean = payConfig.getDirectedPaymentAgreement();
                    }
                    final Intent intent1 = new Intent(context, NormalWebViewActivity.class);
                    intent1.putExtra("url", bean.getJump());
                    intent1.putExtra("title", bean.getName());
                    startActivity(intent1);
                }
                break;
            case R.id.next_tv:
                // The notice check comes before the checkbox check, so a user who has not agreed
                // sees the notice even when the box is ticked.
                if (agreementPending) {
                    showNoticeDialog();
                    return;
                }
                //需要协议打钩
                if (!jiekuanProtocolCheck.isChecked()) {
                    String toast = "请勾选阅读并同意";
                    if (payConfig != null) {
                        ResultBean lend = null;
                        if ("1".equals(type)) {
                            lend = payConfig.getSalesAgreement();
                        } else {
                            lend = payConfig.getDirectedSalesAgreement();
                        }
                        ResultBean repay = null;
                        if ("1".equals(type)) {
                            repay = payConfig.getPaymentAgreement();
                        } else {
                            repay = payConfig.getDirectedPaymentAgreement();
                        }
                        // For example, with both flags set and names A and B, the toast reads
                        // "请勾选阅读并同意A、B". With neither flag set, the plain prompt is used.
                        if (hasSalesAgreement && hasPaymentAgreement) {
                            toast = "请勾选阅读并同意" + lend.getName() + "、" + repay.getName();
                        } else if (hasSalesAgreement) {
                            toast = "请勾选阅读并同意" + lend.getName();
                        } else if (hasPaymentAgreement) {
                            toast = "请勾选阅读并同意" + repay.getName();
                        }
                    }
                    showLongToast(toast);
                    return;
                }
                proceedToNext();
                break;
            default:
                break;
        }
    }

    /**
     * ButterKnife must bind before initListener, because initListener reads and changes the bound
     * views right away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lous_pwd_input);
        ButterKnife.bind(this);
        initListener();
        initView();
    }

    /**
     * Stores lousId in preferences on every call, before choosing a branch.
     */
    private void proceedToNext() {
        if (loanInfo == null) {
            return;
        }
        final String accountNo = loanInfo.getAccountNo();
        SpUtils.put(this, "lousId", loanInfo.getId());
        // An empty account number with the bank check still pending always goes to the bank page
        // first; the other branches wait until the bank page returns.
        if (CommonUtils.isEmptyOrNull(accountNo) && bankCheckPending) {
            final Intent intent = new Intent(LousPwdInputActivity.this, ApplyBankPageActivity.class);
            intent.putExtra("enterpriseName", loanInfo.getEnterpriseName());
            startActivityForResult(intent, 10086);
        } else if ("2".equals(loanInfo.getStatus())) {
            if (loanInfo.getEbStatus().equals("1")) {
                CustomDialog customDialog = new CustomDialog(this);
                customDialog.setTitleText("白条订单生成之后不能取消");
                // The third button area is hidden, leaving only the cancel and confirm buttons.
                customDialog.thirdLayout.setVisibility(View.GONE);
                customDialog.setFirstButton("取消", R.color.dialog_text_gary, v -> customDialog.dismiss());
                customDialog.setSecondButton("确定", R.color.dialog_text_yellow, v -> {
                    customDialog.dismiss();
                    showPasswordDialog();
                });
            } else {
                final Intent intent = new Intent(LousPwdInputActivity.this, ApplySuccessActivity.class);
                intent.putExtra("from_pwd", true);
                startActivity(intent);
            }
        }
    }

    @Override
    public void initListener() {
        // Resets to the default state: agreement rows hidden and the box ticked. If no agreement
        // is configured later, the checkbox check passes on its own.
        hasSalesAgreement = false;
        hasPaymentAgreement = false;
        jiekuanProtocolLl.setVisibility(View.GONE);
        protocolTv.setVisibility(View.GONE);
        jiekuanProtocolCheck.setChecked(true);
        loanExplainLl.setVisibility(View.GONE);
        if (getIntent() != null) {
            final Intent intent = getIntent();
            // Any exception while reading the extras is swallowed, leaving the fields that were
            // not yet read as null.
            try {
                sheetDetail = (SheetAndBatchDetailModel) intent.getSerializableExtra("sheetAndBatchDetailModel");
                orderId = intent.getStringExtra("orderId");
                type = intent.getStringExtra("type");//借款类型
                orderIds = intent.getStringExtra("orderIds");
            } catch (Exception e) {
            }

        }
        // A null or empty orderIds selects the single-order loading path, which uses orderId.
        if (!CommonUtils.isEmptyOrNull(orderIds)) {
            loadBatchPaymentInfo();
        } else {
            loadPaymentInfo();
        }
    }
}
