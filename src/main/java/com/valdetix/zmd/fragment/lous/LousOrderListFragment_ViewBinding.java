/*
 * Connects the fragment's list, swipe layout and empty-view fields to views found by id in the
 * inflated layout, and sets them back to null in unbind. Each required lookup throws if the id is
 * absent or the view has another type. unbind clears its own target first, so calling it a second
 * time fails the null check.
 */
package com.valdetix.zmd.fragment.lous;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;
import com.valdetix.zmd.refresh.RecyclerViewWithFooterNoScrollView;

public class LousOrderListFragment_ViewBinding implements Unbinder {
  private LousOrderListFragment target;

  @UiThread
  public LousOrderListFragment_ViewBinding(LousOrderListFragment target, View source) {
    this.target = target;

    target.rvLoadMore = Utils.findRequiredViewAsType(source, R.id.rv_load_more, "field 'rvLoadMore'", RecyclerViewWithFooterNoScrollView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.noOrderLl = Utils.findRequiredViewAsType(source, R.id.no_order_ll, "field 'noOrderLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LousOrderListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before nulling the fields is what makes a repeated unbind throw at the
    // check above.
    this.target = null;

    target.rvLoadMore = null;
    target.swipe = null;
    target.noOrderLl = null;
  }
}
