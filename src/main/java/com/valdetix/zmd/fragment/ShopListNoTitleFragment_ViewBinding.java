/*
 * Binds ShopListNoTitleFragment's rvLoadMore and swipe fields to the views with those ids under
 * source, failing if either is missing or has the wrong type. unbind clears them and throws
 * IllegalStateException if it is called a second time.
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

public class ShopListNoTitleFragment_ViewBinding implements Unbinder {
  private ShopListNoTitleFragment target;

  @UiThread
  public ShopListNoTitleFragment_ViewBinding(ShopListNoTitleFragment target, View source) {
    this.target = target;

    target.rvLoadMore = Utils.findRequiredViewAsType(source, R.id.rv_load_more, "field 'rvLoadMore'", RecyclerViewWithFooter.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopListNoTitleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLoadMore = null;
    target.swipe = null;
  }
}
