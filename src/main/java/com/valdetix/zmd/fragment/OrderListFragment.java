/*
 * Shows the user's orders as a paged, pull-to-refresh list and, on one tab, lets the user pick
 * orders and pay for them together. setQueryParams stores the filters; lazyLoad, swipe-to-refresh
 * and load-more then call loadOrders when orderCategory is "1" and loadSheetOrders otherwise. Both
 * post the filters and pageNumber to an order endpoint and append the results to the shared
 * orderItems array that the current adapter reads. In selection mode, the checkbox callbacks and
 * the select-all row keep checkedCount and checkedAmount in step with the total label. The pay
 * button sends the checked ids to submitBatchPayment, which opens the payment screen when the
 * reply status is 200.
 */
package com.valdetix.zmd.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.GsonBuilder;
import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.OrderBatchDetailActivity;
import com.valdetix.zmd.activity.OrderSheetDetailActivity;
import com.valdetix.zmd.activity.neworder.NewOrderDetailActivity;
import com.valdetix.zmd.activity.quickOrder.QuickOrderDetailActivity;
import com.valdetix.zmd.activity.shopping.ShoppingPayPageActivity;
import com.valdetix.zmd.adapter.SheetAndBatchOrderListAdapter;
import com.valdetix.zmd.adapter.order.ZNewOrderListAdapter;
import com.valdetix.zmd.base.BaseFragment;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.listener.CheckChangeCallback;
import com.valdetix.zmd.listener.ItemClickCallback;
import com.valdetix.zmd.model.orderModel.SheetAndBatchOrderListModel;
import com.valdetix.zmd.model.orderModel.ZOrderListModel;
import com.valdetix.zmd.model.shopping.ShoppingSaveOrderResultModel;
import com.valdetix.zmd.refresh.OnLoadMoreListener2;
import com.valdetix.zmd.refresh.RecyclerViewWithFooter;
import com.valdetix.zmd.util.AppConstants;
import com.valdetix.zmd.util.GsonTypeAdapterFactory;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.SpUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  普通订单、补货单列表
 */

