/*
 * Attaches the loan-detail activity's view fields to views found by id in a layout tree, and
 * clears them again on unbind. The one-argument constructor searches the activity window's decor
 * view and hands off to the two-argument constructor, which assigns each field in turn. unbind()
 * nulls the same fields and drops the target, and it works only once per binding. Because every
 * lookup is required, binding must happen after the activity's content view is set, or the first
 * missing id aborts construction.
 */
package com.valdetix.zmd.activity.lous;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;

/**
 * Holds the bound activity until unbind(); a null target marks a binding that has already been
 * cleared.
 */
public class LoanDetailActivity_ViewBinding implements Unbinder {
  private LoanDetailActivity target;

  @UiThread
  public LoanDetailActivity_ViewBinding(LoanDetailActivity target) {
    // The decor view is the root of the whole window, so lookups reach any view placed there by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoanDetailActivity_ViewBinding(LoanDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, with the quoted field description in its message,
    // if the id is absent under source or the view is not of the requested class. Assignments run
    // in this order, so a failure leaves earlier fields set and later ones untouched.
    target.lousStatusIv = Utils.findRequiredViewAsType(source, R.id.lous_status_iv, "field 'lousStatusIv'", ImageView.class);
    target.lousStatusTv = Utils.findRequiredViewAsType(source, R.id.lous_status_tv, "field 'lousStatusTv'", TextView.class);
    target.paymentCodeTv = Utils.findRequiredViewAsType(source, R.id.payment_code_tv, "field 'paymentCodeTv'", TextView.class);
    target.paymentCouponTv = Utils.findRequiredViewAsType(source, R.id.payment_coupon_tv, "field 'paymentCouponTv'", TextView.class);
    target.paymentModuleLl = Utils.findRequiredViewAsType(source, R.id.payment_module_ll, "field 'paymentModuleLl'", LinearLayout.class);
    target.orderCodeTv = Utils.findRequiredViewAsType(source, R.id.order_code_tv, "field 'orderCodeTv'", TextView.class);
    target.loanCodeTv = Utils.findRequiredViewAsType(source, R.id.loan_code_tv, "field 'loanCodeTv'", TextView.class);
    target.loanAmountTv = Utils.findRequiredViewAsType(source, R.id.loan_amount_tv, "field 'loanAmountTv'", TextView.class);
    target.loanInterestTv = Utils.findRequiredViewAsType(source, R.id.loan_interest_tv, "field 'loanInterestTv'", TextView.class);
    target.liquidatedDamagesTv = Utils.findRequiredViewAsType(source, R.id.liquidated_damages_tv, "field 'liquidatedDamagesTv'", TextView.class);
    target.endDayTv = Utils.findRequiredViewAsType(source, R.id.end_day_tv, "field 'endDayTv'", TextView.class);
    // The scroll container and the refresh layout are typed lookups like the rest, so a layout
    // that uses a different widget class for either id fails here.
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.totalAmountTv = Utils.findRequiredViewAsType(source, R.id.total_amount_tv, "field 'totalAmountTv'", TextView.class);
    target.overdueDayTv = Utils.findRequiredViewAsType(source, R.id.overdue_day_tv, "field 'overdueDayTv'", TextView.class);
    target.cancelReasonTv = Utils.findRequiredViewAsType(source, R.id.cancel_reason_tv, "field 'cancelReasonTv'", TextView.class);
    target.cancelReasonLl = Utils.findRequiredViewAsType(source, R.id.cancel_reason_ll, "field 'cancelReasonLl'", LinearLayout.class);
    target.applyFailReasonTv = Utils.findRequiredViewAsType(source, R.id.apply_fail_reason_tv, "field 'applyFailReasonTv'", TextView.class);
    target.applyFailReasonLl = Utils.findRequiredViewAsType(source, R.id.apply_fail_reason_ll, "field 'applyFailReasonLl'", LinearLayout.class);
    target.transferVoucherIv = Utils.findRequiredViewAsType(source, R.id.transfer_voucher_iv, "field 'transferVoucherIv'", ImageView.class);
    target.transferVoucherLl = Utils.findRequiredViewAsType(source, R.id.transfer_voucher_ll, "field 'transferVoucherLl'", LinearLayout.class);
    target.discountInterestTv = Utils.findRequiredViewAsType(source, R.id.discount_interest_tv, "field 'discountInterestTv'", TextView.class);
    target.normalQuestionTv = Utils.findRequiredViewAsType(source, R.id.normal_question_tv, "field 'normalQuestionTv'", TextView.class);
    target.jiekuanXieyiTv = Utils.findRequiredViewAsType(source, R.id.jiekuan_xieyi_tv, "field 'jiekuanXieyiTv'", TextView.class);
    target.liquidatedDamagesLl = Utils.findRequiredViewAsType(source, R.id.liquidated_damages_ll, "field 'liquidatedDamagesLl'", LinearLayout.class);
    // These three ids are checked only for presence and bound as plain View, so any widget class
    // is accepted for them.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.line1 = Utils.findRequiredView(source, R.id.line_1, "field 'line1'");
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.line2 = Utils.findRequiredView(source, R.id.line_2, "field 'line2'");
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local lets the field be nulled first while the copy is still used to
    // clear the view references.
    LoanDetailActivity target = this.target;
    // A second unbind() on the same binding throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the activity drop its view references after teardown; any field
    // added to the constructor needs a matching line here.
    target.lousStatusIv = null;
    target.lousStatusTv = null;
    target.paymentCodeTv = null;
    target.paymentCouponTv = null;
    target.paymentModuleLl = null;
    target.orderCodeTv = null;
    target.loanCodeTv = null;
    target.loanAmountTv = null;
    target.loanInterestTv = null;
    target.liquidatedDamagesTv = null;
    target.endDayTv = null;
    target.scroll = null;
    target.swipe = null;
    target.totalAmountTv = null;
    target.overdueDayTv = null;
    target.cancelReasonTv = null;
    target.cancelReasonLl = null;
    target.applyFailReasonTv = null;
    target.applyFailReasonLl = null;
    target.transferVoucherIv = null;
    target.transferVoucherLl = null;
    target.discountInterestTv = null;
    target.normalQuestionTv = null;
    target.jiekuanXieyiTv = null;
    target.liquidatedDamagesLl = null;
    target.viewLine = null;
    target.line1 = null;
    target.tv1 = null;
    target.line2 = null;
    target.tv2 = null;
  }
}
