/*
 * Shows a paged list of supply notices for the saved user, fetched with "type" 2 from
 * "findPageByCondition.action". The first load is posted to the refresh layout with the spinner
 * on. Pull-to-refresh resets page to 1, and load-more requests the current page. On success, page
 * 1 replaces the list and builds a new adapter, while later pages append and notify; page advances
 * only after a full page. Tapping an item opens ShopAndGoodsListActivity with that item's
 * subscription label id.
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
import com.valdetix.zmd.adapter.SupplyCommodAdapter;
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

public class SupplyCommodityActivity extends BaseActivity {


    @BindView(R.id.rv_load_more)
    RecyclerViewWithFooter rvLoadMore;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    private List<SupplyCommodModel.DataBean> commodityList;
    private Intent intent;
    private SupplyCommodAdapter adapter;
    /**
     * Next page to request, starting at 1; it moves forward only when a response returns a full
     * page.
     */
    private int page = 1;
    private int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_supply_commodity);
        ButterKnife.bind(this);
        initListener();
        initView();
    }

    @Override
    public void initView() {
        initBackButton();
        showMessage("供货通知");
        initData();
        // Posted so that it runs on the UI thread after the current layout pass, with the spinner
        // shown for the first load.
        swipe.post(new Runnable() {
            @Override
            public void run() {
                swipe.setRefreshing(true);
                commodityList = new ArrayList<>();
                page = 1;
                loadCommodities();
            }
        });
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Only the page is reset here. The list is replaced in onSuccess once page 1 comes
                // back, so the old rows stay visible until then.
                page = 1;
                loadCommodities();
            }
        });
        rvLoadMore.setOnLoadMoreListener(new OnLoadMoreListener2() {
            @Override
            public void onLoadMore() {
                // Posted rather than called directly, so the request starts from the message queue
                // instead of inside the list's load-more callback.
                rvLoadMore.post(new Runnable() {
                    @Override
                    public void run() {
                        loadCommodities();
                    }
                });
            }
        });
    }

    @Override
    public void initData() {

    }

    private void loadCommodities() {
        Map<String, Object> obj = new HashMap<>();
        BaseActivity.requestTag = ServerUrls.pushMessageRemoteUrl;
        showLoadingDialog();
        // userId comes from SpUtils, with "" as the default when none is stored.
        obj.put("userId", SpUtils.get(this, "userId", "").toString());
        obj.put("type", "2");
        obj.put("page", page);
        obj.put("size", pageSize);
        apiClient.post("findPageByCondition.action", obj, new ResultCallback<ShopResponse<SupplyCommodModel>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ShopResponse<SupplyCommodModel> result) {
                swipe.setRefreshing(false);
                // With no data list, the current rows and footer are left as they are, and only
                // the visibility below is updated.
                if (result.getData().getData() != null) {
                    if (page == 1) {
                        commodityList = new ArrayList<>();
                    }
                    int size = result.getData().getData().size();
                    for (int i = 0; i < result.getData().getData().size(); i++) {
                        commodityList.add(result.getData().getData().get(i));
                    }
                    if (page == 1) {
                        setupAdapter();
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    // A full page means there may be more to load
                    if (size == pageSize) {
                        page++;
                    }
                    if (size < pageSize) {
                        rvLoadMore.setEnd("到底啦～");
                    } else {
                        rvLoadMore.setLoading();
                    }
                }
                // Hides the list when nothing has been loaded.
                if (commodityList.size() == 0) {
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
            public void onComplete() {
                // Both onError and onComplete stop the spinner, so it clears whichever of them
                // runs.
                swipe.setRefreshing(false);
            }
        });
    }

    private void setupAdapter() {
        // Built over commodityList; later pages add to that same list, so notifyDataSetChanged is
        // enough for them.
        adapter = new SupplyCommodAdapter(this, commodityList);
        rvLoadMore.setAdapter(adapter);
        adapter.setClickListener(new ItemClickCallback() {
            @Override
            public void onItemClick(View view, int postion) {
                // A new Intent for each tap, so no extras from an earlier tap are carried along.
                intent = new Intent();
                intent.putExtra("subscriptionNewsLabelId",
                        commodityList.get(postion).getSubscriptionNewsLabelId());
                intent.setClass(SupplyCommodityActivity.this, ShopAndGoodsListActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initListener() {
        // Created before initView runs in onCreate.
        intent = new Intent();
    }


    @Override
    public void onClick(View v) {

    }
}
