/*
 * Connects OrderDetailTempActivity's view fields to the views of its inflated layout, and later
 * disconnects them. The two-argument constructor looks up each view by resource id under a root
 * view, casts it to the field's type and stores it straight into the activity's field. The
 * one-argument constructor only supplies the window's decor view as that root. unbind drops the
 * binding's own reference to the activity and sets each of those fields back to null. The layout
 * must already be set before construction, and unbind may run only once per binding.
 */
package com.valdetix.zmd.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;
import com.valdetix.zmd.widget.GridViewForScrollView;

public class OrderDetailTempActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats a null here as the sign that the
   * bindings were already cleared.
   */
  private OrderDetailTempActivity target;

  /**
   * Marked for the main thread because it reads the activity's window and its views, which Android
   * expects to be touched only there.
   */
  @UiThread
  public OrderDetailTempActivity_ViewBinding(OrderDetailTempActivity target) {
    // Uses the decor view as the search root, so each id is looked up anywhere in the window, not
    // only inside one content container; setContentView must have run first or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run top to bottom and stop at the first failure: if the view for retainageTv were
   * missing, the fields before it would already be set on the activity, those after it would stay
   * untouched, and no binding would be returned to unbind them.
   */
  @UiThread
  public OrderDetailTempActivity_ViewBinding(OrderDetailTempActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws, naming the field through the quoted description,
    // when the id is absent from the source tree or the view found is not of the given class, so a
    // required lookup never leaves a field null.
    target.orderStatusIv = Utils.findRequiredViewAsType(source, R.id.order_status_iv, "field 'orderStatusIv'", ImageView.class);
    target.orderStatusTv = Utils.findRequiredViewAsType(source, R.id.order_status_tv, "field 'orderStatusTv'", TextView.class);
    target.orderIdTv = Utils.findRequiredViewAsType(source, R.id.order_id_tv, "field 'orderIdTv'", TextView.class);
    target.buyTimeTv = Utils.findRequiredViewAsType(source, R.id.buy_time_tv, "field 'buyTimeTv'", TextView.class);
    target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'totalPriceTv'", TextView.class);
    target.countPriceTv = Utils.findRequiredViewAsType(source, R.id.count_price_tv, "field 'countPriceTv'", TextView.class);
    // Text views and their enclosing rows are bound as separate fields; these row ids must stay
    // LinearLayouts in the layout, since the cast here is to that class and not to a broader View.
    target.totalPriceLl = Utils.findRequiredViewAsType(source, R.id.total_price_ll, "field 'totalPriceLl'", LinearLayout.class);
    target.depositTv = Utils.findRequiredViewAsType(source, R.id.deposit_tv, "field 'depositTv'", TextView.class);
    target.depositLl = Utils.findRequiredViewAsType(source, R.id.deposit_ll, "field 'depositLl'", LinearLayout.class);
    target.retainageTv = Utils.findRequiredViewAsType(source, R.id.retainage_tv, "field 'retainageTv'", TextView.class);
    target.retainageLl = Utils.findRequiredViewAsType(source, R.id.retainage_ll, "field 'retainageLl'", LinearLayout.class);
    // Bound with findRequiredView and no cast because the field is a plain View; any view type
    // under this id is accepted, though the id must still exist.
    target.includeOrderDetailPriceLine = Utils.findRequiredView(source, R.id.include_order_detail_price_line, "field 'includeOrderDetailPriceLine'");
    target.receivingInformationTv = Utils.findRequiredViewAsType(source, R.id.receiving_information_tv, "field 'receivingInformationTv'", TextView.class);
    target.purchaseCountTv = Utils.findRequiredViewAsType(source, R.id.purchase_count_tv, "field 'purchaseCountTv'", TextView.class);
    target.logisticsUnitTv = Utils.findRequiredViewAsType(source, R.id.logistics_unit_tv, "field 'logisticsUnitTv'", TextView.class);
    target.inquiryListLl = Utils.findRequiredViewAsType(source, R.id.inquiry_list_ll, "field 'inquiryListLl'", LinearLayout.class);
    target.customImgClickLl = Utils.findRequiredViewAsType(source, R.id.custom_img_click_ll, "field 'customImgClickLl'", LinearLayout.class);
    target.remarkTv = Utils.findRequiredViewAsType(source, R.id.remark_tv, "field 'remarkTv'", TextView.class);
    target.customImgLl = Utils.findRequiredViewAsType(source, R.id.custom_img_ll, "field 'customImgLl'", LinearLayout.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    // GridViewForScrollView is this app's own widget class; the layout must declare that class or
    // a subclass of it for the cast to succeed.
    target.customGrid = Utils.findRequiredViewAsType(source, R.id.custom_grid, "field 'customGrid'", GridViewForScrollView.class);
    target.customIconDownOrUp = Utils.findRequiredViewAsType(source, R.id.custom_icon_down_or_up, "field 'customIconDownOrUp'", ImageView.class);
    // The first and second groups mirror each other id for id; renaming an id on one side means
    // changing its line here and its line in unbind, and nothing ties the two sides together.
    target.firstIconDownOrUp = Utils.findRequiredViewAsType(source, R.id.first_icon_down_or_up, "field 'firstIconDownOrUp'", ImageView.class);
    target.firstImgClickLl = Utils.findRequiredViewAsType(source, R.id.first_img_click_ll, "field 'firstImgClickLl'", LinearLayout.class);
    target.firstGrid = Utils.findRequiredViewAsType(source, R.id.first_grid, "field 'firstGrid'", GridViewForScrollView.class);
    target.firstImgLl = Utils.findRequiredViewAsType(source, R.id.first_img_ll, "field 'firstImgLl'", LinearLayout.class);
    target.secondIconDownOrUp = Utils.findRequiredViewAsType(source, R.id.second_icon_down_or_up, "field 'secondIconDownOrUp'", ImageView.class);
    target.secondImgClickLl = Utils.findRequiredViewAsType(source, R.id.second_img_click_ll, "field 'secondImgClickLl'", LinearLayout.class);
    target.secondGrid = Utils.findRequiredViewAsType(source, R.id.second_grid, "field 'secondGrid'", GridViewForScrollView.class);
    target.secondImgLl = Utils.findRequiredViewAsType(source, R.id.second_img_ll, "field 'secondImgLl'", LinearLayout.class);
    target.wareInfoLl = Utils.findRequiredViewAsType(source, R.id.ware_info_ll, "field 'wareInfoLl'", LinearLayout.class);
    target.orderInfoLl = Utils.findRequiredViewAsType(source, R.id.order_info_ll, "field 'orderInfoLl'", LinearLayout.class);
    target.bottomFl = Utils.findRequiredViewAsType(source, R.id.bottom_fl, "field 'bottomFl'", FrameLayout.class);
    // The same first and second mirroring holds for the price and logistics fields, from here
    // through secondLogisticsInfoLl.
    target.firstSheetPriceTv = Utils.findRequiredViewAsType(source, R.id.first_sheet_price_tv, "field 'firstSheetPriceTv'", TextView.class);
    target.firstBatchPriceTv = Utils.findRequiredViewAsType(source, R.id.first_batch_price_tv, "field 'firstBatchPriceTv'", TextView.class);
    target.firstTotalPrice = Utils.findRequiredViewAsType(source, R.id.first_total_price, "field 'firstTotalPrice'", TextView.class);
    target.firstCountUnitPriceTv = Utils.findRequiredViewAsType(source, R.id.first_count_unit_price_tv, "field 'firstCountUnitPriceTv'", TextView.class);
    target.firstLogisticsType = Utils.findRequiredViewAsType(source, R.id.first_logistics_type, "field 'firstLogisticsType'", TextView.class);
    target.firstLogisticsNumber = Utils.findRequiredViewAsType(source, R.id.first_logistics_number, "field 'firstLogisticsNumber'", TextView.class);
    target.firstLogisticsInfoLl = Utils.findRequiredViewAsType(source, R.id.first_logistics_info_ll, "field 'firstLogisticsInfoLl'", LinearLayout.class);
    target.secondSheetPriceTv = Utils.findRequiredViewAsType(source, R.id.second_sheet_price_tv, "field 'secondSheetPriceTv'", TextView.class);
    target.secondBatchPriceTv = Utils.findRequiredViewAsType(source, R.id.second_batch_price_tv, "field 'secondBatchPriceTv'", TextView.class);
    target.secondTotalPrice = Utils.findRequiredViewAsType(source, R.id.second_total_price, "field 'secondTotalPrice'", TextView.class);
    target.secondCountUnitPriceTv = Utils.findRequiredViewAsType(source, R.id.second_count_unit_price_tv, "field 'secondCountUnitPriceTv'", TextView.class);
    target.secondLogisticsType = Utils.findRequiredViewAsType(source, R.id.second_logistics_type, "field 'secondLogisticsType'", TextView.class);
    target.secondLogisticsNumber = Utils.findRequiredViewAsType(source, R.id.second_logistics_number, "field 'secondLogisticsNumber'", TextView.class);
    target.secondLogisticsInfoLl = Utils.findRequiredViewAsType(source, R.id.second_logistics_info_ll, "field 'secondLogisticsInfoLl'", LinearLayout.class);
    target.namePhoneAddressTv = Utils.findRequiredViewAsType(source, R.id.name_phone_address_tv, "field 'namePhoneAddressTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // Renaming ids such as textView20, textView18 or view6 in the layout removes their R
    // constants, so these lines stop compiling until the field and both of its lines here are
    // updated.
    target.textView20 = Utils.findRequiredViewAsType(source, R.id.textView20, "field 'textView20'", TextView.class);
    target.firstImgBottomLl = Utils.findRequiredViewAsType(source, R.id.first_img_bottom_ll, "field 'firstImgBottomLl'", LinearLayout.class);
    target.firstImgBottomOverdueLl = Utils.findRequiredViewAsType(source, R.id.first_img_bottom_overdue_ll, "field 'firstImgBottomOverdueLl'", LinearLayout.class);
    target.textView18 = Utils.findRequiredViewAsType(source, R.id.textView18, "field 'textView18'", TextView.class);
    // Another plain View field, so no type check applies to it.
    target.view6 = Utils.findRequiredView(source, R.id.view6, "field 'view6'");
    target.secondImgBottomLl = Utils.findRequiredViewAsType(source, R.id.second_img_bottom_ll, "field 'secondImgBottomLl'", LinearLayout.class);
    target.secondImgBottomOverdueLl = Utils.findRequiredViewAsType(source, R.id.second_img_bottom_overdue_ll, "field 'secondImgBottomOverdueLl'", LinearLayout.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    target.customerServiceTelephoneNumbersTv = Utils.findRequiredViewAsType(source, R.id.customer_service_telephone_numbers_tv, "field 'customerServiceTelephoneNumbersTv'", TextView.class);
    target.closingTimeTv = Utils.findRequiredViewAsType(source, R.id.closing_time_tv, "field 'closingTimeTv'", TextView.class);
    target.reasonsForClosingTv = Utils.findRequiredViewAsType(source, R.id.reasons_for_closing_tv, "field 'reasonsForClosingTv'", TextView.class);
    target.closeStatusLl = Utils.findRequiredViewAsType(source, R.id.close_status_ll, "field 'closeStatusLl'", LinearLayout.class);
    target.similarTv = Utils.findRequiredViewAsType(source, R.id.similar_tv, "field 'similarTv'", TextView.class);
    target.similarFirstTv = Utils.findRequiredViewAsType(source, R.id.similar_first_tv, "field 'similarFirstTv'", TextView.class);
    target.similarSecondTv = Utils.findRequiredViewAsType(source, R.id.similar_second_tv, "field 'similarSecondTv'", TextView.class);
    target.backLl = Utils.findRequiredViewAsType(source, R.id.back_ll, "field 'backLl'", LinearLayout.class);
    target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
    target.moreLl = Utils.findRequiredViewAsType(source, R.id.more_ll, "field 'moreLl'", LinearLayout.class);
    // This is the last lookup; reaching the end of this constructor means every listed field on
    // the activity holds a view.
    target.showErrorNameTv = Utils.findRequiredViewAsType(source, R.id.show_error_name_tv, "field 'showErrorNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local before clearing it, so the assignments below still reach the
    // activity after this.target becomes null.
    OrderDetailTempActivity target = this.target;
    // A second unbind throws here, because the first call left this.target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding holds no reference to the activity once this
    // method returns.
    this.target = null;

    // Nulling each view field lets the activity drop its view references; any code that reads one
    // of these fields after unbind gets null.
    target.orderStatusIv = null;
    target.orderStatusTv = null;
    target.orderIdTv = null;
    target.buyTimeTv = null;
    target.totalPriceTv = null;
    target.countPriceTv = null;
    target.totalPriceLl = null;
    target.depositTv = null;
    target.depositLl = null;
    target.retainageTv = null;
    target.retainageLl = null;
    target.includeOrderDetailPriceLine = null;
    target.receivingInformationTv = null;
    target.purchaseCountTv = null;
    target.logisticsUnitTv = null;
    target.inquiryListLl = null;
    target.customImgClickLl = null;
    target.remarkTv = null;
    target.customImgLl = null;
    target.swipe = null;
    target.customGrid = null;
    target.customIconDownOrUp = null;
    target.firstIconDownOrUp = null;
    target.firstImgClickLl = null;
    target.firstGrid = null;
    target.firstImgLl = null;
    target.secondIconDownOrUp = null;
    target.secondImgClickLl = null;
    target.secondGrid = null;
    target.secondImgLl = null;
    target.wareInfoLl = null;
    target.orderInfoLl = null;
    target.bottomFl = null;
    target.firstSheetPriceTv = null;
    target.firstBatchPriceTv = null;
    target.firstTotalPrice = null;
    target.firstCountUnitPriceTv = null;
    target.firstLogisticsType = null;
    target.firstLogisticsNumber = null;
    target.firstLogisticsInfoLl = null;
    target.secondSheetPriceTv = null;
    target.secondBatchPriceTv = null;
    target.secondTotalPrice = null;
    target.secondCountUnitPriceTv = null;
    target.secondLogisticsType = null;
    target.secondLogisticsNumber = null;
    target.secondLogisticsInfoLl = null;
    target.namePhoneAddressTv = null;
    target.titleTv = null;
    target.textView20 = null;
    target.firstImgBottomLl = null;
    target.firstImgBottomOverdueLl = null;
    target.textView18 = null;
    target.view6 = null;
    target.secondImgBottomLl = null;
    target.secondImgBottomOverdueLl = null;
    target.scroll = null;
    target.customerServiceTelephoneNumbersTv = null;
    target.closingTimeTv = null;
    target.reasonsForClosingTv = null;
    target.closeStatusLl = null;
    target.similarTv = null;
    target.similarFirstTv = null;
    target.similarSecondTv = null;
    target.backLl = null;
    target.titleRl = null;
    target.moreLl = null;
    // This list matches the constructor field for field; a field bound above but left out here
    // would keep its view reference after unbind.
    target.showErrorNameTv = null;
  }
}
