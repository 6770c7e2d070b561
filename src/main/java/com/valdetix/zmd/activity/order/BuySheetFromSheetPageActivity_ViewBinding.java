/*
 * Binds the order screen's twelve view fields through ButterKnife. The constructor looks up each
 * id under a root view and stores it on the activity, cast to the field's type, and unbind clears
 * them all. Binding has to happen before the activity touches any of these fields, and unbind may
 * run only once.
 */
package com.valdetix.zmd.activity.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;

public class BuySheetFromSheetPageActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private BuySheetFromSheetPageActivity target;

  @UiThread
  public BuySheetFromSheetPageActivity_ViewBinding(BuySheetFromSheetPageActivity target) {
    // Binds against the window's decor view, which holds the layout set by setContentView, so it
    // has to be called after that.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuySheetFromSheetPageActivity_ViewBinding(BuySheetFromSheetPageActivity target,
      View source) {
    this.target = target;

    // Every lookup is required: findRequiredViewAsType throws if the id is missing under source or
    // the view has a different type, and it names the field from the quoted text.
    target.sheetPriceTv = Utils.findRequiredViewAsType(source, R.id.sheet_price_tv, "field 'sheetPriceTv'", TextView.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'countTv'", EditText.class);
    target.unitTv = Utils.findRequiredViewAsType(source, R.id.unit_tv, "field 'unitTv'", TextView.class);
    target.setNumTv = Utils.findRequiredViewAsType(source, R.id.set_num_tv, "field 'setNumTv'", TextView.class);
    target.remarkEt = Utils.findRequiredViewAsType(source, R.id.remark_et, "field 'remarkEt'", EditText.class);
    target.customerServiceTelephoneNumbersTv = Utils.findRequiredViewAsType(source, R.id.customer_service_telephone_numbers_tv, "field 'customerServiceTelephoneNumbersTv'", TextView.class);
    target.commitOrderTv = Utils.findRequiredViewAsType(source, R.id.commit_order_tv, "field 'commitOrderTv'", TextView.class);
    target.shipmentTimeTv = Utils.findRequiredViewAsType(source, R.id.shipment_time_tv, "field 'shipmentTimeTv'", TextView.class);
    target.matchIv = Utils.findRequiredViewAsType(source, R.id.match_iv, "field 'matchIv'", ImageView.class);
    target.sheetMoqTv = Utils.findRequiredViewAsType(source, R.id.sheet_moq_tv, "field 'sheetMoqTv'", TextView.class);
    target.chooseAddressLl = Utils.findRequiredViewAsType(source, R.id.choose_address_ll, "field 'chooseAddressLl'", LinearLayout.class);
    target.noAddressTv = Utils.findRequiredViewAsType(source, R.id.no_address_tv, "field 'noAddressTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuySheetFromSheetPageActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, the activity must not use any of these fields.
    target.sheetPriceTv = null;
    target.countTv = null;
    target.unitTv = null;
    target.setNumTv = null;
    target.remarkEt = null;
    target.customerServiceTelephoneNumbersTv = null;
    target.commitOrderTv = null;
    target.shipmentTimeTv = null;
    target.matchIv = null;
    target.sheetMoqTv = null;
    target.chooseAddressLl = null;
    target.noAddressTv = null;
  }
}
