/*
 * Shows the detail screen of one loan order, identified by the "id" extra of the launching intent.
 * On open, on pull-to-refresh and on a refresh broadcast, it posts requests through the inherited
 * API client and fills the bound views from the replies. The order-detail reply does most of the
 * work: it replaces orderDetail, passes its config to showAgreementLinks, which stores payInfo and
 * reveals link rows, then picks the status icon, status text, amounts and optional rows from the
 * status codes. Click handlers read protocolUrl and payInfo when tapped, so what they open depends
 * on which replies have arrived. The broadcast receiver registered in initView is unregistered in
 * onDestroy.
 */
package com.valdetix.zmd.activity.lous;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.NormalWebViewActivity;
import com.valdetix.zmd.activity.OrderSheetDetailActivity;
import com.valdetix.zmd.activity.ViewPagerActivity;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.base.GlideUtil;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.model.ResultBean;
import com.valdetix.zmd.model.lousModel.LousDetailModel;
import com.valdetix.zmd.model.lousModel.LousInfoModel;
import com.valdetix.zmd.model.lousModel.LousPayInfoModel;
import com.valdetix.zmd.util.CommonUtils;
import com.valdetix.zmd.util.ServerUrls;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Depends on inherited members used below, namely apiClient, requestTag, titleView, context and
 * the loading, toast and title helpers. It also acts as the click listener for the views wired in
 * initData.
 */
public class LoanDetailActivity extends BaseActivity {

