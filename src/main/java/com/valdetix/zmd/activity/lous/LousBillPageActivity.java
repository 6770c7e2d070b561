/*
 * Shows one credit bill's summary and lets the user repay it. onCreate binds the views, reads the
 * intent extras into fields, then fills the header from one of three sources chosen by allBillItem
 * and noBill. Every onResume fetches the bill detail by iousBillId, stores it in iousBillListModel
 * and fills the order and refund lists. Both repay buttons need that stored model. One forwards it
 * to UnderLineRepaymentActivity. The other runs a password check, eligibility checks against
 * GlobalData's cached account figures, a notice dialog, the payment request and finally a
 * login-URL fetch that opens a web page.
 */
package com.valdetix.zmd.activity.lous;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdetix.zmd.Http.novate.HttpManager;
import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.NormalWebViewActivity;
import com.valdetix.zmd.adapter.lous.BillListAdapter;
import com.valdetix.zmd.adapter.lous.BillRefundListAdapter;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.dialog.BigTreeNoticeDialog;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.dialog.OneBaseDialog;
import com.valdetix.zmd.dialog.ious.DialogUnpaidAmount;
import com.valdetix.zmd.model.lousModel.IousAllBillListModel;
import com.valdetix.zmd.model.lousModel.IousBillListModel;
import com.valdetix.zmd.model.lousModel.LousBillIndexModel;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.api.AppHelpersKt;
import com.valdetix.zmd.util.api.CommonApiKt;
import com.valdetix.zmd.util.api.GlobalData;
import com.valdetix.zmd.widget.DialogPasswordView;
import com.valdetix.zmd.widget.ListViewForScrollView;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.ResponseBody;

import org.apache.commons.collections4.CollectionUtils;
import org.json.JSONObject;

/**
 * 大树白条-我的账单-账单页面
 */
public class LousBillPageActivity extends BaseActivity {

    @BindView(R.id.bill_time)
    TextView billTime; //账单日期
    @BindView(R.id.deadline_repayment_tv)
    TextView deadlineRepaymentTv; //最后还款日期
    @BindView(R.id.money_type_tv)
    TextView moneyTypeTv; //金额类型
    @BindView(R.id.total_money_tv)
    TextView totalMoneyTv;//总金额
    @BindView(R.id.bill_count_tv)
    TextView billCountTv; //总笔数
    @BindView(R.id.loan_amount_tv)
    TextView loanAmountTv;//本期贷款
    @BindView(R.id.interest_and_overdue_amount_tv)
    TextView interestAndOverdueAmountTv;//贷款利息和逾期金额
    @BindView(R.id.list_view)
    ListViewForScrollView listView;
    @BindView(R.id.repayment_tv)
    TextView repaymentTv; //申请还款
    @BindView(R.id.money_question_ll)
    LinearLayout moneyQuestionLl; //金额问题
    @BindView(R.id.scroll)
    ScrollView scroll; //滚动布局
    @BindView(R.id.no_list_view)
    ListViewForScrollView noListView;

    private String billTimeStr; //账单日期
    private String deadlineRepaymentStr;//最后还款日期
    @BindView(R.id.ll_repayment)
    LinearLayout llRepayment;
    /**
     * Null until loadBillDetail succeeds; both repay actions and both list click handlers read it.
     */
    private IousBillListModel iousBillListModel;
    private LousBillIndexModel lousBillIndexModel;
    private BillListAdapter billAdapter;
    /**
     * When non-null the header shows this past bill and lousBillIndexModel is not read in
     * initView.
     */
    private IousAllBillListModel.Databean allBillItem; //全部账单Item数据
    /**
     * Sent as the iousBillId parameter on every bill-detail fetch.
     */
    private String iousBillId;
    @BindView(R.id.repayment_bigtree_tv)
    TextView repaymentBigTreeTv; //还款大树白条还款
    /**
     * Null or empty means a billed period; any other value switches the page to unbilled mode in
     * initView and is forwarded to UnderLineRepaymentActivity.
     */
    private String noBill;

