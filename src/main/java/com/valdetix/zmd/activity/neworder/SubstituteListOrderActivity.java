/*
 * Shows the 代付 orders in two swipeable tabs, each holding a SubstituteListOrderFragment for one
 * status. initData builds the pager first, then a MagicIndicator navigator with clickable titles
 * and an underline, and finally binds the navigator to the pager so swiping and tapping stay in
 * step.
 */
package com.valdetix.zmd.activity.neworder;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.valdetix.zmd.R;
import com.valdetix.zmd.base.BaseActivity;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 代付订单：待付款（状态1，可多选一起支付）和全部（状态0）两个标签，每个标签是一个 SubstituteListOrderFragment
 */
public class SubstituteListOrderActivity extends BaseActivity {

    /**
     * Parallel to statuses: the label at each index names the tab whose status sits at the same
     * index, so both arrays need the same length and order.
     */
    private final String[] titles = {"待付款", "全部"};
    /**
     * Example: position 0 gets status 1 and position 1 gets status 0.
     */
    private final int[] statuses = {1, 0};
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_substitute_list_order);
        initView();
        initData();
    }

    @Override
    public void initView() {
        initBackButton();
        showTitle("代付订单");
        viewPager = findViewById(R.id.view_pager);
    }

    @Override
    public void initData() {
        // With this behavior only the visible fragment is resumed while the other is held at
        // started, and off-screen pages can be destroyed with their state saved.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return titles.length;
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return SubstituteListOrderFragment.newInstance(statuses[position]);
            }
        });
        MagicIndicator magicIndicator = findViewById(R.id.magic_indicator);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the indicator's width instead of letting
        // them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(Color.parseColor("#757575"));
                // Grey for an unselected title and black for the selected one; the view blends
                // between the two during a swipe.
                titleView.setSelectedColor(Color.parseColor("#000000"));
                titleView.setText(titles[index]);
                // Tapping a title moves the pager, and the binding below then updates the
                // indicator.
                titleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The underline matches the width of the title text, not the whole tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(Color.parseColor("#000000"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Runs last, after the pager has its adapter and the indicator has its navigator.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    public void onClick(View v) {
    }
}
