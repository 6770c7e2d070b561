/*
 * Binds the view fields of QuickOrderPayPageActivity by ID and clears them again on unbind. Views
 * are found either in the activity's window decor view or in a given root. Each lookup requires
 * its view, so the pay layout must contain every ID used here with the matching view type. unbind
 * may run only once and nulls all twelve fields.
 */
package com.valdetix.zmd.activity.quickOrder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;

public class QuickOrderPayPageActivity_ViewBinding implements Unbinder {
  private QuickOrderPayPageActivity target;

  @UiThread
  public QuickOrderPayPageActivity_ViewBinding(QuickOrderPayPageActivity target) {
    // Looks the views up in the decor view, so the activity's content must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickOrderPayPageActivity_ViewBinding(QuickOrderPayPageActivity target, View source) {
    this.target = target;

    // A missing ID or a mismatched type fails the binding, and the quoted field name appears in
    // the error.
    target.unitTv = Utils.findRequiredViewAsType(source, R.id.unit_tv, "field 'unitTv'", TextView.class);
    target.totalMoneyEt = Utils.findRequiredViewAsType(source, R.id.total_money_et, "field 'totalMoneyEt'", EditText.class);
    target.weixinCheckbox = Utils.findRequiredViewAsType(source, R.id.weixin_checkbox, "field 'weixinCheckbox'", CheckBox.class);
    target.chooseWeixinLl = Utils.findRequiredViewAsType(source, R.id.choose_weixin_ll, "field 'chooseWeixinLl'", LinearLayout.class);
    target.zhifubaoCheckbox = Utils.findRequiredViewAsType(source, R.id.zhifubao_checkbox, "field 'zhifubaoCheckbox'", CheckBox.class);
    target.chooseZhifubaoLl = Utils.findRequiredViewAsType(source, R.id.choose_zhifubao_ll, "field 'chooseZhifubaoLl'", LinearLayout.class);
    target.useBalanceTv = Utils.findRequiredViewAsType(source, R.id.use_balance_tv, "field 'useBalanceTv'", TextView.class);
    target.balanceCheckbox = Utils.findRequiredViewAsType(source, R.id.balance_checkbox, "field 'balanceCheckbox'", CheckBox.class);
    target.chooseBalanceLl = Utils.findRequiredViewAsType(source, R.id.choose_balance_ll, "field 'chooseBalanceLl'", LinearLayout.class);
    target.payTv = Utils.findRequiredViewAsType(source, R.id.pay_tv, "field 'payTv'", TextView.class);
    target.countEv = Utils.findRequiredViewAsType(source, R.id.count_ev, "field 'countEv'", EditText.class);
    target.mainPageLl = Utils.findRequiredViewAsType(source, R.id.main_page_ll, "field 'mainPageLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickOrderPayPageActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any read of these fields by the activity gets null.
    target.unitTv = null;
    target.totalMoneyEt = null;
    target.weixinCheckbox = null;
    target.chooseWeixinLl = null;
    target.zhifubaoCheckbox = null;
    target.chooseZhifubaoLl = null;
    target.useBalanceTv = null;
    target.balanceCheckbox = null;
    target.chooseBalanceLl = null;
    target.payTv = null;
    target.countEv = null;
    target.mainPageLl = null;
  }
}