    @Override
    public void initView() {
        // Focusing the ScrollView itself and scrolling to 0,0 makes the page start at its top.
        scroll.setFocusable(true);
        scroll.setFocusableInTouchMode(true);
        scroll.requestFocus();
        scroll.smoothScrollTo(0, 0);

        initBackButton();
        // initData attaches the click listeners, so onClick only becomes reachable once initView
        // has run.
        initData();

        //账单时间
        billTime.setText(billTimeStr);
        //最后还款日
        deadlineRepaymentTv.setText(deadlineRepaymentStr);

        // Three header sources: no allBillItem with empty noBill is the current billed period from
        // getIousBillAlready(); no allBillItem with noBill set is the unbilled period from
        // getIousBill(); a non-null allBillItem is a past bill. All three write the same views.
        if (allBillItem == null) {
            if (CommonUtils.isEmptyOrNull(noBill)){
                //1.本期账单已出账
                LousBillIndexModel.IousBillAlreadyBean iousBillAlready = lousBillIndexModel.getIousBillAlready();
                //1.1总金额
                totalMoneyTv.setText("¥" + com.valdetix.zmd.util.CommonUtils.formatMoney(iousBillAlready.getNeedPaymentAmount()));
                //1.2贷款
                loanAmountTv.setText("贷款¥" + com.valdetix.zmd.util.CommonUtils.formatMoney(iousBillAlready.getLoanAmount()));
                //1.3利息和逾期金额
                String overdueAmount = iousBillAlready.getOverdueAmount();
                // Overdue text rule, repeated in all three branches: empty or null shows interest
                // only; a value parsing above zero, for example "12.50", appends the penalty; "0"
                // or "0.00" parses to 0 and also shows interest only. A non-numeric value makes
                // parseDouble throw NumberFormatException.
                if (CommonUtils.isEmptyOrNull(overdueAmount)) {
                    interestAndOverdueAmountTv.setText("利息¥" + com.valdetix.zmd.util.CommonUtils.formatMoney(iousBillAlready.getInterest()));
                } else {
                    if (Double.parseDouble(overdueAmount) > 0) {
                        //利息和逾期金额都显示
                        interestAndOverdueAmountTv.setText("利息¥" + com.valdetix.zmd.util.CommonUtils.formatMoney(iousBillAlready.getInterest()) + "，" +
                                "违约金¥" + com.valdetix.zmd.util.CommonUtils.formatMoney(iousBillAlready.getOverdueAmount()));
                    } else {
                        //只显示利息
                        interestAndOverdueAmountTv.setText("利息¥" + com.valdetix.zmd.util.CommonUtils.formatMoney(iousBillAlready.getInterest()));
                    }
                }
                String time = iousBillAlready.getTime();
                showMessage(com.valdetix.zmd.util.CommonUtils.getYear(time) + "年" + com.valdetix.zmd.util.CommonUtils.getMonth(time) + "月账单");
                // The repay row is hidden only when the amount due parses to exactly 0, so "0.00"
                // hides it too. An empty amount leaves the row visible, and nothing here sets it
                // back to visible.
                if (!CommonUtils.isEmptyOrNull(iousBillAlready.getNeedPaymentAmount())) {
                    if (Double.parseDouble(iousBillAlready.getNeedPaymentAmount()) == 0) {
                        //隐藏申请还款按钮
                        llRepayment.setVisibility(View.GONE);
                    }
                }
            }else{
                //2.本期账单未出账
                billTime.setVisibility(View.GONE);
                showMessage("未出账单");
                // The unbilled branch allows getIousBill() to be null, in which case the amount
                // views keep whatever text the layout gives them. When the bean is present, the
                // deadline text taken from the intent is replaced by 账单日 plus the month and day of
                // the bill time.
                if (lousBillIndexModel.getIousBill() != null) {
                    //2.1总金额
                    LousBillIndexModel.IousBillBean iousBill = lousBillIndexModel.getIousBill();
                    totalMoneyTv.setText("¥" + com.valdetix.zmd.util.CommonUtils.formatMoney(iousBill.getNeedPaymentAmount()));
                    //2.2贷款
                    loanAmountTv.setText("贷款¥" + com.valdetix.zmd.util.CommonUtils.formatMoney(iousBill.getLoanAmount()));
                    //2.3利息和逾期金额
                    String overdueAmount = iousBill.getOverdueAmount();
                    if (CommonUtils.isEmptyOrNull(overdueAmount)) {
                        interestAndOverdueAmountTv.setText("利息¥" + com.valdetix.zmd.util.CommonUtils.formatMoney(iousBill.getInterest()));
                    } else {
                        if (Double.parseDouble(overdueAmount) > 0) {
                            //利息和逾期金额都显示
                            interestAndOverdueAmountTv.setText("利息¥" + com.valdetix.zmd.util.CommonUtils.formatMoney(iousBill.getInterest()) + "，" +
                                    "违约金¥" + com.valdetix.zmd.util.CommonUtils.formatMoney(iousBill.getOverdueAmount()));
                        } else {
                            //只显示利息
                            interestAndOverdueAmountTv.setText("利息¥" + com.valdetix.zmd.util.CommonUtils.formatMoney(iousBill.getInterest()));
                        }
                    }
                    if (!CommonUtils.isEmptyOrNull(lousBillIndexModel.getIousBill().getNeedPaymentAmount())) {
                        if (Double.parseDouble(lousBillIndexModel.getIousBill().getNeedPaymentAmount()) == 0) {
                            //隐藏申请还款按钮
                            llRepayment.setVisibility(View.GONE);
                        }
                    }
                    //账单时间
                    deadlineRepaymentTv.setText("账单日" + com.valdetix.zmd.util.CommonUtils.getMonth(iousBill.getTime()) + "月" + com.valdetix.zmd.util.CommonUtils.getDay(iousBill.getTime()) + "日");
                }
            }
        } else {
            //3.往期账单
            //3.1总金额
            totalMoneyTv.setText("¥" + com.valdetix.zmd.util.CommonUtils.formatMoney(allBillItem.getNeedPaymentAmount()));
            //3.2贷款
            loanAmountTv.setText("贷款¥" + com.valdetix.zmd.util.CommonUtils.formatMoney(allBillItem.getLoanAmount()));
            //3.3利息和逾期金额
            String overdueAmount = allBillItem.getOverdueAmount();
            if (CommonUtils.isEmptyOrNull(overdueAmount)) {
                interestAndOverdueAmountTv.setText("利息¥" + com.valdetix.zmd.util.CommonUtils.formatMoney(allBillItem.getInterest()));
            } else {
                if (Double.parseDouble(overdueAmount) > 0) {
                    //利息和逾期金额都显示
                    interestAndOverdueAmountTv.setText("利息¥" + com.valdetix.zmd.util.CommonUtils.formatMoney(allBillItem.getInterest()) + "，" +
                            "违约金¥" + com.valdetix.zmd.util.CommonUtils.formatMoney(allBillItem.getOverdueAmount()));
                } else {
                    //只显示利息
                    interestAndOverdueAmountTv.setText("利息¥" + com.valdetix.zmd.util.CommonUtils.formatMoney(allBillItem.getInterest()));
                }
            }
            String time = allBillItem.getTime();
            showMessage(com.valdetix.zmd.util.CommonUtils.getYear(time) + "年" + com.valdetix.zmd.util.CommonUtils.getMonth(time) + "月账单");
            if (!CommonUtils.isEmptyOrNull(allBillItem.getNeedPaymentAmount())) {
                if (Double.parseDouble(allBillItem.getNeedPaymentAmount()) == 0) {
                    //隐藏申请还款按钮
                    llRepayment.setVisibility(View.GONE);
                }
            }
        }

        // This runs after the branch, so unbilled mode relabels the amount caption, turns the
        // repay button into early repayment and hides the tree-credit repay button, whichever
        // branch filled the amounts.
        if (!CommonUtils.isEmptyOrNull(noBill)){
            moneyTypeTv.setText("未出账单金额");
            repaymentTv.setText("提前还款");
            repaymentBigTreeTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        // The activity itself is the listener, and onClick dispatches on the view id.
        repaymentTv.setOnClickListener(this);
        repaymentBigTreeTv.setOnClickListener(this);
        moneyQuestionLl.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.repayment_tv: //申请还款
                Intent intent = new Intent(this, UnderLineRepaymentActivity.class);
                Bundle bundle = new Bundle();
                // iousBillListModel comes from loadBillDetail in onResume. A tap before that
                // request succeeds, or after it fails on first load, shows the toast instead of
                // opening the repayment screen.
                if (iousBillListModel==null){
                    showLongToast("数据异常，请稍后重试");
                    return;
                }
                bundle.putSerializable("iousBillListModel", iousBillListModel);
                // noBill is forwarded only when set, so the extra is absent for a billed period.
                if (!CommonUtils.isEmptyOrNull(noBill)){
                    bundle.putSerializable("noBill",noBill);
                }
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.repayment_bigtree_tv://大树白条还款

                // Without the loaded bill there is no amount to pay, so the tap is ignored without
                // a message.
                if (iousBillListModel==null){
                    return;
                }
                showPasswordDialog();

                break;
            case R.id.money_question_ll: //金额问题
                new DialogUnpaidAmount(this);
                break;
        }
    }

