/*
 * Shows a shop list with no title, deprecated. createContentView gives the recycler a
 * ShopListAdapter over a new empty ArrayList. A tap on an item opens ShopDetailActivity with the
 * fragment's shared Intent, which carries no extras. initView must run before createContentView so
 * that Intent exists when a tap arrives. swipe is bound but not used here.
 */
package com.valdetix.zmd.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.ShopDetailActivity;
import com.valdetix.zmd.adapter.ShopListAdapter;
import com.valdetix.zmd.base.BaseFragment;
import com.valdetix.zmd.listener.ItemClickCallback;
import com.valdetix.zmd.model.shopModel.ShopModel;
import com.valdetix.zmd.refresh.RecyclerViewWithFooter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 店铺不带标题list
 */
@Deprecated
public class ShopListNoTitleFragment extends BaseFragment {
    @BindView(R.id.rv_load_more)
    RecyclerViewWithFooter rvLoadMore;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    /**
     * Created in createContentView and bound to a list nothing in this class fills.
     */
    private ShopListAdapter shopAdapter;

    private Intent intent;
    private JSONArray mockData;

    @Override
    public void initView() {
        intent = new Intent();
        mockData = new JSONArray();
        try {
            mockData.put(1, 1);
            mockData.put(2, 2);
            mockData.put(3, 3);
            mockData.put(4, 4);
            mockData.put(5, 5);
            mockData.put(6, 6);
            mockData.put(7, 7);
            mockData.put(8, 8);
            mockData.put(9, 9);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_shop_no_title_list, null);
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
        ArrayList<ShopModel.DataBean> list = new ArrayList<>();
        shopAdapter = new ShopListAdapter(getActivity(), list);
        shopAdapter.setItemClickListener(new ItemClickCallback() {
            @Override
            public void onItemClick(View view, int postion) {
                // The Intent is reused across taps and carries no extras, so the detail screen is
                // not told which item was tapped.
                intent.setClass(getActivity(), ShopDetailActivity.class);
                startActivity(intent);
            }

        });
        rvLoadMore.setAdapter(shopAdapter);
        return rootView;
    }

    @Override
    public void onClick(View v) {
    }
}
