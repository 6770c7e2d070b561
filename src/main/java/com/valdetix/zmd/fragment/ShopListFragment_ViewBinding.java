/*
 * Binds ShopListFragment's seven view fields to the views with matching ids under source when the
 * object is built. Each lookup fails if its view is missing or has a different type, naming the
 * field in the error. unbind clears the target reference first and then sets every one of those
 * fields back to null, so the fragment holds no views afterward.
 */
package com.valdetix.zmd.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;
import com.valdetix.zmd.refresh.RecyclerViewWithFooterNoScrollView;

public class ShopListFragment_ViewBinding implements Unbinder {
  private ShopListFragment target;

  @UiThread
  public ShopListFragment_ViewBinding(ShopListFragment target, View source) {
    this.target = target;

    // The text argument names the field in the error thrown when a lookup fails.
    target.nothingLl = Utils.findRequiredViewAsType(source, R.id.nothing_ll, "field 'nothingLl'", LinearLayout.class);
    target.rvLoadMore = Utils.findRequiredViewAsType(source, R.id.rv_load_more, "field 'rvLoadMore'", RecyclerViewWithFooterNoScrollView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.addressChooseLl = Utils.findRequiredViewAsType(source, R.id.address_choose_ll, "field 'addressChooseLl'", LinearLayout.class);
    target.lousLl = Utils.findRequiredViewAsType(source, R.id.lous_ll, "field 'lousLl'", LinearLayout.class);
    target.lousTv = Utils.findRequiredViewAsType(source, R.id.lous_tv, "field 'lousTv'", TextView.class);
    target.llFliter = Utils.findRequiredViewAsType(source, R.id.ll_fliter, "field 'llFliter'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopListFragment target = this.target;
    // Calling unbind twice throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nothingLl = null;
    target.rvLoadMore = null;
    target.swipe = null;
    target.addressChooseLl = null;
    target.lousLl = null;
    target.lousTv = null;
    target.llFliter = null;
  }
}