    /**
     * Receives the password check result and, on success, applies three checks in order to
     * GlobalData's cached account figures: status must equal "2", the overdue amount must be
     * blank, and the available quota must cover the bill's amount due. For example, an available
     * quota of "500" against a due amount of "800" gives 500 < 800 and stops with the quota
     * dialog. Only when all three pass can the notice dialog's sign action call payIousBill. Every
     * path returns null.
     */
    Unit checkRepaymentConditions(Boolean success) {
        if (success) {
            //1.判断大树白条是否开通
            if (!"2".equals(GlobalData.INSTANCE.getMyPageCountLiveData().getValue().getBigtreeStatus())) {
                showLongToast("大树白条未开通");
                return null;
            }

            //1.1判断大树白条是否逾期
            if (!CommonUtils.isNullOrBlank(GlobalData.INSTANCE.getMyPageCountLiveData().getValue().getOverdueAmount())) {
                showLongToast("大树白条已逾期，请尽快还款");
                return null;
            }

            //1.2可用白条金额
            //可用白条金额小于金融机构申请金额
            if (Double.parseDouble(GlobalData.INSTANCE.getMyPageCountLiveData().getValue().getAvailQuotaAmount()) < Double.parseDouble(iousBillListModel.getNeedPaymentAmount()))
            {
                OneBaseDialog dialog = new OneBaseDialog(context, "操作提示");
                dialog.setMessage("您的大树白条可用额度不足，请联系客服进行提额后再操作");
                dialog.setConfirmButton("确定", v -> dialog.dismiss());
                return null;
            }

            // The payment request is sent only from this dialog's sign action, for the full amount
            // due of the loaded bill.
            BigTreeNoticeDialog dialog = new BigTreeNoticeDialog(this);
            dialog.setSignListener(v -> {
                dialog.dismiss();

                payIousBill(iousBillListModel.getNeedPaymentAmount());
            });
        } else {
            showLongToast("密码错误");
        }
        return null;
    }

