/*
 * Binds the withdrawal screen's views for SureWithDragActivity. The constructors find seven views
 * by resource id under a source view and assign them to the activity's fields, and unbind clears
 * them once.
 */
package com.valdetix.zmd.activity.balance;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;

public class SureWithDragActivity_ViewBinding implements Unbinder {
  private SureWithDragActivity target;

  @UiThread
  public SureWithDragActivity_ViewBinding(SureWithDragActivity target) {
    // Searches from the window's decor view, covering the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SureWithDragActivity_ViewBinding(SureWithDragActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type throws an exception naming the field, so the layout
    // must contain all seven views.
    target.bankIv = Utils.findRequiredViewAsType(source, R.id.bank_iv, "field 'bankIv'", ImageView.class);
    target.bankNameTv = Utils.findRequiredViewAsType(source, R.id.bank_name_tv, "field 'bankNameTv'", TextView.class);
    target.updateBankTv = Utils.findRequiredViewAsType(source, R.id.update_bank_tv, "field 'updateBankTv'", TextView.class);
    target.withDragEt = Utils.findRequiredViewAsType(source, R.id.with_drag_et, "field 'withDragEt'", EditText.class);
    target.withDragQuestionLl = Utils.findRequiredViewAsType(source, R.id.with_drag_question_ll, "field 'withDragQuestionLl'", LinearLayout.class);
    target.sureWithDragBtn = Utils.findRequiredViewAsType(source, R.id.sure_with_drag_btn, "field 'sureWithDragBtn'", Button.class);
    target.updateBankLl = Utils.findRequiredViewAsType(source, R.id.update_bank_ll, "field 'updateBankLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SureWithDragActivity target = this.target;
    // Throws on a second call, since the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set, so the activity no longer references its views.
    target.bankIv = null;
    target.bankNameTv = null;
    target.updateBankTv = null;
    target.withDragEt = null;
    target.withDragQuestionLl = null;
    target.sureWithDragBtn = null;
    target.updateBankLl = null;
  }
}
