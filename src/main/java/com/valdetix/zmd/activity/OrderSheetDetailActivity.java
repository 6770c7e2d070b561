/*
 * Shows one order's detail page and runs the follow-up actions that its status allows.
 * initListener reads the order id, category, source and pay-for-another flag from the launching
 * intent, then initView starts a refresh that posts findOrderBy.action. The returned
 * SheetAndBatchDetailModel is stored in orderDetailModel and passed to bindOrderDetail, which
 * fills the header, picks panels and an action bar by switching on the status string, and then
 * starts the match and service-phone requests. Action requests (confirm quote, confirm receipt,
 * re-inquiry, pay invite) reload the detail when they succeed. A broadcast receiver registered in
 * initView and removed in onDestroy either reloads the page or closes it.
 */
package com.valdetix.zmd.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.act.ActPayActivity;
import com.valdetix.zmd.activity.lous.LoanDetailActivity;
import com.valdetix.zmd.activity.neworder.ColorCardCommitPageActivity;
import com.valdetix.zmd.activity.neworder.NewOrderMatchDetailActivity;
import com.valdetix.zmd.activity.order.BuySheetFromSheetPageActivity;
import com.valdetix.zmd.activity.shop.ShopBuyBatchActivity;
import com.valdetix.zmd.activity.shop.ShopBuySheetActivity;
import com.valdetix.zmd.adapter.ImageGridAdapter;
import com.valdetix.zmd.adapter.order.DeliverGoodsAdapter;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.dialog.CustomDialog;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.dialog.order.SubstituteDialog;
import com.valdetix.zmd.model.BankInfoModel;
import com.valdetix.zmd.model.orderModel.SheetAndBatchDetailModel;
import com.valdetix.zmd.model.orderModel.ZOrderMatchModel;
import com.valdetix.zmd.model.shopModel.ShopInfoModel;
import com.valdetix.zmd.util.AppConstants;
import com.valdetix.zmd.util.CommonUtils;
import com.valdetix.zmd.util.GsonTypeAdapterFactory;
import com.valdetix.zmd.util.ImageOptions;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.SpUtils;
import com.valdetix.zmd.widget.GridViewForScrollView;
import com.valdetix.zmd.widget.ListViewForScrollView;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.apache.commons.collections4.CollectionUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * apiClient, requestTag, titleView and helpers such as showTitle, showLongToast and
 * showLoadingDialog are inherited from BaseActivity. setOnClickListener(this) compiles with no
 * implements clause here, so BaseActivity must be a View.OnClickListener, and the onClick override
 * below is that listener for every view registered in initData.
 */
public class OrderSheetDetailActivity extends BaseActivity {

    /**
     * 顶部状态显示，备注
     */
    @BindView(R.id.order_status_iv)
    ImageView orderStatusIv;

    @BindView(R.id.order_status_tv)
    TextView orderStatusTv;
    @BindView(R.id.city_tv)
    TextView cityTv;
    @BindView(R.id.remark_tv)
    TextView remarkTv;

    /**
     * 订单信息
     */
    @BindView(R.id.order_id_tv_temp)
    TextView orderIdTvTemp;
    /**
     * Each view ending in Temp has a twin without the suffix, and bindOrderDetail writes the same
     * value to both. When changing a label, update both copies or the two panels will disagree.
     */
    @BindView(R.id.buy_time_tv_temp)
    TextView buyTimeTvTemp;
    @BindView(R.id.order_source_tv_temp)
    TextView orderSourceTvTemp;
    /**
     * Despite its name this is a row layout. It becomes visible and clickable, opening the loan
     * detail page, only when the order has both a payment way and an ious order id.
     */
    @BindView(R.id.pay_method_tv_temp)
    LinearLayout payMethodTvTemp;
    @BindView(R.id.pay_method_content_temp)
    TextView payMethodContentTemp;
    @BindView(R.id.color_card_tv_temp)
    TextView colorCardTvTemp;
    @BindView(R.id.get_method_ll_temp)
    LinearLayout getMethodLlTemp;
    @BindView(R.id.color_card_type_ll_temp)
    LinearLayout colorCardTypeLlTemp;
    @BindView(R.id.receiving_information_ll_temp)
    LinearLayout receivingInformationLlTemp;
    @BindView(R.id.get_method_tv_temp)
    TextView getMethodTvTemp;
    @BindView(R.id.color_card_type_tv_temp)
    TextView colorCardTypeTvTemp;
    @BindView(R.id.purchase_count_tv_temp)
    TextView purchaseCountTvTemp;
    @BindView(R.id.receiving_information_tv_temp)
    TextView receivingInformationTvTemp;
    @BindView(R.id.substitute_person_ll_temp)
    LinearLayout substitutePersonLlTemp;
    @BindView(R.id.substitute_temp_tv)
    TextView substituteTempTv;

    /**
     *商品信息
     */
    @BindView(R.id.goods_img_iv)
    ImageView goodsImgIv;
    @BindView(R.id.goods_name_tv)
    TextView goodsNameTv;
    @BindView(R.id.goods_code_tv)
    TextView goodsCodeTv;
    @BindView(R.id.goods_price_tv)
    TextView goodsPriceTv;
    /**
     * Filled only by showDeliveryList and only when the delivery list is non-empty. An empty list
     * on a later reload leaves whatever adapter was set before.
     */
    @BindView(R.id.list_view_deliver_goods)
    ListViewForScrollView listViewDeliverGoods;

    /**
     * wait_pay
     */
    @BindView(R.id.total_price_tv)
    TextView totalPriceTv;
    @BindView(R.id.count_price_tv)
    TextView countPriceTv;
    /**
     * Its text is set only when the discount amount parses to a non-zero number. Once made visible
     * it is not hidden again by any shown code.
     */
    @BindView(R.id.real_pay_price_tv)
    TextView realPayPriceTv;
    @BindView(R.id.purchase_count_tv)
    TextView purchaseCountTv;
    @BindView(R.id.name_phone_address_tv)
    TextView namePhoneAddressTv;
    /**
     * Shown only for status "3" orders whose product order carries a remaining-days value.
     * showInquiryInfo hides it in every other case.
     */
    @BindView(R.id.remaining_days_tv)
    TextView remainingDaysTv;
    /**
     * Made visible when the match result's sheetIous is "1" and never hidden afterwards, so it
     * stays shown across reloads once set. batchIousTv follows the same rule with batchIous.
     */
    @BindView(R.id.sheet_ious_tv)
    TextView sheetIousTv;

    /**
     *closed
     */
    @BindView(R.id.close_status_ll)
    LinearLayout closeStatusLl;
    /**
     * Together with reasonsForClosingTv, filled only in the closed ("99") branch, where
     * closeStatusLl is also revealed.
     */
    @BindView(R.id.closing_time_tv)
    TextView closingTimeTv;
    @BindView(R.id.reasons_for_closing_tv)
    TextView reasonsForClosingTv;

    /**
     * first
     */
    @BindView(R.id.first_sheet_price_tv)
    TextView firstSheetPriceTv;
    /**
     * Part of the reference-price row. showReferencePrice fills it together with firstSheetPriceTv
     * and shows the row only when the sheet price is present.
     */
    @BindView(R.id.first_batch_price_tv)
    TextView firstBatchPriceTv;
    @BindView(R.id.first_count_unit_price_tv)
    TextView firstCountUnitPriceTv;
    @BindView(R.id.first_total_price)
    TextView firstTotalPrice;
    @BindView(R.id.first_logistics_number)
    TextView firstLogisticsNumber;
    @BindView(R.id.first_logistics_type)
    TextView firstLogisticsType;
    @BindView(R.id.first_logistics_info_ll)
    LinearLayout firstLogisticsInfoLl;
    @BindView(R.id.first_img_bottom_ll)
    LinearLayout firstImgBottomLl;
    @BindView(R.id.first_grid)
    GridViewForScrollView firstGrid;
    @BindView(R.id.first_icon_down_or_up)
    ImageView firstIconDownOrUp;
    @BindView(R.id.first_img_click_ll)
    LinearLayout firstImgClickLl;
    /**
     * Holds the first image grid. onClick toggles it open or closed and swaps the arrow icon in
     * firstIconDownOrUp to match.
     */
    @BindView(R.id.first_img_ll)
    LinearLayout firstImgLl;
    @BindView(R.id.first_img_bottom_overdue_ll)
    LinearLayout firstImgBottomOverdueLl;
    @BindView(R.id.first_img_bottom_overdue_tv)
    TextView firstImgBottomOverdueTv;

    /**
     * second
     */
    @BindView(R.id.second_sheet_price_tv)
    TextView secondSheetPriceTv;
    @BindView(R.id.second_batch_price_tv)
    TextView secondBatchPriceTv;
    @BindView(R.id.second_count_unit_price_tv)
    TextView secondCountUnitPriceTv;
    @BindView(R.id.second_total_price)
    TextView secondTotalPrice;
    @BindView(R.id.second_logistics_number)
    TextView secondLogisticsNumber;
    @BindView(R.id.second_logistics_type)
    TextView secondLogisticsType;
    @BindView(R.id.second_logistics_info_ll)
    LinearLayout secondLogisticsInfoLl;
    @BindView(R.id.second_img_bottom_ll)
    LinearLayout secondImgBottomLl;
    @BindView(R.id.second_grid)
    GridViewForScrollView secondGrid;
    @BindView(R.id.second_icon_down_or_up)
    ImageView secondIconDownOrUp;
    @BindView(R.id.second_img_click_ll)
    LinearLayout secondImgClickLl;
    @BindView(R.id.second_img_ll)
    LinearLayout secondImgLl;
    @BindView(R.id.second_img_bottom_overdue_ll)
    LinearLayout secondImgBottomOverdueLl;
    /**
     * Starts hidden after showGoodsInfo binds user pictures. Tapping customImgClickLl toggles it,
     * and customIconDownOrUp shows icon_close when collapsed and icon_open when expanded.
     */
    @BindView(R.id.custom_img_ll)
    LinearLayout customImgLl;
    @BindView(R.id.custom_grid)
    GridViewForScrollView customGrid;
    @BindView(R.id.custom_icon_down_or_up)
    ImageView customIconDownOrUp;

    @BindView(R.id.custom_img_click_ll)
    LinearLayout customImgClickLl;

    @BindView(R.id.order_id_tv)
    TextView orderIdTv;
    @BindView(R.id.buy_time_tv)
    TextView buyTimeTv;
    @BindView(R.id.order_source_tv)
    TextView orderSourceTv;
    @BindView(R.id.logistics_unit_tv)
    TextView logisticsUnitTv;
    /**
     * Also a row layout despite the name. Its click opens LoanDetailActivity with the ious order
     * id, set up in the payment-way step of bindOrderDetail.
     */
    @BindView(R.id.pay_method_tv)
    LinearLayout payMethodTv;
    @BindView(R.id.pay_method_content)
    TextView payMethodContent;
    @BindView(R.id.color_card_type_ll)
    LinearLayout colorCardTypeLl;
    @BindView(R.id.receiving_information_tv)
    TextView receivingInformationTv;
    @BindView(R.id.get_method_ll)
    LinearLayout getMethodLl;
    /**
     * Visible only when the order has an express name. Otherwise showExpressName hides it on every
     * bind.
     */
    @BindView(R.id.logistics_unit_ll)
    LinearLayout logisticsUnitLl;

    /**
     * These six views are found with findViewById in initView rather than bound by ButterKnife.
     * They must be assigned before initData runs, because initData registers a click on
     * shopOrderImgView.
     */
    private View customImgIncludeView;//自定义图片的视图
    private View waitPayBeforeView;//待支付之前的视图
    private View waitPayAfterView;//待支付之后的视图
    private View shopOrderImgView;//商城订单的视图
    private View inquiryIncludeView;//询盘视图
    private View firstImgView;//sheet、batch订单采购图片的视图

    /**
     * Receives the comma-separated names and phones of completed payers in normal mode.
     * substituteTempTv gets the same text.
     */
    @BindView(R.id.substitute_tv)
    TextView substituteTv;

    /**
     * Holds the status-specific action bar. bindOrderDetail hides it and removes its children at
     * the start of every bind, and only branches that add a bar make it visible again, so a bar
     * never survives a reload into a status without one.
     */
    @BindView(R.id.bottom_fl)
    FrameLayout bottomFl;
    /**
     * Shown only in pay-for-another mode, when substituteFlag is non-empty.
     */
    @BindView(R.id.substitute_notice_tv)
    TextView substituteNoticeTv;

