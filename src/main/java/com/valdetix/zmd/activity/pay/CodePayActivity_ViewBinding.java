/*
 * ButterKnife view binding for CodePayActivity. It looks up the twelve layout views under the
 * given root and assigns them to the activity's annotated fields, and unbind clears them again.
 */
package com.valdetix.zmd.activity.pay;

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

public class CodePayActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; setting it to null marks the bindings as cleared.
   */
  private CodePayActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set,
   * as onCreate does before ButterKnife.bind.
   */
  @UiThread
  public CodePayActivity_ViewBinding(CodePayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CodePayActivity_ViewBinding(CodePayActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type, and the
    // description string names the field in that error.
    target.totalMoneyEt = Utils.findRequiredViewAsType(source, R.id.total_money_et, "field 'totalMoneyEt'", EditText.class);
    target.weixinCheckbox = Utils.findRequiredViewAsType(source, R.id.weixin_checkbox, "field 'weixinCheckbox'", CheckBox.class);
    target.chooseWeixinLl = Utils.findRequiredViewAsType(source, R.id.choose_weixin_ll, "field 'chooseWeixinLl'", LinearLayout.class);
    target.zhifubaoCheckbox = Utils.findRequiredViewAsType(source, R.id.zhifubao_checkbox, "field 'zhifubaoCheckbox'", CheckBox.class);
    target.chooseZhifubaoLl = Utils.findRequiredViewAsType(source, R.id.choose_zhifubao_ll, "field 'chooseZhifubaoLl'", LinearLayout.class);
    target.useBalanceTv = Utils.findRequiredViewAsType(source, R.id.use_balance_tv, "field 'useBalanceTv'", TextView.class);
    target.balanceCheckbox = Utils.findRequiredViewAsType(source, R.id.balance_checkbox, "field 'balanceCheckbox'", CheckBox.class);
    target.chooseBalanceLl = Utils.findRequiredViewAsType(source, R.id.choose_balance_ll, "field 'chooseBalanceLl'", LinearLayout.class);
    target.payTv = Utils.findRequiredViewAsType(source, R.id.pay_tv, "field 'payTv'", TextView.class);
    target.mainPageLl = Utils.findRequiredViewAsType(source, R.id.main_page_ll, "field 'mainPageLl'", LinearLayout.class);
    target.remarkEt = Utils.findRequiredViewAsType(source, R.id.remark_et, "field 'remarkEt'", EditText.class);
    target.supplierNameTv = Utils.findRequiredViewAsType(source, R.id.supplier_name_tv, "field 'supplierNameTv'", TextView.class);
  }

  /**
   * A second call throws IllegalStateException because target is already null. The fields are
   * nulled so the activity no longer holds the views.
   */
  @Override
  @CallSuper
  public void unbind() {
    CodePayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.totalMoneyEt = null;
    target.weixinCheckbox = null;
    target.chooseWeixinLl = null;
    target.zhifubaoCheckbox = null;
    target.chooseZhifubaoLl = null;
    target.useBalanceTv = null;
    target.balanceCheckbox = null;
    target.chooseBalanceLl = null;
    target.payTv = null;
    target.mainPageLl = null;
    target.remarkEt = null;
    target.supplierNameTv = null;
  }
}
