/*
 * Binds the four views that CouponListActivity marks with @BindView, looking each one up by id
 * under the given root view and casting it to the field's type. The one-argument constructor uses
 * the window's decor view as that root. unbind drops the activity reference and nulls those
 * fields.
 */
package com.valdetix.zmd.activity.my;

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

public class CouponListActivity_ViewBinding implements Unbinder {
  private CouponListActivity activity;

  @UiThread
  public CouponListActivity_ViewBinding(CouponListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponListActivity_ViewBinding(CouponListActivity target, View source) {
    this.activity = target;

    target.rvLoadMore = Utils.findRequiredViewAsType(source, R.id.rv_load_more, "field 'rvLoadMore'", RecyclerViewWithFooter.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.okTv = Utils.findRequiredViewAsType(source, R.id.ok_tv, "field 'okTv'", TextView.class);
    target.nothingLl = Utils.findRequiredViewAsType(source, R.id.nothing_ll, "field 'nothingLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponListActivity target = this.activity;
    // A second unbind throws, because the first one has already nulled the activity reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.rvLoadMore = null;
    target.swipe = null;
    target.okTv = null;
    target.nothingLl = null;
  }
}
