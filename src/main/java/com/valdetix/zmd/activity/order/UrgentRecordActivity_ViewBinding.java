/*
 * Connects the refund record activity to its seven views. Each view is looked up by id in a view
 * tree, checked against its widget type and stored in the activity's field. unbind() clears all
 * seven fields and may be called only once.
 */
package com.valdetix.zmd.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;

public class UrgentRecordActivity_ViewBinding implements Unbinder {
  private UrgentRecordActivity target;

  @UiThread
  public UrgentRecordActivity_ViewBinding(UrgentRecordActivity target) {
    // Uses the window's decor view as the search root, which contains the activity's content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UrgentRecordActivity_ViewBinding(UrgentRecordActivity target, View source) {
    this.target = target;

    // Each lookup here is required. A missing id or a mismatched widget type stops binding with an
    // exception that names the field.
    target.refundStatusIv = Utils.findRequiredViewAsType(source, R.id.refund_status_iv, "field 'refundStatusIv'", ImageView.class);
    target.refundStatusTv = Utils.findRequiredViewAsType(source, R.id.refund_status_tv, "field 'refundStatusTv'", TextView.class);
    target.refundMoneyTv = Utils.findRequiredViewAsType(source, R.id.refund_money_tv, "field 'refundMoneyTv'", TextView.class);
    target.refundReasonTv = Utils.findRequiredViewAsType(source, R.id.refund_reason_tv, "field 'refundReasonTv'", TextView.class);
    target.cancelRefundTv = Utils.findRequiredViewAsType(source, R.id.cancel_refund_tv, "field 'cancelRefundTv'", TextView.class);
    target.mainPageLl = Utils.findRequiredViewAsType(source, R.id.main_page_ll, "field 'mainPageLl'", LinearLayout.class);
    target.rejectReasonTv = Utils.findRequiredViewAsType(source, R.id.reject_reason_tv, "field 'rejectReasonTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UrgentRecordActivity target = this.target;
    // The target is cleared before the fields, so a second unbind() throws here instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refundStatusIv = null;
    target.refundStatusTv = null;
    target.refundMoneyTv = null;
    target.refundReasonTv = null;
    target.cancelRefundTv = null;
    target.mainPageLl = null;
    target.rejectReasonTv = null;
  }
}
