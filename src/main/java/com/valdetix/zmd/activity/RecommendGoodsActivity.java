/*
 * Shows recommended goods in a paged list with pull-to-refresh and delayed load-more, and opens
 * `GoodsDetailActivity` for a tapped item. `initListener` creates the shared intent, list and
 * divider, and `initView` then registers the listeners and posts the first load, so that order
 * must hold. `loadGoods` appends each page into `goodsList`. On page 1 it binds a new adapter
 * through `setupAdapter`; on later pages it notifies the existing one.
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
import com.valdetix.zmd.adapter.GoodsListAdapter;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.listener.ItemClickCallback;
import com.valdetix.zmd.model.shopModel.GoodsModel;
import com.valdetix.zmd.refresh.OnLoadMoreListener2;
import com.valdetix.zmd.refresh.RecyclerViewWithFooter;
import com.valdetix.zmd.util.ServerUrls;
import androidx.recyclerview.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendGoodsActivity extends BaseActivity {
    @BindView(R.id.rv_load_more)
    RecyclerViewWithFooter rvLoadMore;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    private GoodsListAdapter adapter;
    private List<GoodsModel.DataBean> goodsList;
    private int page = 1;
    /**
     * Used both as the request size and as the full-page test in `onSuccess`.
     */
    private int pageSize = 10;
    /**
     * One intent is reused for every click; each click overwrites its `goodsId` extra.
     */
    private Intent intent;
    /**
     * A single instance, so `setupAdapter` can remove it before adding it again and the dividers
     * don't stack across refreshes.
     */
    private DividerItemDecoration itemDecoration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_goods);
        ButterKnife.bind(this);
        // `initListener` must run first, because `initView` starts a load that uses `goodsList`
        // and `itemDecoration`.
        initListener();
        initView();
    }

    @Override
    public void initView() {
        initBackButton();
        showTitle("推荐商品");
        initData();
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
                page = 1;
                // Swaps in a new empty list before reloading page 1. The old adapter keeps its own
                // list until `setupAdapter` binds the new one.
                goodsList = new ArrayList<>();
                loadGoods();
            }
        });
        rvLoadMore.setOnLoadMoreListener(new OnLoadMoreListener2() {
            @Override
            public void onLoadMore() {
                // Waits 2000 ms before loading, and leaves `page` as it is.
                rvLoadMore.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadGoods();
                    }
                }, 2000L);
            }
        });
    }

    @Override
    public void initListener() {
        intent = new Intent();
        goodsList = new ArrayList<>();
        itemDecoration = new DividerItemDecoration(RecommendGoodsActivity.this, DividerItemDecoration.VERTICAL);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {

    }

    private void loadGoods() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("size", pageSize);

        requestTag = ServerUrls.productUrl;
        showLoadingDialog();
        apiClient.post("selectRecommProductPageBy.action", map, new ResultCallback<ShopResponse<GoodsModel>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(final ShopResponse<GoodsModel> response) {
                // Null data changes nothing, including the footer.
                if (response.getData().getData() != null) {
                    int size = response.getData().getData().size();
                    for (int i = 0; i < response.getData().getData().size(); i++) {
                        goodsList.add(response.getData().getData().get(i));
                    }
                    if (page == 1) {
                        setupAdapter();
                    } else {
                        adapter.notifyDataSetChanged();
                    }

                    // Example with 25 goods: pages return 10, 10 and 5 items, so `page` goes
                    // 1→2→3, and the short third page sets the end footer.
                    if (size == pageSize) {
                        page++;
                    }

                    // Any page shorter than `pageSize`, including an empty one, ends the list; a
                    // full page re-arms load-more.
                    if (size < pageSize) {
                        rvLoadMore.setEnd("没有更多数据了");
                    } else {
                        rvLoadMore.setLoading();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                swipe.setRefreshing(false);
            }

            @Override
            public void onComplete() {
                swipe.setRefreshing(false);
            }
        });
    }

    private void setupAdapter() {
        // Removing first keeps exactly one divider, because `setupAdapter` runs on every page-1
        // load.
        rvLoadMore.removeItemDecoration(itemDecoration);
        rvLoadMore.addItemDecoration(itemDecoration);
        // Captured so that clicks read from the list this adapter shows, even after a refresh
        // assigns a new list to `goodsList`.
        final List<GoodsModel.DataBean> boundList = goodsList;
        adapter = new GoodsListAdapter(RecommendGoodsActivity.this, boundList);
        rvLoadMore.setAdapter(adapter);
        adapter.setOnItemClickListener(new ItemClickCallback() {
            @Override
            public void onItemClick(View v, int position) {
                intent.setClass(RecommendGoodsActivity.this, GoodsDetailActivity.class);
                // The position is read from the list bound to this adapter, and the id is sent as
                // a string.
                intent.putExtra("goodsId", "" + boundList.get(position).getId());
                startActivity(intent);
            }
        });
    }
}
