/*
 * Binds 26 views of a PayChooseActivity layout, including labels, option rows, checkboxes and one
 * text input, to fields of that activity, and clears them again. Each lookup under the source view
 * checks both the id and the widget type and throws on a mismatch. unbind nulls the same 26 fields
 * and then its own target, which makes the binding single-use.
 */
package com.valdetix.zmd.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;

public class PayChooseActivity_ViewBinding<T extends PayChooseActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PayChooseActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The options come as five pairs of a LinearLayout and a CheckBox: Zhifubao, Weixin, Midou,
    // Other and Balance. Members of a pair are not always bound next to each other.
    target.chooseZhifubaoLl = Utils.findRequiredViewAsType(source, R.id.choose_zhifubao_ll, "field 'chooseZhifubaoLl'", LinearLayout.class);
    target.chooseWeixinLl = Utils.findRequiredViewAsType(source, R.id.choose_weixin_ll, "field 'chooseWeixinLl'", LinearLayout.class);
    target.payTv = Utils.findRequiredViewAsType(source, R.id.pay_tv, "field 'payTv'", TextView.class);
    target.zhifubaoCheckbox = Utils.findRequiredViewAsType(source, R.id.zhifubao_checkbox, "field 'zhifubaoCheckbox'", CheckBox.class);
    target.weixinCheckbox = Utils.findRequiredViewAsType(source, R.id.weixin_checkbox, "field 'weixinCheckbox'", CheckBox.class);
    target.orderIdTv = Utils.findRequiredViewAsType(source, R.id.order_id_tv, "field 'orderIdTv'", TextView.class);
    target.totalAmountTv = Utils.findRequiredViewAsType(source, R.id.total_amount_tv, "field 'totalAmountTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.midouCheckbox = Utils.findRequiredViewAsType(source, R.id.midou_checkbox, "field 'midouCheckbox'", CheckBox.class);
    target.chooseMidouLl = Utils.findRequiredViewAsType(source, R.id.choose_midou_ll, "field 'chooseMidouLl'", LinearLayout.class);
    // The quoted string passed with each id only names the field in the exception message when a
    // lookup fails, so it does not affect which view is bound.
    target.chooseLogictics = Utils.findRequiredViewAsType(source, R.id.choose_logictics, "field 'chooseLogictics'", LinearLayout.class);
    target.customerServiceTelephoneNumbersTv = Utils.findRequiredViewAsType(source, R.id.customer_service_telephone_numbers_tv, "field 'customerServiceTelephoneNumbersTv'", TextView.class);
    target.unitPriceTv = Utils.findRequiredViewAsType(source, R.id.unit_price_tv, "field 'unitPriceTv'", TextView.class);
    target.payNameTv = Utils.findRequiredViewAsType(source, R.id.pay_name_tv, "field 'payNameTv'", TextView.class);
    target.otherCheckbox = Utils.findRequiredViewAsType(source, R.id.other_checkbox, "field 'otherCheckbox'", CheckBox.class);
    target.chooseOtherLl = Utils.findRequiredViewAsType(source, R.id.choose_other_ll, "field 'chooseOtherLl'", LinearLayout.class);
    // otherEt is the only EditText bound here. Binding fails if the layout holds another widget
    // type at other_et.
    target.otherEt = Utils.findRequiredViewAsType(source, R.id.other_et, "field 'otherEt'", EditText.class);
    target.textView8 = Utils.findRequiredViewAsType(source, R.id.textView8, "field 'textView8'", TextView.class);
    target.otherInputLl = Utils.findRequiredViewAsType(source, R.id.other_input_ll, "field 'otherInputLl'", LinearLayout.class);
    target.contentPayChoose = Utils.findRequiredViewAsType(source, R.id.content_pay_choose, "field 'contentPayChoose'", LinearLayout.class);
    target.chooseBalanceLl = Utils.findRequiredViewAsType(source, R.id.choose_balance_ll, "field 'chooseBalanceLl'", LinearLayout.class);
    target.balanceCheckbox = Utils.findRequiredViewAsType(source, R.id.balance_checkbox, "field 'balanceCheckbox'", CheckBox.class);
    target.useBalanceTv = Utils.findRequiredViewAsType(source, R.id.use_balance_tv, "field 'useBalanceTv'", TextView.class);
    target.transportTv = Utils.findRequiredViewAsType(source, R.id.transport_tv, "field 'transportTv'", TextView.class);
    target.transportLl = Utils.findRequiredViewAsType(source, R.id.transport_ll, "field 'transportLl'", LinearLayout.class);
    target.chooseLogicticsModularLl = Utils.findRequiredViewAsType(source, R.id.choose_logictics_modular_ll, "field 'chooseLogicticsModularLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target shows unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these fields stops the activity from holding the view tree, and any later access
    // through them throws NullPointerException.
    target.chooseZhifubaoLl = null;
    target.chooseWeixinLl = null;
    target.payTv = null;
    target.zhifubaoCheckbox = null;
    target.weixinCheckbox = null;
    target.orderIdTv = null;
    target.totalAmountTv = null;
    target.timeTv = null;
    target.midouCheckbox = null;
    target.chooseMidouLl = null;
    target.chooseLogictics = null;
    target.customerServiceTelephoneNumbersTv = null;
    target.unitPriceTv = null;
    target.payNameTv = null;
    target.otherCheckbox = null;
    target.chooseOtherLl = null;
    target.otherEt = null;
    target.textView8 = null;
    target.otherInputLl = null;
    target.contentPayChoose = null;
    target.chooseBalanceLl = null;
    target.balanceCheckbox = null;
    target.useBalanceTv = null;
    target.transportTv = null;
    target.transportLl = null;
    target.chooseLogicticsModularLl = null;

    // Cleared after the fields, so the check above detects a second call.
    this.target = null;
  }
}
