/*
 * Connects ServiceChargeActivity's view fields to the views in its layout by id, and clears them
 * again on unbind. The binding keeps the target activity until unbind, and a second unbind throws
 * because the target is already null.
 */
package com.valdetix.zmd.activity.lous;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;

public class ServiceChargeActivity_ViewBinding implements Unbinder {
  private ServiceChargeActivity target;

  @UiThread
  public ServiceChargeActivity_ViewBinding(ServiceChargeActivity target) {
    // Uses the window's decor view as the root to search, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceChargeActivity_ViewBinding(ServiceChargeActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the field's type; the quoted field name is
    // used in the error when the view is missing.
    target.iousMoneyTv = Utils.findRequiredViewAsType(source, R.id.ious_money_tv, "field 'iousMoneyTv'", TextView.class);
    target.iousServiceChargeTv = Utils.findRequiredViewAsType(source, R.id.ious_service_charge_tv, "field 'iousServiceChargeTv'", TextView.class);
    target.weixinCheckbox = Utils.findRequiredViewAsType(source, R.id.weixin_checkbox, "field 'weixinCheckbox'", CheckBox.class);
    target.chooseWeixinLl = Utils.findRequiredViewAsType(source, R.id.choose_weixin_ll, "field 'chooseWeixinLl'", LinearLayout.class);
    target.zhifubaoCheckbox = Utils.findRequiredViewAsType(source, R.id.zhifubao_checkbox, "field 'zhifubaoCheckbox'", CheckBox.class);
    target.chooseZhifubaoLl = Utils.findRequiredViewAsType(source, R.id.choose_zhifubao_ll, "field 'chooseZhifubaoLl'", LinearLayout.class);
    target.useBalanceTv = Utils.findRequiredViewAsType(source, R.id.use_balance_tv, "field 'useBalanceTv'", TextView.class);
    target.balanceCheckbox = Utils.findRequiredViewAsType(source, R.id.balance_checkbox, "field 'balanceCheckbox'", CheckBox.class);
    target.chooseBalanceLl = Utils.findRequiredViewAsType(source, R.id.choose_balance_ll, "field 'chooseBalanceLl'", LinearLayout.class);
    target.payTv = Utils.findRequiredViewAsType(source, R.id.pay_tv, "field 'payTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceChargeActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here rather than clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the activity's references to its views.
    target.iousMoneyTv = null;
    target.iousServiceChargeTv = null;
    target.weixinCheckbox = null;
    target.chooseWeixinLl = null;
    target.zhifubaoCheckbox = null;
    target.chooseZhifubaoLl = null;
    target.useBalanceTv = null;
    target.balanceCheckbox = null;
    target.chooseBalanceLl = null;
    target.payTv = null;
  }
}