    /**
     * Revealed in pay-for-another mode when the pay-another list has at least one entry. It then
     * shows the inviter, phone and amount of the first entry.
     */
    @BindView(R.id.substitute_module_ll)
    LinearLayout substituteModuleLl;
    @BindView(R.id.substitute_name_phone_tv)
    TextView substituteNamePhoneTv;
    @BindView(R.id.substitute_money_tv)
    TextView substituteMoneyTv;
    @BindView(R.id.substitute_complete_ll)
    LinearLayout substituteCompleteLl;

    /**
     * Shown when buyWay is "1" and hidden for any other non-empty value. An empty buyWay leaves
     * its previous visibility unchanged.
     */
    @BindView(R.id.is_pro_order)
    TextView isProOrder;
    /**
     * Opens the invite-a-friend-to-pay dialog through onClick. Each bind hides it first, and only
     * the status "4" branch shows it again, and then only when no pay-another records exist.
     */
    @BindView(R.id.friend_pay_tv)
    TextView friendPayTv;

    @BindView(R.id.friend_pay_dingjin_tv)
    TextView friendPayDingjinTv;
    @BindView(R.id.retainage_ll)
    LinearLayout retainageLl;
    @BindView(R.id.deposit_ll)
    LinearLayout depositLl;
    @BindView(R.id.batch_ious_tv)
    TextView batchIousTv;
    @BindView(R.id.deposit_tv)
    TextView depositTv;
    @BindView(R.id.retainage_tv)
    TextView retainageTv;
    @BindView(R.id.common_remark_tv)
    TextView commonRemarkTv;
    @BindView(R.id.total_price_ll)
    LinearLayout totalPriceLl;
    /**
     * Shows the offer price as the inquiry unit price. inquiryListLl below it receives one row per
     * non-empty inquiry field.
     */
    @BindView(R.id.inquiry_price_tv)
    TextView inquiryPriceTv;
    @BindView(R.id.inquiry_list_ll)
    LinearLayout inquiryListLl;
    @BindView(R.id.view6)
    View view6;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.customer_service_telephone_numbers_tv)
    TextView customerServiceTelephoneNumbersTv;
    @BindView(R.id.ware_info_ll)
    LinearLayout wareInfoLl;
    /**
     * Its label is fixed in initView and never changed later.
     */
    @BindView(R.id.img_name)
    TextView imgName;

    @BindView(R.id.sheet_moq_tv)
    TextView sheetMoqTv;
    @BindView(R.id.sheet_price_tv)
    TextView sheetPriceTv;
    @BindView(R.id.color_card_tv)
    TextView colorCardTv;
    /**
     * Hidden in pay-for-another mode, and in normal mode when there are no pay-another records.
     */
    @BindView(R.id.substitute_person_ll)
    LinearLayout substitutePersonLl;

    @BindView(R.id.sheet_quantity_tv)
    TextView sheetQuantityTv;
    @BindView(R.id.sheet_shipments_time_tv)
    TextView sheetShipmentsTimeTv;

    /**
     * Receives procure-form rows while waitPayBeforeView is visible. showBatchSpecialAfterLl
     * receives them otherwise, as decided in showProcureForms.
     */
    @BindView(R.id.show_batch_special_ll)
    LinearLayout showBatchSpecialLl;

    @BindView(R.id.include_order_detail_price_line)
    View includeOrderDetailPriceLine;

    @BindView(R.id.show_batch_special_after_ll)
    LinearLayout showBatchSpecialAfterLl;

    /**
     * Hidden when the matched supplier's order-shield flag is "1". Nothing shown here makes it
     * visible again.
     */
    @BindView(R.id.business_base_info_ll)
    LinearLayout businessBaseInfoLl;
    @BindView(R.id.grade_name_tv)
    TextView gradeNameTv;
    @BindView(R.id.business_name_tv)
    TextView businessNameTv;
    @BindView(R.id.grade_iv)
    ImageView gradeIv;
    @BindView(R.id.show_business_info_ll)
    LinearLayout showBusinessInfoLl;
    @BindView(R.id.show_error_name_tv)
    TextView showErrorNameTv;

    /**
     * Shows the first image of the advance match result, loaded through the shared ImageLoader
     * with the default options.
     */
    @BindView(R.id.modou_match_result_pic_iv)
    ImageView modouMatchResultPicIv;
    @BindView(R.id.sheet_shipment_time)
    TextView sheetShipmentTime;
    @BindView(R.id.batch_price_tv)
    TextView batchPriceTv;
    @BindView(R.id.batch_quantity_tv)
    TextView batchQuantityTv;
    @BindView(R.id.batch_shipments_time_tv)
    TextView batchShipmentsTimeTv;
    @BindView(R.id.midou_match_result_top)
    LinearLayout midouMatchResultTop;
    /**
     * Made visible once a match result loads. Its click opens the match detail page built from the
     * current orderDetailModel.
     */
    @BindView(R.id.midou_match_result_fl)
    FrameLayout midouMatchResultFl;
    @BindView(R.id.batch_moq_tv)
    TextView batchMoqTv;
    @BindView(R.id.batch_shipment_time)
    TextView batchShipmentTime;
    @BindView(R.id.batch_special_line_before)
    View batchSpecialLineBefore;
    @BindView(R.id.business_match_iv)
    ImageView businessMatchIv;
    @BindView(R.id.match_status_pic_iv)
    ImageView matchStatusPicIv;
    @BindView(R.id.match_gys_name_tv)
    TextView matchGysNameTv;
    /**
     * Gets a click listener only when the match result's isColorCard is "1". Otherwise a listener
     * set by an earlier bind, if any, stays attached.
     */
    @BindView(R.id.get_color_card_tv)
    TextView getColorCardTv;
    /**
     * Hidden in initView until the first bind sets it visible, so the empty layout is never shown
     * before data arrives.
     */
    @BindView(R.id.scroll)
    ScrollView scroll;
    @BindView(R.id.color_card_type_tv)
    TextView colorCardTypeTv;
    @BindView(R.id.get_method_tv)
    TextView getMethodTv;
    @BindView(R.id.get_color_card_notice_tv)
    TextView getColorCardNoticeTv;
    @BindView(R.id.textView18)
    TextView textView18;
    @BindView(R.id.textView20)
    TextView textView20;
    /**
     * Every reload goes through this layout: callers set refreshing to true and call
     * loadOrderDetail, and that request's callbacks turn the indicator off on success, error or
     * completion.
     */
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    /**
     * Latest order returned by findOrderBy.action, replaced on each successful load and null
     * before the first one. Click handlers, showDeliveryList and sendPayInvite read this field at
     * the time they run, not the model that was current when they were attached.
     */
    private SheetAndBatchDetailModel orderDetailModel;
    /**
     * A single Intent reused for most navigations. setClass retargets it, and putExtra adds to or
     * overwrites the extras already in it, so keys written for one destination stay in the intent
     * for later ones.
     */
    private Intent jumpIntent;
    /**
     * Index 0 is used for colorCardType "1" and index 1 for "2". Any other code leaves the
     * previous text in place.
     */
    private String[] colorCardTypeNames = {"需求颜色色卡", "全组颜色色卡"};        //转化数据：选择色卡类型
    /**
     * Index 0 is used for colorCardReceiveType "1", which also reveals the pick-up notice, and
     * index 1 for "2".
     */
    private String[] colorCardReceiveNames = {"快递到付", "到店领取(成都用户)"};    //转化数据：选择色卡获取方式
    /**
     * Filled by loadServicePhone from the first entry of the dictionary response. Until that reply
     * arrives it is null, and the screens it is passed to receive null.
     */
    private String server_phone;                            //客服电话
    /**
     * Copied from the model on each bind and used as the switch key there, and again to decide
     * whether the bar stays visible in pay-for-another mode.
     */
    private String orderStatus;                             //订单状态
    /**
     * Starts as "1", is replaced in initListener by the intent extra (null when absent), and then
     * by the model's type on each bind. It is passed on to the evaluation, payment and address
     * screens.
     */
    private String orderCategory = "1";                       //订单类型
    /**
     * Set from the model on each bind. The goods header, the image views and both repurchase
     * buttons branch on whether it equals "1".
     */
    private String orderSource;                             //订单来源 1:shop订单
    /**
     * Sent as the source parameter of every detail request, and compared with "1" to skip the
     * advance match request.
     */
    private String intentSource;                             //页面传入的来源
    /**
     * Held per instance, so each detail page keeps the id that its own refreshes, broadcasts and
     * evaluation link use.
     */
    private String orderId;
    /**
     * Rebuilt from the model's user pictures in showGoodsInfo. The grid's click handler reads the
     * field when tapped and passes it as a JSON string to ViewPagerActivity.
     */
    private JSONArray userPicArray;
    private JSONArray productImgArray;
    /**
     * Empty string when the launching intent has no isSubstitute extra; initListener guarantees it
     * is never null afterwards. Any non-empty value puts the page into pay-for-another mode, which
     * changes the title, hides payer rows, removes the address edit link and limits the action bar
     * to status "4".
     */
    private String substituteFlag;
    private MyBroadCaseReceiver broadcastReceiver;
    /**
     * Shared by the product grid and the user-picture grid. The last assignment wins, but each
     * grid keeps the adapter it was given.
     */
    private ImageGridAdapter imgAdapter;
    private String expressName;

    /**
     * Set only for shop orders in showGoodsInfo, and used by the shop header click to open the
     * goods page.
     */
    private String productId;
    /**
     * Created anew on each tap of friendPayTv. sendPayInvite dismisses this same instance after a
     * successful invite.
     */
    SubstituteDialog friendPayDialog;
    /**
     * Taken from the model on each bind, before loadAdvanceMatch runs. It is both the request id
     * and the id passed to the match detail page.
     */
    private String advanceOrderMatchId;
    private String supplierOrderShield;
    /**
     * Built in initListener with GsonTypeAdapterFactory registered. It is used only to parse the
     * service-phone response.
     */
    private Gson gson;

    /**
     * 询盘信息
     *
     */
    private void showInquiryInfo(final SheetAndBatchDetailModel orderDetailModel) {
        // inquiryIncludeView is hidden on every call. The price text and list rows below are still
        // filled.
        inquiryIncludeView.setVisibility(View.GONE);
        SheetAndBatchDetailModel.ProductOrderBean productOrderBean = orderDetailModel.getProductOrder();
        String unit = orderDetailModel.getUnit();
        inquiryPriceTv.setText("询盘单价 : ¥" + CommonUtils.trimTrailingZeros(orderDetailModel.getOfferPrice()));
        // The remaining-days note needs both status "3" and a non-empty value. For example, status
        // "4" with a value of 5 still hides it.
        if (orderDetailModel.getStatus().equals("3")) {
            if (!com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(orderDetailModel.getProductOrder().getRemainingDays())) {
                remainingDaysTv.setText("  (该报价还剩" + orderDetailModel.getProductOrder().getRemainingDays() + "天过期)");
                remainingDaysTv.setVisibility(View.VISIBLE);
            } else {
                remainingDaysTv.setVisibility(View.GONE);
            }
        } else {
            remainingDaysTv.setVisibility(View.GONE);
        }
        // Each of these four values adds a row only when non-empty. For example, completion days
        // "7", no set number, batch number "100" and no supplier note give two rows: shipping time
        // and batch minimum order.
        String sheetCompletionDays = productOrderBean.getSheetCompletionDays();
        String sheetNum = productOrderBean.getSetNum();
        String batchNum = productOrderBean.getBatchNum();
        String supplierNote = productOrderBean.getSupplierNote();

        // Clearing first keeps repeated binds, which happen on every refresh, from stacking
        // duplicate rows.
        inquiryListLl.removeAllViews();
        List<String> strings = new ArrayList<>();
        if (!com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(sheetCompletionDays)) {
            strings.add("出货时间 : " + sheetCompletionDays + "天");
        }
        if (!com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(sheetNum)) {
            strings.add("打版起订量 : " + CommonUtils.trimTrailingZeros(sheetNum) + unit);
        }
        if (!com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(batchNum)) {
            strings.add("批量起订量 : " + CommonUtils.trimTrailingZeros(batchNum) + unit);
        }
        if (!com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(supplierNote)) {
            strings.add("供应商备注 : " + supplierNote);
        }
        for (int i = 0; i < strings.size(); i++) {
            View itemNameView = LayoutInflater.from(this).inflate(R.layout.item_oderdetail_namelist, null);
            TextView textView = (TextView) itemNameView.findViewById(R.id.order_detail_page_name_tv);
            textView.setText(strings.get(i));
            // Any row whose text contains the shipping-time label is tinted yellow, including a
            // supplier note that happens to quote that phrase.
            if (strings.get(i).indexOf("出货时间") != -1) {
                textView.setTextColor(Color.parseColor("#ffd200"));
            }
            inquiryListLl.addView(itemNameView);
        }
    }

    /**
     * 参考价
     *
     * @param orderDetailModel
     */
    private void showReferencePrice(final SheetAndBatchDetailModel orderDetailModel) {
        // Only the sheet price decides whether the reference-price row appears. The batch price is
        // shown as received, even when empty.
        String sheetPrice = orderDetailModel.getProductOrder().getSheetPrice();
        if (!com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(sheetPrice)) {
            String batchPrice = orderDetailModel.getProductOrder().getBatchPrice();
            firstImgBottomOverdueLl.setVisibility(View.VISIBLE);
            firstSheetPriceTv.setText("参考打版价 : ¥" + CommonUtils.trimTrailingZeros(sheetPrice));
            firstBatchPriceTv.setText("参考批发价 : ¥" + CommonUtils.trimTrailingZeros(batchPrice));
        } else {
            firstImgBottomOverdueLl.setVisibility(View.GONE);
        }
    }

    /**
     * 确认收货
     */
    private void completeOrder() {
        // Marks the order completed on the server. On a 200 status it reloads the detail and, in
        // the same queued step, opens the service evaluation page for this order.
        Map<String, String> params = new HashMap<>();
        params.put("id", "" + orderId);
        requestTag = ServerUrls.orderRemoteUrl;
        showLoadingDialog();
        // The loading dialog is shown in onRequestStart and dismissed in onRequestEnd and onError.
        // onError does not call super, so nothing beyond the dismiss happens on a failed request.
        apiClient.post("updateOrder2Completed.action", params, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onRequestEnd() {
                super.onRequestEnd();
                DialogHelper.dismissLoading();
            }

            @Override
            public void onRequestStart() {
                super.onRequestStart();
                DialogHelper.showLoading(OrderSheetDetailActivity.this, "");
            }

            @Override
            public void onError(Throwable e) {
                DialogHelper.dismissLoading();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // new String(byte[]) decodes with the platform default charset, which is UTF-8
                    // on Android. A read failure ends in the IOException catch with no message
                    // shown to the user.
                    final String jsonString = new String(responseBody.bytes());
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(jsonString);
                        // A non-200 status shows the server's message and leaves the page as it
                        // is. A missing status or message key throws JSONException, which is
                        // caught below.
                        if (jsonObject.getInt("status") != 200) {
                            showLongToast(jsonObject.getString("message"));
                        } else {
                            // Posting to the refresh layout runs the reload on the main thread
                            // after the current callback finishes, with the indicator turned on
                            // first.
                            swipe.post(new Runnable() {
                                @Override
                                public void run() {
                                    swipe.setRefreshing(true);
                                    loadOrderDetail(orderId);

                                    // The evaluation page is opened right after the reload starts,
                                    // without waiting for it to finish. It receives the
                                    // orderCategory and server_phone values held at this moment.
                                    jumpIntent.setClass(OrderSheetDetailActivity.this, ServiceEvaluateActivity.class);
                                    jumpIntent.putExtra("orderId", orderId);
                                    jumpIntent.putExtra("servicePhone", server_phone);
                                    jumpIntent.putExtra("orderCategory", orderCategory);
                                    startActivity(jumpIntent);
                                }
                            });

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 去支付
     */
    private void payOrder() {
        // Confirms the quotation; it is reached from the confirm button of status "3". type "3" is
        // the same value that loadOrderDetail sends. On success the page reloads and rebinds for
        // the new status.
        Map<String, String> params = new HashMap<>();
        params.put("id", "" + orderId);
        params.put("type", "3");
        params.put("userId", SpUtils.get(this, "userId", "").toString());
        requestTag = ServerUrls.orderRemoteUrl;
        showLoadingDialog();
        apiClient.post("updateOrder2Pay.action", params, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onRequestEnd() {
                super.onRequestEnd();
                DialogHelper.dismissLoading();
            }

            @Override
            public void onRequestStart() {
                super.onRequestStart();
                DialogHelper.showLoading(OrderSheetDetailActivity.this, "");
            }

            @Override
            public void onError(Throwable e) {
                DialogHelper.dismissLoading();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    final String jsonString = new String(responseBody.bytes());
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(jsonString);
                        if (jsonObject.getInt("status") != 200) {
                            showLongToast(jsonObject.getString("message"));
                        } else {
                            // A non-200 reply shows the server message instead. JSON or read
                            // errors are printed and the page is not reloaded.
                            swipe.post(new Runnable() {
                                @Override
                                public void run() {
                                    swipe.setRefreshing(true);
                                    loadOrderDetail(orderId);
                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 请求匹配结果
     */
    private void loadAdvanceMatch() {
        // Fetches the advance match result for advanceOrderMatchId and fills the sheet and batch
        // price blocks. It is called from bindOrderDetail unless the intent source is "1".
        Map<String, String> map = new HashMap<>();
        map.put("id", advanceOrderMatchId);
        map.put("userId", SpUtils.get(this, "userId", "").toString());
        requestTag = ServerUrls.advanceOrderMatchRemoteUrl;
        showLoadingDialog();
        // The start, complete and error callbacks are empty, so a failed match request leaves
        // midouMatchResultFl as it was from any earlier bind.
        apiClient.post("getAdvanceOrderMatchVoById.action", map, new ResultCallback<ShopResponse<ZOrderMatchModel>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSuccess(ShopResponse<ZOrderMatchModel> response) {
                // A reply without data returns early, so the supplier lookup and the match block
                // are skipped for that bind.
                final ZOrderMatchModel orderMatchModel =  response.getData();
                if(orderMatchModel == null) return;

                // Starts the supplier request before the views are filled. Its reply may hide the
                // business info block based on the supplier's order-shield flag.
                loadSupplierInfo(orderMatchModel.getSupplierId());
                matchGysNameTv.setText("平台商家");
                ImageLoader.getInstance().displayImage(orderMatchModel.getAdvanceOrderMatchImgs().get(0), modouMatchResultPicIv, ImageOptions.defaultOptions);

                sheetPriceTv.setText("¥" + CommonUtils.trimTrailingZeros(orderMatchModel.getSheetPrice()));
                sheetQuantityTv.setText("起订量: " + CommonUtils.trimTrailingZeros(orderMatchModel.getSheetNum()) + orderMatchModel.getUnit());
                sheetShipmentsTimeTv.setText("出货时间: " + orderMatchModel.getSheetCompletionDays() + "天");
                batchPriceTv.setText("¥" + CommonUtils.trimTrailingZeros(orderMatchModel.getBatchPrice()));
                batchQuantityTv.setText("起订量: " + CommonUtils.trimTrailingZeros(orderMatchModel.getBatchNum()) + orderMatchModel.getUnit());
                batchShipmentsTimeTv.setText("出货时间: " + orderMatchModel.getBatchCompletionDays() + "天");

                midouMatchResultFl.setVisibility(View.VISIBLE);

                // This listener and the color-card one read the orderDetailModel field when
                // tapped, so they always use the order from the most recent successful load.
                midouMatchResultFl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jumpIntent.setClass(OrderSheetDetailActivity.this, NewOrderMatchDetailActivity.class);
                        jumpIntent.putExtra("id", advanceOrderMatchId);
                        jumpIntent.putExtra("advanceOrderId", "" + orderDetailModel.getId());
                        jumpIntent.putExtra("specificationsId", orderDetailModel.getSpecificationsId());
                        jumpIntent.putExtra("specificationsName", orderDetailModel.getSpecificationsName());
                        jumpIntent.putExtra("sourceType", AppConstants.SOURCE_TYPE_SHEET);
                        jumpIntent.putExtra("source", orderDetailModel.getSource());
                        jumpIntent.putExtra("subscriptionNewsId", orderDetailModel.getSubscriptionNewsId());
                        jumpIntent.putExtra("newsInformationId", orderDetailModel.getNewsInformationId());
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("sheetAndBatchDetailModel", orderDetailModel);
                        jumpIntent.putExtras(bundle);
                        startActivity(jumpIntent);
                    }
                });

                if (orderMatchModel.getIsColorCard().equals("1")) {
                    getColorCardTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(OrderSheetDetailActivity.this, ColorCardCommitPageActivity.class);
                            intent.putExtra("advanceOrderId", "" + orderDetailModel.getId());
                            intent.putExtra("specificationsId", orderDetailModel.getSpecificationsId());
                            intent.putExtra("sourceType", AppConstants.SOURCE_TYPE_SHEET);
                            intent.putExtra("specificationsId", orderDetailModel.getSpecificationsId());
                            intent.putExtra("source", orderDetailModel.getSource());
                            intent.putExtra("subscriptionNewsId", orderDetailModel.getSubscriptionNewsId());
                            intent.putExtra("newsInformationId", orderDetailModel.getNewsInformationId());
                            // batchSource "0" is the only difference from the extras sent to the
                            // match detail page, apart from the serialized match model.
                            intent.putExtra("batchSource", "0");
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("zOrderMatchModel", orderMatchModel);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });
                }

                // Both flags are compared to the literal "1", and only ever turn their views on; a
                // later "0" does not hide them.
                if (orderMatchModel.getSheetIous().equals("1")) {
                    sheetIousTv.setVisibility(View.VISIBLE);
                }
                if (orderMatchModel.getBatchIous().equals("1")) {
                    batchIousTv.setVisibility(View.VISIBLE);
                }

                midouMatchResultFl.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * 请求客服电话
     */
    private void loadServicePhone() {
        // Looks up the service phone under the dictionary key system_service_phone. Every bind
        // calls this, so the number and its click handler are refreshed on each reload.
        Map<String, String> map = new HashMap<>();
        map.put("key", "system_service_phone");
        requestTag = ServerUrls.dictRemoteUrl;
        showLoadingDialog();
        // The start, end and error callbacks are left empty, so this request shows and dismisses
        // no dialog of its own.
        apiClient.post("findDictionaryVoByKey.do", map, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onRequestEnd() {
            }

            @Override
            public void onRequestStart() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    final String jsonString = new String(responseBody.bytes());
                    // The reply is parsed with the custom gson into BankInfoModel, whose status,
                    // data and message fields are read below.
                    BankInfoModel bankInfoModel = gson.fromJson(jsonString, BankInfoModel.class);
                    if (bankInfoModel.getStatus() == 200) {
                        // Only the first dictionary entry is used. For example, data of two
                        // entries gives the value of entry 0.
                        server_phone = bankInfoModel.getData().get(0).getValue();
                        customerServiceTelephoneNumbersTv.setText("联系客服 : " + server_phone);
                        // Also stored in the static ServerUrls.serviceHotline, where it is shared
                        // by any code that reads that field.
                        ServerUrls.serviceHotline = server_phone;
                        customerServiceTelephoneNumbersTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // ACTION_DIAL opens the dialer with the number filled in and does
                                // not place the call. FLAG_ACTIVITY_NEW_TASK starts it in a
                                // separate task.
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + server_phone));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                // resolveActivity returns null when no app handles the dial
                                // intent; skipping startActivity then avoids
                                // ActivityNotFoundException.
                                if (intent.resolveActivity(getPackageManager()) != null) {
                                    startActivity(intent);
                                }
                            }
                        });
                    } else {
                        showLongToast(bankInfoModel.getMessage());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 请求订单详情
     *
     * @param orderId
     */
    private void loadOrderDetail(final String orderId) {
        // The parameter shadows the orderId field. Every caller passes the field, so both always
        // hold the same id.
        Map<String, String> map = new HashMap<>();
        map.put("id", orderId);
        map.put("type", "3");
        map.put("source", intentSource);
        map.put("userId", SpUtils.get(this, "userId", "").toString());
        requestTag = ServerUrls.orderRemoteUrl;
        showLoadingDialog();
        // Every callback turns off the refresh indicator, whichever way the request ends.
        apiClient.post("findOrderBy.action", map, new ResultCallback<ShopResponse<SheetAndBatchDetailModel>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete() {
                swipe.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                swipe.setRefreshing(false);
            }

            @Override
            public void onSuccess(ShopResponse<SheetAndBatchDetailModel> response) {
                swipe.setRefreshing(false);
                // The model is stored in the field before binding, so click handlers attached
                // during the bind and those already attached see the new order. Null data still
                // reaches bindOrderDetail, where the failure is caught inside its try block.
                orderDetailModel = response.getData();
                bindOrderDetail(orderDetailModel);

            }


        });
    }

    /**
     * 加载供应商信息
     *
     * @param supplierId
     */
    private void loadSupplierInfo(final String supplierId) {
        // Looks up the matched supplier. Only its order-shield flag is used: "1" hides the
        // business base info block.
        Map<String, String> map = new HashMap<>();
        map.put("id", supplierId);
        requestTag = ServerUrls.supplierRemoteUrl;
        showLoadingDialog();
        // Complete, error and success all dismiss the loading dialog.
        apiClient.post("getSupplierVoById.action", map, new ResultCallback<ShopResponse<ShopInfoModel>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete() {
                 DialogHelper.dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                DialogHelper.dismissLoading();
            }

            @Override
            public void onSuccess(ShopResponse<ShopInfoModel> response) {
                DialogHelper.dismissLoading();
                ShopInfoModel shopInfoModel = response.getData();

                supplierOrderShield = shopInfoModel.getIsOrderShield();
                if (supplierOrderShield.equals("1")) {
                    businessBaseInfoLl.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 询盘
     */
    private void submitInquiry() {
        // Asks the server to re-quote an expired order; it is reached from the status "42" bar. On
        // a 200 status it reloads the detail and builds a notice dialog with only its second
        // button, which dismisses it.
        Map<String, String> params = new HashMap<>();
        params.put("id", "" + orderId);
        params.put("userId", SpUtils.get(this, "userId", "").toString());
        requestTag = ServerUrls.orderRemoteUrl;
        showLoadingDialog();
        apiClient.post("updateOrder2Inquiry.action", params, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onRequestEnd() {
                super.onRequestEnd();
                DialogHelper.dismissLoading();
            }

            @Override
            public void onRequestStart() {
                super.onRequestStart();
                DialogHelper.showLoading(OrderSheetDetailActivity.this, "");
            }

            @Override
            public void onError(Throwable e) {
                DialogHelper.dismissLoading();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    final String jsonString = new String(responseBody.bytes());
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(jsonString);
                        if (jsonObject.getInt("status") != 200) {
                            showLongToast(jsonObject.getString("message"));
                        } else {

                            // The reload is queued on the refresh layout first, so the page
                            // refreshes whether or not the notice dialog is shown.
                            swipe.post(new Runnable() {
                                @Override
                                public void run() {
                                    swipe.setRefreshing(true);
                                    loadOrderDetail(orderId);
                                }
                            });

                            final CustomDialog dialog = new CustomDialog(OrderSheetDetailActivity.this);
                            dialog.setTitleText("询盘信息将在24小时内更新");
                            dialog.thirdLayout.setVisibility(View.GONE);
                            dialog.firstLayout.setVisibility(View.GONE);
                            dialog.setSecondButton("知道了", R.color.dialog_text_yellow, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 收货信息与采购数量
     *
     * @param orderDetailModel
     */
    private void showReceiverInfo(SheetAndBatchDetailModel orderDetailModel) {
        // Both rows are made visible first. A null consignee then hides the address row, and the
        // purchase count row keeps its previous text.
        receivingInformationLlTemp.setVisibility(View.VISIBLE);
        purchaseCountTvTemp.setVisibility(View.VISIBLE);
        SheetAndBatchDetailModel.OrderConsigneeBean orderConsigneeBean = orderDetailModel.getOrderConsignee();
        if (orderConsigneeBean != null) {
            receivingInformationTvTemp.setText(orderConsigneeBean.getConsignee() + " "
                    + orderConsigneeBean.getConsigneePhone() + " "
                    + orderConsigneeBean.getProvinceName() + " "
                    + orderConsigneeBean.getCityName() + " "
                    + orderConsigneeBean.getDistrictName() + " "
                    + orderConsigneeBean.getConsigneeAddr());
            // The count is written only when a consignee exists. For example, count "50" with unit
            // "m" becomes the count text joined directly to the unit, with no space.
            purchaseCountTvTemp.setText(CommonUtils.trimTrailingZeros(orderDetailModel.getCount()) + orderDetailModel.getUnit());
        } else {
            receivingInformationLlTemp.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定订单数据
     *
     * @param orderDetailModel
     */
    private void bindOrderDetail(final SheetAndBatchDetailModel orderDetailModel) {
        // The bar is hidden before the try block, so an exception partway through the bind leaves
        // it hidden. The scroll view is shown here because initView hid it until the first result.
        bottomFl.setVisibility(View.GONE);
        scroll.setVisibility(View.VISIBLE);
        try {

            // The address click handler is cleared on every bind, because only statuses "4" and
            // "61" in normal mode attach it again.
            receivingInformationTv.setOnClickListener(null);
            orderCategory = orderDetailModel.getType();
            String typeStr = orderDetailModel.getStatusValue();
            final String orderCreetedStr = orderDetailModel.getCreated();
            final String orderCodeStr = orderDetailModel.getCode();
            orderStatusTv.setText(typeStr);
            orderIdTv.setText(orderCodeStr);
            buyTimeTv.setText(orderCreetedStr);

            orderIdTvTemp.setText(orderCodeStr);
            buyTimeTvTemp.setText(orderCreetedStr);

            orderSourceTv.setText(orderDetailModel.getSourceValue());
            orderSourceTvTemp.setText(orderDetailModel.getSourceValue());
            final SheetAndBatchDetailModel.OrderConsigneeBean orderConsigneeBean = orderDetailModel.getOrderConsignee();

            orderSource = orderDetailModel.getSource();

            // An empty or null buyWay skips this check and leaves the pro-order tag as the
            // previous bind set it.
            if (!com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(orderDetailModel.getBuyWay())) {
                if (orderDetailModel.getBuyWay().equals("1")) {
                    isProOrder.setVisibility(View.VISIBLE);
                } else {
                    isProOrder.setVisibility(View.GONE);
                }
            }

            // Must run before the status switch, because it also stores expressName in the field.
            showExpressName(orderDetailModel);

            orderStatus = orderDetailModel.getStatus();
            orderCategory = orderDetailModel.getType();

            // Removes the bar from the previous bind before any status branch adds a new one.
            bottomFl.removeAllViews();
            // The title is set and then hidden. Only the status "20" branch attaches the evaluate
            // click for an order not yet evaluated, and pay-for-another mode hides the title again
            // after the switch.
            showTitle("评价");
            titleView.setVisibility(View.GONE);

            // Hidden by default. Only the status "4" branch can show it again, and then only when
            // there are no pay-another records.
            friendPayTv.setVisibility(View.GONE);
            // Pay-for-another mode. The invitation text and amount come from the first pay-another
            // entry, and the completed badge appears when that entry's status is "2".
            if (!com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(substituteFlag)) {        //代付
                substituteNoticeTv.setVisibility(View.VISIBLE);
                substitutePersonLl.setVisibility(View.GONE);
                substitutePersonLlTemp.setVisibility(View.GONE);

                if (CollectionUtils.isNotEmpty(orderDetailModel.getPayAnotherList())) {
                    substituteModuleLl.setVisibility(View.VISIBLE);
                    substituteNamePhoneTv.setText(orderDetailModel.getPayAnotherList().get(0).getFactoryName()
                            + "(" + orderDetailModel.getPayAnotherList().get(0).getUserphone() + ")邀请您帮TA支付");
                    substituteMoneyTv.setText("¥" + CommonUtils.trimTrailingZeros(orderDetailModel.getPayAnotherList().get(0).getAmount()));

                    if (orderDetailModel.getPayAnotherList().get(0).getStatus().equals("2")) {
                        substituteCompleteLl.setVisibility(View.VISIBLE);
                    }
                    friendPayTv.setVisibility(View.GONE);
                }
            } else {
                // Normal mode lists every payer whose status is "2", separated by a comma and a
                // space. For example, entries with status 2, 1 and 2 give "nickA phoneA, nickC
                // phoneC". If no entry has status "2" the text is empty and the rows stay visible.
                if (CollectionUtils.isNotEmpty(orderDetailModel.getPayAnotherList())) {
                    String payerNames = "";
                    for (int i = 0; i < orderDetailModel.getPayAnotherList().size(); i++) {
                        if (orderDetailModel.getPayAnotherList().get(i).getStatus().equals("2")) {
                            if (com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(payerNames)) {
                                payerNames = payerNames + orderDetailModel.getPayAnotherList().get(i).getPayNickName() + " " + orderDetailModel.getPayAnotherList().get(i).getPayUserPhone();
                            } else {
                                payerNames = payerNames + ", " + orderDetailModel.getPayAnotherList().get(i).getPayNickName() + " " + orderDetailModel.getPayAnotherList().get(i).getPayUserPhone();
                            }
                        }
                    }

                    substituteTv.setText(payerNames);
                    substituteTempTv.setText(payerNames);
                } else {
                    substitutePersonLl.setVisibility(View.GONE);
                    substitutePersonLlTemp.setVisibility(View.GONE);
                }
            }

            /**
             * 色卡
             */
            if (orderDetailModel.getType().equals(AppConstants.SOURCE_TYPE_COLOR_CARD)) {
                // These rows appear only for color card orders. They are not hidden for other
                // types, so a reload does not reset them.
                colorCardTv.setVisibility(View.VISIBLE);
                colorCardTvTemp.setVisibility(View.VISIBLE);
                colorCardTypeLl.setVisibility(View.VISIBLE);
                colorCardTypeLlTemp.setVisibility(View.VISIBLE);
                getMethodLl.setVisibility(View.VISIBLE);
                getMethodLlTemp.setVisibility(View.VISIBLE);

                // Codes "1" and "2" pick array index 0 and 1. Any other code leaves both type
                // labels unchanged.
                if (orderDetailModel.getColorCardType().equals("1")) {
                    colorCardTypeTv.setText(colorCardTypeNames[0]);
                    colorCardTypeTvTemp.setText(colorCardTypeNames[0]);
                } else if (orderDetailModel.getColorCardType().equals("2")) {
                    colorCardTypeTv.setText(colorCardTypeNames[1]);
                    colorCardTypeTvTemp.setText(colorCardTypeNames[1]);
                }

                if (orderDetailModel.getColorCardReceiveType().equals("1")) {
                    getMethodTv.setText(colorCardReceiveNames[0]);
                    getMethodTvTemp.setText(colorCardReceiveNames[0]);
                    getColorCardNoticeTv.setVisibility(View.VISIBLE);
                } else if (orderDetailModel.getColorCardReceiveType().equals("2")) {
                    getMethodTv.setText(colorCardReceiveNames[1]);
                    getMethodTvTemp.setText(colorCardReceiveNames[1]);
                }
            }


            // Each case sets the status icon, decides which of waitPayBeforeView or
            // waitPayAfterView is visible, fills prices and address, and may add an action bar to
            // bottomFl. A status not listed here keeps the previous panel choice and leaves the
            // bar hidden.
            switch (orderStatus) {
                // Status "3": a quote is waiting for the buyer. The bar offers a cancel request
                // through customer service and a confirm button that calls payOrder.
                case "3":
                    orderStatusIv.setImageResource(R.mipmap.icon_shizhong);
                    waitPayBeforeView.setVisibility(View.VISIBLE);
                    waitPayAfterView.setVisibility(View.GONE);
                    showReceiverInfo(orderDetailModel);

                    //询盘信息
                    showInquiryInfo(orderDetailModel);
                    //参考报价
                    showReferencePrice(orderDetailModel);

                    // The bar layout is inflated with a null parent, so its root layout params are
                    // not applied until addView attaches it to bottomFl.
                    View waitSureDB = LayoutInflater.from(this).inflate(R.layout.order_detail_wait_sure_db_button, null);
                    TextView contactCustomerService = (TextView) waitSureDB.findViewById(R.id.cancel_tv);
                    TextView confirmQuotation = (TextView) waitSureDB.findViewById(R.id.confirm_quotation_tv);

                    bottomFl.addView(waitSureDB);

                    // The cancel flow reuses jumpIntent with title "取消订单", source "3" and the
                    // serialized model. This same block repeats in statuses "4", "42" and "40".
                    contactCustomerService.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            jumpIntent.setClass(OrderSheetDetailActivity.this, ContactCustomerServiceActivity.class);
                            Bundle bundle = new Bundle();
                            jumpIntent.putExtra("title", "取消订单");
                            jumpIntent.putExtra("source", "3");
                            jumpIntent.putExtra("jumpPage", "OrderSheetDetailActivity");
                            bundle.putSerializable("sheetAndBatchDetailModel", orderDetailModel);
                            jumpIntent.putExtras(bundle);
                            startActivity(jumpIntent);
                        }
                    });

                    confirmQuotation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            payOrder();
                        }
                    });

                    bottomFl.setVisibility(View.VISIBLE);
                    break;
                // Status "4": waiting for payment. It shows totals, an address that can be edited
                // in normal mode, and a bar with cancel and pay buttons.
                case "4":
                    orderStatusIv.setImageResource(R.mipmap.icon_qianbao);
                    waitPayBeforeView.setVisibility(View.GONE);
                    waitPayAfterView.setVisibility(View.VISIBLE);

                    // Friend-pay is offered only when no one has been invited yet, meaning the
                    // pay-another list is null or empty.
                    if (CollectionUtils.isNotEmpty(orderDetailModel.getPayAnotherList())) {
                        friendPayTv.setVisibility(View.GONE);
                    } else {
                        friendPayTv.setVisibility(View.VISIBLE);
                    }

                    // The total comes from the server's total amount. The bracketed text only
                    // places the offer price and count side by side and multiplies nothing, so the
                    // two can differ if the server's total does.
                    totalPriceTv.setText("共计 : ¥" + CommonUtils.trimTrailingZeros(orderDetailModel.getTotalAmount()));
                    countPriceTv.setText("(¥" + CommonUtils.trimTrailingZeros(orderDetailModel.getOfferPrice()) + "*" + CommonUtils.trimTrailingZeros(orderDetailModel.getCount()) + ")");
                    if (orderConsigneeBean != null) {
                        String confirmTxt;
                        // Only in normal mode does the address gain a blue "修改" suffix and a click
                        // that opens UpdateAddressActivity with the model. Html.fromHtml turns the
                        // font tag into colored text.
                        if (com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(substituteFlag)) {
                            confirmTxt = orderConsigneeBean.getConsignee() + " "
                                    + orderConsigneeBean.getConsigneePhone() + " "
                                    + orderConsigneeBean.getProvinceName() + " "
                                    + orderConsigneeBean.getCityName() + " "
                                    + orderConsigneeBean.getDistrictName() + " "
                                    + orderConsigneeBean.getConsigneeAddr() + "<font color='#00b8e6'>&nbsp;&nbsp;&nbsp;&nbsp;修改</font>";

                            receivingInformationTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    jumpIntent.setClass(OrderSheetDetailActivity.this, UpdateAddressActivity.class);
                                    jumpIntent.putExtra("orderCategory", orderCategory);
                                    jumpIntent.putExtra("servicePhone", server_phone);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("sheetAndBatchDetailModel", orderDetailModel);
                                    jumpIntent.putExtras(bundle);
                                    startActivity(jumpIntent);
                                }
                            });
                        } else {
                            confirmTxt = orderConsigneeBean.getConsignee() + " "
                                    + orderConsigneeBean.getConsigneePhone() + " "
                                    + orderConsigneeBean.getProvinceName() + " "
                                    + orderConsigneeBean.getCityName() + " "
                                    + orderConsigneeBean.getDistrictName() + " "
                                    + orderConsigneeBean.getConsigneeAddr();
                        }
                        // setTextSize(float) uses scaled pixels, so this is 14sp.
                        receivingInformationTv.setTextSize(14);
                        receivingInformationTv.setText(Html.fromHtml(confirmTxt));
                    }

                    purchaseCountTv.setText(CommonUtils.trimTrailingZeros(orderDetailModel.getCount()) + orderDetailModel.getUnit());

                    //参考价
                    showReferencePrice(orderDetailModel);
                    //询盘信息
                    showInquiryInfo(orderDetailModel);

                    View payButtonView = LayoutInflater.from(this).inflate(R.layout.order_detail_pay_button, null);
                    TextView cancelTv = (TextView) payButtonView.findViewById(R.id.cancel_tv);
                    cancelTv.setVisibility(View.VISIBLE);
                    TextView immediatelyPayTv = (TextView) payButtonView.findViewById(R.id.immediately_pay_tv);
                    immediatelyPayTv.setVisibility(View.VISIBLE);

                    immediatelyPayTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Orders with activityType "1" pay through ActPayActivity, keyed by
                            // order and activity id. All others go to SheetPayChooseActivity with
                            // the whole model serialized.
                            if (orderDetailModel.getActivityType().equals("1")) {
                                jumpIntent.setClass(OrderSheetDetailActivity.this, ActPayActivity.class);
                                jumpIntent.putExtra("orderCategory", orderCategory);
                                jumpIntent.putExtra("orderId", "" + orderDetailModel.getId());
                                jumpIntent.putExtra("activityId", orderDetailModel.getActivityId());
                                jumpIntent.putExtra("jumpPage", "OrderSheetDetailActivity");
                                startActivity(jumpIntent);
                            } else {
                                jumpIntent.setClass(OrderSheetDetailActivity.this, SheetPayChooseActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("sheetAndBatchDetailModel", orderDetailModel);
                                jumpIntent.putExtras(bundle);
                                startActivity(jumpIntent);
                            }
                        }
                    });

                    cancelTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            jumpIntent.setClass(OrderSheetDetailActivity.this, ContactCustomerServiceActivity.class);
                            Bundle bundle = new Bundle();
                            jumpIntent.putExtra("title", "取消订单");
                            jumpIntent.putExtra("source", "3");
                            jumpIntent.putExtra("jumpPage", "OrderSheetDetailActivity");
                            bundle.putSerializable("sheetAndBatchDetailModel", orderDetailModel);
                            jumpIntent.putExtras(bundle);
                            startActivity(jumpIntent);
                        }
                    });

                    // In pay-for-another mode the cancel button is removed and the pay button is
                    // relabeled. The check after the switch then keeps the bar visible for this
                    // status only.
                    if (!com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(substituteFlag)) {
                        cancelTv.setVisibility(View.GONE);
                        immediatelyPayTv.setText("帮TA付款");
                    }

                    bottomFl.addView(payButtonView);
                    bottomFl.setVisibility(View.VISIBLE);
                    break;
                // Status "5": read-only totals, address and count with no action bar.
                case "5":
                    orderStatusIv.setImageResource(R.mipmap.icon_lipin);
                    waitPayBeforeView.setVisibility(View.GONE);
                    waitPayAfterView.setVisibility(View.VISIBLE);
                    totalPriceTv.setText("共计 : ¥" + CommonUtils.trimTrailingZeros(orderDetailModel.getTotalAmount()));
                    countPriceTv.setText("(¥" + CommonUtils.trimTrailingZeros(orderDetailModel.getOfferPrice()) + "*" + CommonUtils.trimTrailingZeros(orderDetailModel.getCount()) + ")");
                    if (orderConsigneeBean != null) {
                        receivingInformationTv.setText(orderConsigneeBean.getConsignee() + " "
                                + orderConsigneeBean.getConsigneePhone() + " "
                                + orderConsigneeBean.getProvinceName() + " "
                                + orderConsigneeBean.getCityName() + " "
                                + orderConsigneeBean.getDistrictName() + " "
                                + orderConsigneeBean.getConsigneeAddr());
                    }
                    purchaseCountTv.setText(CommonUtils.trimTrailingZeros(orderDetailModel.getCount()) + orderDetailModel.getUnit());

                    //参考价
                    showReferencePrice(orderDetailModel);
                    //询盘
                    showInquiryInfo(orderDetailModel);
                    break;
                // Status "61" repeats the status "4" display, including the editable address in
                // normal mode, but adds no action bar.
                case "61":
                    orderStatusIv.setImageResource(R.mipmap.icon_qianbao);
                    waitPayBeforeView.setVisibility(View.GONE);
                    waitPayAfterView.setVisibility(View.VISIBLE);
                    totalPriceTv.setText("共计 : ¥" + CommonUtils.trimTrailingZeros(orderDetailModel.getTotalAmount()));
                    countPriceTv.setText("(¥" + CommonUtils.trimTrailingZeros(orderDetailModel.getOfferPrice()) + "*" + CommonUtils.trimTrailingZeros(orderDetailModel.getCount()) + ")");
                    if (orderConsigneeBean != null) {
                        String confirmTxt;
                        if (com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(substituteFlag)) {
                            confirmTxt = orderConsigneeBean.getConsignee() + " "
                                    + orderConsigneeBean.getConsigneePhone() + " "
                                    + orderConsigneeBean.getProvinceName() + " "
                                    + orderConsigneeBean.getCityName() + " "
                                    + orderConsigneeBean.getDistrictName() + " "
                                    + orderConsigneeBean.getConsigneeAddr() + "<font color='#00b8e6'>&nbsp;&nbsp;&nbsp;&nbsp;修改</font>";

                            receivingInformationTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    jumpIntent.setClass(OrderSheetDetailActivity.this, UpdateAddressActivity.class);
                                    jumpIntent.putExtra("orderCategory", orderCategory);
                                    jumpIntent.putExtra("servicePhone", server_phone);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("sheetAndBatchDetailModel", orderDetailModel);
                                    jumpIntent.putExtras(bundle);
                                    startActivity(jumpIntent);
                                }
                            });
                        } else {
                            confirmTxt = orderConsigneeBean.getConsignee() + " "
                                    + orderConsigneeBean.getConsigneePhone() + " "
                                    + orderConsigneeBean.getProvinceName() + " "
                                    + orderConsigneeBean.getCityName() + " "
                                    + orderConsigneeBean.getDistrictName() + " "
                                    + orderConsigneeBean.getConsigneeAddr();
                        }
                        receivingInformationTv.setTextSize(14);
                        receivingInformationTv.setText(Html.fromHtml(confirmTxt));
                    }
                    purchaseCountTv.setText(CommonUtils.trimTrailingZeros(orderDetailModel.getCount()) + orderDetailModel.getUnit());

                    //参考价
                    showReferencePrice(orderDetailModel);
                    //询盘信息
                    showInquiryInfo(orderDetailModel);
                    break;
                // Status "6": shipped. The bar offers customer service, and confirm receipt, which
                // builds a confirmation dialog whose confirm button calls completeOrder.
                case "6":
                    orderStatusIv.setImageResource(R.mipmap.icon_huoche);
                    waitPayBeforeView.setVisibility(View.GONE);
                    waitPayAfterView.setVisibility(View.VISIBLE);
                    totalPriceTv.setText("共计 : ¥" + CommonUtils.trimTrailingZeros(orderDetailModel.getTotalAmount()));
                    countPriceTv.setText("(¥" + CommonUtils.trimTrailingZeros(orderDetailModel.getOfferPrice()) + "*" + CommonUtils.trimTrailingZeros(orderDetailModel.getCount()) + ")");
                    if (orderConsigneeBean != null) {
                        receivingInformationTv.setText(orderConsigneeBean.getConsignee() + " "
                                + orderConsigneeBean.getConsigneePhone() + " "
                                + orderConsigneeBean.getProvinceName() + " "
                                + orderConsigneeBean.getCityName() + " "
                                + orderConsigneeBean.getDistrictName() + " "
                                + orderConsigneeBean.getConsigneeAddr());
                    }
                    purchaseCountTv.setText(CommonUtils.trimTrailingZeros(orderDetailModel.getCount()) + orderDetailModel.getUnit());

                    //参考价
                    showReferencePrice(orderDetailModel);

                    //询盘
                    showInquiryInfo(orderDetailModel);
                    // The customer-service screen here gets title "联系客服" and orderCategory instead
                    // of the cancel extras. Extras left in jumpIntent by earlier taps remain.
                    View shippedDB = LayoutInflater.from(this).inflate(R.layout.order_detail_already_shipped_db_button, null);

                    TextView contactCustomerServiceTv = (TextView) shippedDB.findViewById(R.id.contact_customer_service_tv);
                    TextView confirmReceiptTv = (TextView) shippedDB.findViewById(R.id.confirm_receipt_tv);

                    bottomFl.addView(shippedDB);

                    contactCustomerServiceTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            jumpIntent.setClass(OrderSheetDetailActivity.this, ContactCustomerServiceActivity.class);
                            jumpIntent.putExtra("orderCategory", orderCategory);
                            jumpIntent.putExtra("title", "联系客服");
                            jumpIntent.putExtra("jumpPage", "OrderSheetDetailActivity");
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("sheetAndBatchDetailModel", orderDetailModel);
                            jumpIntent.putExtras(bundle);
                            startActivity(jumpIntent);
                        }
                    });

                    confirmReceiptTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The dialog's third layout is hidden, and it offers a cancel button
                            // and a confirm button. Confirm dismisses it before the completion
                            // request starts.
                            final CustomDialog dialog = new CustomDialog(OrderSheetDetailActivity.this);
                            dialog.setTitleText("确认收货?");
                            dialog.thirdLayout.setVisibility(View.GONE);
                            dialog.setFirstButton("取消", R.color.dialog_text_gary, new
                                    View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                            dialog.setSecondButton("确认", R.color.dialog_text_yellow, new
                                    View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                            completeOrder();
                                        }
                                    });
                        }
                    });
                    //配送清单
                    showDeliveryList();

                    bottomFl.setVisibility(View.VISIBLE);
                    break;
                // Status "99": closed. removeAllViews is repeated here, and no bar is added, so
                // bottomFl stays hidden.
                case "99":      //已关闭
                    orderStatusIv.setImageResource(R.mipmap.icon_guoqi);
                    bottomFl.removeAllViews();
                    waitPayBeforeView.setVisibility(View.VISIBLE);
                    waitPayAfterView.setVisibility(View.GONE);
                    showReceiverInfo(orderDetailModel);
                    totalPriceTv.setText("共计 : ¥" + CommonUtils.trimTrailingZeros(orderDetailModel.getTotalAmount()));
                    countPriceTv.setText("(¥" + CommonUtils.trimTrailingZeros(orderDetailModel.getOfferPrice()) + "*" + CommonUtils.trimTrailingZeros(orderDetailModel.getCount()) + ")");
                    if (orderConsigneeBean != null) {
                        receivingInformationTv.setText(orderConsigneeBean.getConsignee() + " "
                                + orderConsigneeBean.getConsigneePhone() + " "
                                + orderConsigneeBean.getProvinceName() + " "
                                + orderConsigneeBean.getCityName() + " "
                                + orderConsigneeBean.getDistrictName() + " "
                                + orderConsigneeBean.getConsigneeAddr());
                    }
                    purchaseCountTv.setText(CommonUtils.trimTrailingZeros(orderDetailModel.getCount()) + orderDetailModel.getUnit());

                    showReferencePrice(orderDetailModel);
                    //询盘信息
                    showInquiryInfo(orderDetailModel);

                    // The close time comes from the order's modified field. The reason is
                    // canceldName alone, or canceldName, " ; ", a line break and canceldNote when
                    // a note exists.
                    closeStatusLl.setVisibility(View.VISIBLE);
                    closingTimeTv.setText("关闭时间 : " + orderDetailModel.getModified());
                    if (com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(orderDetailModel.getCanceldNote())) {
                        reasonsForClosingTv.setText(orderDetailModel.getCanceldName());
                    } else {
                        reasonsForClosingTv.setText(orderDetailModel.getCanceldName() + " ; \n" + orderDetailModel.getCanceldNote());
                    }

                    // Hides the name, phone and address line. The other statuses do not show it
                    // again, so it stays hidden across reloads into them.
                    namePhoneAddressTv.setVisibility(View.GONE);
                    //配送清单
                    showDeliveryList();

                    break;
                // Status "42": the quote has expired. It does not call showInquiryInfo, so inquiry
                // rows from an earlier bind stay as they were. The bar offers cancel, or
                // re-inquiry through submitInquiry.
                case "42":      //报价已过期
                    orderStatusIv.setImageResource(R.mipmap.icon_guoqi);
                    waitPayBeforeView.setVisibility(View.VISIBLE);
                    waitPayAfterView.setVisibility(View.GONE);
                    showReceiverInfo(orderDetailModel);

                    //参考报价
                    showReferencePrice(orderDetailModel);

                    View priceExpireDB = LayoutInflater.from(this).inflate(R.layout.order_detail_quote_expired_button, null);

                    TextView cancelOrderTv = (TextView) priceExpireDB.findViewById(R.id.cancel_order_tv);
                    TextView priceInquiryTv = (TextView) priceExpireDB.findViewById(R.id.price_inquiry_tv);

                    bottomFl.addView(priceExpireDB);

                    cancelOrderTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            jumpIntent.setClass(OrderSheetDetailActivity.this, ContactCustomerServiceActivity.class);
                            Bundle bundle = new Bundle();
                            jumpIntent.putExtra("title", "取消订单");
                            jumpIntent.putExtra("source", "3");
                            jumpIntent.putExtra("jumpPage", "OrderSheetDetailActivity");
                            bundle.putSerializable("sheetAndBatchDetailModel", orderDetailModel);
                            jumpIntent.putExtras(bundle);
                            startActivity(jumpIntent);
                        }
                    });

                    priceInquiryTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            submitInquiry();
                        }
                    });
                    bottomFl.setVisibility(View.VISIBLE);
                    break;
                // Status "40": the order is waiting to be assigned. The whole inflated bar, not a
                // child button, starts the cancel flow.
                case "40":
                    orderStatusIv.setImageResource(R.mipmap.icon_shizhong);
                    waitPayBeforeView.setVisibility(View.VISIBLE);
                    waitPayAfterView.setVisibility(View.GONE);
                    showReceiverInfo(orderDetailModel);
                    //参考价
                    showReferencePrice(orderDetailModel);

                    View waitSortingDB = LayoutInflater.from(this).inflate(R.layout.order_detail_wait_distribution_button, null);

                    bottomFl.addView(waitSortingDB);

                    waitSortingDB.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            jumpIntent.setClass(OrderSheetDetailActivity.this, ContactCustomerServiceActivity.class);
                            Bundle bundle = new Bundle();
                            jumpIntent.putExtra("title", "取消订单");
                            jumpIntent.putExtra("source", "3");
                            jumpIntent.putExtra("jumpPage", "OrderSheetDetailActivity");
                            bundle.putSerializable("sheetAndBatchDetailModel", orderDetailModel);
                            jumpIntent.putExtras(bundle);
                            startActivity(jumpIntent);
                        }
                    });

                    bottomFl.setVisibility(View.VISIBLE);
                    break;
                // Status "41": read-only display with the expired icon and no bar.
                case "41":
                    orderStatusIv.setImageResource(R.mipmap.icon_guoqi);
                    waitPayBeforeView.setVisibility(View.GONE);
                    waitPayAfterView.setVisibility(View.VISIBLE);
                    totalPriceTv.setText("共计 : ¥" + CommonUtils.trimTrailingZeros(orderDetailModel.getTotalAmount()));
                    countPriceTv.setText("(¥" + CommonUtils.trimTrailingZeros(orderDetailModel.getOfferPrice()) + "*" + CommonUtils.trimTrailingZeros(orderDetailModel.getCount()) + ")");
                    if (orderConsigneeBean != null) {
                        receivingInformationTv.setText(orderConsigneeBean.getConsignee() + " "
                                + orderConsigneeBean.getConsigneePhone() + " "
                                + orderConsigneeBean.getProvinceName() + " "
                                + orderConsigneeBean.getCityName() + " "
                                + orderConsigneeBean.getDistrictName() + " "
                                + orderConsigneeBean.getConsigneeAddr());
                    }
                    purchaseCountTv.setText(CommonUtils.trimTrailingZeros(orderDetailModel.getCount()) + orderDetailModel.getUnit());

                    //参考价
                    showReferencePrice(orderDetailModel);
                    //询盘信息
                    showInquiryInfo(orderDetailModel);
                    break;
                // Status "20": completed. The bar offers buying a batch or a sheet based on this
                // order, and the title offers evaluation if none exists yet.
                case "20":
                    orderStatusIv.setImageResource(R.mipmap.icon_happy);
                    waitPayBeforeView.setVisibility(View.GONE);
                    waitPayAfterView.setVisibility(View.VISIBLE);
                    totalPriceTv.setText("共计 : ¥" + CommonUtils.trimTrailingZeros(orderDetailModel.getTotalAmount()));
                    countPriceTv.setText("(¥" + CommonUtils.trimTrailingZeros(orderDetailModel.getOfferPrice()) + "*" + CommonUtils.trimTrailingZeros(orderDetailModel.getCount()) + ")");
                    if (orderConsigneeBean != null) {
                        receivingInformationTv.setText(orderConsigneeBean.getConsignee() + " "
                                + orderConsigneeBean.getConsigneePhone() + " "
                                + orderConsigneeBean.getProvinceName() + " "
                                + orderConsigneeBean.getCityName() + " "
                                + orderConsigneeBean.getDistrictName() + " "
                                + orderConsigneeBean.getConsigneeAddr());
                    }
                    purchaseCountTv.setText(CommonUtils.trimTrailingZeros(orderDetailModel.getCount()) + orderDetailModel.getUnit());

                    //参考价
                    showReferencePrice(orderDetailModel);
                    //询盘信息
                    showInquiryInfo(orderDetailModel);

                    View completeDB = LayoutInflater.from(this).inflate(R.layout.order_detail_complete_button, null);
                    TextView completeTv = (TextView) completeDB.findViewById(R.id.complete_tv);
                    TextView buySheetTv = (TextView) completeDB.findViewById(R.id.buy_sheet_tv);

                    bottomFl.addView(completeDB);
                    bottomFl.setVisibility(View.VISIBLE);

                    completeTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Shop orders (source "1") reopen the shop purchase screens with the
                            // product id. Others go to the from-sheet screens carrying the
                            // serialized model. buySheetTv follows the same split.
                            if (orderSource.equals("1")) {
                                jumpIntent.setClass(OrderSheetDetailActivity.this, ShopBuyBatchActivity.class);
                                jumpIntent.putExtra("productId", orderDetailModel.getProductOrder().getProductId());
                                jumpIntent.putExtra("advanceOrderId", "" + orderDetailModel.getId());
                                jumpIntent.putExtra("source", orderDetailModel.getSource());
                                jumpIntent.putExtra("sourceType", AppConstants.SOURCE_TYPE_SHEET);
                                jumpIntent.putExtra("subscriptionNewsId", orderDetailModel.getSubscriptionNewsId());
                                jumpIntent.putExtra("newsInformationId", orderDetailModel.getNewsInformationId());
                                startActivity(jumpIntent);
                            } else {
                                jumpIntent.setClass(OrderSheetDetailActivity.this, BuyBatchGoodsFromSheetPageActivity.class);
                                jumpIntent.putExtra("title", getString(R.string.zmd_order_mass));
                                jumpIntent.putExtra("sourceType", AppConstants.SOURCE_TYPE_SHEET);
                                jumpIntent.putExtra("source", orderDetailModel.getSource());
                                jumpIntent.putExtra("subscriptionNewsId", orderDetailModel.getSubscriptionNewsId());
                                jumpIntent.putExtra("newsInformationId", orderDetailModel.getNewsInformationId());
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("sheetAndBatchDetailModel", orderDetailModel);
                                jumpIntent.putExtras(bundle);
                                startActivity(jumpIntent);
                            }
                        }
                    });

                    buySheetTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (orderSource.equals("1")) {
                                jumpIntent.setClass(OrderSheetDetailActivity.this, ShopBuySheetActivity.class);
                                jumpIntent.putExtra("productId", orderDetailModel.getProductOrder().getProductId());
                                jumpIntent.putExtra("advanceOrderId", "" + orderDetailModel.getId());
                                jumpIntent.putExtra("source", orderDetailModel.getSource());
                                jumpIntent.putExtra("sourceType", AppConstants.SOURCE_TYPE_SHEET);
                                jumpIntent.putExtra("subscriptionNewsId", orderDetailModel.getSubscriptionNewsId());
                                jumpIntent.putExtra("newsInformationId", orderDetailModel.getNewsInformationId());
                                startActivity(jumpIntent);
                            } else {
                                jumpIntent.setClass(OrderSheetDetailActivity.this, BuySheetFromSheetPageActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("sheetAndBatchDetailModel", orderDetailModel);
                                jumpIntent.putExtra("source", orderDetailModel.getSource());
                                jumpIntent.putExtra("sourceType", AppConstants.SOURCE_TYPE_SHEET);
                                jumpIntent.putExtra("subscriptionNewsId", orderDetailModel.getSubscriptionNewsId());
                                jumpIntent.putExtra("newsInformationId", orderDetailModel.getNewsInformationId());
                                jumpIntent.putExtras(bundle);
                                startActivity(jumpIntent);
                            }
                        }
                    });

                    // isHavaEvaluate false attaches the evaluation click to the title. The
                    // evaluated branch hides the title.
                    if (!orderDetailModel.isHavaEvaluate()) {
                        showTitle("评价");
                        titleView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                jumpIntent.setClass(OrderSheetDetailActivity.this, ServiceEvaluateActivity.class);
                                jumpIntent.putExtra("orderId", orderId);
                                jumpIntent.putExtra("servicePhone", server_phone);
                                jumpIntent.putExtra("orderCategory", orderDetailModel.getType());
                                startActivity(jumpIntent);
                            }
                        });
                    } else {
                        showTitle("评价");
                        titleView.setVisibility(View.GONE);
                    }

                    //配送清单
                    showDeliveryList();
                    break;
                // Status "71": read-only display with the payment icon and no bar.
                case "71":
                    orderStatusIv.setImageResource(R.mipmap.icon_fukuan);
                    waitPayBeforeView.setVisibility(View.GONE);
                    waitPayAfterView.setVisibility(View.VISIBLE);
                    totalPriceTv.setText("共计 : ¥" + CommonUtils.trimTrailingZeros(orderDetailModel.getTotalAmount()));
                    countPriceTv.setText("(¥" + CommonUtils.trimTrailingZeros(orderDetailModel.getOfferPrice()) + "*" + CommonUtils.trimTrailingZeros(orderDetailModel.getCount()) + ")");
                    if (orderConsigneeBean != null) {
                        receivingInformationTv.setText(orderConsigneeBean.getConsignee() + " "
                                + orderConsigneeBean.getConsigneePhone() + " "
                                + orderConsigneeBean.getProvinceName() + " "
                                + orderConsigneeBean.getCityName() + " "
                                + orderConsigneeBean.getDistrictName() + " "
                                + orderConsigneeBean.getConsigneeAddr());
                    }
                    purchaseCountTv.setText(CommonUtils.trimTrailingZeros(orderDetailModel.getCount()) + orderDetailModel.getUnit());

                    //参考价
                    showReferencePrice(orderDetailModel);
                    //询盘信息
                    showInquiryInfo(orderDetailModel);
                    break;
                default:
                    break;
            }

            // This runs after the status switch, so its choice of container follows
            // waitPayBeforeView's visibility as set for this order's status.
            showProcureForms(orderDetailModel);

            //折扣显示
            String discountAmount = orderDetailModel.getDiscountAmount();
            // The discount line appears only for a discount that is present and non-zero. For
            // example "0.00" parses to 0 and is skipped. A value that does not parse throws here,
            // and the outer catch then skips the rest of the bind, including goods info and the
            // follow-up requests.
            if (!com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(discountAmount)) {
                if (Double.parseDouble(discountAmount) != 0) {
                    // BigDecimal built from the decimal strings subtracts exactly. For example
                    // total "100.5" minus discount "10.257" is 90.243, and setScale(2,
                    // ROUND_FLOOR) gives 90.24. Flooring moves toward negative infinity, so a
                    // negative result such as -2.345 becomes -2.35.
                    BigDecimal shouldPay = (new BigDecimal(orderDetailModel.getTotalAmount())).subtract(new BigDecimal(discountAmount)).setScale(2, BigDecimal.ROUND_FLOOR);
                    realPayPriceTv.setText("支付金额: ¥" + CommonUtils.trimTrailingZeros(orderDetailModel.getTotalAmount())
                            + "-" + "¥"
                            + CommonUtils.trimTrailingZeros(discountAmount) + "(优惠券)" + "=" + "¥" + shouldPay);
                    realPayPriceTv.setVisibility(View.VISIBLE);
                }
            }
            // Goods info reads the orderSource field set earlier in this bind, so it must stay
            // after that assignment.
            showGoodsInfo(orderDetailModel);
            showSpecifications(orderDetailModel);
            // Stored before loadAdvanceMatch is called below, which sends this id.
            advanceOrderMatchId = orderDetailModel.getAdvanceOrderMatchId();


            // The payment way text is written whenever present. The loan-detail rows are made
            // visible and clickable only when an ious order id also exists; otherwise their
            // visibility stays as before.
            if (!com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(orderDetailModel.getPaymentWay())) {
                payMethodContent.setText(orderDetailModel.getPaymentWay());
                payMethodContentTemp.setText(orderDetailModel.getPaymentWay());
                if (!com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(orderDetailModel.getIousOrderId())) {
                    payMethodTv.setVisibility(View.VISIBLE);
                    payMethodTvTemp.setVisibility(View.VISIBLE);
                    payMethodTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(OrderSheetDetailActivity.this, LoanDetailActivity.class);
                            intent.putExtra("id", orderDetailModel.getIousOrderId());
                            startActivity(intent);
                        }
                    });

                    payMethodTvTemp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(OrderSheetDetailActivity.this, LoanDetailActivity.class);
                            intent.putExtra("id", orderDetailModel.getIousOrderId());
                            startActivity(intent);
                        }
                    });
                }
            }


            // Pay-for-another mode overrides the switch: the bar stays only for status "4" and the
            // title is always hidden.
            if (!com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(substituteFlag)) {
                if (orderStatus.equals("4")) {
                    bottomFl.setVisibility(View.VISIBLE);
                } else {
                    bottomFl.setVisibility(View.GONE);
                }
                titleView.setVisibility(View.GONE);
            }
            // Orders whose intent source is "1" skip the advance match request, so the match block
            // and supplier lookup never run for them.
            if (!intentSource.equals("1")) {
                loadAdvanceMatch();
            }
            // Runs last, so an exception anywhere above skips the phone lookup for this bind.
            loadServicePhone();
        } catch (Exception e) {
            // Any exception in the bind is printed and the remaining steps are skipped. The views
            // keep whatever was set before the failure.
            e.printStackTrace();
        }
    }

    private void showDeliveryList() {
        // Reads the orderDetailModel field rather than a parameter. A new adapter is set only when
        // the delivery list is non-empty.
        if (CollectionUtils.isNotEmpty(orderDetailModel.getDeliveryList())) {
            DeliverGoodsAdapter deliverGoodsAdapter = new DeliverGoodsAdapter(OrderSheetDetailActivity.this, orderDetailModel.getDeliveryList());
            listViewDeliverGoods.setAdapter(deliverGoodsAdapter);
        }
    }

    /**
     * 显示报价图片
     *
     * @param orderDetailModel
     */
    private void showFirstImages(SheetAndBatchDetailModel orderDetailModel) {
        if (orderSource.equals("1")) {   //商城订单
            firstImgView.setVisibility(View.GONE);
        } else {
            SheetAndBatchDetailModel.ProductOrderBean productOrderBean = orderDetailModel.getProductOrder();

            if (productOrderBean != null) {
                if (CollectionUtils.isNotEmpty(productOrderBean.getOrderProductImgs())) {
                    productImgArray = new JSONArray();
                    firstImgLl.setVisibility(View.GONE);
                    for (int i = 0; i < productOrderBean.getOrderProductImgs().size(); i++) {
                        productImgArray.put(productOrderBean.getOrderProductImgs().get(i).getImgUrl());
                    }

                    firstImgView.setVisibility(View.VISIBLE);
                    imgAdapter = new ImageGridAdapter(productImgArray, this);
                    firstGrid.setAdapter(imgAdapter);
                    firstGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent(OrderSheetDetailActivity.this, ViewPagerActivity.class);
                            intent.putExtra("imgs", productImgArray.toString());
                            intent.putExtra("position", position);
                            startActivity(intent);
                        }
                    });

                    firstIconDownOrUp.setImageResource(R.mipmap.icon_close);
                    firstImgView.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    /**
     * 物流单位
     *
     * @param orderDetailModel
     */
    private void showExpressName(SheetAndBatchDetailModel orderDetailModel) {
        // Stores expressName in the field as a side effect. The logistics row is shown with that
        // name, or hidden when it is empty.
        expressName = orderDetailModel.getExpressName();
        if (!com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(expressName)) {
            logisticsUnitLl.setVisibility(View.VISIBLE);
            logisticsUnitTv.setVisibility(View.VISIBLE);
            logisticsUnitTv.setText(orderDetailModel.getExpressName());
        } else {
            logisticsUnitLl.setVisibility(View.GONE);
        }
    }

    /**
     * 显示用户填写的批量采购信息
     *
     * @param orderDetailModel
     */
    private void showProcureForms(SheetAndBatchDetailModel orderDetailModel) {
        // The container is chosen by whether waitPayBeforeView is visible, as the status switch
        // left it, so this method must run after the switch. Only the chosen container is cleared,
        // so rows added to the other one by an earlier bind remain.
        if (waitPayBeforeView.getVisibility() == View.VISIBLE) {
            showBatchSpecialLl.removeAllViews();
        } else {
            showBatchSpecialAfterLl.removeAllViews();
        }


        // A null list adds nothing. Each entry inflates a name/value row before its value is
        // checked.
        if (orderDetailModel.getProcureFormVos() != null) {
            for (int i = 0; i < orderDetailModel.getProcureFormVos().size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_orderdetail_namelist_new, null);
                TextView nameTv = (TextView) view.findViewById(R.id.name_tv);
                TextView valueTv = (TextView) view.findViewById(R.id.value_tv);
                SheetAndBatchDetailModel.ProcureFormVosBean procureFormVosBean = orderDetailModel.getProcureFormVos().get(i);
                // A null entry ends the method, so entries after it are not shown. For example,
                // entries [A, null, C] show only A.
                if (procureFormVosBean == null) return;
                String value = procureFormVosBean.getValue();

                nameTv.setText(procureFormVosBean.getName());
                valueTv.setText(value);

                // Rows whose value is empty are inflated but not added. For example, entries with
                // values "", "5" and "x" add two rows.
                if (!com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(procureFormVosBean.getValue())) {
                    if (waitPayBeforeView.getVisibility() == View.VISIBLE) {
                        showBatchSpecialLl.addView(view);
                    } else {
                        showBatchSpecialAfterLl.addView(view);
                    }

                }
            }
        }
    }


    /**
     * 创建商品规格视图
     */
    private void showSpecifications(SheetAndBatchDetailModel orderDetailModel) {
        // Rebuilds the specification rows, and hides remarkTv whenever at least one specification
        // exists. A null or empty list leaves the old rows and remarkTv as they were.
        List<SheetAndBatchDetailModel.OrderSpecificationVosBean> orderSpecificationVosBeanList = orderDetailModel.getOrderSpecificationVos();
        if (CollectionUtils.isNotEmpty(orderSpecificationVosBeanList)) {
            wareInfoLl.removeAllViews();
            for (int i = 0; i < orderSpecificationVosBeanList.size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_oderdetail_namelist, null);
                TextView tvName = (TextView) view.findViewById(R.id.order_detail_page_name_tv);
                SheetAndBatchDetailModel.OrderSpecificationVosBean bean = orderSpecificationVosBeanList.get(i);
                String specificationText = "";
                // Text rules: only a value present gives the value; no label gives the name; a
                // label without a value gives label, " : ", name; a label with a value gives
                // label, " : ", value. For example label "Color", name "Red" and empty value give
                // "Color : Red".
                if (com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(bean.getSpecificationName())
                        && com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(bean.getSpecificationLabel())
                        && !com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(bean.getSpecificationVal())) {
                    specificationText = bean.getSpecificationVal();
                } else {
                    if (com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(bean.getSpecificationLabel())) {//无标签名称
                        specificationText = bean.getSpecificationName();
                    } else {
                        if (com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(bean.getSpecificationVal())) {
                            specificationText = bean.getSpecificationLabel() + " : " + bean.getSpecificationName();
                        } else {
                            specificationText = bean.getSpecificationLabel() + " : " + bean.getSpecificationVal();
                        }
                    }
                }
                tvName.setText(specificationText);
                wareInfoLl.addView(view);

            }
            remarkTv.setVisibility(View.GONE);
        }
    }


    /**
     * 商品信息
     *
     * @param orderDetailModel
     */
    private void showGoodsInfo(SheetAndBatchDetailModel orderDetailModel) {

        // The note row is shown only when the order has a note.
        String note = orderDetailModel.getNote();
        if (!com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(note)) {
            commonRemarkTv.setText(note);
            commonRemarkTv.setVisibility(View.VISIBLE);
        } else {
            commonRemarkTv.setVisibility(View.GONE);
        }

        // Shop orders show the product header and store productId for its click. Other orders hide
        // nothing here and bind the user-picture grid instead.
        if (orderSource.equals("1")) {   //商城订单
            customImgIncludeView.setVisibility(View.GONE);
            shopOrderImgView.setVisibility(View.VISIBLE);

            ImageView goodsImgIv = (ImageView) shopOrderImgView.findViewById(R.id.goods_img_iv);
            TextView goodsName = (TextView) shopOrderImgView.findViewById(R.id.goods_name_tv);
            TextView goodsCode = (TextView) shopOrderImgView.findViewById(R.id.goods_code_tv);
            TextView goodsPrice = (TextView) shopOrderImgView.findViewById(R.id.goods_price_tv);
            TextView goodsPriceType = (TextView) shopOrderImgView.findViewById(R.id.goods_price_type);
            if (orderDetailModel.getProductOrder() != null) {
                SheetAndBatchDetailModel.ProductOrderBean product = orderDetailModel.getProductOrder();
                if (product != null) {
                    goodsCode.setText("编号: " + product.getProductCode());
                    goodsName.setText(product.getProductName());
                    productId = product.getProductId();
                    // The price type label is fixed to "打版" for every shop order. The price beside
                    // it is the product price.
                    goodsPriceType.setText("打版");
                    goodsPrice.setText("  ¥" + CommonUtils.trimTrailingZeros(product.getProductPrice()));
                    // The first image is shown only when the list has at least one entry.
                    if (CollectionUtils.isNotEmpty(product.getOrderProductImgs())) {
                        ImageLoader.getInstance().displayImage(product.getOrderProductImgs().get(0)
                                .getImgUrl(), goodsImgIv, ImageOptions.defaultOptions);
                    }
                }
            }
        } else {
            // The grid is built only when user pictures exist. It starts collapsed with the closed
            // icon, and onClick expands it.
            if (CollectionUtils.isNotEmpty(orderDetailModel.getUserPics())) {
                userPicArray = new JSONArray();
                for (int i = 0; i < orderDetailModel.getUserPics().size(); i++) {
                    userPicArray.put(orderDetailModel.getUserPics().get(i));
                }

                imgAdapter = new ImageGridAdapter(userPicArray, this);
                customGrid.setAdapter(imgAdapter);
                customGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(OrderSheetDetailActivity.this, ViewPagerActivity.class);
                        intent.putExtra("imgs", userPicArray.toString());
                        intent.putExtra("position", position);
                        startActivity(intent);
                    }
                });

                customIconDownOrUp.setImageResource(R.mipmap.icon_close);
                customImgLl.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Runs from onCreate after initListener, so substituteFlag and orderId are already read when
     * the title is chosen and the first load is queued.
     */
    @Override
    public void initView() {
        initBackButton();
        if (com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(substituteFlag)) {
            showMessage("订单详情");
        } else {
            showMessage("代付详情");
        }
        imgName.setText("采购对比图");
        // Sets the request tag before any request is sent. Each loader then assigns its own tag
        // right before posting.
        requestTag = ServerUrls.manOrderApiUrl;
        showLoadingDialog();
        // The content stays hidden until bindOrderDetail shows it, so a failed first load leaves
        // only the refresh layout visible.
        scroll.setVisibility(View.GONE);
        swipe.setFocusable(true);
        swipe.setFocusableInTouchMode(true);
        swipe.requestFocus();
        // Posting defers the first load until the refresh layout is attached and laid out, so
        // setRefreshing(true) can show its indicator.
        swipe.post(new Runnable() {
            @Override
            public void run() {
                swipe.setRefreshing(true);
                loadOrderDetail(orderId);
            }
        });
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            /**
             * Called when a swipe gesture triggers a refresh.
             */
            @Override
            public void onRefresh() {
                // The swipe gesture has already shown the indicator, so only the load is needed
                // here.
                loadOrderDetail(orderId);
            }
        });

        // These lookups must come before initData, which registers a click listener on
        // shopOrderImgView.
        firstImgView = findViewById(R.id.first_img_layout);
        shopOrderImgView = findViewById(R.id.shop_order_img_ll);
        customImgIncludeView = findViewById(R.id.custom_img_include);

        waitPayBeforeView = findViewById(R.id.wait_pay_before_ll);
        waitPayAfterView = findViewById(R.id.wait_pay_after_ll);
        inquiryIncludeView = findViewById(R.id.inquiry_include);

        initData();

        // The receiver listens for three actions. It is registered only here and removed in
        // onDestroy.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.broadcast.buySheetOrBatch");
        intentFilter.addAction("com.broadcast.refreshOrder");
        intentFilter.addAction("com.broadcast.destroyOrder");
        broadcastReceiver = new MyBroadCaseReceiver();
        registerReceiver(broadcastReceiver, intentFilter);
    }


    @Override
    public void initData() {
        // All four views route to the onClick switch below, which tells them apart by view id.
        customImgClickLl.setOnClickListener(this);
        firstImgClickLl.setOnClickListener(this);
        shopOrderImgView.setOnClickListener(this);

        friendPayTv.setOnClickListener(this);
    }

    /**
     * An inner, non-static class, so it can call finish and reach swipe and orderId on the
     * activity that registered it.
     */
    public class MyBroadCaseReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // buySheetOrBatch and destroyOrder both close this page. refreshOrder reloads it in
            // place through the refresh layout.
            if (action.equals("com.broadcast.buySheetOrBatch")) {
                finish();
            } else if (action.equals("com.broadcast.refreshOrder")) {
                swipe.post(new Runnable() {
                    @Override
                    public void run() {
                        swipe.setRefreshing(true);
                        loadOrderDetail(orderId);
                    }
                });
            } else if (action.equals("com.broadcast.destroyOrder")) {
                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Handles the clicks registered in initData; any other id is ignored.
        switch (v.getId()) {
            // Both image sections toggle between expanded with icon_open and collapsed with
            // icon_close. The current visibility decides the direction.
            case R.id.custom_img_click_ll:
                if (customImgLl.getVisibility() == View.VISIBLE) {
                    customImgLl.setVisibility(View.GONE);
                    customIconDownOrUp.setImageResource(R.mipmap.icon_close);
                } else {
                    customImgLl.setVisibility(View.VISIBLE);
                    customIconDownOrUp.setImageResource(R.mipmap.icon_open);
                }
                break;
            case R.id.first_img_click_ll:
                if (firstImgLl.getVisibility() == View.VISIBLE) {
                    firstImgLl.setVisibility(View.GONE);
                    firstIconDownOrUp.setImageResource(R.mipmap.icon_close);
                } else {
                    firstImgLl.setVisibility(View.VISIBLE);
                    firstIconDownOrUp.setImageResource(R.mipmap.icon_open);
                }
                break;
            case R.id.friend_pay_tv:
                // Uses the orderDetailModel field, so it needs a completed load. The dialog shows
                // the trimmed total and the order code.
                friendPayDialog = new SubstituteDialog(this, R.style.my_dialog, CommonUtils.trimTrailingZeros(orderDetailModel.getTotalAmount()), orderDetailModel.getCode());
                friendPayDialog.show();

                friendPayDialog.setSureListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String phoneStr = friendPayDialog.phoneEdit.getText().toString();

                        // An empty number or one that fails isMobilePhone shows a toast and
                        // returns, and the dialog stays open for correction.
                        if (com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(phoneStr)) {
                            showLongToast("请输入手机号");
                            return;
                        }
                        if (!CommonUtils.isMobilePhone(phoneStr)) {
                            showLongToast("请输入正确的手机号");
                            return;
                        }
                        sendPayInvite(phoneStr);
                    }
                });
                break;
            case R.id.shop_order_img_ll:
                // activityType "1" opens the activity goods page with productId and activityId.
                // Other types open the normal goods page with the same id under the key goodsId.
                if (orderDetailModel.getActivityType().equals("1")) {
                    jumpIntent.setClass(OrderSheetDetailActivity.this, ActGoodsDetailActivity.class);
                    jumpIntent.putExtra("productId", productId);
                    jumpIntent.putExtra("activityId", orderDetailModel.getActivityId());
                    startActivity(jumpIntent);
                } else {
                    jumpIntent.setClass(OrderSheetDetailActivity.this, GoodsDetailActivity.class);
                    jumpIntent.putExtra("goodsId", productId);
                    startActivity(jumpIntent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 邀请支付
     *
     * @param phoneStr
     */
    private void sendPayInvite(String phoneStr) {
        // Sends the entered phone and this order's id to the pay-another save endpoint. On a 200
        // status it dismisses the invite dialog and reloads, so friendPayTv and the payer rows
        // reflect the new record.
        Map<String, String> params = new HashMap<>();
        params.put("phone", phoneStr);
        params.put("orderId", orderDetailModel.getId() + "");
        params.put("userId", SpUtils.get(this, "userId", "").toString());
        requestTag = ServerUrls.orderPayAnotherRemoteUrl;
        showLoadingDialog();
        apiClient.post("save.action", params, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onRequestEnd() {
                super.onRequestEnd();
                DialogHelper.dismissLoading();
            }

            @Override
            public void onRequestStart() {
                super.onRequestStart();
                DialogHelper.showLoading(OrderSheetDetailActivity.this, "");
            }

            // Unlike the other requests in this class, onError and onNext also call super, so the
            // base subscriber's handling runs as well.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                DialogHelper.dismissLoading();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);

                try {
                    final String jsonString = new String(responseBody.bytes());
                    JSONObject jsonObject = new JSONObject(jsonString);
                    if (jsonObject.getInt("status") == 200) {
                        friendPayDialog.dismiss();
                        swipe.post(new Runnable() {
                            @Override
                            public void run() {
                                swipe.setRefreshing(true);
                                loadOrderDetail(orderId);
                            }
                        });
                    } else {
                        // On failure the invite dialog stays open and the server's message is
                        // shown.
                        showLongToast(jsonObject.getString("message"));
                    }
                    // Dismisses the loading dialog for both outcomes. A parsing exception skips
                    // this line, which leaves onRequestEnd to dismiss it.
                    DialogHelper.dismissLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the layout must be set before ButterKnife.bind, and initListener must
        // read the intent before initView uses orderId and substituteFlag.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_sheet_detail);
        ButterKnife.bind(this);
        initListener();
        initView();
    }

    @Override
    protected void onDestroy() {
        // The receiver is registered only in initView, so the null check covers a destroy that
        // happens before registration.
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void initListener() {
        // Runs before initView and sets the values every later step reads, including the shared
        // jumpIntent.
        userPicArray = new JSONArray();
        productImgArray = new JSONArray();
        jumpIntent = new Intent();
        // getStringExtra returns null for a missing extra, so orderId, orderCategory and
        // intentSource can be null here; only substituteFlag is normalized below.
        orderId = getIntent().getStringExtra("orderId");
        orderCategory = getIntent().getStringExtra("orderCategory");
        intentSource = getIntent().getStringExtra("source");

        // A missing or empty isSubstitute becomes "", so later checks can treat any non-empty
        // value as pay-for-another mode.
        substituteFlag = getIntent().getStringExtra("isSubstitute");
        if (com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(substituteFlag)) {
            substituteFlag = "";
        }

        // Registering GsonTypeAdapterFactory changes how loadServicePhone's reply is parsed into
        // BankInfoModel.
        gson = new GsonBuilder()
                .registerTypeAdapterFactory(new GsonTypeAdapterFactory<>())
                .create();
    }
}
