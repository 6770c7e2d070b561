/*
 * Connects an order-detail activity to the views in its layout and later releases them, following
 * Butter Knife's Unbinder contract. The constructor looks up each view id under a root view and
 * writes the result straight into a matching field on the activity. It stops at the first id that
 * is absent or holds the wrong view type. unbind() nulls the bound fields again and may succeed
 * only once per binding. The expected order is: build after the layout is in place, use the
 * fields, then unbind once.
 */
package com.valdetix.zmd.activity;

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
import com.valdetix.zmd.widget.GridViewForScrollView;
import com.valdetix.zmd.widget.ListViewForScrollView;

/**
 * Holds the activity only between construction and unbind(). It keeps no views of its own, because
 * every lookup result is written onto the activity. Those activity fields therefore cannot be
 * private, since this class assigns them directly from the same package.
 */
public class OrderSheetDetailActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind(), and the check in unbind() treats that null as the already-cleared
   * flag. Nothing else should reset it.
   */
  private OrderSheetDetailActivity target;

  /**
   * Entry point for an activity that binds against its window's decor view. The content view must
   * already be set. Otherwise the app's ids are not under the decor view, and the first required
   * lookup throws.
   */
  @UiThread
  public OrderSheetDetailActivity_ViewBinding(OrderSheetDetailActivity target) {
    // Delegating keeps one lookup sequence for both constructors; only the choice of search root
    // differs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Main binding routine, meant for the UI thread as the annotation states, since it searches a
   * view tree. The source can be any view whose subtree contains all the ids below. A subtree
   * missing even one of them makes the constructor throw.
   */
  @UiThread
  public OrderSheetDetailActivity_ViewBinding(OrderSheetDetailActivity target, View source) {
    // Stored before the lookups. If a lookup throws, this binding is never returned, but activity
    // fields assigned before the failing lookup stay set.
    this.target = target;

    // Each lookup finds the id under source, checks it against the given class and assigns the
    // field. Butter Knife uses the quoted string in the exception it raises for a missing id or a
    // wrong type, so it should name the field being filled.
    target.orderStatusIv = Utils.findRequiredViewAsType(source, R.id.order_status_iv, "field 'orderStatusIv'", ImageView.class);
    target.orderStatusTv = Utils.findRequiredViewAsType(source, R.id.order_status_tv, "field 'orderStatusTv'", TextView.class);
    target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'totalPriceTv'", TextView.class);
    target.countPriceTv = Utils.findRequiredViewAsType(source, R.id.count_price_tv, "field 'countPriceTv'", TextView.class);
    // The text view and its enclosing LinearLayout are separate required ids. Removing the
    // container from the layout while keeping the text would still make binding fail.
    target.totalPriceLl = Utils.findRequiredViewAsType(source, R.id.total_price_ll, "field 'totalPriceLl'", LinearLayout.class);
    target.depositTv = Utils.findRequiredViewAsType(source, R.id.deposit_tv, "field 'depositTv'", TextView.class);
    target.depositLl = Utils.findRequiredViewAsType(source, R.id.deposit_ll, "field 'depositLl'", LinearLayout.class);
    target.retainageTv = Utils.findRequiredViewAsType(source, R.id.retainage_tv, "field 'retainageTv'", TextView.class);
    target.retainageLl = Utils.findRequiredViewAsType(source, R.id.retainage_ll, "field 'retainageLl'", LinearLayout.class);
    // findRequiredView with no class returns a plain View, so any view class at this id passes;
    // only its presence is checked. The same holds for view6 and batchSpecialLineBefore.
    target.includeOrderDetailPriceLine = Utils.findRequiredView(source, R.id.include_order_detail_price_line, "field 'includeOrderDetailPriceLine'");
    target.receivingInformationTv = Utils.findRequiredViewAsType(source, R.id.receiving_information_tv, "field 'receivingInformationTv'", TextView.class);
    target.purchaseCountTv = Utils.findRequiredViewAsType(source, R.id.purchase_count_tv, "field 'purchaseCountTv'", TextView.class);
    target.logisticsUnitTv = Utils.findRequiredViewAsType(source, R.id.logistics_unit_tv, "field 'logisticsUnitTv'", TextView.class);
    target.inquiryListLl = Utils.findRequiredViewAsType(source, R.id.inquiry_list_ll, "field 'inquiryListLl'", LinearLayout.class);
    target.customImgClickLl = Utils.findRequiredViewAsType(source, R.id.custom_img_click_ll, "field 'customImgClickLl'", LinearLayout.class);
    target.remarkTv = Utils.findRequiredViewAsType(source, R.id.remark_tv, "field 'remarkTv'", TextView.class);
    target.customImgLl = Utils.findRequiredViewAsType(source, R.id.custom_img_ll, "field 'customImgLl'", LinearLayout.class);
    // Bound as SwipeRefreshLayout. Changing the layout element to an unrelated class would make
    // this throw at bind time rather than at first use.
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    // GridViewForScrollView is an app widget class, so the layout must declare that class or a
    // subclass at this id. A plain GridView there fails the type check.
    target.customGrid = Utils.findRequiredViewAsType(source, R.id.custom_grid, "field 'customGrid'", GridViewForScrollView.class);
    target.customIconDownOrUp = Utils.findRequiredViewAsType(source, R.id.custom_icon_down_or_up, "field 'customIconDownOrUp'", ImageView.class);
    target.firstIconDownOrUp = Utils.findRequiredViewAsType(source, R.id.first_icon_down_or_up, "field 'firstIconDownOrUp'", ImageView.class);
    target.firstImgClickLl = Utils.findRequiredViewAsType(source, R.id.first_img_click_ll, "field 'firstImgClickLl'", LinearLayout.class);
    target.firstGrid = Utils.findRequiredViewAsType(source, R.id.first_grid, "field 'firstGrid'", GridViewForScrollView.class);
    target.firstImgLl = Utils.findRequiredViewAsType(source, R.id.first_img_ll, "field 'firstImgLl'", LinearLayout.class);
    target.secondIconDownOrUp = Utils.findRequiredViewAsType(source, R.id.second_icon_down_or_up, "field 'secondIconDownOrUp'", ImageView.class);
    target.secondImgClickLl = Utils.findRequiredViewAsType(source, R.id.second_img_click_ll, "field 'secondImgClickLl'", LinearLayout.class);
    target.secondGrid = Utils.findRequiredViewAsType(source, R.id.second_grid, "field 'secondGrid'", GridViewForScrollView.class);
    target.secondImgLl = Utils.findRequiredViewAsType(source, R.id.second_img_ll, "field 'secondImgLl'", LinearLayout.class);
    target.wareInfoLl = Utils.findRequiredViewAsType(source, R.id.ware_info_ll, "field 'wareInfoLl'", LinearLayout.class);
    // Typed FrameLayout; a RelativeLayout at this id would fail because RelativeLayout does not
    // extend FrameLayout.
    target.bottomFl = Utils.findRequiredViewAsType(source, R.id.bottom_fl, "field 'bottomFl'", FrameLayout.class);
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
    // textView20 and textView18 below are used as they stand. They are required TextView lookups,
    // just like the named fields.
    target.textView20 = Utils.findRequiredViewAsType(source, R.id.textView20, "field 'textView20'", TextView.class);
    target.firstImgBottomLl = Utils.findRequiredViewAsType(source, R.id.first_img_bottom_ll, "field 'firstImgBottomLl'", LinearLayout.class);
    target.firstImgBottomOverdueLl = Utils.findRequiredViewAsType(source, R.id.first_img_bottom_overdue_ll, "field 'firstImgBottomOverdueLl'", LinearLayout.class);
    target.textView18 = Utils.findRequiredViewAsType(source, R.id.textView18, "field 'textView18'", TextView.class);
    // Untyped lookup: any View with this id satisfies it.
    target.view6 = Utils.findRequiredView(source, R.id.view6, "field 'view6'");
    target.secondImgBottomLl = Utils.findRequiredViewAsType(source, R.id.second_img_bottom_ll, "field 'secondImgBottomLl'", LinearLayout.class);
    target.secondImgBottomOverdueLl = Utils.findRequiredViewAsType(source, R.id.second_img_bottom_overdue_ll, "field 'secondImgBottomOverdueLl'", LinearLayout.class);
    // Typed ScrollView. A NestedScrollView at this id would fail the check, because
    // NestedScrollView extends FrameLayout, not ScrollView.
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    target.inquiryPriceTv = Utils.findRequiredViewAsType(source, R.id.inquiry_price_tv, "field 'inquiryPriceTv'", TextView.class);
    target.orderIdTv = Utils.findRequiredViewAsType(source, R.id.order_id_tv, "field 'orderIdTv'", TextView.class);
    target.buyTimeTv = Utils.findRequiredViewAsType(source, R.id.buy_time_tv, "field 'buyTimeTv'", TextView.class);
    // Fields ending in Temp, like orderIdTvTemp, use ids distinct from their plain counterparts.
    // Both kinds are required, so the layout must contain each.
    target.orderIdTvTemp = Utils.findRequiredViewAsType(source, R.id.order_id_tv_temp, "field 'orderIdTvTemp'", TextView.class);
    target.buyTimeTvTemp = Utils.findRequiredViewAsType(source, R.id.buy_time_tv_temp, "field 'buyTimeTvTemp'", TextView.class);
    target.firstImgBottomOverdueTv = Utils.findRequiredViewAsType(source, R.id.first_img_bottom_overdue_tv, "field 'firstImgBottomOverdueTv'", TextView.class);
    target.remainingDaysTv = Utils.findRequiredViewAsType(source, R.id.remaining_days_tv, "field 'remainingDaysTv'", TextView.class);
    target.customerServiceTelephoneNumbersTv = Utils.findRequiredViewAsType(source, R.id.customer_service_telephone_numbers_tv, "field 'customerServiceTelephoneNumbersTv'", TextView.class);
    target.closingTimeTv = Utils.findRequiredViewAsType(source, R.id.closing_time_tv, "field 'closingTimeTv'", TextView.class);
    target.reasonsForClosingTv = Utils.findRequiredViewAsType(source, R.id.reasons_for_closing_tv, "field 'reasonsForClosingTv'", TextView.class);
    target.closeStatusLl = Utils.findRequiredViewAsType(source, R.id.close_status_ll, "field 'closeStatusLl'", LinearLayout.class);
    // imgName is bound as a TextView, not an image view, so only TextView methods are available on
    // it.
    target.imgName = Utils.findRequiredViewAsType(source, R.id.img_name, "field 'imgName'", TextView.class);
    target.receivingInformationTvTemp = Utils.findRequiredViewAsType(source, R.id.receiving_information_tv_temp, "field 'receivingInformationTvTemp'", TextView.class);
    target.purchaseCountTvTemp = Utils.findRequiredViewAsType(source, R.id.purchase_count_tv_temp, "field 'purchaseCountTvTemp'", TextView.class);
    target.commonRemarkTv = Utils.findRequiredViewAsType(source, R.id.common_remark_tv, "field 'commonRemarkTv'", TextView.class);
    // isProOrder holds a TextView, not a boolean. Code that reads it gets a view and must test its
    // contents or visibility itself.
    target.isProOrder = Utils.findRequiredViewAsType(source, R.id.is_pro_order, "field 'isProOrder'", TextView.class);
    target.showBatchSpecialLl = Utils.findRequiredViewAsType(source, R.id.show_batch_special_ll, "field 'showBatchSpecialLl'", LinearLayout.class);
    target.showBatchSpecialAfterLl = Utils.findRequiredViewAsType(source, R.id.show_batch_special_after_ll, "field 'showBatchSpecialAfterLl'", LinearLayout.class);
    target.cityTv = Utils.findRequiredViewAsType(source, R.id.city_tv, "field 'cityTv'", TextView.class);
    target.goodsImgIv = Utils.findRequiredViewAsType(source, R.id.goods_img_iv, "field 'goodsImgIv'", ImageView.class);
    target.goodsNameTv = Utils.findRequiredViewAsType(source, R.id.goods_name_tv, "field 'goodsNameTv'", TextView.class);
    target.goodsCodeTv = Utils.findRequiredViewAsType(source, R.id.goods_code_tv, "field 'goodsCodeTv'", TextView.class);
    target.goodsPriceTv = Utils.findRequiredViewAsType(source, R.id.goods_price_tv, "field 'goodsPriceTv'", TextView.class);
    target.gradeIv = Utils.findRequiredViewAsType(source, R.id.grade_iv, "field 'gradeIv'", ImageView.class);
    target.gradeNameTv = Utils.findRequiredViewAsType(source, R.id.grade_name_tv, "field 'gradeNameTv'", TextView.class);
    target.businessMatchIv = Utils.findRequiredViewAsType(source, R.id.business_match_iv, "field 'businessMatchIv'", ImageView.class);
    target.sheetPriceTv = Utils.findRequiredViewAsType(source, R.id.sheet_price_tv, "field 'sheetPriceTv'", TextView.class);
    target.sheetMoqTv = Utils.findRequiredViewAsType(source, R.id.sheet_moq_tv, "field 'sheetMoqTv'", TextView.class);
    target.sheetShipmentTime = Utils.findRequiredViewAsType(source, R.id.sheet_shipment_time, "field 'sheetShipmentTime'", TextView.class);
    target.batchPriceTv = Utils.findRequiredViewAsType(source, R.id.batch_price_tv, "field 'batchPriceTv'", TextView.class);
    target.batchMoqTv = Utils.findRequiredViewAsType(source, R.id.batch_moq_tv, "field 'batchMoqTv'", TextView.class);
    target.batchShipmentTime = Utils.findRequiredViewAsType(source, R.id.batch_shipment_time, "field 'batchShipmentTime'", TextView.class);
    target.businessNameTv = Utils.findRequiredViewAsType(source, R.id.business_name_tv, "field 'businessNameTv'", TextView.class);
    target.showBusinessInfoLl = Utils.findRequiredViewAsType(source, R.id.show_business_info_ll, "field 'showBusinessInfoLl'", LinearLayout.class);
    target.showErrorNameTv = Utils.findRequiredViewAsType(source, R.id.show_error_name_tv, "field 'showErrorNameTv'", TextView.class);
    target.orderSourceTv = Utils.findRequiredViewAsType(source, R.id.order_source_tv, "field 'orderSourceTv'", TextView.class);
    target.orderSourceTvTemp = Utils.findRequiredViewAsType(source, R.id.order_source_tv_temp, "field 'orderSourceTvTemp'", TextView.class);
    target.businessBaseInfoLl = Utils.findRequiredViewAsType(source, R.id.business_base_info_ll, "field 'businessBaseInfoLl'", LinearLayout.class);
    target.realPayPriceTv = Utils.findRequiredViewAsType(source, R.id.real_pay_price_tv, "field 'realPayPriceTv'", TextView.class);
    // Untyped like includeOrderDetailPriceLine; only the existence of the id is required.
    target.batchSpecialLineBefore = Utils.findRequiredView(source, R.id.batch_special_line_before, "field 'batchSpecialLineBefore'");
    // midouMatchResultTop and modouMatchResultPicIv are spelled differently. Each must match its
    // own R.id exactly, because the field name and the id are written separately on every line.
    target.midouMatchResultTop = Utils.findRequiredViewAsType(source, R.id.midou_match_result_top, "field 'midouMatchResultTop'", LinearLayout.class);
    target.matchGysNameTv = Utils.findRequiredViewAsType(source, R.id.match_gys_name_tv, "field 'matchGysNameTv'", TextView.class);
    target.modouMatchResultPicIv = Utils.findRequiredViewAsType(source, R.id.modou_match_result_pic_iv, "field 'modouMatchResultPicIv'", ImageView.class);
    target.sheetQuantityTv = Utils.findRequiredViewAsType(source, R.id.sheet_quantity_tv, "field 'sheetQuantityTv'", TextView.class);
    target.sheetShipmentsTimeTv = Utils.findRequiredViewAsType(source, R.id.sheet_shipments_time_tv, "field 'sheetShipmentsTimeTv'", TextView.class);
    target.batchQuantityTv = Utils.findRequiredViewAsType(source, R.id.batch_quantity_tv, "field 'batchQuantityTv'", TextView.class);
    target.batchShipmentsTimeTv = Utils.findRequiredViewAsType(source, R.id.batch_shipments_time_tv, "field 'batchShipmentsTimeTv'", TextView.class);
    target.matchStatusPicIv = Utils.findRequiredViewAsType(source, R.id.match_status_pic_iv, "field 'matchStatusPicIv'", ImageView.class);
    // Bound as FrameLayout, while midouMatchResultTop above is a LinearLayout; both ids must be
    // present for binding to finish.
    target.midouMatchResultFl = Utils.findRequiredViewAsType(source, R.id.midou_match_result_fl, "field 'midouMatchResultFl'", FrameLayout.class);
    target.sheetIousTv = Utils.findRequiredViewAsType(source, R.id.sheet_ious_tv, "field 'sheetIousTv'", TextView.class);
    target.batchIousTv = Utils.findRequiredViewAsType(source, R.id.batch_ious_tv, "field 'batchIousTv'", TextView.class);
    target.friendPayTv = Utils.findRequiredViewAsType(source, R.id.friend_pay_tv, "field 'friendPayTv'", TextView.class);
    target.receivingInformationLlTemp = Utils.findRequiredViewAsType(source, R.id.receiving_information_ll_temp, "field 'receivingInformationLlTemp'", LinearLayout.class);
    target.substituteNamePhoneTv = Utils.findRequiredViewAsType(source, R.id.substitute_name_phone_tv, "field 'substituteNamePhoneTv'", TextView.class);
    target.substituteMoneyTv = Utils.findRequiredViewAsType(source, R.id.substitute_money_tv, "field 'substituteMoneyTv'", TextView.class);
    target.substituteModuleLl = Utils.findRequiredViewAsType(source, R.id.substitute_module_ll, "field 'substituteModuleLl'", LinearLayout.class);
    target.substituteTv = Utils.findRequiredViewAsType(source, R.id.substitute_tv, "field 'substituteTv'", TextView.class);
    // Typed ListViewForScrollView, so the layout element here must be that app widget class or a
    // subclass.
    target.listViewDeliverGoods = Utils.findRequiredViewAsType(source, R.id.list_view_deliver_goods, "field 'listViewDeliverGoods'", ListViewForScrollView.class);
    target.substitutePersonLl = Utils.findRequiredViewAsType(source, R.id.substitute_person_ll, "field 'substitutePersonLl'", LinearLayout.class);
    target.substituteTempTv = Utils.findRequiredViewAsType(source, R.id.substitute_temp_tv, "field 'substituteTempTv'", TextView.class);
    target.substitutePersonLlTemp = Utils.findRequiredViewAsType(source, R.id.substitute_person_ll_temp, "field 'substitutePersonLlTemp'", LinearLayout.class);
    target.logisticsUnitLl = Utils.findRequiredViewAsType(source, R.id.logistics_unit_ll, "field 'logisticsUnitLl'", LinearLayout.class);
    target.substituteNoticeTv = Utils.findRequiredViewAsType(source, R.id.substitute_notice_tv, "field 'substituteNoticeTv'", TextView.class);
    target.substituteCompleteLl = Utils.findRequiredViewAsType(source, R.id.substitute_complete_ll, "field 'substituteCompleteLl'", LinearLayout.class);
    target.colorCardTv = Utils.findRequiredViewAsType(source, R.id.color_card_tv, "field 'colorCardTv'", TextView.class);
    // getColorCardTv is a field with a get prefix, not a getter, and is assigned directly like the
    // rest.
    target.getColorCardTv = Utils.findRequiredViewAsType(source, R.id.get_color_card_tv, "field 'getColorCardTv'", TextView.class);
    target.getColorCardNoticeTv = Utils.findRequiredViewAsType(source, R.id.get_color_card_notice_tv, "field 'getColorCardNoticeTv'", TextView.class);
    target.colorCardTypeTvTemp = Utils.findRequiredViewAsType(source, R.id.color_card_type_tv_temp, "field 'colorCardTypeTvTemp'", TextView.class);
    target.colorCardTypeLlTemp = Utils.findRequiredViewAsType(source, R.id.color_card_type_ll_temp, "field 'colorCardTypeLlTemp'", LinearLayout.class);
    target.getMethodTvTemp = Utils.findRequiredViewAsType(source, R.id.get_method_tv_temp, "field 'getMethodTvTemp'", TextView.class);
    target.getMethodLlTemp = Utils.findRequiredViewAsType(source, R.id.get_method_ll_temp, "field 'getMethodLlTemp'", LinearLayout.class);
    target.colorCardTypeTv = Utils.findRequiredViewAsType(source, R.id.color_card_type_tv, "field 'colorCardTypeTv'", TextView.class);
    target.colorCardTypeLl = Utils.findRequiredViewAsType(source, R.id.color_card_type_ll, "field 'colorCardTypeLl'", LinearLayout.class);
    target.getMethodTv = Utils.findRequiredViewAsType(source, R.id.get_method_tv, "field 'getMethodTv'", TextView.class);
    target.getMethodLl = Utils.findRequiredViewAsType(source, R.id.get_method_ll, "field 'getMethodLl'", LinearLayout.class);
    target.friendPayDingjinTv = Utils.findRequiredViewAsType(source, R.id.friend_pay_dingjin_tv, "field 'friendPayDingjinTv'", TextView.class);
    target.colorCardTvTemp = Utils.findRequiredViewAsType(source, R.id.color_card_tv_temp, "field 'colorCardTvTemp'", TextView.class);
    // payMethodTvTemp and payMethodTv have a Tv suffix but are bound as LinearLayout. The layout
    // must hold a LinearLayout or subclass at these ids, and calling TextView methods on the
    // fields will not compile.
    target.payMethodTvTemp = Utils.findRequiredViewAsType(source, R.id.pay_method_tv_temp, "field 'payMethodTvTemp'", LinearLayout.class);
    target.payMethodTv = Utils.findRequiredViewAsType(source, R.id.pay_method_tv, "field 'payMethodTv'", LinearLayout.class);
    // The TextView counterparts for the payment-method area are these content fields, unlike the
    // two layout fields above.
    target.payMethodContentTemp = Utils.findRequiredViewAsType(source, R.id.pay_method_content_temp, "field 'payMethodContentTemp'", TextView.class);
    // Last lookup. A new view field on the activity needs a lookup added here and a matching null
    // in unbind(). Otherwise it stays null, or keeps its view after unbinding.
    target.payMethodContent = Utils.findRequiredViewAsType(source, R.id.pay_method_content, "field 'payMethodContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so this.target can be cleared right away while the resets below still have
    // a reference to write through.
    OrderSheetDetailActivity target = this.target;
    // Guards against a second call. For example, after binding, the first unbind() passes this
    // check and clears everything. A second unbind() finds null and throws IllegalStateException
    // with this message instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so the binding drops its reference to the activity, and so
    // the guard above fires on any later call.
    this.target = null;

    // Nulling each field drops the activity's references to its views. Afterwards, calling a
    // method on any of these fields throws NullPointerException.
    target.orderStatusIv = null;
    target.orderStatusTv = null;
    target.totalPriceTv = null;
    target.countPriceTv = null;
    target.totalPriceLl = null;
    target.depositTv = null;
    target.depositLl = null;
    target.retainageTv = null;
    target.retainageLl = null;
    // Untyped fields are reset the same way as typed ones.
    target.includeOrderDetailPriceLine = null;
    target.receivingInformationTv = null;
    target.purchaseCountTv = null;
    target.logisticsUnitTv = null;
    target.inquiryListLl = null;
    target.customImgClickLl = null;
    target.remarkTv = null;
    target.customImgLl = null;
    // Only the activity's reference is dropped here; nothing in this method changes the view
    // itself or any listener set on it.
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
    // Reset like the other untyped field bound with findRequiredView.
    target.view6 = null;
    target.secondImgBottomLl = null;
    target.secondImgBottomOverdueLl = null;
    target.scroll = null;
    target.inquiryPriceTv = null;
    target.orderIdTv = null;
    target.buyTimeTv = null;
    target.orderIdTvTemp = null;
    target.buyTimeTvTemp = null;
    target.firstImgBottomOverdueTv = null;
    target.remainingDaysTv = null;
    target.customerServiceTelephoneNumbersTv = null;
    target.closingTimeTv = null;
    target.reasonsForClosingTv = null;
    target.closeStatusLl = null;
    target.imgName = null;
    target.receivingInformationTvTemp = null;
    target.purchaseCountTvTemp = null;
    target.commonRemarkTv = null;
    target.isProOrder = null;
    target.showBatchSpecialLl = null;
    target.showBatchSpecialAfterLl = null;
    target.cityTv = null;
    target.goodsImgIv = null;
    target.goodsNameTv = null;
    target.goodsCodeTv = null;
    target.goodsPriceTv = null;
    target.gradeIv = null;
    target.gradeNameTv = null;
    target.businessMatchIv = null;
    target.sheetPriceTv = null;
    target.sheetMoqTv = null;
    target.sheetShipmentTime = null;
    target.batchPriceTv = null;
    target.batchMoqTv = null;
    target.batchShipmentTime = null;
    target.businessNameTv = null;
    target.showBusinessInfoLl = null;
    target.showErrorNameTv = null;
    target.orderSourceTv = null;
    target.orderSourceTvTemp = null;
    target.businessBaseInfoLl = null;
    target.realPayPriceTv = null;
    target.batchSpecialLineBefore = null;
    target.midouMatchResultTop = null;
    target.matchGysNameTv = null;
    target.modouMatchResultPicIv = null;
    target.sheetQuantityTv = null;
    target.sheetShipmentsTimeTv = null;
    target.batchQuantityTv = null;
    target.batchShipmentsTimeTv = null;
    target.matchStatusPicIv = null;
    target.midouMatchResultFl = null;
    target.sheetIousTv = null;
    target.batchIousTv = null;
    target.friendPayTv = null;
    target.receivingInformationLlTemp = null;
    target.substituteNamePhoneTv = null;
    target.substituteMoneyTv = null;
    target.substituteModuleLl = null;
    target.substituteTv = null;
    // The resets follow the lookup order, but order does not matter here: each assignment is
    // independent and none reads a view.
    target.listViewDeliverGoods = null;
    target.substitutePersonLl = null;
    target.substituteTempTv = null;
    target.substitutePersonLlTemp = null;
    target.logisticsUnitLl = null;
    target.substituteNoticeTv = null;
    target.substituteCompleteLl = null;
    target.colorCardTv = null;
    target.getColorCardTv = null;
    target.getColorCardNoticeTv = null;
    target.colorCardTypeTvTemp = null;
    target.colorCardTypeLlTemp = null;
    target.getMethodTvTemp = null;
    target.getMethodLlTemp = null;
    target.colorCardTypeTv = null;
    target.colorCardTypeLl = null;
    target.getMethodTv = null;
    target.getMethodLl = null;
    target.friendPayDingjinTv = null;
    target.colorCardTvTemp = null;
    // Reset as the LinearLayout fields they were bound as, despite the Tv suffix.
    target.payMethodTvTemp = null;
    target.payMethodTv = null;
    target.payMethodContentTemp = null;
    // Last reset. Keep this list in step with the constructor, so each field bound there is also
    // released here.
    target.payMethodContent = null;
  }
}
