/*
 * Loads a shop's goods page by page into a two-column grid and opens a detail screen for a tapped
 * item. Filter values come from setParams before the view exists and from refreshGoods later, and
 * loadGoods turns them into request params. onCreateView runs initView, which posts the first load
 * and wires pull-to-refresh and load-more. It then runs createContentView, which builds the item
 * decoration before the posted load can run. Page 1 results clear the shared goods list and
 * rebuild the grid, later pages append to it, and a reply for a page that is no longer current is
 * dropped.
 */
package com.valdetix.zmd.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.GoodsDetailActivity;
import com.valdetix.zmd.adapter.ShopGoodsGridAdapter;
import com.valdetix.zmd.base.BaseFragment;
import com.valdetix.zmd.dialog.DialogHelper;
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

import org.apache.commons.collections4.CollectionUtils;

/**
 * 说明:商品分类fragment
 */
public class ShopGoodsCategoryGridFragment extends BaseFragment {

    @BindView(R.id.rv_load_more)
    RecyclerViewWithFooter rvLoadMore;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.nothing_ll)
    LinearLayout nothingLl;

    /**
     * Request filters set through setParams. shopClassifyId, sort and name are sent only when not
     * empty or null, while shopId and dictProductTypeId are always sent as they are.
     */
    private String shopClassifyId;
    private String shopId;
    private String sort;//排序
    private String name;//商品名称
    private String dictProductTypeId;

    /**
     * Created once, then cleared on later page-1 loads. The adapter holds this same list instance.
     */
    private List<GoodsModel.DataBean> goods;

    /**
     * 1-based page sent with each request. It advances only after exactly pageSize (20) items
     * arrive.
     */
    private int page = 1;
    private int pageSize = 20;

    /**
     * A single Intent reused for every item click. Its class and goodsId extra are overwritten on
     * each click.
     */
    private Intent intent;

    private DividerGridItemDecoration decoration;
    private ShopGoodsGridAdapter adapter;

    /**
     * Sends the current page and the filters to selectPageBy. Callers set page first: the refresh
     * paths reset it to 1, and load-more keeps it.
     */
    private void loadGoods() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("size", pageSize);
        if (!CommonUtils.isEmptyOrNull(sort)) {
            params.put("sort", sort);
        }
        params.put("shopId", shopId);
        if (!CommonUtils.isEmptyOrNull(name)) {
            params.put("name", name);
        }
        if (!CommonUtils.isEmptyOrNull(shopClassifyId)) {
            params.put("shopClassifyId", shopClassifyId);
        }
        params.put("dictProductTypeId", dictProductTypeId);

        requestTag = ServerUrls.shopProductRemoteUrl;//请求标记

        showLoadingDialog();
        // Captures the page this request is for. For example, if page 3 is in flight and a
        // pull-to-refresh sets page to 1, the page-3 reply fails the check below and is ignored.
        final int requestPage = page;
        apiClient.post("selectPageBy", params, new ResultCallback<ShopResponse<GoodsModel>>() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onComplete() {
                        // onComplete and onError stop the spinner unconditionally. onSuccess does
                        // so only after passing the page check.
                        swipe.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        swipe.setRefreshing(false);
                    }

                    @Override
                    public void onSuccess(final ShopResponse<GoodsModel> model) {
                        if (requestPage != page) {
                            return;
                        }
                        //加载对话框消失
                        DialogHelper.dismissLoading();

                        swipe.setRefreshing(false);

                        // Page 1 empties the list before adding, so a refresh does not append to
                        // the old items.
                        if (page == 1) {
                            if (goods == null) {
                                goods = new ArrayList<>();
                            } else {
                                goods.clear();
                            }
                        }
                        List<GoodsModel.DataBean> dataBeans = model.getData().getData();
                        // CollectionUtils.isNotEmpty treats both a null list and an empty list as
                        // no data.
                        if (CollectionUtils.isNotEmpty(dataBeans)) {
                            nothingLl.setVisibility(View.GONE);
                            rvLoadMore.setVisibility(View.VISIBLE);

                            int dataSize = dataBeans.size();
                            for (int i = 0; i < dataSize; i++) {
                                goods.add(dataBeans.get(i));
                            }
                            // Page 1 rebuilds the layout manager, the decoration and the adapter.
                            // Later pages only notify the adapter.
                            if (page == 1) {//第一页第一次加载
                                setupRecyclerView();
                            } else {
                                adapter.notifyDataSetChanged();
                            }

                            // With pageSize 20: 12 items ends the list with a message, exactly 20
                            // advances page and waits for load-more, and more than 20 keeps
                            // loading without advancing page.
                            if (dataSize < pageSize) {//最后一页
                                rvLoadMore.setEnd("到底啦～");
                            } else if(dataSize == pageSize){//中间页
                                page++;
                                rvLoadMore.setLoading();
                            }else {
                                rvLoadMore.setLoading();
                            }
                        } else {
                            // An empty reply always ends the footer. Only on page 1 is the nothing
                            // layout shown and the list hidden.
                            rvLoadMore.setEnd("到底啦～");
                            if (page == 1) {//第一页第一次加载
                                nothingLl.setVisibility(View.VISIBLE);
                                rvLoadMore.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    /**
     * Removing decoration before adding it keeps a single copy when page 1 is reloaded. decoration
     * must already be set by createContentView.
     */
    private void setupRecyclerView() {
        rvLoadMore.setLayoutManager(new ZMDGridLayoutManager(2, GridLayoutManager.VERTICAL));
        rvLoadMore.removeItemDecoration(decoration);
        rvLoadMore.addItemDecoration(decoration);
        adapter = new ShopGoodsGridAdapter(getActivity(), goods);
        rvLoadMore.setAdapter(adapter);
        adapter.setItemClickListener(new ItemClickCallback() {
            @Override
            public void onItemClick(View v, int position) {
                // position indexes goods directly, which is the same list the adapter was given.
                intent.setClass(getActivity(), GoodsDetailActivity.class);
                intent.putExtra("goodsId", goods.get(position).getId() + "");
                startActivity(intent);
            }
        });
    }

    /**
     * Replaces sort and name, resets to page 1, and posts the reload with the spinner. The other
     * filters stay as setParams left them.
     */
    public void refreshGoods(String sort,String name) {
        this.sort = sort;
        this.name = name;

        page = 1;
        swipe.post(new Runnable() {
            @Override
            public void run() {
                swipe.setRefreshing(true);
                loadGoods();
            }
        });
    }

    /**
     * Returns the fragment for chaining. Call it before the view is created, since initView posts
     * the first load with these values.
     */
    public Fragment setParams(String shopClassifyId,String shopId, String sort, String name, String dictProductTypeId) {
        this.shopClassifyId = shopClassifyId;
        this.shopId = shopId;
        this.sort = sort;
        this.name = name;
        this.dictProductTypeId = dictProductTypeId;
        return this;
    }

    @Override
    public void initView() {
        // The Intent is created here, before any load can set up the click listener that uses it.
        intent = new Intent();
        // The posted first load runs after onCreateView returns, so createContentView has already
        // set decoration by then.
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
                loadGoods();
            }
        });

        rvLoadMore.setOnLoadMoreListener(new OnLoadMoreListener2() {
            @Override
            public void onLoadMore() {
                // Posting defers the load to a later pass of the main queue instead of running it
                // inside the load-more callback.
                rvLoadMore.post(new Runnable() {
                    @Override
                    public void run() {
                        loadGoods();
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void initData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_shop_goods_category_grid, null);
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
    public View createContentView() {
        initData();

        initData();

        // The decoration is built here, after initView but before its posted load reaches
        // setupRecyclerView.
        decoration = new DividerGridItemDecoration(context, 24, 15, R.color.transparent);
        return rootView;
    }
}
