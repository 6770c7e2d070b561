/*
 * Binds LoginActivity's view fields to the views with matching ids and clears them again. The
 * one-argument constructor searches the activity window's decor view; the two-argument one sets
 * every field through findRequiredViewAsType, which fails when a view is missing or has another
 * type and names the field in its message. unbind sets the same fields back to null and works only
 * once; a second call throws because the activity reference is already cleared.
 */
package com.valdetix.zmd.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, so it also marks whether unbinding has happened.
   */
  private LoginActivity activity;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity activity, View source) {
    this.activity = activity;
    activity.phoneNumberEt = Utils.findRequiredViewAsType(source, R.id.phone_number_et, "field 'phoneNumberEt'", EditText.class);
    activity.getCodeTv = Utils.findRequiredViewAsType(source, R.id.getCode_tv, "field 'getCodeTv'", TextView.class);
    activity.codeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'codeEt'", EditText.class);
    activity.loginBtn = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'loginBtn'", Button.class);
    activity.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    activity.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    activity.chooseCountryCodeLl = Utils.findRequiredViewAsType(source, R.id.choose_country_code_ll, "field 'chooseCountryCodeLl'", LinearLayout.class);
    activity.chooseCountryCodeTv = Utils.findRequiredViewAsType(source, R.id.choose_country_code_tv, "field 'chooseCountryCodeTv'", TextView.class);
    activity.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    activity.tvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    activity.userTv = Utils.findRequiredViewAsType(source, R.id.user_tv, "field 'userTv'", TextView.class);
    activity.secretTv = Utils.findRequiredViewAsType(source, R.id.secret_tv, "field 'secretTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so a later unbind call fails at the null check.
    this.activity = null;

    activity.phoneNumberEt = null;
    activity.getCodeTv = null;
    activity.codeEt = null;
    activity.loginBtn = null;
    activity.backIv = null;
    activity.logo = null;
    activity.chooseCountryCodeLl = null;
    activity.chooseCountryCodeTv = null;
    activity.cbAgree = null;
    activity.tvAgree = null;
    activity.userTv = null;
    activity.secretTv = null;
  }
}
