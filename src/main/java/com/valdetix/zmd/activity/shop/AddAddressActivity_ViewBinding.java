/*
 * Looks up each of the nine views AddAddressActivity marks with @BindView by id and stores it in
 * the matching field; unbind clears them again.
 */
package com.valdetix.zmd.activity.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;

/**
 * Assigns the fields directly, so those fields in AddAddressActivity must stay non-private and in
 * the same package.
 */
public class AddAddressActivity_ViewBinding implements Unbinder {
  private AddAddressActivity target;
  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    // Without a source view, the activity's window decor view is searched, so setContentView must
    // have run first.
    this(target, target.getWindow().getDecorView());
  }
  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target, View source) {
    this.target = target;
    // findRequiredViewAsType fails with an error naming the quoted field if the id is missing from
    // the layout or the view has another type.
    target.contactEt = Utils.findRequiredViewAsType(source, R.id.contact_et, "field 'contactEt'", EditText.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.detailAddressEt = Utils.findRequiredViewAsType(source, R.id.detail_address_et, "field 'detailAddressEt'", EditText.class);
    target.commitTv = Utils.findRequiredViewAsType(source, R.id.commit_tv, "field 'commitTv'", TextView.class);
    target.customerServiceTelephoneNumbersTv = Utils.findRequiredViewAsType(source, R.id.customer_service_telephone_numbers_tv, "field 'customerServiceTelephoneNumbersTv'", TextView.class);
    target.factoryEt = Utils.findRequiredViewAsType(source, R.id.factory_et, "field 'factoryEt'", EditText.class);
    target.addressLl = Utils.findRequiredViewAsType(source, R.id.address_ll, "field 'addressLl'", LinearLayout.class);
    target.addressPageLl = Utils.findRequiredViewAsType(source, R.id.address_page_ll, "field 'addressPageLl'", LinearLayout.class);
  }
  @Override
  @CallSuper
  public void unbind() {
    AddAddressActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.contactEt = null;
    target.phoneEt = null;
    target.addressTv = null;
    target.detailAddressEt = null;
    target.commitTv = null;
    target.customerServiceTelephoneNumbersTv = null;
    target.factoryEt = null;
    target.addressLl = null;
    target.addressPageLl = null;
  }
}
