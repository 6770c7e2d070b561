/*
 * Binds the refund screen's views for RefundActivity. The constructors look up twelve views by
 * resource id under a source view and store them in the activity's fields, and unbind clears the
 * same fields. Binding must happen before the activity uses those fields, and unbind may run only
 * once per binding object.
 */
package com.valdetix.zmd.activity.balance;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;

public class RefundActivity_ViewBinding implements Unbinder {
  private RefundActivity target;

  @UiThread
  public RefundActivity_ViewBinding(RefundActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundActivity_ViewBinding(RefundActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so the layout must hold all twelve views.
    target.tradMoneyTv = Utils.findRequiredViewAsType(source, R.id.trad_money_tv, "field 'tradMoneyTv'", TextView.class);
    target.tradType = Utils.findRequiredViewAsType(source, R.id.trad_type, "field 'tradType'", TextView.class);
    target.refundNumber = Utils.findRequiredViewAsType(source, R.id.refund_number, "field 'refundNumber'", TextView.class);
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'orderNumber'", TextView.class);
    target.applyTv = Utils.findRequiredViewAsType(source, R.id.apply_tv, "field 'applyTv'", TextView.class);
    target.actualMoneyTv = Utils.findRequiredViewAsType(source, R.id.actual_money_tv, "field 'actualMoneyTv'", TextView.class);
    target.tradStatusTv = Utils.findRequiredViewAsType(source, R.id.trad_status_tv, "field 'tradStatusTv'", TextView.class);
    target.createTimeTv = Utils.findRequiredViewAsType(source, R.id.create_time_tv, "field 'createTimeTv'", TextView.class);
    target.completeTimeTv = Utils.findRequiredViewAsType(source, R.id.complete_time_tv, "field 'completeTimeTv'", TextView.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    target.actualMoneyLl = Utils.findRequiredViewAsType(source, R.id.actual_money_ll, "field 'actualMoneyLl'", LinearLayout.class);
    target.completeTimeLl = Utils.findRequiredViewAsType(source, R.id.complete_time_ll, "field 'completeTimeLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundActivity target = this.target;
    // A second call finds target already null and throws, so unbinding is one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field removes the activity's references to the views it was given.
    target.tradMoneyTv = null;
    target.tradType = null;
    target.refundNumber = null;
    target.orderNumber = null;
    target.applyTv = null;
    target.actualMoneyTv = null;
    target.tradStatusTv = null;
    target.createTimeTv = null;
    target.completeTimeTv = null;
    target.scroll = null;
    target.actualMoneyLl = null;
    target.completeTimeLl = null;
  }
}
