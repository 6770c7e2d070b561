/*
 * Connects IousBillDetailActivity's annotated fields to views in its layout and clears them again.
 * The constructor looks up each view by id and casts it, and unbind drops the references, so it
 * can run only once per binding.
 */
package com.valdetix.zmd.activity.lous;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;

public class IousBillDetailActivity_ViewBinding implements Unbinder {
  private IousBillDetailActivity target;

  @UiThread
  public IousBillDetailActivity_ViewBinding(IousBillDetailActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IousBillDetailActivity_ViewBinding(IousBillDetailActivity target, View source) {
    this.target = target;

    // The quoted field name only feeds the error raised when a required view is missing or has the
    // wrong type.
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.totalAmountTv = Utils.findRequiredViewAsType(source, R.id.total_amount_tv, "field 'totalAmountTv'", TextView.class);
    target.transferVoucherIv = Utils.findRequiredViewAsType(source, R.id.transfer_voucher_iv, "field 'transferVoucherIv'", ImageView.class);
    target.llTransferVoucher = Utils.findRequiredViewAsType(source, R.id.ll_transfer_voucher, "field 'llTransferVoucher'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IousBillDetailActivity target = this.target;
    // A second unbind call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusTv = null;
    target.timeTv = null;
    target.totalAmountTv = null;
    target.transferVoucherIv = null;
    target.llTransferVoucher = null;
  }
}
