/*
 * Connects HomeFragment's 22 view fields to views found by id in an inflated layout, and releases
 * them on unbind. The constructor runs on the UI thread, with the fragment's root view as the
 * source. Each lookup fails at once with an exception naming the field if the id is absent or the
 * view is not of the stated type. unbind clears its own target reference first and then every
 * field, so the fragment holds no views afterwards. It can run only once.
 */
package com.valdetix.zmd.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;
import com.valdetix.zmd.widget.CustomViewPager;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Six groups each follow the same ImageView, TextView and LinearLayout triple: info, my, shop,
    // zhaoliao, customer and shoppingCart. tabLl, viewpager, haveMsgRedDot and menu are the other
    // four fields.
    target.infoIv = Utils.findRequiredViewAsType(source, R.id.info_iv, "field 'infoIv'", ImageView.class);
    target.infoTv = Utils.findRequiredViewAsType(source, R.id.info_tv, "field 'infoTv'", TextView.class);
    target.infoLl = Utils.findRequiredViewAsType(source, R.id.info_ll, "field 'infoLl'", LinearLayout.class);
    target.myIv = Utils.findRequiredViewAsType(source, R.id.my_iv, "field 'myIv'", ImageView.class);
    target.myTv = Utils.findRequiredViewAsType(source, R.id.my_tv, "field 'myTv'", TextView.class);
    target.myLl = Utils.findRequiredViewAsType(source, R.id.my_ll, "field 'myLl'", LinearLayout.class);
    target.tabLl = Utils.findRequiredViewAsType(source, R.id.tab_ll, "field 'tabLl'", LinearLayout.class);
    // The view must be castable to CustomViewPager, not only to a plain ViewPager, or binding
    // fails.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", CustomViewPager.class);
    target.shopIv = Utils.findRequiredViewAsType(source, R.id.shop_iv, "field 'shopIv'", ImageView.class);
    target.shopTv = Utils.findRequiredViewAsType(source, R.id.shop_tv, "field 'shopTv'", TextView.class);
    target.shopLl = Utils.findRequiredViewAsType(source, R.id.shop_ll, "field 'shopLl'", LinearLayout.class);
    target.zhaoliaoIv = Utils.findRequiredViewAsType(source, R.id.zhaoliao_iv, "field 'zhaoliaoIv'", ImageView.class);
    target.zhaoliaoTv = Utils.findRequiredViewAsType(source, R.id.zhaoliao_tv, "field 'zhaoliaoTv'", TextView.class);
    target.zhaoliaoLl = Utils.findRequiredViewAsType(source, R.id.zhaoliao_ll, "field 'zhaoliaoLl'", LinearLayout.class);
    target.customerIv = Utils.findRequiredViewAsType(source, R.id.customer_iv, "field 'customerIv'", ImageView.class);
    target.customerTv = Utils.findRequiredViewAsType(source, R.id.customer_tv, "field 'customerTv'", TextView.class);
    target.customerLl = Utils.findRequiredViewAsType(source, R.id.customer_ll, "field 'customerLl'", LinearLayout.class);
    // haveMsgRedDot and menu use findRequiredView, so any View type is accepted and only a missing
    // id fails.
    target.haveMsgRedDot = Utils.findRequiredView(source, R.id.have_msg_red_dot, "field 'haveMsgRedDot'");
    target.shoppingCartIv = Utils.findRequiredViewAsType(source, R.id.shopping_cart_iv, "field 'shoppingCartIv'", ImageView.class);
    target.shoppingCartTv = Utils.findRequiredViewAsType(source, R.id.shopping_cart_tv, "field 'shoppingCartTv'", TextView.class);
    target.shoppingCartLl = Utils.findRequiredViewAsType(source, R.id.shopping_cart_ll, "field 'shoppingCartLl'", LinearLayout.class);
    target.menu = Utils.findRequiredView(source, R.id.menu, "field 'menu'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Because this.target is nulled right after this check, a repeated unbind throws here instead
    // of clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 22 fields set in the constructor are nulled here. A field added there must also be added
    // here, or the fragment keeps a reference to that view.
    target.infoIv = null;
    target.infoTv = null;
    target.infoLl = null;
    target.myIv = null;
    target.myTv = null;
    target.myLl = null;
    target.tabLl = null;
    target.viewpager = null;
    target.shopIv = null;
    target.shopTv = null;
    target.shopLl = null;
    target.zhaoliaoIv = null;
    target.zhaoliaoTv = null;
    target.zhaoliaoLl = null;
    target.customerIv = null;
    target.customerTv = null;
    target.customerLl = null;
    target.haveMsgRedDot = null;
    target.shoppingCartIv = null;
    target.shoppingCartTv = null;
    target.shoppingCartLl = null;
    target.menu = null;
  }
}
