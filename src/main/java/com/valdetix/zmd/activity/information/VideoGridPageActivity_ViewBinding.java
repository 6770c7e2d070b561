/*
 * Binds the list and the androidx SwipeRefreshLayout of VideoGridPageActivity by id and clears
 * them on unbind; the one-argument constructor searches the window's decor view, so setContentView
 * must have run first.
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

public class VideoGridPageActivity_ViewBinding implements Unbinder {
  private VideoGridPageActivity target;

  @UiThread
  public VideoGridPageActivity_ViewBinding(VideoGridPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoGridPageActivity_ViewBinding(VideoGridPageActivity target, View source) {
    this.target = target;

    // Each lookup fails the bind if the id is missing or the view is of another type, so after
    // binding neither field is null until unbind.
    target.rvLoadMore = Utils.findRequiredViewAsType(source, R.id.rv_load_more, "field 'rvLoadMore'", RecyclerViewWithFooterNoScrollView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoGridPageActivity target = this.target;
    // A second unbind throws because the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLoadMore = null;
    target.swipe = null;
  }
}
