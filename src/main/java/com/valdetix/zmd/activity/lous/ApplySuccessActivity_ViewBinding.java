/*
 * Binds the eight views used by ApplySuccessActivity to its fields and releases them again. The
 * two-argument constructor finds each required view by id under the given root and stores it with
 * its type. The one-argument form uses the window's decor view as that root. unbind() nulls the
 * same fields and the target, and it throws IllegalStateException if called a second time.
 */
package com.valdetix.zmd.activity.lous;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;

public class ApplySuccessActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; this null is the only flag that makes a repeat call throw.
   */
  private ApplySuccessActivity target;
  
  @UiThread
  public ApplySuccessActivity_ViewBinding(ApplySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }
  
  @Override
  @CallSuper
  public void unbind() {
    ApplySuccessActivity applySuccessActivity = this.target;
    if (applySuccessActivity != null) {
      this.target = null;
      applySuccessActivity.verificationCodeEt = null;
      applySuccessActivity.showTv = null;
      applySuccessActivity.commitTv = null;
      applySuccessActivity.getCodeTv = null;
      applySuccessActivity.scroll = null;
      applySuccessActivity.userProtocolCheck = null;
      applySuccessActivity.userProtocolLl = null;
      applySuccessActivity.tvUserProtocol = null;
      return;
    } 
    throw new IllegalStateException("Bindings already cleared.");
  }
  
  /**
   * Every lookup throws IllegalStateException, naming the field, when its id is absent under
   * source or belongs to a view of another class. The layout must therefore contain all eight ids.
   */
  @UiThread
  public ApplySuccessActivity_ViewBinding(ApplySuccessActivity target, View source) {
    this.target = target;
    target.verificationCodeEt = Utils.findRequiredViewAsType(source, R.id.verification_code_et, "field 'verificationCodeEt'", EditText.class);
    target.showTv = Utils.findRequiredViewAsType(source, R.id.show_tv, "field 'showTv'", TextView.class);
    target.commitTv = Utils.findRequiredViewAsType(source, R.id.commit_tv, "field 'commitTv'", TextView.class);
    target.getCodeTv = Utils.findRequiredViewAsType(source, R.id.getCode_tv, "field 'getCodeTv'", TextView.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    target.userProtocolCheck = Utils.findRequiredViewAsType(source, R.id.user_protocol_check, "field 'userProtocolCheck'", CheckBox.class);
    target.userProtocolLl = Utils.findRequiredViewAsType(source, R.id.user_protocol_ll, "field 'userProtocolLl'", LinearLayout.class);
    target.tvUserProtocol = Utils.findRequiredViewAsType(source, R.id.tv_user_protocol, "field 'tvUserProtocol'", TextView.class);
  }
}