    @BindView(R.id.lous_status_iv)
    ImageView lousStatusIv;
    @BindView(R.id.lous_status_tv)
    TextView lousStatusTv;
    @BindView(R.id.normal_question_tv)
    TextView normalQuestionTv;
    @BindView(R.id.line_1)
    View line1;
    @BindView(R.id.line_2)
    View line2;
    @BindView(R.id.payment_module_ll)
    LinearLayout paymentModuleLl;
    @BindView(R.id.jiekuan_xieyi_tv)
    TextView jiekuanXieyiTv;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.order_code_tv)
    TextView orderCodeTv;
    @BindView(R.id.loan_code_tv)
    TextView loanCodeTv;
    @BindView(R.id.loan_amount_tv)
    TextView loanAmountTv;
    @BindView(R.id.loan_interest_tv)
    TextView loanInterestTv;
    @BindView(R.id.liquidated_damages_tv)
    TextView liquidatedDamagesTv;
    @BindView(R.id.liquidated_damages_ll)
    LinearLayout liquidatedDamagesLl;
    @BindView(R.id.apply_fail_reason_ll)
    LinearLayout applyFailReasonLl;
    @BindView(R.id.apply_fail_reason_tv)
    TextView applyFailReasonTv;
    @BindView(R.id.cancel_reason_ll)
    LinearLayout cancelReasonLl;
    @BindView(R.id.cancel_reason_tv)
    TextView cancelReasonTv;
    @BindView(R.id.end_day_tv)
    TextView endDayTv;
    @BindView(R.id.total_amount_tv)
    TextView totalAmountTv;
    @BindView(R.id.payment_code_tv)
    TextView paymentCodeTv;
    @BindView(R.id.payment_coupon_tv)
    TextView paymentCouponTv;
    @BindView(R.id.discount_interest_tv)
    TextView discountInterestTv;
    @BindView(R.id.overdue_day_tv)
    TextView overdueDayTv;
    @BindView(R.id.transfer_voucher_iv)
    ImageView transferVoucherIv;
    @BindView(R.id.transfer_voucher_ll)
    LinearLayout transferVoucherLl;
    /**
     * Serves as the loading indicator for order details. Each detail load is started with it
     * refreshing, and only the detail callbacks clear it.
     */
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    /**
     * Made visible in the detail success callback.
     */
    @BindView(R.id.scroll)
    ScrollView scroll;
    /**
     * tv1 and tv2 open the sales and payment agreement entries of payInfo. Their separator rows
     * line1 and line2 are shown only when the config gives that entry both a name and a jump URL.
     */
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;

    /**
     * Replaced by every successful detail reply. Listeners created in that callback read this
     * field when tapped, so they use the latest reply.
     */
    private LousDetailModel orderDetail; //贷款单详情
    /**
     * Assigned in showAgreementLinks from orderDetail.getConfig(). It is null before the first
     * detail reply, or when the reply has no config.
     */
    private LousPayInfoModel.Bean payInfo; //贷款单备注链接信息
    /**
     * Sent as "id" by the detail, protocol and cancel requests. It is null when the intent carries
     * no such extra.
     */
    private String loanId; //贷款单id
    /**
     * Created and registered in initView. It is unregistered in onDestroy when non-null.
     */
    private MyBroadCaseReceiver receiver; //贷款单状态变化广播
    /**
     * Stays null until getOrderProtocol returns non-empty data. A later reply with empty data
     * keeps the earlier value.
     */
    private String protocolUrl;//协议地址

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_detail);
        // Binding must come before initView, because initView reads bound views directly.
        ButterKnife.bind(this);
        // Runs before initView, so loanId is already set when the first requests build their
        // parameter maps.
        initListener();
        initView();
    }

    @Override
    protected void onDestroy() {
        // The null check avoids calling unregisterReceiver with no receiver object.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    @Override
    public void initListener() {
        // Despite its name, initListener only reads the loan id.
        loanId = getIntent().getStringExtra("id");
    }

    @Override
    public void initView() {
        initBackButton();
        showMessage("贷款单详情");
        showTitle("白条");
        // Starts with the optional rows hidden. The detail reply and showAgreementLinks later
        // reveal only the rows that the reply supports.
        hideOptionalViews();
        // Tapping the title opens IousHomePageActivity.
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoanDetailActivity.this, IousHomePageActivity.class);
                startActivity(intent);
            }
        });
        initData();
        // Posting to the view's queue runs the first load after the layout is attached, so the
        // spinner set here is drawn.
        swipe.post(new Runnable() {
            @Override
            public void run() {
                swipe.setRefreshing(true);
                // The three requests are independent. loadApplyInfo calls loadOrderProtocol again
                // on success, so each load can request the protocol URL twice.
                loadOrderDetail();
                loadApplyInfo();
                loadOrderProtocol();
            }
        });
        //下拉刷新
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadOrderDetail();
                loadApplyInfo();
                loadOrderProtocol();
            }
        });

        /** 注册贷款单状态变化广播 */
        IntentFilter intentFilter = new IntentFilter();
        // Senders must use this exact action string. The receiver compares the action again before
        // reloading.
        intentFilter.addAction("com.broadcast.refreshIousOrder");
        receiver = new MyBroadCaseReceiver();
        registerReceiver(receiver, intentFilter);

    }

    @Override
    public void initData() {
        // All four views send their taps to this activity's onClick, dispatched by view id.
        jiekuanXieyiTv.setOnClickListener(this);
        normalQuestionTv.setOnClickListener(this);
        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.jiekuan_xieyi_tv://借款协议
                // The protocol link opens only after getOrderProtocol has filled protocolUrl.
                // Until then a long toast is shown, and the page title is a fixed string.
                if (!com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(protocolUrl)) {
                    intent = new Intent(context, NormalWebViewActivity.class);
                    intent.putExtra("url", protocolUrl);
                    intent.putExtra("title", "反向保理协议");
                    startActivity(intent);
                } else {
                    showLongToast("审核通过后显示");
                }
                break;
            case R.id.normal_question_tv://常见问题
                intent = new Intent(this, NormalWebViewActivity.class);
                // payInfo is read at tap time. This row is made visible only when
                // showAgreementLinks found a non-empty name and jump for the FAQ entry.
                intent.putExtra("url", payInfo.getFaq().getJump());
                intent.putExtra("title", payInfo.getFaq().getName());
                startActivity(intent);
                break;
            // tv_1 and tv_2 follow the same pattern with the sales agreement and payment agreement
            // entries of payInfo.
            case R.id.tv_1:
                intent = new Intent(this, NormalWebViewActivity.class);
                intent.putExtra("url", payInfo.getSalesAgreement().getJump());
                intent.putExtra("title", payInfo.getSalesAgreement().getName());
                startActivity(intent);
                break;
            case R.id.tv_2:
                intent = new Intent(this, NormalWebViewActivity.class);
                intent.putExtra("url", payInfo.getPaymentAgreement().getJump());
                intent.putExtra("title", payInfo.getPaymentAgreement().getName());
                startActivity(intent);
                break;
        }
    }

    //取消订单
    private void cancelOrder(String remark) {
        // Sends the loan id and the given remark to cancelOrder.action on the loan-order server
        // constant.
        Map<String, Object> map = new HashMap<>();
        map.put("id", loanId);
        map.put("remark", remark);
        requestTag = ServerUrls.loanIousOrderRemoteUrl;
        // Two loading dialogs are involved: showLoadingDialog here, and DialogHelper's, which
        // onBegin shows and onFinish, onError or a parsed reply dismisses.
        showLoadingDialog();
        apiClient.post("cancelOrder.action", map, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onFinish() {
                super.onFinish();
                DialogHelper.dismissLoading();
            }

            @Override
            public void onBegin() {
                super.onBegin();
                DialogHelper.showLoading(LoanDetailActivity.this, "");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    // Reads the raw body as JSON. {"status":200,"data":true} reloads the details,
                    // {"status":200,"data":false} shows a toast, and any other status shows the
                    // same toast.
                    String body = new String(responseBody.bytes());
                    JSONObject jsonObject = new JSONObject(body);
                    int statusCode = jsonObject.getInt("status");
                    if (statusCode == 200) {
                        // getBoolean throws when "data" is missing or not a boolean. The catch
                        // then skips the dismissLoading below, leaving onFinish or onError to
                        // close the dialog.
                        Boolean result = jsonObject.getBoolean("data");
                        if (result) {
                            // Only the order details are reloaded after a cancel, not the apply
                            // info or the protocol URL.
                            swipe.post(new Runnable() {
                                @Override
                                public void run() {
                                    swipe.setRefreshing(true);
                                    loadOrderDetail();
                                }
                            });
                        } else {
                            showLongToast("取消失败");
                        }
                    } else {
                        showLongToast("取消失败");
                    }
                    DialogHelper.dismissLoading();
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

    //获取贷款单详情
    private void loadOrderDetail() {
        Map<String, Object> postMap = new HashMap<>();
        postMap.put("id", loanId);
        requestTag = ServerUrls.loanIousOrderRemoteUrl;
        showLoadingDialog();
        // The callback receives the reply already parsed into ShopResponse<LousDetailModel>.
        // onStart does nothing.
        apiClient.post("getIousOrderVoById.action", postMap, new ResultCallback<ShopResponse<LousDetailModel>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(final ShopResponse<LousDetailModel> response) {
                orderDetail = response.getData();
                // Must come after the assignment above, because showAgreementLinks reads
                // orderDetail and sets payInfo from it.
                showAgreementLinks();
                scroll.setVisibility(View.VISIBLE);
                // This waiting icon is the default. Statuses 4, 5 and 6, repayment status 2, and
                // an overdue case with no pay photo replace it below; statuses 1 and 2 keep it.
                lousStatusIv.setImageResource(R.mipmap.icon_ious_waiting);
                jiekuanXieyiTv.setText(orderDetail.getIousOrderProtocolName());
                jiekuanXieyiTv.setVisibility(View.VISIBLE);
                viewLine.setVisibility(View.VISIBLE);
                // Order types "3" and "4" both open OrderSheetDetailActivity with the same orderId
                // and source extras. Any other type does nothing when tapped.
                loanCodeTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (orderDetail.getOrderType().equals("3")) {
                            Intent intent = new Intent(LoanDetailActivity.this, OrderSheetDetailActivity.class);
                            intent.putExtra("orderId", orderDetail.getOrderId());
                            intent.putExtra("source", orderDetail.getOrderSource());
                            startActivity(intent);
                        } else if (orderDetail.getOrderType().equals("4")) {
                            Intent intent = new Intent(LoanDetailActivity.this, OrderSheetDetailActivity.class);
                            intent.putExtra("orderId", orderDetail.getOrderId());
                            intent.putExtra("source", orderDetail.getOrderSource());
                            startActivity(intent);
                        }
                    }
                });
                // For example, isOverdue "1" with overdueDay 5 gives "5天". Any other isOverdue
                // value gives "0天".
                if (orderDetail.getIsOverdue().equals("1")) {
                    overdueDayTv.setText(orderDetail.getOverdueDay() + "天");
                } else {
                    overdueDayTv.setText("0天");
                }
                // Default total is the amount still to repay. Repayment status 2 and status 6
                // overwrite it with the repaid amount.
                totalAmountTv.setText("¥" + CommonUtils.formatMoney(orderDetail.getUserStayRepaymentAmount()));

                // Runs after the listener above and replaces it with an empty one, so with
                // payAnotherFlag "1" tapping the code does nothing and the text is recolored.
                if (orderDetail.getPayAnotherFlag().equals("1")) {
                    loanCodeTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    loanCodeTv.setTextColor(Color.parseColor("#666666"));
                }
                // Status codes are compared as strings. A code with no case leaves the status text
                // from the previous reply.
                switch (orderDetail.getStatus()) {
                    case "1":
                        lousStatusTv.setText(orderDetail.getStatusValue());
                        break;
                    case "2":
                        lousStatusTv.setText(orderDetail.getStatusValue());
                        break;
                    case "3":
                        // Only repayment status "1" and "2" change the views. Other values leave
                        // the icon, text and total as set above.
                        switch (orderDetail.getUserRepaymentStatus()) {
                            case "1":

                                // With no pay photo and isOverdue "1", the overdue icon and text
                                // are shown and the overdue days are recolored. With a pay photo,
                                // the waiting icon is shown whatever the overdue flag is.
                                if (com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(orderDetail.getPayPhoto())) {
                                    if (orderDetail.getIsOverdue().equals("1")) {
                                        lousStatusIv.setImageResource(R.mipmap.icon_overdue);
                                        overdueDayTv.setTextColor(Color.parseColor("#EB3F4B"));
                                        lousStatusTv.setText("已逾期");
                                    } else {
                                        lousStatusTv.setText(orderDetail.getUserRepaymentStatusValue());
                                    }
                                } else {
                                    lousStatusIv.setImageResource(R.mipmap.icon_ious_waiting);
                                    lousStatusTv.setText("还款中");
                                }


                                paymentCodeTv.setText("还款码: " + orderDetail.getCode());
                                break;
                            case "2":
                                lousStatusIv.setImageResource(R.mipmap.icon_ious_success);
                                lousStatusTv.setText(orderDetail.getStatusValue());
                                totalAmountTv.setText("¥" + CommonUtils.formatMoney(orderDetail.getUserRepaymentAmount()));
                                break;
                        }
                        break;
                    case "4":
                        lousStatusIv.setImageResource(R.mipmap.icon_ious_fail);
                        lousStatusTv.setText(orderDetail.getStatusValue());
                        // Nothing here sets this row back to GONE, so it stays shown across later
                        // refreshes. The cancel-reason row for status 5 behaves the same way.
                        applyFailReasonLl.setVisibility(View.VISIBLE);
                        applyFailReasonTv.setText(orderDetail.getResultDescribe());
                        break;
                    case "5":
                        lousStatusIv.setImageResource(R.mipmap.icon_ious_fail);
                        lousStatusTv.setText(orderDetail.getStatusValue());
                        totalAmountTv.setText("¥" + CommonUtils.formatMoney(orderDetail.getUserStayRepaymentAmount()));
                        cancelReasonLl.setVisibility(View.VISIBLE);
                        cancelReasonTv.setText(orderDetail.getRemark());
                        break;
                    case "6":
                        lousStatusIv.setImageResource(R.mipmap.icon_ious_success);
                        lousStatusTv.setText(orderDetail.getStatusValue());
                        totalAmountTv.setText("¥" + CommonUtils.formatMoney(orderDetail.getUserRepaymentAmount()));
                        break;
                }

                orderCodeTv.setText(orderDetail.getCode());
                loanCodeTv.setText(orderDetail.getCode());
                loanAmountTv.setText("¥" + CommonUtils.formatMoney(orderDetail.getLoanAmount()));
                loanInterestTv.setText("¥" + CommonUtils.formatMoney(orderDetail.getInterest()));
                // Shown unformatted with a "-¥" prefix, so "3.50" gives "-¥3.50". An empty value
                // leaves the view's earlier text.
                if (!com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(orderDetail.getDiscountInterest())) {
                    discountInterestTv.setText("-¥" + orderDetail.getDiscountInterest());
                }
                // Double.parseDouble throws on null or non-numeric text, so the server must send a
                // number. "0" or "0.00" hides the row, and any other value is formatted into it.
                if (Double.parseDouble(orderDetail.getOverdueAmount()) == 0) {
                    liquidatedDamagesLl.setVisibility(View.GONE);
                } else {
                    liquidatedDamagesTv.setText("¥" + CommonUtils.formatMoney(orderDetail.getOverdueAmount()));
                }
                endDayTv.setText(orderDetail.getUserDeadlineRepaymentTime());

                // The voucher row appears only when payPhoto is non-empty. Glide loads the image
                // asynchronously.
                if (!com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(orderDetail.getPayPhoto())) {
                    transferVoucherLl.setVisibility(View.VISIBLE);
                    GlideUtil.withFragmentActivity(LoanDetailActivity.this).load(orderDetail.getPayPhoto()).into(transferVoucherIv);
                    // UNSPECIFIED specs ask the view for its natural size. Because the Glide load
                    // may not have finished, the measured size can still be zero.
                    int w = View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED);
                    int h = View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED);
                    transferVoucherIv.measure(w, h);
                    int imgHeight = transferVoucherIv.getMeasuredHeight();
                    int imgWidth = transferVoucherIv.getMeasuredWidth();
                    int set_width = 300;
                    int set_height = 0;
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) transferVoucherIv.getLayoutParams();
                    // The width is fixed at 300 px. The height keeps the measured aspect ratio,
                    // and is left as it was while the measured size is still empty.
                    lp.width = set_width;
                    //等比例压缩，算出对应比例的高度。
                    if (imgWidth > 0 && imgHeight > 0) {
                        // For example, a measured size of 600×400 gives 300*400/600 = 200. Integer
                        // division truncates, so 1000×333 gives 99.
                        set_height = set_width * imgHeight / imgWidth;
                        lp.height = set_height;
                    }
                    transferVoucherIv.setLayoutParams(lp);
                    //查看转账凭证大图
                    transferVoucherIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(LoanDetailActivity.this, ViewPagerActivity.class);
                            JSONArray jsonArray = new JSONArray();
                            jsonArray.put(orderDetail.getPayPhoto());
                            intent.putExtra("imgs", jsonArray.toString());
                            startActivity(intent);
                        }
                    });
                }
            }

            @Override
            public void onComplete() {
                // Completion or error clears the spinner. The other two requests never touch it.
                swipe.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                swipe.setRefreshing(false);
            }
        });
    }

    //获取贷款申请信息，成功后查询反向保理协议
    private void loadApplyInfo() {

        // Sends no parameters. The reply content is ignored, and success only triggers another
        // protocol lookup.
        HashMap<String, String> map = new HashMap<>();
        requestTag = ServerUrls.userLoanRemoteUrl;
        showLoadingDialog();
        apiClient.post("getLoanApplyInfo.action", map, new ResultCallback<ShopResponse<LousInfoModel>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ShopResponse<LousInfoModel> response) {
                loadOrderProtocol();
            }

            @Override
            public void onComplete() {

            }

            // Errors are ignored, so a failed apply-info request leaves the screen unchanged.
            @Override
            public void onError(Throwable e) {

            }
        });
    }

    //查询贷款单反向保理协议地址
    private void loadOrderProtocol() {
        // Requests the protocol link for this loan id from the loan-order server constant.
        Map<String, Object> map = new HashMap<>();
        map.put("id", loanId);
        requestTag = ServerUrls.loanIousOrderRemoteUrl;
        showLoadingDialog();
        apiClient.post("getOrderProtocol.action", map, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onBegin() {
                super.onBegin();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    String body = new String(responseBody.bytes());
                    JSONObject jsonObject = new JSONObject(body);
                    int statusCode = jsonObject.getInt("status");
                    if (statusCode == 200) {
                        // For example, {"status":200,"data":""} keeps the earlier protocolUrl.
                        // getString throws when "data" is missing, and that error is caught below.
                        if (!com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(jsonObject.getString("data"))) {
                            protocolUrl = jsonObject.getString("data");
                        }
                    }
                    // Dismisses DialogHelper's dialog only when the reply parsed without an
                    // exception.
                    DialogHelper.dismissLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors leave protocolUrl unchanged, so the link keeps showing its toast until a
                // later lookup succeeds.
                super.onError(e);
            }
        });

    }

    /**
     * Hides the FAQ row, both agreement separators, the protocol link and its divider. Each detail
     * reply shows the protocol link and divider again, and showAgreementLinks shows the rest
     * conditionally.
     */
    private void hideOptionalViews() {
        normalQuestionTv.setVisibility(View.GONE);
        line1.setVisibility(View.GONE);
        line2.setVisibility(View.GONE);
        jiekuanXieyiTv.setVisibility(View.GONE);
        viewLine.setVisibility(View.GONE);
    }

    /**
     * 解析动态配置中的链接字段并作展示
     */
    private void showAgreementLinks() {
        // Returns early when no detail reply has been stored yet.
        if (orderDetail == null) {
            return;
        }

        // The catch swallows any exception, so a malformed config leaves the link rows as they
        // were.
        try {
            LousPayInfoModel.Bean config = orderDetail.getConfig();
            // Assigned even when null, so a reply without config clears the earlier payInfo.
            payInfo = config;
            if (config != null) {
                ResultBean faq = config.getFaq();
                if (faq != null) {
                    // TextUtils.isEmpty is true for both null and "", so the FAQ row needs a real
                    // name and jump URL.
                    if (!TextUtils.isEmpty(faq.getName()) && !TextUtils.isEmpty(faq.getJump())) {
                        // 显示它
                        normalQuestionTv.setText(faq.getName());
                        normalQuestionTv.setVisibility(View.VISIBLE);
                    }
                }
                // payInfo is the same object as config here, so the null check above also covers
                // these reads.
                ResultBean salesAgreement = payInfo.getSalesAgreement();
                if (salesAgreement != null) {
                    String name = salesAgreement.getName();
                    String url = salesAgreement.getJump();

                    if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(url)) {
                        // Only the separator line is made visible here; tv1's own visibility is
                        // not changed.
                        line1.setVisibility(View.VISIBLE);
                        tv1.setText(name);
                    }
                }
                ResultBean paymentAgreement = payInfo.getPaymentAgreement();
                if (paymentAgreement != null) {
                    String name = paymentAgreement.getName();
                    String url = paymentAgreement.getJump();

                    if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(url)) {
                        line2.setVisibility(View.VISIBLE);
                        tv2.setText(name);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 接收贷款单刷新广播
     */
    public class MyBroadCaseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String fromAction = intent.getAction();
            // On a match it reloads only the order details, not the apply info or the protocol
            // URL.
            if (fromAction.equals("com.broadcast.refreshIousOrder")) {
                // Posted so the spinner and the load run on the view's queue rather than directly
                // inside onReceive.
                swipe.post(new Runnable() {
                    @Override
                    public void run() {
                        swipe.setRefreshing(true);
                        loadOrderDetail();
                    }
                });
            }
        }
    }
}
