/*
 * Shows two collection lists, products and suppliers, as swipeable pages under a tab strip.
 * onCreate binds the views. initListener then builds the two titles and two fragments, attaches
 * the pager adapter, and finally builds the indicator, which needs the titles. initView sets the
 * back button and the screen title. The title at index i labels the fragment at index i, so both
 * lists must keep the same order and length.
 */
package com.valdetix.zmd.activity.shop;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdetix.zmd.R;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.fragment.GoodsCollectionFragment;
import com.valdetix.zmd.fragment.ShopsCollectionFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 商品收藏界面
 * 商品列表 商家列表
 * 商品收藏和商家收藏
 */

public class GoodsCollectActivity extends BaseActivity {

    private List<String> titles;
    /**
     * Pages in tab order, with GoodsCollectionFragment first and ShopsCollectionFragment second;
     * the adapter serves these same instances.
     */
    private List<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void initMagicIndicator(final List<String> titles) {
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the strip width instead of letting the
        // strip scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                // Titles fade between the normal and selected colours as the pager scrolls.
                simplePagerTitleView.setNormalColor(Color.parseColor("#757575"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#000000"));
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is the tab position, which matches the fragment's position in
                        // fragments.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_WRAP_CONTENT makes the underline as wide as the title text rather than the
                // whole tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(Color.parseColor("#000000"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Links the indicator and the pager, so swipes move the underline and update the selected
        // title.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    public void initView() {
        showBackButton();
        showMessage(getString(R.string.zmd_goods));
        initData();
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_collect);
        ButterKnife.bind(this);
        initListener();
        initView();
    }

    @Override
    public void initListener() {
        titles = new ArrayList<>();
        titles.add(getString(R.string.zmd_product));
        titles.add(getString(R.string.zmd_supplier));


        fragments.add(new GoodsCollectionFragment());
        fragments.add(new ShopsCollectionFragment());

        // The adapter and the indicator both read from the lists, so the lists are filled before
        // either one is created.
        OrderListPagerAdapterTemp mPagerAdapter = new OrderListPagerAdapterTemp(getSupportFragmentManager());

        // 设置当前适配器
        viewPager.setAdapter(mPagerAdapter);

        // 设置Tab可见数量为列表数量
        viewPager.setOffscreenPageLimit(fragments.size());

        // 设置默认选择第一页
        viewPager.setCurrentItem(0, false);
        // Called last, once titles is filled; getCount in the indicator adapter returns its size.
        initMagicIndicator(titles);
    }

    /**
     * Serves pages straight from fragments by position; the count is the list size, which is two
     * here.
     */
    public class OrderListPagerAdapterTemp extends FragmentStatePagerAdapter {

        public OrderListPagerAdapterTemp(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

    }
}
