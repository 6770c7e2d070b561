/*
 * Hosts a two-tab screen whose tab strip and swipeable pager stay in step. initListener fills a
 * title list and a fragment list in matching order, so title i labels fragment i. It must run
 * before initView, which sizes both the indicator and the pager from those lists. initIndicator
 * builds one coloured title view per title plus an underline indicator, and binds the indicator to
 * the pager so swipes and taps update each other. The inner adapter hands the pager the fragment
 * instances created up front.
 */
package com.valdetix.zmd.activity;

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
import com.valdetix.zmd.fragment.InformationCollectionFragment;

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
 * Class note:我的收藏
 */
@Deprecated
public class MyCollectionActivity extends BaseActivity {


    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Created once in initListener; its order must match titles.
     */
    private List<Fragment> fragments;
    private List<String> titles;
    private FragmentAdapter pagerAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        ButterKnife.bind(this);
        initListener();
        initView();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initListener() {
        titles = new ArrayList<>();
        titles.add(getString(R.string.zmd_product));
        titles.add(getString(R.string.zmd_news));

        fragments = new ArrayList<>();
        fragments.add(new GoodsCollectionFragment());
        fragments.add(new InformationCollectionFragment());
    }

    @Override
    public void initView() {
        initBackButton();
        showMessage(getString(R.string.zmd_like));
        initData();
        initIndicator(titles);

        pagerAdapter = new FragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // With two fragments the limit is 2, so neither page is torn down while the other is
        // shown.
        viewPager.setOffscreenPageLimit(fragments.size());
        // Opens on the first tab without a scroll animation.
        viewPager.setCurrentItem(0, false);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void initIndicator(final List<String> titles) {
        // Looked up again by ID here rather than through the bound field; both point to the same
        // view in the layout.
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the full indicator width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                // Unselected titles are grey and the selected one is black, with the colours
                // blending as the pager scrolls.
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#757575"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#000000"));

                colorTransitionPagerTitleView.setPadding( 80, 0,  80, 0);
                colorTransitionPagerTitleView.setText(titles.get(index));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is the tab's position, which equals the fragment's position
                        // because both lists share their order.
                        viewPager.setCurrentItem(index);
                    }
                });

                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(Color.parseColor("#000000"));
                return indicator;
            }

        });
        magicIndicator.setNavigator(commonNavigator);
        // Links the indicator to the pager's scroll and selection events so the underline follows
        // swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);


    }


    @Override
    public void initData() {

    }

    /**
     * Returns the fragments prebuilt in initListener by position, rather than creating them on
     * demand.
     */
    class FragmentAdapter extends FragmentStatePagerAdapter {
        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = fragments.get(position);
            return fragment;
        }
    }
}
