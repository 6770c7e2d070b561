/*
 * Binds the activity's eight view fields to the views with matching ids, and clears them again.
 * The one-argument constructor searches the window's decor view, while the two-argument one takes
 * any root view; ButterKnife's findRequiredViewAsType raises an error when a required id is
 * missing or has the wrong type. unbind nulls every field and may be called only once.
 */
package com.valdetix.zmd.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;
import com.valdetix.zmd.widget.tag.FlowTagLayout;

public class ContactCustomerServiceActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: it is non-null until unbind runs.
   */
  private ContactCustomerServiceActivity boundTarget;

  @UiThread
  public ContactCustomerServiceActivity_ViewBinding(ContactCustomerServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactCustomerServiceActivity_ViewBinding(ContactCustomerServiceActivity target,
      View source) {
    boundTarget = target;
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", FlowTagLayout.class);
    target.remarkTv = Utils.findRequiredViewAsType(source, R.id.remark_tv, "field 'remarkTv'", EditText.class);
    target.commitTv = Utils.findRequiredViewAsType(source, R.id.commit_tv, "field 'commitTv'", TextView.class);
    target.cancelTv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    target.customerServiceTelephoneNumbersTv = Utils.findRequiredViewAsType(source,
        R.id.customer_service_telephone_numbers_tv, "field 'customerServiceTelephoneNumbersTv'", TextView.class);
    target.bottomLl = Utils.findRequiredViewAsType(source, R.id.bottom_ll, "field 'bottomLl'", LinearLayout.class);
    target.mainPage = Utils.findRequiredViewAsType(source, R.id.main_page, "field 'mainPage'", LinearLayout.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactCustomerServiceActivity boundTarget = this.boundTarget;
    if (boundTarget == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so that a second unbind call hits the IllegalStateException above.
    this.boundTarget = null;
    boundTarget.flowLayout = null;
    boundTarget.remarkTv = null;
    boundTarget.commitTv = null;
    boundTarget.cancelTv = null;
    boundTarget.customerServiceTelephoneNumbersTv = null;
    boundTarget.bottomLl = null;
    boundTarget.mainPage = null;
    boundTarget.scroll = null;
  }
}
