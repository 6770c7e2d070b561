/*
 * Assigns ActPayActivity's eight annotated view fields from views found under a source view, and
 * clears them again in unbind. The one-argument constructor uses the activity window's decor view
 * as that source. Each lookup uses Utils.findRequiredViewAsType with the field name for its error
 * text, so a missing or wrongly typed view fails when binding runs, not on first use.
 */
package com.valdetix.zmd.activity.act;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;

public class ActPayActivity_ViewBinding implements Unbinder {
  private ActPayActivity target;

  @UiThread
  public ActPayActivity_ViewBinding(ActPayActivity target) {
    // getDecorView covers the whole activity layout set by setContentView, so it must run after
    // that call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActPayActivity_ViewBinding(ActPayActivity target, View source) {
    this.target = target;

    target.orderCodeTv = Utils.findRequiredViewAsType(source, R.id.order_code_tv, "field 'orderCodeTv'", TextView.class);
    target.buyTimeTv = Utils.findRequiredViewAsType(source, R.id.buy_time_tv, "field 'buyTimeTv'", TextView.class);
    target.logisticsTv = Utils.findRequiredViewAsType(source, R.id.logistics_tv, "field 'logisticsTv'", TextView.class);
    target.payMoneyTv = Utils.findRequiredViewAsType(source, R.id.pay_money_tv, "field 'payMoneyTv'", TextView.class);
    target.rechargeTv = Utils.findRequiredViewAsType(source, R.id.recharge_tv, "field 'rechargeTv'", TextView.class);
    target.payTv = Utils.findRequiredViewAsType(source, R.id.pay_tv, "field 'payTv'", TextView.class);
    target.balanceMoneyTv = Utils.findRequiredViewAsType(source, R.id.balance_money_tv, "field 'balanceMoneyTv'", TextView.class);
    target.setIsShowLl = Utils.findRequiredViewAsType(source, R.id.set_is_show_ll, "field 'setIsShowLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActPayActivity target = this.target;
    // Works only once: target is cleared before the fields, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderCodeTv = null;
    target.buyTimeTv = null;
    target.logisticsTv = null;
    target.payMoneyTv = null;
    target.rechargeTv = null;
    target.payTv = null;
    target.balanceMoneyTv = null;
    target.setIsShowLl = null;
  }
}
