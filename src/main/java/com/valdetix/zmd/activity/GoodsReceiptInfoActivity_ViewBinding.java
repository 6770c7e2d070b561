/*
 * Fills GoodsReceiptInfoActivity's view fields from its layout, and clears them again on unbind.
 * The one-argument constructor passes the window's decor view as the root to search. The
 * two-argument constructor looks up each id under that root and assigns it with the expected view
 * type. unbind nulls the same thirteen fields so the activity stops holding its views, and it may
 * be called only once per binding.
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

public class GoodsReceiptInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled; unbind sets this to null, which marks the binding as
   * cleared.
   */
  private GoodsReceiptInfoActivity target;

  @UiThread
  public GoodsReceiptInfoActivity_ViewBinding(GoodsReceiptInfoActivity target) {
    // Searches the whole window, so the activity's content view must already be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsReceiptInfoActivity_ViewBinding(GoodsReceiptInfoActivity target, View source) {
    this.target = target;

    // Each lookup requires the id to exist under source with the given type, and the quoted field
    // name appears in the failure message.
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.addressLl = Utils.findRequiredViewAsType(source, R.id.address_ll, "field 'addressLl'", LinearLayout.class);
    target.nextTv = Utils.findRequiredViewAsType(source, R.id.next_tv, "field 'nextTv'", TextView.class);
    target.factoryEt = Utils.findRequiredViewAsType(source, R.id.factory_et, "field 'factoryEt'", EditText.class);
    target.contactEt = Utils.findRequiredViewAsType(source, R.id.contact_et, "field 'contactEt'", EditText.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    target.detailAddressEt = Utils.findRequiredViewAsType(source, R.id.detail_address_et, "field 'detailAddressEt'", EditText.class);
    target.mainPage = Utils.findRequiredViewAsType(source, R.id.main_page, "field 'mainPage'", LinearLayout.class);
    target.urgentCheck = Utils.findRequiredViewAsType(source, R.id.urgent_check, "field 'urgentCheck'", CheckBox.class);
    target.urgentLl = Utils.findRequiredViewAsType(source, R.id.urgent_ll, "field 'urgentLl'", LinearLayout.class);
    target.urgentCountTv = Utils.findRequiredViewAsType(source, R.id.urgent_count_tv, "field 'urgentCountTv'", TextView.class);
    target.showUrgentCountLl = Utils.findRequiredViewAsType(source, R.id.show_urgent_count_ll, "field 'showUrgentCountLl'", LinearLayout.class);
    target.explainLl = Utils.findRequiredViewAsType(source, R.id.explain_ll, "field 'explainLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsReceiptInfoActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field that the constructor assigned, in the same order.
    target.addressTv = null;
    target.addressLl = null;
    target.nextTv = null;
    target.factoryEt = null;
    target.contactEt = null;
    target.phoneEt = null;
    target.detailAddressEt = null;
    target.mainPage = null;
    target.urgentCheck = null;
    target.urgentLl = null;
    target.urgentCountTv = null;
    target.showUrgentCountLl = null;
    target.explainLl = null;
  }
}