public class OrderListFragment extends BaseFragment {
    @BindView(R.id.rv_load_more)
    RecyclerViewWithFooter rvLoadMore;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.no_order_ll)
    LinearLayout noOrderLl;
    /**
     * Page number to request next: refresh resets it to 1, and a success moves it on only when a
     * full page came back.
     */
    private int pageNumber = 1;
    /**
     * Page size for the sheet requests; loadSheetOrders raises it to 9999 for one tab, and nothing
     * in this class lowers it again.
     */
    private int pageSize = 10;
    /**
     * Row source shared by reference with whichever adapter was built last, so appending to it and
     * calling notifyDataSetChanged shows the new rows.
     */
    private JSONArray orderItems;
    private ZNewOrderListAdapter orderAdapter;
    private String orderCategory;
    /**
     * Sent as its JSON text with the square brackets removed, so [1,2] goes out as 1,2; it is
     * omitted when null or empty.
     */
    private JSONArray statusList;
    public String beginDate;
    public String endDate;
    public String specificationId;
    private String paymentPlatform;
    @BindView(R.id.user_pay_check)
    CheckBox userPayCheck;
    @BindView(R.id.total_money_tv)
    TextView totalMoneyTv;
    @BindView(R.id.repayment_tv)
    TextView repaymentTv;
    @BindView(R.id.bottom_ll)
    LinearLayout bottomLl;
    @BindView(R.id.ll_check)
    LinearLayout llCheck;

    /**
     * Tab name; loadSheetOrders compares it with a fixed literal to pick the large page size and
     * the selectable mode.
     */
    private String selectName;
    private SheetAndBatchOrderListAdapter sheetAdapter;
    /**
     * Last page received by loadSheetOrders; checkbox callbacks and collectCheckedIds index into
     * this list, not into orderItems.
     */
    private List<SheetAndBatchOrderListModel.DataBean> dataList;
    /**
     * Running sum, as an amount string, of every sheet order loaded since the last first page;
     * select-all copies it into checkedAmount.
     */
    private String totalAmount;
    /**
     * Number of ticked orders; the pay button stays inert while it is zero.
     */
    private int checkedCount;
    /**
     * Amount string of the ticked orders, adjusted on each tick or untick and shown by
     * refreshTotal.
     */
    private String checkedAmount;


    @Override
    public void initView() {
        orderItems = new JSONArray();
    }

    /**
     * Only stores the filters; they take effect on the next load. Returning this lets a caller
     * build and configure the fragment in one expression.
     */
    public Fragment setQueryParams(String selectName, String orderCategory, JSONArray statusList, String specificationId,
                                   String beginDate, String endDate, String paymentPlatform) {
        this.selectName = selectName;
        this.orderCategory = orderCategory;
        this.statusList = statusList;
        this.specificationId = specificationId;
        this.beginDate = beginDate;
        this.endDate = endDate;
        this.paymentPlatform = paymentPlatform;
        return this;
    }

    @Override
    public void onClick(View view) {
        // Only the pay button is handled, and it needs at least one checked order; otherwise a
        // toast asks the user to pick one.
        switch (view.getId()){
            case R.id.repayment_tv: {
                if (checkedCount > 0) {
                    submitBatchPayment();
                } else {
                    showLongToast("请选择需要支付的订单");
                }
                break;
            }
        }
    }

    /**
     * 批量支付
     */
    private void submitBatchPayment() {
        // Points requestTag at the order server; loadOrders points it elsewhere, so each request
        // sets it before posting.
        requestTag = ServerUrls.orderRemoteUrl;
        final Map<String, String> parameters = new HashMap<String, String>();
        // Comma-joined ids of the checked rows, e.g. "11,15".
        String ids = collectCheckedIds();
        parameters.put("ids", ids);
        showLoadingDialog();
        apiClient.post("batchPaymentOrderInfo.action", parameters, new ResponseSubscriber<ResponseBody>(getContext()) {
            @Override
            public void onComplete() {
                super.onComplete();
                DialogHelper.dismissLoading();
            }

            @Override
            public void onStart() {
                super.onStart();
                DialogHelper.showLoading(OrderListFragment.this.getContext(), "");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                // Closes the loading dialog before the body is parsed; onComplete closes it again.
                DialogHelper.dismissLoading();
                try {
                    // bytes() consumes the response body, so it is read once into a string that
                    // both the status check and the Gson parse use.
                    String response = new String(responseBody.bytes());
                    String message = null;
                    try {
                        JSONObject jObj = new JSONObject(response);
                        int status = jObj.getInt("status");
                        // On status 200 the whole body is parsed, with GsonTypeAdapterFactory
                        // registered, into the order result that the payment page receives. Any
                        // other status shows the server's message, and JSON errors are only
                        // printed.
                        if (status == 200) {
                            ShoppingSaveOrderResultModel model = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create().fromJson(response, ShoppingSaveOrderResultModel.class);
                            Intent toPaymentIntent = new Intent(OrderListFragment.this.getContext(), ShoppingPayPageActivity.class);
                            toPaymentIntent.putExtra("shoppingSaveOrderResultModel", model);
                            startActivity(toPaymentIntent);
                        } else {
                            message = jObj.getString("message");
                            showShortToast(message);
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
                // Network or transport failure: the dialog is closed and a generic retry toast is
                // shown.
                DialogHelper.dismissLoading();
                showShortToast("支付请求失败，请稍后重试");
            }
        });
    }

    private void loadSheetOrders(final boolean dropDownLoad) {
        Map<String, Object> parameters = new HashMap<String, Object>();

        // The typeList value depends on orderCategory: the sheet constant sends "3,7", the batch
        // constant sends the category itself, and the quick constant sends "5". Any other category
        // sends no typeList.
        if (AppConstants.SOURCE_TYPE_SHEET.equals(orderCategory)) {
            parameters.put("typeList", "3,7");
        } else if (AppConstants.SOURCE_TYPE_BATCH.equals(orderCategory)) {
            parameters.put("typeList", orderCategory);
        } else if (AppConstants.SOURCE_TYPE_QUICK.equals(orderCategory)) {
            parameters.put("typeList", "5");
        }
        // Each optional filter is added only when it is non-empty, so blank filters are left out
        // of the request.
        if (!CommonUtils.isEmptyOrNull(specificationId)) {
            parameters.put("specificationId", specificationId);
        }
        if (!CommonUtils.isEmptyOrNull(beginDate)) {
            parameters.put("beginDate", beginDate);
        }
        if (!CommonUtils.isEmptyOrNull(endDate)) {
            parameters.put("endDate", endDate);
        }
        if(!CommonUtils.isEmptyOrNull(paymentPlatform)){
            parameters.put("paymentPlatform", paymentPlatform);
        }
        // For this one tab, a single page can hold up to 9999 orders. The new size also remains
        // for every later load in this fragment.
        if("\u5f85\u4ed8\u6b3e".equals(selectName)){  // 待付款
            pageSize = 9999;
        }
        parameters.put("page", pageNumber);
        parameters.put("size", pageSize);
        // The user id comes from shared preferences, with "" when it is absent.
        parameters.put("userId", SpUtils.get(getActivity(), "userId", "").toString());
        if (null != statusList && statusList.length() > 0) {
            parameters.put("statusList", statusList.toString().replace("[", "").replace("]", ""));
        }

        requestTag = ServerUrls.orderRemoteUrl;
        showLoadingDialog();

        // onError and onComplete only stop the swipe spinner; all list handling is in onSuccess.
        apiClient.post("findOrderPageBy.action", parameters, new ResultCallback<ShopResponse<SheetAndBatchOrderListModel>>() {
            @Override
            public void onError(Throwable e) {
                swipe.setRefreshing(false);
            }

            @Override
            public void onComplete() {
                swipe.setRefreshing(false);
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ShopResponse<SheetAndBatchOrderListModel> response) {
                // A pull-down load throws away the accumulated rows and treats this reply as page
                // 1.
                if (dropDownLoad) {
                    orderItems = new JSONArray();
                    pageNumber = 1;
                }

                dataList = response.getData().getData();
                swipe.setVisibility(View.VISIBLE);
                rvLoadMore.setVisibility(View.VISIBLE);

                int size = 0;
                if (null != dataList)
                    size = dataList.size();

                // The empty view appears only when the first page is empty; an empty later page
                // leaves the list already shown.
                if (pageNumber == 1 && size == 0) {  //  无订单
                    rvLoadMore.setVisibility(View.GONE);
                    noOrderLl.setVisibility(View.VISIBLE);
                } else {
                    noOrderLl.setVisibility(View.GONE);
                    rvLoadMore.setVisibility(View.VISIBLE);
                    swipe.setVisibility(View.VISIBLE);
                }
                if (size != 0) {
                    // A first page resets totals and selection, rebuilds orderItems and adds each
                    // order's total into totalAmount through addAmounts before making a new
                    // adapter.
                    if (pageNumber == 1) {
                        totalAmount = "0";
                        checkedAmount = "0";
                        checkedCount = 0;
                        userPayCheck.setChecked(false);
                        refreshTotal(false);
                        orderItems = new JSONArray();
                        for (int i = 0; i < size; i++) {
                            SheetAndBatchOrderListModel.DataBean orderBean = dataList.get(i);
                            totalAmount = com.valdetix.zmd.util.CommonUtils.addAmounts(totalAmount, orderBean.getTotalAmount());
                            orderItems.put(orderBean);
                        }
                        sheetAdapter = new SheetAndBatchOrderListAdapter(getActivity(), orderItems, orderCategory);

                        // Selection mode, the bottom bar and the checkbox listener are set up only
                        // for the matching tab when the category is the sheet or the batch
                        // constant.
                        if ("\u5f85\u4ed8\u6b3e".equals(selectName) && (AppConstants.SOURCE_TYPE_SHEET.equals(orderCategory) || AppConstants.SOURCE_TYPE_BATCH.equals(orderCategory))) {
                            sheetAdapter.setChooseMode(true);
                            showBottomBar();
                            sheetAdapter.setCheckedChangeListener(new CheckChangeCallback() {
                                @Override
                                public void onCheckChanged(int position, boolean isSelected) {
                                    // position indexes dataList, the latest page; ticking adds the
                                    // order's total to checkedAmount and unticking subtracts it,
                                    // followed by the single-change sync in refreshTotal.
                                    SheetAndBatchOrderListModel.DataBean orderBean = dataList.get(position);
                                    if (isSelected) {
                                        checkedCount++;
                                        checkedAmount = com.valdetix.zmd.util.CommonUtils.addAmounts(checkedAmount, orderBean.getTotalAmount());
                                    } else {
                                        checkedCount--;
                                        checkedAmount = com.valdetix.zmd.util.CommonUtils.subtractAmounts(checkedAmount, orderBean.getTotalAmount());
                                    }
                                    refreshTotal(true);
                                }
                            });
                        }
                        rvLoadMore.setAdapter(sheetAdapter);
                        sheetAdapter.notifyDataSetChanged();
                        // A tap opens a detail screen chosen by orderCategory "3", "4" or "5",
                        // passing the order's type, its id as a string and its source. Other
                        // categories do nothing.
                        sheetAdapter.setItemClickListener(new ItemClickCallback() {
                            @Override
                            public void onItemClick(View view, int position) {
                                Intent intent = new Intent();
                                try {
                                    SheetAndBatchOrderListModel.DataBean orderBean = (SheetAndBatchOrderListModel.DataBean) orderItems.get(position);
                                    if ("3".equals(orderCategory)) {
                                        intent.setClass(getActivity(), OrderSheetDetailActivity.class);
                                        intent.putExtra("orderCategory",orderBean.getType());
                                        intent.putExtra("orderId", "" + orderBean.getId());
                                        intent.putExtra("source", orderBean.getSource());
                                        startActivity(intent);
                                    } else if ("4".equals(orderCategory)) {
                                        intent.setClass(getActivity(), OrderBatchDetailActivity.class);
                                        intent.putExtra("orderCategory",orderBean.getType());
                                        intent.putExtra("orderId", "" + orderBean.getId());
                                        intent.putExtra("source", orderBean.getSource());
                                        startActivity(intent);
                                    } else if ("5".equals(orderCategory)) {
                                        intent.setClass(getActivity(), QuickOrderDetailActivity.class);
                                        intent.putExtra("orderCategory",orderBean.getType());
                                        intent.putExtra("orderId", "" + orderBean.getId());
                                        intent.putExtra("source", orderBean.getSource());
                                        startActivity(intent);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        // A later page is appended to the same array the adapter already holds,
                        // and totalAmount grows so select-all covers these rows too.
                        for (int i = 0; i < size; i++) {
                            orderItems.put(dataList.get(i));
                            totalAmount = com.valdetix.zmd.util.CommonUtils.addAmounts(totalAmount, dataList.get(i).getTotalAmount());
                        }
                        sheetAdapter.notifyDataSetChanged();
                    }
                }
                // With pageSize 10, a reply of 10 rows moves pageNumber from 1 to 2 and leaves the
                // footer loading. A reply of 4 rows keeps pageNumber and shows the end text.
                if (size == pageSize) {
                    pageNumber += 1;
                }
                if (size < pageSize) {
                    rvLoadMore.setEnd("到底啦～");
                } else {
                    rvLoadMore.setLoading();
                }
            }
        });
    }

    /**
     * Uses a different server and endpoint from loadSheetOrders, sends orderCategory as type, and
     * always asks for 10 rows regardless of pageSize.
     */
    private void loadOrders(final boolean dropDownLoad) {
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("type", orderCategory);
        parameters.put("page", pageNumber);
        parameters.put("size", 10);
        parameters.put("userId", SpUtils.get(getContext(), "userId", "").toString());
        if (null != statusList && statusList.length() > 0) {
            parameters.put("statusList", statusList.toString().replace("[", "").replace("]", ""));
        }
        if (!CommonUtils.isEmptyOrNull(specificationId)) {
            parameters.put("specificationId", specificationId);
        }
        if (!CommonUtils.isEmptyOrNull(beginDate)) {
            parameters.put("beginDate", beginDate);
        }
        if (!CommonUtils.isEmptyOrNull(endDate)) {
            parameters.put("endDate", endDate);
        }
        if(!CommonUtils.isEmptyOrNull(paymentPlatform)){
            parameters.put("paymentPlatform", paymentPlatform);
        }
        requestTag = ServerUrls.advanceRemoteUrl;
        showLoadingDialog();
        apiClient.post("getOrderList.action", parameters, new ResultCallback<ShopResponse<ZOrderListModel>>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onError(Throwable e) {
                swipe.setRefreshing(false);
            }

            @Override
            public void onComplete() {
                swipe.setRefreshing(false);
            }

            @Override
            public void onSuccess(ShopResponse<ZOrderListModel> shopResponse) {
                // A pull-down load resets the rows and the page number before the reply is
                // handled, the same as in loadSheetOrders.
                if (dropDownLoad) {
                    orderItems = new JSONArray();
                    pageNumber = 1;
                }
                List<ZOrderListModel.DataBean> dataList = shopResponse.getData().getData();
                swipe.setVisibility(View.VISIBLE);
                rvLoadMore.setVisibility(View.VISIBLE);

                int size = 0;
                if (null != dataList)
                    size = dataList.size();

                if (pageNumber == 1 && size == 0) {  //  无订单
                    rvLoadMore.setVisibility(View.GONE);
                    noOrderLl.setVisibility(View.VISIBLE);
                } else {
                    noOrderLl.setVisibility(View.GONE);
                    rvLoadMore.setVisibility(View.VISIBLE);
                    swipe.setVisibility(View.VISIBLE);
                }

                // A first page builds a new ZNewOrderListAdapter over a fresh orderItems; later
                // pages append to it and notify.
                if (size != 0) {
                    if (pageNumber == 1) {
                        orderItems = new JSONArray();
                        for (int i = 0; i < size; i++) {
                            orderItems.put(dataList.get(i));
                        }
                        orderAdapter = new ZNewOrderListAdapter(getContext(), orderItems, orderCategory);
                        rvLoadMore.setAdapter(orderAdapter);
                        orderAdapter.notifyDataSetChanged();
                    } else {
                        for (int i = 0; i < size; i++) {
                            orderItems.put(dataList.get(i));
                        }
                        orderAdapter.notifyDataSetChanged();
                    }
                }
                // The same full-page rule as the sheet path, with 10 hard-coded to match the
                // requested size.
                if (size == 10) {
                    pageNumber += 1;
                }
                if (size < 10) {
                    rvLoadMore.setEnd("到底啦～");
                } else {
                    rvLoadMore.setLoading();
                }
                // The click listener is attached again after each successful load so the current
                // adapter has one; a tap opens the order detail with the id passed as
                // advanceOrderId.
                if (orderAdapter != null) {
                    orderAdapter.setClickListener(new ItemClickCallback() {
                        @Override
                        public void onItemClick(View view, int position) {
                            Intent intent = new Intent();
                            try {
                                ZOrderListModel.DataBean orderBean = (ZOrderListModel.DataBean) orderItems.get(position);
                                intent.setClass(getActivity(), NewOrderDetailActivity.class);
                                intent.putExtra("advanceOrderId", "" + orderBean.getId());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            startActivity(intent);
                        }
                    });
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be bound by ButterKnife before initView and createContentView, because both
        // use the bound fields.
        rootView = inflater.inflate(R.layout.fragment_order_list, null);
        ButterKnife.bind(this, rootView);
        initView();
        createContentView();
        return rootView;
    }

    @Override
    public View createContentView() {
        // initData runs first so the pay button is wired before the list listeners are attached.
        initData();
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets to page 1 before the load so the refresh request asks for the first page.
                pageNumber = 1;
                if ("1".equals(orderCategory)) {
                    loadOrders(true);
                } else {
                    loadSheetOrders(true);
                }
            }
        });
        rvLoadMore.setOnLoadMoreListener(new OnLoadMoreListener2() {
            @Override
            public void onLoadMore() {
                // Posts the load to the list's message queue instead of running it inside the
                // load-more callback.
                rvLoadMore.post(new Runnable() {
                    @Override
                    public void run() {
                        if ("1".equals(orderCategory)) {
                            loadOrders(false);
                        } else {
                            loadSheetOrders(false);
                        }
                    }
                });
            }
        });
        return rootView;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Posting to swipe delays the first load until the view is attached; startRefresh then
        // shows the spinner and loads page 1 of the right kind.
        swipe.post(() -> startRefresh());
    }

    private void startRefresh() {
        swipe.setRefreshing(true);
        if ("1".equals(orderCategory)) {
            loadOrders(true);
        } else {
            loadSheetOrders(true);
        }
    }

    @Override
    public void initData() {
        // The fragment itself is the click listener, so presses reach onClick above.
        repaymentTv.setOnClickListener(this);
    }

    /**
     * 显示底部计算栏
     */
    private void showBottomBar() {
        // Shows the total bar. Tapping the select-all row toggles the checkbox itself and either
        // sets the count to all loaded rows and the amount to totalAmount, or zeroes both. The
        // adapter gets 1 or -1, and refreshTotal(false) skips the single-change sync.
        bottomLl.setVisibility(View.VISIBLE);
        llCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean checked = !userPayCheck.isChecked();
                userPayCheck.setChecked(checked);
                if (checked) {
                    checkedCount = orderItems.length();
                    checkedAmount = totalAmount;
                    sheetAdapter.selectAllOrNone(1);
                } else {
                    checkedCount = 0;
                    sheetAdapter.selectAllOrNone(-1);
                    checkedAmount = "0";
                }
                refreshTotal(false);
            }
        });
    }

    /**
     * 计算总额
     *
     * @param isSingle 是否是单选改变
     */
    private void refreshTotal(boolean isSingle) {
        // The label shows checkedAmount with trailing zeros trimmed.
        totalMoneyTv.setText("合计：¥" + com.valdetix.zmd.util.CommonUtils.trimTrailingZeros(checkedAmount));
        // After a single tick the select-all box is synced. With 3 rows and 2 ticked, ticking the
        // third makes the count 3 and checks the box; unticking one while the box is checked
        // clears it.
        if (isSingle) {//表明是单选而不是全选引起的本方法调用
            boolean isChecked = userPayCheck.isChecked();//原全选的状态，因为要最后进行比较
            if (null != orderItems)
                if (checkedCount == orderItems.length() && !isChecked) {
                    userPayCheck.setChecked(true);
                } else if (isChecked) {
                    userPayCheck.setChecked(false);
                }
        }
    }

    /**
     * 收集被选中的记录的id拼成字串
     */
    private String collectCheckedIds() {
        // Walks dataList and adds each checked id followed by a comma, then drops the last comma,
        // so ids 11 and 15 give "11,15".
        String ids = "";
        for (int i = 0; i < dataList.size(); i++) {
            SheetAndBatchOrderListModel.DataBean orderBean = dataList.get(i);
            if (orderBean.isChecked()) ids += (orderBean.getId() + ",");
        }
        return ids.substring(0, ids.length() - 1);
    }

}
