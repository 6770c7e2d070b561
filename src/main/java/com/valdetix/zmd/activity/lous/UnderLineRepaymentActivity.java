/*
 * Shows an offline repayment screen for one bill. It reads a bill list model, a bill index model
 * and a noBill string from the launching intent, fills the amount and bank-account text views from
 * whichever model is present, and lets the user copy account details or submit the repayment. The
 * bill list model takes precedence over the bill index wherever both are checked; inside the
 * index, a non-empty noBill selects the unbilled bill and otherwise the already-billed one.
 * onCreate binds the views, then initListener loads and displays the data, then initView and
 * initData wire the back button, the heading and the click handlers. submitRepayment posts the
 * chosen bill id and amount and closes the screen when the server answers with status 200.
 */
package com.valdetix.zmd.activity.lous;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.model.lousModel.IousBillListModel;
import com.valdetix.zmd.model.lousModel.LousBillIndexModel;
import com.valdetix.zmd.util.ServerUrls;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class UnderLineRepaymentActivity extends BaseActivity {
    @BindView(R.id.loan_amount_tv)
    TextView loanAmountTv;
    @BindView(R.id.loan_interest_tv)
    TextView loanInterestTv;
    @BindView(R.id.liquidated_damages_tv)
    TextView liquidatedDamagesTv;
    @BindView(R.id.total_amount_tv)
    TextView totalAmountTv;
    @BindView(R.id.bank_name_tv)
    TextView bankNameTv;
    @BindView(R.id.bank_account_tv)
    TextView bankAccountTv;
    @BindView(R.id.open_bank_tv)
    TextView openBankTv;
    @BindView(R.id.commit_tv)
    TextView commitTv;
    @BindView(R.id.loan_discount_interest_tv)
    TextView loanDiscountInterestTv;
    @BindView(R.id.loan_describe_tv)
    TextView loanDescribeTv;
    @BindView(R.id.bank_name_copy_tv)
    TextView bankNameCopyTv;
    @BindView(R.id.bank_account_copy_tv)
    TextView bankAccountCopyTv;
    @BindView(R.id.open_bank_copy_tv)
    TextView openBankCopyTv;
    @BindView(R.id.tv_remind)
    TextView tvRemind;
    @BindView(R.id.tv_repayment_reminder)
    TextView tvRepaymentReminder;
    /**
     * Obtained in initListener and used only by the three copy cases in onClick.
     */
    ClipboardManager clipboardManager;
    /**
     * Null when the intent carries no "iousBillListModel" extra; every use then falls back to
     * billIndex.
     */
    private IousBillListModel billListModel;

    private LousBillIndexModel billIndex;

    /**
     * Only its emptiness matters: any non-empty value switches display, bank details and
     * submission to the unbilled bill.
     */
    private String noBill;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_under_line_repayment);
        // Binding has to happen before initListener, which writes straight into the bound text
        // views; called earlier, those fields would still be null.
        ButterKnife.bind(this);
        initListener();
        // Runs after initListener, so its showMessage call comes after the mode-specific ones made
        // there.
        initView();
    }

    @Override
    public void initView() {
        initBackButton();
        showMessage("线下还款");
        initData();
    }

    @Override
    public void initData() {
        // All four buttons route to this activity's onClick, which tells them apart by view id.
        commitTv.setOnClickListener(this);
        bankAccountCopyTv.setOnClickListener(this);
        bankNameCopyTv.setOnClickListener(this);
        openBankCopyTv.setOnClickListener(this);

    }

    @Override
    public void initListener() {
        // A missing extra gives null here, which is why each branch below null-checks both models
        // before reading them.
        billListModel = (IousBillListModel) getIntent().getSerializableExtra("iousBillListModel");
        clipboardManager = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
        billIndex = (LousBillIndexModel) getIntent().getSerializableExtra("lousBillIndexModel");

        noBill = getIntent().getStringExtra("noBill");
        // Example: noBill "1", billListModel null and billIndex holding an unbilled bill leads to
        // the inner else branch, which reads every amount from getIousBill().
        if (!CommonUtils.isEmptyOrNull(noBill)) {
            showMessage("未出账单线下还款");
            loanDescribeTv.setText("未出账单贷款金额");
            if (billListModel != null) {
                loanAmountTv.setText("¥" + com.valdetix.zmd.util.CommonUtils.formatMoney(billListModel.getLoanAmount()));
                loanInterestTv.setText("¥" + com.valdetix.zmd.util.CommonUtils.formatMoney(billListModel.getBillInterest()));
                // The discount line is written only when a discount value is present, and it
                // carries a leading minus; otherwise the view keeps its layout text.
                if (!CommonUtils.isEmptyOrNull(billListModel.getBillDiscountInterest())) {
                    loanDiscountInterestTv.setText("-¥" + com.valdetix.zmd.util.CommonUtils.formatMoney(billListModel.getBillDiscountInterest()));
                }

                liquidatedDamagesTv.setText("¥" + com.valdetix.zmd.util.CommonUtils.formatMoney(billListModel.getOverdueAmount()));
                totalAmountTv.setText("¥" + com.valdetix.zmd.util.CommonUtils.formatMoney(billListModel.getNeedPaymentAmount()));
            } else {
                // With no bill list model, the unbilled bill inside the index is used; if that is
                // also absent, the amount views stay unchanged.
                if (billIndex != null && billIndex.getIousBill() != null) {
                    LousBillIndexModel.IousBillBean iousBillBean = billIndex.getIousBill();
                    loanAmountTv.setText("¥" + com.valdetix.zmd.util.CommonUtils.formatMoney(iousBillBean.getLoanAmount()));
                    loanInterestTv.setText("¥" + com.valdetix.zmd.util.CommonUtils.formatMoney(iousBillBean.getBillInterest()));
                    if (!CommonUtils.isEmptyOrNull(iousBillBean.getBillDiscountInterest())) {
                        loanDiscountInterestTv.setText("-¥" + com.valdetix.zmd.util.CommonUtils.formatMoney(iousBillBean.getBillDiscountInterest()));
                    }
                    liquidatedDamagesTv.setText("¥" + com.valdetix.zmd.util.CommonUtils.formatMoney(iousBillBean.getOverdueAmount()));
                    totalAmountTv.setText("¥" + com.valdetix.zmd.util.CommonUtils.formatMoney(iousBillBean.getNeedPaymentAmount()));
                }
            }
        } else {
            if (billListModel != null) {
                // The month taken from the bill's time is used in both the heading and the amount
                // label.
                showMessage(com.valdetix.zmd.util.CommonUtils.getMonth(billListModel.getTime()) + "月账单线下还款");
                loanDescribeTv.setText(com.valdetix.zmd.util.CommonUtils.getMonth(billListModel.getTime()) + "月账单贷款金额");
                loanAmountTv.setText("¥" + com.valdetix.zmd.util.CommonUtils.formatMoney(billListModel.getLoanAmount()));
                loanInterestTv.setText("¥" + com.valdetix.zmd.util.CommonUtils.formatMoney(billListModel.getBillInterest()));
                if (!CommonUtils.isEmptyOrNull(billListModel.getBillDiscountInterest())) {
                    loanDiscountInterestTv.setText("-¥" + com.valdetix.zmd.util.CommonUtils.formatMoney(billListModel.getBillDiscountInterest()));
                }
                liquidatedDamagesTv.setText("¥" + com.valdetix.zmd.util.CommonUtils.formatMoney(billListModel.getOverdueAmount()));
                totalAmountTv.setText("¥" + com.valdetix.zmd.util.CommonUtils.formatMoney(billListModel.getNeedPaymentAmount()));
            } else {
                if (billIndex != null) {
                        LousBillIndexModel.IousBillAlreadyBean iousBillAlreadyBean = billIndex.getIousBillAlready();
                        if (iousBillAlreadyBean == null) {
                            // Returning here also skips the bank-account section and
                            // showRepaymentTarget, so the commit button keeps its layout
                            // visibility.
                            return;
                        }
                        showMessage(com.valdetix.zmd.util.CommonUtils.getMonth(iousBillAlreadyBean.getTime()) + "月账单线下还款");
                        loanDescribeTv.setText(com.valdetix.zmd.util.CommonUtils.getMonth(iousBillAlreadyBean.getTime()) + "月账单贷款金额");
                    loanAmountTv.setText("¥" + com.valdetix.zmd.util.CommonUtils.formatMoney(iousBillAlreadyBean.getLoanAmount()));

                    loanInterestTv.setText("¥" + com.valdetix.zmd.util.CommonUtils.formatMoney(iousBillAlreadyBean.getBillInterest()));

                    if (!CommonUtils.isEmptyOrNull(iousBillAlreadyBean.getBillDiscountInterest())) {
                        loanDiscountInterestTv.setText("-¥" + com.valdetix.zmd.util.CommonUtils.formatMoney(iousBillAlreadyBean.getBillDiscountInterest()));
                    }

                    liquidatedDamagesTv.setText("¥" + com.valdetix.zmd.util.CommonUtils.formatMoney(iousBillAlreadyBean.getOverdueAmount()));
                    totalAmountTv.setText("¥" + com.valdetix.zmd.util.CommonUtils.formatMoney(iousBillAlreadyBean.getNeedPaymentAmount()));
                }
            }
        }

        // Bank details follow the same precedence as the amounts: bill list model first, then the
        // bill index.
        if (billListModel != null) {
            bankNameTv.setText(billListModel.getRepaymentBankAccountName());
            bankAccountTv.setText(billListModel.getRepaymentBankAccountNumber());
            openBankTv.setText(billListModel.getRepaymentBankDeposit());

            showRepaymentTarget(billListModel.getCfcaStatus());
        } else {
            if (billIndex != null) {
                // The unbilled bill's account is used only when noBill is set and that bill
                // exists; every other case reads the already-billed bill.
                if (!CommonUtils.isEmptyOrNull(noBill) && billIndex.getIousBill() != null) {
                    bankNameTv.setText(billIndex.getIousBill().getRepaymentBankAccountName());
                    bankAccountTv.setText(billIndex.getIousBill().getRepaymentBankAccountNumber());
                    openBankTv.setText(billIndex.getIousBill().getRepaymentBankDeposit());
                } else {
                    bankNameTv.setText(billIndex.getIousBillAlready().getRepaymentBankAccountName());
                    bankAccountTv.setText(billIndex.getIousBillAlready().getRepaymentBankAccountNumber());
                    openBankTv.setText(billIndex.getIousBillAlready().getRepaymentBankDeposit());
                }
                // In this path the status comes from the index itself, not from the bill chosen
                // above.
                showRepaymentTarget(billIndex.getCfcaStatus());
            }
        }
    }

    // Status "1": repayment goes to the depository account, so the manual commit is hidden
    private void showRepaymentTarget(String cfcaStatus) {
        // Comparing from the literal avoids a NullPointerException on a null status; null or any
        // value other than "1" takes the else branch, which shows the commit button and hides the
        // reminder.
        if ("1".equals(cfcaStatus)) {
            tvRemind.setText("还款至众邦银行存管资金账户");
            commitTv.setVisibility(View.GONE);
            tvRepaymentReminder.setVisibility(View.VISIBLE);
        } else {
            tvRemind.setText("还款至指定账户");
            commitTv.setVisibility(View.VISIBLE);
            tvRepaymentReminder.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commit_tv:
                submitRepayment();
                break;
            case R.id.bank_name_copy_tv:
                // Copies whatever the view currently displays, so it copies an empty string if
                // initListener never set that view.
                clipboardManager.setText(bankNameTv.getText().toString());
                showLongToast("复制成功");
                break;

            case R.id.bank_account_copy_tv:
                clipboardManager.setText(bankAccountTv.getText().toString());
                showLongToast("复制成功");
                break;

            case R.id.open_bank_copy_tv:
                clipboardManager.setText(openBankTv.getText().toString());
                showLongToast("复制成功");
                break;
        }
    }

    private void submitRepayment() {
        // Filled by the same precedence used for display; if no model yields a bill, the map stays
        // empty and is still posted.
        Map<String, Object> requestMap = new HashMap<>();
        if (billListModel != null) {
            requestMap.put("iousBillId", billListModel.getIousBillId());
            requestMap.put("repaymentAmount", billListModel.getNeedPaymentAmount());
        } else {
            if (billIndex != null) {
                LousBillIndexModel.IousBillBean iousBillBean = billIndex.getIousBill();
                if (!CommonUtils.isEmptyOrNull(noBill) && iousBillBean != null) {
                    requestMap.put("iousBillId", iousBillBean.getIousBillId());
                    requestMap.put("repaymentAmount", iousBillBean.getNeedPaymentAmount());
                } else {
                    LousBillIndexModel.IousBillAlreadyBean iousBillBeanOffline = billIndex.getIousBillAlready();
                    if (iousBillBeanOffline != null) {
                        requestMap.put("iousBillId", iousBillBeanOffline.getIousBillId());
                        requestMap.put("repaymentAmount", iousBillBeanOffline.getNeedPaymentAmount());
                    }
                }
            }
        }
        // requestTag is a static field shared through BaseActivity, so it is set just before this
        // request is sent.
        BaseActivity.requestTag = ServerUrls.loanIousBillRemoteUrl;
        // A loading indicator is shown here, and onStart below also shows one through
        // DialogHelper.
        showLoadingDialog();
        apiClient.post("offlinePayVerifyBill.action", requestMap, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    DialogHelper.dismissLoading();
                    // bytes() reads the whole body at once, and the String constructor decodes it
                    // with the platform default charset.
                    String bodyResult = new String(responseBody.bytes());
                    JSONObject result = new JSONObject(bodyResult);
                    // getInt throws a JSONException if "status" is missing; the catch below
                    // handles it.
                    int status = result.getInt("status");
                    if (status == 200) {
                        showLongToast("提交成功");
                        // On success an ordered broadcast with this action is sent before the
                        // screen finishes, so receivers can react to the repayment.
                        Intent intent = new Intent("com.broadcast.zmd.login");
                        sendOrderedBroadcast(intent, null);
                        UnderLineRepaymentActivity.this.finish();
                    } else {
                        // Any status other than 200 shows the server's "message" field and keeps
                        // the screen open so the user can try again.
                        showLongToast(result.getString("message"));
                    }
                } catch (Exception e) {
                    // Failures are only logged; the loading indicator was already dismissed as the
                    // first step of the try.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Dismissing here as well keeps the indicator from staying up after a network or
                // parsing error.
                DialogHelper.dismissLoading();
            }

            @Override
            public void onStart() {
                super.onStart();
                DialogHelper.showLoading(UnderLineRepaymentActivity.this, "");

            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Also dismisses the indicator, covering a stream that completes without
                // delivering a body.
                DialogHelper.dismissLoading();

            }
        });

    }
}
