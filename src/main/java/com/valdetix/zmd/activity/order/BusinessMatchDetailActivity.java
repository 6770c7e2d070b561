/*
 * Shows one supplier match for an advance order and lets the user open the sheet or batch ordering
 * screens from it. onCreate binds the views, then initListener copies the launch extras into
 * fields and fills defaults. After that, initView wires the clicks and starts loadMatchDetail,
 * whose success callback fills the banner, the quotes and the supplier block. The visibility in
 * that block depends on advanceOrderStatus, isUrgent, userMatchSuccess and orderShield. The
 * success callback stores matchModel, shopId and userMatchSuccess, which onClick reads later;
 * confirmMatch reports a confirmed match and then reloads, so userMatchSuccess is refreshed.
 * Because initListener runs before initView, isUrgent and orderShield already hold "0" or a real
 * value before any .equals call in the success path.
 */
package com.valdetix.zmd.activity.order;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.ShopDetailActivity;
import com.valdetix.zmd.activity.ViewPagerActivity;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.dialog.CustomDialog;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.model.orderModel.SheetAndBatchDetailModel;
import com.valdetix.zmd.model.orderModel.ZOrderMatchModel;
import com.valdetix.zmd.util.AppConstants;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.SpUtils;
import com.valdetix.zmd.widget.CustomSwipeRefreshLayout;
import com.valdetix.zmd.widget.gradationscroll.GradationScrollView;
import com.valdetix.zmd.widget.BannerHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 匹配商家详情
 */
public class BusinessMatchDetailActivity extends BaseActivity {

