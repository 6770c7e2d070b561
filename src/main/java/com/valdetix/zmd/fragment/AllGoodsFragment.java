/*
 * Shows one shop's goods as a two-column grid loaded by a single request. onCreateView inflates
 * and binds the layout, reads shopId from the arguments, hands the view to the pager, then calls
 * initData, which creates the shared Intent and calls selectPageBy. That method posts page 1 with
 * 20 items. On success the callback builds the adapter and a grid that never scrolls vertically,
 * and adds a click handler. The handler reuses the Intent to open either the shop's full goods
 * list or one item's detail page. Errors are only logged.
 */
package com.valdetix.zmd.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.GoodsDetailActivity;
import com.valdetix.zmd.activity.ShopGoodsctivity;
import com.valdetix.zmd.adapter.ShopGoodsGridAdapter;
import com.valdetix.zmd.base.BaseFragment;
import com.valdetix.zmd.listener.ItemClickCallback;
import com.valdetix.zmd.model.shopModel.GoodsModel;
import com.valdetix.zmd.refresh.RecyclerViewWithFooter;
import com.valdetix.zmd.util.Config;
import com.valdetix.zmd.util.LogUtil;
import com.valdetix.zmd.util.divider.DividerGridItemDecoration;
import com.valdetix.zmd.widget.SrcollViewViewpager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * The pager arrives through the constructor; the shop id goes on through the fragment arguments,
 * so a fragment the system recreates with the no-argument constructor still has it. The
 * annotation only silences the lint check against the constructor with arguments.
 */
@SuppressLint("ValidFragment")
public class AllGoodsFragment extends BaseFragment {

    @BindView(R.id.rv_load_more)
    RecyclerViewWithFooter rvLoadMore;
    private Intent intent;
    /**
     * Sent as the page parameter; no shown code changes it, so only the first page is ever
     * requested.
     */
    private int page=1;
    /**
     * The request sends the literal 20, not this field, so changing this value alone does not
     * change the page size.
     */
    private int size=20;

    private SrcollViewViewpager vp;
    private String shopId;
    private ShopGoodsGridAdapter shopGridAdapter;
    private JSONArray testData;

    public AllGoodsFragment() {
    }

    @SuppressLint("ValidFragment")
    public AllGoodsFragment( SrcollViewViewpager vp1,String shopId1) {
        vp=vp1;
        Bundle args = new Bundle();
        args.putString("shopId", shopId1);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_all_goods_grid, null);
        ButterKnife.bind(this, rootView);
        // Requires arguments to be set: a fragment built with the no-argument constructor and no
        // setArguments call has none, and this line throws.
        shopId = getArguments().getString("shopId");
        // This must follow inflation and binding, because the pager is handed this exact view as
        // its page at index 1. A fragment the system recreated has no pager.
        if (vp != null) {
            vp.setObjectForPosition(rootView, 1);
        }
        initData();
        initView();
        return rootView;
    }

    @Override
    public void initView() {
        setOnClickListener();
    }

    @Override
    public View createContentView() {
        return rootView;
    }

    @Override
    public void initData() {
        // One Intent is reused for every click, so extras from an earlier click remain. For
        // example, after position 19 is clicked, shopId is still present on a later detail launch.
        intent = new Intent();
        selectPageBy();
    }

    public void setOnClickListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }


    /**
     * 获取店铺商品列表
     */
    private void selectPageBy() {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("page", page);
        parameters.put("size", 20);
        parameters.put("shopId",shopId);
        parameters.put("dictProductTypeId",1);
        parameters.put("sort",10);
        requestTag = Config.PRODUCT;
        showLoadingDialog();
        apiClient.post("selectPageBy", parameters, new ResultCallback<ShopResponse<GoodsModel>>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtil.E("AllGoodsError=" + e.getMessage());
            }

            @Override
            public void onSuccee(ShopResponse<GoodsModel> goodsModelShopResponse) {

                rvLoadMore.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                // The item list sits two levels deep: the response's data object wraps another
                // data field holding the beans.
                final List<GoodsModel.DataBean> dataBeans=goodsModelShopResponse.getData().getData();
                LogUtil.E("AllGoods="+dataBeans);
                shopGridAdapter = new ShopGoodsGridAdapter(getActivity(), dataBeans);
                // Two spans per row; canScrollVertically returning false stops the RecyclerView
                // from scrolling by itself.
                LinearLayoutManager linearLayoutManager = new GridLayoutManager(getActivity(), 2) {
                    @Override
                    public boolean canScrollVertically() {
                        //这里禁止RecyclerView滑动
                        return false;
                    }
                };
                // Adds one more divider each time it runs; here it runs once per successful
                // request.
                rvLoadMore.addItemDecoration(new DividerGridItemDecoration(getActivity()));
                rvLoadMore.setLayoutManager(linearLayoutManager);
                rvLoadMore.setAdapter(shopGridAdapter);
                shopGridAdapter.setItemClickListener(new ItemClickCallback() {
                    @Override
                    public void onItemClick(View view, int postion) {
                        // Position 19 is the twentieth cell, the last of a 20-item page. It opens
                        // the shop's goods list for product type 1 instead of a detail page.
                        if(postion==19) {
                            intent.setClass(getActivity(), ShopGoodsctivity.class);
                            intent.putExtra("shopId",shopId);
                            intent.putExtra("isPrivate","0");
                            intent.putExtra("dictProductTypeId","1");
                            LogUtil.E("kkkk");
                            startActivity(intent);
                        }else {
                            intent.setClass(getActivity(), GoodsDetailActivity.class);
                            LogUtil.E("goodsId="+dataBeans.get(postion).getId());
                            // The id is turned into a string by appending an empty string, because
                            // the detail screen reads goodsId as text.
                            intent.putExtra("goodsId", dataBeans.get(postion).getId() + "");
                            startActivity(intent);
                        }
                    }
                });
            }


        });
    }
}
