/*
 * Binds the code field, get-code label and next button of RetrievePasswordActivity1 by id under a
 * root view, casting each one to its field type. The one-argument constructor uses the window's
 * decor view. unbind nulls the three fields and releases the activity.
 */
package com.valdetix.zmd.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;

public class RetrievePasswordActivity1_ViewBinding implements Unbinder {
  private RetrievePasswordActivity1 activity;

  @UiThread
  public RetrievePasswordActivity1_ViewBinding(RetrievePasswordActivity1 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RetrievePasswordActivity1_ViewBinding(RetrievePasswordActivity1 target, View source) {
    this.activity = target;

    target.codeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'codeEt'", EditText.class);
    target.getCodeTv = Utils.findRequiredViewAsType(source, R.id.getCode_tv, "field 'getCodeTv'", TextView.class);
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'nextBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RetrievePasswordActivity1 target = this.activity;
    // Calling unbind twice throws, since the activity reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.codeEt = null;
    target.getCodeTv = null;
    target.nextBtn = null;
  }
}
