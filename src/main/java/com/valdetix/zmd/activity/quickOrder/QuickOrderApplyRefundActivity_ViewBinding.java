/*
 * Attaches the four input and text views of QuickOrderApplyRefundActivity to its fields by
 * resource id, and unbind detaches them. The one-argument constructor looks them up under the
 * window decor view.
 */
package com.valdetix.zmd.activity.quickOrder;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;

public class QuickOrderApplyRefundActivity_ViewBinding implements Unbinder {
  private QuickOrderApplyRefundActivity target;

  @UiThread
  public QuickOrderApplyRefundActivity_ViewBinding(QuickOrderApplyRefundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickOrderApplyRefundActivity_ViewBinding(QuickOrderApplyRefundActivity target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if no view with that id exists or it is not of
    // the given class.
    target.refundRemarkTv = Utils.findRequiredViewAsType(source, R.id.refund_remark_tv, "field 'refundRemarkTv'", EditText.class);
    target.refundMoneyEt = Utils.findRequiredViewAsType(source, R.id.refund_money_et, "field 'refundMoneyEt'", EditText.class);
    target.customerServiceTelephoneNumbersTv = Utils.findRequiredViewAsType(source, R.id.customer_service_telephone_numbers_tv, "field 'customerServiceTelephoneNumbersTv'", TextView.class);
    target.commitTv = Utils.findRequiredViewAsType(source, R.id.commit_tv, "field 'commitTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickOrderApplyRefundActivity target = this.target;
    // Unbinding twice throws, because target is already null after the first call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Clearing the fields removes the Activity's hold on its views.
    target.refundRemarkTv = null;
    target.refundMoneyEt = null;
    target.customerServiceTelephoneNumbersTv = null;
    target.commitTv = null;
  }
}
