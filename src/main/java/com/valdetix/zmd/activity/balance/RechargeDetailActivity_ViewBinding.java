/*
 * Binds RechargeDetailActivity's annotated text views and scroll view to its layout and clears
 * them again. The one-argument constructor searches from the window's decor view; each field is
 * looked up by id and cast to its declared type. unbind() nulls every field.
 */
package com.valdetix.zmd.activity.balance;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;

public class RechargeDetailActivity_ViewBinding implements Unbinder {
  private RechargeDetailActivity target;

  @UiThread
  public RechargeDetailActivity_ViewBinding(RechargeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeDetailActivity_ViewBinding(RechargeDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails at once with a message naming the field if the id is missing or the view
    // type does not match.
    target.tradMoneyTv = Utils.findRequiredViewAsType(source, R.id.trad_money_tv, "field 'tradMoneyTv'", TextView.class);
    target.tradType = Utils.findRequiredViewAsType(source, R.id.trad_type, "field 'tradType'", TextView.class);
    target.tradStatusTv = Utils.findRequiredViewAsType(source, R.id.trad_status_tv, "field 'tradStatusTv'", TextView.class);
    target.createTimeTv = Utils.findRequiredViewAsType(source, R.id.create_time_tv, "field 'createTimeTv'", TextView.class);
    target.balanceTv = Utils.findRequiredViewAsType(source, R.id.balance_tv, "field 'balanceTv'", TextView.class);
    target.serialNumberTv = Utils.findRequiredViewAsType(source, R.id.serial_number_tv, "field 'serialNumberTv'", TextView.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeDetailActivity target = this.target;
    // target is cleared before the fields are nulled, so calling unbind() a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tradMoneyTv = null;
    target.tradType = null;
    target.tradStatusTv = null;
    target.createTimeTv = null;
    target.balanceTv = null;
    target.serialNumberTv = null;
    target.scroll = null;
  }
}
