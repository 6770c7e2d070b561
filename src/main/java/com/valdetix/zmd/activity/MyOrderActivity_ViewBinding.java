/*
 * Connects MyOrderActivity's view fields to the views in its layout. The constructor looks up each
 * required id in the given root view and assigns it, with its expected type, to the matching
 * field. unbind() sets the same fields to null again. The target reference is cleared on the first
 * unbind, and that is also what marks the binding as released.
 */
package com.valdetix.zmd.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;
import com.valdetix.zmd.refresh.RecyclerViewWithFooter;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyOrderActivity_ViewBinding implements Unbinder {
  private MyOrderActivity target;

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    // Without an explicit root, the views are looked up in the activity window's decor view, so
    // setContentView must already have been called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target, View source) {
    this.target = target;

    // Each lookup is required: if the id is missing or has the wrong type, binding fails with the
    // quoted field description.
    target.rvLoadMore = Utils.findRequiredViewAsType(source, R.id.rv_load_more, "field 'rvLoadMore'", RecyclerViewWithFooter.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.noOrderTv = Utils.findRequiredViewAsType(source, R.id.no_order_tv, "field 'noOrderTv'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.dropIcon = Utils.findRequiredViewAsType(source, R.id.drop_icon, "field 'dropIcon'", ImageView.class);
    target.chooseTypeLl = Utils.findRequiredViewAsType(source, R.id.choose_type_ll, "field 'chooseTypeLl'", LinearLayout.class);
    target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
    target.networkErrorPage = Utils.findRequiredViewAsType(source, R.id.network_error_page, "field 'networkErrorPage'", LinearLayout.class);
    target.searchLl = Utils.findRequiredViewAsType(source, R.id.search_ll, "field 'searchLl'", LinearLayout.class);
    target.screeningLl = Utils.findRequiredViewAsType(source, R.id.screening_ll, "field 'screeningLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderActivity target = this.target;
    // A second call to unbind throws, because the target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLoadMore = null;
    target.swipe = null;
    target.noOrderTv = null;
    target.magicIndicator = null;
    target.viewPager = null;
    target.dropIcon = null;
    target.chooseTypeLl = null;
    target.titleRl = null;
    target.networkErrorPage = null;
    target.searchLl = null;
    target.screeningLl = null;
  }
}
