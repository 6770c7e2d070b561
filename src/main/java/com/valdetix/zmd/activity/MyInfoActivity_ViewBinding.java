/*
 * Binds MyInfoActivity's eleven view fields to their layout views by ID, and nulls them again on
 * unbind. The fields cover the address and default-address views, several text inputs, an avatar
 * and a phone label. Each lookup throws if its ID is missing or the view is not of the requested
 * type. So every one of these IDs must exist in the activity's layout with the matching widget
 * class.
 */
package com.valdetix.zmd.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;
import com.valdetix.zmd.widget.CircleImageView;

public class MyInfoActivity_ViewBinding implements Unbinder {
  private MyInfoActivity target;

  @UiThread
  public MyInfoActivity_ViewBinding(MyInfoActivity target) {
    // The one-argument form searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInfoActivity_ViewBinding(MyInfoActivity target, View source) {
    this.target = target;

    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field \'addressTv\'", TextView.class);
    target.addressLl = Utils.findRequiredViewAsType(source, R.id.address_ll, "field \'addressLl\'", LinearLayout.class);
    target.setDefaultAddressCheck = Utils.findRequiredViewAsType(source, R.id.set_default_address_check, "field \'setDefaultAddressCheck\'", CheckBox.class);
    target.setDefaultAddressLl = Utils.findRequiredViewAsType(source, R.id.set_default_address_ll, "field \'setDefaultAddressLl\'", LinearLayout.class);
    // nameTv is bound as an EditText, so the layout view with this ID must be an editable text
    // field despite the field's name.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field \'nameTv\'", EditText.class);
    target.factoryEt = Utils.findRequiredViewAsType(source, R.id.factory_et, "field \'factoryEt\'", EditText.class);
    target.contrastEd = Utils.findRequiredViewAsType(source, R.id.contrast_ed, "field \'contrastEd\'", EditText.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field \'phoneEt\'", EditText.class);
    target.detailAddressEt = Utils.findRequiredViewAsType(source, R.id.detail_address_et, "field \'detailAddressEt\'", EditText.class);
    // The avatar view must be a CircleImageView, not a plain ImageView.
    target.headIv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field \'headIv\'", CircleImageView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field \'phoneTv\'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInfoActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressTv = null;
    target.addressLl = null;
    target.setDefaultAddressCheck = null;
    target.setDefaultAddressLl = null;
    target.nameTv = null;
    target.factoryEt = null;
    target.contrastEd = null;
    target.phoneEt = null;
    target.detailAddressEt = null;
    target.headIv = null;
    target.phoneTv = null;
  }
}
