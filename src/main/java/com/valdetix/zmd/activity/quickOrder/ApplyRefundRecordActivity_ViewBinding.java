/*
 * Attaches the six views of ApplyRefundRecordActivity to its fields by resource id and detaches
 * them again on unbind. The one-argument constructor searches the Activity's window decor view;
 * the two-argument one searches any given root view.
 */
package com.valdetix.zmd.activity.quickOrder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;

public class ApplyRefundRecordActivity_ViewBinding implements Unbinder {
  private ApplyRefundRecordActivity target;

  @UiThread
  public ApplyRefundRecordActivity_ViewBinding(ApplyRefundRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyRefundRecordActivity_ViewBinding(ApplyRefundRecordActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the given class, failing with an exception
    // that names the quoted field when the view is absent or of another type.
    target.refundStatusIv = Utils.findRequiredViewAsType(source, R.id.refund_status_iv, "field 'refundStatusIv'", ImageView.class);
    target.refundStatusTv = Utils.findRequiredViewAsType(source, R.id.refund_status_tv, "field 'refundStatusTv'", TextView.class);
    target.refundMoneyTv = Utils.findRequiredViewAsType(source, R.id.refund_money_tv, "field 'refundMoneyTv'", TextView.class);
    target.refundReasonTv = Utils.findRequiredViewAsType(source, R.id.refund_reason_tv, "field 'refundReasonTv'", TextView.class);
    target.cancelRefundTv = Utils.findRequiredViewAsType(source, R.id.cancel_refund_tv, "field 'cancelRefundTv'", TextView.class);
    target.mainPageLl = Utils.findRequiredViewAsType(source, R.id.main_page_ll, "field 'mainPageLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyRefundRecordActivity target = this.target;
    // A second unbind call finds target already null and throws, so bindings can only be cleared
    // once.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling each field drops the Activity's references to its views.
    target.refundStatusIv = null;
    target.refundStatusTv = null;
    target.refundMoneyTv = null;
    target.refundReasonTv = null;
    target.cancelRefundTv = null;
    target.mainPageLl = null;
  }
}