    private void showPasswordDialog() {

        // Without cached account data the later eligibility checks cannot run, so no dialog is
        // shown.
        if (GlobalData.INSTANCE.getMyPageCountLiveData().getValue()==null){
            return;
        }

        DialogPasswordView mDialogPasswordView = new DialogPasswordView(this);
        // The amount shown is the raw string from the loaded bill, not passed through formatMoney
        // like the header amounts.
        mDialogPasswordView.setMoney("支付金额¥"+iousBillListModel.getNeedPaymentAmount());
        Dialog mDialog = AppHelpersKt.createPasswordDialog(context, mDialogPasswordView);
        mDialogPasswordView.setOnFinishInput(() -> {
            // The password dialog closes before the asynchronous check, and the result arrives in
            // the Function1 callback below.
            mDialog.dismiss();
            // 检查接口支付密码是否正确
            CommonApiKt.checkPayPassword(context, mDialogPasswordView.getStrPassword(),
                    new Function1<Boolean, Unit>() {
                        @Override
                        public Unit invoke(Boolean success) {
                            checkRepaymentConditions(success);
                            return null;
                        }
                    });
        });
    }

    /**
     * 确认还款
     *
     * @param financingAmount 申请还款金额
     */
    private void payIousBill(String financingAmount) {
        // The bill id is sent as financingNumber and the amount as financingAmount; the only
        // caller passes the bill's full amount due.
        Map<String, Object> params = new HashMap<>();
        params.put("financingNumber", iousBillListModel.getIousBillId());//账单号
        params.put("financingAmount", financingAmount);

        HttpManager.getInstance().getClient().post("/bigtree/order/payIousBill.action", params, new ResponseSubscriber<ResponseBody>(this) {

            @Override
            public void onRequestStart() {
                // Progress is shown on start and dismissed on both end and error.
                DialogHelper.showProgress(LousBillPageActivity.this, false, "请耐心等待...");
            }

            @Override
            public void onRequestEnd() {
                DialogHelper.dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                DialogHelper.dismissLoading();
            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    // The body is read raw and parsed by hand. Status 200 counts as success, and
                    // any other status shows the server's message field. A read or parse failure
                    // is only printed.
                    JSONObject resJsonObject = new JSONObject(new String(body.bytes()));
                    int status = resJsonObject.getInt("status");
                    if (status == 200) {
                        // On success the user must confirm before the login URL is fetched. The
                        // count refresh and the broadcast below run at once, without waiting for
                        // that choice.
                        OneBaseDialog dialog = new OneBaseDialog(LousBillPageActivity.this.context, "支付提示", false);
                        dialog.setMessage("您的订单支付申请即将跳转至金融机构申请页面，请确认是否继续操作");
                        dialog.setConfirmButton("继续", v -> onContinueClick(dialog, v));

                        //刷新个人中心数据
                        CommonApiKt.loadUserIndexCount();
                        // Sent as an ordered broadcast with no receiver permission required.
                        Intent intent = new Intent("com.broadcast.refreshOrder");
                        sendOrderedBroadcast(intent, null);

                    } else {
                        showLongToast(resJsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Dismisses the confirm dialog first, then starts the login-URL request.
            private void onContinueClick(final OneBaseDialog dialog, View v) {
                dialog.dismiss();
                loadLoginUrl();
            }
        });
    }

    /**
     * Fetches a login URL with no parameters and opens it in NormalWebViewActivity with showSwipe
     * false. An empty or null URL opens nothing and leaves the user on this screen.
     */
    private void loadLoginUrl() {
        HashMap<String, String> params = new HashMap<>();
        HttpManager.getInstance().getClient().post("/bigtree/user/getLoginUrl.action", params, new ResultCallback<ShopResponse<String>>() {

            @Override
            public void onStart() {
                DialogHelper.showLoading(context, "");
            }

            @Override
            public void onFinish() {
                DialogHelper.dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                DialogHelper.dismissLoading();
            }

            @Override
            public void onSuccess(ShopResponse<String> response) {
                String loginUrl = response.getData();
                if (!CommonUtils.isEmptyOrNull(loginUrl)) {
                    Intent mIntent = new Intent(context, NormalWebViewActivity.class);
                    mIntent.putExtra("url", loginUrl);
                    mIntent.putExtra("showSwipe", false);
                    startActivity(mIntent);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. Views must be bound before initListener and initView touch them.
        // initListener must read the extras before initView uses lousBillIndexModel, allBillItem,
        // noBill and the date strings.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lous_bill_page);
        ButterKnife.bind(this);

        initListener();
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so returning from a screen
        // opened here reloads the lists and iousBillListModel. Passing true skips the callback's
        // own loading dialog.
        loadBillDetail(true);
    }

    @Override
    public void initListener() {
        // Every extra is optional. A missing key yields null, which initView reads as "not a past
        // bill" or "billed mode".
        lousBillIndexModel = (LousBillIndexModel) getIntent().getSerializableExtra("lousBillIndexModel");
        allBillItem = (IousAllBillListModel.Databean) getIntent().getSerializableExtra("allBillItem");
        billTimeStr = getIntent().getStringExtra("billTimeStr");
        deadlineRepaymentStr = getIntent().getStringExtra("deadlineRepaymentStr");
        iousBillId = getIntent().getStringExtra("iousBillId");//账单id
        noBill = getIntent().getStringExtra("noBill");//是否是未出账单，null不是，其他为是
    }

    /**
     * onStartHidden suppresses only the loading dialog in onStart; showLoadingDialog below is
     * called either way.
     */
    private void loadBillDetail(final boolean onStartHidden) {
        Map<String, Object> params = new HashMap<>();
        params.put("iousBillId", iousBillId);
        // requestTag is a static field of BaseActivity, so this value is shared by every activity;
        // it is assigned just before the post on apiClient.
        BaseActivity.requestTag = ServerUrls.loanIousBillRemoteUrl;
        showLoadingDialog();
        apiClient.post("getIousBillById.action", params, new ResultCallback<ShopResponse<IousBillListModel>>() {

            @Override
            public void onStart() {
                if (!onStartHidden) {
                    DialogHelper.showLoading(LousBillPageActivity.this, "");
                }
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onError(Throwable e) {
                // On failure iousBillListModel keeps its previous value, which is null on the
                // first load, so both repay actions stay blocked until a later resume succeeds.
                showLongToast("数据异常，请稍后重试");
            }

            @Override
            public void onSuccess(ShopResponse<IousBillListModel> response) {
                // The new model replaces any earlier one. Both repay actions and the click
                // handlers read it later, and the handlers index its lists by the tapped position.
                iousBillListModel = response.getData();
                billCountTv.setText("共" + iousBillListModel.getOrderCount() + "笔");//总笔数

                // An adapter is set only for a non-empty list. A refresh that returns an empty
                // list clears the previous adapter.
                if (CollectionUtils.isNotEmpty(iousBillListModel.getIousOrderList())) {
                    billAdapter = new BillListAdapter(LousBillPageActivity.this, iousBillListModel.getIousOrderList());
                    listView.setAdapter(billAdapter);

                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent(LousBillPageActivity.this, LoanDetailActivity.class);
                            // Opens the order detail by the tapped order's id, looked up in the
                            // model that is current at tap time.
                            intent.putExtra("id", iousBillListModel.getIousOrderList().get(position).getId());
                            startActivity(intent);
                        }
                    });

                } else {
                    listView.setAdapter(null);
                }

                if (CollectionUtils.isNotEmpty(iousBillListModel.getIousBillRefundList())) {
                    BillRefundListAdapter refundAdapter = new BillRefundListAdapter(LousBillPageActivity.this, iousBillListModel.getIousBillRefundList());
                    noListView.setAdapter(refundAdapter);

                    noListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Passes the page's index model together with the tapped refund entry.
                            Intent intent = new Intent(LousBillPageActivity.this, IousBillDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("lousBillIndexModel", lousBillIndexModel);
                            bundle.putSerializable("iousBillRefundList", iousBillListModel.getIousBillRefundList().get(position));
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });
                }
            }
        });
    }


}
