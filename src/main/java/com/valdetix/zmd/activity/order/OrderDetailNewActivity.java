/*
 * Loads one order by the id passed in the launching Intent and renders it on a pull-to-refresh
 * screen, then turns user taps into order requests and navigation. onCreate binds the views,
 * initListener reads the Intent extras (and may open the urgent payment screen at once), and
 * initView starts the first load of the order and of the service phone. loadOrderDetail stores the
 * response in orderDetail, and fillOrderViews copies its status fields into member fields and
 * picks the icon, countdown and bottom buttons from the status code. Each action request reloads
 * the detail on success or opens another screen. The shared `intent` field carries extras to most
 * launched screens, and the static BaseActivity.requestTag is set before every request.
 */
package com.valdetix.zmd.activity.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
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
import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.ViewPagerActivity;
import com.valdetix.zmd.adapter.ImageGridAdapter;
import com.valdetix.zmd.adapter.match.BusinessMatchAdapter;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.dialog.CustomDialog;
import com.valdetix.zmd.dialog.CustomInputDialog;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.model.BankInfoModel;
import com.valdetix.zmd.model.orderModel.CommitZOrderResultModel;
import com.valdetix.zmd.model.orderModel.ZOrderDetail;
import com.valdetix.zmd.util.AppConstants;
import com.valdetix.zmd.util.Anticlockwise;
import com.valdetix.zmd.util.GsonTypeAdapterFactory;
import com.valdetix.zmd.util.ImageOptions;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.SpUtils;
import com.valdetix.zmd.widget.GridViewForScrollView;
import com.valdetix.zmd.widget.ListViewForScrollView;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.apache.commons.collections4.CollectionUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class OrderDetailNewActivity extends BaseActivity {

    /**
     * All view fields below are injected by ButterKnife.bind in onCreate, so they are null until
     * that call has run.
     */
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.scroll)
    ScrollView scroll;
    @BindView(R.id.order_status_iv)
    ImageView orderStatusIv;
    @BindView(R.id.order_status_tv)
    TextView orderStatusTv;
    @BindView(R.id.total_time_tv)
    TextView totalTimeTv;
    @BindView(R.id.sure_match_module_ll)
    LinearLayout sureMatchModuleLl;
    @BindView(R.id.urgent_iv)
    ImageView urgentIv;
    @BindView(R.id.supplier_name_tv)
    TextView supplierNameTv;
    @BindView(R.id.view8)
    View view8;
    @BindView(R.id.sheet_price_tv)
    TextView sheetPriceTv;
    @BindView(R.id.sheet_moq_tv)
    TextView sheetMoqTv;
    @BindView(R.id.sheet_shipment_time)
    TextView sheetShipmentTime;
    @BindView(R.id.batch_price_tv)
    TextView batchPriceTv;
    @BindView(R.id.batch_moq_tv)
    TextView batchMoqTv;
    @BindView(R.id.batch_shipment_time)
    TextView batchShipmentTime;
    @BindView(R.id.match_success_tv)
    TextView matchSuccessTv;
    @BindView(R.id.match_fail_tv)
    TextView matchFailTv;
    @BindView(R.id.close_status_ll)
    LinearLayout closeStatusLl;
    @BindView(R.id.show_error_name_tv)
    TextView showErrorNameTv;
    @BindView(R.id.closing_time_tv)
    TextView closingTimeTv;
    @BindView(R.id.reasons_for_closing_tv)
    TextView reasonsForClosingTv;
    @BindView(R.id.order_source_tv)
    TextView orderSourceTv;
    @BindView(R.id.order_id_tv)
    TextView orderIdTv;
    @BindView(R.id.buy_time_tv)
    TextView buyTimeTv;
    @BindView(R.id.name_phone_address_tv)
    TextView namePhoneAddressTv;
    @BindView(R.id.custom_img_ll)
    LinearLayout customImgLl;
    @BindView(R.id.custom_icon_down_or_up)
    ImageView customIconDownOrUp;
    @BindView(R.id.custom_img_click_ll)
    LinearLayout customImgClickLl;
    @BindView(R.id.custom_grid)
    GridViewForScrollView customGrid;
    @BindView(R.id.have_match_tv)
    TextView haveMatchTv;
    @BindView(R.id.list_view)
    ListViewForScrollView listView;
    @BindView(R.id.similar_tv)
    TextView similarTv;
    @BindView(R.id.chronometer_total)
    Anticlockwise chronometerTotal;
    @BindView(R.id.ware_info_ll)
    LinearLayout wareInfoLl;
    @BindView(R.id.count_tv)
    TextView countTv;
    @BindView(R.id.remark_tv)
    TextView remarkTv;
    @BindView(R.id.customer_service_telephone_numbers_tv)
    TextView customerServiceTelephoneNumbersTv;
    @BindView(R.id.order_info_ll)
    LinearLayout orderInfoLl;
    @BindView(R.id.show_match_info_ll)
    LinearLayout showMatchInfoLl;
    @BindView(R.id.urgent_city)
    TextView urgentCity;
    @BindView(R.id.urgent_ll)
    LinearLayout urgentLl;
    @BindView(R.id.bottom_fl)
    FrameLayout bottomFl;
    @BindView(R.id.urgent_tag_tv)
    TextView urgentTagTv;
    /**
     * Order id read from the "advanceOrderId" string extra; every order request sends it, and it
     * is passed on to the screens opened from here.
     */
    private String advanceOrderId;
    /**
     * Latest detail from the server, replaced on every successful load; click listeners read it
     * when tapped, so they see the newest load rather than the one current when they were bound.
     */
    private ZOrderDetail orderDetail;
    private String statusValue;
    private String orderStatus;
    /**
     * Seconds left on the creation countdown, parsed from createdCountdown and decremented once
     * per tick by the runnable in fillOrderViews.
     */
    private long countdownSeconds;
    private BusinessMatchAdapter matchAdapter;
    private String isUrgent;
    private String refundStatus;
    private String applyRefund;
    private MyBroadCaseReceiver receiver;
    private Intent payUrgentIntent;
    private CommitZOrderResultModel commitResult;
    private String servicePhone;
    /**
     * Single Intent created in initListener and reused by several navigations; setClass and
     * putExtra replace same-named values, but extras put by an earlier navigation stay in it and
     * go along with later ones.
     */
    private Intent intent;
    /**
     * Kept so onDestroy can remove the pending countdown ticks.
     */
    private Handler countdownHandler;

    /**
     * Fetches the order detail with a GET. The refresh indicator is stopped in onComplete,
     * onSuccess and onError, so it clears on whichever of them runs. Only onSuccess stores the
     * data and redraws.
     */
    private void loadOrderDetail(final String advanceOrderId) {
        Map<String, String> map = new HashMap<>();
        map.put("advanceOrderId", advanceOrderId);
        // requestTag is a static field on BaseActivity, and each request method here assigns its
        // own value right before calling apiClient instead of relying on the one left by an
        // earlier call.
        BaseActivity.requestTag = ServerUrls.orderUrl;
        showLoadingDialog();
        apiClient.get("getOrderDetail.action", map, new ResultCallback<ShopResponse<ZOrderDetail>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete() {
                swipe.setRefreshing(false);
            }

            @Override
            public void onSuccess(ShopResponse<ZOrderDetail> response) {
                swipe.setRefreshing(false);
                orderDetail = response.getData();
                // Redraws every section from the new data; callers reload the order this way after
                // successful match, urgent and broadcast events.
                fillOrderViews();
            }

            @Override
            public void onError(Throwable e) {
                swipe.setRefreshing(false);
            }

        });
    }

    //填充订单详情页面数据

    private void fillOrderViews() {
        // Copies the status fields into member fields, because the bottom-button handlers read
        // them later at click time. It then fills the sections in order: urgent module, status
        // block, after-sale title, order info, pictures, matches, specifications, count and
        // remark, and the first system match.
        scroll.setVisibility(View.VISIBLE);
        statusValue = orderDetail.getStatusValue();
        orderStatus = orderDetail.getStatus();
        isUrgent = orderDetail.getIsUrgent();
        refundStatus = orderDetail.getRefundStatus();
        applyRefund = orderDetail.getApplyRefund();
        // An empty or null createdCountdown leaves countdownSeconds at its previous value (0 on
        // first load). A non-numeric value makes Long.parseLong throw NumberFormatException.
        if (!CommonUtils.isEmptyOrNull(orderDetail.getCreatedCountdown())) {
            countdownSeconds = Long.parseLong(orderDetail.getCreatedCountdown());
        }
        orderStatusTv.setText(statusValue);
        // Only for urgent orders. The confirm-match module is shown when the user has not yet
        // confirmed ("0") and at least one user or system match exists, and it is hidden once
        // confirmed. For non-urgent orders its visibility is left as the layout or an earlier fill
        // set it.
        if (isUrgent.equals("1")) {
            urgentTagTv.setVisibility(View.VISIBLE);
            if (orderDetail.getUserMatchSuccess().equals("0")) {
                if (CollectionUtils.isNotEmpty(orderDetail.getMatchs()) || CollectionUtils.isNotEmpty(orderDetail.getSysmatchs())) {
                    sureMatchModuleLl.setVisibility(View.VISIBLE);
                }
            } else {
                sureMatchModuleLl.setVisibility(View.GONE);
            }
        }
        // The status code picks the icon and bottom bar: "0" gets the clock icon, optional
        // countdown and urgent/cancel buttons, "3" and "4" get the search-again button, and "4"
        // also shows the close time and reason. Any other code leaves the icon and bottom bar
        // unchanged.
        switch (orderStatus) {
            case "0":
                orderStatusIv.setImageResource(R.mipmap.icon_shizhong);
                // Inflated with a null parent, so layout params from the XML root are not applied
                // when it is added to bottomFl.
                View btn_zorderdetail_urgent_and_cancel = LayoutInflater.from(OrderDetailNewActivity.this).inflate(R.layout.btn_zorderdetail_urgent_and_cancel, null);
                //加急找版
                TextView urgentTv = (TextView) btn_zorderdetail_urgent_and_cancel.findViewById(R.id.urgent_tv);
                //取消订单
                TextView cancelTv = (TextView) btn_zorderdetail_urgent_and_cancel.findViewById(R.id.cancel_tv);
                //加载并且设置有倒计时情况的显示
                if (countdownSeconds != 0 && totalTimeTv.getVisibility() == View.GONE) {
                    // The timer starts only when seconds remain and the time text is still GONE.
                    // Because it is made VISIBLE right away, a reload during the countdown does
                    // not start a second ticking runnable. The handler is kept in countdownHandler
                    // for cleanup in onDestroy.
                    final Handler handler = countdownHandler = new Handler();
                    totalTimeTv.setVisibility(View.VISIBLE);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Worked example: with countdownSeconds 3, the first tick shows
                            // 00:00:02 and reschedules since 2 > 1. The next tick sets 00:00:01,
                            // and because 1 is not > 1 it hides the text, so the last value the
                            // user sees is 00:00:02.
                            countdownSeconds--;
                            String formatTime = formatCountdown(countdownSeconds);
                            totalTimeTv.setText(formatTime);
                            if (countdownSeconds > 1) {
                                handler.postDelayed(this, 1000);
                            } else {
                                totalTimeTv.setVisibility(View.GONE);
                            }
                        }
                    }, 1000);
                }
                //加载底部按钮
                bottomFl.setVisibility(View.VISIBLE);
                // Called after bottomFl is made VISIBLE, so the GONE that bindBottomButtons sets
                // for an urgent order the user already confirmed wins.
                bindBottomButtons(urgentTv, cancelTv);
                // Clears buttons from an earlier fill so repeated loads do not stack button rows.
                bottomFl.removeAllViews();
                bottomFl.addView(btn_zorderdetail_urgent_and_cancel);
                break;
            case "3":
                orderStatusIv.setImageResource(R.mipmap.icon_happy);
                View save_order_again = LayoutInflater.from(OrderDetailNewActivity.this).inflate(R.layout.btn_zorderdetail_save_order_again, null);
                //再次找版
                save_order_again.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The text typed in the dialog is sent as the note of the new order;
                        // saveOrderAgain omits the note when it is empty.
                        final CustomInputDialog inputDialog = new CustomInputDialog(OrderDetailNewActivity.this);
                        inputDialog.setTitle("确认再次找版?");
                        inputDialog.setConfirmListener("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                inputDialog.dismiss();
                                saveOrderAgain(inputDialog.input_et.getText().toString());
                            }
                        });
                        inputDialog.setCancelListener("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                inputDialog.dismiss();
                            }
                        });
                    }
                });
                sureMatchModuleLl.setVisibility(View.GONE);
                //加载底部按钮
                bottomFl.addView(save_order_again);
                bottomFl.setVisibility(View.VISIBLE);
                // Clears any leftover countdown, so a later fill cannot start a timer from it
                // unless the server sends a new createdCountdown.
                countdownSeconds = 0;
                break;
            case "4":
                orderStatusIv.setImageResource(R.mipmap.icon_guoqi);
                totalTimeTv.setVisibility(View.GONE);
                closeStatusLl.setVisibility(View.VISIBLE);
                //关闭原因的显示
                showErrorNameTv.setText("关闭原因 : ");
                closingTimeTv.setText("关闭时间 : " + orderDetail.getCancelDate());
                // With no free-text remark only the reason code text is shown; otherwise both are
                // shown, joined by " ; " and a line break.
                if (CommonUtils.isEmptyOrNull(orderDetail.getCancelRemark())) {
                    reasonsForClosingTv.setText(orderDetail.getCancelCodeRemark());
                } else {
                    reasonsForClosingTv.setText(orderDetail.getCancelCodeRemark() + " ; \n" + orderDetail.getCancelRemark());
                }
                View save_order_again1 = LayoutInflater.from(OrderDetailNewActivity.this).inflate(R.layout.btn_zorderdetail_save_order_again, null);
                //再次找版
                save_order_again1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final CustomInputDialog inputDialog = new CustomInputDialog(OrderDetailNewActivity.this);
                        inputDialog.setTitle("确认再次下单?");
                        inputDialog.setConfirmListener("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                inputDialog.dismiss();
                                saveOrderAgain(inputDialog.input_et.getText().toString());
                            }
                        });
                        inputDialog.setCancelListener("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                inputDialog.dismiss();
                            }
                        });
                    }
                });
                sureMatchModuleLl.setVisibility(View.GONE);
                //加载底部按钮
                bottomFl.addView(save_order_again1);
                bottomFl.setVisibility(View.VISIBLE);
                break;
        }
        // Chooses the header title action. applyRefund "1" opens the refund form. Otherwise a
        // refundStatus of "1" to "4" opens the record screen with the whole detail. Every other
        // case, including empty or null values, hides the title view.
        if (!CommonUtils.isEmptyOrNull(applyRefund)) {
            if (applyRefund.equals("1")) {//可以申请退款
                showTitle("售后服务");
                // The listener reads advanceOrderId and the shared intent when tapped; it is set
                // again on every fill.
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        intent.setClass(OrderDetailNewActivity.this, ApplyRefundActivity.class);
                        intent.putExtra("title", "申请退款");
                        intent.putExtra("orderId", advanceOrderId);
                        startActivity(intent);
                    }
                });
            } else {//不可以申请退款
                if (!CommonUtils.isEmptyOrNull(refundStatus)) {
                    if (refundStatus.equals("1") || refundStatus.equals("2") || refundStatus.equals("3") || refundStatus.equals("4")) {//有加急记录
                        showTitle("售后记录");
                        titleView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                intent.setClass(OrderDetailNewActivity.this, UrgentRecordActivity.class);
                                Bundle bundle = new Bundle();
                                // The whole detail object goes as a Serializable extra, so
                                // ZOrderDetail and what it holds must stay serializable.
                                bundle.putSerializable("zOrderDetail", orderDetail);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        });
                    } else {//暂无售后服务
                        showTitle("售后服务");
                        titleView.setVisibility(View.GONE);
                    }
                } else {
                    showTitle("售后服务");
                    titleView.setVisibility(View.GONE);
                }
            }

        } else {
            showTitle("售后服务");
            titleView.setVisibility(View.GONE);
        }
        orderSourceTv.setText("订单来源 : " + orderDetail.getSourceValue());
        orderIdTv.setText("订单编号 : " + orderDetail.getCode());
        buyTimeTv.setText("下单日期 : " + orderDetail.getCreated());
        String consignee = orderDetail.getConsignee();
        String mobile = orderDetail.getConsigneePhone();
        String fullAddress = orderDetail.getFullAddress();
        // Joined with spaces; a null consignee, phone or address shows as the text "null" through
        // string concatenation.
        String address = "收货信息 : " + consignee + " " + mobile + " " + fullAddress;
        namePhoneAddressTv.setText(address);
        //循环拿出上传的图片
        if (CollectionUtils.isNotEmpty(orderDetail.getUserPics())) {
            // Copied into a JSONArray because ImageGridAdapter takes one, and ViewPagerActivity
            // receives its string form together with the tapped index.
            final JSONArray jsonArray = new JSONArray();
            List<String> userPics = orderDetail.getUserPics();
            for (int i = 0; i < userPics.size(); i++) {
                jsonArray.put(userPics.get(i));
            }
            ImageGridAdapter adapter = new ImageGridAdapter(jsonArray, OrderDetailNewActivity.this);
            customGrid.setAdapter(adapter);
            customGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(OrderDetailNewActivity.this, ViewPagerActivity.class);
                    intent.putExtra("imgs", jsonArray.toString());
                    intent.putExtra("position", position);
                    startActivity(intent);
                }
            });
            customImgLl.setVisibility(View.VISIBLE);
        }
        // The match header is shown if either the user match list or the system match list has
        // entries.
        if (CollectionUtils.isNotEmpty(orderDetail.getMatchs()) || CollectionUtils.isNotEmpty(orderDetail.getSysmatchs())) {
            haveMatchTv.setVisibility(View.VISIBLE);
        } else {
            haveMatchTv.setVisibility(View.GONE);
        }
        if (CollectionUtils.isNotEmpty(orderDetail.getMatchs())) {
            listView.setVisibility(View.VISIBLE);
            matchAdapter = new BusinessMatchAdapter(OrderDetailNewActivity.this, orderDetail.getMatchs(), "", orderDetail);
            listView.setAdapter(matchAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    intent.setClass(OrderDetailNewActivity.this, BusinessMatchDetailActivity.class);
                    // The tapped row index is used directly on getMatchs(), so it assumes the list
                    // and the adapter rows are in the same order.
                    intent.putExtra("id", orderDetail.getMatchs().get(position).getId());
                    intent.putExtra("isOrderShield", orderDetail.getMatchs().get(position).getIsOrderShield());
                    intent.putExtra("advanceOrderId", advanceOrderId);
                    intent.putExtra("specificationsId", orderDetail.getSpecificationsId());
                    intent.putExtra("specificationsName", orderDetail.getSpecificationsName());
                    intent.putExtra("isUrgent", orderDetail.getIsUrgent());
                    intent.putExtra("subscriptionNewsId", orderDetail.getSubscriptionNewsId());
                    intent.putExtra("source", orderDetail.getSource());
                    intent.putExtra("sourceType", AppConstants.orderSourceType);
                    intent.putStringArrayListExtra("specifications", orderDetail.getSpecifications());
                    startActivity(intent);
                }
            });
        }
        //填充商品信息
        if (CollectionUtils.isNotEmpty(orderDetail.getSpecifications())) {
            // Old rows are removed first so a reload does not duplicate them; one row is inflated
            // per specification string.
            wareInfoLl.removeAllViews();
            for (int i = 0; i < orderDetail.getSpecifications().size(); i++) {
                View inflate = LayoutInflater.from(OrderDetailNewActivity.this).inflate(R.layout.item_oderdetail_namelist, null);
                ((TextView) inflate.findViewById(R.id.order_detail_page_name_tv)).setText(orderDetail.getSpecifications().get(i));
                wareInfoLl.addView(inflate);
            }
        }
        // Count and unit are joined with no separator, e.g. count 100 and unit "件" give "数量 :
        // 100件".
        countTv.setText("数量 : " + orderDetail.getCount() + orderDetail.getUnit());
        if (!CommonUtils.isEmptyOrNull(orderDetail.getRemark())) {
            remarkTv.setVisibility(View.VISIBLE);
            remarkTv.setText("备注 : " + orderDetail.getRemark());
        }
        // Only the value "1" shows the similar note; the view is never hidden here, so once shown
        // it stays for the life of the screen.
        if (orderDetail.getSimilar().equals("1")) {
            similarTv.setVisibility(View.VISIBLE);
        }
        if (CollectionUtils.isNotEmpty(orderDetail.getSysmatchs())) {
            urgentLl.setVisibility(View.VISIBLE);
            showMatchInfoLl.setVisibility(View.VISIBLE);
            // Only the first system match is shown in the urgent block, and tapping it opens the
            // detail for that one match.
            final ZOrderDetail.MatchsBean matchsBean = orderDetail.getSysmatchs().get(0);

            String phone = matchsBean.getSupplierPhone();
            if (CommonUtils.isEmptyOrNull(phone)) {
                supplierNameTv.setText("平台商家");
            } else {
                // Shows the last four characters of the supplier phone, e.g. "12345678901" gives
                // "平台商家 8901".
                supplierNameTv.setText("平台商家 " + phone.substring(phone.length() - 4, phone.length()));
            }
            if (CollectionUtils.isNotEmpty(matchsBean.getPics())) {
                // Shows the first picture as a thumbnail; a tap opens the pager on all of the
                // match's pictures, starting at index 0.
                ImageLoader.getInstance().displayImage(matchsBean.getPics().get(0), urgentIv, ImageOptions.defaultOptions);
                final JSONArray picsArray = new JSONArray();
                for (int i = 0; i < matchsBean.getPics().size(); i++) {
                    picsArray.put(matchsBean.getPics().get(i));
                }
                urgentIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(OrderDetailNewActivity.this, ViewPagerActivity.class);
                        intent.putExtra("imgs", picsArray.toString());
                        intent.putExtra("position", 0);
                        startActivity(intent);
                    }
                });
            }
            // Sheet and batch rows use the same format: price after "¥", minimum quantity plus
            // unit, and shipping days, e.g. sheetNum 10 with unit "件" gives "起订量10件".
            sheetPriceTv.setText("¥" + matchsBean.getSheetPrice());
            sheetMoqTv.setText("起订量" + matchsBean.getSheetNum() + matchsBean.getUnit());
            sheetShipmentTime.setText("出货时间" + matchsBean.getSheetCompletionDays() + "天");

            urgentCity.setText(matchsBean.getSupplierCityName());
            batchPriceTv.setText("¥" + matchsBean.getBatchPrice());
            batchMoqTv.setText("起订量" + matchsBean.getBatchNum() + matchsBean.getUnit());
            batchShipmentTime.setText("出货时间" + matchsBean.getBatchCompletionDays() + "天");

            urgentLl.setVisibility(View.VISIBLE);
            // A tap opens the urgent match detail with the order fields, this match's id and match
            // type, and the source type constant.
            urgentLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intent.setClass(OrderDetailNewActivity.this, UrgentMatchDetailActivity.class);
                    intent.putExtra("advanceOrderId", advanceOrderId);
                    intent.putExtra("isUrgent", orderDetail.getIsUrgent());
                    intent.putExtra("urgentPaymentMethod ", orderDetail.getUrgentPaymentMethod());
                    intent.putExtra("specificationsId", orderDetail.getSpecificationsId());
                    intent.putExtra("specificationsName", orderDetail.getSpecificationsName());
                    intent.putStringArrayListExtra("specifications", orderDetail.getSpecifications());
                    intent.putExtra("id", matchsBean.getId());
                    intent.putExtra("matchType", matchsBean.getMatchType());
                    intent.putExtra("subscriptionNewsId", orderDetail.getSubscriptionNewsId());
                    intent.putExtra("source", orderDetail.getSource());
                    intent.putExtra("sourceType", AppConstants.orderSourceType);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Wires the urgent and cancel buttons of the status "0" bar and sets their visibility. The
     * urgent button asks for confirmation and then calls urgentOrder. The cancel button checks
     * isUrgent and orderStatus when tapped, so it follows the latest load.
     */
    private void bindBottomButtons(TextView urgentTv, TextView cancelTv) {
        urgentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final CustomDialog dialog = new CustomDialog(OrderDetailNewActivity.this);
                dialog.headerTv.setGravity(Gravity.LEFT);
                // Long notice shown left-aligned, since headerTv gravity is set to LEFT just
                // above.
                String str = "加急找版需支付加急服务费，如加急期内匹配错误或逾期没有为您匹配到正确商品，示例平台将在48小时内退还您的加急服务费；您也可以在加急服务完成后72小时内，根据具体情况申请退还加急服务费。了解更多详细信息，请在“客服”页面联系我们的售前客服，谢谢您的支持。";
                dialog.setTitleText(str);
                dialog.thirdLayout.setVisibility(View.GONE);
                dialog.setFirstButton("取消", R.color.dialog_text_gary, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setSecondButton("确认", R.color.dialog_text_yellow, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        urgentOrder();
                    }
                });

            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Urgent orders still in status "0" are cancelled through failMatch after a
                // confirm dialog. Every other case opens the refund form titled as a cancellation.
                if (isUrgent.equals("1")) {//加急找版
                    if (orderStatus.equals("0")) {
                        final CustomDialog dialog = new CustomDialog(OrderDetailNewActivity.this);
                        dialog.setTitleText("取消订单后自动退回加急费用至余额");
                        dialog.thirdLayout.setVisibility(View.GONE);
                        dialog.setFirstButton("取消", R.color.dialog_text_gary, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.setSecondButton("确认", R.color.dialog_text_yellow, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                failMatch();

                            }
                        });
                    } else {
                        intent.setClass(OrderDetailNewActivity.this, ApplyRefundActivity.class);
                        intent.putExtra("orderId", advanceOrderId);
                        intent.putExtra("title", "取消订单");
                        startActivity(intent);
                    }
                } else {

                    intent.setClass(OrderDetailNewActivity.this, ApplyRefundActivity.class);
                    intent.putExtra("orderId", advanceOrderId);
                    intent.putExtra("title", "取消订单");
                    startActivity(intent);

                }
            }
        });
        // Urgent orders never show the urgent button, and the whole bar is hidden once the user
        // has confirmed a match. Non-urgent orders show the urgent button only while the user
        // match list is empty or null.
        if (orderDetail.getIsUrgent().equals("1")) {//加急找版
            urgentTv.setVisibility(View.GONE);
            if (!orderDetail.getUserMatchSuccess().equals("0")) {//用户已经选择商品
                bottomFl.setVisibility(View.GONE);
            }
        } else {
            if (!CollectionUtils.isEmpty(orderDetail.getMatchs())) {//匹配列表大于0
                urgentTv.setVisibility(View.GONE);
            } else {
                urgentTv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Tells the server the user accepts the match, sending the stored user id and the order id. On
     * status 200 it reloads the detail with the refresh indicator; otherwise it shows the server
     * message. Parse errors are only printed.
     */
    private void successMatch() {
        Map<String, Object> map = new HashMap<>();
        // The stored user id is read with "" passed as the fallback, and toString turns whatever
        // is returned into the request value.
        map.put("userId", SpUtils.getParam(OrderDetailNewActivity.this, "userId", "").toString());
        map.put("advanceOrderId", advanceOrderId);
        BaseActivity.requestTag = ServerUrls.orderUrl;
        showLoadingDialog();
        apiClient.post("successMatch.action", map, new com.valdetix.zmd.Http.novate.ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onFinish() {
                super.onFinish();
                DialogHelper.dismissLoading();
            }

            @Override
            public void onBegin() {
                super.onBegin();
                DialogHelper.showLoading(OrderDetailNewActivity.this, "");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                DialogHelper.dismissLoading();
                try {
                    // bytes() reads the whole body, and new String uses the platform default
                    // charset, which is UTF-8 on Android.
                    String s = new String(responseBody.bytes());
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getInt("status") == 200) {
                        // Posted to the swipe view so the indicator change and the reload run from
                        // the view's UI-thread queue.
                        swipe.post(new Runnable() {
                            @Override
                            public void run() {
                                swipe.setRefreshing(true);
                                loadOrderDetail(advanceOrderId);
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

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                DialogHelper.dismissLoading();
            }
        });
    }

    /**
     * Same flow as successMatch against the fail endpoint. It is reached both from the match-fail
     * dialog and from the cancel dialog of urgent orders in status "0".
     */
    private void failMatch() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SpUtils.getParam(OrderDetailNewActivity.this, "userId", "").toString());
        map.put("advanceOrderId", advanceOrderId);
        BaseActivity.requestTag = ServerUrls.orderUrl;
        showLoadingDialog();
        apiClient.post("failMatch.action", map, new com.valdetix.zmd.Http.novate.ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onFinish() {
                super.onFinish();
                DialogHelper.dismissLoading();
            }

            @Override
            public void onBegin() {
                super.onBegin();
                DialogHelper.showLoading(OrderDetailNewActivity.this, "");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                DialogHelper.dismissLoading();
                try {
                    String s = new String(responseBody.bytes());
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getInt("status") == 200) {
                        swipe.post(new Runnable() {
                            @Override
                            public void run() {
                                swipe.setRefreshing(true);
                                loadOrderDetail(advanceOrderId);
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

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                DialogHelper.dismissLoading();
            }
        });
    }

    @Override
    public void initView() {
        initBackButton();
        showMessage("订单详情");
        swipe.setFocusable(true);
        swipe.setFocusableInTouchMode(true);
        swipe.requestFocus();
        initData();
        swipe.post(new Runnable() {
            @Override
            public void run() {
                swipe.setRefreshing(true);
                loadOrderDetail(advanceOrderId);
                loadServicePhone();
            }
        });
        //刷新请求调用
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadOrderDetail(advanceOrderId);
            }
        });

        // Registered here and unregistered in onDestroy; any broadcast with this action reloads
        // the order through MyBroadCaseReceiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.broadcast.refreshOrder");
        receiver = new MyBroadCaseReceiver();
        registerReceiver(receiver, filter);
    }

    /**
     * Routes three views' taps to this activity's onClick.
     */
    @Override
    public void initData() {

        customImgClickLl.setOnClickListener(this);
        matchSuccessTv.setOnClickListener(this);
        matchFailTv.setOnClickListener(this);

    }

    /**
     * Looks up the service phone by dictionary key. It parses the body with a Gson that has
     * GsonTypeAdapterFactory registered, and on status 200 takes the value of the first data
     * entry. That value is shown, stored in the static ServerUrls.serviceHotline, and made
     * tappable. Only IOException is caught here.
     */
    private void loadServicePhone() {
        Map<String, String> map = new HashMap<>();
        // Dictionary requests use their own tag, so this call must set it even though
        // loadOrderDetail set the order tag just before in the same posted runnable.
        BaseActivity.requestTag = ServerUrls.dictionaryUrl;
        showLoadingDialog();
        map.put("key", "system_service_phone");
        apiClient.get("findDictionaryVoByKey.do", map, new com.valdetix.zmd.Http.novate.ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onFinish() {
            }

            @Override
            public void onBegin() {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                //解析并填充数据
                try {
                    String s = new String(responseBody.bytes());
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory()).create();
                    final BankInfoModel model = gson.fromJson(s, BankInfoModel.class);
                    if (model.getStatus() == 200) {
                        servicePhone = model.getData().get(0).getValue();
                        customerServiceTelephoneNumbersTv.setText("联系客服 : " + servicePhone);
                        ServerUrls.serviceHotline = servicePhone;
                        customerServiceTelephoneNumbersTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // ACTION_DIAL only opens the dialer with the number filled in, so
                                // no call permission is needed. resolveActivity returning null (no
                                // dialer installed) skips startActivity instead of letting it
                                // throw ActivityNotFoundException.
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + servicePhone));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                if (intent.resolveActivity(getPackageManager()) != null) {
                                    startActivity(intent);
                                }
                            }
                        });
                    } else {
                        showLongToast(model.getMessage());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Turns seconds into HH:MM:SS with each part padded to two digits. Example: 3725 gives 62 min
     * 5 s, then 1 h 2 min, so "01:02:05". Values under 60 skip both divisions. Hours of 100 or
     * more print as they are, e.g. 360000 gives "100:00:00". intValue keeps only the low 32 bits
     * of the long.
     */
    public String formatCountdown(Long countdown) {
        int time = countdown.intValue();
        int hours = 0;
        int minutes = 0;
        int seconds = time;
        if (time >= 60) {
            minutes = time / 60;
            seconds = time % 60;
        }
        if (minutes >= 60) {
            hours = minutes / 60;
            minutes = minutes % 60;
        }
        String hoursStr = hours + "";
        String minutesStr = minutes + "";
        String secondsStr = seconds + "";
        if (hoursStr.length() == 1) {
            hoursStr = "0" + hoursStr;
        }
        if (minutesStr.length() == 1) {
            minutesStr = "0" + minutesStr;
        }
        if (secondsStr.length() == 1) {
            secondsStr = "0" + secondsStr;
        }
        return hoursStr + ":" + minutesStr + ":" + secondsStr;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.custom_img_click_ll:
                if (customImgLl.getVisibility() == View.VISIBLE) {
                    customImgLl.setVisibility(View.GONE);
                    customIconDownOrUp.setImageResource(R.mipmap.icon_close);
                } else {
                    customImgLl.setVisibility(View.VISIBLE);
                    customIconDownOrUp.setImageResource(R.mipmap.icon_open);
                }
                break;
            case R.id.match_success_tv:
                final CustomDialog dialog = new CustomDialog(this);
                dialog.setTitleText("确认之后，可以继续下打版或批量订单，谢谢您的支持");
                dialog.thirdLayout.setVisibility(View.GONE);
                dialog.setFirstButton("取消", R.color.dialog_text_gary, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setSecondButton("确定", R.color.dialog_text_yellow, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        successMatch();
                    }
                });
                break;
            case R.id.match_fail_tv:
                final CustomDialog dialog1 = new CustomDialog(this);
                dialog1.setTitleText("确认匹配错误?");
                dialog1.thirdLayout.setVisibility(View.GONE);
                dialog1.setFirstButton("取消", R.color.dialog_text_gary, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog1.dismiss();
                    }
                });
                dialog1.setSecondButton("确认", R.color.dialog_text_yellow, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog1.dismiss();
                        failMatch();
                    }
                });
                break;
        }
    }

    /**
     * initListener must run before initView, because the posted first load uses advanceOrderId and
     * the listeners use the shared intent, both set there.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail_new);
        ButterKnife.bind(this);

        initListener();
        initView();

    }

    /**
     * Unregisters the receiver and drops any pending countdown tick, so neither touches the views
     * after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (null != receiver) {
            unregisterReceiver(receiver);
        }
        if (null != countdownHandler) {
            countdownHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Creates the shared intent and reads the extras. When the commit result passed in has status
     * "2", the payment screen opens right away on top of this one, with the order id and amount.
     */
    @Override
    public void initListener() {
        intent = new Intent();

        advanceOrderId = getIntent().getStringExtra("advanceOrderId");
        commitResult = (CommitZOrderResultModel) getIntent().getSerializableExtra("commitZOrderResultModel");
        if (commitResult != null && commitResult.getStatus().equals("2")) {//支付加急
            payUrgentIntent = new Intent(this, PayFindBanUrgentActivity.class);
            payUrgentIntent.putExtra("advanceOrderId", advanceOrderId);
            payUrgentIntent.putExtra("amount", commitResult.getAmount());
            startActivity(payUrgentIntent);
        }
    }

    /**
     * Asks the server to make the order urgent. Result status "2" opens the payment screen with
     * orderDetail's own id and the amount, status "1" reloads the detail, and any other status
     * does nothing.
     */
    private void urgentOrder() {
        Map<String, String> map = new HashMap<>();
        BaseActivity.requestTag = ServerUrls.orderUrl;
        showLoadingDialog();
        map.put("advanceOrderId", advanceOrderId);
        map.put("userId", SpUtils.getParam(this, "userId", "").toString());
        apiClient.get("orderUrgent.action", map, new ResultCallback<ShopResponse<CommitZOrderResultModel>>() {
            @Override
            public void onStart() {
                DialogHelper.showLoading(OrderDetailNewActivity.this, "");
            }

            @Override
            public void onComplete() {
                DialogHelper.dismissLoading();
            }

            @Override
            public void onSuccess(ShopResponse<CommitZOrderResultModel> response) {
                DialogHelper.dismissLoading();
                CommitZOrderResultModel commitZOrderResultModel = response.getData();
                if (commitZOrderResultModel.getStatus().equals("2")) {
                    //去支付加急页面
                    intent.setClass(OrderDetailNewActivity.this, PayFindBanUrgentActivity.class);
                    intent.putExtra("advanceOrderId", orderDetail.getId());
                    intent.putExtra("amount", commitZOrderResultModel.getAmount());
                    startActivity(intent);
                } else {
                    if (commitZOrderResultModel.getStatus().equals("1")) {
                        loadOrderDetail(advanceOrderId);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                DialogHelper.dismissLoading();
            }

        });
    }

    /**
     * Creates a new order from this one, adding the note only when it is non-empty. On status 200
     * it opens a fresh copy of this screen for the new order and finishes this one.
     */
    private void saveOrderAgain(String orderRemark) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", advanceOrderId);
        if (!CommonUtils.isEmptyOrNull(orderRemark)) {
            map.put("note", orderRemark);
        }
        map.put("userId", SpUtils.getParam(this, "userId", "").toString());
        BaseActivity.requestTag = ServerUrls.orderUrl;
        showLoadingDialog();
        apiClient.post("saveById.action", map, new com.valdetix.zmd.Http.novate.ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onFinish() {
                super.onFinish();
                DialogHelper.dismissLoading();
            }

            @Override
            public void onBegin() {
                super.onBegin();
                DialogHelper.showLoading(OrderDetailNewActivity.this, "");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                DialogHelper.dismissLoading();
                try {
                    String s = new String(responseBody.bytes());
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getInt("status") == 200) {
                        intent.setClass(OrderDetailNewActivity.this, OrderDetailNewActivity.class);
                        // The int id from "data" is turned into a String because initListener
                        // reads it with getStringExtra, which returns null for an int extra. For
                        // example, data 1024 is sent as "1024".
                        intent.putExtra("advanceOrderId", jsonObject.getInt("data") + "");
                        startActivity(intent);
                        finish();
                    } else {
                        showLongToast(jsonObject.getString("message"));
                    }
                    DialogHelper.dismissLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                DialogHelper.dismissLoading();
            }
        });
    }

    /**
     * Deletes one user match on the server. On success it removes the row at position from
     * orderDetail's list and refreshes the adapter, so position must index the list as it is at
     * that moment.
     */
    private void deleteMatch(String matchId, final int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", matchId);
        BaseActivity.requestTag = ServerUrls.matchUrl;
        showLoadingDialog();
        apiClient.post("deleteByUser.action", map, new com.valdetix.zmd.Http.novate.ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onFinish() {
                super.onFinish();
                DialogHelper.dismissLoading();
            }

            @Override
            public void onBegin() {
                super.onBegin();
                DialogHelper.showLoading(OrderDetailNewActivity.this, "");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                DialogHelper.dismissLoading();
                try {
                    String s = new String(responseBody.bytes());
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getInt("status") == 200) {
                        // A reload between the tap and this response replaces orderDetail, so the
                        // removal applies to the newest list.
                        orderDetail.getMatchs().remove(position);
                        matchAdapter.notifyDataSetChanged();
                    } else {
                        showLongToast(jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                DialogHelper.dismissLoading();
            }
        });
    }

    /**
     * Inner class so it can reach swipe and advanceOrderId. It shows the refresh indicator and
     * reloads the order whenever the refresh action arrives.
     */
    public class MyBroadCaseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter registers only this action; the check compares the same string again
            // before reloading.
            if (intent.getAction().equals("com.broadcast.refreshOrder")) {
                swipe.setRefreshing(true);
                loadOrderDetail(advanceOrderId);
            }
        }
    }
}
