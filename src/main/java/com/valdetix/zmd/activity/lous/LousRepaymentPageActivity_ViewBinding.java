/*
 * Finds the six TextViews of LousRepaymentPageActivity by id, stores them in its fields, and
 * clears them again on unbind.
 */
package com.valdetix.zmd.activity.lous;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;

public class LousRepaymentPageActivity_ViewBinding implements Unbinder {
  private LousRepaymentPageActivity activity;

  @UiThread
  public LousRepaymentPageActivity_ViewBinding(LousRepaymentPageActivity target) {
    // Uses the activity window's decor view as the search root, so setContentView must have run
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LousRepaymentPageActivity_ViewBinding(LousRepaymentPageActivity target, View source) {
    this.activity = target;

    // Each lookup throws an exception naming the quoted field if the id is missing from the layout
    // or the view is not a TextView, so the screen cannot open with a layout that lacks any of
    // these six ids.
    target.loanAmountTv = Utils.findRequiredViewAsType(source, R.id.loan_amount_tv, "field 'loanAmountTv'", TextView.class);
    target.loanInterestTv = Utils.findRequiredViewAsType(source, R.id.loan_interest_tv, "field 'loanInterestTv'", TextView.class);
    target.liquidatedDamagesTv = Utils.findRequiredViewAsType(source, R.id.liquidated_damages_tv, "field 'liquidatedDamagesTv'", TextView.class);
    target.totalAmountTv = Utils.findRequiredViewAsType(source, R.id.total_amount_tv, "field 'totalAmountTv'", TextView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.userPwdTv = Utils.findRequiredViewAsType(source, R.id.user_pwd_tv, "field 'userPwdTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LousRepaymentPageActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is cleared first, so a second unbind throws IllegalStateException
    // instead of touching a released target.
    this.activity = null;

    target.loanAmountTv = null;
    target.loanInterestTv = null;
    target.liquidatedDamagesTv = null;
    target.totalAmountTv = null;
    target.userNameTv = null;
    target.userPwdTv = null;
  }
}
