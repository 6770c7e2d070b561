/*
 * Shows a shop's goods as a two-column grid that loads from the server one page at a time.
 * createContentView starts the first load, wires pull to refresh and load more, and every path
 * ends in loadGoods. loadGoods posts page, size, specificationsId and an optional shopId.
 * onSuccess fills goodsList, which the adapter shares, then decides whether to advance page and
 * what the footer shows. onCreateView calls initView before createContentView because the
 * callbacks use intent and goodsList.
 */
package com.valdetix.zmd.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.GoodsDetailActivity;
import com.valdetix.zmd.adapter.GoodsGridAdapter;
import com.valdetix.zmd.base.BaseFragment;
import com.valdetix.zmd.listener.ItemClickCallback;
import com.valdetix.zmd.model.shopModel.GoodsModel;
import com.valdetix.zmd.refresh.OnLoadMoreListener2;
import com.valdetix.zmd.refresh.RecyclerViewWithFooter;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.divider.DividerGridItemDecoration;
import com.valdetix.zmd.widget.ZMDGridLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @描述:店铺不带标题list
 */

public class ShopGridNoTitleFragment extends BaseFragment {
    @BindView(R.id.rv_load_more)
    RecyclerViewWithFooter rvLoadMore;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    /**
     * Stays null until a load succeeds with a non-null item list; onSuccess uses that null to
     * decide whether to build the grid.
     */
    private GoodsGridAdapter goodsAdapter;
    /**
     * One Intent is reused for every item tap, and each tap overwrites its target class and
     * goodsId extra.
     */
    private Intent intent;
    /**
     * When not empty it must hold a decimal integer, because loadGoods passes it to
     * Integer.parseInt.
     */
    private String shopId;

    /**
     * 1-based page index. It moves forward only after a full page arrives, so a short page is
     * never skipped; a pull to refresh sets it back to 1.
     */
    private int page = 1;
    /**
     * A reply with exactly this many items means more may follow; fewer means the end was reached.
     */
    private int pageSize = 10;
    private List<GoodsModel.DataBean> goodsList;
    /**
     * Sent as specificationsId with every request.
     */
    private int specificationsId;

    /**
     * Runs only when the first load succeeds. The adapter wraps goodsList itself, so later pages
     * and refreshed first pages only change that list and notify the adapter.
     */
    private void setupRecyclerView() {
        // Two columns that scroll vertically.
        rvLoadMore.setLayoutManager(new ZMDGridLayoutManager(2, GridLayoutManager.VERTICAL));
        rvLoadMore.addItemDecoration(new DividerGridItemDecoration(getActivity()));
        goodsAdapter = new GoodsGridAdapter(getActivity(), goodsList);
        rvLoadMore.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemClickListener(new ItemClickCallback() {
            @Override
            public void onItemClick(View view, int postion) {
                intent.setClass(getActivity(), GoodsDetailActivity.class);
                // postion indexes goodsList, the same list the adapter draws, so the tapped cell
                // and the id match; the id is sent as text.
                intent.putExtra("goodsId", goodsList.get(postion).getId() + "");
                startActivity(intent);
            }
        });
    }

    private void loadGoods() {
        Map<String, Object> map = new HashMap<>();
        // page is read when the request is built, so a refresh that first sets it to 1 asks for
        // the first page.
        map.put("page", page);
        map.put("size", pageSize);
        map.put("specificationsId", specificationsId);
        if (!CommonUtils.isEmptyOrNull(shopId)) {
            // For example "12" is sent as the integer 12; a non-numeric value throws
            // NumberFormatException before any request is made.
            map.put("shopId", Integer.parseInt(shopId));
        }
        requestTag = ServerUrls.shopProductRemoteUrl;
        showLoadingDialog();
        apiClient.post("selectPageBy.do", map, new ResultCallback<ShopResponse<GoodsModel>>() {
            @Override
            public void onError(Throwable e) {
                // Stops the pull spinner so it does not keep turning after a failed request.
                swipe.setRefreshing(false);
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onComplete() {
                swipe.setRefreshing(false);
            }

            @Override
            public void onSuccess(final ShopResponse<GoodsModel> response) {
                // When the list is null nothing changes: goodsList, page and the footer stay as
                // they were.
                if (response.getData().getData() != null) {
                    int dataSize = response.getData().getData().size();
                    // On page 1 the old items are removed first, so a refresh replaces the grid
                    // instead of appending to it.
                    if (page == 1) {
                        goodsList.clear();
                    }
                    for (int i = 0; i < response.getData().getData().size(); i++) {
                        goodsList.add(response.getData().getData().get(i));
                    }
                    // The first load builds the adapter. Later loads only notify the adapter that
                    // the shared list changed.
                    if (goodsAdapter == null) {
                        setupRecyclerView();
                    } else {
                        goodsAdapter.notifyDataSetChanged();
                    }
                    // Example with pageSize 10: page 2 returns 10 items, so page becomes 3 and the
                    // footer keeps loading; if it returns 7, page stays 2 and the footer shows the
                    // end text. An empty list also counts as the end.
                    if (dataSize == pageSize) {
                        page++;
                    }
                    if (dataSize < pageSize) {
                        rvLoadMore.setEnd("没有更多数据了");
                    } else {
                        rvLoadMore.setLoading();
                    }
                }
            }
        });
    }

    @Override
    public void initView() {
        intent = new Intent();
        goodsList = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_shop_no_title_grid, null);
        ButterKnife.bind(this, rootView);
        initView();
        createContentView();
        return rootView;
    }

    @Override
    public void initData() {

    }

    @Override
    public View createContentView() {
        initData();
        // Posting runs the spinner and the first load after onCreateView has returned the view.
        swipe.post(new Runnable() {
            @Override
            public void run() {
                swipe.setRefreshing(true);
                loadGoods();
            }
        });
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page makes loadGoods ask for the first page and makes onSuccess clear
                // the old items.
                page = 1;
                loadGoods();
            }
        });

        rvLoadMore.setOnLoadMoreListener(new OnLoadMoreListener2() {
            @Override
            public void onLoadMore() {
                // Load more waits 2000 ms, then requests whatever page holds at that moment.
                rvLoadMore.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadGoods();
                    }
                }, 2000);
            }
        });
        return rootView;
    }

    @Override
    public void onClick(View v) {
    }
}
