/*
 * Binds RechargeActivity's annotated view fields to views in its layout and clears them again. The
 * one-argument constructor searches from the window's decor view; each field is looked up by id
 * and cast to its declared type. unbind() sets every field back to null.
 */
package com.valdetix.zmd.activity.balance;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target, View source) {
    this.target = target;

    // Each lookup fails at once with a message naming the field if the id is absent from the
    // layout or the view has a different type.
    target.weixinCheckbox = Utils.findRequiredViewAsType(source, R.id.weixin_checkbox, "field 'weixinCheckbox'", CheckBox.class);
    target.chooseWeixinLl = Utils.findRequiredViewAsType(source, R.id.choose_weixin_ll, "field 'chooseWeixinLl'", LinearLayout.class);
    target.zhifubaoCheckbox = Utils.findRequiredViewAsType(source, R.id.zhifubao_checkbox, "field 'zhifubaoCheckbox'", CheckBox.class);
    target.chooseZhifubaoLl = Utils.findRequiredViewAsType(source, R.id.choose_zhifubao_ll, "field 'chooseZhifubaoLl'", LinearLayout.class);
    target.sureRechargeBtn = Utils.findRequiredViewAsType(source, R.id.sure_recharge_btn, "field 'sureRechargeBtn'", Button.class);
    target.rechargeEt = Utils.findRequiredViewAsType(source, R.id.recharge_et, "field 'rechargeEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    // unbind() works only once: target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.weixinCheckbox = null;
    target.chooseWeixinLl = null;
    target.zhifubaoCheckbox = null;
    target.chooseZhifubaoLl = null;
    target.sureRechargeBtn = null;
    target.rechargeEt = null;
  }
}
