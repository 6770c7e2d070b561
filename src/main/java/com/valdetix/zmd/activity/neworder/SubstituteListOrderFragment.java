/*
 * Shows a list of orders that can be paid on someone's behalf for one status, and in status 1 lets
 * the user tick orders and pay them together. onCreateView binds the views, reads the status and
 * sets up listeners, and lazyLoad then starts the first load. loadOrders posts a paged query, adds
 * each page to orders and adds the page's amounts to totalAmount. The adapter's tick callbacks
 * keep selectedCount and selectedAmount current. The repayment button sends the ticked ids and
 * opens the pay page with the server's result.
 */
package com.valdetix.zmd.activity.neworder;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.GsonBuilder;
import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.OrderBatchDetailActivity;
import com.valdetix.zmd.activity.OrderSheetDetailActivity;
import com.valdetix.zmd.activity.shopping.ShoppingPayPageActivity;
import com.valdetix.zmd.adapter.order.SubstituteOrderListAdapter;
import com.valdetix.zmd.base.BaseFragment;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.model.orderModel.SubstituteListModel;
import com.valdetix.zmd.model.shopping.ShoppingSaveOrderResultModel;
import com.valdetix.zmd.refresh.RecyclerViewWithFooter;
import com.valdetix.zmd.util.CommonUtils;
import com.valdetix.zmd.util.GsonTypeAdapterFactory;
import com.valdetix.zmd.util.ServerUrls;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields below are filled from the layout by SubstituteListOrderFragment_ViewBinding. They
 * must not be touched before ButterKnife.bind has run in onCreateView.
 */
public class SubstituteListOrderFragment extends BaseFragment {

    @BindView(R.id.rv_load_more)
    RecyclerViewWithFooter rvLoadMore;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    @BindView(R.id.total_money_tv)
    TextView totalMoneyTv;
    @BindView(R.id.repayment_tv)
    TextView repaymentTv;//还款按钮
    @BindView(R.id.user_pay_check)
    CheckBox userPayCheck;//全选
    @BindView(R.id.ll_check)
    LinearLayout llCheck;
    @BindView(R.id.ll_pay)
    LinearLayout llPay;
    @BindView(R.id.no_order_ll)
    LinearLayout noOrderLl;

    private SubstituteOrderListAdapter adapter;
    /**
     * Holds every order loaded so far, page after page, and is handed to the adapter in
     * setupAdapter. Adapter positions in onOrderItemClick and onOrderChecked index straight into
     * this list.
     */
    private List<SubstituteListModel.DataBean> orders;
    /**
     * The next page to request. It only advances after a full page arrives.
     */
    private int page = 1;
    // 分页大小
    private int pageSize = 9999;
    /**
     * Read from the fragment arguments. The value 1 turns on the pay bar, tick mode and the
     * select-all listener.
     */
    private int status = 0;
    /**
     * Decimal strings combined through CommonUtils. totalAmount covers every loaded order and
     * selectedAmount covers only the ticked ones.
     */
    private String totalAmount, selectedAmount; // 总金额、已选金额
    /**
     * Compared with orders.size() to keep the select-all box in step, and it must be above zero
     * before payment is allowed.
     */
    private int selectedCount;


