/*
 * Connects the activity's list and swipe-layout fields to views found by id under a root view, and
 * clears those fields again on unbind. The one-argument constructor uses the window's decor view
 * as that root. Each lookup throws if the id is missing or the view has another type.
 */
package com.valdetix.zmd.activity.information;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;
import com.valdetix.zmd.refresh.RecyclerViewWithFooterNoScrollView;

public class InformationBookListActivity_ViewBinding implements Unbinder {
  private InformationBookListActivity target;

  @UiThread
  public InformationBookListActivity_ViewBinding(InformationBookListActivity target) {
    // The decor view is the window's top-level view, so it covers everything set with
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InformationBookListActivity_ViewBinding(InformationBookListActivity target, View source) {
    this.target = target;

    // The description string is used in the error message when the lookup fails.
    target.rvLoadMore = Utils.findRequiredViewAsType(source, R.id.rv_load_more, "field 'rvLoadMore'", RecyclerViewWithFooterNoScrollView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationBookListActivity target = this.target;
    // The target is cleared before the fields, so calling unbind a second time throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLoadMore = null;
    target.swipe = null;
  }
}
