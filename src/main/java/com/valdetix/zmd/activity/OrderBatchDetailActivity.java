/*
 * Shows one batch purchase order: it loads the order by id, fills the views from the returned
 * model and builds a bottom action bar that fits the order's status. onCreate binds the views,
 * initData reads the intent extras and initView posts the first load. loadOrderDetail stores the
 * reply in orderDetail and passes it to bindOrderDetail, which may also start loadMatchDetail (and
 * from it loadSupplier) and loadServicePhone. Pull-to-refresh, the refresh broadcast and each
 * action request that answers status 200 reload the order, so the page is rebuilt on every load. A
 * non-empty isSubstitute switches the page to the paying-for-another mode.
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
import android.widget.CheckBox;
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
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.lous.LoanDetailActivity;
import com.valdetix.zmd.activity.neworder.ColorCardCommitPageActivity;
import com.valdetix.zmd.activity.neworder.NewOrderMatchDetailActivity;
import com.valdetix.zmd.activity.shop.ShopBuyBatchActivity;
import com.valdetix.zmd.adapter.ImageGridAdapter;
import com.valdetix.zmd.adapter.order.DeliverGoodsAdapter;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.dialog.BatchPayDialog;
import com.valdetix.zmd.dialog.ChoosePayDialog;
import com.valdetix.zmd.dialog.CustomDialog;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.dialog.order.SubstituteDialog;
import com.valdetix.zmd.model.BankInfoModel;
import com.valdetix.zmd.model.orderModel.SheetAndBatchDetailModel;
import com.valdetix.zmd.model.orderModel.ZOrderMatchModel;
import com.valdetix.zmd.model.shopModel.ShopInfoModel;
import com.valdetix.zmd.util.AppConstants;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.GsonTypeAdapterFactory;
import com.valdetix.zmd.util.ImageOptions;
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
 * 批量下单订单详情页
 */
public class OrderBatchDetailActivity extends BaseActivity {

    //region ButterKnife绑定控件
    @BindView(R.id.order_id_tv) TextView orderIdTv;
    /**
     * Several views come in pairs, a plain one and a Temp one; bindOrderDetail and its helpers
     * write the matching code, time, source, count, receiving text or payment way into both
     * copies, so whichever layout block is visible shows the same data.
     */
    @BindView(R.id.order_id_tv_temp) TextView orderIdTvTemp;
    @BindView(R.id.buy_time_tv) TextView buyTimeTv;
    @BindView(R.id.buy_time_tv_temp) TextView buyTimeTvTemp;
    /**
     * Its image is chosen by the status switch in bindOrderDetail; each listed status sets its own
     * mipmap icon, and a status the switch does not list keeps the current icon.
     */
    @BindView(R.id.order_status_iv) ImageView orderStatusIv;
    @BindView(R.id.order_status_tv) TextView orderStatusTv;
    @BindView(R.id.order_source_tv) TextView orderSourceTv;
    @BindView(R.id.order_source_tv_temp) TextView orderSourceTvTemp;
    @BindView(R.id.remark_tv) TextView remarkTv;//订单备注

    /**
     * Hidden by loadSupplier when the matched supplier reports isOrderShield "1"; nothing in this
     * class sets it visible again.
     */
    @BindView(R.id.business_base_info_ll) LinearLayout businessBaseInfoLl;

    @BindView(R.id.first_img_ll) LinearLayout firstImgLl;//第一批图片
    @BindView(R.id.custom_img_ll) LinearLayout customImgLl;//自定义图片布局
    @BindView(R.id.second_img_ll) LinearLayout secondImgLl;//第二批图片

    @BindView(R.id.common_remark_tv) TextView commonRemarkTv;//附加备注显示

    @BindView(R.id.custom_grid) GridViewForScrollView customGrid;//自定义图片
    @BindView(R.id.first_grid) GridViewForScrollView firstGrid;//第一批图片
    @BindView(R.id.second_grid) GridViewForScrollView secondGrid;//第二批图片

    /**
     * Arrow for the custom image block. onClick flips customImgLl between VISIBLE and GONE,
     * setting icon_close when collapsing and icon_open when expanding. showRemarkAndImages sets
     * icon_close while making the block visible when user pictures arrive.
     */
    @BindView(R.id.custom_icon_down_or_up) ImageView customIconDownOrUp;
    /**
     * Deposit row. bindOrderDetail shows it when the model has a non-empty firstMoney and the
     * status is none of "3", "42", "40" or "99"; for those four statuses the row is left as it
     * was.
     */
    @BindView(R.id.deposit_ll) LinearLayout depositLl;//定金
    @BindView(R.id.deposit_tv) TextView depositTv;//定金
    @BindView(R.id.retainage_ll) LinearLayout retainageLl;//尾款
    @BindView(R.id.retainage_tv) TextView retainageTv;//尾款

    @BindView(R.id.include_order_detail_price_line) View includeOrderDetailPriceLine;
    @BindView(R.id.real_pay_price_tv) TextView realPayPriceTv;//实际支付金额
    @BindView(R.id.total_price_tv) TextView totalPriceTv;//共计
    @BindView(R.id.total_price_ll) LinearLayout totalPriceLl;
    /**
     * Filled by the summary helpers as "(¥" + offer price + "*" + count + ")". The product itself
     * is not computed here; the server's totalAmount goes to totalPriceTv instead.
     */
    @BindView(R.id.count_price_tv) TextView countPriceTv;//（单价*采购数量）
    @BindView(R.id.first_count_unit_price_tv) TextView firstCountUnitPriceTv;
    @BindView(R.id.second_count_unit_price_tv) TextView secondCountUnitPriceTv;
    @BindView(R.id.first_sheet_price_tv) TextView firstSheetPriceTv;//打版价格
    @BindView(R.id.first_batch_price_tv) TextView firstBatchPriceTv;//批量价格
    @BindView(R.id.second_sheet_price_tv) TextView secondSheetPriceTv;
    @BindView(R.id.second_batch_price_tv) TextView secondBatchPriceTv;
    @BindView(R.id.first_total_price) TextView firstTotalPrice;
    @BindView(R.id.second_total_price) TextView secondTotalPrice;

    @BindView(R.id.purchase_count_tv) TextView purchaseCountTv;//购买数量
    @BindView(R.id.purchase_count_tv_temp) TextView purchaseCountTvTemp;//购买数量

    @BindView(R.id.shop_name_tv) TextView shopNameTv;
    @BindView(R.id.ll_shop_name) LinearLayout llShopName;
    @BindView(R.id.ware_info_ll) LinearLayout wareInfoLl;
    @BindView(R.id.first_img_bottom_ll) LinearLayout firstImgBottomLl;
    /**
     * Reference sheet and batch price row. It is shown with both prices taken from the product
     * order in statuses "3", "42" and "40", and by showPaidSummary and showUnpaidSummary.
     */
    @BindView(R.id.first_img_bottom_overdue_ll) LinearLayout firstImgBottomOverdueLl;
    @BindView(R.id.first_img_bottom_overdue_tv) TextView firstImgBottomOverdueTv;
    @BindView(R.id.first_icon_down_or_up) ImageView firstIconDownOrUp;
    @BindView(R.id.first_img_click_ll) LinearLayout firstImgClickLl;

    @BindView(R.id.second_img_click_ll) LinearLayout secondImgClickLl;
    @BindView(R.id.custom_img_click_ll) LinearLayout customImgClickLl;//自定义图片的点击区域
    @BindView(R.id.second_img_bottom_ll) LinearLayout secondImgBottomLl;
    @BindView(R.id.second_img_bottom_overdue_ll) LinearLayout secondImgBottomOverdueLl;
    @BindView(R.id.second_icon_down_or_up) ImageView secondIconDownOrUp;

    @BindView(R.id.first_logistics_info_ll) LinearLayout firstLogisticsInfoLl;
    @BindView(R.id.first_logistics_number) TextView firstLogisticsNumber;
    @BindView(R.id.first_logistics_type) TextView firstLogisticsType;
    @BindView(R.id.second_logistics_info_ll) LinearLayout secondLogisticsInfoLl;
    @BindView(R.id.second_logistics_number) TextView secondLogisticsNumber;
    @BindView(R.id.second_logistics_type) TextView secondLogisticsType;

    @BindView(R.id.inquiry_list_ll) LinearLayout inquiryListLl;
    @BindView(R.id.inquiry_price_tv) TextView inquiryPriceTv;//询盘单价

    @BindView(R.id.receiving_information_ll) LinearLayout receivingInformationLl;//收货信息
    @BindView(R.id.receiving_information_tv) TextView receivingInformationTv;//收货信息
    @BindView(R.id.receiving_information_tv_temp) TextView receivingInformationTvTemp;//收货信息

    /**
     * Bound as a LinearLayout. When the order carries an iousOrderId, bindOrderDetail shows it and
     * its Temp twin with the payment way text, and makes both open LoanDetailActivity with that
     * id.
     */
    @BindView(R.id.pay_method_tv) LinearLayout payMethodTv;//付款方式
    @BindView(R.id.pay_method_tv_temp) LinearLayout payMethodTvTemp;//付款方式
    @BindView(R.id.pay_method_content) TextView payMethodContent;//付款方式内容
    @BindView(R.id.pay_method_content_temp) TextView payMethodContentTemp;//付款方式内容
    @BindView(R.id.title_tv) TextView titleTv;
    /**
     * Text and dial action come from loadServicePhone after the dictionary lookup succeeds; until
     * then it shows the layout's own text and has no click listener from this class.
     */
    @BindView(R.id.customer_service_telephone_numbers_tv) TextView customerServiceTelephoneNumbersTv;
    /**
     * Closing block; only the status "99" branch makes it visible and fills the close time and
     * reason.
     */
    @BindView(R.id.close_status_ll) LinearLayout closeStatusLl;//包含关闭时间
    @BindView(R.id.name_phone_address_tv) TextView namePhoneAddressTv;
    @BindView(R.id.closing_time_tv) TextView closingTimeTv;//关闭时间
    @BindView(R.id.reasons_for_closing_tv) TextView reasonsForClosingTv;//关闭原因

    @BindView(R.id.business_name_tv) TextView businessNameTv;//商家名称
    @BindView(R.id.city_tv) TextView cityTv;//城市
    @BindView(R.id.business_match_iv) ImageView businessMatchIv;//匹配标识
    @BindView(R.id.grade_iv) ImageView gradeIv;//等级标识
    @BindView(R.id.grade_name_tv) TextView gradeNameTv;//等级名称
    @BindView(R.id.show_business_info_ll) LinearLayout showBusinessInfoLl;//显示商家信息
    @BindView(R.id.match_status_pic_iv) ImageView matchStatusPicIv;//匹配结果标识
    @BindView(R.id.img_name) TextView imgName;
    @BindView(R.id.textView18) TextView textView18;
    @BindView(R.id.textView20) TextView textView20;

    @BindView(R.id.goods_img_iv) ImageView goodsImgIv;
    @BindView(R.id.goods_name_tv) TextView goodsNameTv;
    @BindView(R.id.goods_code_tv) TextView goodsCodeTv;
    @BindView(R.id.goods_price_tv) TextView goodsPriceTv;
    @BindView(R.id.color_card_tv) TextView colorCardTv;
    @BindView(R.id.show_error_name_tv) TextView showErrorNameTv;

    @BindView(R.id.sheet_moq_tv) TextView sheetMoqTv;
    @BindView(R.id.sheet_price_tv) TextView sheetPriceTv;
    @BindView(R.id.sheet_quantity_tv) TextView sheetQuantityTv;
    @BindView(R.id.sheet_shipment_time) TextView sheetShipmentTime;
    @BindView(R.id.sheet_shipments_time_tv) TextView sheetShipmentsTimeTv;
    @BindView(R.id.sheet_ious_tv) TextView sheetIousTv;
    @BindView(R.id.batch_moq_tv) TextView batchMoqTv;
    @BindView(R.id.batch_price_tv) TextView batchPriceTv;
    @BindView(R.id.batch_quantity_tv) TextView batchQuantityTv;
    @BindView(R.id.batch_shipment_time) TextView batchShipmentTime;
    @BindView(R.id.batch_shipments_time_tv) TextView batchShipmentsTimeTv;
    @BindView(R.id.batch_ious_tv) TextView batchIousTv;
    @BindView(R.id.batch_special_line_before) View batchSpecialLineBefore;
    @BindView(R.id.batch_special_line_after) View batchSpecialLineAfter;

    /**
     * initView hides the scroll content and bindOrderDetail shows it, so the page stays empty
     * until the first order reply has been bound.
     */
    @BindView(R.id.scroll) ScrollView scroll;
    @BindView(R.id.title_ll) LinearLayout titleLl;

    /**
     * Gets a DeliverGoodsAdapter from showDeliveryList only when the loaded order has a non-empty
     * delivery list; with an empty list any earlier adapter stays.
     */
    @BindView(R.id.list_view_deliver_goods) ListViewForScrollView listViewDeliverGoods;

    @BindView(R.id.midou_match_result_top) LinearLayout midouMatchResultTop;
    @BindView(R.id.get_color_card_tv) TextView getColorCardTv;
    /**
     * Match result card. loadMatchDetail shows it, and sets a click that opens
     * NewOrderMatchDetailActivity, once a non-null match model has been received.
     */
    @BindView(R.id.midou_match_result_fl) FrameLayout midouMatchResultFl;
    @BindView(R.id.modou_match_result_pic_iv) ImageView modouMatchResultPicIv;
    @BindView(R.id.match_gys_name_tv) TextView matchGysNameTv;
    /**
     * Shown with the express name by showExpressName when that name is non-empty; an empty name
     * leaves its visibility unchanged.
     */
    @BindView(R.id.logistics_unit_tv) TextView logisticsUnitTv;


