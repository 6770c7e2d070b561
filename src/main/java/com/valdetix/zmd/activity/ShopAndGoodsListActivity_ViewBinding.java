/*
 * Fills the seven view fields of ShopAndGoodsListActivity from its window and clears them on
 * unbind. ButterKnife.bind(this) in the activity's onCreate creates this binder, so the fields are
 * set before initListener and initView run.
 */
package com.valdetix.zmd.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.valdetix.zmd.R;
import com.valdetix.zmd.refresh.RecyclerViewWithFooter;

public class ShopAndGoodsListActivity_ViewBinding implements Unbinder {
  private ShopAndGoodsListActivity target;

  @UiThread
  public ShopAndGoodsListActivity_ViewBinding(ShopAndGoodsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopAndGoodsListActivity_ViewBinding(ShopAndGoodsListActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is missing or the view
    // has another class. The layout must therefore contain all seven views with these types.
    target.backLl = Utils.findRequiredViewAsType(source, R.id.backLl, "field 'backLl'", LinearLayout.class);
    target.searchInputEt = Utils.findRequiredViewAsType(source, R.id.search_input_et, "field 'searchInputEt'", EditText.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.rvLoadMore = Utils.findRequiredViewAsType(source, R.id.rv_load_more, "field 'rvLoadMore'", RecyclerViewWithFooter.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.contentShopAndGoodsList = Utils.findRequiredViewAsType(source, R.id.content_shop_and_goods_list, "field 'contentShopAndGoodsList'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopAndGoodsListActivity target = this.target;
    // Clearing target first makes any later unbind call throw, so the fields are nulled at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLl = null;
    target.searchInputEt = null;
    target.viewPager = null;
    target.rvLoadMore = null;
    target.swipe = null;
    target.contentShopAndGoodsList = null;
    target.tabLayout = null;
  }
}
