/*
 * Binds the two views of IousAllBillActivity, the refresh layout and the list with a footer, to
 * its fields and releases them. The constructors find each required view by id under a root, which
 * by default is the window's decor view. unbind() nulls both fields and the target, and it throws
 * IllegalStateException on a repeat call.
 */
package com.valdetix.zmd.activity.lous;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;
import com.valdetix.zmd.refresh.RecyclerViewWithFooter;

public class IousAllBillActivity_ViewBinding implements Unbinder {
  private IousAllBillActivity target;
  
  @UiThread
  public IousAllBillActivity_ViewBinding(IousAllBillActivity target) {
    this(target, target.getWindow().getDecorView());
  }
  
  @Override
  @CallSuper
  public void unbind() {
    IousAllBillActivity iousAllBillActivity = this.target;
    if (iousAllBillActivity != null) {
      this.target = null;
      iousAllBillActivity.rvLoadMore = null;
      iousAllBillActivity.swipe = null;
      return;
    } 
    throw new IllegalStateException("Bindings already cleared.");
  }
  
  /**
   * Both ids must exist under source with the stated classes, or the lookup throws
   * IllegalStateException naming the field.
   */
  @UiThread
  public IousAllBillActivity_ViewBinding(IousAllBillActivity target, View source) {
    this.target = target;
    target.rvLoadMore = Utils.findRequiredViewAsType(source, R.id.rv_load_more, "field 'rvLoadMore'", RecyclerViewWithFooter.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
  }
}
