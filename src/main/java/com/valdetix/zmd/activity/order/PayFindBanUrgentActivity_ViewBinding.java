/*
 * Binds each view field of PayFindBanUrgentActivity to the view with the matching id, and clears
 * those fields again on unbind. The one-argument constructor uses the activity window's decor view
 * as the root to search. Each lookup goes through Utils.findRequiredViewAsType, which throws if a
 * view is missing or has another type; the quoted field name labels that error.
 */
package com.valdetix.zmd.activity.order;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;

public class PayFindBanUrgentActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private PayFindBanUrgentActivity target;

  /**
   * Delegates to the two-argument constructor, using the window's decor view as the search root.
   */
  @UiThread
  public PayFindBanUrgentActivity_ViewBinding(PayFindBanUrgentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayFindBanUrgentActivity_ViewBinding(PayFindBanUrgentActivity target, View source) {
    this.target = target;

    target.payMoneyTv = Utils.findRequiredViewAsType(source, R.id.pay_money_tv, "field 'payMoneyTv'", TextView.class);
    target.urgentCheck = Utils.findRequiredViewAsType(source, R.id.urgent_check, "field 'urgentCheck'", CheckBox.class);
    target.weixinCheckbox = Utils.findRequiredViewAsType(source, R.id.weixin_checkbox, "field 'weixinCheckbox'", CheckBox.class);
    target.chooseWeixinLl = Utils.findRequiredViewAsType(source, R.id.choose_weixin_ll, "field 'chooseWeixinLl'", LinearLayout.class);
    target.zhifubaoCheckbox = Utils.findRequiredViewAsType(source, R.id.zhifubao_checkbox, "field 'zhifubaoCheckbox'", CheckBox.class);
    target.chooseZhifubaoLl = Utils.findRequiredViewAsType(source, R.id.choose_zhifubao_ll, "field 'chooseZhifubaoLl'", LinearLayout.class);
    target.useBalanceTv = Utils.findRequiredViewAsType(source, R.id.use_balance_tv, "field 'useBalanceTv'", TextView.class);
    target.balanceCheckbox = Utils.findRequiredViewAsType(source, R.id.balance_checkbox, "field 'balanceCheckbox'", CheckBox.class);
    target.chooseBalanceLl = Utils.findRequiredViewAsType(source, R.id.choose_balance_ll, "field 'chooseBalanceLl'", LinearLayout.class);
    target.showMoneyTv = Utils.findRequiredViewAsType(source, R.id.show_money_tv, "field 'showMoneyTv'", TextView.class);
    target.payTv = Utils.findRequiredViewAsType(source, R.id.pay_tv, "field 'payTv'", TextView.class);
  }

  /**
   * Clears target first so that a repeated call throws, then nulls every bound field so the
   * activity no longer holds its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    PayFindBanUrgentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payMoneyTv = null;
    target.urgentCheck = null;
    target.weixinCheckbox = null;
    target.chooseWeixinLl = null;
    target.zhifubaoCheckbox = null;
    target.chooseZhifubaoLl = null;
    target.useBalanceTv = null;
    target.balanceCheckbox = null;
    target.chooseBalanceLl = null;
    target.showMoneyTv = null;
    target.payTv = null;
  }
}
