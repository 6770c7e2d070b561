/*
 * Finds the four views WithDragActivity uses by their ids and stores them in its fields, then
 * clears those fields again in unbind.
 */
package com.valdetix.zmd.activity.balance;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;

public class WithDragActivity_ViewBinding implements Unbinder {
  private WithDragActivity target;

  @UiThread
  public WithDragActivity_ViewBinding(WithDragActivity target) {
    // Without an explicit root view, the lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDragActivity_ViewBinding(WithDragActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the searched tree or the view is not of the
    // stated class, and the error message names the quoted field.
    target.addBankCardLl = Utils.findRequiredViewAsType(source, R.id.add_bank_card_ll, "field 'addBankCardLl'", LinearLayout.class);
    target.withDragEt = Utils.findRequiredViewAsType(source, R.id.with_drag_et, "field 'withDragEt'", EditText.class);
    target.withDragQuestionLl = Utils.findRequiredViewAsType(source, R.id.with_drag_question_ll, "field 'withDragQuestionLl'", LinearLayout.class);
    target.sureWithDragBtn = Utils.findRequiredViewAsType(source, R.id.sure_with_drag_btn, "field 'sureWithDragBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithDragActivity target = this.target;
    // A second unbind throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addBankCardLl = null;
    target.withDragEt = null;
    target.withDragQuestionLl = null;
    target.sureWithDragBtn = null;
  }
}
