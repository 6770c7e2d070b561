/*
 * Binds the ip, port and save views of an IPSettingActivity layout into that activity's fields and
 * nulls them again on unbind. Each lookup checks both that the id exists and that the view has the
 * expected type.
 */
package com.valdetix.zmd.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;

public class IPSettingActivity_ViewBinding<T extends IPSettingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public IPSettingActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ipIv = Utils.findRequiredViewAsType(source, R.id.ip_iv, "field 'ipIv'", EditText.class);
    target.portIv = Utils.findRequiredViewAsType(source, R.id.port_iv, "field 'portIv'", EditText.class);
    target.saveBtn = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'saveBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once target has been cleared, any further unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ipIv = null;
    target.portIv = null;
    target.saveBtn = null;

    this.target = null;
  }
}
