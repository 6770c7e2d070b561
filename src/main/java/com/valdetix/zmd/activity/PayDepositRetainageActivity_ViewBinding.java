/*
 * Fills the pay-deposit activity's view fields with views looked up by id, and empties them again
 * on unbind. The one-argument constructor passes the window's decor view to the two-argument one
 * as the root to search. That constructor stores the activity and assigns each field from a
 * required lookup. unbind() nulls the stored activity first and then every field, so it can run
 * only once per binding.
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

public class PayDepositRetainageActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); unbind() checks this field to refuse a second call.
   */
  private PayDepositRetainageActivity target;

  @UiThread
  public PayDepositRetainageActivity_ViewBinding(PayDepositRetainageActivity target) {
    // Searching from the decor view covers the whole window, so the activity's content view must
    // already be set when this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayDepositRetainageActivity_ViewBinding(PayDepositRetainageActivity target, View source) {
    // Stored so unbind() can later reach the same activity's fields.
    this.target = target;

    // Each lookup searches the source tree for the id and casts the view to the given class; the
    // quoted text names the field in the exception raised when the view is missing or of the wrong
    // type.
    target.midouCheckbox = Utils.findRequiredViewAsType(source, R.id.midou_checkbox, "field 'midouCheckbox'", CheckBox.class);
    target.chooseMidouLl = Utils.findRequiredViewAsType(source, R.id.choose_midou_ll, "field 'chooseMidouLl'", LinearLayout.class);
    target.bankAccountNameTv = Utils.findRequiredViewAsType(source, R.id.bank_account_name_tv, "field 'bankAccountNameTv'", TextView.class);
    target.bankAccountTv = Utils.findRequiredViewAsType(source, R.id.bank_account_tv, "field 'bankAccountTv'", TextView.class);
    target.accountInformationTv = Utils.findRequiredViewAsType(source, R.id.account_information_tv, "field 'accountInformationTv'", TextView.class);
    target.hasPayTv = Utils.findRequiredViewAsType(source, R.id.has_pay_tv, "field 'hasPayTv'", TextView.class);
    target.orderIdTv = Utils.findRequiredViewAsType(source, R.id.order_id_tv, "field 'orderIdTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.contentPayDeposit = Utils.findRequiredViewAsType(source, R.id.content_pay_deposit, "field 'contentPayDeposit'", LinearLayout.class);
    target.customerServiceTelephoneNumbersTv = Utils.findRequiredViewAsType(source, R.id.customer_service_telephone_numbers_tv, "field 'customerServiceTelephoneNumbersTv'", TextView.class);
    target.promptTv = Utils.findRequiredViewAsType(source, R.id.prompt_tv, "field 'promptTv'", TextView.class);
    target.otherCheckbox = Utils.findRequiredViewAsType(source, R.id.other_checkbox, "field 'otherCheckbox'", CheckBox.class);
    target.chooseOtherLl = Utils.findRequiredViewAsType(source, R.id.choose_other_ll, "field 'chooseOtherLl'", LinearLayout.class);
    target.otherEt = Utils.findRequiredViewAsType(source, R.id.other_et, "field 'otherEt'", EditText.class);
    target.otherInputLl = Utils.findRequiredViewAsType(source, R.id.other_input_ll, "field 'otherInputLl'", LinearLayout.class);
    target.transportTv = Utils.findRequiredViewAsType(source, R.id.transport_tv, "field 'transportTv'", TextView.class);
    target.transportLl = Utils.findRequiredViewAsType(source, R.id.transport_ll, "field 'transportLl'", LinearLayout.class);
    target.chooseLogicticsModularLl = Utils.findRequiredViewAsType(source, R.id.choose_logictics_modular_ll, "field 'chooseLogicticsModularLl'", LinearLayout.class);
    target.fullMoneyTv = Utils.findRequiredViewAsType(source, R.id.full_money_tv, "field 'fullMoneyTv'", TextView.class);
    target.depositMoney = Utils.findRequiredViewAsType(source, R.id.deposit_money, "field 'depositMoney'", TextView.class);
    target.depositMoneyLl = Utils.findRequiredViewAsType(source, R.id.deposit_money_ll, "field 'depositMoneyLl'", LinearLayout.class);
    target.couponLl = Utils.findRequiredViewAsType(source, R.id.coupon_ll, "field 'couponLl'", LinearLayout.class);
    target.realPayMoneyTv = Utils.findRequiredViewAsType(source, R.id.real_pay_money_tv, "field 'realPayMoneyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copy to a local and clear the field before touching the views, so any later unbind() on this
    // binding throws instead of repeating the work.
    PayDepositRetainageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, activity code that still reads these fields gets null rather than the
    // detached views.
    target.midouCheckbox = null;
    target.chooseMidouLl = null;
    target.bankAccountNameTv = null;
    target.bankAccountTv = null;
    target.accountInformationTv = null;
    target.hasPayTv = null;
    target.orderIdTv = null;
    target.timeTv = null;
    target.contentPayDeposit = null;
    target.customerServiceTelephoneNumbersTv = null;
    target.promptTv = null;
    target.otherCheckbox = null;
    target.chooseOtherLl = null;
    target.otherEt = null;
    target.otherInputLl = null;
    target.transportTv = null;
    target.transportLl = null;
    target.chooseLogicticsModularLl = null;
    target.fullMoneyTv = null;
    target.depositMoney = null;
    target.depositMoneyLl = null;
    target.couponLl = null;
    target.realPayMoneyTv = null;
  }
}
