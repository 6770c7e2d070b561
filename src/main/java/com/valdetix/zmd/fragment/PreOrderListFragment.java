/*
 * Shows a paged list of orders fetched from the server, filtered by an optional status string that
 * is set through setProType before the view is built. onCreateView binds the views and calls
 * createContentView, which posts the first load, wires pull-to-refresh and load-more, and
 * registers a receiver for two broadcast actions. Refresh and both broadcasts reset page to 1
 * before calling loadOrders, while load-more keeps the current page. loadOrders sends page, size,
 * the stored userId and the status. Its success callback either shows the empty layout, rebuilds
 * the adapter for page 1, or appends to orders for later pages.
 */
package com.valdetix.zmd.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.adapter.PreOrderListAdapter;
import com.valdetix.zmd.base.BaseFragment;
import com.valdetix.zmd.model.orderModel.MyProOrderListModel;
import com.valdetix.zmd.refresh.RecyclerViewWithFooter;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Deprecated
public class PreOrderListFragment extends BaseFragment {

    @BindView(R.id.rv_load_more)
    RecyclerViewWithFooter rvLoadMore;
    @BindView(R.id.no_order_ll)
    LinearLayout noOrderLl;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    /**
     * 1-based page number sent with the next request. It advances only after a full page arrives,
     * so a load-more after a short page would ask for the same page again.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Backing list shared with the adapter. Page 1 replaces it with a new list, and later pages
     * append to it, so notifyDataSetChanged is enough for them.
     */
    private List<MyProOrderListModel.DataBean> orders;//订单list
    private PreOrderListAdapter adapter;
    private MyBroadCaseReceiver receiver;
    /**
     * Optional status filter. It is sent as "status" only when it is not empty or null, and it is
     * passed to every adapter created here.
     */
    private String proType;//订单状态

    /**
     * Builds the params from the current page, pageSize, the userId read from SpUtils (empty
     * string by default) and proType, then posts to findPageByCondition.action. Callers set page
     * before calling.
     */
    private void loadOrders() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("size", pageSize);
        params.put("userId", SpUtils.get(getActivity(), "userId", ""));
        if (!CommonUtils.isEmptyOrNull(proType)) {
            params.put("status", proType);
        }

        requestTag = ServerUrls.subscriptionNeedRemoteUrl;

        showLoadingDialog();
        apiClient.post("findPageByCondition.action", params,
                new ResultCallback<ShopResponse<MyProOrderListModel>>() {

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onComplete() {
                        // onComplete, onError and onSuccess all stop the refresh spinner, so the
                        // spinner is cleared whichever callback the client delivers.
                        swipe.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        swipe.setRefreshing(false);
                    }

                    @Override
                    public void onSuccess(ShopResponse<MyProOrderListModel> model) {
                        swipe.setRefreshing(false);

                        swipe.setVisibility(View.VISIBLE);
                        rvLoadMore.setVisibility(View.VISIBLE);
                        // On page 1, a null list and an empty list both install an empty adapter,
                        // hide the list and show the no-order layout. Both then return before the
                        // paging logic below.
                        if (page == 1) {
                            if (model.getData().getData() == null) {//特殊判断 没有数据时
                                orders = new ArrayList<>();
                                adapter = new PreOrderListAdapter(getActivity(), orders, proType, false);
                                rvLoadMore.setAdapter(adapter);
                                rvLoadMore.setVisibility(View.GONE);
                                noOrderLl.setVisibility(View.VISIBLE);
                                return;
                            } else if (model.getData().getData().size() == 0) {
                                orders = new ArrayList<>();
                                adapter = new PreOrderListAdapter(getActivity(), orders, proType, false);
                                rvLoadMore.setAdapter(adapter);
                                rvLoadMore.setVisibility(View.GONE);
                                noOrderLl.setVisibility(View.VISIBLE);
                                return;
                            }
                        }
                        // Reached only with data on page 1, or on a later page. A null list on a
                        // later page just ends the footer with an empty message.
                        noOrderLl.setVisibility(View.GONE);
                        rvLoadMore.setVisibility(View.VISIBLE);
                        swipe.setVisibility(View.VISIBLE);
                        if (model.getData().getData() == null) {
                            rvLoadMore.setEnd("");
                            return;
                        }
                        int dataSize = model.getData().getData().size();
                        MyProOrderListModel data = model.getData();
                        // Page 1 copies the items into a fresh list and a new adapter. Later pages
                        // append to orders and notify the existing adapter.
                        if (dataSize != 0) {
                            if (page == 1) {
                                orders = new ArrayList<MyProOrderListModel.DataBean>();
                                for (int i = 0; i < dataSize; i++) {
                                    orders.add(data.getData().get(i));
                                }
                                adapter = new PreOrderListAdapter(getActivity(), orders, proType, false);
                                rvLoadMore.setAdapter(adapter);
                            } else {
                                for (int i = 0; i < dataSize; i++) {
                                    orders.add(data.getData().get(i));
                                }
                                adapter.notifyDataSetChanged();
                            }
                        }
                        // The literal 10 equals pageSize. For example, 10 items on page 2 moves
                        // page to 3, while 7 items leaves page at 2.
                        if (dataSize == 10) page++;// 默认每页10条数据

                        // Sets the footer state: 1 to 9 items marks the last page with a message,
                        // 0 items ends it with an empty message, and exactly a full page keeps it
                        // loading for the next load-more.
                        if (dataSize < pageSize && dataSize != 0) {//最后一页
                            rvLoadMore.setEnd("到底啦～");
                        } else if (dataSize == 0) {//没有数据
                            rvLoadMore.setEnd("");

                        } else {//中间页
                            rvLoadMore.setLoading();
                        }
                    }
                });
    }


    /**
     * Returns this so the call can be chained when the fragment is created. It must run before the
     * view is created, because the first load is posted right after.
     */
    public PreOrderListFragment setProType(String proType) {
        this.proType = proType;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_pre_order_list, null);
        ButterKnife.bind(this, rootView);

        initView();
        createContentView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // receiver is null only if createContentView never ran. Unregistering here pairs with the
        // registration made there.
        if (receiver != null) {
            getContext().unregisterReceiver(receiver);
        }
        super.onDestroyView();
    }

    @Override
    public View createContentView() {

        // Posted to the swipe view's queue so the spinner and the first load start after the
        // current layout pass. page is reset to 1 first.
        swipe.post(new Runnable() {
            @Override
            public void run() {
                swipe.setRefreshing(true);
                page = 1;
                loadOrders();
            }
        });

        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadOrders();
            }
        });
        // Load-more keeps the current page, which onSuccess advanced after the last full page.
        rvLoadMore.setOnLoadMoreListener(new RecyclerViewWithFooter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadOrders();
            }
        });

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.broadcast.refreshProOrderList");
        filter.addAction("com.broadcast.lookOver");
        receiver = new MyBroadCaseReceiver();
        // Registered with the Context each time the view is created, and unregistered again in
        // onDestroyView.
        getContext().registerReceiver(receiver, filter);

        return rootView;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }


    /**
     * Either action resets to page 1 and reloads, which replaces the whole list. Any other action
     * is ignored.
     */
    public class MyBroadCaseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.broadcast.refreshProOrderList") || action.equals("com.broadcast.lookOver")) {
                page = 1;
                loadOrders();
            }
        }
    }
}
