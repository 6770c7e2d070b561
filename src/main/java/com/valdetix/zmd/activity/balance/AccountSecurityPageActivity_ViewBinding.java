/*
 * Binds AccountSecurityPageActivity's three row layouts. The constructor looks each one up by id
 * in the given view (by default the window's decor view), casts it to LinearLayout and stores it
 * in the activity's field, and unbind clears those fields again.
 */
package com.valdetix.zmd.activity.balance;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;

public class AccountSecurityPageActivity_ViewBinding implements Unbinder {
  private AccountSecurityPageActivity target;

  @UiThread
  public AccountSecurityPageActivity_ViewBinding(AccountSecurityPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSecurityPageActivity_ViewBinding(AccountSecurityPageActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name goes into that message.
    target.setPayPwdLl = Utils.findRequiredViewAsType(source, R.id.set_pay_pwd_ll, "field 'setPayPwdLl'", LinearLayout.class);
    target.setSecurityQuestionLl = Utils.findRequiredViewAsType(source, R.id.set_security_question_ll, "field 'setSecurityQuestionLl'", LinearLayout.class);
    target.setSecurityPhoneLl = Utils.findRequiredViewAsType(source, R.id.set_security_phone_ll, "field 'setSecurityPhoneLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountSecurityPageActivity target = this.target;
    // target is cleared just below, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.setPayPwdLl = null;
    target.setSecurityQuestionLl = null;
    target.setSecurityPhoneLl = null;
  }
}