    /**
     * Holds the buttons for the current status. bindOrderDetail hides and empties it at the start
     * of each bind, and each status branch adds its own inflated button layout and makes it
     * visible. The isSubstitute block near the end of the bind can override that visibility.
     */
    @BindView(R.id.bottom_fl) FrameLayout bottomFl;
    /**
     * Pull-to-refresh container. reloadOrder is its refresh listener, and every loadOrderDetail
     * callback except onStart turns the spinner off.
     */
    @BindView(R.id.swipe) SwipeRefreshLayout swipe;
    /**
     * In the non-substitute branch of bindOrderDetail, receives the comma-joined nicknames and
     * phones of payers whose entry status is "2".
     */
    @BindView(R.id.substitute_tv) TextView substituteTv;
    @BindView(R.id.substitute_temp_tv) TextView substituteTempTv;
    @BindView(R.id.substitute_person_ll) LinearLayout substitutePersonLl;
    @BindView(R.id.substitute_person_ll_temp) LinearLayout substitutePersonLlTemp;
    /**
     * Holds the procure rows built by showProcureFormsBefore; showBatchSpecialAfterLl holds the
     * copy built by showProcureFormsAfter.
     */
    @BindView(R.id.show_batch_special_ll) LinearLayout showBatchSpecialLl;
    @BindView(R.id.show_batch_special_after_ll) LinearLayout showBatchSpecialAfterLl;
    /**
     * Set in substitute mode to the factory name and user phone of pay-another entry 0, followed
     * by the invitation phrase.
     */
    @BindView(R.id.substitute_name_phone_tv) TextView substituteNamePhoneTv;
    @BindView(R.id.substitute_money_tv) TextView substituteMoneyTv;
    @BindView(R.id.substitute_notice_tv) TextView substituteNoticeTv;
    /**
     * Invites another user to pay the deposit: onClick opens a SubstituteDialog seeded with the
     * loaded order's firstMoney and code.
     */
    @BindView(R.id.friend_pay_dingjin_tv) TextView friendPayDingjinTv;
    /**
     * Same flow as the deposit invite but seeded with lastMoney. The status "54" branch shows it
     * and hides it again in substitute mode.
     */
    @BindView(R.id.friend_pay_second_tv) TextView friendPaySecondTv;
    /**
     * Shown in substitute mode when the pay-another list is non-empty. It carries the inviter's
     * name and phone and the amount of entry 0.
     */
    @BindView(R.id.substitute_module_ll) LinearLayout substituteModuleLl;
    /**
     * Names the fund type of pay-another entry 0; it is set in status "51", and in status "54" in
     * substitute mode.
     */
    @BindView(R.id.substitute_type_tv) TextView substituteTypeTv;
    /**
     * Shown in substitute mode when any pay-another entry has status "2". The deposit and
     * retainage lines inside it are filled from entries 0 and 1.
     */
    @BindView(R.id.substitute_complete_ll) LinearLayout substituteCompleteLl;
    @BindView(R.id.substitute_complete_dingjin_tv) TextView substituteCompleteDingjinTv;
    @BindView(R.id.substitute_complete_weikuan_tv) TextView substituteCompleteWeikuanTv;

    /**
     * Visible when buyWay is "1" and gone for any other non-empty buyWay; an empty or null buyWay
     * leaves it as it was.
     */
    @BindView(R.id.is_pro_order) TextView isProOrder;

    @BindView(R.id.view6) View view6;
    /**
     * Hidden at the start of each bind. The status "3" branch shows it with the days left on the
     * quote, and replaces that text with an expired note when the days are negative.
     */
    @BindView(R.id.remaining_days_tv) TextView remainingDaysTv;
    //endregion

    //region 一般字段设置
    private String isSubstitute;
    private String expressName;
    /**
     * Intent extra sent as the source parameter of every loadOrderDetail request. When it is not
     * "1", bindOrderDetail also loads the match detail for the order.
     */
    private String source;

    /**
     * Gson built with the project's GsonTypeAdapterFactory; loadServicePhone uses it to parse the
     * dictionary reply into BankInfoModel.
     */
    private Gson gson;

    /**
     * Each instance of this activity keeps its own value, which initData sets when the instance
     * is created. Every reload, inquiry, receipt and quote request reads it.
     */
    private String orderId;
    /**
     * Service phone from loadServicePhone. It is passed to ServiceEvaluateActivity and dialled
     * from the service text, and stays null until that lookup succeeds.
     */
    private String servicePhone;
    /**
     * Order category passed on as the orderCategory extra. The "4" default is replaced in initData
     * by the intent's orderCategory extra, and then by the model's type on each bind, so after the
     * first bind it follows the server.
     */
    private String orderType = "4";

    /**
     * Adapter of whichever image grid was built last; showRemarkAndImages and showFirstImages each
     * replace it with a new ImageGridAdapter.
     */
    private ImageGridAdapter imgAdapter;
    /**
     * One Intent shared by most click handlers: each sets its class and extras and starts it.
     * Because it is reused, extras put by an earlier click stay on it for later ones unless they
     * are overwritten. A few handlers build a fresh Intent instead.
     */
    private Intent intent;
    /**
     * Registered in initView and unregistered in onDestroy; the null check in onDestroy covers the
     * case where it was never assigned.
     */
    private MyBroadCaseReceiver receiver;

    /**
     * Image URLs for the first grid, rebuilt by showFirstImages. The grid's click handler reads
     * this field at tap time and passes it to ViewPagerActivity as a JSON string.
     */
    private JSONArray productImgsArray;
    /**
     * User picture URLs, rebuilt by showRemarkAndImages. The custom grid's click handler sends
     * this array as the imgs extra, together with the tapped position.
     */
    private JSONArray userPicsArray;
    /**
     * Deposit amount of the last bound order. It is read only when the status is not "3", "42",
     * "40" or "99"; otherwise it keeps the previous value.
     */
    private String firstMoney;
    /**
     * Retainage amount, read under the same status rule as firstMoney; a non-empty value shows
     * retainageLl with the amount.
     */
    private String lastMoney;

    /**
     * Status string of the last bound order. It selects the switch branch in bindOrderDetail and
     * drives the substitute-mode rule for the bottom bar.
     */
    private String status;

    /**
     * Product id of a shop-source order, set by showRemarkAndImages. The goods card click opens
     * GoodsDetailActivity only when it is non-empty.
     */
    private String productId;
    /**
     * Source of the last bound order. "1" selects the shop layout in showRemarkAndImages and
     * showFirstImages, and ShopBuyBatchActivity for the buy-again button. Any other value selects
     * the custom-image layout and BuyBatchGoodsFromSheetPageActivity.
     */
    private String orderSource;
    /**
     * Flag from the supplier reply in loadSupplier; the value "1" hides businessBaseInfoLl.
     */
    private String isOrderShield;

    /**
     * Match id from the order model. bindOrderDetail reads it just before loadMatchDetail sends it
     * as the id parameter; the match card later sends it as the id extra for
     * NewOrderMatchDetailActivity.
     */
    private String advanceOrderMatchId;

    //endregion

    //region 布局
    private View firstImgLayout;
    /**
     * Shop goods card. It is found in initView before initListener runs, since initListener
     * attaches the click listener to it.
     */
    private View shopOrderImgLl;
    private View customImgInclude;
    /**
     * Block shown for statuses "3", "42" and "40" and by showUnpaidSummary. waitPayAfterLl is its
     * counterpart, and the code sets one VISIBLE and the other GONE.
     */
    private View waitPayBeforeLl;
    private View waitPayAfterLl;
    /**
     * Inquiry block holding the offered unit price and the rows built by showInquiryDetails.
     */
    private View inquiryInclude;
    /**
     * Inspection report entry. showInspectionReportEntry shows it only outside substitute mode,
     * and only when the model reports an inspection report.
     */
    private View inspectionReportInclude;
    //endregion

