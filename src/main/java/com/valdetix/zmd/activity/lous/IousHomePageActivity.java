/*
 * Shows the credit-line home screen, refreshed on every resume by posting billIndex.action and
 * keeping the returned LousBillIndexModel in a field. The model fills the available amount, the
 * config-driven FAQ, agreement and rule texts, and the fund-account prompt. Which bill panels and
 * repayment-button state appear depends on which of the model's two bill objects is present.
 * onClick reads the stored model and the display strings built during the last load and forwards
 * them to bill, repayment, limit and web pages. Views must be bound in onCreate before
 * initListener hides the optional views and registers the click handlers.
 */
package com.valdetix.zmd.activity.lous;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.NormalWebViewActivity;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.model.ResultBean;
import com.valdetix.zmd.model.lousModel.LousBillIndexModel;
import com.valdetix.zmd.model.lousModel.LousInfoModel;
import com.valdetix.zmd.util.ResourceUtil;
import com.valdetix.zmd.util.CommonUtils;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.SpUtils;
import com.valdetix.zmd.util.api.AppHelpersKt;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import kotlin.Unit;

/**
 * 放贷首页
 */

public class IousHomePageActivity extends BaseActivity{

    /**
     * Stays in its layout state unless bindConfig finds a rule whose name and remark are both
     * non-empty.
     */
    @BindView(R.id.rule_txt)
    TextView ruleTxt;
    @BindView(R.id.bill_time)
    TextView billTime;//账单时间，显示逻辑，是账单日第一天到账单日的最后一天
    @BindView(R.id.tvAmout)
    TextView tvAmout;//专享额度，有值时展示
    @BindView(R.id.available_credit_tv)
    TextView availableCreditTv;//可用额度
    @BindView(R.id.total_money_tv)
    TextView totalMoneyTv;//总还款金额
    @BindView(R.id.money_type_tv)
    TextView moneyTypeTv;//金额类型 待还金额（本期到期还款,本期最低还款）
    @BindView(R.id.loan_limit_tv)
    TextView loanLimitTv;//本期放款金额
    @BindView(R.id.deadline_repayment_tv)
    TextView deadlineRepaymentTv;//到期还款日
    @BindView(R.id.surplus_amount_tv)
    TextView surplusAmountTv;//利息
    /**
     * Next-period bill date, filled as 账单日MM月dd日 whenever the response carries an upcoming bill.
     */
    @BindView(R.id.no_bill_time_tv)
    TextView noBillTimeTv;
    /**
     * Next-period amount, shown as the raw server string after a ¥ sign without going through
     * formatMoney.
     */
    @BindView(R.id.no_bill_money_tv)
    TextView noBillMoneyTv;
    @BindView(R.id.repayment_tv)
    TextView repaymentTv;//还款按钮
    @BindView(R.id.normal_question_tv)
    TextView normalQuestionTv;//常见问题
    @BindView(R.id.framework_agreement_tv)
    TextView frameworkAgreementTv;//框架协议链接
    @BindView(R.id.loan_money_dscribe_tv)
    TextView loanMoneyDscribeTv;
    @BindView(R.id.current_account_bill_ll)
    LinearLayout currentAccountBillLl;//本期账单信息
    @BindView(R.id.no_bill_ll)
    LinearLayout noBillLl;//非本期账单信息
    @BindView(R.id.full_bill_ll)
    LinearLayout fullBillLl;//全部账单入口
    @BindView(R.id.overdue_ll)
    LinearLayout overdueLl;//逾期列表
    @BindView(R.id.available_credit_ll)
    LinearLayout availableCreditLl;//额度说明页面
    @BindView(R.id.overdue_amount_tv)
    TextView overdueAmountTv;//逾期总金额
    @BindView(R.id.ious_bill_entrance_ll)
    LinearLayout iousBillEntranceLl;//账单入口
    /**
     * Divider between the FAQ and agreement links; bindConfig shows it only when both config
     * entries exist.
     */
    @BindView(R.id.view_line)
    View viewLine;

