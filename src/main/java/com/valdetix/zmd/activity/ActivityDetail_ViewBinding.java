/*
 * Looks up ActivityDetail's five bound views inside a root view, by default the window's decor
 * view, and assigns them to its fields; unbind sets those fields back to null.
 * Utils.findRequiredViewAsType fails, naming the quoted field, when a view is missing or has
 * another type. A second unbind call throws, because the first call already cleared the stored
 * activity.
 */
package com.valdetix.zmd.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;
import com.valdetix.zmd.widget.GridViewForScrollView;

public class ActivityDetail_ViewBinding implements Unbinder {
  private ActivityDetail activity;

  @UiThread
  public ActivityDetail_ViewBinding(ActivityDetail target) {
    // Delegates with the decor view, so views are found anywhere in the activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityDetail_ViewBinding(ActivityDetail target, View source) {
    this.activity = target;

    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.topIv = Utils.findRequiredViewAsType(source, R.id.top_iv, "field 'topIv'", ImageView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridViewForScrollView.class);
    target.shareFl = Utils.findRequiredViewAsType(source, R.id.share_fl, "field 'shareFl'", FrameLayout.class);
    target.mainPage = Utils.findRequiredViewAsType(source, R.id.main_page, "field 'mainPage'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityDetail target = this.activity;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the reference first marks the binding as spent before the fields are nulled.
    this.activity = null;

    target.swipe = null;
    target.topIv = null;
    target.gridView = null;
    target.shareFl = null;
    target.mainPage = null;
  }
}