    //请求批量支付订单信息
    private void requestBatchPayment(){
        // requestTag is set before each post. Batch payment uses orderRemoteUrl, while the list
        // query uses orderPayAnotherRemoteUrl.
        requestTag = ServerUrls.orderRemoteUrl;
        Map<String, String> paramsMap = new HashMap<>();

        paramsMap.put("ids", getSelectedOrderIds());

        showLoadingDialog();


        // The body is taken raw so that the status field can be checked before the whole reply is
        // parsed into a model.
        apiClient.post("batchPaymentOrderInfo.action", paramsMap, new ResponseSubscriber<ResponseBody>(requireContext()) {
            @Override
            public void onComplete() {
                super.onComplete();
                DialogHelper.dismissLoading();
            }

            @Override
            public void onStart() {
                super.onStart();
                DialogHelper.showLoading(requireContext(), "");

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                // The loading dialog is dismissed here, in onError and in onComplete, so it closes
                // whichever of them runs.
                DialogHelper.dismissLoading();

                try {
                    // The bytes are decoded with the platform default charset.
                    String json = new String(responseBody.bytes());
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // Only status 200 is parsed into ShoppingSaveOrderResultModel and sent on
                        // to the pay page. Any other status shows the server's message as a toast.
                        if (jsonObject.getInt("status") == 200) {

                            ShoppingSaveOrderResultModel shoppingSaveOrderResultModel = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create().fromJson(json, ShoppingSaveOrderResultModel.class);

                            Intent intent = new Intent(SubstituteListOrderFragment.this.context, ShoppingPayPageActivity.class);
                            intent.putExtra("shoppingSaveOrderResultModel", shoppingSaveOrderResultModel);
                            startActivity(intent);

                        } else {
                            showShortToast(jsonObject.getString("message"));
                        }


                    } catch (JSONException e) {
                        // A reply that is not valid JSON is only logged, and the user sees no
                        // message.
                        e.printStackTrace();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable e) {
                DialogHelper.dismissLoading();
                // Network or transport failures are the only case that shows a generic retry
                // toast.
                showShortToast("支付请求失败，请稍后重试");
            }

        });
    }

    /**
     * Requests page number page with size pageSize for the current status, then merges the result
     * into orders and the running totals.
     */
    private void loadOrders() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("page", page);
        paramsMap.put("size", pageSize);
        paramsMap.put("status", status);
        requestTag = ServerUrls.orderPayAnotherRemoteUrl;
        showLoadingDialog();
        apiClient.post("findPageByCondition.action", paramsMap, new ResultCallback<ShopResponse<SubstituteListModel>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete() {
                // Stopping the refresh spinner here and in onError covers both success and
                // failure.
                swipe.setRefreshing(false);
            }

            @Override
            public void onSuccess(ShopResponse<SubstituteListModel> response) {
                if (response.getData() != null) {
                    if (response.getData().getData() != null) {
                        // 分页处理
                        int length = response.getData().getData().size();
                        // The list is normally created by initView or refreshOrders. This check
                        // only covers a list that was never set.
                        if (orders == null) {
                            orders = new ArrayList<>();
                        }
                        orders.addAll(response.getData().getData());
                        // The first page resets the amounts, the ticked count and the select-all
                        // box, then rebuilds the adapter. Summing indices 0 to length-1 works
                        // because refreshOrders has cleared orders beforehand.
                        if (page == 1) {
                            totalAmount = "0";
                            selectedAmount = "0";
                            selectedCount = 0;
                            userPayCheck.setChecked(false);
                            updateTotal(false);
                            for (int i = 0; i < length; i++) {
                                totalAmount = CommonUtils.addAmounts(totalAmount, orders.get(i).getAmount());
                            }
                            setupAdapter();
                        } else {
                            // A later page adds only the entries just appended. For example, with
                            // 20 orders already held and 20 new ones, indices 20 to 39 are summed.
                            for (int i = orders.size() - length; i < orders.size(); i++) {
                                totalAmount = CommonUtils.addAmounts(totalAmount, orders.get(i).getAmount());
                            }
                            adapter.notifyDataSetChanged();
                        }
                        // With pageSize 20, a reply of 20 rows moves page on to the next value and
                        // keeps load-more active. A reply of 7 rows leaves page unchanged and
                        // marks the end of the list.
                        if (length == pageSize) {
                            page++;
                        }
                        if (length < pageSize) {
                            rvLoadMore.setEnd("到底啦～");
                        } else {
                            rvLoadMore.setLoading();
                        }

                    }
                }
                // Shows the empty view in place of the list when nothing has loaded, including
                // when the reply carried no data.
                if (orders.size() == 0) {
                    rvLoadMore.setVisibility(View.GONE);
                    noOrderLl.setVisibility(View.VISIBLE);
                } else {
                    rvLoadMore.setVisibility(View.VISIBLE);
                    noOrderLl.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {
                swipe.setRefreshing(false);
            }
        });

    }
    /**
     * Joins the ids of the ticked orders. For example, with orders 12 and 15 ticked, it builds
     * "12,15," and then cuts the last comma to return "12,15".
     */
    private String getSelectedOrderIds() {
        String ids = "";
        for (int i = 0; i < orders.size(); i++) {
            SubstituteListModel.DataBean data = orders.get(i);
            if (data.isChecked()) {
                ids += data.getOrderId() + ",";
            }
        }
        ids = ids.substring(0, ids.length() - 1);
        return ids;
    }


    /**
     * Always updates the total label. isChangge is true only for a single-item tick. For example,
     * with 3 orders, ticking the third makes selectedCount 3 and checks the box, and unticking one
     * then clears the box.
     */
    private void updateTotal( boolean isChangge ) {
        totalMoneyTv.setText("合计：¥" + CommonUtils.trimTrailingZeros(selectedAmount));

        if (isChangge) {
            boolean checked = userPayCheck.isChecked();
            if (!com.valdetix.zmd.Http.novate.util.CommonUtils.isListEmpty(orders)) {
                if (selectedCount == orders.size() && !checked) {
                    userPayCheck.setChecked(true);
                } else if (checked) {
                    userPayCheck.setChecked(false);
                }
            }
        }

    }

    /**
     * Goes back to page 1 with an empty list, so the page-1 branch of loadOrders starts the totals
     * again.
     */
    private void refreshOrders() {
        page = 1;
        orders = new ArrayList<>();
        loadOrders();
    }

    private void loadMoreOrders() {
        // Loads the next page after 100 ms, using whatever page has reached.
        rvLoadMore.postDelayed(this::loadOrders, 100);
    }

    private void autoRefresh() {
        // Shows the spinner by code, because a programmatic refresh does not call the swipe
        // listener.
        swipe.setRefreshing(true);
        loadOrders();
    }

    /**
     * The click lands on the llCheck container, so the box is toggled here by hand, and the totals
     * are then set from the new state.
     */
    private void onCheckAllClick(View v) {
        boolean all = !userPayCheck.isChecked();
         userPayCheck.setChecked(all);
        if (all) {
            selectedCount = orders.size();
            // Selecting everything can copy totalAmount because it already sums every loaded
            // order.
            selectedAmount = totalAmount;
            adapter.setAllChecked(1);
        } else {
            selectedCount = 0;
            adapter.setAllChecked(-1);
            selectedAmount = "0";
        }
        updateTotal(false);

    }
    // 跳转至详情
    private void onOrderItemClick(View view, int position) {
        SubstituteListModel.DataBean data = orders.get(position);
        // Type "3" opens the sheet detail and type "4" opens the batch detail. Any other type does
        // nothing.
        if (data.getOrderType().equals("3")) {
            Intent intent = new Intent(requireContext(), OrderSheetDetailActivity.class);
            intent.putExtra("orderId", data.getOrderId() + "");
            intent.putExtra("orderCategory", data.getOrderType());
            intent.putExtra("isSubstitute", "yes");
            intent.putExtra("source", data.getSource());
            startActivity(intent);

        } else if (data.getOrderType().equals("4")) {
            Intent intent = new Intent(requireContext(), OrderBatchDetailActivity.class);
            intent.putExtra("orderId", data.getOrderId() + "");
            intent.putExtra("orderCategory", data.getOrderType());
            intent.putExtra("isSubstitute", "yes");
            intent.putExtra("source", data.getSource());
            startActivity(intent);
        }
    }

    // 订单勾选判断
    private void onOrderChecked(int pos, boolean checked) {
        // Moves the ticked count and amount by one order, then calls updateTotal(true) so the
        // select-all box follows.
        SubstituteListModel.DataBean data = orders.get(pos);
        if (checked) {
            selectedCount++;
            selectedAmount = CommonUtils.addAmounts(selectedAmount,data.getAmount());
        } else {
            selectedCount--;
            selectedAmount = CommonUtils.subtractAmounts(selectedAmount,data.getAmount());
        }
        updateTotal(true);
    }


    /**
     * Passes the status through the arguments so that initView can read it.
     */
    public static SubstituteListOrderFragment newInstance(int status) {
        Bundle args = new Bundle();
        args.putInt("status", status);
        SubstituteListOrderFragment fragment = new SubstituteListOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setCheckAllListener() {
        // Set again each time setupAdapter runs, and each call replaces the previous listener.
        llCheck.setOnClickListener(this::onCheckAllClick);
    }

    private void setupAdapter() {
        // A new adapter is built on every page-1 load, which drops any ticks from the old one.
        adapter = new SubstituteOrderListAdapter(requireContext(), orders);
        rvLoadMore.setAdapter(adapter);
        adapter.setClickListener(this::onOrderItemClick);
        if (status == 1) {
            adapter.setChooseMode(true);
            setCheckAllListener();
            adapter.setChooseListener(this::onOrderChecked);
        } else {
            adapter.setChooseMode(false);
        }

    }

    @Override
    public void initView() {
        if (getArguments() != null) {
            // Without arguments the status stays 0, so the list is shown with no pay bar.
            status = getArguments().getInt("status", 0);
        }

        orders = new ArrayList<>();
    }

    @Override
    public void onClick(View view) {
        // Only the repayment button is handled here, and it is wired up in initData.
        switch (view.getId()) {
         case R.id.repayment_tv:
                // Payment is blocked until at least one order is counted as ticked.
                if (selectedCount > 0) {
                     requestBatchPayment();
                } else {
                    showLongToast("请选择需要支付的订单");
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_substitute_list_order, null);
        // Binding must come first because initView and createContentView both use the bound views.
        // initView must also run before createContentView, because the status decides pageSize and
        // the pay bar.
        ButterKnife.bind(this, rootView);
        initView();
        createContentView();
        return rootView;
    }

    @Override
    public View createContentView() {

        initData();

        pageSize = status == 1 ? 9999 : 20;

        if (status == 1) {
            // 仅状态为 1 时显示支付栏
            llPay.setVisibility(View.VISIBLE);
        } else {
            llPay.setVisibility(View.GONE);
        }
        swipe.setOnRefreshListener(this::refreshOrders);
        rvLoadMore.setOnLoadMoreListener(this::loadMoreOrders);
        return rootView;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Posting to the view delays the first refresh until the layout is attached, so the
        // spinner can show.
        swipe.post(this::autoRefresh);
    }

    @Override
    public void initData() {
        // Sends repayment clicks to this fragment's onClick.
        repaymentTv.setOnClickListener(this);
    }
}