    /**
     * Built from the current-period bill during a load and forwarded to the bill pages; stays null
     * until a response with a current-period bill arrives.
     */
    private String billTimeStr;
    /**
     * Same lifetime as billTimeStr, in the form 最后还款日MM月dd日HH:mm, and forwarded to the same pages.
     */
    private String deadlineRepaymentStr;
    /**
     * Replaced by every successful response, including with null when the response has no data;
     * onClick reads it for all navigation.
     */
    private LousBillIndexModel billIndexModel;
    @BindView(R.id.ll_fund_account)
    LinearLayout llFundAccount;
    /**
     * Text is chosen from the cfcaStatus switch at the end of each load.
     */
    @BindView(R.id.tv_account_remind)
    TextView tvAccountRemind;
    @BindView(R.id.interest_tv)
    TextView interestTv;

    /**
     * 账单首页信息
     */
    private void loadBillIndex() {
        // The request sends no parameters; the server identifies the user by other means.
        HashMap<String, String> postInfoMap = new HashMap<>();
        requestTag = ServerUrls.loanIousBillRemoteUrl;
        showLoadingDialog();
        apiClient.post("billIndex.action", postInfoMap, new ResultCallback<ShopResponse<LousBillIndexModel>>() {
            @Override
            public void onComplete() {
                // Both completion and error hide the loading dialog, so it never outlives the
                // request.
                DialogHelper.dismissLoading();
            }

            @Override
            public void onSuccess(ShopResponse<LousBillIndexModel> response) {
                if (response != null) {
                    // Assigned before the null check, so an empty data payload clears the previous
                    // model and leaves the screen as last drawn.
                    billIndexModel = response.getData();
                    if (billIndexModel == null) {
                        return;
                    }

                    // Config texts are bound first, so a failure inside bindConfig cannot stop the
                    // bill panels from being filled.
                    bindConfig();

                    // Reset before repopulating because onResume reloads on every return, and a
                    // panel shown for an earlier response must not stay visible if the new one
                    // lacks that bill.
                    tvAmout.setVisibility(View.INVISIBLE);
                    currentAccountBillLl.setVisibility(View.GONE);
                    noBillLl.setVisibility(View.GONE);

                    //余额
                    if (billIndexModel != null) {
                        String canEspeciallyGrantAmount = billIndexModel.getCanEspeciallyGrantAmount();


                        // The exclusive-amount label appears only when the server sends a
                        // non-empty value; otherwise it stays invisible from the reset above.
                        if (!com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(canEspeciallyGrantAmount)) {
                            String amountText = "含专享" + "¥" + CommonUtils.formatMoney(canEspeciallyGrantAmount);
                            tvAmout.setText(amountText);
                            tvAmout.setVisibility(View.VISIBLE);
                        }
                        availableCreditTv.setText("¥" + CommonUtils.formatMoney(billIndexModel.getCanAmount()));

                    }
                    //本期账单和非本期账单都有
                    if (billIndexModel.getIousBillAlready() != null && billIndexModel.getIousBill() != null) {
                        LousBillIndexModel.IousBillAlreadyBean iousBillAlreadyBean = billIndexModel.getIousBillAlready();
                        currentAccountBillLl.setVisibility(View.VISIBLE);
                        moneyTypeTv.setText("待还金额");
                        setTotalMoney(CommonUtils.formatMoney(iousBillAlreadyBean.getNeedPaymentAmount()));
                        loanMoneyDscribeTv.setText("本期贷款");
                        loanLimitTv.setText("¥" + CommonUtils.formatMoney(iousBillAlreadyBean.getLoanAmount()));
                        surplusAmountTv.setText("¥" + CommonUtils.formatMoney(iousBillAlreadyBean.getInterest()));
                        overdueAmountTv.setText("¥" + CommonUtils.formatMoney(iousBillAlreadyBean.getOverdueAmount()));
                        // Produces a string like MM月账单MM-dd至MM-dd, taking the month of the bill
                        // time and the month and day of the start and end times; getMonth and
                        // getDay each parse only the yyyy-MM-dd part.
                        billTimeStr = getMonth(iousBillAlreadyBean.getTime()) + "月账单" + getMonth(iousBillAlreadyBean.getStartTime()) + "-" + getDay(iousBillAlreadyBean.getStartTime())
                                + "至" + getMonth(iousBillAlreadyBean.getEndTime()) + "-" + getDay(iousBillAlreadyBean.getEndTime());
                        billTime.setText(billTimeStr);
                        // Builds "最后还款日MM月dd日HH:mm" from the last repayment time. The hour helper
                        // parses "yyyy-MM-dd HH:mm" and the minute helper "yyyy-MM-dd hh:mm", while
                        // the month and day helpers parse only the date part.
                        deadlineRepaymentStr = "最后还款日" + getMonth(iousBillAlreadyBean.getLastRepaymentTime()) + "月" + getDay(iousBillAlreadyBean.getLastRepaymentTime()) + "日" + getHour(iousBillAlreadyBean.getLastRepaymentTime()) + ":" + getMinute(iousBillAlreadyBean.getLastRepaymentTime());
                        deadlineRepaymentTv.setText(deadlineRepaymentStr);
                        //待还金额 判断是否为0
                        if (!com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(iousBillAlreadyBean.getNeedPaymentAmount())) {//如果金额不为0，则展示“还款”按钮

                            if (Double.parseDouble(iousBillAlreadyBean.getNeedPaymentAmount()) <= 0) {
                                repaymentTv.setVisibility(View.GONE);
                            } else {
                                repaymentTv.setVisibility(View.VISIBLE);
                            }
                        }

                        // Both bills present, so the upcoming-bill panel is shown next to the
                        // current one.
                        LousBillIndexModel.IousBillBean iousBillBean = billIndexModel.getIousBill();
                        noBillLl.setVisibility(View.VISIBLE);
                        noBillTimeTv.setText("账单日" + getMonth(iousBillBean.getTime()) + "月" + getDay(iousBillBean.getTime()) + "日");
                        noBillMoneyTv.setText("¥" + iousBillBean.getNeedPaymentAmount());

                    } else if (billIndexModel.getIousBill() == null && billIndexModel.getIousBillAlready() != null) {//有本期账单没有非本期
                        LousBillIndexModel.IousBillAlreadyBean iousBillAlreadyBean = billIndexModel.getIousBillAlready();
                        currentAccountBillLl.setVisibility(View.VISIBLE);
                        moneyTypeTv.setText("待还金额");
                        setTotalMoney(CommonUtils.formatMoney(iousBillAlreadyBean.getNeedPaymentAmount()));
                        loanMoneyDscribeTv.setText("本期贷款");
                        loanLimitTv.setText("¥" + CommonUtils.formatMoney(iousBillAlreadyBean.getLoanAmount()));
                        surplusAmountTv.setText("¥" + CommonUtils.formatMoney(iousBillAlreadyBean.getInterest()));
                        overdueAmountTv.setText("¥" + CommonUtils.formatMoney(iousBillAlreadyBean.getOverdueAmount()));
                        billTimeStr = getMonth(iousBillAlreadyBean.getTime()) + "月账单" + getMonth(iousBillAlreadyBean.getStartTime()) + "-" + getDay(iousBillAlreadyBean.getStartTime())
                                + "至" + getMonth(iousBillAlreadyBean.getEndTime()) + "-" + getDay(iousBillAlreadyBean.getEndTime());
                        billTime.setText(billTimeStr);
                        deadlineRepaymentStr = "最后还款日" + getMonth(iousBillAlreadyBean.getLastRepaymentTime()) + "月" + getDay(iousBillAlreadyBean.getLastRepaymentTime()) + "日" + getHour(iousBillAlreadyBean.getLastRepaymentTime()) + ":" + getMinute(iousBillAlreadyBean.getLastRepaymentTime());
                        deadlineRepaymentTv.setText(deadlineRepaymentStr);
                        //待还金额 判断是否为0
                        if (!com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(iousBillAlreadyBean.getNeedPaymentAmount())) {//如果金额不为0，则展示还款按钮
                            if (Double.parseDouble(iousBillAlreadyBean.getNeedPaymentAmount()) <= 0) {
                                repaymentTv.setVisibility(View.GONE);
                            } else {
                                repaymentTv.setVisibility(View.VISIBLE);
                            }
                        }
                    } else if (billIndexModel.getIousBill() != null && billIndexModel.getIousBillAlready() == null) {
                        setTotalMoney(CommonUtils.formatMoney(billIndexModel.getIousBill().getNeedPaymentAmount()));
                        loanMoneyDscribeTv.setText("本期贷款");
                        loanLimitTv.setText("¥" + CommonUtils.formatMoney(billIndexModel.getIousBill().getLoanAmount()));
                        surplusAmountTv.setText("¥" + CommonUtils.formatMoney(billIndexModel.getIousBill().getInterest()));
                        overdueAmountTv.setText("¥" + CommonUtils.formatMoney(billIndexModel.getIousBill().getOverdueAmount()));
                        LousBillIndexModel.IousBillBean iousBillBean = billIndexModel.getIousBill();
                        noBillLl.setVisibility(View.VISIBLE);
                        noBillTimeTv.setText("账单日" + getMonth(iousBillBean.getTime()) + "月" + getDay(iousBillBean.getTime()) + "日");
                        noBillMoneyTv.setText("¥" + iousBillBean.getNeedPaymentAmount());

                        if (!com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(iousBillBean.getNeedPaymentAmount())) {
                            // A positive amount shows the early-repayment button; zero, negative
                            // or empty amounts hide it.
                            if (Double.parseDouble(iousBillBean.getNeedPaymentAmount()) > 0) {
                                repaymentTv.setText("提前还款");
                                repaymentTv.setVisibility(View.VISIBLE);
                            }else {
                                repaymentTv.setVisibility(View.GONE);
                            }
                        }else {
                            repaymentTv.setVisibility(View.GONE);

                        }
                    } else if (billIndexModel.getIousBill() == null && billIndexModel.getIousBillAlready() == null) {//没有账单,本期账单和非本期账单都没有
                        repaymentTv.setVisibility(View.GONE);
                        setTotalMoney("0.00");
                    }

                    String cfcaStatus = billIndexModel.getCfcaStatus();
                    // A null status is mapped to an empty string first, because switching on a
                    // null String throws NullPointerException.
                    switch (cfcaStatus == null ? "" : cfcaStatus) {
                        // Codes -1 and 3 share the same open-account prompt; 7 shows a
                        // pending-review message and 8 an opening-failed message.
                        case "-1":
                            tvAccountRemind.setText("银行存管，更快更安全，立即开通");
                            break;
                        case "7":
                            tvAccountRemind.setText("银行审核中，请耐心等待");
                            break;
                        case "8":
                            tvAccountRemind.setText("开户失败，查看原因");
                            break;
                        case "3":
                            tvAccountRemind.setText("银行存管，更快更安全，立即开通");
                            break;
                        // Any other code, including the empty string from a null status, clears
                        // the prompt.
                        default:
                            tvAccountRemind.setText("");
                            break;
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                DialogHelper.dismissLoading();

            }

            @Override
            public void onStart() {
                DialogHelper.showLoading(IousHomePageActivity.this,"");
            }
        });
    }

    /**
     *  资金账户
     */
    private Unit openFundAccount(String s) {

        // The argument is not forwarded; FundAccountActivity always receives "1".
        FundAccountActivity.start(context,"1");
        return null;
    }


    /**
     * Run from initListener before any data arrives, so these links and their divider appear only
     * if bindConfig later finds them in the config.
     */
    private void hideOptionalViews() {
        normalQuestionTv.setVisibility(View.GONE);
        frameworkAgreementTv.setVisibility(View.GONE);
        viewLine.setVisibility(View.GONE);
    }


    private void setTotalMoney(String money) {

        // Null or empty input shows -- instead of an amount.
        if (com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(money)) {
            totalMoneyTv.setText("--");
        } else {
            String moneyText = "¥" + money;
            // The range 0 to 1 passed with 14 covers only the leading ¥ character of the text.
            totalMoneyTv.setText(ResourceUtil.getSizeSpan(moneyText, 0, 1, 14));
        }
    }

    private void bindConfig() {

        // Any exception in the config lookups is swallowed, so entries set before the failure stay
        // on screen and later ones are skipped.
        try {


            //获取配置
            LousInfoModel.Bean config = billIndexModel.getConfig();
            if (config != null) {
                //获取常见问题
                ResultBean faqBean = config.getFaq();
                if (faqBean != null) {
                    normalQuestionTv.setText(faqBean.getName());
                    normalQuestionTv.setVisibility(View.VISIBLE);
                }
                //获取框架协议
                ResultBean agreementBean = config.getAgreement();
                if (agreementBean != null) {
                    frameworkAgreementTv.setText(agreementBean.getName());
                    frameworkAgreementTv.setVisibility(View.VISIBLE);
                }
                if (faqBean != null && agreementBean != null) {
                    viewLine.setVisibility(View.VISIBLE);
                }
                ResultBean ruleBean = config.getRule();
                if (ruleBean != null) {
                    String name = ruleBean.getName();
                    String remark = ruleBean.getRemark();
                    // The rule is shown only when both parts are present, joined by a blank line
                    // so the name reads as a heading above the remark.
                    if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(remark)) {
                        ruleTxt.setVisibility(View.VISIBLE);
                        String ruleText = name + "\n\n" + remark;
                        ruleTxt.setText(ruleText);
                    }
                }

            }
        } catch (Exception e) {
        }
    }

    /**
     * 显示申请资料
     */
    @Override
    public void initView() {
        // Sets up the header: a back button, the screen title, and a title view that opens the
        // application-data page in a web view.
        initBackButton();

        showMessage("示例白条");
        showTitle("申请资料");

        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(IousHomePageActivity.this, NormalWebViewActivity.class);
                String token = SpUtils.get(IousHomePageActivity.this, "token", "").toString();
                String url = ServerUrls.myInfoUrl;
                // The stored token is appended as &token=… only when it is non-empty; otherwise
                // the base URL is opened unchanged.
                if(!com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(token)){
                    url +="&token=" + token;
                }
                intent.putExtra("url", url);
                intent.putExtra("title", "申请资料");
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        // All ten views route their clicks to this activity's onClick, which branches on the view
        // id.
        iousBillEntranceLl.setOnClickListener(this);
        currentAccountBillLl.setOnClickListener(this);
        overdueLl.setOnClickListener(this);
        availableCreditLl.setOnClickListener(this);
        noBillLl.setOnClickListener(this);
        fullBillLl.setOnClickListener(this);
        normalQuestionTv.setOnClickListener(this);
        frameworkAgreementTv.setOnClickListener(this);
        repaymentTv.setOnClickListener(this);
        llFundAccount.setOnClickListener(this);
    }

    /**
     * Parses yyyy-MM-dd and returns the day of month padded to two digits, so 5 becomes 05; on a
     * ParseException the initial new Date() is kept, giving today's day.
     */
    public String getDay(String date) {
        int day = 0;
        Date myDate = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            myDate = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(myDate);
        day = cal.get(Calendar.DAY_OF_MONTH);
        String dayStr = day + "";
        if (dayStr.length() == 1) {
            dayStr = "0" + dayStr;
        }
        return dayStr + "";
    }

    /**
     * Reads HOUR_OF_DAY, 0 to 23, from a yyyy-MM-dd HH:mm parse and pads it, so 9 becomes 09; a
     * parse failure falls back to the current time's hour.
     */
    public String getHour(String date) {
        int hour = 0;
        Date myDate = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            myDate = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(myDate);
        hour = cal.get(Calendar.HOUR_OF_DAY);
        String hourStr = hour + "";
        if (hourStr.length() == 1) {
            hourStr = "0" + hourStr;
        }
        return hourStr + "";
    }

    /**
     * Pads the minute to two digits, so 7 becomes 07; like the other helpers, a parse failure
     * yields the current time's minute.
     */
    public String getMinute(String date) {
        int minute = 0;
        Date myDate = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm");
        try {
            myDate = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(myDate);
        minute = cal.get(Calendar.MINUTE);
        String minuteStr = minute + "";
        if (minuteStr.length() == 1) {
            minuteStr = "0" + minuteStr;
        }
        return minuteStr + "";
    }

    /**
     * Calendar.MONTH is zero-based, so one is added: a March date gives 2, then 3, padded to 03.
     */
    public String getMonth(String date) {
        int month = 0;
        Date myDate = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            myDate = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(myDate);
        month = cal.get(Calendar.MONTH) + 1;
        String monthStr = month + "";
        if (monthStr.length() == 1) {
            monthStr = "0" + monthStr;
        }
        return monthStr + "";
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.available_credit_ll://可用信用额度
                //跳转额度说明页面
                Intent intent = new Intent(IousHomePageActivity.this, LousAmoutActivity.class);
                String enhance = "";
                // Without a loaded model the limit page still opens, with an empty enhance value.
                if (billIndexModel != null) {
                    try {
                        // A missing config or enhance entry throws here and is turned into an
                        // empty string by the catch.
                        enhance =billIndexModel.getConfig().getEnhanceGrantAmount().getName();
                    } catch (Exception e) {
                        enhance = "";
                    }
                }
                intent.putExtra("enhance", enhance);
                startActivity(intent);
                break;
            case R.id.current_account_bill_ll://本期账单
                //跳转账单页面
                Intent intent1 = new Intent(IousHomePageActivity.this, LousBillPageActivity.class);
                // The whole model goes along with the two display strings, so the bill page can
                // render without another request.
                intent1.putExtra("lousBillIndexModel", billIndexModel);
                intent1.putExtra("billTimeStr", billTimeStr);
                intent1.putExtra("deadlineRepaymentStr", deadlineRepaymentStr);
                // Uses the current-period bill's id; this panel is made visible only when that
                // bill exists.
                intent1.putExtra("iousBillId", billIndexModel.getIousBillAlready().getIousBillId());
                startActivity(intent1);
                break;
            case R.id.no_bill_ll://非本期账单
                //跳转非本期账单
                Intent intent2 = new Intent(IousHomePageActivity.this, LousBillPageActivity.class);
                intent2.putExtra("lousBillIndexModel", billIndexModel);
                intent2.putExtra("billTimeStr", billTimeStr);
                intent2.putExtra("deadlineRepaymentStr", deadlineRepaymentStr);
                // The noBill flag marks the upcoming-bill view; its id comes from the upcoming
                // bill instead.
                intent2.putExtra("noBill", "true");
                intent2.putExtra("iousBillId", billIndexModel.getIousBill().getIousBillId());
                startActivity(intent2);
                break;
            case R.id.framework_agreement_tv://框架协议
                //跳转web
                Intent intent5 = new Intent(IousHomePageActivity.this, NormalWebViewActivity.class);
                String url = "";
                try {
                    ResultBean agreement = billIndexModel.getConfig().getAgreement();
                    url = agreement.getJump();
                } catch (Exception e) {
                }

                // An empty jump address, or any exception while reading it, falls back to
                // ServerUrls.financeFwUrl.
                url = TextUtils.isEmpty(url) ? ServerUrls.financeFwUrl : url;
                intent5.putExtra("url", url);
                intent5.putExtra("title", billIndexModel.getConfig().getAgreement().getName());
                startActivity(intent5);
                break;
            case R.id.normal_question_tv://常见问题
                //跳转web
                Intent intent6 = new Intent(IousHomePageActivity.this, NormalWebViewActivity.class);
                String url1 = "";
                try {
                    ResultBean faqBean = billIndexModel.getConfig().getFaq();
                    url1 = faqBean.getJump();
                } catch (Exception e) {
                }

                // Same fallback pattern as the agreement link, using a fixed help address when
                // config gives none.
                url1 = TextUtils.isEmpty(url1) ? "https://h5.example/#/ious" : url1;
                intent6.putExtra("url", url1);
                intent6.putExtra("title", billIndexModel.getConfig().getFaq().getName());
                startActivity(intent6);
                break;
            // Sends the stored model and display strings without a bill id, so the all-bills page
            // picks the bill itself.
            case R.id.full_bill_ll://全部账单
                Intent intent4 = new Intent(IousHomePageActivity.this, IousAllBillActivity.class);
                intent4.putExtra("billTimeStr", billTimeStr);
                intent4.putExtra("deadlineRepaymentStr", deadlineRepaymentStr);
                intent4.putExtra("lousBillIndexModel", billIndexModel);
                startActivity(intent4);
                break;
            case R.id.repayment_tv://还款
                // Before the first successful load there is nothing to repay, so the click is
                // ignored.
                if (billIndexModel == null) {
                    break;
                }
                Intent noBillIntent = new Intent(IousHomePageActivity.this, UnderLineRepaymentActivity.class);
                Bundle noBillBundle = new Bundle();
                // noBill is set only when the sole bill is the upcoming one, matching the branch
                // that relabels the button for early repayment.
                if (billIndexModel.getIousBillAlready() == null && billIndexModel.getIousBill() != null) {
                    noBillIntent.putExtra("noBill", "true");

                }
                // Passed as a Serializable in a Bundle rather than directly on the Intent.
                noBillBundle.putSerializable("lousBillIndexModel", billIndexModel);
                noBillIntent.putExtras(noBillBundle);
                startActivity(noBillIntent);
                break;
            case R.id.ious_bill_entrance_ll://账单入口
                if (billIndexModel == null) {
                    break;
                }
                // Only an upcoming bill opens it in noBill mode with that bill's id.
                if (billIndexModel.getIousBillAlready() == null && billIndexModel.getIousBill() != null) {
                    Intent ousBillIntent = new Intent(IousHomePageActivity.this, LousBillPageActivity.class);
                    ousBillIntent.putExtra("lousBillIndexModel", billIndexModel);
                    ousBillIntent.putExtra("billTimeStr", billTimeStr);
                    ousBillIntent.putExtra("deadlineRepaymentStr", deadlineRepaymentStr);
                    ousBillIntent.putExtra("noBill", "true");
                    ousBillIntent.putExtra("iousBillId", billIndexModel.getIousBill().getIousBillId());
                    startActivity(ousBillIntent);

                } else if (billIndexModel.getIousBillAlready() != null || billIndexModel.getIousBill() != null) {
                    Intent ousBillIntent = new Intent(IousHomePageActivity.this, LousBillPageActivity.class);
                    ousBillIntent.putExtra("lousBillIndexModel", billIndexModel);
                    ousBillIntent.putExtra("billTimeStr", billTimeStr);
                    ousBillIntent.putExtra("deadlineRepaymentStr", deadlineRepaymentStr);
                    ousBillIntent.putExtra("iousBillId", billIndexModel.getIousBillAlready().getIousBillId());
                    startActivity(ousBillIntent);
                }
                break;
            case R.id.overdue_ll://逾期列表
                //跳转逾期列表
                Intent overdueIousBillIntent = new Intent(IousHomePageActivity.this, LousInfoActivity.class);
                startActivity(overdueIousBillIntent);

                break;
            case R.id.ll_fund_account:
                // The fund-account row hands the loaded status, type "1", false and a
                // HomePageTitleAction bound to this activity to the shared status handler.
                AppHelpersKt.handleCfcaStatus(context, billIndexModel.getCfcaStatus(), "1",
                        false, new HomePageTitleAction(IousHomePageActivity.this));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ious_home_page);
        // Views must be bound before initListener and initView, which both touch the bound fields.
        ButterKnife.bind(this);
        initListener();
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here rather than in onCreate refreshes the figures each time the user comes
        // back from a bill or repayment page.
        loadBillIndex();
    }

    @Override
    public void initListener() {
        // Optional views are hidden before click listeners are attached, so they start hidden
        // until a load decides otherwise.
        hideOptionalViews();
        initData();
    }

    /**
     * Exposes the fund-account launch to callers that expect a Unit result; it ignores type the
     * same way openFundAccount does.
     */
    public Unit startFundAccount(String type) {
        openFundAccount(type);
        return null;
    }
}
