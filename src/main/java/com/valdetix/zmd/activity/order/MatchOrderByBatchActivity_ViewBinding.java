/*
 * Connects twenty-two views to the fields of MatchOrderByBatchActivity through ButterKnife, in the
 * same way as the sheet-page binding. The constructor finds and casts each view under a root, and
 * unbind nulls every field and may run only once. Many of the ids are also used in the sheet-page
 * layout, such as count_tv, unit_tv and no_address_tv. This binding adds further LinearLayout
 * groups and text views, such as main_page, network_error_page and reload_tv.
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

public class MatchOrderByBatchActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; a null value means the bindings were already cleared.
   */
  private MatchOrderByBatchActivity target;

  @UiThread
  public MatchOrderByBatchActivity_ViewBinding(MatchOrderByBatchActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MatchOrderByBatchActivity_ViewBinding(MatchOrderByBatchActivity target, View source) {
    // Stored first so that unbind can reach the activity later.
    this.target = target;

    // Each lookup throws if the id is missing under source or the view has a different type,
    // naming the field in the message.
    target.countTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'countTv'", EditText.class);
    target.remarkEt = Utils.findRequiredViewAsType(source, R.id.remark_et, "field 'remarkEt'", EditText.class);
    target.commitOrderTv = Utils.findRequiredViewAsType(source, R.id.commit_order_tv, "field 'commitOrderTv'", TextView.class);
    target.setNumTv = Utils.findRequiredViewAsType(source, R.id.set_num_tv, "field 'setNumTv'", TextView.class);
    target.customerServiceTelephoneNumbersTv = Utils.findRequiredViewAsType(source, R.id.customer_service_telephone_numbers_tv, "field 'customerServiceTelephoneNumbersTv'", TextView.class);
    // mainPage and the other ids bound as LinearLayout must be LinearLayout views, or a subclass,
    // in the layout, or binding throws.
    target.mainPage = Utils.findRequiredViewAsType(source, R.id.main_page, "field 'mainPage'", LinearLayout.class);
    target.updateMaterialLl = Utils.findRequiredViewAsType(source, R.id.update_material_ll, "field 'updateMaterialLl'", LinearLayout.class);
    target.configTypeLl = Utils.findRequiredViewAsType(source, R.id.config_type_ll, "field 'configTypeLl'", LinearLayout.class);
    target.remarkLl = Utils.findRequiredViewAsType(source, R.id.remark_ll, "field 'remarkLl'", LinearLayout.class);
    target.mainLl = Utils.findRequiredViewAsType(source, R.id.main_ll, "field 'mainLl'", LinearLayout.class);
    target.networkErrorPage = Utils.findRequiredViewAsType(source, R.id.network_error_page, "field 'networkErrorPage'", LinearLayout.class);
    target.reloadTv = Utils.findRequiredViewAsType(source, R.id.reload_tv, "field 'reloadTv'", TextView.class);
    target.unitTv = Utils.findRequiredViewAsType(source, R.id.unit_tv, "field 'unitTv'", TextView.class);
    target.chooseUnitLl = Utils.findRequiredViewAsType(source, R.id.choose_unit_ll, "field 'chooseUnitLl'", LinearLayout.class);
    target.countLl = Utils.findRequiredViewAsType(source, R.id.count_ll, "field 'countLl'", LinearLayout.class);
    // matchIv is the only ImageView here; the rest are TextView, EditText or LinearLayout.
    target.matchIv = Utils.findRequiredViewAsType(source, R.id.match_iv, "field 'matchIv'", ImageView.class);
    target.sheetPriceTv = Utils.findRequiredViewAsType(source, R.id.sheet_price_tv, "field 'sheetPriceTv'", TextView.class);
    target.sheetMoqTv = Utils.findRequiredViewAsType(source, R.id.sheet_moq_tv, "field 'sheetMoqTv'", TextView.class);
    target.shipmentTimeTv = Utils.findRequiredViewAsType(source, R.id.shipment_time_tv, "field 'shipmentTimeTv'", TextView.class);
    target.isMustInfoTv = Utils.findRequiredViewAsType(source, R.id.is_must_info_tv, "field 'isMustInfoTv'", TextView.class);
    target.chooseAddressLl = Utils.findRequiredViewAsType(source, R.id.choose_address_ll, "field 'chooseAddressLl'", LinearLayout.class);
    target.noAddressTv = Utils.findRequiredViewAsType(source, R.id.no_address_tv, "field 'noAddressTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchOrderByBatchActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled in the same order they were bound, and the activity must not use any
    // of them afterwards.
    target.countTv = null;
    target.remarkEt = null;
    target.commitOrderTv = null;
    target.setNumTv = null;
    target.customerServiceTelephoneNumbersTv = null;
    target.mainPage = null;
    target.updateMaterialLl = null;
    target.configTypeLl = null;
    target.remarkLl = null;
    target.mainLl = null;
    target.networkErrorPage = null;
    target.reloadTv = null;
    target.unitTv = null;
    target.chooseUnitLl = null;
    target.countLl = null;
    target.matchIv = null;
    target.sheetPriceTv = null;
    target.sheetMoqTv = null;
    target.shipmentTimeTv = null;
    target.isMustInfoTv = null;
    target.chooseAddressLl = null;
    target.noAddressTv = null;
  }
}
