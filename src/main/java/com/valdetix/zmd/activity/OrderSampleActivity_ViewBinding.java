/*
 * Connects OrderSampleActivity's annotated view fields to the views of its layout and disconnects
 * them again. The constructor looks up each id in the source view, which defaults to the window's
 * decor view, and stores the result in the matching field. unbind then sets those same fields to
 * null and forgets the activity, so a second unbind throws IllegalStateException.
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

public class OrderSampleActivity_ViewBinding implements Unbinder {
  private OrderSampleActivity boundActivity;

  @UiThread
  public OrderSampleActivity_ViewBinding(OrderSampleActivity target) {
    // Searches the whole window, so the content view must already be set, as onCreate does before
    // ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSampleActivity boundActivity;
    boundActivity = this.boundActivity;
    // A null activity means unbind has already run, and the second call fails at once.
    if (boundActivity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The activity reference is cleared first, so the check above trips on any later call even
    // though the view fields are nulled afterwards.
    this.boundActivity = null;
    boundActivity.midouLl = null;
    boundActivity.midouCheckbox = null;
    boundActivity.countTv = null;
    boundActivity.payTv = null;
    boundActivity.sheetPriceTv = null;
    boundActivity.totalAmountTv = null;
    boundActivity.setNumTv = null;
    boundActivity.unitTv = null;
    boundActivity.customerServiceTelephoneNumbersTv = null;
    boundActivity.blankView = null;
    boundActivity.mainPage=null;
    boundActivity.otherCheckbox=null;
    boundActivity.chooseOtherLl=null;
    boundActivity.otherEt=null;
    boundActivity.otherInputLl=null;
  }

  @UiThread
  public OrderSampleActivity_ViewBinding(OrderSampleActivity target, View source) {
    // Utils.findRequiredViewAsType throws when an id is missing from source or its view has
    // another type; the quoted field name appears in that error.
    this.boundActivity = target;
    target.midouLl = Utils.findRequiredViewAsType(source, R.id.midou_ll, "field 'midouLl'", LinearLayout.class);
    target.midouCheckbox = Utils.findRequiredViewAsType(source, R.id.midou_checkbox, "field 'midouCheckbox'", CheckBox.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'countTv'", EditText.class);
    target.payTv = Utils.findRequiredViewAsType(source, R.id.pay_tv, "field 'payTv'", TextView.class);
    target.sheetPriceTv = Utils.findRequiredViewAsType(source, R.id.sheetPrice_tv, "field 'sheetPriceTv'", TextView.class);
    target.totalAmountTv = Utils.findRequiredViewAsType(source, R.id.total_amount_tv, "field 'totalAmountTv'", TextView.class);
    target.setNumTv = Utils.findRequiredViewAsType(source, R.id.set_num_tv, "field 'setNumTv'", TextView.class);
    target.unitTv = Utils.findRequiredViewAsType(source, R.id.unit_tv, "field 'unitTv'", TextView.class);
    target.customerServiceTelephoneNumbersTv = Utils.findRequiredViewAsType(source, R.id.customer_service_telephone_numbers_tv, "field 'customerServiceTelephoneNumbersTv'", TextView.class);
    // blankView is declared as a plain View, so only its presence is checked, not its type.
    target.blankView = Utils.findRequiredView(source, R.id.blank_view, "field 'blankView'");
    target.mainPage=Utils.findRequiredViewAsType(source,R.id.main_page,"field 'mainPage'",LinearLayout.class);
    target.otherCheckbox = Utils.findRequiredViewAsType(source, R.id.other_checkbox, "field 'otherCheckbox'", CheckBox.class);
    target.chooseOtherLl = Utils.findRequiredViewAsType(source, R.id.choose_other_ll, "field 'chooseOtherLl'", LinearLayout.class);
    target.otherEt= Utils.findRequiredViewAsType(source, R.id.other_et, "field 'otherEt'", EditText.class);
    target.otherInputLl = Utils.findRequiredViewAsType(source, R.id.other_input_ll, "field 'otherInputLl'", LinearLayout.class);
  }
}
