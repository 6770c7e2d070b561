/*
 * ButterKnife binding for ShopsCollectionFragment. The constructor finds rv_load_more as a
 * RecyclerViewWithFooter and swipe as a SwipeRefreshLayout inside source and stores them on the
 * fragment; unbind nulls both fields.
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

public class ShopsCollectionFragment_ViewBinding implements Unbinder {
  private ShopsCollectionFragment target;

  @UiThread
  public ShopsCollectionFragment_ViewBinding(ShopsCollectionFragment target, View source) {
    this.target = target;

    // Each lookup throws if source lacks that id or the view found has a different type.
    target.rvLoadMore = Utils.findRequiredViewAsType(source, R.id.rv_load_more, "field 'rvLoadMore'", RecyclerViewWithFooter.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopsCollectionFragment target = this.target;
    // The binding keeps its target only until unbind; calling unbind again throws because target
    // was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLoadMore = null;
    target.swipe = null;
  }
}
