/*
 * Binds the fourteen view fields of MatchOrderBySheetActivity to their layout ids, and clears them
 * again on unbind.
 */
package com.valdetix.zmd.activity.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;

public class MatchOrderBySheetActivity_ViewBinding implements Unbinder {
  private MatchOrderBySheetActivity target;

  @UiThread
  public MatchOrderBySheetActivity_ViewBinding(MatchOrderBySheetActivity target) {
    // With no root given, the views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MatchOrderBySheetActivity_ViewBinding(MatchOrderBySheetActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent or the view has
    // another type, so the layout must contain all fourteen ids.
    target.matchIv = Utils.findRequiredViewAsType(source, R.id.match_iv, "field 'matchIv'", ImageView.class);
    target.sheetPriceTv = Utils.findRequiredViewAsType(source, R.id.sheet_price_tv, "field 'sheetPriceTv'", TextView.class);
    target.sheetMoqTv = Utils.findRequiredViewAsType(source, R.id.sheet_moq_tv, "field 'sheetMoqTv'", TextView.class);
    target.shipmentTimeTv = Utils.findRequiredViewAsType(source, R.id.shipment_time_tv, "field 'shipmentTimeTv'", TextView.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'countTv'", EditText.class);
    target.unitTv = Utils.findRequiredViewAsType(source, R.id.unit_tv, "field 'unitTv'", TextView.class);
    target.setNumTv = Utils.findRequiredViewAsType(source, R.id.set_num_tv, "field 'setNumTv'", TextView.class);
    target.remarkEt = Utils.findRequiredViewAsType(source, R.id.remark_et, "field 'remarkEt'", EditText.class);
    target.customerServiceTelephoneNumbersTv = Utils.findRequiredViewAsType(source, R.id.customer_service_telephone_numbers_tv, "field 'customerServiceTelephoneNumbersTv'", TextView.class);
    target.commitOrderTv = Utils.findRequiredViewAsType(source, R.id.commit_order_tv, "field 'commitOrderTv'", TextView.class);
    target.mainPage = Utils.findRequiredViewAsType(source, R.id.main_page, "field 'mainPage'", LinearLayout.class);
    target.chooseAddressLl = Utils.findRequiredViewAsType(source, R.id.choose_address_ll, "field 'chooseAddressLl'", LinearLayout.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    target.noAddressTv = Utils.findRequiredViewAsType(source, R.id.no_address_tv, "field 'noAddressTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchOrderBySheetActivity target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so any later unbind call is detected.
    this.target = null;

    // Nulling each field releases the views, so the activity no longer references them after
    // unbinding.
    target.matchIv = null;
    target.sheetPriceTv = null;
    target.sheetMoqTv = null;
    target.shipmentTimeTv = null;
    target.countTv = null;
    target.unitTv = null;
    target.setNumTv = null;
    target.remarkEt = null;
    target.customerServiceTelephoneNumbersTv = null;
    target.commitOrderTv = null;
    target.mainPage = null;
    target.chooseAddressLl = null;
    target.scroll = null;
    target.noAddressTv = null;
  }
}
