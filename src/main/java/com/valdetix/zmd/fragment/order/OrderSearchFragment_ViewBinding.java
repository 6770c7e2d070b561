/*
 * Connects the search fragment's list, swipe layout and empty-view fields to views found by id in
 * the inflated layout, and sets them to null again in unbind. Each lookup throws if the id is
 * absent or the view has another type. unbind clears its target first, so a second call fails the
 * null check and throws IllegalStateException.
 */
package com.valdetix.zmd.fragment.order;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;
import com.valdetix.zmd.refresh.RecyclerViewWithFooter;

public class OrderSearchFragment_ViewBinding implements Unbinder {
  private OrderSearchFragment target;

  @UiThread
  public OrderSearchFragment_ViewBinding(OrderSearchFragment target, View source) {
    this.target = target;

    target.rvLoadMore = Utils.findRequiredViewAsType(source, R.id.rv_load_more, "field 'rvLoadMore'", RecyclerViewWithFooter.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.noOrderLl = Utils.findRequiredViewAsType(source, R.id.no_order_ll, "field 'noOrderLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLoadMore = null;
    target.swipe = null;
    target.noOrderLl = null;
  }
}
