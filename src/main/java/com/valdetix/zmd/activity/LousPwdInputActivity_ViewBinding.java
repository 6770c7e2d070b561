/*
 * Looks up fifteen views by resource id under a root view and stores each in a field of a
 * LousPwdInputActivity, then clears those fields when unbind is called. Every lookup is required,
 * so construction must come after the activity's layout is in place, and unbind may succeed only
 * once per binding.
 */
package com.valdetix.zmd.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;

public class LousPwdInputActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null here marks the binding as already cleared.
   */
  private LousPwdInputActivity target;

  @UiThread
  public LousPwdInputActivity_ViewBinding(LousPwdInputActivity target) {
    // Searches from the window's decor view, so ids anywhere in the activity's content are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LousPwdInputActivity_ViewBinding(LousPwdInputActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an exception if the id is absent or the view is not of the
    // given class, and the quoted field name goes into that error message.
    target.nextTv = Utils.findRequiredViewAsType(source, R.id.next_tv, "field 'nextTv'", TextView.class);
    target.loanAmountTv = Utils.findRequiredViewAsType(source, R.id.loan_amount_tv, "field 'loanAmountTv'", TextView.class);
    target.interestTv = Utils.findRequiredViewAsType(source, R.id.interest_tv, "field 'interestTv'", TextView.class);
    target.loanExplainLl = Utils.findRequiredViewAsType(source, R.id.loan_explain_ll, "field 'loanExplainLl'", LinearLayout.class);
    target.jiekuanProtocolCheck = Utils.findRequiredViewAsType(source, R.id.jiekuan_protocol_check, "field 'jiekuanProtocolCheck'", CheckBox.class);
    target.jiekuanProtocolLl = Utils.findRequiredViewAsType(source, R.id.jiekuan_protocol_ll, "field 'jiekuanProtocolLl'", LinearLayout.class);
    target.jiekuanProtocolTv = Utils.findRequiredViewAsType(source, R.id.jiekuan_protocol_tv, "field 'jiekuanProtocolTv'", TextView.class);
    target.realInterestTv = Utils.findRequiredViewAsType(source, R.id.real_interest_tv, "field 'realInterestTv'", TextView.class);
    target.totalMoneyTv = Utils.findRequiredViewAsType(source, R.id.total_money_tv, "field 'totalMoneyTv'", TextView.class);
    target.interestContentTv = Utils.findRequiredViewAsType(source, R.id.interest_content_tv, "field 'interestContentTv'", TextView.class);
    target.mainPageLl = Utils.findRequiredViewAsType(source, R.id.main_page_ll, "field 'mainPageLl'", LinearLayout.class);
    target.loanDayTv = Utils.findRequiredViewAsType(source, R.id.loan_day_tv, "field 'loanDayTv'", TextView.class);
    // Stored as a plain View, so no class check is made for this one.
    target.showLine = Utils.findRequiredView(source, R.id.show_line, "field 'showLine'");
    target.protocolTv = Utils.findRequiredViewAsType(source, R.id.protocol_tv, "field 'protocolTv'", TextView.class);
    target.loanExplainTv = Utils.findRequiredViewAsType(source, R.id.loan_explain_tv, "field 'loanExplainTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LousPwdInputActivity target = this.target;
    // A second unbind call lands here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this binding stops holding the activity even before its fields are reset.
    this.target = null;

    // Resetting each field means the activity keeps no references to views from the layout it was
    // bound to.
    target.nextTv = null;
    target.loanAmountTv = null;
    target.interestTv = null;
    target.loanExplainLl = null;
    target.jiekuanProtocolCheck = null;
    target.jiekuanProtocolLl = null;
    target.jiekuanProtocolTv = null;
    target.realInterestTv = null;
    target.totalMoneyTv = null;
    target.interestContentTv = null;
    target.mainPageLl = null;
    target.loanDayTv = null;
    target.showLine = null;
    target.protocolTv = null;
    target.loanExplainTv = null;
  }
}
