/*
 * Shows a paged list of recommended shops with pull-to-refresh and load-more. `onCreate` binds the
 * views, then `initListener` creates the shared `intent` and `shops` list, and `initView` starts
 * the first request on the refresh layout. `loadShops` posts the current `pageNumber` and
 * `pageSize`, appends results to `shops`, and either builds the adapter (first page) or notifies
 * it. Tapping an item opens `ShopDetailActivity` with that shop's id.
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
import com.valdetix.zmd.adapter.ShopListAdapter;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.listener.ItemClickCallback;
import com.valdetix.zmd.model.shopModel.ShopModel;
import com.valdetix.zmd.refresh.OnLoadMoreListener;
import com.valdetix.zmd.refresh.RecyclerViewWithFooter;
import com.valdetix.zmd.util.ServerUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Deprecated
public class RecommendShopsActivity extends BaseActivity {
    @BindView(R.id.rv_load_more)
    RecyclerViewWithFooter rvLoadMore;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    //跳转意图
    private Intent intent;
    /**
     * The next page to request. It is reset to 1 by pull-to-refresh and advances only after a full
     * page arrives.
     */
    private int pageNumber = 1;//默认页号  从1开始 初始化使用 不要随意改变
    private int pageSize = 10;//默认每页数量  不要改
    /**
     * Accumulates shops across pages. Refresh swaps in a new list, and the page-1 response then
     * rebuilds the adapter around it.
     */
    private List<ShopModel.DataBean> shops;
    private ShopListAdapter shopAdapter;

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_shops);
        // Views must be bound before `initView`, which touches `swipe` and `rvLoadMore`.
        // `initListener` must run before `initView` so `shops` and `intent` exist when the first
        // response or click arrives.
        ButterKnife.bind(this);
        initListener();
        initView();
    }


    /**
     * 请求商店列表
     */
    private void loadShops() {
        // The request body carries the page number (counted from 1) and the page size.
        Map<String, Object> m = new HashMap<>();
        m.put("page", pageNumber);//从1开始
        m.put("size", pageSize);
        requestTag = ServerUrls.shopRemoteUrl;
        showLoadingDialog();
        apiClient.post("selectRecommShopPageBy.action", m, new ResultCallback<ShopResponse<ShopModel>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete() {
                swipe.setRefreshing(false);
            }

            @Override
            public void onSuccess(final ShopResponse<ShopModel> response) {
                // If the inner list is null, nothing is appended and the footer state is left
                // unchanged.
                if (response.getData().getData() != null) {
                    int msgSize = response.getData().getData().size();
                    for (int i = 0; i < response.getData().getData().size(); i++) {
                        shops.add(response.getData().getData().get(i));
                    }
                    //完成加载
                    if (pageNumber == 1) {
                        // The adapter is only created on page 1, so after a refresh it is rebound
                        // to the freshly created `shops` list.
                        initAdapter();
                    } else {
                        shopAdapter.notifyDataSetChanged();
                    }
                    //判断下一页的条件
                    if (msgSize == pageSize) {
                        // Only a full page advances the counter. With `pageSize` 10, a reply of 10
                        // items makes the next request page 2, while 7 items leave `pageNumber`
                        // unchanged and mark the footer as ended.
                        pageNumber++;
                    }
                    if (msgSize < pageSize) {
                        rvLoadMore.setEnd("没有更多数据了");
                    } else {
                        // A full page re-arms the footer so scrolling to the end triggers
                        // `onLoadMore` again.
                        rvLoadMore.setLoading();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                swipe.setRefreshing(false);
            }
        });
    }

    private void initAdapter() {
        // Captures the list the adapter was built with, so click positions index the same list the
        // adapter displays even after `shops` is reassigned.
        final List<ShopModel.DataBean> boundShops = shops;
        shopAdapter = new ShopListAdapter(this, boundShops);
        rvLoadMore.setAdapter(shopAdapter);
        shopAdapter.setItemClickListener(new ItemClickCallback() {
            @Override
            public void onItemClick(View view, int postion) {
                // The one `Intent` from `initListener` is reused for every click; its class and
                // `shopId` extra are overwritten each time.
                intent.setClass(RecommendShopsActivity.this, ShopDetailActivity.class);
                intent.putExtra("shopId", "" + boundShops.get(postion).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void initView() {
        initBackButton();
        showMessage("推荐店铺");
        initData();
        //刷新监听
        swipe.post(new Runnable() {
            @Override
            public void run() {
                // Posting to the view queue shows the spinner once the layout is attached, then
                // makes the initial page-1 request.
                swipe.setRefreshing(true);
                loadShops();
            }
        });
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNumber = 1;
                // Dropping the old list means earlier pages are not kept; the page-1 response
                // rebuilds the adapter around this list.
                shops = new ArrayList<>();
                loadShops();
            }
        });

        rvLoadMore.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Waits 2000 ms before requesting the next page.
                rvLoadMore.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadShops();
                    }
                }, 2000);
            }
        });
    }

    @Override
    public void initListener() {
        intent = new Intent();
        shops = new ArrayList<>();
    }

    @Override
    public void initData() {
    }
}
