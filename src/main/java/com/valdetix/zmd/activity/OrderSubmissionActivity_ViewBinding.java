/*
 * Connects OrderSubmissionActivity's five view fields to views in its layout by id through
 * ButterKnife's Utils helper, and clears them again on unbind. Binding looks each view up under a
 * root view and checks its type; unbind nulls every field and drops the target, so it can succeed
 * only once.
 */
package com.valdetix.zmd.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;
import com.valdetix.zmd.refresh.RecyclerViewWithFooter;

public class OrderSubmissionActivity_ViewBinding implements Unbinder {
  private OrderSubmissionActivity target;

  @UiThread
  public OrderSubmissionActivity_ViewBinding(OrderSubmissionActivity target) {
    // With only the activity given, views are looked up under its window's decor view, which holds
    // the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderSubmissionActivity_ViewBinding(OrderSubmissionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name goes into that error message.
    target.findAgainTv = Utils.findRequiredViewAsType(source, R.id.find_again_tv, "field 'findAgainTv'", TextView.class);
    target.showOrderTv = Utils.findRequiredViewAsType(source, R.id.show_order_tv, "field 'showOrderTv'", TextView.class);
    target.backLlSpecial = Utils.findRequiredViewAsType(source, R.id.back_ll_special, "field 'backLlSpecial'", LinearLayout.class);
    target.customerPhoneTv = Utils.findRequiredViewAsType(source, R.id.customer_phone_tv, "field 'customerPhoneTv'", TextView.class);
    target.rvLoadMore = Utils.findRequiredViewAsType(source, R.id.rv_load_more, "field 'rvLoadMore'", RecyclerViewWithFooter.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSubmissionActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.findAgainTv = null;
    target.showOrderTv = null;
    target.backLlSpecial = null;
    target.customerPhoneTv = null;
    target.rvLoadMore = null;
  }
}