    /**
     * Image carousel for the match pictures; initBanner sets its pages only when the match has at
     * least one image.
     */
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    /**
     * Holds the "current / total" image counter; it is hidden when there are no images.
     */
    @BindView(R.id.position_fl)
    FrameLayout positionFl;
    @BindView(R.id.current_img_position_tv)
    TextView currentImgPositionTv;
    @BindView(R.id.total_img_count_tv)
    TextView totalImgCountTv;
    /**
     * Region-only line ("地区: " plus city), shown in place of showBusinessInfoLl when the full
     * supplier details are withheld.
     */
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.business_detail_address)
    TextView businessDetailAddress;
    @BindView(R.id.business_phone_tv)
    TextView businessPhoneTv;
    @BindView(R.id.business_grade_iv)
    ImageView businessGradeIv;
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
    @BindView(R.id.buy_sheet_tv)
    TextView buySheetTv;
    @BindView(R.id.buy_batch_tv)
    TextView buyBatchTv;
    @BindView(R.id.business_name_tv)
    TextView businessNameTv;
    @BindView(R.id.business_grade_tv)
    TextView businessGradeTv;
    @BindView(R.id.city_tv)
    TextView cityTv;
    @BindView(R.id.gys_remark_tv)
    TextView gysRemarkTv;
    @BindView(R.id.scroll_view)
    GradationScrollView scrollView;
    @BindView(R.id.swipe)
    CustomSwipeRefreshLayout swipe;
    @BindView(R.id.bg_fl)
    FrameLayout bgFl;
    /**
     * Full supplier block (name, phone, address); the status branches toggle it opposite to
     * addressTv.
     */
    @BindView(R.id.show_business_info_ll)
    LinearLayout showBusinessInfoLl;
    /**
     * Bottom bar, made visible on each successful load and hidden again by some urgent status
     * cases.
     */
    @BindView(R.id.bottom_fl)
    FrameLayout bottomFl;
    @BindView(R.id.textView41)
    TextView textView41;
    @BindView(R.id.show_match_info_ll)
    LinearLayout showMatchInfoLl;

    /**
     * Set on each successful load; the buy handlers read it for the advance order id and pass it
     * on whole.
     */
    private ZOrderMatchModel matchModel; // 急速版匹配订单详情
    private String matchId; // 急速订单匹配ID
    /**
     * Rebuilt from matchModel on every load, so a pull refresh replaces the old list rather than
     * appending to it.
     */
    private List<String> advanceOrderImgs; // 预约单图片
    /**
     * Empty until a load succeeds; the shop entrance tap does nothing while it is empty or null.
     */
    private String shopId; // 店铺ID
    /**
     * Defaults to AppConstants.SOURCE_TYPE_ADV when the extra is missing; it is forwarded only to
     * the sheet ordering screen.
     */
    private String sourceType;

    @BindView(R.id.shop_entrance_ll)
    LinearLayout shopEntranceLl;

    /**
     * A single Intent reused by every onClick branch; setClass only changes its target, so extras
     * put by an earlier tap stay on it for later ones.
     */
    private Intent intent;

    /**
     * Taken from the launch extras and sent by confirmMatch; the buy handlers use matchModel's own
     * advance order id instead.
     */
    private String advanceOrderId;
    private String specificationsId;
    private String specificationsName;
    private ArrayList<String> specifications;
    /**
     * Server status string that picks the supplier-block layout; "0", "3" and "4" have their own
     * cases, and any other value or an empty one shows full details.
     */
    private String advanceOrderStatus;
    /**
     * "1" means the user has confirmed the match and "0" means not yet; for urgent orders, onClick
     * only proceeds to ordering on "1".
     */
    private String userMatchSuccess;
    /**
     * Received as a Serializable extra and forwarded unchanged, only to the batch ordering screen.
     */
    private SheetAndBatchDetailModel sheetAndBatchDetailModel;
    /**
     * "1" selects the urgent flow, which needs a confirmed match; initListener sets "0" when the
     * extra is empty or null.
     */
    private String isUrgent;
    private String subscriptionNewsId;
    private String source;
    private String newsInformationId;
    /**
     * "1" masks the supplier identity after the rest of the page is filled; defaults to "0".
     */
    private String orderShield;
    private String batchSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must come after setContentView and before the two init calls, because
        // both touch bound views such as swipe and buySheetTv.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_match_detail);
        ButterKnife.bind(this);
        initListener();
        initView();
    }

    @Override
    public void initListener() {
        intent = new Intent();
        matchId = getIntent().getStringExtra("id");
        sourceType = getIntent().getStringExtra("sourceType");
        orderShield = getIntent().getStringExtra("isOrderShield");
        if(CommonUtils.isEmptyOrNull(orderShield)){
            orderShield = "0";
        }
        advanceOrderId = getIntent().getStringExtra("advanceOrderId");
        specificationsId = getIntent().getStringExtra("specificationsId");
        specificationsName = getIntent().getStringExtra("specificationsName");
        specifications = getIntent().getStringArrayListExtra("specifications");
        isUrgent = getIntent().getStringExtra("isUrgent");
        subscriptionNewsId = getIntent().getStringExtra("subscriptionNewsId");
        source = getIntent().getStringExtra("source");
        newsInformationId = getIntent().getStringExtra("newsInformationId");
        if(CommonUtils.isEmptyOrNull(isUrgent)){
            isUrgent = "0";
        }
        if(CommonUtils.isEmptyOrNull(sourceType)){
            sourceType = AppConstants.SOURCE_TYPE_ADV;
        }
        sheetAndBatchDetailModel = (SheetAndBatchDetailModel) getIntent().getSerializableExtra("sheetAndBatchDetailModel");

    }

    @Override
    public void initView() {
        initData();
        initBackButton();
        showMessage("匹配详情");
        loadMatchDetail(false);
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadMatchDetail(true);
            }
        });
    }

    /**
     * 加载急速版的商家匹配信息
     */
    private void loadMatchDetail(final boolean isPull) {
        Map<String,String> params = new HashMap<String, String>();
        params.put("id",matchId);
        params.put("userId",SpUtils.get(BusinessMatchDetailActivity.this,"userId","").toString());
        requestTag = ServerUrls.advanceOrderMatchRemoteUrl;
        showLoadingDialog();
        apiClient.post("getAdvanceOrderMatchVoById.action", params, new ResultCallback<ShopResponse<ZOrderMatchModel>>() {
            @Override
            public void onStart() {
                // A pull refresh already shows the swipe spinner, so the extra dialog is shown
                // only for non-pull loads.
                if(!isPull) {
                    DialogHelper.show(BusinessMatchDetailActivity.this, "");
                }
            }

            @Override
            public void onComplete() {
                // onComplete and onError both clear the indicators, so the outcome of the request
                // does not matter for cleanup.
                swipe.setRefreshing(false);
                DialogHelper.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                DialogHelper.dismiss();
                swipe.setRefreshing(false);
            }

            @Override
            public void onSuccess(ShopResponse<ZOrderMatchModel> response) {
                swipe.setRefreshing(false);
                DialogHelper.dismiss();
                // Both containers appear only once data exists; the status switch below may hide
                // bottomFl again.
                bgFl.setVisibility(View.VISIBLE);
                bottomFl.setVisibility(View.VISIBLE);
                matchModel = response.getData();
                shopId = matchModel.getShopId();
                advanceOrderImgs = new ArrayList<String>(); // 商家匹配预约单图片
                for (int i = 0; i < matchModel.getAdvanceOrderMatchImgs().size(); i++) {
                    advanceOrderImgs.add(matchModel.getAdvanceOrderMatchImgs().get(i));
                }
                initBanner();

                advanceOrderStatus = matchModel.getAdvanceOrderStatus(); // 预约单状态
                userMatchSuccess = matchModel.getUserMatchSuccess(); // 是否匹配正确 0 否 1是
                // Urgent orders colour the buy buttons by confirmation state: "1" gets the same
                // pair as the normal flow, "0" gets a grey pair, and any other value leaves the
                // colours as they were.
                if(isUrgent.equals("1")){
                    // 按是否已确认匹配设置购买按钮颜色
                    if(!CommonUtils.isEmptyOrNull(userMatchSuccess)){
                        switch (userMatchSuccess){
                            case "1": // 是
                                buySheetTv.setBackgroundColor(Color.parseColor("#ffffff"));
                                buyBatchTv.setBackgroundColor(Color.parseColor("#ffd200"));
                                break;
                            case "0": // 否
                                buySheetTv.setBackgroundColor(Color.parseColor("#dcdcdc"));
                                buyBatchTv.setBackgroundColor(Color.parseColor("#8a8a8a"));
                                break;
                        }
                    }
                }else{
                    // 普通版的立即购买
                    buySheetTv.setBackgroundColor(Color.parseColor("#ffffff"));
                    buyBatchTv.setBackgroundColor(Color.parseColor("#ffd200"));
                }

                // Each case fills the supplier fields where it shows them. For urgent orders that
                // are not confirmed, some cases swap to the region-only line. For example, status
                // "3" with isUrgent "1" and userMatchSuccess "0" hides bottomFl and
                // showBusinessInfoLl and shows addressTv.
                if(!CommonUtils.isEmptyOrNull(advanceOrderStatus)){
                    switch (advanceOrderStatus){
                        case "0":
                            // 供应商信息
                            businessNameTv.setText(matchModel.getSupplierName());
                            cityTv.setText(matchModel.getSupplierCityName());
                            businessPhoneTv.setText(matchModel.getPhone());
                            businessDetailAddress.setText(matchModel.getDetailAdrress());
                            if (!CommonUtils.isEmptyOrNull(matchModel.getPhone())){
                                businessPhoneTv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // ACTION_DIAL opens the dialer with the number filled in
                                        // without placing a call. The resolveActivity check skips
                                        // startActivity when no app can handle it, which avoids
                                        // ActivityNotFoundException.
                                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + matchModel.getPhone()));

                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                        if (intent.resolveActivity(getPackageManager()) != null) {
                                            startActivity(intent);
                                        }
                                    }
                                });
                            }
                            // Status "0": urgent orders without confirmation show only the region
                            // line. Everything else, including urgent orders with any other
                            // confirmation value, shows full details.
                            if(!CommonUtils.isEmptyOrNull(isUrgent)){
                                if(isUrgent.equals("1")){
                                    if("0".equals(matchModel.getUserMatchSuccess())){
                                        addressTv.setVisibility(View.VISIBLE);
                                        showBusinessInfoLl.setVisibility(View.GONE);
                                    }else{
                                        addressTv.setVisibility(View.GONE);
                                        showBusinessInfoLl.setVisibility(View.VISIBLE);
                                    }
                                }else{
                                    addressTv.setVisibility(View.GONE);
                                    showBusinessInfoLl.setVisibility(View.VISIBLE);
                                }
                            }
                            break;
                        case "3":
                            addressTv.setVisibility(View.GONE);
                            showBusinessInfoLl.setVisibility(View.VISIBLE);
                            // 供应商信息
                            businessNameTv.setText(matchModel.getSupplierName());
                            cityTv.setText(matchModel.getSupplierCityName());
                            businessPhoneTv.setText(matchModel.getPhone());
                            businessDetailAddress.setText(matchModel.getDetailAdrress());
                            if (!CommonUtils.isEmptyOrNull(matchModel.getPhone())){
                                businessPhoneTv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + matchModel.getPhone()));

                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                        if (intent.resolveActivity(getPackageManager()) != null) {
                                            startActivity(intent);
                                        }
                                    }
                                });
                            }
                            // Status "3" shows the bottom bar unless the urgent flow is still
                            // waiting for the user to confirm the match.
                            bottomFl.setVisibility(View.VISIBLE);
                            if(isUrgent.equals("1")){
                                if(matchModel.getUserMatchSuccess().equals("0")){
                                    bottomFl.setVisibility(View.GONE);
                                    showBusinessInfoLl.setVisibility(View.GONE);
                                    addressTv.setVisibility(View.VISIBLE);
                                }else{
                                    bottomFl.setVisibility(View.VISIBLE);
                                    showBusinessInfoLl.setVisibility(View.VISIBLE);
                                    addressTv.setVisibility(View.GONE);
                                }
                            }
                            break;
                        case "4":
                            // Status "4" on an urgent order hides the details and the bottom bar
                            // whatever userMatchSuccess holds; non-urgent orders get full details.
                            if(isUrgent.equals("1")){
                                addressTv.setVisibility(View.VISIBLE);
                                showBusinessInfoLl.setVisibility(View.GONE);
                                bottomFl.setVisibility(View.GONE);
                            }else{
                                addressTv.setVisibility(View.GONE);
                                showBusinessInfoLl.setVisibility(View.VISIBLE);
                                // 供应商信息
                                businessNameTv.setText(matchModel.getSupplierName());
                                cityTv.setText(matchModel.getSupplierCityName());
                                businessPhoneTv.setText(matchModel.getPhone());
                                businessDetailAddress.setText(matchModel.getDetailAdrress());
                                if (!CommonUtils.isEmptyOrNull(matchModel.getPhone())){
                                    businessPhoneTv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + matchModel.getPhone()));

                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                            if (intent.resolveActivity(getPackageManager()) != null) {
                                                startActivity(intent);
                                            }
                                        }
                                    });
                                }
                                bottomFl.setVisibility(View.VISIBLE);
                            }
                            break;
                        default:
                            // Any other status shows full details and the bottom bar.
                            addressTv.setVisibility(View.GONE);
                            showBusinessInfoLl.setVisibility(View.VISIBLE);
                            // 供应商信息
                            businessNameTv.setText(matchModel.getSupplierName());
                            cityTv.setText(matchModel.getSupplierCityName());
                            businessPhoneTv.setText(matchModel.getPhone());
                            businessDetailAddress.setText(matchModel.getDetailAdrress());
                            if (!CommonUtils.isEmptyOrNull(matchModel.getPhone())){
                                businessPhoneTv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + matchModel.getPhone()));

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
                }else{
                    // An empty or null status is treated like an unknown one: full details and
                    // bottom bar.
                    addressTv.setVisibility(View.GONE);
                    showBusinessInfoLl.setVisibility(View.VISIBLE);
                    // 供应商信息
                    businessNameTv.setText(matchModel.getSupplierName());
                    cityTv.setText(matchModel.getSupplierCityName());
                    businessPhoneTv.setText(matchModel.getPhone());
                    businessDetailAddress.setText(matchModel.getDetailAdrress());
                    if (!CommonUtils.isEmptyOrNull(matchModel.getPhone())){
                        businessPhoneTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + matchModel.getPhone()));

                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                if (intent.resolveActivity(getPackageManager()) != null) {
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                    bottomFl.setVisibility(View.VISIBLE);
                }
                // 报价
                sheetPriceTv.setText("¥" + matchModel.getSheetPrice()); // 价格
                sheetMoqTv.setText("起订量"+matchModel.getSheetNum() + matchModel.getUnit()); // 起订量
                sheetShipmentTime.setText("出货时间"+matchModel.getSheetCompletionDays()+"天"+" "); // 完工时间
                batchPriceTv.setText("¥" + matchModel.getBatchPrice()); // 价格
                batchMoqTv.setText("起订量"+matchModel.getBatchNum() + matchModel.getUnit()); // 起订量
                batchShipmentTime.setText("出货时间"+matchModel.getBatchCompletionDays()+"天"+" "); // 完工时间
                // 供应商信息
                businessNameTv.setText(matchModel.getSupplierName());
                cityTv.setText(matchModel.getSupplierCityName());
                // Maps the VIP level "0" to "3" to a label and icon; any other value leaves the
                // label and icon as they were before.
                switch (matchModel.getSupplierVipLevel()) {
                    case "0":
                        businessGradeTv.setText("普通商家");
                        businessGradeIv.setImageResource(R.mipmap.icon_vip);
                        break;
                    case "1":
                        businessGradeTv.setText("银牌商家");
                        businessGradeIv.setImageResource(R.mipmap.icon_vip_silver);
                        break;
                    case "2":
                        businessGradeTv.setText("金牌商家");
                        businessGradeIv.setImageResource(R.mipmap.icon_vip_gold);
                        break;
                    case "3":
                        businessGradeTv.setText("钻石商家");
                        businessGradeIv.setImageResource(R.mipmap.icon_vip_diamond);
                        break;
                }
                // Only hides the remark; the text below is still set, so an empty note would read
                // "供应商备注: " if the view were shown.
                if (CommonUtils.isEmptyOrNull(matchModel.getSupplierNote())) {
                    gysRemarkTv.setVisibility(View.GONE);
                }
                // Region line text, used whenever a branch above chose the region-only layout.
                addressTv.setText("地区: " +matchModel.getSupplierCityName());
                gysRemarkTv.setText("供应商备注: " +matchModel.getSupplierNote());
                businessPhoneTv.setText(matchModel.getPhone());
                businessDetailAddress.setText(matchModel.getDetailAdrress());
                // setOnClickListener replaces any dialer listener set in the status switch, so
                // this one, or the masked one below, is what runs on tap.
                if (!CommonUtils.isEmptyOrNull(matchModel.getPhone())){
                    businessPhoneTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + matchModel.getPhone()));

                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            if (intent.resolveActivity(getPackageManager()) != null) {
                                startActivity(intent);
                            }
                        }
                    });
                }
                // 平台屏蔽订单：商家名称显示平台商家+电话号码后四位，电话改为服务热线，地址显示为供应商所在地
                String phone = matchModel.getPhone(); // 供应商手机号
                final String servicePhone = matchModel.getServicePhone(); // 供应商服务热线
                // Runs last, so it overrides the name, phone, dial target and address set above.
                // It also hides the region line, grade and city, even where a status case had
                // shown the region line.
                if(orderShield.equals("1")){
                    // Shows "平台商家" followed by the last four characters of the supplier phone, so
                    // a number ending in 5678 shows "平台商家5678". A shorter phone is shown whole,
                    // and a missing one shows nothing after the prefix.
                    businessNameTv.setText("平台商家"+(phone == null ? "" : (phone.length() >= 4 ? phone.substring(phone.length()-4,phone.length()) : phone)));
                    businessPhoneTv.setText(servicePhone);
                    // The masked page dials the service line instead of the supplier phone;
                    // servicePhone is final so the listener can capture it.
                    businessPhoneTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + servicePhone));

                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            if (intent.resolveActivity(getPackageManager()) != null) {
                                startActivity(intent);
                            }
                        }
                    });
                    // The masked address uses the supplier location field instead of the detailed
                    // address.
                    businessDetailAddress.setText(matchModel.getSupplierSeat()); // 供应商所在地
                    addressTv.setVisibility(View.GONE);
                    businessGradeIv.setVisibility(View.GONE);
                    businessGradeTv.setVisibility(View.GONE);
                    cityTv.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 初始化 BANNER
     */
    private void initBanner() {
        if(advanceOrderImgs.size() == 0){
            positionFl.setVisibility(View.GONE);
        }else{
            positionFl.setVisibility(View.VISIBLE);
            // The counter starts at "1"; with 3 images it reads "1" and "3".
            currentImgPositionTv.setText("1");
            totalImgCountTv.setText(""+advanceOrderImgs.size());
            convenientBanner.setPages(
                    new CBViewHolderCreator<BannerHolder>() {
                        @Override
                        public BannerHolder createHolder() {
                            return new BannerHolder();
                        }
                    }, advanceOrderImgs)
                    .setPointViewVisible(false) // 设置指示器是否可见
                    .setPageIndicator(new int[]{R.drawable.dot_normal, R.drawable.dot_selected}) // 设置指示器的指示点，一个是默认的图片，另一个是选中的图片
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);//设置指示器位置（左、中、右）
            convenientBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {


                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Positions are zero-based, so selecting position 2 of 3 shows "3".
                    currentImgPositionTv.setText(""+(position+1));
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // The image URLs are packed into one JSON array string, because ViewPagerActivity
            // receives them through a single "imgs" extra.
            final JSONArray array = new JSONArray();
            for(int i = 0; i < advanceOrderImgs.size(); i++) {
                array.put(advanceOrderImgs.get(i)); //图片链接地址
            }
            convenientBanner.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    Intent intent = new Intent(BusinessMatchDetailActivity.this,ViewPagerActivity.class);
                    intent.putExtra("imgs",array.toString());
                    // The tapped index is passed so the viewer opens on that picture; for example,
                    // tapping the second image sends position 1.
                    intent.putExtra("position",position);
                    startActivity(intent);
                }
            });
        }

    }

    @Override
    public void initData() {
        buySheetTv.setOnClickListener(this);
        buyBatchTv.setOnClickListener(this);
        shopEntranceLl.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_fl:
                finish();
                break;
            case R.id.buy_batch_tv: // 立即购买
                // Urgent orders with userMatchSuccess "0" only build a CustomDialog whose confirm
                // button calls confirmMatch; "1" opens batch ordering. Any other value does
                // nothing. Non-urgent orders go straight to batch ordering.
                if(isUrgent.equals("1")){
                    if("0".equals(userMatchSuccess)){
                        final CustomDialog dialog = new CustomDialog(BusinessMatchDetailActivity.this);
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
                                confirmMatch();
                            }
                        });
                    }else if("1".equals(userMatchSuccess)){
                        intent.setClass(this, MatchOrderByBatchActivity.class);
                        Bundle bundle = new Bundle();
                        // Both models travel as Serializable entries in a Bundle; putExtras then
                        // merges that Bundle into the shared intent's extras.
                        bundle.putSerializable("zOrderMatchModel",matchModel);
                        intent.putExtra("batchSource",batchSource);
                        bundle.putSerializable("sheetAndBatchDetailModel",sheetAndBatchDetailModel);
                        intent.putExtras(bundle);
                        intent.putExtra("advanceOrderId",matchModel.getAdvanceOrderId());
                        intent.putExtra("specificationsName",specificationsName);
                        intent.putExtra("specificationsId",specificationsId);
                        // Specification id, name and list come straight from the launch extras and
                        // are passed through unchanged.
                        intent.putStringArrayListExtra("specifications",specifications);
                        intent.putExtra("source",source);
                        intent.putExtra("subscriptionNewsId",subscriptionNewsId);
                        intent.putExtra("newsInformationId", newsInformationId);
                        startActivity(intent);
                    }
                }else{
                    intent.setClass(this, MatchOrderByBatchActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("zOrderMatchModel",matchModel);
                    intent.putExtra("batchSource",batchSource);
                    bundle.putSerializable("sheetAndBatchDetailModel",sheetAndBatchDetailModel);
                    intent.putExtras(bundle);
                    intent.putExtra("advanceOrderId",matchModel.getAdvanceOrderId());
                    intent.putExtra("specificationsName",specificationsName);
                    intent.putExtra("specificationsId",specificationsId);
                    intent.putStringArrayListExtra("specifications",specifications);
                    intent.putExtra("source",source);
                    intent.putExtra("subscriptionNewsId",subscriptionNewsId);
                    intent.putExtra("newsInformationId", newsInformationId);
                    startActivity(intent);
                }
                break;
            case R.id.buy_sheet_tv: // 立即购买
                // The same confirmation gate as batch ordering, but this opens
                // MatchOrderBySheetActivity with the match model, sourceType and the news and
                // source ids. It passes no sheetAndBatchDetailModel or specification extras.
                if(isUrgent.equals("1")){
                    if("0".equals(userMatchSuccess)){
                        final CustomDialog dialog = new CustomDialog(BusinessMatchDetailActivity.this);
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
                                confirmMatch();
                            }
                        });
                    }else if("1".equals(userMatchSuccess)){
                        intent.setClass(this, MatchOrderBySheetActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("zOrderMatchModel",matchModel);
                        intent.putExtra("advanceOrderId",matchModel.getAdvanceOrderId());
                        intent.putExtra("sourceType",sourceType);
                        intent.putExtra("source",source);
                        intent.putExtra("subscriptionNewsId",subscriptionNewsId);
                        intent.putExtra("newsInformationId", newsInformationId);
                        intent.putExtra("batchSource",batchSource);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }else{
                    intent.setClass(this, MatchOrderBySheetActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("zOrderMatchModel",matchModel);
                    intent.putExtra("advanceOrderId",matchModel.getAdvanceOrderId());
                    intent.putExtra("sourceType",sourceType);
                    intent.putExtra("source",source);
                    intent.putExtra("subscriptionNewsId",subscriptionNewsId);
                    intent.putExtra("newsInformationId", newsInformationId);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case R.id.shop_entrance_ll: // 店铺入口
                // shopId is set only by a successful load, so taps before then are ignored.
                if(!CommonUtils.isEmptyOrNull(shopId)){
                    intent.setClass(this, ShopDetailActivity.class);
                    intent.putExtra("shopId",shopId);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * 匹配正确
     */
    private void confirmMatch() {
        Map<String,Object> params = new HashMap<>();
        params.put("userId",SpUtils.get(this,"userId","").toString());
        params.put("advanceOrderId",advanceOrderId);
        requestTag = ServerUrls.advanceRemoteUrl;
        showLoadingDialog();
        apiClient.post("successMatch.action", params, new ResponseSubscriber<ResponseBody>(this){
            @Override
            public void onRequestEnd() {
                super.onRequestEnd();
                DialogHelper.dismiss();
            }

            @Override
            public void onRequestStart() {
                super.onRequestStart();
                // The blocking dialog is shown here; onNext, onRequestEnd and onError each dismiss
                // it, so a failed or finished request does not leave it on screen.
                DialogHelper.show(BusinessMatchDetailActivity.this,"");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                DialogHelper.dismiss();
                String json;
                try {
                    // bytes() reads the whole body into memory, and new String decodes it with the
                    // platform default charset. A body that is not JSON, or has no int "status",
                    // throws; the exception is caught, printed and otherwise ignored.
                    json = new String(responseBody.bytes());
                    JSONObject jsonObject = new JSONObject(json);
                    int status = jsonObject.getInt("status");
                    if (status == 200) {
                        Intent intent = new Intent("com.broadcast.refreshOrder");
                        sendOrderedBroadcast(intent, null);
                        // Reloads with isPull false so the refreshed page shows the blocking
                        // dialog while it fetches.
                        loadMatchDetail(false);
                    }else{
                        showLongToast(jsonObject.getString("message"));
                    }
                    DialogHelper.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                DialogHelper.dismiss();
            }
        });

    }
}
