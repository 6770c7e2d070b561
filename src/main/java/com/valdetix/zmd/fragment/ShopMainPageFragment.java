/*
 * Shows one shop's main-page items in a vertical list and opens a matching screen when an item is
 * tapped. newInstance stores the shop id in the fragment arguments. onCreateView binds the views,
 * initView reads that id back and creates a shared Intent, and createContentView then posts a page
 * request. On success, the response list becomes the adapter's data. Each tap goes through
 * openItem, which picks the target activity from the item's type string and fills the Intent from
 * the same response.
 */
package com.valdetix.zmd.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.GoodsDetailActivity;
import com.valdetix.zmd.activity.NormalWebViewActivity;
import com.valdetix.zmd.activity.WebViewByStrActivity;
import com.valdetix.zmd.adapter.GoodsPicListAdapter;
import com.valdetix.zmd.base.BaseFragment;
import com.valdetix.zmd.model.shopModel.ShopMainPageModel;
import com.valdetix.zmd.util.ServerUrls;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("ValidFragment")
public class ShopMainPageFragment extends BaseFragment {

    @BindView(R.id.rv_load_more)
    RecyclerView rvLoadMore;
    /**
     * Rebuilt on every successful load from the response list; null until the first success.
     */
    private GoodsPicListAdapter goodsPicAdapter;
    //分页
    private int pageNum = 1;
    /**
     * These are sent as the page and size fields. Nothing in this class changes them, so each load
     * asks for page 1 with ten items.
     */
    private int pageSize = 10;
    /**
     * Created in initView and reused by openItem for every tap, so initView must run before any
     * item can be tapped.
     */
    private Intent intent;
    /**
     * Read from the "shopId" argument in initView and sent with every load request.
     */
    private String shopId;

    /**
     * Creates a new instance of this fragment for the given shop.
     *
     * @param shopId
     * @return A new instance of fragment ShopMainPageFragment.
     */
    public static ShopMainPageFragment newInstance(String shopId) {
        ShopMainPageFragment fragment = new ShopMainPageFragment();
        Bundle args = new Bundle();
        // This key must match the one initView reads back. Arguments survive fragment re-creation,
        // which is why the id goes here instead of a constructor field.
        args.putString("shopId",shopId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Posts one page request for this shop and, on success, installs a new adapter. onStart,
     * onComplete and onError do nothing here.
     */
    private void loadShopMainPage(){
        Map<String,Object> map = new HashMap<>();
        map.put("page",pageNum);
        map.put("size",pageSize);
        map.put("shopId",shopId);
        // Assigned before apiClient.post, so requestTag holds the shop-home URL constant for this
        // call.
        requestTag = ServerUrls.shopHomeRemoteUrl;
        showLoadingDialog();
        apiClient.post("selectPageBy", map, new ResultCallback<ShopResponse<ShopMainPageModel>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccess(final ShopResponse<ShopMainPageModel> response) {
                // Each success builds a fresh adapter over response.getData().getData(), so a
                // second load replaces the shown list instead of appending to it.
                goodsPicAdapter = new GoodsPicListAdapter(getActivity(),response.getData().getData());
                rvLoadMore.setLayoutManager(new LinearLayoutManager(getActivity()));
                rvLoadMore.setAdapter(goodsPicAdapter);
                // The lambda keeps this response, so openItem reads type, id and URLs from the
                // same list the adapter shows. postion is the tapped row index.
                goodsPicAdapter.setItemClickListener((view, postion) -> openItem(response,view,postion));
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Maps the tapped item's type to a kind and starts one of three activities. Type "1" opens
     * GoodsDetailActivity with the productId as goodsId. Type "2" opens NormalWebViewActivity with
     * the name and H5 URL. Type "3" opens WebViewByStrActivity with the name and the H5 detail
     * text.
     */
    private void openItem(final ShopResponse<ShopMainPageModel> response, View view, int postion) {
        // -1 means no screen. Type "4", and any type not listed, leaves kind at -1, so the second
        // switch matches no case.
        int kind = -1;
        String type = response.getData().getData().get(postion).getType();
        switch (type){
            case "1":
                kind = 0;
                break;
            case "2":
                kind = 1;
                break;
            case "3":
                kind = 2;
                break;
            case "4":
                break;
        }
        switch (kind){
            case 0:
                intent.setClass(getActivity(), GoodsDetailActivity.class);
                // Concatenation turns the numeric product id into text; for example, 57 is sent as
                // "57".
                intent.putExtra("goodsId",""+response.getData().getData().get(postion).getProductId());
                startActivity(intent);
                break;
            case 1:
                intent.setClass(getActivity(), NormalWebViewActivity.class);
                intent.putExtra("title",response.getData().getData().get(postion).getName());
                intent.putExtra("url",response.getData().getData().get(postion).getH5Url());
                startActivity(intent);
                break;
            case 2:
                intent.setClass(getActivity(), WebViewByStrActivity.class);
                intent.putExtra("title",response.getData().getData().get(postion).getName());
                intent.putExtra("contentStr",response.getData().getData().get(postion).getH5Detail());
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initView() {
        intent = new Intent();
        // Needs the bundle set by newInstance. If no arguments were set, getArguments() returns
        // null and this line throws.
        shopId = getArguments().getString("shopId");
    }

    @Override
    public void initData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_shop_main_page, container, false);
        // Binding must come before createContentView, because the load's success callback writes
        // to rvLoadMore.
        ButterKnife.bind(this, rootView);
        initData();
        // initView runs before createContentView so that shopId is set when the request map is
        // built and intent exists before any tap.
        initView();
        createContentView();

        return rootView;
    }

    @Override
    public View createContentView() {
        // Every call starts a new load; onCreateView calls it once.
        loadShopMainPage();
        return rootView;
    }
}
