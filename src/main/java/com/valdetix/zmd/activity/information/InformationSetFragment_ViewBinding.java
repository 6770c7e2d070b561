/*
 * Connects the news-collection fragment's list and swipe-layout fields to views found by id under
 * the fragment's root view, and clears those fields again on unbind. Unlike the activity bindings,
 * it has no one-argument constructor, so the caller must always pass the inflated root. Missing or
 * wrongly typed views throw.
 */
package com.valdetix.zmd.activity.information;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;
import com.valdetix.zmd.refresh.RecyclerViewWithFooter;

public class InformationSetFragment_ViewBinding implements Unbinder {
  private InformationSetFragment target;

  @UiThread
  public InformationSetFragment_ViewBinding(InformationSetFragment target, View source) {
    this.target = target;

    // The root is the view inflated in onCreateView, so both ids must exist in that layout.
    target.rvLoadMore = Utils.findRequiredViewAsType(source, R.id.rv_load_more, "field 'rvLoadMore'", RecyclerViewWithFooter.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationSetFragment target = this.target;
    // Clearing the target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLoadMore = null;
    target.swipe = null;
  }
}
