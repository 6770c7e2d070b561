/*
 * Binds ShopGridNoTitleFragment's rvLoadMore and swipe fields to the views with those ids under
 * source, failing if a view is missing or has the wrong type. unbind sets both fields back to
 * null.
 */
package com.valdetix.zmd.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;
import com.valdetix.zmd.refresh.RecyclerViewWithFooter;

public class ShopGridNoTitleFragment_ViewBinding implements Unbinder {
  private ShopGridNoTitleFragment target;

  @UiThread
  public ShopGridNoTitleFragment_ViewBinding(ShopGridNoTitleFragment target, View source) {
    this.target = target;

    target.rvLoadMore = Utils.findRequiredViewAsType(source, R.id.rv_load_more, "field 'rvLoadMore'", RecyclerViewWithFooter.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopGridNoTitleFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLoadMore = null;
    target.swipe = null;
  }
}
