/*
 * Binds MiDouNewsActivity's four annotated view fields to views found by ID, and clears them on
 * unbind. Each lookup throws if its view is missing or of the wrong type, so the layout must
 * contain all four IDs with matching widget classes.
 */
package com.valdetix.zmd.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;
import com.valdetix.zmd.refresh.RecyclerViewWithFooter;

public class MiDouNewsActivity_ViewBinding implements Unbinder {
  private MiDouNewsActivity target;

  @UiThread
  public MiDouNewsActivity_ViewBinding(MiDouNewsActivity target) {
    // Without an explicit root, the views are searched for in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiDouNewsActivity_ViewBinding(MiDouNewsActivity target, View source) {
    this.target = target;

    target.reClickTv = Utils.findRequiredViewAsType(source, R.id.re_click_tv, "field \'reClickTv\'", TextView.class);
    target.networkErrorPage = Utils.findRequiredViewAsType(source, R.id.network_error_page, "field \'networkErrorPage\'", LinearLayout.class);
    target.rvLoadMore = Utils.findRequiredViewAsType(source, R.id.rv_load_more, "field \'rvLoadMore\'", RecyclerViewWithFooter.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field \'swipe\'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MiDouNewsActivity target = this.target;
    // unbind can run only once: the target is dropped first, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reClickTv = null;
    target.networkErrorPage = null;
    target.rvLoadMore = null;
    target.swipe = null;
  }
}
