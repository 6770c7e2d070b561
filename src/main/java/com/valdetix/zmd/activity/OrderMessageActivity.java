/*
 * Shows a paged list of order notifications for the stored user, and opens the matching order
 * detail screen when an item is tapped. A first load is posted on the swipe view at startup,
 * pull-to-refresh starts over from page one with a new list, and the footer's load-more callback
 * asks for the next page. Each request posts userId, type 1, page and size. Results are appended
 * to dataList; on page one the adapter is rebuilt, and on later pages it is only notified. page
 * advances only when a full page arrives, and a short page marks the footer as ended.
 */
package com.valdetix.zmd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.order.OrderDetailNewActivity;
import com.valdetix.zmd.adapter.OrderMessageAdapter;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.listener.ItemClickCallback;
import com.valdetix.zmd.model.xgPushModel.SupplyCommodModel;
import com.valdetix.zmd.refresh.OnLoadMoreListener2;
import com.valdetix.zmd.refresh.RecyclerViewWithFooter;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单推送消息列表
 */
public class OrderMessageActivity extends BaseActivity {


    @BindView(R.id.rv_load_more)
    RecyclerViewWithFooter rvLoadMore;
    /**
     * Null until the first posted load creates it; every refresh swaps in a new list, which is why
     * page one builds a new adapter over it instead of notifying the old one.
     */
    private List<SupplyCommodModel.DataBean> dataList;
    /**
     * The page number sent with the next request; it starts at 1 and moves up only after a full
     * page.
     */
    private int page = 1;
    /**
     * Sent as size and compared with the returned count: 10 items back means more may exist, and
     * fewer means the list has ended.
     */
    private int pageSize = 10;
    private Intent intent;
    private OrderMessageAdapter orderMessageAdapter;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_message);
        // Views must be bound before initView runs, because initView uses swipe and rvLoadMore
        // straight away.
        ButterKnife.bind(this);
        initListener();
        initView();
    }

    @Override
    public void initView() {
        initBackButton();
        showMessage("订单通知");
        // Posting runs the first load after onCreate returns rather than inside it, with the
        // spinner turned on first.
        swipe.post(new Runnable() {
            @Override
            public void run() {
                swipe.setRefreshing(true);
                dataList = new ArrayList<>();
                page = 1;
                requestOrderMessages();
            }
        });
        //刷新
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh starts over with a new empty list and page 1, so the response is handled
                // as a first page and gets a new adapter.
                dataList = new ArrayList<>();
                page = 1;
                requestOrderMessages();
            }
        });
        rvLoadMore.setOnLoadMoreListener(new OnLoadMoreListener2() {
            @Override
            public void onLoadMore() {
                // Posting runs the request on a later pass of the UI queue instead of inside the
                // load-more callback; it keeps the current page and dataList, so the results are
                // appended.
                rvLoadMore.post(new Runnable() {
                    @Override
                    public void run() {
                        requestOrderMessages();
                    }
                });
            }
        });
    }


    @Override
    public void initListener() {
        // Replaced with a fresh Intent on every item click.
        intent = new Intent();
    }

    //请求消息通知
    private void requestOrderMessages() {
        Map<String, Object> map = new HashMap<>();
        requestTag = ServerUrls.pushMessageRemoteUrl;
        showLoadingDialog();
        map.put("userId", SpUtils.get(this, "userId", "").toString());
        map.put("type", "1");
        map.put("page", page);
        map.put("size", pageSize);
        apiClient.post("findPageByCondition.action", map, new ResultCallback<ShopResponse<SupplyCommodModel>>() {
            @Override
            public void onComplete() {
                swipe.setRefreshing(false);
            }

            @Override
            public void onSuccess(ShopResponse<SupplyCommodModel> response) {
                swipe.setRefreshing(false);
                // A null list leaves page, footer and adapter unchanged; only the visibility check
                // below still runs.
                if (response.getData().getData() != null) {
                    int size = response.getData().getData().size();
                    for (int i = 0; i < response.getData().getData().size(); i++) {
                        dataList.add(response.getData().getData().get(i));
                    }
                    // For example, a first response of 10 items builds the adapter, moves page to
                    // 2 and keeps the footer loading; a later response of 4 items is appended and
                    // the adapter notified, page stays 2, and the footer shows the end text.
                    if (page == 1) {
                        setupAdapter();
                    } else {
                        orderMessageAdapter.notifyDataSetChanged();
                    }
                    if (size == pageSize) {
                        page++;
                    }
                    if (size < pageSize) {
                        rvLoadMore.setEnd("到底啦～");
                    } else {
                        rvLoadMore.setLoading();
                    }
                }
                // Hides the list whenever nothing has been loaded, including after a null first
                // response, which leaves the new list empty.
                if (dataList.size() == 0) {
                    rvLoadMore.setVisibility(View.GONE);
                } else {
                    rvLoadMore.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable e) {
                swipe.setRefreshing(false);
            }

            @Override
            public void onStart() {

            }
        });
    }

    @Override
    public void initData() {

    }

    private void setupAdapter() {
        // The click handler reads from the list captured here, which is the same list object the
        // adapter shows until the next refresh replaces both.
        final List<SupplyCommodModel.DataBean> shownList = dataList;
        orderMessageAdapter = new OrderMessageAdapter(this, shownList);
        rvLoadMore.setAdapter(orderMessageAdapter);
        orderMessageAdapter.setItemClickListener(new ItemClickCallback() {
            @Override
            public void onItemClick(View view, int postion) {
                //1：预售单  3：现货单  4：批货单
               SupplyCommodModel.DataBean bean=shownList.get(postion);
                // The category must be non-null, or the equals calls below throw. Any value other
                // than 1, 3 or 4 opens nothing.
                intent = new Intent();
                intent.putExtra("orderCategory", bean.getOrderCategory());
                intent.putExtra("source", bean.getOrderSource());
                if (bean.getOrderCategory().equals("1")) {//预售
                    // Presale orders pass their id under advanceOrderId, while spot and batch
                    // orders below pass it under orderId, so each target screen reads a different
                    // key.
                    intent.putExtra("advanceOrderId",bean.getOrderId());
                    intent.setClass(OrderMessageActivity.this, OrderDetailNewActivity.class);
                } else if (bean.getOrderCategory().equals("3")) {//现货
                    intent.putExtra("orderId", bean.getOrderId());
                    intent.setClass(OrderMessageActivity.this, OrderSheetDetailActivity.class);
                } else if (bean.getOrderCategory().equals("4")) {//批货
                    intent.putExtra("orderId", bean.getOrderId());
                    intent.setClass(OrderMessageActivity.this, OrderBatchDetailActivity.class);
                } else {
                    return;
                }
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View view) {

    }
}
