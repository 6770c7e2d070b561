/*
 * Shows the details of one match for an advance order and lets the user confirm the match or go on
 * to order it by sheet or by batch. onCreate binds the views, reads the starting intent's extras
 * in initListener, then runs initView. initView wires the buy buttons, loads the match, enables
 * swipe-to-refresh and registers a receiver that reloads the page. Each successful load replaces
 * matchModel and userMatchSuccess, and rebuilds the supplier section and the image banner. A
 * confirmed match, a swipe or the refresh broadcast all go back through loadMatchDetail, and
 * onClick later reads the state that load left behind.
 */
package com.valdetix.zmd.activity.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.ViewPagerActivity;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.dialog.CustomDialog;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.model.orderModel.ZOrderMatchModel;
import com.valdetix.zmd.util.AppConstants;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.SpUtils;
import com.valdetix.zmd.widget.BannerHolder;
import com.valdetix.zmd.widget.CustomSwipeRefreshLayout;
import com.valdetix.zmd.widget.gradationscroll.GradationScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

/*紧急匹配进入的界面*/
public class UrgentMatchDetailActivity extends BaseActivity {
    @BindView(R.id.current_img_position_tv)
    TextView currentImgPositionTv;
    @BindView(R.id.total_img_count_tv)
    TextView totalImgCountTv;
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.position_fl)
    FrameLayout positionFl;


    @BindView(R.id.business_name_tv)
    TextView businessNameTv;
    @BindView(R.id.reject_reason_tv)
    TextView rejectReasonTv;
    @BindView(R.id.refund_status_tv)
    TextView refundStatusTv;
    @BindView(R.id.show_refund_info_ll)
    LinearLayout showRefundInfoLl;
    @BindView(R.id.show_match_info_ll)
    LinearLayout showMatchInfoLl;
    @BindView(R.id.business_phone_tv)
    TextView businessPhoneTv;
    @BindView(R.id.city_tv)
    TextView cityTv;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.show_business_info_ll)
    LinearLayout showBusinessInfoLl;
    @BindView(R.id.sheet_price_tv)
    TextView sheetPriceTv;
    @BindView(R.id.sheet_moq_tv)
    TextView sheetMoqTv;
    @BindView(R.id.sheet_shipment_time)
    TextView sheetShipmentTime;
    @BindView(R.id.buy_sheet_tv)
    TextView buySheetTv;
    @BindView(R.id.batch_price_tv)
    TextView batchPriceTv;
    @BindView(R.id.batch_moq_tv)
    TextView batchMoqTv;
    @BindView(R.id.batch_shipment_time)
    TextView batchShipmentTime;
    @BindView(R.id.buy_batch_tv)
    TextView buyBatchTv;
    @BindView(R.id.bottom_fl)
    FrameLayout bottomFl;
    @BindView(R.id.bg_fl)
    FrameLayout bgFl;
    @BindView(R.id.swipe)
    CustomSwipeRefreshLayout swipe;
    @BindView(R.id.gys_remark_tv)
    TextView gysRemarkTv;
    @BindView(R.id.scroll_view)
    GradationScrollView scrollView;
    @BindView(R.id.business_detail_address)
    TextView businessDetailAddress;
    /**
     * Sent as "id" by loadMatchDetail and updateMatchStatus; it comes from the intent extra "id",
     * which initListener must read before the first load.
     */
    private String orderId;
    /**
     * Server flag copied from each loaded model: "0" makes both buy buttons show the confirmation
     * prompt, "1" opens an order page. Before the first load succeeds it is null, so taps on the
     * buy buttons do nothing.
     */
    private String userMatchSuccess;
    /**
     * One Intent object created in initListener and reused by both buy buttons. Extras put by an
     * earlier click stay on it, and a later click only overwrites the keys it sets again.
     */
    private Intent jumpIntent;
    private String matchStatus;//匹配状态
    private String matchType;//选配方式
    /**
     * Sent to successMatch.action and passed on to both order pages.
     */
    private String advanceOrderId;//预约订单ID
    private List<String> imageUrls;//图片集合
    /**
     * Checked only when advanceOrderStatus is "3". The value "1" lets userMatchSuccess decide
     * whether the bottom bar and the supplier block are shown.
     */
    private String isUrgent;//标识是否为紧急匹配订单
    private String sourceType;
    private String source;
    private String advanceOrderStatus;
    private String specificationsId;
    private String specificationsName;
    /**
     * Replaced on every successful load; the dial listeners and the buy buttons read it when they
     * are tapped, so they see the latest load.
     */
    private ZOrderMatchModel matchModel;//得到详情
    private ArrayList<String> specifications;
    private String subscriptionNewsId;
    private String newsInformationId;
    /**
     * Registered in initView and unregistered in onDestroy, so the pair must stay together.
     */
    private MyBroadCaseReceiver receiver;

    /**
     * Posts the order id and the stored user id, then rebuilds the page from the returned model.
     * isUpdate is true only for a swipe refresh, where the swipe spinner already shows progress,
     * so onStart skips the extra loading dialog.
     */
    private void loadMatchDetail(final boolean isUpdate) {
        Map<String, String> mapParam = new HashMap<>();
        mapParam.put("id", orderId);
        mapParam.put("userId", SpUtils.get(this, "userId", "").toString());
        // requestTag is set right before each post: this call and updateMatchStatus use the match
        // URL, while confirmMatch uses a different one.
        requestTag = ServerUrls.advanceOrderMatchRemoteUrl;
        showLoadingDialog();
        apiClient.post("getAdvanceOrderMatchVoById.action", mapParam, new ResultCallback<ShopResponse<ZOrderMatchModel>>() {
            @Override
            public void onError(Throwable e) {
                DialogHelper.dismissLoading();
                // Clears the swipe spinner on failure as well, otherwise a failed pull-to-refresh
                // would keep spinning.
                swipe.setRefreshing(false);
            }

            @Override
            public void onStart() {
                if (!isUpdate) {
                    DialogHelper.showLoading(UrgentMatchDetailActivity.this, "");
                }

            }

            @Override
            public void onSuccess(ShopResponse<ZOrderMatchModel> response) {
                DialogHelper.dismissLoading();
                swipe.setRefreshing(false);
                // The background frame is made visible only once data has arrived.
                bgFl.setVisibility(View.VISIBLE);
                matchModel = response.getData();
                advanceOrderStatus = matchModel.getAdvanceOrderStatus();
                userMatchSuccess = matchModel.getUserMatchSuccess();
                String phone = matchModel.getPhone();//商家电话
                String servicePhone = matchModel.getServicePhone();//客服电话
                // Only "0" and "1" change the button backgrounds, each setting its own pair of
                // colours; any other value keeps the colours from the last load.
                if (!CommonUtils.isEmptyOrNull(userMatchSuccess)) {
                    switch (userMatchSuccess) {
                        case "0"://未确认匹配
                            buySheetTv.setBackgroundColor(Color.parseColor("#dcdcdc"));
                            buyBatchTv.setBackgroundColor(Color.parseColor("#8a8a8a"));
                            break;
                        case "1"://已确认匹配
                            buySheetTv.setBackgroundColor(Color.parseColor("#ffffff"));
                            buyBatchTv.setBackgroundColor(Color.parseColor("#ffd200"));
                            break;
                    }
                }

                // Picks the layout from the order status. "0" shows the bottom bar and lets
                // userMatchSuccess choose between the short area line and the supplier block. "3"
                // shows the supplier block, with a narrower rule for urgent orders. "4" only hides
                // the bottom bar and leaves the texts from the last load. Any other value shows
                // the supplier block, and a null or empty status goes to the else branch.
                if (!CommonUtils.isEmptyOrNull(advanceOrderStatus)) {
                    switch (advanceOrderStatus) {
                        case "0":
                            bottomFl.setVisibility(View.VISIBLE);
                            // "0" means the match is not yet confirmed, so only the region line is
                            // shown and the supplier block stays hidden.
                            if ("0".equals(matchModel.getUserMatchSuccess())) {
                                addressTv.setVisibility(View.VISIBLE);
                                showBusinessInfoLl.setVisibility(View.GONE);
                            } else {
                                addressTv.setVisibility(View.GONE);
                                showBusinessInfoLl.setVisibility(View.VISIBLE);
                            }
                            if (!CommonUtils.isEmptyOrNull(phone)) {
                                // Shows only the last four characters of the supplier phone. For
                                // example, a phone of "0123456789" gives the suffix "6789".
                                businessNameTv.setText("平台商家" + phone.substring(phone.length() - 4, phone.length()));
                            } else {
                                businessNameTv.setText("平台商家");
                            }
                            cityTv.setText(matchModel.getSupplierCityName());
                            if (!CommonUtils.isEmptyOrNull(servicePhone)) {
                                businessPhoneTv.setText(matchModel.getServicePhone());
                            }
                            businessDetailAddress.setText(matchModel.getSupplierSeat());
                            if (!CommonUtils.isEmptyOrNull(matchModel.getServicePhone())) {
                                // The listener reads getServicePhone again when tapped, so a later
                                // reload changes the number it dials without needing a new
                                // listener.
                                businessPhoneTv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + matchModel.getServicePhone())); //打开拨号界面
                                        // NEW_TASK opens the dialer in its own task instead of on
                                        // top of this activity's stack.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        // Without a dialer that can handle ACTION_DIAL,
                                        // startActivity would throw ActivityNotFoundException, so
                                        // the tap is ignored in that case.
                                        if (intent.resolveActivity(getPackageManager()) != null) {
                                            startActivity(intent);
                                        }
                                    }
                                });
                            }

                            break;
                        case "3":
                            addressTv.setVisibility(View.GONE);
                            showBusinessInfoLl.setVisibility(View.VISIBLE);
                            if (!CommonUtils.isEmptyOrNull(phone)) {
                                businessNameTv.setText("平台商家" + phone.substring(phone.length() - 4, phone.length()));
                            } else {
                                businessNameTv.setText("平台商家");
                            }
                            cityTv.setText(matchModel.getSupplierCityName());
                            if (!CommonUtils.isEmptyOrNull(servicePhone)) {
                                businessPhoneTv.setText(matchModel.getServicePhone());
                            }
                            businessDetailAddress.setText(matchModel.getSupplierSeat());
                            if (!CommonUtils.isEmptyOrNull(matchModel.getServicePhone())) {
                                businessPhoneTv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + matchModel.getServicePhone())); //打开拨号界面
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        if (intent.resolveActivity(getPackageManager()) != null) {
                                            startActivity(intent);
                                        }
                                    }
                                });
                            }
                            bottomFl.setVisibility(View.VISIBLE);
                            // For an urgent order with an unconfirmed match ("0"), this undoes the
                            // bottom bar and supplier block shown just above and falls back to the
                            // region line. Any other userMatchSuccess keeps them visible.
                            if (isUrgent.equals("1")) {//等于1表示是紧急订单 根据匹配标志来控制底部显示
                                if (matchModel.getUserMatchSuccess().equals("0")) {
                                    bottomFl.setVisibility(View.GONE);
                                    showBusinessInfoLl.setVisibility(View.GONE);
                                    addressTv.setVisibility(View.VISIBLE);
                                } else {
                                    bottomFl.setVisibility(View.VISIBLE);
                                    showBusinessInfoLl.setVisibility(View.VISIBLE);
                                    addressTv.setVisibility(View.GONE);
                                }
                            }

                            break;
                        case "4":
                            // Only the bottom bar changes here; the texts and the visibility of
                            // the supplier block stay as the last load left them.
                            bottomFl.setVisibility(View.GONE);
                            break;
                        default:
                            addressTv.setVisibility(View.GONE);
                            showBusinessInfoLl.setVisibility(View.VISIBLE);
                            if (!CommonUtils.isEmptyOrNull(phone)) {
                                businessNameTv.setText("平台商家" + phone.substring(phone.length() - 4, phone.length()));
                            } else {
                                businessNameTv.setText("平台商家");
                            }
                            cityTv.setText(matchModel.getSupplierCityName());
                            if (!CommonUtils.isEmptyOrNull(servicePhone)) {
                                businessPhoneTv.setText(matchModel.getServicePhone());
                            }
                            businessDetailAddress.setText(matchModel.getSupplierSeat());
                            if (!CommonUtils.isEmptyOrNull(matchModel.getServicePhone())) {
                                businessPhoneTv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + matchModel.getServicePhone())); //打开拨号界面
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        if (intent.resolveActivity(getPackageManager()) != null) {
                                            startActivity(intent);
                                        }
                                    }
                                });
                            }
                            bottomFl.setVisibility(View.VISIBLE);
                            break;
                    }
                } else {
                    addressTv.setVisibility(View.GONE);
                    showBusinessInfoLl.setVisibility(View.VISIBLE);
                    if (!CommonUtils.isEmptyOrNull(phone)) {
                        businessNameTv.setText("平台商家" + phone.substring(phone.length() - 4, phone.length()));
                    } else {
                        businessNameTv.setText("平台商家");
                    }
                    cityTv.setText(matchModel.getSupplierCityName());
                    if (!CommonUtils.isEmptyOrNull(servicePhone)) {
                        businessPhoneTv.setText(matchModel.getServicePhone());
                    }
                    // Unlike the status cases, this branch adds a label prefix and appends the
                    // detail address after the seat. For example, a seat of "A1" and a detail
                    // address of "B2" read "详细地址: A1B2".
                    businessDetailAddress.setText("详细地址: " + matchModel.getSupplierSeat() + matchModel.getDetailAdrress());
                    if (!CommonUtils.isEmptyOrNull(matchModel.getServicePhone())) {
                        businessPhoneTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + matchModel.getServicePhone())); //打开拨号界面
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                if (intent.resolveActivity(getPackageManager()) != null) {
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                    bottomFl.setVisibility(View.VISIBLE);
                }
                // The list is rebuilt from the model on every load before the banner is set up, so
                // the banner and its counter match the latest images.
                imageUrls = new ArrayList<>();
                for (int i = 0; i < matchModel.getAdvanceOrderMatchImgs().size(); i++) {
                    imageUrls.add(matchModel.getAdvanceOrderMatchImgs().get(i));
                }
                initBanner();
                sheetPriceTv.setText("¥" + matchModel.getSheetPrice());
                // Joins the minimum quantity and the unit with no space. For example, a sheet
                // quantity of 50 and a unit of "m" read "起订量50m".
                sheetMoqTv.setText("起订量" + matchModel.getSheetNum() + matchModel.getUnit());
                sheetShipmentTime.setText("出货时间" + matchModel.getSheetCompletionDays() + "天 ");
                batchPriceTv.setText("¥" + matchModel.getBatchPrice());
                batchMoqTv.setText("起订量" + matchModel.getBatchNum() + matchModel.getUnit());
                batchShipmentTime.setText("出货时间" + matchModel.getBatchCompletionDays() + "天 ");
                // Written on every load whatever the status, so the region line is ready whenever
                // a branch above makes it visible.
                addressTv.setText("地区: " + matchModel.getSupplierCityName());
                gysRemarkTv.setText("供应商备注: " + matchModel.getSupplierNote());

            }

            @Override
            public void onComplete() {
                swipe.setRefreshing(false);
                DialogHelper.dismissLoading();
            }


        });

    }

    /**
     * 设置轮播图
     */
    private void initBanner() {
        // With no images the position counter is hidden. Otherwise it starts at "1", with the
        // total set to the list size.
        if (imageUrls.size() == 0) {
            positionFl.setVisibility(View.GONE);
        } else {
            positionFl.setVisibility(View.VISIBLE);
            currentImgPositionTv.setText("1");
            totalImgCountTv.setText(imageUrls.size() + "");
            // BannerHolder builds each page from one URL in imageUrls. The built-in dots are
            // turned off, and the counter text views show the position.
            convenientBanner.setPages(
                    new CBViewHolderCreator<BannerHolder>() {
                        @Override
                        public BannerHolder createHolder() {
                            return new BannerHolder();
                        }
                    }, imageUrls)
                    .setPointViewVisible(false)
                    .setPageIndicator(new int[]{R.drawable.dot_normal, R.drawable.dot_selected})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
            convenientBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The pager gives a zero-based index, so one is added. For example, position 2
                    // shows "3", as in "3 / 5".
                    currentImgPositionTv.setText((position + 1) + "");
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // The URLs are copied into a JSON array once per banner setup. The click listener
            // below captures it and sends it as a string.
            final JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < imageUrls.size(); i++) {
                jsonArray.put(imageUrls.get(i));
            }

            convenientBanner.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Opens the full-screen viewer with every image and the index of the tapped
                    // page, so the viewer can start on that image.
                    Intent intent = new Intent(UrgentMatchDetailActivity.this, ViewPagerActivity.class);
                    intent.putExtra("imgs", jsonArray.toString());//图片
                    intent.putExtra("position", position);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * 确认匹配
     */
    private void confirmMatch() {
        // Confirms the match for advanceOrderId on behalf of the stored user. The whole response
        // body is read as a string and parsed as JSON with a "status" and a "message".
        Map<String, Object> mapParam = new HashMap<>();
        mapParam.put("userId", SpUtils.get(this, "userId", "").toString());
        mapParam.put("advanceOrderId", advanceOrderId);
        requestTag = ServerUrls.advanceRemoteUrl;
        showLoadingDialog();
        apiClient.post("successMatch.action", mapParam, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onRequestEnd() {
                super.onRequestEnd();
                DialogHelper.dismissLoading();
            }

            @Override
            public void onRequestStart() {
                super.onRequestStart();
                // The base subscriber's start and end hooks run first, and the shared loading
                // dialog is then shown and dismissed around the request.
                DialogHelper.showLoading(UrgentMatchDetailActivity.this, "");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                DialogHelper.dismissLoading();
                try {
                    String json = new String(responseBody.bytes());
                    JSONObject jsonObj = new JSONObject(json);
                    int status = jsonObj.getInt("status");
                    // On status 200 an ordered broadcast tells other screens that the order
                    // changed. The page is then reloaded, so userMatchSuccess becomes the server's
                    // new value and the buy buttons start opening order pages.
                    if (status == 200) {
                        Intent intent = new Intent("com.broadcast.refreshOrder");
                        sendOrderedBroadcast(intent, null);
                        loadMatchDetail(false);
                    } else {
                        // Any other status shows the server's own message and leaves the page as
                        // it is.
                        showLongToast(jsonObj.getString("message"));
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
     * 更新匹配状态
     */
    private void updateMatchStatus() {
        // Sends matchStatus together with the order id and user id. Status 200 reloads the detail
        // page, and any other status shows the server message, as in confirmMatch.
        Map<String, Object> mapParam = new HashMap<>();
        mapParam.put("id", orderId);
        mapParam.put("userId", SpUtils.get(this, "userId", "").toString());
        mapParam.put("matchStatus", matchStatus);
        requestTag = ServerUrls.advanceOrderMatchRemoteUrl;
        showLoadingDialog();
        apiClient.post("updateMatchStatus.action", mapParam, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onRequestEnd() {
                super.onRequestEnd();
                DialogHelper.dismissLoading();
            }

            @Override
            public void onRequestStart() {
                super.onRequestStart();
                DialogHelper.showLoading(UrgentMatchDetailActivity.this, "");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                DialogHelper.dismissLoading();
                try {
                    String json = new String(responseBody.bytes());
                    JSONObject jsonObj = new JSONObject(json);
                    int status = jsonObj.getInt("status");
                    if (status == 200) {
                        loadMatchDetail(false);
                    } else {
                        showLongToast(jsonObj.getString("message"));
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
        // Click handlers are wired before the load starts, so taps during loading reach onClick
        // and are ignored there while userMatchSuccess is still null.
        initData();
        loadMatchDetail(false);
        initBackButton();
        showMessage("匹配详情");
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe reloads with isUpdate true, so the swipe spinner is the only progress
                // shown.
                loadMatchDetail(true);
            }
        });
        // Another screen can send "com.broadcast.refreshMatchOrderDetail" to make this page reload
        // its details.
        IntentFilter filter = new IntentFilter();
        //添加广播ACTION
        filter.addAction("com.broadcast.refreshMatchOrderDetail");
        receiver = new MyBroadCaseReceiver();

        //注册自定义广播接收器
        registerReceiver(receiver, filter);


    }

    @Override
    public void initData() {
        // The activity itself handles both buy buttons; onClick tells them apart by view id.
        buySheetTv.setOnClickListener(this);
        buyBatchTv.setOnClickListener(this);

    }

    /**
     * Both buttons follow the same rule: "0" builds a prompt whose confirm button dismisses it and
     * calls confirmMatch, and "1" opens an order page. For any other value, including null before
     * the first load, nothing happens.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buy_sheet_tv:
                if ("0".equals(userMatchSuccess)) {//未匹配正确，点击出弹框
                    final CustomDialog dialog = new CustomDialog(UrgentMatchDetailActivity.this);
                    dialog.setTitleText("需要确认匹配正确才能订购");
                    dialog.thirdLayout.setVisibility(View.GONE);
                    dialog.setFirstButton("取消", R.color.dialog_text_gary, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setSecondButton("匹配正确", R.color.dialog_text_yellow, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            confirmMatch();//调用接口
                        }
                    });
                } else if ("1".equals(userMatchSuccess)) {//已匹配正确，点击跳转至下单页面
                    // Passes the loaded model as a Serializable, together with the ids and the
                    // source extras the sheet order page reads.
                    jumpIntent.setClass(UrgentMatchDetailActivity.this, MatchOrderBySheetActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("zOrderMatchModel", matchModel);
                    jumpIntent.putExtra("sourceType", sourceType);
                    jumpIntent.putExtra("advanceOrderId", advanceOrderId);
                    jumpIntent.putExtra("source", source);
                    jumpIntent.putExtra("subscriptionNewsId", subscriptionNewsId);
                    jumpIntent.putExtra("newsInformationId", newsInformationId);
                    jumpIntent.putExtras(bundle);
                    startActivity(jumpIntent);
                }

                break;
            case R.id.buy_batch_tv:
                if ("0".equals(userMatchSuccess)) {//未匹配正确，点击出弹框
                    final CustomDialog dialog = new CustomDialog(UrgentMatchDetailActivity.this);
                    dialog.setTitleText("需要确认匹配正确才能订购");
                    dialog.thirdLayout.setVisibility(View.GONE);
                    dialog.setFirstButton("取消", R.color.dialog_text_gary, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setSecondButton("匹配正确", R.color.dialog_text_yellow, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            confirmMatch();//调用接口

                        }
                    });
                } else if ("1".equals(userMatchSuccess)) {//已匹配正确，点击跳转至下单页面
                    // The batch page gets the same data as the sheet page, plus the specification
                    // id, name and list taken from the starting intent.
                    jumpIntent.setClass(UrgentMatchDetailActivity.this, MatchOrderByBatchActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("zOrderMatchModel", matchModel);
                    jumpIntent.putExtras(bundle);
                    jumpIntent.putExtra("advanceOrderId", advanceOrderId);
                    jumpIntent.putExtra("sourceType", sourceType);
                    jumpIntent.putExtra("specificationsName", specificationsName);
                    jumpIntent.putExtra("specificationsId", specificationsId);
                    jumpIntent.putStringArrayListExtra("specifications", specifications);
                    jumpIntent.putExtra("source", source);
                    jumpIntent.putExtra("subscriptionNewsId", subscriptionNewsId);
                    jumpIntent.putExtra("newsInformationId", newsInformationId);
                    startActivity(jumpIntent);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and the binding must come before
        // initView touches any view.
        setContentView(R.layout.activity_urgent_match);
        ButterKnife.bind(this);
        // initListener has to run before initView, since the first load posts orderId and the
        // status handling reads isUrgent.
        initListener();
        initView();
    }

    @Override
    protected void onDestroy() {
        if (receiver != null) {//取消注册广播接收者
            // Matches the registerReceiver call in initView. The null check covers a destroy that
            // happens before initView has created the receiver.
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    /**
     * Reads every value this page passes on from its starting intent. A missing or empty
     * sourceType falls back to AppConstants.SOURCE_TYPE_ADV. The other extras may stay null.
     */
    @Override
    public void initListener() {
        orderId = getIntent().getStringExtra("id");
        sourceType = getIntent().getStringExtra("sourceType");
        advanceOrderId = getIntent().getStringExtra("advanceOrderId");
        matchType = getIntent().getStringExtra("matchType");
        specificationsId = getIntent().getStringExtra("specificationsId");
        specificationsName = getIntent().getStringExtra("specificationsName");
        specifications = getIntent().getStringArrayListExtra("specifications");
        subscriptionNewsId = getIntent().getStringExtra("subscriptionNewsId");
        newsInformationId = getIntent().getStringExtra("newsInformationId");
        source = getIntent().getStringExtra("source");
        isUrgent = getIntent().getStringExtra("isUrgent");
        // Created once here so both buy buttons share the same Intent for every order page they
        // start.
        jumpIntent = new Intent();
        if (CommonUtils.isEmptyOrNull(sourceType)) {
            sourceType = AppConstants.SOURCE_TYPE_ADV;
        }
    }

    /**
     * An inner class, so it can call the activity's loadMatchDetail directly. A matching broadcast
     * reloads the page with the loading dialog, as a first load does.
     */
    public class MyBroadCaseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.broadcast.refreshMatchOrderDetail")) {
                loadMatchDetail(false);
            }
        }
    }
}
