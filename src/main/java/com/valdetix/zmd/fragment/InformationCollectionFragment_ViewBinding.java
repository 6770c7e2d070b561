/*
 * Binds InformationCollectionFragment's list and swipe layout by id, and clears them on unbind.
 * rvLoadMore must be a RecyclerViewWithFooter and swipe a SwipeRefreshLayout, or the constructor
 * throws an exception naming the field. A second unbind throws IllegalStateException because
 * target is already null.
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

public class InformationCollectionFragment_ViewBinding implements Unbinder {
  private InformationCollectionFragment target;

  @UiThread
  public InformationCollectionFragment_ViewBinding(InformationCollectionFragment target,
      View source) {
    this.target = target;

    target.rvLoadMore = Utils.findRequiredViewAsType(source, R.id.rv_load_more, "field 'rvLoadMore'", RecyclerViewWithFooter.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationCollectionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLoadMore = null;
    target.swipe = null;
  }
}