    SubstituteDialog payDialog;
    /**
     * isDirect flag of the order, set only in the status "51" branch. That branch's pay button
     * reads it to choose between the direct dialog and the amount-limit check.
     */
    private String isDirect;
    /**
     * Last order model received by loadOrderDetail, set before bindOrderDetail runs. Click
     * handlers, showDeliveryList, invitePayByPhone and the match card all read it, so they use
     * whatever the latest load delivered.
     */
    private SheetAndBatchDetailModel orderDetail;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_batch_detail);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    /**
     * Unregistering before super.onDestroy stops further broadcasts from calling finish or posting
     * a reload on a destroyed page.
     */
    @Override protected void onDestroy() {
        if (receiver != null) unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * Reads every intent extra the page depends on. orderId, orderCategory, source and
     * isSubstitute may each be null when the caller omits them; orderType then stays null until
     * the first bind sets it from the model.
     */
    @Override public void initData() {
        userPicsArray = new JSONArray();
        productImgsArray = new JSONArray();
        intent = new Intent();
        orderId = getIntent().getStringExtra("orderId");
        orderType = getIntent().getStringExtra("orderCategory");
        source = getIntent().getStringExtra("source");
        // A non-empty value puts the page in pay-for-another mode. That mode brings the other
        // title and the substitute notices, removes the address edit and the inspection entry, and
        // applies the bottom bar override near the end of bindOrderDetail.
        isSubstitute = getIntent().getStringExtra("isSubstitute");
        gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
    }

    /**
     * Registers this activity's onClick for the collapsible image headers, the shop goods card and
     * both pay-invite buttons. shopOrderImgLl must already be found, which is why initView calls
     * this after its findViewById lookups.
     */
    @Override public void initListener() {
        customImgClickLl.setOnClickListener(this);
        firstImgClickLl.setOnClickListener(this);
        shopOrderImgLl.setOnClickListener(this);
        friendPaySecondTv.setOnClickListener(this);
        friendPayDingjinTv.setOnClickListener(this);
    }

    @Override public void initView() {
        showBackButton();
        // An empty isSubstitute gives the order-detail title; any other value gives the
        // pay-for-another title.
        if (CommonUtils.isEmptyOrNull(isSubstitute)) {
            showMessage("订单详情");
        } else {
            showMessage("代付详情");
        }
        imgName.setText("采购对比图");
        swipe.setFocusable(true);
        swipe.setFocusableInTouchMode(true);
        swipe.requestFocus();
        scroll.setVisibility(View.GONE);
        // requestTag is set before each post in this class. Here it takes the manOrderApiUrl
        // value; loadOrderDetail replaces it with orderRemoteUrl before its own post.
        requestTag = ServerUrls.manOrderApiUrl;
        showLoadingDialog();

        // Posted so the spinner is switched on after the layout has been attached; refreshOrder
        // then starts the first loadOrderDetail.
        swipe.post(this::refreshOrder);

        // The pull gesture already shows the spinner, so reloadOrder only reloads and does not
        // call setRefreshing(true).
        swipe.setOnRefreshListener(this::reloadOrder);

        firstImgLayout = findViewById(R.id.first_img_layout);
        shopOrderImgLl = findViewById(R.id.shop_order_img_ll);
        customImgInclude = findViewById(R.id.custom_img_include);
        waitPayBeforeLl = findViewById(R.id.wait_pay_before_ll);
        waitPayAfterLl = findViewById(R.id.wait_pay_after_ll);

        inquiryInclude = findViewById(R.id.inquiry_include);
        inspectionReportInclude = findViewById(R.id.inspection_report_include);

        // buySheetOrBatch closes this page and refreshOrder reloads it; MyBroadCaseReceiver
        // matches both by exact action string.
        IntentFilter filter = new IntentFilter();
        initListener();
        filter.addAction("com.broadcast.buySheetOrBatch");
        filter.addAction("com.broadcast.refreshOrder");
        registerReceiver(receiver = new MyBroadCaseReceiver(), filter);
    }

    /**
     * Handles the clicks registered in initListener: collapsing and expanding the image blocks,
     * the two pay-invite dialogs and the shop goods card.
     */
    @Override public void onClick(View v) {
        switch (v.getId()) {
            // Each header toggles its image block: VISIBLE becomes GONE with icon_close, and any
            // other visibility becomes VISIBLE with icon_open.
            case R.id.custom_img_click_ll://自定义图片模块
                if (customImgLl.getVisibility() == View.VISIBLE) {//收缩
                    customImgLl.setVisibility(View.GONE);
                    customIconDownOrUp.setImageResource(R.mipmap.icon_close);
                } else {
                    customImgLl.setVisibility(View.VISIBLE);
                    customIconDownOrUp.setImageResource(R.mipmap.icon_open);
                }
                break;
            case R.id.first_img_click_ll://包含first_img点击区域
                if (firstImgLl.getVisibility() == View.VISIBLE) {//收缩
                    firstImgLl.setVisibility(View.GONE);
                    firstIconDownOrUp.setImageResource(R.mipmap.icon_close);
                } else {
                    firstImgLl.setVisibility(View.VISIBLE);
                    firstIconDownOrUp.setImageResource(R.mipmap.icon_open);
                }
                break;
            case R.id.friend_pay_tv:
            // Deposit invite. The dialog is seeded from orderDetail, so a loaded order is needed.
            // Its confirm button calls invitePayByPhone when the phone is non-empty and shows a
            // toast when it is empty; the dialog stays open until an invite succeeds.
            case R.id.friend_pay_dingjin_tv://朋友代付
                payDialog = new SubstituteDialog(this, R.style.my_dialog, orderDetail.getFirstMoney(), orderDetail.getCode());
                payDialog.show();
                payDialog.setSureListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        String phoneNum = payDialog.phoneEdit.getText().toString();
                        if (!CommonUtils.isEmptyOrNull(phoneNum)) {
                            invitePayByPhone(phoneNum);
                        } else {
                            showLongToast("请输入手机账号");
                        }
                    }
                });
                break;
            // Retainage invite: the same flow seeded with lastMoney. Both invites reuse the
            // payDialog field, which invitePayByPhone dismisses on success.
            case R.id.friend_pay_second_tv://朋友代付
                payDialog = new SubstituteDialog(this, R.style.my_dialog, orderDetail.getLastMoney(), orderDetail.getCode());
                payDialog.show();
                payDialog.setSureListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        String phoneNum = payDialog.phoneEdit.getText().toString();
                        if (!CommonUtils.isEmptyOrNull(phoneNum)) {
                            invitePayByPhone(phoneNum);
                        } else {
                            showLongToast("请输入手机账号");
                        }
                    }
                });
                break;
            //region 图片点击
            case R.id.shop_order_img_ll:
                intent.setClass(this, GoodsDetailActivity.class);
                if (!CommonUtils.isEmptyOrNull(productId)) {
                    intent.putExtra("goodsId", productId);
                    startActivity(intent);
                }
                break;
            default:
                break;

            //endregion
        }
    }

    /**
     * Sends an invite to the given phone for the loaded order, then reloads the order on success
     * so the new pay-another entry is bound. It takes the id from orderDetail rather than the
     * orderId extra.
     */
    private void invitePayByPhone(String phoneNum) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phoneNum);
        // The + "" turns the model id into a string for the parameter map.
        params.put("orderId", orderDetail.getId() + "");
        params.put("userId", SpUtils.get(this, "userId", "").toString());
        requestTag = ServerUrls.orderPayAnotherRemoteUrl;
        showLoadingDialog();
        // The loading dialog is shown in onBegin and dismissed in onFinish, in onError and again
        // after a parsed reply in onNext.
        apiClient.post("save.action", params, new ResponseSubscriber<ResponseBody>(this) {

            @Override public void onFinish() {
                super.onFinish();
                DialogHelper.dismissLoading();
            }

            @Override public void onBegin() {
                super.onBegin();
                DialogHelper.showLoading(OrderBatchDetailActivity.this, "");
            }

            @Override public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    String result = new String(responseBody.bytes());
                    JSONObject jsonObject = new JSONObject(result);
                    // Only status 200 counts as success: the toast confirms, the dialog closes and
                    // the order reloads. Any other status shows the server's message and leaves
                    // the dialog open for another try.
                    if (jsonObject.getInt("status") == 200) {
                        showLongToast("邀请代付成功");
                        payDialog.dismiss();
                        swipe.post(new Runnable() {
                            @Override public void run() {
                                swipe.setRefreshing(true);
                                loadOrderDetail(orderId);
                            }
                        });
                    } else {
                        showLongToast(jsonObject.getString("message"));
                    }
                    DialogHelper.dismissLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override public void onError(Throwable e) {
                super.onError(e);
                DialogHelper.dismissLoading();
            }
        });
    }

    //region 工具类方法
    public class MyBroadCaseReceiver extends BroadcastReceiver {

        /**
         * Registered without a handler, so this runs on the main thread and can touch the views
         * directly. buySheetOrBatch finishes the page, and refreshOrder posts a reload with the
         * spinner shown; other actions fall through with no effect.
         */
        @Override public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.broadcast.buySheetOrBatch")) {
                finish();
            } else if (action.equals("com.broadcast.refreshOrder")) {//接收广播并更新订单
                swipe.post(new Runnable() {
                    @Override public void run() {
                        swipe.setRefreshing(true);
                        loadOrderDetail(orderId);
                    }
                });
            }
        }
    }

    /**
     * Fills the whole page from one order model. It first resets and fills the common parts, then
     * the substitute or payer block, then a status branch that sets icons, summaries and bottom
     * buttons. After that come remarks, specifications, payment way and the substitute overrides,
     * and finally the follow-up loads. Everything runs inside one try, so an exception stops the
     * rest of the binding.
     */
    private void bindOrderDetail(final SheetAndBatchDetailModel sheetAndBatchDetailModel) {
        scroll.setVisibility(View.VISIBLE);
        try {
            // Cleared so that an address tap set by an earlier bind does not survive when the new
            // status uses the plain, non-clickable receiving text.
            receivingInformationTv.setOnClickListener(null);
            // orderType now follows the model, and later handlers pass this value as
            // orderCategory.
            this.orderType = sheetAndBatchDetailModel.getType();
            // The bar starts hidden on every bind; a status branch or the substitute block has to
            // make it visible again.
            bottomFl.setVisibility(View.GONE);
            orderStatusTv.setText(sheetAndBatchDetailModel.getStatusValue());
            orderIdTv.setText(sheetAndBatchDetailModel.getCode());
            buyTimeTv.setText(sheetAndBatchDetailModel.getCreated());
            orderIdTvTemp.setText(sheetAndBatchDetailModel.getCode());
            buyTimeTvTemp.setText(sheetAndBatchDetailModel.getCreated());
            orderSourceTv.setText(sheetAndBatchDetailModel.getSourceValue());
            orderSourceTvTemp.setText(sheetAndBatchDetailModel.getSourceValue());
            orderSource = sheetAndBatchDetailModel.getSource();
            if (!CommonUtils.isEmptyOrNull(sheetAndBatchDetailModel.getBuyWay())) {
                if (sheetAndBatchDetailModel.getBuyWay().equals("1")) {
                    isProOrder.setVisibility(View.VISIBLE);
                } else {
                    isProOrder.setVisibility(View.GONE);
                }
            }
            status = sheetAndBatchDetailModel.getStatus();

            showExpressName(sheetAndBatchDetailModel);

            showInspectionReportEntry(sheetAndBatchDetailModel);
            // Amount rows are filled only outside statuses "3", "42", "40" and "99"; for those
            // statuses depositLl and retainageLl keep their earlier state.
            if (!status.equals("3") && !status.equals("42") && !status.equals("40") && !status.equals("99")) {
                firstMoney = sheetAndBatchDetailModel.getFirstMoney();
                if (!CommonUtils.isEmptyOrNull(firstMoney)) {
                    depositLl.setVisibility(View.VISIBLE);
                    String discountAmount = sheetAndBatchDetailModel.getDiscountAmount();
                    if (!CommonUtils.isEmptyOrNull(discountAmount)) {
                        // A non-zero coupon discount is shown as a subtraction floored to cents.
                        // For example firstMoney "10" and discountAmount "3.333" give 6.667,
                        // floored to 6.66, so the text reads "定金: ¥10-¥3.333(优惠券)=¥6.66". A
                        // discount such as "0.00" parses to 0 and falls through to the plain
                        // deposit text.
                        if (Double.parseDouble(discountAmount) != 0) {
                            BigDecimal depositDecimal = new BigDecimal(firstMoney);
                            BigDecimal discountDecimal = new BigDecimal(discountAmount);
                            depositDecimal = depositDecimal.subtract(discountDecimal).setScale(2, BigDecimal.ROUND_FLOOR);
                            depositTv.setText("定金: ¥" + firstMoney + "-¥" + discountAmount + "(优惠券)=" + "¥" + depositDecimal);
                            depositTv.setVisibility(View.VISIBLE);
                        } else {
                            depositTv.setText("定金 : ¥" + firstMoney);
                        }
                    } else {
                        depositTv.setText("定金 : ¥" + firstMoney);
                    }
                } else {
                    depositLl.setVisibility(View.GONE);
                }
                lastMoney = sheetAndBatchDetailModel.getLastMoney();
                if (!CommonUtils.isEmptyOrNull(lastMoney)) {
                    retainageLl.setVisibility(View.VISIBLE);
                    retainageTv.setText("尾款 : ¥" + lastMoney);
                } else {
                    retainageLl.setVisibility(View.GONE);
                }
            }
            // Resets shared by every status: the remaining-days note is hidden, old buttons are
            // removed and the title action is hidden; the later branches turn on what they need.
            remainingDaysTv.setVisibility(View.GONE);
            bottomFl.removeAllViews();
            // showTitle sets the evaluation caption before titleView is hidden. The status "20"
            // branch calls showTitle again and attaches the evaluation click when no evaluation
            // exists yet.
            showTitle("评价");
            titleView.setVisibility(View.GONE);

            //辅助信息
            showReceivingInfoTemp(sheetAndBatchDetailModel);
            // Both procure-form helpers fill their own container, and both write
            // purchaseCountTvTemp, so the value from the second call is the one left.
            showProcureFormsBefore(sheetAndBatchDetailModel);
            showProcureFormsAfter(sheetAndBatchDetailModel);
            // Substitute mode. The notice is shown and the payer rows are hidden. Entry 0 of the
            // pay-another list supplies the inviter, the name and the amount shown, and the loop
            // shows the completed block if any entry has status "2".
            if (!CommonUtils.isEmptyOrNull(isSubstitute)) {
                substituteNoticeTv.setVisibility(View.VISIBLE);
                substitutePersonLl.setVisibility(View.GONE);
                substitutePersonLlTemp.setVisibility(View.GONE);

                if (CollectionUtils.isNotEmpty(sheetAndBatchDetailModel.getPayAnotherList())) {
                    substituteModuleLl.setVisibility(View.VISIBLE);
                    SheetAndBatchDetailModel.PayAnotherListBean payAnotherListBean = sheetAndBatchDetailModel.getPayAnotherList().get(0);
                    substituteNamePhoneTv.setText(payAnotherListBean.getFactoryName() + "(" + payAnotherListBean.getUserphone() + ")" + "邀请您帮TA支付");
                    substituteMoneyTv.setText("¥" + sheetAndBatchDetailModel.getPayAnotherList().get(0).getAmount());
                    for (int i = 0; i < sheetAndBatchDetailModel.getPayAnotherList().size(); i++) {
                        SheetAndBatchDetailModel.PayAnotherListBean payAnotherListBean2 = sheetAndBatchDetailModel.getPayAnotherList().get(i);
                        if (payAnotherListBean2.getStatus().equals("2")) {
                            substituteCompleteLl.setVisibility(View.VISIBLE);
                        }
                    }
                    // With one entry, a paid entry 0 fills the deposit line. With two entries,
                    // entries 0 and 1 fill the deposit and retainage lines when they are paid. Any
                    // other size fills neither line.
                    if (sheetAndBatchDetailModel.getPayAnotherList().size() == 1) {
                        //受邀一个人或者两个人
                        if (sheetAndBatchDetailModel.getPayAnotherList().get(0).getStatus().equals("2")) {
                            SheetAndBatchDetailModel.PayAnotherListBean payAnotherListBeanTemp = sheetAndBatchDetailModel.getPayAnotherList().get(0);
                            substituteCompleteDingjinTv.setVisibility(View.VISIBLE);
                            substituteCompleteDingjinTv.setText(payAnotherListBeanTemp.getModified() + "    您曾帮TA支付当前订单的" + sheetAndBatchDetailModel.getPayAnotherList().get(0).getFundValue());
                        }
                    } else if (sheetAndBatchDetailModel.getPayAnotherList().size() == 2) {
                        //受邀一个人或者两个人
                        if (sheetAndBatchDetailModel.getPayAnotherList().get(0).getStatus().equals("2")) {
                            SheetAndBatchDetailModel.PayAnotherListBean payAnotherListBeanTemp = sheetAndBatchDetailModel.getPayAnotherList().get(0);
                            substituteCompleteDingjinTv.setVisibility(View.VISIBLE);
                            substituteCompleteDingjinTv.setText(payAnotherListBeanTemp.getModified() + "    您曾帮TA支付当前订单的" + sheetAndBatchDetailModel.getPayAnotherList().get(0).getFundValue());
                        }
                        if (sheetAndBatchDetailModel.getPayAnotherList().get(1).getStatus().equals("2")) {
                            SheetAndBatchDetailModel.PayAnotherListBean payAnotherListBeanTemp = sheetAndBatchDetailModel.getPayAnotherList().get(1);
                            substituteCompleteWeikuanTv.setVisibility(View.VISIBLE);
                            substituteCompleteWeikuanTv.setText(payAnotherListBeanTemp.getModified() + "    您曾帮TA支付当前订单的" + sheetAndBatchDetailModel.getPayAnotherList().get(1).getFundValue());
                        }
                    }
                }
            } else {
                // Outside substitute mode, the payers whose entry status is "2" are joined as
                // "nickname phone" with ", " between them. For example paid entries (n1, t1) and
                // (n2, t2) give "n1 t1, n2 t2". When none is paid the text is empty but the rows
                // stay visible; only an empty list hides them.
                if (CollectionUtils.isNotEmpty(sheetAndBatchDetailModel.getPayAnotherList())) {
                    StringBuilder payerNames = new StringBuilder();
                    for (int i = 0; i < sheetAndBatchDetailModel.getPayAnotherList().size(); i++) {
                        if (sheetAndBatchDetailModel.getPayAnotherList().get(i).getStatus().equals("2")) {
                            if (CommonUtils.isEmptyOrNull(payerNames.toString())) {
                                payerNames.append(sheetAndBatchDetailModel.getPayAnotherList().get(i).getPayNickName() + " " + sheetAndBatchDetailModel.getPayAnotherList().get(i).getPayUserPhone());
                            } else {
                                payerNames.append(", " + sheetAndBatchDetailModel.getPayAnotherList().get(i).getPayNickName() + " " + sheetAndBatchDetailModel.getPayAnotherList().get(i).getPayUserPhone());
                            }
                        }
                    }
                    substituteTv.setText(payerNames.toString());
                    substituteTempTv.setText(payerNames.toString());
                } else {
                    substitutePersonLl.setVisibility(View.GONE);
                    substitutePersonLlTemp.setVisibility(View.GONE);
                }
            }

            //中间操作区域
            switch (status) {
                // Status "3" shows the inquiry price, the days left on the quote and the reference
                // prices, plus a bar with cancel and confirm-quote buttons.
                case "3":
                    orderStatusIv.setImageResource(R.mipmap.icon_shizhong);
                    waitPayBeforeLl.setVisibility(View.VISIBLE);
                    waitPayAfterLl.setVisibility(View.GONE);

                    //辅助信息——询盘包含单价
                    inquiryInclude.setVisibility(View.VISIBLE);
                    inquiryPriceTv.setText("询盘单价 : ¥" + com.valdetix.zmd.util.CommonUtils.trimTrailingZeros(sheetAndBatchDetailModel.getOfferPrice()));
                    remainingDaysTv.setVisibility(View.VISIBLE);
                    // The remaining days are shown as received; the check further down parses them
                    // as an int to decide whether the quote has expired.
                    remainingDaysTv.setText("  (该报价还剩" + sheetAndBatchDetailModel.getProductOrder().getRemainingDays() + "天过期)");

                    showInquiryDetails(sheetAndBatchDetailModel);

                    //辅助信息——询盘打样批量价格
                    firstImgBottomOverdueLl.setVisibility(View.VISIBLE);
                    firstSheetPriceTv.setText("参考打版价 : ¥" + com.valdetix.zmd.util.CommonUtils.trimTrailingZeros(sheetAndBatchDetailModel.getProductOrder().getSheetPrice()));
                    firstBatchPriceTv.setText("参考批发价 : ¥" + com.valdetix.zmd.util.CommonUtils.trimTrailingZeros(sheetAndBatchDetailModel.getProductOrder().getBatchPrice()));

                    // 按钮设置
                    // Inflated with a null parent, so the layout's root layout parameters are
                    // dropped and bottomFl supplies default ones when the view is added.
                    View waitSureDB = LayoutInflater.from(this).inflate(R.layout.order_detail_wait_sure_db_button, null);
                    TextView contactCustomService = waitSureDB.findViewById(R.id.cancel_tv);
                    TextView confirmRecomme = waitSureDB.findViewById(R.id.confirm_quotation_tv);
                    bottomFl.addView(waitSureDB);
                    // Cancel goes through ContactCustomerServiceActivity with title "取消订单", source
                    // "4" and the whole model as a serializable extra; the other cancel buttons in
                    // this switch send the same extras.
                    contactCustomService.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            intent.setClass(OrderBatchDetailActivity.this, ContactCustomerServiceActivity.class);
                            Bundle bundle = new Bundle();
                            intent.putExtra("title", "取消订单");
                            intent.putExtra("jumpPage", "sheetAndBatchDetailModel");
                            intent.putExtra("source", "4");
                            bundle.putSerializable("sheetAndBatchDetailModel", sheetAndBatchDetailModel);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });
                    confirmRecomme.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            confirmPayOrder();
                        }
                    });
                    // A negative day count marks the quote expired: the note changes, and the
                    // confirm button becomes an inquiry button that calls requestInquiry. For
                    // example "-1" gives the expired note, while "0" keeps confirmPayOrder. A
                    // non-numeric value throws, and the outer catch ends the binding.
                    if (sheetAndBatchDetailModel.getProductOrder() != null && !CommonUtils.isEmptyOrNull(sheetAndBatchDetailModel.getProductOrder().getRemainingDays())) {
                        int remainingDays = Integer.parseInt(sheetAndBatchDetailModel.getProductOrder().getRemainingDays());
                        if (remainingDays < 0) {
                            remainingDaysTv.setText(" 该报价已过期");
                            confirmRecomme.setText("询盘");
                            confirmRecomme.setOnClickListener(new View.OnClickListener() {
                                @Override public void onClick(View v) {
                                    requestInquiry();
                                }
                            });
                        }
                    }

                    bottomFl.setVisibility(View.VISIBLE);
                    break;
                // Statuses "5", "41", "56", "57" and "71" share one pattern: an icon, the paid
                // summary and the plain receiving text, with no buttons.
                case "5":
                    remainingDaysTv.setVisibility(View.GONE);
                    orderStatusIv.setImageResource(R.mipmap.icon_lipin);
                    waitPayBeforeLl.setVisibility(View.GONE);
                    waitPayAfterLl.setVisibility(View.VISIBLE);

                    //辅助信息——询盘下单之后的模块
                    showPaidSummary(sheetAndBatchDetailModel);
                    showReceivingInfo(sheetAndBatchDetailModel);
                    break;
                // Status "6" adds contact-service and confirm-receipt buttons. The confirm
                // dialog's second button dismisses the dialog and calls confirmReceipt, which
                // reloads the order and then opens the evaluation page.
                case "6":
                    remainingDaysTv.setVisibility(View.GONE);
                    orderStatusIv.setImageResource(R.mipmap.icon_huoche);
                    showPaidSummary(sheetAndBatchDetailModel);
                    showReceivingInfo(sheetAndBatchDetailModel);
                    View shippedDB = LayoutInflater.from(this).inflate(R.layout.order_detail_already_shipped_db_button, null);
                    TextView contactService = shippedDB.findViewById(R.id.contact_customer_service_tv);
                    TextView confirmReceiptGoods = shippedDB.findViewById(R.id.confirm_receipt_tv);
                    bottomFl.addView(shippedDB);

                    contactService.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            intent.setClass(OrderBatchDetailActivity.this, ContactCustomerServiceActivity.class);
                            intent.putExtra("title", "联系客服");
                            intent.putExtra("jumpPage", "OrderBatchDetailActivity");
                            intent.putExtra("source", "4");
                            Bundle bundle1 = new Bundle();
                            bundle1.putSerializable("sheetAndBatchDetailModel", sheetAndBatchDetailModel);
                            intent.putExtras(bundle1);
                            startActivity(intent);
                        }
                    });
                    confirmReceiptGoods.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            final CustomDialog customDialog = new CustomDialog(OrderBatchDetailActivity.this);
                            customDialog.setTitleText("确认收货?");
                            customDialog.thirdLayout.setVisibility(View.GONE);
                            customDialog.setFirstButton("取消", R.color.dialog_text_gary, new View.OnClickListener() {
                                @Override public void onClick(View v) {
                                    customDialog.dismiss();
                                }
                            });
                            customDialog.setSecondButton("确认", R.color.dialog_text_yellow, new View.OnClickListener() {
                                @Override public void onClick(View v) {
                                    customDialog.dismiss();
                                    confirmReceipt();
                                }
                            });

                        }
                    });

                    bottomFl.setVisibility(View.VISIBLE);
                    break;
                // Status "99" shows no buttons, the unpaid summary and the closing time from
                // modified. The cancel name is shown, with the cancel note appended after " ; "
                // and a line break when a note exists, and the name, phone and address line is
                // hidden.
                case "99":
                    remainingDaysTv.setVisibility(View.GONE);
                    orderStatusIv.setImageResource(R.mipmap.icon_guoqi);
                    bottomFl.removeAllViews();//删除所有按键
                    showUnpaidSummary(sheetAndBatchDetailModel);
                    showReceivingInfo(sheetAndBatchDetailModel);
                    //反馈
                    closeStatusLl.setVisibility(View.VISIBLE);
                    closingTimeTv.setText("关闭时间 : " + sheetAndBatchDetailModel.getModified());
                    if (CommonUtils.isEmptyOrNull(sheetAndBatchDetailModel.getCanceldNote())) {
                        reasonsForClosingTv.setText(sheetAndBatchDetailModel.getCanceldName());
                    } else {
                        reasonsForClosingTv.setText(sheetAndBatchDetailModel.getCanceldName() + " ; \n" + sheetAndBatchDetailModel.getCanceldNote());
                    }
                    namePhoneAddressTv.setVisibility(View.GONE);
                    break;
                // Status "42" shows the reference prices and a bar with cancel and price-inquiry
                // buttons; the inquiry button calls requestInquiry.
                case "42":
                    remainingDaysTv.setVisibility(View.GONE);
                    orderStatusIv.setImageResource(R.mipmap.icon_guoqi);
                    waitPayBeforeLl.setVisibility(View.VISIBLE);
                    waitPayAfterLl.setVisibility(View.GONE);

                    //辅助信息——询盘打样批量价格
                    firstImgBottomOverdueLl.setVisibility(View.VISIBLE);
                    firstSheetPriceTv.setText("参考打版价 : ¥" + com.valdetix.zmd.util.CommonUtils.trimTrailingZeros(sheetAndBatchDetailModel.getProductOrder().getSheetPrice()));
                    firstBatchPriceTv.setText("参考批发价 : ¥" + com.valdetix.zmd.util.CommonUtils.trimTrailingZeros(sheetAndBatchDetailModel.getProductOrder().getBatchPrice()));

                    View priceExpireDB = LayoutInflater.from(this).inflate(R.layout.order_detail_quote_expired_button, null);
                    TextView cancelOrderLook = priceExpireDB.findViewById(R.id.cancel_order_tv);
                    TextView priceInquiryOrderLook = priceExpireDB.findViewById(R.id.price_inquiry_tv);
                    bottomFl.addView(priceExpireDB);
                    cancelOrderLook.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            intent.setClass(OrderBatchDetailActivity.this, ContactCustomerServiceActivity.class);
                            Bundle bundle = new Bundle();
                            intent.putExtra("title", "取消订单");
                            intent.putExtra("source", "4");
                            intent.putExtra("jumpPage", "sheetAndBatchDetailModel");
                            bundle.putSerializable("sheetAndBatchDetailModel", sheetAndBatchDetailModel);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });
                    priceInquiryOrderLook.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            requestInquiry();
                        }
                    });

                    bottomFl.setVisibility(View.VISIBLE);
                    break;
                // In status "40" the whole inflated button view is the click target and opens the
                // cancel flow, and the receiving text becomes clickable for address changes.
                case "40":
                    remainingDaysTv.setVisibility(View.GONE);
                    orderStatusIv.setImageResource(R.mipmap.icon_shizhong);
                    waitPayBeforeLl.setVisibility(View.VISIBLE);
                    waitPayAfterLl.setVisibility(View.GONE);

                    //辅助信息——询盘打样批量价格
                    firstImgBottomOverdueLl.setVisibility(View.VISIBLE);
                    firstSheetPriceTv.setText("参考打版价 : ¥" + com.valdetix.zmd.util.CommonUtils.trimTrailingZeros(sheetAndBatchDetailModel.getProductOrder().getSheetPrice()));
                    firstBatchPriceTv.setText("参考批发价 : ¥" + com.valdetix.zmd.util.CommonUtils.trimTrailingZeros(sheetAndBatchDetailModel.getProductOrder().getBatchPrice()));
                    View waitSortingDB = LayoutInflater.from(this).inflate(R.layout.order_detail_wait_distribution_button, null);
                    bottomFl.addView(waitSortingDB);
                    waitSortingDB.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            intent.setClass(OrderBatchDetailActivity.this, ContactCustomerServiceActivity.class);
                            Bundle bundleTemp = new Bundle();
                            intent.putExtra("title", "取消订单");
                            intent.putExtra("source", "4");
                            intent.putExtra("jumpPage", "sheetAndBatchDetailModel");
                            bundleTemp.putSerializable("sheetAndBatchDetailModel", sheetAndBatchDetailModel);
                            intent.putExtras(bundleTemp);
                            startActivity(intent);
                        }
                    });
                    bottomFl.setVisibility(View.VISIBLE);
                    showReceivingInfoClickable(sheetAndBatchDetailModel);

                    break;
                case "41":
                    remainingDaysTv.setVisibility(View.GONE);
                    orderStatusIv.setImageResource(R.mipmap.icon_guoqi);
                    showPaidSummary(sheetAndBatchDetailModel);
                    showReceivingInfo(sheetAndBatchDetailModel);
                    break;
                // Status "20": the title action offers evaluation when isHavaEvaluate is false,
                // and the inflated bar keeps only the buy-again button because buySheet is hidden.
                case "20":
                    remainingDaysTv.setVisibility(View.GONE);
                    orderStatusIv.setImageResource(R.mipmap.icon_happy);
                    showPaidSummary(sheetAndBatchDetailModel);
                    showReceivingInfo(sheetAndBatchDetailModel);
                    if (!sheetAndBatchDetailModel.isHavaEvaluate()) {
                        showTitle("评价");
                        titleView.setOnClickListener(new View.OnClickListener() {
                            @Override public void onClick(View v) {
                                intent.setClass(OrderBatchDetailActivity.this, ServiceEvaluateActivity.class);
                                intent.putExtra("orderId", orderId);
                                intent.putExtra("servicePhone", servicePhone);
                                intent.putExtra("orderCategory", orderType);
                                startActivity(intent);
                            }
                        });
                    }
                    View completeDB = LayoutInflater.from(this).inflate(R.layout.order_detail_complete_button, null);
                    TextView buySheetOrBatch = completeDB.findViewById(R.id.complete_tv);
                    TextView buySheet = completeDB.findViewById(R.id.buy_sheet_tv);
                    buySheet.setVisibility(View.GONE);
                    bottomFl.addView(completeDB);
                    bottomFl.setVisibility(View.VISIBLE);
                    buySheetOrBatch.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            // Shop-source orders ("1") buy again through ShopBuyBatchActivity with
                            // the product id; any other source goes to
                            // BuyBatchGoodsFromSheetPageActivity with the whole model. Both pass
                            // the model id as advanceOrderId, the second as a string.
                            if (orderSource.equals("1")) {
                                intent.setClass(OrderBatchDetailActivity.this, ShopBuyBatchActivity.class);
                                intent.putExtra("productId", sheetAndBatchDetailModel.getProductOrder().getProductId());
                                intent.putExtra("advanceOrderId", sheetAndBatchDetailModel.getId());
                                intent.putExtra("source", sheetAndBatchDetailModel.getSource());
                                intent.putExtra("sourceType", AppConstants.SOURCE_TYPE_PURCHASE);
                                intent.putExtra("subscriptionNewsId", sheetAndBatchDetailModel.getSubscriptionNewsId());
                                intent.putExtra("newsInformationId", sheetAndBatchDetailModel.getNewsInformationId());
                                startActivity(intent);
                            } else {
                                intent.setClass(OrderBatchDetailActivity.this, BuyBatchGoodsFromSheetPageActivity.class);
                                intent.putExtra("title", getString(R.string.zmd_order_mass));
                                intent.putExtra("sourceType", AppConstants.SOURCE_TYPE_PURCHASE);
                                intent.putExtra("advanceOrderId", sheetAndBatchDetailModel.getId() + "");
                                intent.putExtra("source", sheetAndBatchDetailModel.getSource());
                                intent.putExtra("subscriptionNewsId", sheetAndBatchDetailModel.getSubscriptionNewsId());
                                intent.putExtra("newsInformationId", sheetAndBatchDetailModel.getNewsInformationId());
                                Bundle bundleTemp1 = new Bundle();
                                bundleTemp1.putSerializable("sheetAndBatchDetailModel", sheetAndBatchDetailModel);
                                intent.putExtras(bundleTemp1);
                                startActivity(intent);
                            }
                        }
                    });
                    break;
                // Status "51": for direct or IOU orders the status text becomes "待支付", and
                // otherwise the invite button is shown. The bar offers cancel and pay; in
                // substitute mode cancel is hidden and the pay button reads "帮TA付款".
                case "51":
                    isDirect = sheetAndBatchDetailModel.getIsDirect();
                    if (isDirect.equals("1") || sheetAndBatchDetailModel.getIous().equals("1")) {
                        orderStatusTv.setText("待支付");
                    } else {
                        friendPayDingjinTv.setVisibility(View.VISIBLE);
                    }
                    remainingDaysTv.setVisibility(View.GONE);
                    orderStatusIv.setImageResource(R.mipmap.icon_qianbao);
                    // An existing pay-another list hides the invite button and names the fund type
                    // of entry 0, overriding the visibility chosen just above.
                    if (CollectionUtils.isNotEmpty(sheetAndBatchDetailModel.getPayAnotherList())) {
                        friendPayDingjinTv.setVisibility(View.GONE);
                        substituteTypeTv.setText("代付" + sheetAndBatchDetailModel.getPayAnotherList().get(0).getFundValue() + "金额");
                    } else {
                        friendPayDingjinTv.setVisibility(View.VISIBLE);
                    }


                    showPaidSummary(sheetAndBatchDetailModel);
                    showReceivingInfoClickable(sheetAndBatchDetailModel);
                    View payAndCancelDB = LayoutInflater.from(this).inflate(R.layout.order_detail_pay_and_cancel_button, null);
                    TextView cancelTv = payAndCancelDB.findViewById(R.id.cancel_tv);
                    TextView immediatelyPayTv = payAndCancelDB.findViewById(R.id.immediately_pay_tv);
                    if (!CommonUtils.isEmptyOrNull(isSubstitute)) {
                        cancelTv.setVisibility(View.GONE);
                        immediatelyPayTv.setText("帮TA付款");
                    }
                    bottomFl.addView(payAndCancelDB);
                    bottomFl.setVisibility(View.VISIBLE);
                    cancelTv.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            intent.setClass(OrderBatchDetailActivity.this, ContactCustomerServiceActivity.class);
                            Bundle bundles = new Bundle();
                            intent.putExtra("title", "取消订单");
                            intent.putExtra("source", "4");
                            intent.putExtra("jumpPage", "sheetAndBatchDetailModel");
                            bundles.putSerializable("sheetAndBatchDetailModel", sheetAndBatchDetailModel);
                            intent.putExtras(bundles);
                            startActivity(intent);
                        }
                    });

                    // The pay button picks a dialog in this order. An existing pay-another list
                    // opens ChoosePayDialog in substitute form, and a direct order opens
                    // ChoosePayDialog with ratio "0". Otherwise, when totalAmount and amountLimit
                    // are both non-empty, a total above the limit opens BatchPayDialog and any
                    // other total opens a ChoosePayDialog. If either amount is empty, the tap does
                    // nothing.
                    immediatelyPayTv.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            if (CollectionUtils.isNotEmpty(sheetAndBatchDetailModel.getPayAnotherList())) {
                                ChoosePayDialog choosePayDialog = new ChoosePayDialog(OrderBatchDetailActivity.this);
                                // The IOU option is named in the method list only when the order's
                                // ious flag is "1".
                                if (sheetAndBatchDetailModel.getIous().equals("1")) {
                                    choosePayDialog.setPayMethodName("(支付宝、微信、余额、白条)");
                                } else {
                                    choosePayDialog.setPayMethodName("(支付宝、微信、余额)");
                                }
                                choosePayDialog.setOnlinePaymentListener(new View.OnClickListener() {
                                    @Override public void onClick(View v) {
                                        choosePayDialog.dismiss();
                                        // A new Intent is built here instead of the shared one, so
                                        // extras left on the shared Intent by earlier taps are not
                                        // carried into the payment page.
                                        Intent intent = new Intent(OrderBatchDetailActivity.this, BatchPayChooseActivity.class);
                                        intent.putExtra("orderCategory", orderType);
                                        intent.putExtra("isSubstitute", "yes");
                                        Bundle bundleTemp = new Bundle();
                                        bundleTemp.putSerializable("sheetAndBatchDetailModel", sheetAndBatchDetailModel);
                                        intent.putExtras(bundleTemp);
                                        startActivity(intent);
                                    }
                                });
                                choosePayDialog.setLinePaymentListener(new View.OnClickListener() {
                                    @Override public void onClick(View v) {
                                        choosePayDialog.dismiss();
                                        intent.setClass(OrderBatchDetailActivity.this, PayDepositRetainageActivity.class);
                                        intent.putExtra("payType", "支付定金");
                                        intent.putExtra("isSubstitute", "yes");
                                        Bundle bundleTemp = new Bundle();
                                        bundleTemp.putSerializable("sheetAndBatchDetailModel", sheetAndBatchDetailModel);
                                        intent.putExtras(bundleTemp);
                                        startActivity(intent);
                                    }
                                });
                            } else {
                                if (isDirect.equals("1")) {
                                    ChoosePayDialog choosePayDialog = new ChoosePayDialog(OrderBatchDetailActivity.this);
                                    if (sheetAndBatchDetailModel.getIous().equals("1")) {
                                        choosePayDialog.setPayMethodName("(支付宝、微信、余额、白条)");
                                    } else {
                                        choosePayDialog.setPayMethodName("(支付宝、微信、余额)");
                                    }
                                    choosePayDialog.setOnlinePaymentListener(new View.OnClickListener() {
                                        @Override public void onClick(View v) {
                                            choosePayDialog.dismiss();
                                            Intent intent = new Intent(OrderBatchDetailActivity.this, BatchPayChooseActivity.class);
                                            intent.putExtra("orderCategory", orderType);
                                            intent.putExtra("ratio", "0");
                                            Bundle bundleTemp = new Bundle();
                                            bundleTemp.putSerializable("sheetAndBatchDetailModel", sheetAndBatchDetailModel);
                                            intent.putExtras(bundleTemp);
                                            startActivity(intent);
                                        }
                                    });
                                    choosePayDialog.setLinePaymentListener(new View.OnClickListener() {
                                        @Override public void onClick(View v) {
                                            choosePayDialog.dismiss();
                                            intent.setClass(OrderBatchDetailActivity.this, PayDepositRetainageActivity.class);
                                            intent.putExtra("payType", "支付定金");
                                            intent.putExtra("ratio", "0");
                                            Bundle bundleTemp = new Bundle();
                                            bundleTemp.putSerializable("sheetAndBatchDetailModel", sheetAndBatchDetailModel);
                                            intent.putExtras(bundleTemp);
                                            startActivity(intent);
                                        }
                                    });
                                } else {
                                    if (!CommonUtils.isEmptyOrNull(sheetAndBatchDetailModel.getTotalAmount()) && !CommonUtils.isEmptyOrNull(sheetAndBatchDetailModel.getAmountLimit())) {
                                        // The amounts are compared as doubles. For example
                                        // totalAmount "5000" with amountLimit "3000" opens the
                                        // split-payment dialog, while "3000" against "3000" is not
                                        // above the limit and opens the plain choice dialog.
                                        if (Double.parseDouble(sheetAndBatchDetailModel.getTotalAmount()) > Double.parseDouble(sheetAndBatchDetailModel.getAmountLimit())) {
                                            BatchPayDialog batchPayDialog = new BatchPayDialog(OrderBatchDetailActivity.this, R.style.my_dialog);
                                            if (sheetAndBatchDetailModel.getIous().equals("1")) {
                                                batchPayDialog.setPayMethod("(支付宝、微信、余额、白条)");
                                            } else {
                                                batchPayDialog.setPayMethod("(支付宝、微信、余额)");
                                            }
                                            batchPayDialog.show();
                                            // The check boxes come from the shown dialog, and
                                            // their state is read only when the sure button is
                                            // tapped.
                                            final CheckBox choose_thirty_check = batchPayDialog.findViewById(R.id.choose_thirty_check);
                                            CheckBox choose_all_check = batchPayDialog.findViewById(R.id.choose_all_check);
                                            CheckBox choose_onLine_check = batchPayDialog.findViewById(R.id.choose_onLine_check);
                                            CheckBox choose_upderLine_check = batchPayDialog.findViewById(R.id.choose_upderLine_check);
                                            TextView deposit_money_tv = batchPayDialog.findViewById(R.id.deposit_money_tv);
                                            TextView tail_money_tv = batchPayDialog.findViewById(R.id.tail_money_tv);
                                            // One-element arrays let the anonymous listener below
                                            // change these flags, since captured locals must be
                                            // effectively final; the values also persist between
                                            // taps on the same dialog.
                                            final boolean[] chooseThryPay = new boolean[1];
                                            final boolean[] chooseLine = new boolean[1];
                                            // The 30% deposit is floored to cents (ROUND_FLOOR).
                                            // For example, a total of 99.99 gives
                                            // 29.997, shown as "¥29.99". The second line shows the
                                            // full total for the pay-all choice.
                                            deposit_money_tv.setText("¥" + new BigDecimal(sheetAndBatchDetailModel.getTotalAmount()).multiply(new BigDecimal("0.30")).setScale(2, BigDecimal.ROUND_FLOOR));
                                            tail_money_tv.setText("¥" + sheetAndBatchDetailModel.getTotalAmount());
                                            batchPayDialog.setSureListener(new View.OnClickListener() {
                                                @Override public void onClick(View v) {
                                                    // If neither box of a pair is checked, the flag
                                                    // keeps its last value, which is false on the first
                                                    // tap. The four flag pairs then map as follows: 30%
                                                    // online goes to BatchPayChooseActivity with ratio
                                                    // "1" and 30% offline to PayDepositRetainageActivity
                                                    // with ratio "1". Full online and full offline go to
                                                    // the same two pages with ratio "0".
                                                    if (choose_thirty_check.isChecked()) {
                                                        chooseThryPay[0] = true;
                                                    } else if (choose_all_check.isChecked()) {
                                                        chooseThryPay[0] = false;
                                                    }
                                                    if (choose_onLine_check.isChecked()) {
                                                        chooseLine[0] = true;
                                                    } else if (choose_upderLine_check.isChecked()) {
                                                        chooseLine[0] = false;
                                                    }
                                                    if (chooseThryPay[0] && chooseLine[0]) {
                                                        batchPayDialog.dismiss();
                                                        //跳转支付页面
                                                        intent.setClass(OrderBatchDetailActivity.this, BatchPayChooseActivity.class);
                                                        intent.putExtra("orderCategory", orderType);
                                                        intent.putExtra("ratio", "1");
                                                        Bundle bundleTemp = new Bundle();
                                                        bundleTemp.putSerializable("sheetAndBatchDetailModel", sheetAndBatchDetailModel);
                                                        intent.putExtras(bundleTemp);
                                                        startActivity(intent);
                                                    }
                                                    if (chooseThryPay[0] && !chooseLine[0]) {
                                                        batchPayDialog.dismiss();
                                                        intent.setClass(OrderBatchDetailActivity.this, PayDepositRetainageActivity.class);
                                                        intent.putExtra("payType", "支付定金");
                                                        intent.putExtra("ratio", "1");
                                                        Bundle bundleTemp = new Bundle();
                                                        bundleTemp.putSerializable("sheetAndBatchDetailModel", sheetAndBatchDetailModel);
                                                        intent.putExtras(bundleTemp);
                                                        startActivity(intent);
                                                    }
                                                    if (!chooseThryPay[0] && chooseLine[0]) {
                                                        batchPayDialog.dismiss();
                                                        intent.setClass(OrderBatchDetailActivity.this, BatchPayChooseActivity.class);
                                                        intent.putExtra("orderCategory", orderType);
                                                        intent.putExtra("ratio", "0");
                                                        Bundle bundleTemp = new Bundle();
                                                        bundleTemp.putSerializable("sheetAndBatchDetailModel", sheetAndBatchDetailModel);
                                                        intent.putExtras(bundleTemp);
                                                        startActivity(intent);
                                                    }
                                                    if (!chooseThryPay[0] && !chooseLine[0]) {
                                                        batchPayDialog.dismiss();
                                                        intent.setClass(OrderBatchDetailActivity.this, PayDepositRetainageActivity.class);
                                                        intent.putExtra("payType", "支付定金");
                                                        intent.putExtra("ratio", "0");
                                                        Bundle bundleTemp = new Bundle();
                                                        bundleTemp.putSerializable("sheetAndBatchDetailModel", sheetAndBatchDetailModel);
                                                        intent.putExtras(bundleTemp);
                                                        startActivity(intent);
                                                    }
                                                }
                                            });
                                        } else {
                                            // At or below the limit there is no 30% option: online
                                            // goes to BatchPayChooseActivity and offline to
                                            // PayDepositRetainageActivity, and neither path adds a
                                            // ratio extra of its own.
                                            ChoosePayDialog choosePayDialog = new ChoosePayDialog(OrderBatchDetailActivity.this);
                                            if (sheetAndBatchDetailModel.getIous().equals("1")) {
                                                choosePayDialog.setPayMethodName("(支付宝、微信、余额、白条)");
                                            } else {
                                                choosePayDialog.setPayMethodName("(支付宝、微信、余额)");
                                            }
                                            choosePayDialog.setOnlinePaymentListener(new View.OnClickListener() {
                                                @Override public void onClick(View v) {
                                                    choosePayDialog.dismiss();
                                                    intent.setClass(OrderBatchDetailActivity.this, BatchPayChooseActivity.class);
                                                    intent.putExtra("orderCategory", orderType);
                                                    Bundle bundleTemp = new Bundle();
                                                    bundleTemp.putSerializable("sheetAndBatchDetailModel", sheetAndBatchDetailModel);
                                                    intent.putExtras(bundleTemp);
                                                    startActivity(intent);
                                                }
                                            });

                                            choosePayDialog.setLinePaymentListener(new View.OnClickListener() {
                                                @Override public void onClick(View v) {
                                                    intent.setClass(OrderBatchDetailActivity.this, PayDepositRetainageActivity.class);
                                                    intent.putExtra("payType", "支付定金");
                                                    Bundle bundleTemp = new Bundle();
                                                    bundleTemp.putSerializable("sheetAndBatchDetailModel", sheetAndBatchDetailModel);
                                                    intent.putExtras(bundleTemp);
                                                    startActivity(intent);
                                                    choosePayDialog.dismiss();

                                                }
                                            });
                                        }
                                    }
                                }
                            }
                        }
                    });

                    bottomFl.setVisibility(View.VISIBLE);
                    break;
                // Status "52" shows the paid summary and an editable address, and adds a button
                // whose whole view calls cancelOfflinePayment with orderId.
                case "52":
                    remainingDaysTv.setVisibility(View.GONE);
                    orderStatusIv.setImageResource(R.mipmap.icon_fukuan);
                    showPaidSummary(sheetAndBatchDetailModel);
                    showReceivingInfoClickable(sheetAndBatchDetailModel);
                    View cancelOfflineDepositDB = LayoutInflater.from(this).inflate(R.layout.order_detail_cancel_offline_button, null);
                    bottomFl.addView(cancelOfflineDepositDB);
                    cancelOfflineDepositDB.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            cancelOfflinePayment(orderId);
                        }
                    });

                    bottomFl.setVisibility(View.VISIBLE);
                    break;
                // Statuses "61", "53" and "59" show the paid summary and an editable address, but
                // add no buttons.
                case "61":
                    remainingDaysTv.setVisibility(View.GONE);
                    orderStatusIv.setImageResource(R.mipmap.icon_fukuan);
                    showPaidSummary(sheetAndBatchDetailModel);
                    showReceivingInfoClickable(sheetAndBatchDetailModel);
                    break;
                case "53":
                    remainingDaysTv.setVisibility(View.GONE);
                    orderStatusIv.setImageResource(R.mipmap.icon_lipin);
                    showPaidSummary(sheetAndBatchDetailModel);
                    showReceivingInfoClickable(sheetAndBatchDetailModel);
                    break;
                case "59":
                    remainingDaysTv.setVisibility(View.GONE);
                    orderStatusIv.setImageResource(R.mipmap.icon_shizhong);
                    showPaidSummary(sheetAndBatchDetailModel);
                    showReceivingInfoClickable(sheetAndBatchDetailModel);

                    break;
                // Status "55" uses the same cancel-offline button as "52", but keeps the receiving
                // text plain.
                case "55":
                    remainingDaysTv.setVisibility(View.GONE);
                    orderStatusIv.setImageResource(R.mipmap.icon_fukuan);
                    showPaidSummary(sheetAndBatchDetailModel);
                    showReceivingInfo(sheetAndBatchDetailModel);
                    View cancelOfflineRetainageDB = LayoutInflater.from(this).inflate(R.layout.order_detail_cancel_offline_button, null);
                    bottomFl.addView(cancelOfflineRetainageDB);
                    cancelOfflineRetainageDB.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            cancelOfflinePayment(orderId);
                        }
                    });

                    bottomFl.setVisibility(View.VISIBLE);
                    break;
                case "56":
                    remainingDaysTv.setVisibility(View.GONE);
                    orderStatusIv.setImageResource(R.mipmap.icon_lipin);
                    showPaidSummary(sheetAndBatchDetailModel);
                    showReceivingInfo(sheetAndBatchDetailModel);
                    break;
                case "57":
                    remainingDaysTv.setVisibility(View.GONE);
                    orderStatusIv.setImageResource(R.mipmap.icon_shizhong);
                    showPaidSummary(sheetAndBatchDetailModel);
                    showReceivingInfo(sheetAndBatchDetailModel);
                    break;
                // Status "58" adds a button that opens InspectionReportActivity with the model,
                // the same page the inspection entry opens.
                case "58":
                    remainingDaysTv.setVisibility(View.GONE);
                    orderStatusIv.setImageResource(R.mipmap.icon_shizhong);
                    showPaidSummary(sheetAndBatchDetailModel);
                    showReceivingInfoClickable(sheetAndBatchDetailModel);
                    View inspectionListDB = LayoutInflater.from(this).inflate(R.layout.order_detail_inspection_list_button, null);
                    TextView lookList = inspectionListDB.findViewById(R.id.inspection_list_tv);
                    bottomFl.addView(inspectionListDB);
                    lookList.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            intent.setClass(OrderBatchDetailActivity.this, InspectionReportActivity.class);
                            Bundle bundleTemp = new Bundle();
                            bundleTemp.putSerializable("sheetAndBatchDetailModel", sheetAndBatchDetailModel);
                            intent.putExtras(bundleTemp);
                            startActivity(intent);
                        }
                    });
                    bottomFl.setVisibility(View.VISIBLE);
                    break;
                // For status "54" the retainage invite is shown, then hidden again in substitute
                // mode, where the fund type of entry 0 is named instead.
                case "54": //支付尾款
                    remainingDaysTv.setVisibility(View.GONE);
                    orderStatusIv.setImageResource(R.mipmap.icon_fukuan);
                    showPaidSummary(sheetAndBatchDetailModel);
                    showReceivingInfoClickable(sheetAndBatchDetailModel);
                    friendPaySecondTv.setVisibility(View.VISIBLE);
                    if (!CommonUtils.isEmptyOrNull(isSubstitute)) {
                        if (CollectionUtils.isNotEmpty(sheetAndBatchDetailModel.getPayAnotherList())) {
                            substituteTypeTv.setText("代付" + sheetAndBatchDetailModel.getPayAnotherList().get(0).getFundValue() + "金额");
                        }
                        friendPayDingjinTv.setVisibility(View.GONE);
                        friendPaySecondTv.setVisibility(View.GONE);
                    } else {
                        if (sheetAndBatchDetailModel.getPayAnotherList() != null && sheetAndBatchDetailModel.getPayAnotherList().size() == 2) {
                            friendPaySecondTv.setVisibility(View.VISIBLE);
                        }
                    }
                    View payRetainageDB = LayoutInflater.from(this).inflate(R.layout.order_detail_pay_retainage_button, null);
                    TextView payRetainageTv = payRetainageDB.findViewById(R.id.pay_retainge_tv);

                    if (!CommonUtils.isEmptyOrNull(isSubstitute)) {
                        payRetainageTv.setText("帮TA付款");
                    }
                    bottomFl.addView(payRetainageDB);
                    bottomFl.setVisibility(View.VISIBLE);
                    // Both retainage choices send payType "支付尾款" and an empty ratio, which
                    // overrides any ratio left on the shared Intent by an earlier tap; the online
                    // path also fixes orderCategory to "4".
                    payRetainageTv.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            ChoosePayDialog choosePayDialog = new ChoosePayDialog(OrderBatchDetailActivity.this);
                            choosePayDialog.setPayMethodName("(支付宝、微信、余额)");
                            choosePayDialog.setOnlinePaymentListener(new View.OnClickListener() {
                                @Override public void onClick(View v) {
                                    choosePayDialog.dismiss();
                                    intent.setClass(OrderBatchDetailActivity.this, BatchPayChooseActivity.class);
                                    intent.putExtra("orderCategory", "4");
                                    intent.putExtra("ratio", "");
                                    intent.putExtra("payType", "支付尾款");
                                    Bundle bundleTemp0 = new Bundle();
                                    bundleTemp0.putSerializable("sheetAndBatchDetailModel", sheetAndBatchDetailModel);
                                    intent.putExtras(bundleTemp0);
                                    startActivity(intent);
                                }
                            });
                            choosePayDialog.setLinePaymentListener(new View.OnClickListener() {
                                @Override public void onClick(View v) {
                                    intent.setClass(OrderBatchDetailActivity.this, PayDepositRetainageActivity.class);
                                    intent.putExtra("ratio", "");
                                    intent.putExtra("payType", "支付尾款");
                                    Bundle bundleTemp = new Bundle();
                                    bundleTemp.putSerializable("sheetAndBatchDetailModel", sheetAndBatchDetailModel);
                                    intent.putExtras(bundleTemp);
                                    startActivity(intent);
                                    choosePayDialog.dismiss();

                                }
                            });
                        }
                    });
                    bottomFl.setVisibility(View.VISIBLE);
                    break;
                case "71":
                    remainingDaysTv.setVisibility(View.GONE);
                    orderStatusIv.setImageResource(R.mipmap.icon_fukuan);
                    showPaidSummary(sheetAndBatchDetailModel);
                    showReceivingInfo(sheetAndBatchDetailModel);
                    break;

                // Any status not listed gets only the common parts: no icon change, no summary,
                // and a hidden, empty button bar.
                default:
                    break;
            }

            //订单备注展示
            showRemarkAndImages(sheetAndBatchDetailModel);
            //展示基础信息
            showOrderSpecifications(sheetAndBatchDetailModel);

            // The payment way and the loan link appear only for orders with an IOU order id;
            // without one, both rows keep their layout visibility.
            if (!CommonUtils.isEmptyOrNull(sheetAndBatchDetailModel.getIousOrderId())) {
                payMethodContent.setText(sheetAndBatchDetailModel.getPaymentWay());
                payMethodContentTemp.setText(sheetAndBatchDetailModel.getPaymentWay());
                payMethodTv.setVisibility(View.VISIBLE);
                payMethodTvTemp.setVisibility(View.VISIBLE);
                payMethodTv.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        Intent intent = new Intent(OrderBatchDetailActivity.this, LoanDetailActivity.class);
                        intent.putExtra("id", sheetAndBatchDetailModel.getIousOrderId());
                        startActivity(intent);
                    }
                });
                payMethodTvTemp.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        Intent intent = new Intent(OrderBatchDetailActivity.this, LoanDetailActivity.class);
                        intent.putExtra("id", sheetAndBatchDetailModel.getIousOrderId());
                        startActivity(intent);
                    }
                });
            }
            // Substitute mode overrides the bar. Status "51" shows it, and status "54" shows it
            // while any pay-another entry is not "2" or the list is empty. Every other status
            // hides it, and the title action is hidden too. For example, entries with statuses "2"
            // and "1" keep the bar, while "2" and "2" hide it.
            if (!CommonUtils.isEmptyOrNull(isSubstitute)) {
                if (status.equals("51")) {
                    bottomFl.setVisibility(View.VISIBLE);
                } else if (status.equals("54")) {
                    if (CollectionUtils.isNotEmpty(sheetAndBatchDetailModel.getPayAnotherList())) {
                        boolean fanFlag = false;
                        for (int i = 0; i < sheetAndBatchDetailModel.getPayAnotherList().size(); i++) {
                            if (!sheetAndBatchDetailModel.getPayAnotherList().get(i).getStatus().equals("2")) {
                                fanFlag = true;
                            }
                        }
                        if (fanFlag) {
                            bottomFl.setVisibility(View.VISIBLE);
                        } else {
                            bottomFl.setVisibility(View.GONE);
                        }
                    } else {
                        bottomFl.setVisibility(View.VISIBLE);
                    }
                } else {
                    bottomFl.setVisibility(View.GONE);
                }
                titleView.setVisibility(View.GONE);
            }
            // Orders from source "1" skip the match lookup. For other sources the match id is
            // taken from the model before loadMatchDetail reads it.
            if (!source.equals("1")) {
                advanceOrderMatchId = sheetAndBatchDetailModel.getAdvanceOrderMatchId();
                loadMatchDetail();
            }

            // The delivery list and the service phone are refreshed on every bind, after the
            // status-specific parts.
            showDeliveryList();
            loadServicePhone();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the Temp receiving text from the consignee fields joined by spaces. With no consignee
     * the text keeps its earlier value, but the view is still made visible, as is
     * purchaseCountTvTemp.
     */
    private void showReceivingInfoTemp(SheetAndBatchDetailModel sheetAndBatchDetailModel) {
        receivingInformationTvTemp.setVisibility(View.VISIBLE);
        purchaseCountTvTemp.setVisibility(View.VISIBLE);
        if (sheetAndBatchDetailModel.getOrderConsignee() != null) {
            SheetAndBatchDetailModel.OrderConsigneeBean orderConsignee = sheetAndBatchDetailModel.getOrderConsignee();
            receivingInformationTvTemp.setText("收货信息 : " + orderConsignee.getConsignee() + " "
                    + orderConsignee.getConsigneePhone() + " " + orderConsignee.getProvinceName() + " "
                    + orderConsignee.getCityName() + " " + orderConsignee.getDistrictName() + " "
                    + orderConsignee.getConsigneeAddr());
        }
    }

    /**
     * 收货信息，非代付时可点击修改地址
     */
    private void showReceivingInfoClickable(final SheetAndBatchDetailModel sheetAndBatchDetailModel) {
        // The consignee text gets a trailing "修改" link in #00b8e6, and a tap opens
        // UpdateAddressActivity with orderCategory "4" and the model. In substitute mode the plain
        // text is used instead.
        if (CommonUtils.isEmptyOrNull(isSubstitute)) {
            if (sheetAndBatchDetailModel.getOrderConsignee() != null) {
                SheetAndBatchDetailModel.OrderConsigneeBean orderConsignee = sheetAndBatchDetailModel.getOrderConsignee();
                String receivingText = "收货信息 : " + orderConsignee.getConsignee() + " "
                        + orderConsignee.getConsigneePhone() + " " + orderConsignee.getProvinceName() + " "
                        + orderConsignee.getCityName() + " " + orderConsignee.getDistrictName() + " "
                        + orderConsignee.getConsigneeAddr()
                        + "<font color='#00b8e6'>&nbsp;&nbsp;&nbsp;&nbsp;修改</font>";
                // Html.fromHtml renders the font tag and the &nbsp; spacing, which is why this
                // variant builds markup while the plain variants set raw text.
                receivingInformationTv.setTextSize(14.0F);
                receivingInformationTv.setText(Html.fromHtml(receivingText));
                receivingInformationTv.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        intent.setClass(OrderBatchDetailActivity.this, UpdateAddressActivity.class);
                        intent.putExtra("orderCategory", "4");
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("sheetAndBatchDetailModel", sheetAndBatchDetailModel);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
            }
        } else {
            showReceivingInfo(sheetAndBatchDetailModel);
        }
    }

    /**
     * Plain receiving text without a click listener; a null consignee leaves the previous text in
     * place.
     */
    private void showReceivingInfo(SheetAndBatchDetailModel sheetAndBatchDetailModel) {
        if (sheetAndBatchDetailModel.getOrderConsignee() != null) {
            SheetAndBatchDetailModel.OrderConsigneeBean orderConsignee = sheetAndBatchDetailModel.getOrderConsignee();
            receivingInformationTv.setText("收货信息 : " + orderConsignee.getConsignee() + " "
                    + orderConsignee.getConsigneePhone() + " " + orderConsignee.getProvinceName() + " "
                    + orderConsignee.getCityName() + " " + orderConsignee.getDistrictName() + " "
                    + orderConsignee.getConsigneeAddr());
        }
    }

    /**
     * Switches to the after-payment block. It fills the total, unit price by count, purchase count
     * with unit, reference prices and inquiry price, then rebuilds the inquiry rows. The model
     * must carry a product order, offer price, count and unit, since each is read directly.
     */
    private void showPaidSummary(SheetAndBatchDetailModel sheetAndBatchDetailModel) {
        waitPayBeforeLl.setVisibility(View.GONE);
        waitPayAfterLl.setVisibility(View.VISIBLE);
        totalPriceTv.setText("共计 : ¥" + com.valdetix.zmd.util.CommonUtils.trimTrailingZeros(sheetAndBatchDetailModel.getTotalAmount()));
        countPriceTv.setText("(¥" + com.valdetix.zmd.util.CommonUtils.trimTrailingZeros(sheetAndBatchDetailModel.getOfferPrice().toString()) + "*" + com.valdetix.zmd.util.CommonUtils.trimTrailingZeros(sheetAndBatchDetailModel.getCount().toString()) + ")");
        purchaseCountTv.setText(com.valdetix.zmd.util.CommonUtils.trimTrailingZeros(sheetAndBatchDetailModel.getCount().toString()) + sheetAndBatchDetailModel.getUnit().toString());
        firstImgBottomOverdueLl.setVisibility(View.VISIBLE);
        firstSheetPriceTv.setText("参考打版价 : ¥" + com.valdetix.zmd.util.CommonUtils.trimTrailingZeros(sheetAndBatchDetailModel.getProductOrder().getSheetPrice().toString()));
        firstBatchPriceTv.setText("参考批发价 : ¥" + com.valdetix.zmd.util.CommonUtils.trimTrailingZeros(sheetAndBatchDetailModel.getProductOrder().getBatchPrice().toString()));
        inquiryInclude.setVisibility(View.VISIBLE);
        inquiryPriceTv.setText("询盘单价 : ¥" + com.valdetix.zmd.util.CommonUtils.trimTrailingZeros(sheetAndBatchDetailModel.getOfferPrice().toString()));

        showInquiryDetails(sheetAndBatchDetailModel);
    }

    /**
     * Counterpart of showPaidSummary for the before-payment block; here the count inside
     * countPriceTv is used as received rather than through trimTrailingZeros.
     */
    private void showUnpaidSummary(SheetAndBatchDetailModel sheetAndBatchDetailModel) {
        waitPayBeforeLl.setVisibility(View.VISIBLE);
        waitPayAfterLl.setVisibility(View.GONE);
        totalPriceTv.setText("共计 : ¥" + com.valdetix.zmd.util.CommonUtils.trimTrailingZeros(sheetAndBatchDetailModel.getTotalAmount().toString()));
        countPriceTv.setText("(¥" + com.valdetix.zmd.util.CommonUtils.trimTrailingZeros(sheetAndBatchDetailModel.getOfferPrice().toString()) + "*" + sheetAndBatchDetailModel.getCount().toString() + ")");
        purchaseCountTv.setText(com.valdetix.zmd.util.CommonUtils.trimTrailingZeros(sheetAndBatchDetailModel.getCount().toString()) + sheetAndBatchDetailModel.getUnit().toString());

        firstImgBottomOverdueLl.setVisibility(View.VISIBLE);
        firstSheetPriceTv.setText("参考打版价 : ¥" + com.valdetix.zmd.util.CommonUtils.trimTrailingZeros(sheetAndBatchDetailModel.getProductOrder().getSheetPrice().toString()));
        firstBatchPriceTv.setText("参考批发价 : ¥" + com.valdetix.zmd.util.CommonUtils.trimTrailingZeros(sheetAndBatchDetailModel.getProductOrder().getBatchPrice().toString()));
        inquiryInclude.setVisibility(View.VISIBLE);
        inquiryPriceTv.setText("询盘单价 : ¥" + com.valdetix.zmd.util.CommonUtils.trimTrailingZeros(sheetAndBatchDetailModel.getOfferPrice().toString()));

        showInquiryDetails(sheetAndBatchDetailModel);
    }

    /**
     * Uses the orderDetail field rather than a parameter, so it shows the delivery list of the
     * last stored reply; an empty list leaves the list view untouched.
     */
    private void showDeliveryList() {
        if (CollectionUtils.isNotEmpty(orderDetail.getDeliveryList())) {
            DeliverGoodsAdapter deliverGoodsAdapter = new DeliverGoodsAdapter(this, orderDetail.getDeliveryList());
            listViewDeliverGoods.setAdapter(deliverGoodsAdapter);
        }
    }

    /**
     * Builds the first image grid from the product order images for non-shop orders, while shop
     * orders ("1") hide the whole block. The image block starts collapsed with icon_close, and a
     * tap on an image opens ViewPagerActivity at the tapped position.
     */
    private void showFirstImages(SheetAndBatchDetailModel sheetAndBatchDetailModel) {
        if (orderSource.equals("1")) {
            firstImgLayout.setVisibility(View.GONE);
        } else {
            SheetAndBatchDetailModel.ProductOrderBean productOrder = sheetAndBatchDetailModel.getProductOrder();
            if (productOrder != null) {
                if (CollectionUtils.isNotEmpty(productOrder.getOrderProductImgs())) {
                    productImgsArray = new JSONArray();
                    firstImgLl.setVisibility(View.GONE);
                    for (int i = 0; i < productOrder.getOrderProductImgs().size(); i++) {
                        productImgsArray.put(productOrder.getOrderProductImgs().get(i).getImgUrl());
                    }
                    firstImgLayout.setVisibility(View.VISIBLE);
                    imgAdapter = new ImageGridAdapter(productImgsArray, this);
                    firstGrid.setAdapter(imgAdapter);
                    firstGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent(OrderBatchDetailActivity.this, ViewPagerActivity.class);
                            intent.putExtra("imgs", productImgsArray.toString());
                            intent.putExtra("position", position);
                            startActivity(intent);
                        }
                    });
                    firstIconDownOrUp.setImageResource(R.mipmap.icon_close);
                    firstImgLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    /**
     * Stores the express name and shows it in logisticsUnitTv only when it is non-empty.
     */
    private void showExpressName(SheetAndBatchDetailModel sheetAndBatchDetailModel) {
        expressName = sheetAndBatchDetailModel.getExpressName();
        if (!CommonUtils.isEmptyOrNull(expressName)) {
            logisticsUnitTv.setVisibility(View.VISIBLE);
            logisticsUnitTv.setText(sheetAndBatchDetailModel.getExpressName());
        }
    }

    /**
     * 订单规格
     *
     * @param sheetAndBatchDetailModel
     */
    private void showOrderSpecifications(SheetAndBatchDetailModel sheetAndBatchDetailModel) {
        // Adds one row per specification after removing the old rows. When name and label are both
        // empty and the value is not, the value alone is shown. Otherwise an empty label shows the
        // name, a label with an empty value shows "label : name", and a label with a value shows
        // "label : value". For example (N, "", V) gives N, ("", "", V) gives V, (N, L, "") gives
        // "L : N", and (N, L, V) gives "L : V".
        List<SheetAndBatchDetailModel.OrderSpecificationVosBean> orderSpecificationVos = sheetAndBatchDetailModel.getOrderSpecificationVos();
        if (CollectionUtils.isNotEmpty(orderSpecificationVos)) {
            wareInfoLl.removeAllViews();
            for (int i = 0; i < orderSpecificationVos.size(); i++) {
                View itemNameView = LayoutInflater.from(this).inflate(R.layout.item_oderdetail_namelist, null);
                TextView nameTv = itemNameView.findViewById(R.id.order_detail_page_name_tv);
                SheetAndBatchDetailModel.OrderSpecificationVosBean orderSpecificationVosBean = orderSpecificationVos.get(i);
                String specificationName = orderSpecificationVosBean.getSpecificationName();
                String specificationLabel = orderSpecificationVosBean.getSpecificationLabel();
                String specificationVal = orderSpecificationVosBean.getSpecificationVal();
                String specificationText;
                if (!CommonUtils.isEmptyOrNull(specificationName) || !CommonUtils.isEmptyOrNull(specificationLabel) || CommonUtils.isEmptyOrNull(specificationVal)) {
                    if (CommonUtils.isEmptyOrNull(specificationLabel)) {
                        specificationText = specificationName;
                    } else {
                        if (CommonUtils.isEmptyOrNull(specificationVal)) {
                            specificationText = specificationLabel + " : " + specificationName;
                        } else {
                            specificationText = specificationLabel + " : " + specificationVal;
                        }
                    }
                } else {
                    specificationText = specificationVal;
                }
                nameTv.setText(specificationText);
                wareInfoLl.addView(itemNameView);
            }
            // remarkTv is hidden whenever at least one specification exists; with no
            // specifications it keeps its visibility, and old rows stay in wareInfoLl.
            remarkTv.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the inquiry rows in a fixed order: shipping days, sheet minimum, batch minimum and
     * supplier note, each only when its value is non-empty. For example completionDays "7" gives
     * the row "出货时间 : 7天", drawn in #ffd200.
     */
    private void showInquiryDetails(SheetAndBatchDetailModel sheetAndBatchDetailModel) {
        SheetAndBatchDetailModel.ProductOrderBean productOrderBean = sheetAndBatchDetailModel.getProductOrder();
        String completionDays = productOrderBean.getCompletionDays();
        String setNum = productOrderBean.getSetNum();
        String batchNum = productOrderBean.getBatchNum();
        String unit = sheetAndBatchDetailModel.getUnit();
        String supplierNote = productOrderBean.getSupplierNote();
        // Old rows are removed first, since this method runs again on every bind.
        inquiryListLl.removeAllViews();

        List<String> costList = new ArrayList<>();
        if (!CommonUtils.isEmptyOrNull(completionDays)) {
            costList.add("出货时间 : " + completionDays + "天");
        }
        if (!CommonUtils.isEmptyOrNull(setNum)) {
            costList.add("打版起订量 : " + com.valdetix.zmd.util.CommonUtils.trimTrailingZeros(setNum) + unit);
        }
        if (!CommonUtils.isEmptyOrNull(batchNum)) {
            costList.add("批量起订量 : " + com.valdetix.zmd.util.CommonUtils.trimTrailingZeros(batchNum) + unit);
        }
        if (!CommonUtils.isEmptyOrNull(supplierNote)) {
            costList.add("供应商备注 : " + supplierNote);
        }
        for (int i = 0; i < costList.size(); i++) {
            View itemNameView = LayoutInflater.from(this).inflate(R.layout.item_oderdetail_namelist, null);
            TextView nameTv = itemNameView.findViewById(R.id.order_detail_page_name_tv);
            nameTv.setText(costList.get(i));
            // The shipping row is found by searching for its label text, so any row that contains
            // that text gets the same color.
            if (costList.get(i).indexOf("出货时间") != -1) {
                nameTv.setTextColor(Color.parseColor("#ffd200"));
            }
            inquiryListLl.addView(itemNameView);
        }
    }

    //展示检验报告入口
    private void showInspectionReportEntry(final SheetAndBatchDetailModel sheetAndBatchDetailModel) {
        // Shows the inspection report entry only outside substitute mode and only when isHaveEg is
        // true; a tap opens InspectionReportActivity with the model through the shared Intent.
        if (CommonUtils.isEmptyOrNull(isSubstitute)) {
            if (sheetAndBatchDetailModel.isHaveEg()) {
                inspectionReportInclude.setVisibility(View.VISIBLE);
                inspectionReportInclude.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        intent.setClass(OrderBatchDetailActivity.this, InspectionReportActivity.class);
                        Bundle bundleTemp = new Bundle();
                        bundleTemp.putSerializable("sheetAndBatchDetailModel", sheetAndBatchDetailModel);
                        intent.putExtras(bundleTemp);
                        startActivity(intent);
                    }
                });
            } else {
                inspectionReportInclude.setVisibility(View.GONE);
            }
        } else {
            inspectionReportInclude.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the before-payment procure rows: each entry becomes a name and value row, added
     * only when its value is non-empty. A null entry ends the method there, so later entries and
     * the count below are not set. The purchase count text is the trimmed count followed by the
     * unit.
     */
    private void showProcureFormsBefore(SheetAndBatchDetailModel sheetAndBatchDetailModel) {
        showBatchSpecialLl.removeAllViews();
        if (CollectionUtils.isNotEmpty(sheetAndBatchDetailModel.getProcureFormVos())) {
            for (int i = 0; i < sheetAndBatchDetailModel.getProcureFormVos().size(); i++) {
                View orderDetailsAdditionalItemView = LayoutInflater.from(this).inflate(R.layout.item_orderdetail_namelist_new, null);
                TextView nameTv = orderDetailsAdditionalItemView.findViewById(R.id.name_tv);
                TextView valueTv = orderDetailsAdditionalItemView.findViewById(R.id.value_tv);
                if (sheetAndBatchDetailModel.getProcureFormVos().get(i) == null) {
                    return;
                }
                SheetAndBatchDetailModel.ProcureFormVosBean procureFormVosBean = sheetAndBatchDetailModel.getProcureFormVos().get(i);
                nameTv.setText(procureFormVosBean.getName());
                valueTv.setText(procureFormVosBean.getValue());
                if (!CommonUtils.isEmptyOrNull(procureFormVosBean.getValue())) {
                    showBatchSpecialLl.addView(orderDetailsAdditionalItemView);
                }
            }
        }
        String count = com.valdetix.zmd.util.CommonUtils.trimTrailingZeros(sheetAndBatchDetailModel.getCount());
        purchaseCountTvTemp.setText(count + sheetAndBatchDetailModel.getUnit());
    }

    /**
     * Does the same as showProcureFormsBefore for the after-payment container; it also writes
     * purchaseCountTvTemp with the same value.
     */
    private void showProcureFormsAfter(SheetAndBatchDetailModel sheetAndBatchDetailModel) {
        showBatchSpecialAfterLl.removeAllViews();
        if (CollectionUtils.isNotEmpty(sheetAndBatchDetailModel.getProcureFormVos())) {
            for (int i = 0; i < sheetAndBatchDetailModel.getProcureFormVos().size(); i++) {
                View orderDetailsAdditionalItemView = LayoutInflater.from(this).inflate(R.layout.item_orderdetail_namelist_new, null);
                TextView nameTv = orderDetailsAdditionalItemView.findViewById(R.id.name_tv);
                TextView valueTv = orderDetailsAdditionalItemView.findViewById(R.id.value_tv);
                if (sheetAndBatchDetailModel.getProcureFormVos().get(i) == null) {
                    return;
                }
                SheetAndBatchDetailModel.ProcureFormVosBean procureFormVosBean = sheetAndBatchDetailModel.getProcureFormVos().get(i);
                nameTv.setText(procureFormVosBean.getName());
                valueTv.setText(procureFormVosBean.getValue());
                if (!CommonUtils.isEmptyOrNull(procureFormVosBean.getValue())) {
                    showBatchSpecialAfterLl.addView(orderDetailsAdditionalItemView);
                }
            }
        }
        String count = com.valdetix.zmd.util.CommonUtils.trimTrailingZeros(sheetAndBatchDetailModel.getCount());
        purchaseCountTvTemp.setText(count + sheetAndBatchDetailModel.getUnit());
    }

    /**
     * 订单备注和图片
     *
     * @param sheetAndBatchDetailModel
     */
    private void showRemarkAndImages(SheetAndBatchDetailModel sheetAndBatchDetailModel) {
        //备注的展示
        if (!CommonUtils.isEmptyOrNull(sheetAndBatchDetailModel.getNote())) {
            commonRemarkTv.setText(sheetAndBatchDetailModel.getNote());
            commonRemarkTv.setVisibility(View.VISIBLE);
        } else {
            commonRemarkTv.setVisibility(View.GONE);
        }
        // Shop orders ("1") show the shop name and a goods card filled from the product order,
        // with the first product image loaded through ImageLoader. Other sources show the user
        // pictures in the custom grid, expanded.
        if (orderSource.equals("1")) {
            llShopName.setVisibility(View.VISIBLE);
            customImgInclude.setVisibility(View.GONE);
            shopOrderImgLl.setVisibility(View.VISIBLE);
            // These locals shadow the bound fields of the same names and are looked up inside
            // shopOrderImgLl, so the card inside that include is the one filled.
            ImageView goodsImgIv = shopOrderImgLl.findViewById(R.id.goods_img_iv);
            TextView goodsNameTv = shopOrderImgLl.findViewById(R.id.goods_name_tv);
            TextView goodsCodeTv = shopOrderImgLl.findViewById(R.id.goods_code_tv);
            TextView goodsPriceTv = shopOrderImgLl.findViewById(R.id.goods_price_tv);
            TextView goodsPriceType = shopOrderImgLl.findViewById(R.id.goods_price_type);
            if (sheetAndBatchDetailModel.getProductOrder() != null) {
                SheetAndBatchDetailModel.ProductOrderBean productOrder = sheetAndBatchDetailModel.getProductOrder();
                if (productOrder != null) {
                    // getSupplier() is read directly, so a shop order needs a supplier in its
                    // product order.
                    String supplerName = productOrder.getSupplier().getName();
                    shopNameTv.setText(supplerName);
                    goodsCodeTv.setText("编号: " + productOrder.getProductCode());
                    goodsNameTv.setText(productOrder.getProductName());
                    // Stored for the goods card click in onClick.
                    productId = productOrder.getProductId();
                    goodsPriceType.setText("批量");
                    goodsPriceTv.setText("  ¥" + com.valdetix.zmd.util.CommonUtils.trimTrailingZeros(productOrder.getProductPrice()));
                    if (CollectionUtils.isNotEmpty(productOrder.getOrderProductImgs())) {
                        ImageLoader.getInstance().displayImage((productOrder.getOrderProductImgs()).get(0).getImgUrl(),
                                goodsImgIv, ImageOptions.defaultOptions);
                    }
                }
            }
        } else {
            //自定义图片
            if (CollectionUtils.isNotEmpty(sheetAndBatchDetailModel.getUserPics())) {
                // The array is rebuilt from the model each time; the click handler reads the field
                // at tap time, so it matches the grid built here.
                userPicsArray = new JSONArray();
                for (int i = 0; i < sheetAndBatchDetailModel.getUserPics().size(); i++) {
                    userPicsArray.put(sheetAndBatchDetailModel.getUserPics().get(i));
                }
                imgAdapter = new ImageGridAdapter(userPicsArray, this);
                customGrid.setAdapter(imgAdapter);
                customGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        Intent intent = new Intent(OrderBatchDetailActivity.this, ViewPagerActivity.class);
                        intent.putExtra("imgs", userPicsArray.toString());
                        intent.putExtra("position", position);
                        startActivity(intent);
                    }
                });
                customIconDownOrUp.setImageResource(R.mipmap.icon_close);
                customImgLl.setVisibility(View.VISIBLE);
            }
        }
    }

    //endregion

    //region 加载数据
    private void loadMatchDetail() {
        // Fetches the match for advanceOrderMatchId and fills the match card: supplier name, first
        // image, sheet and batch prices, minimums with unit, shipping days and IOU badges. It also
        // starts loadSupplier. Start, finish and error do nothing, so a failed request leaves the
        // card hidden.
        Map<String, String> params = new HashMap<>();
        params.put("id", advanceOrderMatchId);
        params.put("userId", SpUtils.get(this, "userId", "").toString());
        requestTag = ServerUrls.advanceOrderMatchRemoteUrl;
        showLoadingDialog();
        apiClient.post("getAdvanceOrderMatchVoById.action", params, new ResultCallback<ShopResponse<ZOrderMatchModel>>() {

            @Override public void onStart() {

            }

            @Override public void onSuccess(final ShopResponse<ZOrderMatchModel> response) {
                ZOrderMatchModel matchModel = response.getData();
                // A reply without data returns before touching any view, so the card stays hidden
                // and loadSupplier is not called.
                if (matchModel == null) {
                    return;
                }
                loadSupplier(matchModel.getSupplierId());
                matchGysNameTv.setText(matchModel.getSupplierName());
                // Only the first match image is shown on the card.
                ImageLoader.getInstance().displayImage(matchModel.getAdvanceOrderMatchImgs().get(0), modouMatchResultPicIv, ImageOptions.defaultOptions);
                sheetPriceTv.setText("¥" + com.valdetix.zmd.util.CommonUtils.trimTrailingZeros(matchModel.getSheetPrice()));
                sheetQuantityTv.setText("起订量: " + com.valdetix.zmd.util.CommonUtils.trimTrailingZeros(matchModel.getSheetNum()) + matchModel.getUnit());
                sheetShipmentsTimeTv.setText("出货时间: " + matchModel.getSheetCompletionDays() + "天");
                batchPriceTv.setText("¥" + com.valdetix.zmd.util.CommonUtils.trimTrailingZeros(matchModel.getBatchPrice()));
                batchQuantityTv.setText("起订量: " + com.valdetix.zmd.util.CommonUtils.trimTrailingZeros(matchModel
                        .getBatchNum()) + matchModel.getUnit());
                batchShipmentsTimeTv.setText("出货时间: " + matchModel.getBatchCompletionDays() + "天");
                // Each IOU badge is shown when its flag is "1" and otherwise left as it was.
                if (matchModel.getSheetIous().equals("1")) {
                    sheetIousTv.setVisibility(View.VISIBLE);
                }
                if (matchModel.getBatchIous().equals("1")) {
                    batchIousTv.setVisibility(View.VISIBLE);
                }
                midouMatchResultFl.setVisibility(View.VISIBLE);
                // The card opens NewOrderMatchDetailActivity with the match id, the order id, the
                // specification fields, the source fields and the whole order model, all read from
                // orderDetail at tap time.
                midouMatchResultFl.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        intent.setClass(OrderBatchDetailActivity.this, NewOrderMatchDetailActivity.class);
                        intent.putExtra("id", advanceOrderMatchId);
                        intent.putExtra("advanceOrderId", orderDetail.getId() + "");
                        intent.putExtra("specificationsId", orderDetail.getSpecificationsId());
                        intent.putExtra("specificationsName", orderDetail.getSpecificationsName());
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("sheetAndBatchDetailModel", orderDetail);
                        intent.putExtra("source", orderDetail.getSource());
                        intent.putExtra("sourceType", AppConstants.SOURCE_TYPE_PURCHASE);
                        intent.putExtra("subscriptionNewsId", orderDetail.getSubscriptionNewsId());
                        intent.putExtra("newsInformationId", orderDetail.getNewsInformationId());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
                // The color card action is wired only when isColorCard is "1". It sends the match
                // model itself, along with batchSource "0", to ColorCardCommitPageActivity.
                if (matchModel.getIsColorCard().equals("1")) {
                    getColorCardTv.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            Intent intent = new Intent(OrderBatchDetailActivity.this, ColorCardCommitPageActivity.class);
                            intent.putExtra("advanceOrderId", orderDetail.getId() + "");
                            intent.putExtra("specificationsId", orderDetail.getSpecificationsId());
                            intent.putExtra("sourceType", AppConstants.SOURCE_TYPE_PURCHASE);
                            intent.putExtra("specificationsId", orderDetail.getSpecificationsId());
                            intent.putExtra("source", orderDetail.getSource());
                            intent.putExtra("subscriptionNewsId", orderDetail.getSubscriptionNewsId());
                            intent.putExtra("newsInformationId", orderDetail.getNewsInformationId());
                            intent.putExtra("batchSource", "0");
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("zOrderMatchModel", matchModel);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });
                }
            }

            @Override public void onFinish() {

            }

            @Override public void onError(Throwable e) {

            }
        });
    }

    private void loadServicePhone() {
        // Looks up the service phone under the dictionary key "system_service_phone". The value of
        // the first data entry is used and also stored in ServerUrls.serviceHotline for other
        // pages.
        Map<String, String> params = new HashMap<>();
        params.put("key", "system_service_phone");
        requestTag = ServerUrls.dictRemoteUrl;
        showLoadingDialog();
        apiClient.post("findDictionaryVoByKey.do", params, new ResponseSubscriber<ResponseBody>(this) {
            @Override public void onFinish() {

            }

            @Override public void onNext(ResponseBody responseBody) {
                try {
                    String result = new String(responseBody.bytes());
                    BankInfoModel bankInfoModel = gson.fromJson(result, BankInfoModel.class);
                    // A 200 reply uses the value of the first data entry; any other status shows
                    // the server's message.
                    if (bankInfoModel.getStatus() == 200) {
                        servicePhone = bankInfoModel.getData().get(0).getValue();
                        customerServiceTelephoneNumbersTv.setText("联系客服 : " + servicePhone);
                        ServerUrls.serviceHotline = servicePhone;
                        customerServiceTelephoneNumbersTv.setOnClickListener(new View.OnClickListener() {
                            @Override public void onClick(View v) {
                                // The dial intent only fills in the number. resolveActivity checks
                                // that some app handles ACTION_DIAL; when none does, the tap does
                                // nothing.
                                final Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + servicePhone));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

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

            @Override public void onBegin() {
            }

            @Override public void onError(Throwable e) {
            }
        });
    }


    /**
     * Posts findOrderBy.action with the id, the fixed type "4", the source extra and the userId
     * read through SpUtils with an empty default. On success the reply data becomes orderDetail
     * and is bound, and every outcome turns the swipe spinner off.
     */
    private void loadOrderDetail(final String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("type", "4");
        params.put("source", source);
        params.put("userId", SpUtils.get(this, "userId", "").toString());
        requestTag = ServerUrls.orderRemoteUrl;
        showLoadingDialog();
        apiClient.post("findOrderBy.action", params, new ResultCallback<ShopResponse<SheetAndBatchDetailModel>>() {

            @Override public void onStart() {
            }

            @Override public void onFinish() {
                swipe.setRefreshing(false);
            }

            @Override public void onSuccess(final ShopResponse<SheetAndBatchDetailModel> response) {
                swipe.setRefreshing(false);
                // Stored before binding because the click handlers and showDeliveryList read
                // orderDetail rather than the parameter.
                orderDetail = response.getData();
                bindOrderDetail(orderDetail);
            }

            @Override public void onError(Throwable e) {
                swipe.setRefreshing(false);
            }

        });
    }

    /**
     * Looks up the supplier by id only to read isOrderShield; the loading dialog is dismissed on
     * success, on error and on finish.
     */
    private void loadSupplier(String id) {
        Map<String, String> paramsTemp = new HashMap<>();
        paramsTemp.put("id", id);

        requestTag = ServerUrls.supplierRemoteUrl;
        showLoadingDialog();
        apiClient.post("getSupplierVoById.action", paramsTemp, new ResultCallback<ShopResponse<ShopInfoModel>>() {

            @Override public void onStart() {
            }

            @Override public void onFinish() {
                DialogHelper.dismissLoading();
            }

            @Override public void onError(Throwable e) {
                DialogHelper.dismissLoading();
            }

            @Override public void onSuccess(final ShopResponse<ShopInfoModel> response) {

                DialogHelper.dismissLoading();
                // Only the value "1" hides the base info; any other value leaves it as it is.
                isOrderShield = response.getData().getIsOrderShield();
                if (isOrderShield.equals("1")) {
                    businessBaseInfoLl.setVisibility(View.GONE);
                }
            }

        });
    }

    /**
     * 申请询盘
     */
    private void requestInquiry() {
        // Asks the server to move the order to inquiry, using orderId. On status 200 it reloads
        // the order and builds a notice dialog with a single button; other statuses show the
        // server's message.
        Map<String, String> params = new HashMap<>();
        params.put("id", orderId + "");
        params.put("userId", SpUtils.get(this, "userId", "").toString());
        requestTag = ServerUrls.orderRemoteUrl;
        showLoadingDialog();

        apiClient.post("updateOrder2Inquiry.action", params, new ResponseSubscriber<ResponseBody>(this) {

            @Override public void onFinish() {
                super.onFinish();
                DialogHelper.dismissLoading();
            }

            @Override public void onBegin() {
                super.onBegin();
                DialogHelper.showLoading(OrderBatchDetailActivity.this, "");
            }

            @Override public void onNext(ResponseBody responseBody) {
                try {
                    String result = new String(responseBody.bytes());
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int status = jsonObject.getInt("status");
                        switch (status) {
                            case 200:
                                swipe.post(new Runnable() {
                                    @Override public void run() {
                                        swipe.setRefreshing(true);
                                        loadOrderDetail(orderId);
                                    }
                                });
                                // The first and third buttons are hidden, leaving only "知道了",
                                // which dismisses the dialog.
                                final CustomDialog inquiryDialog = new CustomDialog(OrderBatchDetailActivity.this);
                                inquiryDialog.setTitleText("询盘信息将在24小时内更新");
                                inquiryDialog.thirdLayout.setVisibility(View.GONE);
                                inquiryDialog.firstLayout.setVisibility(View.GONE);
                                inquiryDialog.setSecondButton("知道了", R.color.dialog_text_yellow, new View.OnClickListener() {
                                    @Override public void onClick(View v) {
                                        inquiryDialog.dismiss();
                                    }
                                });
                                break;
                            default:
                                showLongToast(jsonObject.getString("message"));
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override public void onError(Throwable e) {
                DialogHelper.dismissLoading();
            }
        });
    }

    /**
     * 确认收货
     */
    private void confirmReceipt() {
        // Marks the order completed. On status 200 the posted runnable reloads this page and then
        // opens ServiceEvaluateActivity with orderId, servicePhone and orderType through the
        // shared Intent; other statuses show the server's message.
        Map<String, String> params = new HashMap<>();
        params.put("id", orderId + "");
        requestTag = ServerUrls.orderRemoteUrl;
        showLoadingDialog();

        apiClient.post("updateOrder2Completed.action", params, new ResponseSubscriber<ResponseBody>(this) {

            @Override public void onFinish() {
                super.onFinish();
                DialogHelper.dismissLoading();
            }

            @Override public void onBegin() {
                super.onBegin();
                DialogHelper.showLoading(OrderBatchDetailActivity.this, "");
            }

            @Override public void onNext(ResponseBody responseBody) {
                try {
                    String result = new String(responseBody.bytes());
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int status = jsonObject.getInt("status");
                        switch (status) {
                            case 200:
                                swipe.post(new Runnable() {
                                    @Override public void run() {
                                        swipe.setRefreshing(true);
                                        loadOrderDetail(orderId);

                                        intent.setClass(OrderBatchDetailActivity.this, ServiceEvaluateActivity.class);
                                        intent.putExtra("orderId", orderId);
                                        intent.putExtra("servicePhone", servicePhone);
                                        intent.putExtra("orderCategory", orderType);
                                        startActivity(intent);
                                    }
                                });
                                break;
                            default:
                                showLongToast(jsonObject.getString("message"));
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override public void onError(Throwable e) {
                DialogHelper.dismissLoading();
            }
        });
    }

    /**
     * 确认报价
     */
    private void confirmPayOrder() {
        // Confirms the quote for orderId with type "4". On status 200 the order reloads, and the
        // new status from the server selects the next buttons; other statuses show the message.
        Map<String, String> paramsT = new HashMap<>();
        paramsT.put("id", orderId + "");
        paramsT.put("type", "4");
        paramsT.put("userId", SpUtils.get(OrderBatchDetailActivity.this, "userId", "").toString());
        requestTag = ServerUrls.orderRemoteUrl;
        showLoadingDialog();
        apiClient.post("updateOrder2Pay.action", paramsT, new ResponseSubscriber<ResponseBody>(this) {

            @Override public void onFinish() {
                super.onFinish();
                DialogHelper.dismissLoading();
            }

            @Override public void onBegin() {
                super.onBegin();
                DialogHelper.showLoading(OrderBatchDetailActivity.this, "");
            }

            @Override public void onNext(ResponseBody responseBody) {
                try {
                    String result = new String(responseBody.bytes());
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int status = jsonObject.getInt("status");
                        switch (status) {
                            case 200:
                                swipe.post(new Runnable() {
                                    @Override public void run() {
                                        swipe.setRefreshing(true);
                                        loadOrderDetail(orderId);
                                    }
                                });
                                break;
                            default:
                                showLongToast(jsonObject.getString("message"));
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override public void onError(Throwable e) {
                DialogHelper.dismissLoading();
            }

        });
    }

    /**
     * 取消线下支付
     */
    private void cancelOfflinePayment(String id) {
        // Cancels the offline payment for the given id; the status "52" and "55" buttons call it
        // with orderId. On status 200 it reloads that id, while begin, finish and error do nothing
        // here.
        Map<String, String> paramsT = new HashMap<>();
        paramsT.put("id", id);
        requestTag = ServerUrls.orderRemoteUrl;
        showLoadingDialog();
        apiClient.post("cancelOfflinePayment.action", paramsT, new ResponseSubscriber<ResponseBody>(this) {

            @Override public void onFinish() {
            }

            @Override public void onBegin() {
            }

            @Override public void onNext(ResponseBody responseBody) {
                try {
                    String result = new String(responseBody.bytes());
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int status = jsonObject.getInt("status");
                        switch (status) {
                            case 200:
                                swipe.post(new Runnable() {
                                    @Override public void run() {
                                        swipe.setRefreshing(true);
                                        loadOrderDetail(id);
                                    }
                                });
                                break;
                            default:
                                showLongToast(jsonObject.getString("message"));
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override public void onError(Throwable e) {
            }

        });
    }

    /**
     * Programmatic load: it turns the spinner on itself before loading, since no swipe gesture
     * did.
     */
    private void refreshOrder() {
        swipe.setRefreshing(true);
        loadOrderDetail(orderId);
    }

    /**
     * Target of the swipe listener; the gesture has already shown the spinner, so this only
     * reloads.
     */
    private void reloadOrder() {
        loadOrderDetail(orderId);
    }
    //endregion
}
