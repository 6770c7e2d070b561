/*
 * Connects the rows, checkboxes, text views and edit box that OrderSamplePayChooseActivity
 * declares to the views of its layout, and clears them again. Construction looks up each id in the
 * given source view, which defaults to the window's decor view, and assigns the matching field.
 * unbind sets every field bound here to null and drops the activity reference. Once the reference
 * is gone, a second unbind throws IllegalStateException instead of clearing the fields again.
 */
package com.valdetix.zmd.activity;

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

public class OrderSamplePayChooseActivity_ViewBinding implements Unbinder {
  private OrderSamplePayChooseActivity boundActivity;

  @UiThread
  public OrderSamplePayChooseActivity_ViewBinding(OrderSamplePayChooseActivity target) {
    // Uses the decor view as the search root, so the whole window is searched and the activity's
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSamplePayChooseActivity boundActivity;
    boundActivity = this.boundActivity;
    // A null reference means the bindings were already cleared; failing here stops repeated
    // unbinds from going unnoticed.
    if (boundActivity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The stored activity is forgotten before its fields are nulled, so the guard above holds for
    // any later call.
    this.boundActivity = null;
    boundActivity.chooseZhifubaoLl = null;
    boundActivity.chooseWeixinLl= null;
    boundActivity.payTv=null;
    boundActivity.zhifubaoCheckbox=null;
    boundActivity.weixinCheckbox=null;
    boundActivity.orderIdTv=null;
    boundActivity.totalAmountTv=null;
    boundActivity.timeTv=null;
    boundActivity.midouCheckbox=null;
    boundActivity.chooseMidouLl=null;
    boundActivity.chooseLogictics=null;
    boundActivity.customerServiceTelephoneNumbersTv=null;
    boundActivity.unitPriceTv=null;
    boundActivity.payNameTv=null;
    boundActivity.otherCheckbox=null;
    boundActivity.chooseOtherLl=null;
    boundActivity.otherEt=null;
    boundActivity.otherInputLl=null;
    boundActivity.contentPayChoose=null;
    boundActivity.chooseBalanceLl=null;
    boundActivity.balanceCheckbox=null;
    boundActivity.useBalanceTv=null;
  }

  @UiThread
  public OrderSamplePayChooseActivity_ViewBinding(OrderSamplePayChooseActivity target, View source) {
    // Every lookup is required: Utils.findRequiredViewAsType throws, naming the quoted field, when
    // an id is missing from source or its view is not of the expected class. The first failure
    // stops binding, and any fields after it stay unset.
    this.boundActivity = target;
    target.chooseZhifubaoLl = Utils.findRequiredViewAsType(source, R.id.choose_zhifubao_ll, "field 'chooseZhifubaoLl'", LinearLayout.class);
    target.chooseWeixinLl = Utils.findRequiredViewAsType(source, R.id.choose_weixin_ll, "field 'chooseWeixinLl'", LinearLayout.class);
    target.payTv=Utils.findRequiredViewAsType(source,R.id.pay_tv,"field 'payTv'",TextView.class);
    target.zhifubaoCheckbox=Utils.findRequiredViewAsType(source,R.id.zhifubao_checkbox,"field 'zhifubaoCheckbox'",CheckBox.class);
    target.weixinCheckbox=Utils.findRequiredViewAsType(source,R.id.weixin_checkbox,"field 'weixinCheckbox'",CheckBox.class);
    target.orderIdTv=Utils.findRequiredViewAsType(source,R.id.order_id_tv,"field 'orderIdTv'",TextView.class);
    target.totalAmountTv=Utils.findRequiredViewAsType(source,R.id.total_amount_tv,"field 'totalAmountTv'",TextView.class);
    target.timeTv=Utils.findRequiredViewAsType(source,R.id.time_tv,"field 'timeTv'",TextView.class);
    target.midouCheckbox=Utils.findRequiredViewAsType(source,R.id.midou_checkbox,"field 'midouCheckbox'",CheckBox.class);
    target.chooseMidouLl=Utils.findRequiredViewAsType(source,R.id.choose_midou_ll,"field 'chooseMidouLl'",LinearLayout.class);
    target.chooseLogictics=Utils.findRequiredViewAsType(source,R.id.choose_logictics,"field 'chooseLogictics'",LinearLayout.class);
    target.customerServiceTelephoneNumbersTv=Utils.findRequiredViewAsType(source,R.id.customer_service_telephone_numbers_tv,"field 'customerServiceTelephoneNumbersTv'",TextView.class);
    target.unitPriceTv=Utils.findRequiredViewAsType(source,R.id.unit_price_tv,"field 'unitPriceTv'",TextView.class);
    target.payNameTv=Utils.findRequiredViewAsType(source,R.id.pay_name_tv,"field 'payNameTv'",TextView.class);
    target.otherCheckbox = Utils.findRequiredViewAsType(source, R.id.other_checkbox, "field 'otherCheckbox'", CheckBox.class);
    target.chooseOtherLl = Utils.findRequiredViewAsType(source, R.id.choose_other_ll, "field 'chooseOtherLl'", LinearLayout.class);
    target.otherEt= Utils.findRequiredViewAsType(source, R.id.other_et, "field 'otherEt'", EditText.class);
    target.otherInputLl = Utils.findRequiredViewAsType(source, R.id.other_input_ll, "field 'otherInputLl'", LinearLayout.class);
    // contentPayChoose and the balance row, checkbox and label are bound the same way; each new
    // field needs both a lookup here and a matching null in unbind.
    target.contentPayChoose= Utils.findRequiredViewAsType(source, R.id.content_pay_choose, "field 'contentPayChoose'", LinearLayout.class);
    target.chooseBalanceLl =Utils.findRequiredViewAsType(source,R.id.choose_balance_ll,"field 'chooseBalanceLl'",LinearLayout.class);
    target.balanceCheckbox =Utils.findRequiredViewAsType(source,R.id.balance_checkbox,"field 'balanceCheckbox'",CheckBox.class);
    target.useBalanceTv =Utils.findRequiredViewAsType(source,R.id.use_balance_tv,"field 'useBalanceTv'",TextView.class);
  }
}
