/*
 * Fills the fragment's eight view fields by looking up each id in the inflated root and casting it
 * to the field's type. unbind later sets those fields to null and drops the fragment reference.
 * The constructor has to run before the fields are read, and unbind may run only once.
 */
package com.valdetix.zmd.activity.neworder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;
import com.valdetix.zmd.refresh.RecyclerViewWithFooter;

public class SubstituteListOrderFragment_ViewBinding implements Unbinder {
  /**
   * Kept only so that unbind can clear the fields. It becomes null after the first unbind.
   */
  private SubstituteListOrderFragment target;

  @UiThread
  public SubstituteListOrderFragment_ViewBinding(SubstituteListOrderFragment target,
      View source) {
    this.target = target;

    // Throws if the id is missing or the view has a different type, and the message names the
    // field.
    target.rvLoadMore = Utils.findRequiredViewAsType(source, R.id.rv_load_more, "field 'rvLoadMore'", RecyclerViewWithFooter.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.llCheck = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'llCheck'", LinearLayout.class);
    target.totalMoneyTv = Utils.findRequiredViewAsType(source, R.id.total_money_tv, "field 'totalMoneyTv'", TextView.class);
    target.repaymentTv = Utils.findRequiredViewAsType(source, R.id.repayment_tv, "field 'repaymentTv'", TextView.class);
    target.userPayCheck = Utils.findRequiredViewAsType(source, R.id.user_pay_check, "field 'userPayCheck'", CheckBox.class);
    target.llPay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
    target.noOrderLl = Utils.findRequiredViewAsType(source, R.id.no_order_ll, "field 'noOrderLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubstituteListOrderFragment target = this.target;
    // A second unbind call lands here, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLoadMore = null;
    target.swipe = null;
    target.llCheck = null;
    target.totalMoneyTv = null;
    target.repaymentTv = null;
    target.userPayCheck = null;
    target.llPay = null;
    target.noOrderLl = null;
  }
}
