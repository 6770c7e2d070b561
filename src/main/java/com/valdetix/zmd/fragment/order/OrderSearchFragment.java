/*
 * Runs an order search and shows the results as a paged list, choosing between two endpoints by
 * order category. search starts a query only when the keyword differs from the last one: category
 * "1" goes to getOrderList.action with ZNewOrderListAdapter, and any other category goes to
 * findOrderPageBy.action with SheetAndBatchOrderListAdapter. Both loaders share pageNo,
 * orderArray, orderCategory and searchContent, so refresh and load-more repeat the last search
 * with its category. Nothing is fetched until search has run, because both listeners stop early
 * while orderCategory is null.
 */
package com.valdetix.zmd.fragment.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.OrderBatchDetailActivity;
import com.valdetix.zmd.activity.OrderSheetDetailActivity;
import com.valdetix.zmd.activity.neworder.NewOrderDetailActivity;
import com.valdetix.zmd.activity.quickOrder.QuickOrderDetailActivity;
import com.valdetix.zmd.adapter.SheetAndBatchOrderListAdapter;
import com.valdetix.zmd.adapter.order.ZNewOrderListAdapter;
import com.valdetix.zmd.base.BaseFragment;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.listener.ItemClickCallback;
import com.valdetix.zmd.model.orderModel.SheetAndBatchOrderListModel;
import com.valdetix.zmd.model.orderModel.ZOrderListModel;
import com.valdetix.zmd.refresh.OnLoadMoreListener2;
import com.valdetix.zmd.refresh.RecyclerViewWithFooter;
import com.valdetix.zmd.util.AppConstants;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.SpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class OrderSearchFragment extends BaseFragment {


    @BindView(R.id.rv_load_more)
    RecyclerViewWithFooter rvLoadMore;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.no_order_ll)   //无订单提示
            LinearLayout noOrderLl;

    /**
     * 1-based page to request; search and pull-to-refresh set it to 1, and a page of exactly
     * pageSize rows moves it on by one.
     */
    private int pageNo = 1;
    /**
     * Rows expected per page; both requests send size 10, and a shorter page is treated as the
     * last one.
     */
    private int pageSize = 10;
    private SheetAndBatchOrderListAdapter sheetAdapter;
    private ZNewOrderListAdapter zOrderAdapter;
    /**
     * Rows held by whichever adapter is current, stored as DataBean objects inside a JSONArray and
     * read back by position in the click handlers.
     */
    public JSONArray orderArray;
    private String orderCategory;//订单分类
    /**
     * Status filter, created empty in initView; it is sent only when it has entries.
     */
    private JSONArray statusList;
    /**
     * Last keyword searched; it starts empty, so a first search with an empty keyword loads
     * nothing.
     */
    private String searchContent = "";//搜索关键字

    //根据搜索内容动态加载列表
    public void search(String orderType, String keyWord) {
        // Example: searching "abc" twice sends one request. Changing orderType while keeping the
        // same keyword also sends none, because only the keyword is compared.
        if (!searchContent.equals(keyWord)) {//若和上次的搜索词不一致才搜索
            searchContent = keyWord;
            orderCategory = orderType;
            pageNo = 1;
            // orderType must be non-null once the keyword changes; "1" selects the advance-order
            // loader and every other value selects the sheet and batch loader.
            if (orderType.equals("1")) {
                loadZOrderList(true);
            } else {
                loadOrderList(true);
            }
        }
    }

    /**
     * 加载订单数据
     */
    private void loadOrderList(final boolean isRefresh) {
        // orderCategory must already be set by search, because the type checks below call equals
        // on it.
        Map<String, Object> params = new HashMap<>();
        // SOURCE_TYPE_SHEET sends "3,7", SOURCE_TYPE_BATCH sends the category itself, and
        // SOURCE_TYPE_QUICK sends "5,7". Any other category sends no typeList.
        if (orderCategory.equals(AppConstants.SOURCE_TYPE_SHEET)) {
            params.put("typeList", "3,7");//采购单
        } else if (orderCategory.equals(AppConstants.SOURCE_TYPE_BATCH)) {
            params.put("typeList", orderCategory);//别人借单
        } else if (orderCategory.equals(AppConstants.SOURCE_TYPE_QUICK)) {
            params.put("typeList", "5,7");//快速下单的采购单
        }
        params.put("page", pageNo);
        params.put("size", 10);//每页显示条数
        params.put("wd", searchContent);//搜索关键字
        // userId comes from SpUtils, falling back to "" when it is absent, and is sent as a
        // string.
        params.put("userId", SpUtils.get(getActivity(), "userId", "").toString());
        if (null != statusList && statusList.length() > 0) {
            // Brackets are stripped from the JSON text, so an array holding 2 and 3 goes out as
            // "2,3".
            params.put("statusList", statusList.toString().replace("[", "").replace("]", ""));
        }
        requestTag = ServerUrls.orderRemoteUrl;
        showLoadingDialog();
        apiClient.post("findOrderPageBy.action", params, new ResultCallback<ShopResponse<SheetAndBatchOrderListModel>>() {
            @Override
            public void onSuccess(ShopResponse<SheetAndBatchOrderListModel> model) {
                // isRefresh is true only when called from search; it clears the old results and
                // resets pageNo, so a new keyword replaces the previous list. Refresh and
                // load-more pass false.
                if (isRefresh) {//如果是刷新,就要清空数据源，否则只是执行加载更多操作
                    orderArray = new JSONArray();
                    pageNo = 1;//重置pageNo
                }
                // The visibility calls just below set swipe back to visible, so the length check
                // that follows decides what finally shows.
                if (pageNo == 1 && model.getData().getData() == null) {//订单为空显示空页面
                    noOrderLl.setVisibility(View.VISIBLE);
                    swipe.setVisibility(View.GONE);
                }
                List<SheetAndBatchOrderListModel.DataBean> dataBeen = model.getData().getData();
                swipe.setVisibility(View.VISIBLE);
                rvLoadMore.setVisibility(View.VISIBLE);
                int length = 0;
                if (dataBeen != null) {
                    length = dataBeen.size();
                }
                // A first page with no rows shows the empty view and hides the list; any other
                // case, including an empty later page, keeps the list visible.
                if (pageNo == 1 && length == 0) {
                    rvLoadMore.setVisibility(View.GONE);
                    noOrderLl.setVisibility(View.VISIBLE);
                    swipe.setVisibility(View.GONE);
                } else {
                    noOrderLl.setVisibility(View.GONE);
                    rvLoadMore.setVisibility(View.VISIBLE);
                    swipe.setVisibility(View.VISIBLE);
                }
                if (length != 0) {
                    // Page 1 builds a new array and a new adapter, so a refresh replaces the rows;
                    // later pages append to the same array the adapter holds and notify it.
                    if (pageNo == 1) {
                        orderArray = new JSONArray();
                        for (int i = 0; i < length; i++) {
                            orderArray.put(dataBeen.get(i));
                        }
                        sheetAdapter = new SheetAndBatchOrderListAdapter(getActivity(), orderArray, orderCategory);
                        rvLoadMore.setAdapter(sheetAdapter);
                        sheetAdapter.notifyDataSetChanged();
                    } else {
                        for (int i = 0; i < length; i++) {
                            orderArray.put(dataBeen.get(i));
                        }
                        sheetAdapter.notifyDataSetChanged();
                    }
                }
                // Example: a first page of 10 rows moves pageNo to 2 and resets the footer to
                // loading; a next page of 4 rows leaves pageNo at 2 and shows the end text.
                if (length == pageSize) {
                    pageNo++;
                }
                if (length < pageSize) { //设置加载完毕.
                    rvLoadMore.setEnd("到底啦～");
                } else {
                    // 还原到初始状态，等待下一次的加载
                    rvLoadMore.setLoading();
                }
                // The click listener is attached again after every response and reads orderArray
                // at click time, so position maps to the row currently shown.
                if (sheetAdapter != null) {
                    sheetAdapter.setItemClickListener(new ItemClickCallback() {
                        @Override
                        public void onItemClick(View v, int position) {
                            Intent intent = new Intent();
                            try {
                                SheetAndBatchOrderListModel.DataBean dataBean = (SheetAndBatchOrderListModel.DataBean) orderArray.get(position);
                                // The detail screen is picked by the category string, passing the
                                // row's type, its id as a string and its source; categories other
                                // than "3", "4" and "5" open nothing.
                                if (orderCategory.equals("3")) {//采购单
                                    intent.setClass(getActivity(), OrderSheetDetailActivity.class);
                                    intent.putExtra("orderCategory", dataBean.getType());
                                    intent.putExtra("orderId", dataBean.getId() + "");
                                    intent.putExtra("source", dataBean.getSource());
                                    startActivity(intent);
                                } else if (orderCategory.equals("4")) {//别人借单
                                    intent.setClass(getActivity(), OrderBatchDetailActivity.class);
                                    intent.putExtra("orderCategory", dataBean.getType());
                                    intent.putExtra("orderId", dataBean.getId() + "");
                                    intent.putExtra("source", dataBean.getSource());
                                    startActivity(intent);
                                } else if (orderCategory.equals("5")) {//快速下单采购单
                                    intent.setClass(getActivity(), QuickOrderDetailActivity.class);
                                    intent.putExtra("orderCategory", dataBean.getType());
                                    intent.putExtra("orderId", dataBean.getId() + "");
                                    intent.putExtra("source", dataBean.getSource());
                                    startActivity(intent);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                // An error clears the spinner and the loading dialog but keeps pageNo and the
                // rows, so a retry requests the same page.
                swipe.setRefreshing(false);
                DialogHelper.dismissLoading();
            }

            @Override
            public void onStart() {
                // The DialogHelper loading dialog is shown only for a new search, not for refresh
                // or load-more.
                if (isRefresh) {
                    DialogHelper.showLoading(getActivity(), "");
                }
            }

            @Override
            public void onComplete() {
                swipe.setRefreshing(false);
                DialogHelper.dismissLoading();
            }
        });
    }

    /**
     * 加载分类为1的订单数据
     */
    private void loadZOrderList(final boolean isRefresh) {
        Map<String, Object> params = new HashMap<>();
        // The category itself is sent as type, which is "1" when this loader is reached through
        // search; the status filter uses the key status here.
        params.put("type", orderCategory);
        params.put("page", pageNo);
        params.put("size", 10);//每页显示条数
        params.put("wd", searchContent);
        params.put("userId", SpUtils.get(getActivity(), "userId", "").toString());
        if (null != statusList && statusList.length() > 0) {
            params.put("status", statusList.toString().replace("[", "").replace("]", ""));
        }
        requestTag = ServerUrls.advanceRemoteUrl;
        showLoadingDialog();
        apiClient.post("getOrderList.action", params, new ResultCallback<ShopResponse<ZOrderListModel>>() {
            @Override
            public void onSuccess(ShopResponse<ZOrderListModel> model) {
                // The dialog is dismissed before the list is rebuilt; onComplete dismisses it
                // again.
                DialogHelper.dismissLoading();
                if (isRefresh) {
                    orderArray = new JSONArray();
                    pageNo = 1;//重置pageNo
                }
                if (pageNo == 1 && model.getData().getData() == null) {//订单为空显示空页面
                    noOrderLl.setVisibility(View.VISIBLE);
                    swipe.setVisibility(View.GONE);
                }
                List<ZOrderListModel.DataBean> dataBeen = model.getData().getData();
                swipe.setVisibility(View.VISIBLE);
                rvLoadMore.setVisibility(View.VISIBLE);
                int length = 0;
                if (dataBeen != null) {
                    length = dataBeen.size();
                }
                // A first page with no rows shows the empty view and hides the swipe container
                // that holds the list.
                if (pageNo == 1 && length == 0) {
                    noOrderLl.setVisibility(View.VISIBLE);
                    swipe.setVisibility(View.GONE);
                } else {
                    noOrderLl.setVisibility(View.GONE);
                    rvLoadMore.setVisibility(View.VISIBLE);
                    swipe.setVisibility(View.VISIBLE);
                }
                if (length != 0) {
                    if (pageNo == 1) {
                        orderArray = new JSONArray();
                        for (int i = 0; i < length; i++) {
                            orderArray.put(dataBeen.get(i));
                        }
                        zOrderAdapter = new ZNewOrderListAdapter(getActivity(), orderArray, orderCategory);
                        rvLoadMore.setAdapter(zOrderAdapter);
                        zOrderAdapter.notifyDataSetChanged();
                    } else {
                        for (int i = 0; i < length; i++) {
                            orderArray.put(dataBeen.get(i));
                        }
                        zOrderAdapter.notifyDataSetChanged();
                    }
                }
                if (length == pageSize) {
                    pageNo++;
                }
                if (length < pageSize) { //设置加载完毕.
                    rvLoadMore.setEnd("到底啦～");
                } else {
                    // 还原到初始状态，等待下一次的加载
                    rvLoadMore.setLoading();
                }
                if (zOrderAdapter != null) {
                    zOrderAdapter.setClickListener(new ItemClickCallback() {
                        @Override
                        public void onItemClick(View v, int position) {
                            Intent intent = new Intent();
                            try {
                                // Only the row id is passed on, under the key advanceOrderId, as a
                                // string.
                                ZOrderListModel.DataBean dataBean = (ZOrderListModel.DataBean) orderArray.get(position);
                                intent.setClass(getActivity(), NewOrderDetailActivity.class);
                                intent.putExtra("advanceOrderId", dataBean.getId() + "");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            startActivity(intent);
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                swipe.setRefreshing(false);
                DialogHelper.dismissLoading();
            }

            @Override
            public void onStart() {
                if (isRefresh) {
                    DialogHelper.showLoading(getActivity(), "");
                }
            }

            @Override
            public void onComplete() {
                swipe.setRefreshing(false);
                DialogHelper.dismissLoading();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root's XML layout parameters are not resolved
        // against the container.
        rootView = inflater.inflate(R.layout.fragment_zorder_search, null);
        // Binding must come before initView and createContentView, which attach listeners to swipe
        // and rvLoadMore.
        ButterKnife.bind(this, rootView);
        initView();
        createContentView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initView() {
        orderArray = new JSONArray();
        statusList = new JSONArray();
    }

    @Override
    public View createContentView() {
        initData();
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                // Before any search there is no category to reload, so the spinner is stopped and
                // nothing is requested.
                if (orderCategory == null) {
                    swipe.setRefreshing(false);
                    return;
                }
                if (orderCategory.equals("1")) {
                    loadZOrderList(false);
                } else {
                    loadOrderList(false);
                }
            }
        });
        rvLoadMore.setOnLoadMoreListener(new OnLoadMoreListener2() {
            @Override
            public void onLoadMore() {
                // Load-more is posted to the list's message queue rather than run inside the
                // callback, and it does nothing while no search has run.
                rvLoadMore.post(new Runnable() {
                    @Override
                    public void run() {
                        if (orderCategory == null) {
                            return;
                        }
                        if (orderCategory.equals("1")) {
                            loadZOrderList(false);
                        } else {
                            loadOrderList(false);
                        }
                    }
                });
            }
        });
        return rootView;
    }
}
