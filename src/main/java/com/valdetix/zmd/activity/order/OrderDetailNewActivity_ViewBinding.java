/*
 * Binds the order detail screen's views to fields of OrderDetailNewActivity and later releases
 * them. The one-argument constructor passes the window's decor view to the two-argument
 * constructor, which looks up each view by resource id and stores it in the matching activity
 * field. unbind sets those same fields to null and drops the activity reference. The binding must
 * be built on the UI thread once the activity's layout is in place, since every lookup needs the
 * view hierarchy, and unbind may run only once.
 */
package com.valdetix.zmd.activity.order;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;
import com.valdetix.zmd.util.Anticlockwise;
import com.valdetix.zmd.widget.GridViewForScrollView;
import com.valdetix.zmd.widget.ListViewForScrollView;

public class OrderDetailNewActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the same target later; while it is non-null it also marks the binding
   * as still live.
   */
  private OrderDetailNewActivity activity;

  @UiThread
  public OrderDetailNewActivity_ViewBinding(com.valdetix.zmd.activity.order.OrderDetailNewActivity activity) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // found beneath it; this relies on the activity already having a window.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailNewActivity_ViewBinding(com.valdetix.zmd.activity.order.OrderDetailNewActivity target, View source) {
    // Stored before the lookups so the binding remembers its target even though the fields are
    // written directly on it.
    this.activity = target;

    // Each lookup throws IllegalStateException if the id is missing from the hierarchy under
    // source or the view is not of the given class. So a layout change that removes or retypes one
    // of these views fails here at construction rather than later as a null pointer. The quoted
    // text only feeds that error message.
    target.orderStatusIv = Utils.findRequiredViewAsType(source, R.id.order_status_iv, "field 'orderStatusIv'", ImageView.class);
    target.orderStatusTv = Utils.findRequiredViewAsType(source, R.id.order_status_tv, "field 'orderStatusTv'", TextView.class);
    target.closingTimeTv = Utils.findRequiredViewAsType(source, R.id.closing_time_tv, "field 'closingTimeTv'", TextView.class);
    target.showErrorNameTv = Utils.findRequiredViewAsType(source, R.id.show_error_name_tv, "field 'showErrorNameTv'", TextView.class);
    target.reasonsForClosingTv = Utils.findRequiredViewAsType(source, R.id.reasons_for_closing_tv, "field 'reasonsForClosingTv'", TextView.class);
    target.closeStatusLl = Utils.findRequiredViewAsType(source, R.id.close_status_ll, "field 'closeStatusLl'", LinearLayout.class);
    target.orderIdTv = Utils.findRequiredViewAsType(source, R.id.order_id_tv, "field 'orderIdTv'", TextView.class);
    target.buyTimeTv = Utils.findRequiredViewAsType(source, R.id.buy_time_tv, "field 'buyTimeTv'", TextView.class);
    target.namePhoneAddressTv = Utils.findRequiredViewAsType(source, R.id.name_phone_address_tv, "field 'namePhoneAddressTv'", TextView.class);
    target.customIconDownOrUp = Utils.findRequiredViewAsType(source, R.id.custom_icon_down_or_up, "field 'customIconDownOrUp'", ImageView.class);
    target.customImgClickLl = Utils.findRequiredViewAsType(source, R.id.custom_img_click_ll, "field 'customImgClickLl'", LinearLayout.class);
    // The type check uses GridViewForScrollView, so the layout must declare that class or a
    // subclass at custom_grid; a plain grid view would fail the cast check here.
    target.customGrid = Utils.findRequiredViewAsType(source, R.id.custom_grid, "field 'customGrid'", GridViewForScrollView.class);
    target.wareInfoLl = Utils.findRequiredViewAsType(source, R.id.ware_info_ll, "field 'wareInfoLl'", LinearLayout.class);
    target.orderInfoLl = Utils.findRequiredViewAsType(source, R.id.order_info_ll, "field 'orderInfoLl'", LinearLayout.class);
    target.remarkTv = Utils.findRequiredViewAsType(source, R.id.remark_tv, "field 'remarkTv'", TextView.class);
    target.similarTv = Utils.findRequiredViewAsType(source, R.id.similar_tv, "field 'similarTv'", TextView.class);
    target.customImgLl = Utils.findRequiredViewAsType(source, R.id.custom_img_ll, "field 'customImgLl'", LinearLayout.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    // Same rule for the list: a plain list view at list_view would make construction throw.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListViewForScrollView.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'countTv'", TextView.class);
    target.sheetPriceTv = Utils.findRequiredViewAsType(source, R.id.sheet_price_tv, "field 'sheetPriceTv'", TextView.class);
    target.sheetMoqTv = Utils.findRequiredViewAsType(source, R.id.sheet_moq_tv, "field 'sheetMoqTv'", TextView.class);
    target.sheetShipmentTime = Utils.findRequiredViewAsType(source, R.id.sheet_shipment_time, "field 'sheetShipmentTime'", TextView.class);
    target.batchPriceTv = Utils.findRequiredViewAsType(source, R.id.batch_price_tv, "field 'batchPriceTv'", TextView.class);
    target.batchMoqTv = Utils.findRequiredViewAsType(source, R.id.batch_moq_tv, "field 'batchMoqTv'", TextView.class);
    target.batchShipmentTime = Utils.findRequiredViewAsType(source, R.id.batch_shipment_time, "field 'batchShipmentTime'", TextView.class);
    target.bottomFl = Utils.findRequiredViewAsType(source, R.id.bottom_fl, "field 'bottomFl'", FrameLayout.class);
    // Looked up without a type, so any View at view8 satisfies it; only its presence is checked.
    target.view8 = Utils.findRequiredView(source, R.id.view8, "field 'view8'");
    target.urgentLl = Utils.findRequiredViewAsType(source, R.id.urgent_ll, "field 'urgentLl'", LinearLayout.class);
    target.customerServiceTelephoneNumbersTv = Utils.findRequiredViewAsType(source, R.id.customer_service_telephone_numbers_tv, "field 'customerServiceTelephoneNumbersTv'", TextView.class);
    target.urgentIv = Utils.findRequiredViewAsType(source, R.id.urgent_iv, "field 'urgentIv'", ImageView.class);
    // The view at chronometer_total must be an Anticlockwise or a subclass, or construction
    // throws.
    target.chronometerTotal = Utils.findRequiredViewAsType(source, R.id.chronometer_total, "field 'chronometerTotal'", Anticlockwise.class);
    target.urgentCity = Utils.findRequiredViewAsType(source, R.id.urgent_city, "field 'urgentCity'", TextView.class);
    target.showMatchInfoLl = Utils.findRequiredViewAsType(source, R.id.show_match_info_ll, "field 'showMatchInfoLl'", LinearLayout.class);
    target.totalTimeTv = Utils.findRequiredViewAsType(source, R.id.total_time_tv, "field 'totalTimeTv'", TextView.class);
    target.matchSuccessTv = Utils.findRequiredViewAsType(source, R.id.match_success_tv, "field 'matchSuccessTv'", TextView.class);
    target.matchFailTv = Utils.findRequiredViewAsType(source, R.id.match_fail_tv, "field 'matchFailTv'", TextView.class);
    target.sureMatchModuleLl = Utils.findRequiredViewAsType(source, R.id.sure_match_module_ll, "field 'sureMatchModuleLl'", LinearLayout.class);
    target.urgentTagTv = Utils.findRequiredViewAsType(source, R.id.urgent_tag_tv, "field 'urgentTagTv'", TextView.class);
    target.haveMatchTv = Utils.findRequiredViewAsType(source, R.id.have_match_tv, "field 'haveMatchTv'", TextView.class);
    target.supplierNameTv = Utils.findRequiredViewAsType(source, R.id.supplier_name_tv, "field 'supplierNameTv'", TextView.class);
    // Every field assigned in this constructor must also be set to null in unbind, or its view
    // stays referenced after unbinding.
    target.orderSourceTv = Utils.findRequiredViewAsType(source, R.id.order_source_tv, "field 'orderSourceTv'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call this version so these fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderDetailNewActivity target = this.activity;
    // The activity reference is nulled on the first call, so a second call lands here. For
    // example, unbind followed by unbind throws "Bindings already cleared." on the second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so if anything fails later in this method a repeat call still
    // trips the guard instead of running again.
    this.activity = null;

    // After these assignments any activity code that reads a bound view gets null. Callers must
    // not touch these fields once unbind has run, and the views can be collected even if the
    // activity object stays reachable.
    target.orderStatusIv = null;
    target.orderStatusTv = null;
    target.closingTimeTv = null;
    target.showErrorNameTv = null;
    target.reasonsForClosingTv = null;
    target.closeStatusLl = null;
    target.orderIdTv = null;
    target.buyTimeTv = null;
    target.namePhoneAddressTv = null;
    target.customIconDownOrUp = null;
    target.customImgClickLl = null;
    target.customGrid = null;
    target.wareInfoLl = null;
    target.orderInfoLl = null;
    target.remarkTv = null;
    target.similarTv = null;
    target.customImgLl = null;
    target.scroll = null;
    target.swipe = null;
    target.listView = null;
    target.countTv = null;
    target.sheetPriceTv = null;
    target.sheetMoqTv = null;
    target.sheetShipmentTime = null;
    target.batchPriceTv = null;
    target.batchMoqTv = null;
    target.batchShipmentTime = null;
    target.bottomFl = null;
    target.view8 = null;
    target.urgentLl = null;
    target.customerServiceTelephoneNumbersTv = null;
    target.urgentIv = null;
    target.chronometerTotal = null;
    target.urgentCity = null;
    target.showMatchInfoLl = null;
    target.totalTimeTv = null;
    target.matchSuccessTv = null;
    target.matchFailTv = null;
    target.sureMatchModuleLl = null;
    target.urgentTagTv = null;
    target.haveMatchTv = null;
    target.supplierNameTv = null;
    // Last field cleared; this list mirrors the constructor's lookups one for one and must be kept
    // in step when a view is added or removed.
    target.orderSourceTv = null;
  }
}
