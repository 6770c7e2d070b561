/*
 * Hosts two tabs of collected content: a ViewPager fed by an inner FragmentStatePagerAdapter, with
 * a TabLayout linked to it. onCreate calls initListener before initView, because the tab titles
 * must exist before the pager reads its page count and offscreen limit from them. Position 0 shows
 * StyleCollectListFragment and every other position shows InformationSetFragment.
 */
package com.valdetix.zmd.activity.information;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.valdetix.zmd.R;
import com.valdetix.zmd.base.BaseActivity;

import java.util.ArrayList;

/**
 * @description 资讯收藏
 */
public class InformationCollectActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private ArrayList<String> titles = new ArrayList<>();//title内容

    @Override
    public void initView() {
        //返回按钮
        initBackButton();
        showMessage("收藏资讯");
        // With the 2 titles added in initListener, the limit is 2, so the pager keeps both tab
        // fragments alive instead of recreating them on each switch.
        viewpager.setOffscreenPageLimit(titles.size());
        // With this behaviour, only the visible tab's fragment moves to the resumed state; the
        // other one stays at most started.
        viewpager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT));
        // The tab labels come from the adapter's getPageTitle, that is, from titles.
        tabLayout.setupWithViewPager(viewpager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tablayout_viewpager);
        ButterKnife.bind(this);
        initListener();
        initView();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initListener() {
        titles.add("每日新款");
        titles.add("资讯合集");
    }

    @Override
    public void initData() {

    }

    public class MyFragmentPagerAdapter extends FragmentStatePagerAdapter {
        public MyFragmentPagerAdapter(@NonNull FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 yields the news-collection fragment, so adding a third
            // title would show that fragment again.
            if (position == 0) {
                return new StyleCollectListFragment();
            } else {
                return new InformationSetFragment();
            }
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
