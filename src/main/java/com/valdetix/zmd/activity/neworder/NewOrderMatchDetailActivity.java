/*
 * Shows one supplier match for an advance order: its image carousel, sheet and batch prices,
 * quantities and completion days, and a bottom bar of actions chosen by the match status. If the
 * launching intent carries a match id, the match is fetched at once; otherwise the order detail is
 * fetched first, a match is picked from it, and then the same match fetch runs. Both paths end in
 * loadFromIntent, which fills the fields that onClick later forwards to the sheet, batch and
 * colour-card screens. Selecting a product posts to the server, reloads the match and sends a
 * refresh broadcast.
 */
package com.valdetix.zmd.activity.neworder;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.ViewPagerActivity;
import com.valdetix.zmd.activity.order.MatchOrderByBatchActivity;
import com.valdetix.zmd.activity.order.MatchOrderBySheetActivity;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.dialog.ConfirmDialog;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.model.orderModel.SheetAndBatchDetailModel;
import com.valdetix.zmd.model.orderModel.ZOrderDetail;
import com.valdetix.zmd.model.orderModel.ZOrderMatchModel;
import com.valdetix.zmd.util.AppConstants;
import com.valdetix.zmd.util.CommonUtils;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.SpUtils;
import com.valdetix.zmd.widget.BannerHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单匹配详情
 */
public class NewOrderMatchDetailActivity extends BaseActivity{

    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.current_img_position_tv)
    TextView currentImgPositionTv;
    @BindView(R.id.total_img_count_tv)
    TextView totalImgCountTv;
    @BindView(R.id.position_fl)
    FrameLayout positionFl;
    @BindView(R.id.customer_ll)
    LinearLayout customerLl;
    @BindView(R.id.sheet_price_tv)
    TextView sheetPriceTv;
    @BindView(R.id.sheet_quantity_tv)
    TextView sheetQuantityTv;
    @BindView(R.id.sheet_shipments_time_tv)
    TextView sheetShipmentsTimeTv;
    @BindView(R.id.match_gys_name_tv)
    TextView matchGysNameTv;
    @BindView(R.id.buy_sheet_tv)
    TextView buySheetTv;
    @BindView(R.id.batch_price_tv)
    TextView batchPriceTv;
    @BindView(R.id.batch_quantity_tv)
    TextView batchQuantityTv;
    @BindView(R.id.batch_shipments_time_tv)
    TextView batchShipmentsTimeTv;
    @BindView(R.id.buy_batch_tv)
    TextView buyBatchTv;
    @BindView(R.id.select_tv)
    TextView selectTv;
    @BindView(R.id.call_tv)
    TextView callTv;
    @BindView(R.id.match_gys_remark_tv)
    TextView matchGysRemarkTv;
    @BindView(R.id.bottom_fl)
    FrameLayout bottomFl;
    @BindView(R.id.get_call_tv)
    TextView getCallTv;
    @BindView(R.id.color_card_tv)
    TextView colorCardTv;

    /**
     * URLs of the match images, rebuilt on each successful match load and handed to the banner and
     * to the full-screen viewer.
     */
    private List<String> imageUrls;
    /**
     * matchId comes from the intent extra "id" or, when that is empty, from the match picked in
     * loadOrderDetail; advanceOrderId is only read from the intent.
     */
    private String matchId, advanceOrderId;
    private ZOrderMatchModel orderMatchModel;
    /**
     * Filled from intent extras when a match id was supplied, or from the order detail response
     * otherwise; onClick forwards them to the next screens.
     */
    private String specificationsId, specificationsName, subscriptionNewsId, source, isOrderShield;
    private ArrayList<String> specifications;
    /**
     * One Intent instance is reused by onClick for every target screen, so extras put for one
     * button stay on it for later taps.
     */
    private Intent intent;
    /**
     * Falls back to AppConstants.defaultSourceType when the intent gives none.
     */
    private String sourceType;
    private SheetAndBatchDetailModel sheetAndBatchDetail;
    /**
     * True only when the intent sets "hasMatch"; it makes loadOrderDetail prefer a match with
     * status 3 or 4.
     */
    private boolean hasMatch;
    private String newsInformationId;

    /**
     * initListener runs before initView, so the first request is already issued before the title
     * and click listeners are set up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_order_match_detail);
        ButterKnife.bind(this);
        initListener();
        initView();
    }

    @Override
    public void initListener() {
        // Reset to false first so that a missing intent leaves the flag off.
        hasMatch = false;
        intent = new Intent();
        if (null != getIntent()) {
            matchId = getIntent().getStringExtra("id");
            advanceOrderId = getIntent().getStringExtra("advanceOrderId");
            hasMatch = getIntent().getBooleanExtra("hasMatch", false);
        }

        // An empty match id means the caller only knows the order, so the match must be picked
        // from the order detail; otherwise the extras already describe the match.
        if (com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(matchId)) {
            loadOrderDetail(advanceOrderId);
        } else {
            loadFromIntent(true);
        }

    }

    @Override
    public void initView() {
        initBackButton();
        showMessage("匹配详情");

        initData();
    }

    /**
     * Registers this activity for the action buttons; callTv is not here because it gets its own
     * listener once a phone number is known.
     */
    @Override
    public void initData() {
        customerLl.setOnClickListener(this);
        buySheetTv.setOnClickListener(this);
        buyBatchTv.setOnClickListener(this);
        colorCardTv.setOnClickListener(this);
        selectTv.setOnClickListener(this);
        getCallTv.setOnClickListener(this);
    }

    /**
     * isShowDialog is true on a first load from intent extras and after selectProduct; it is false
     * when loadOrderDetail already shows the loading dialog.
     */
    private void loadMatchDetail(final boolean isShowDialog) {
        // All action views are hidden before the request so that buttons from an earlier status do
        // not survive a reload, such as the one after selectProduct.
        bottomFl.setVisibility(View.GONE);
        colorCardTv.setVisibility(View.GONE);
        getCallTv.setVisibility(View.GONE);
        selectTv.setVisibility(View.GONE);
        buyBatchTv.setVisibility(View.GONE);
        buySheetTv.setVisibility(View.GONE);

        Map<String, String> map = new HashMap<>();
        map.put("id", matchId);
        // The user id is read from shared preferences, defaulting to an empty string when none is
        // stored.
        map.put("userId", SpUtils.get(this, "userId", "").toString());
        requestTag = ServerUrls.advanceOrderMatchRemoteUrl;
        showLoadingDialog();
        apiClient.post("getAdvanceOrderMatchVoById.action", map, new ResultCallback<ShopResponse<ZOrderMatchModel>>() {

            @Override
            public void onStart() {
                // When false, the loading dialog from loadOrderDetail is still up; onComplete
                // below dismisses it either way.
                if (isShowDialog) {
                    DialogHelper.showLoading(NewOrderMatchDetailActivity.this, "");
                }
            }

            @Override
            public void onComplete() {
                DialogHelper.dismissLoading();
            }

            @Override
            public void onSuccess(ShopResponse<ZOrderMatchModel> response) {
                orderMatchModel = response.getData();

                // A new list is built on each success, so a reload never appends to the previous
                // images.
                imageUrls = new ArrayList<>();
                for (int i = 0; i < orderMatchModel.getAdvanceOrderMatchImgs().size(); i++) {
                    imageUrls.add(orderMatchModel.getAdvanceOrderMatchImgs().get(i));
                }
                setupImageBanner();

                //销售单价    购买数量    期望完成时间
                sheetPriceTv.setText("¥" + CommonUtils.trimTrailingZeros(orderMatchModel.getSheetPrice()));
                // The unit is appended directly, so a sheet number of 10.50 with unit "米" is shown
                // as 10.5米 if trimTrailingZeros drops the trailing zero.
                sheetQuantityTv.setText(CommonUtils.trimTrailingZeros(orderMatchModel.getSheetNum()) + orderMatchModel.getUnit());
                sheetShipmentsTimeTv.setText(CommonUtils.trimTrailingZeros(orderMatchModel.getSheetCompletionDays()) + "天");

                batchPriceTv.setText("¥" + CommonUtils.trimTrailingZeros(orderMatchModel.getBatchPrice()));
                batchQuantityTv.setText(CommonUtils.trimTrailingZeros(orderMatchModel.getBatchNum()) + orderMatchModel.getUnit());
                batchShipmentsTimeTv.setText(CommonUtils.trimTrailingZeros(orderMatchModel.getBatchCompletionDays()) + "天");

                // 供应商所在城市
                matchGysNameTv.setText(orderMatchModel.getSupplierCityName());
                // The bar is shown first, and the status switch below hides it again for status 2
                // and for any unknown status.
                bottomFl.setVisibility(View.VISIBLE);

                switch (orderMatchModel.getAdvanceOrderMatchStatus()) {
                    // Status 1 offers only the select-product button, which asks "确认选择商品?" before
                    // calling selectProduct.
                    case "1":
                        getCallTv.setVisibility(View.VISIBLE);
                        break;
                    case "2":
                        bottomFl.setVisibility(View.GONE);
                        break;
                    // Statuses 3 and 4 reveal the supplier name, the dial button when a phone
                    // exists, and both purchase buttons; the colour-card button also needs
                    // isColorCard equal to "1".
                    case "3":
                    case "4":
                        // 供应商 + 供应商所在城市
                        matchGysNameTv.setText(orderMatchModel.getSupplierName() + "  " + orderMatchModel.getSupplierCityName());
                        // Made final so the click listener below can capture the number; the dial
                        // screen opens with it prefilled and nothing is called automatically.
                        final String phone = orderMatchModel.getPhone();
                        if (!com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(phone)) {
                            callTv.setVisibility(View.VISIBLE);
                            callTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                            });
                        }
                        buyBatchTv.setVisibility(View.VISIBLE);
                        buySheetTv.setVisibility(View.VISIBLE);
                        if (orderMatchModel.getIsColorCard().equals("1")) {
                            colorCardTv.setVisibility(View.VISIBLE);
                        }
                        break;
                    // Status 5 offers the re-select button, which confirms "确认重新选择?" and then
                    // posts selectProduct just like status 1.
                    case "5":
                        selectTv.setVisibility(View.VISIBLE);
                        break;
                    default:
                        bottomFl.setVisibility(View.GONE);
                }
                matchGysRemarkTv.setText(orderMatchModel.getSupplierNote());
            }

            @Override
            public void onError(Throwable e) {
                DialogHelper.dismissLoading();
            }
        });
    }

    /**
     * Picks the match to show from the order detail: with hasMatch set, the first non-null match
     * of status 3 or 4 in sysmatchs, then in matchs; failing that, the first element of sysmatchs,
     * then of matchs.
     */
    private void loadOrderDetail(final String advanceOrderId) {
        Map<String, String> map = new HashMap<>();
        map.put("advanceOrderId", advanceOrderId);
        requestTag = ServerUrls.advanceRemoteUrl;
        showLoadingDialog();
        apiClient.post("getOrderDetail.action", map, new ResultCallback<ShopResponse<ZOrderDetail>>() {
            @Override
            public void onSuccess(ShopResponse<ZOrderDetail> response) {
                ZOrderDetail zOrderDetail = response.getData();
                ZOrderDetail.MatchsBean selectMatch = null;
                // Example: sysmatchs holds statuses [1, 4]; with hasMatch the second entry is
                // chosen, without it the first.
                if (hasMatch) {
                    //优先取状态为3或4的匹配
                    if (!com.valdetix.zmd.Http.novate.util.CommonUtils.isListEmpty(zOrderDetail.getSysmatchs())) {
                        for (int i = 0; i < zOrderDetail.getSysmatchs().size(); i++) {
                            ZOrderDetail.MatchsBean tempInfoBean = zOrderDetail.getSysmatchs().get(i);
                            if (null != tempInfoBean && ("3".equals(tempInfoBean.getStatus()) || "4".equals(tempInfoBean.getStatus()))) {
                                selectMatch = tempInfoBean;
                                break;
                            }
                        }
                    }
                    if (null == selectMatch && !com.valdetix.zmd.Http.novate.util.CommonUtils.isListEmpty(zOrderDetail.getMatchs())) {
                        for (int i = 0; i < zOrderDetail.getMatchs().size(); i++) {
                            ZOrderDetail.MatchsBean tempInfoBean = zOrderDetail.getMatchs().get(i);
                            if (null != tempInfoBean && ("3".equals(tempInfoBean.getStatus()) || "4".equals(tempInfoBean.getStatus()))) {
                                selectMatch = tempInfoBean;
                                break;
                            }
                        }
                    }
                }


                // get(0) may return null, in which case the check below still falls through to
                // matchs.
                if (null == selectMatch) {
                    //如果没有，取第一个
                    if (!com.valdetix.zmd.Http.novate.util.CommonUtils.isListEmpty(zOrderDetail.getSysmatchs())) {
                        selectMatch = zOrderDetail.getSysmatchs().get(0);
                    }
                    if (null == selectMatch && !com.valdetix.zmd.Http.novate.util.CommonUtils.isListEmpty(zOrderDetail.getMatchs())) {
                        selectMatch = zOrderDetail.getMatchs().get(0);
                    }
                }

                // The order-level fields are copied only when a match is found, because
                // loadFromIntent(false) then skips reading them from the intent.
                if (null != selectMatch) {
                    matchId = selectMatch.getId();
                    isOrderShield = selectMatch.getIsOrderShield();
                    specificationsId = zOrderDetail.getSpecificationsId();
                    specificationsName = zOrderDetail.getSpecificationsName();
                    specifications = zOrderDetail.getSpecifications();
                    subscriptionNewsId = zOrderDetail.getSubscriptionNewsId();
                    source = zOrderDetail.getSource();
                    // A missing shield flag is stored as "0", the same default used by
                    // loadFromIntent.
                    if (com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(isOrderShield)) {
                        isOrderShield = "0";
                    }
                    loadFromIntent(false);
                }else {
                    showLongToast("数据异常，请稍后重试");
                    finish();
                }
            }

            @Override
            public void onStart() {
                // This dialog stays open across the follow-up match request, whose onComplete
                // calls dismissLoading.
                DialogHelper.showLoading(NewOrderMatchDetailActivity.this, "");
            }

            @Override
            public void onComplete() {

            }

            // Any request failure closes the screen, since it cannot work without a match id.
            @Override
            public void onError(Throwable e) {
                DialogHelper.dismissLoading();
                showLongToast("数据异常，请稍后重试");
                finish();
            }
        });
    }

    /**
     * 设置滚动图
     */
    private void setupImageBanner() {
        // With no images the position counter is hidden and the banner is left unconfigured.
        if (imageUrls.size() == 0) {
            positionFl.setVisibility(View.GONE);
            return;
        } else {
            positionFl.setVisibility(View.VISIBLE);
        }
        // The counter is one-based: with 3 images it starts at "1/3" and reads "3/3" when page
        // index 2 is selected.
        currentImgPositionTv.setText("1");
        totalImgCountTv.setText(imageUrls.size() + "");

        //初始化控件
        convenientBanner.setPages(new CBViewHolderCreator<BannerHolder>() {
            @Override
            public BannerHolder createHolder() {
                return new BannerHolder();
            }
        }, imageUrls).setPointViewVisible(false).setPageIndicator(new int[]{R.drawable.dot_normal, R.drawable.dot_selected}).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);

        convenientBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentImgPositionTv.setText((position + 1) + "");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The URLs are packed into a JSON array string because the viewer screen takes them as one
        // string extra.
        final JSONArray imageArray = new JSONArray();
        for (int i = 0; i < imageUrls.size(); i++) {
            imageArray.put(imageUrls.get(i));
        }
        convenientBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(NewOrderMatchDetailActivity.this, ViewPagerActivity.class);
                // The tapped position lets the viewer open on the same image, and watermark_center
                // is passed as true.
                intent.putExtra("imgs", imageArray.toString());
                intent.putExtra("position", position);
                intent.putExtra("watermark_center", true);
                startActivity(intent);
            }
        });
    }

    /**
     * Does nothing until a match has been loaded, because the confirm action needs the match id.
     */
    public void showConfirmDialog(String title) {
        if (null == orderMatchModel) {
            return;
        }
        final ConfirmDialog dialog = new ConfirmDialog(this, "");
        dialog.setMessage(title);
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Confirming closes the dialog before the request starts, and the match id sent is the id
        // of the loaded model.
        dialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                selectProduct(orderMatchModel.getId());
            }
        });
    }

    /**
     * 选择商品
     */
    private void selectProduct(String id) {
        // Unlike the other requests, this one reads the raw body and checks the JSON status
        // itself.
        Map<String, Object> map = new HashMap<>();
        requestTag = ServerUrls.advanceOrderMatchRemoteUrl;
        showLoadingDialog();
        map.put("id", id);
        apiClient.post("selectProduct.action", map, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onFinish() {
                DialogHelper.dismissLoading();
            }

            @Override
            public void onBegin() {
                DialogHelper.showLoading(NewOrderMatchDetailActivity.this, getString(R.string.rv_with_footer_loading));
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String response = new String(responseBody.bytes());
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // A status of 200 counts as success; any other status shows the server
                        // message, or a generic failure text when the message is empty.
                        if (jsonObject.getInt("status") == 200) {
                            // Reloading with the dialog refreshes the status, so the bottom bar
                            // switches to the buttons of the new state.
                            loadMatchDetail(true);
                            Intent intent = new Intent();
                            // The "com.broadcast.refreshOrder" broadcast lets any registered
                            // receiver reload its order data after the selection changed.
                            intent.setAction("com.broadcast.refreshOrder");
                            sendBroadcast(intent);
                        } else {
                            String message = jsonObject.getString("message");
                            message = TextUtils.isEmpty(message) ? "操作失败，请稍后重试" : message;
                            showLongToast(message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onError(Throwable e) {
                DialogHelper.dismissLoading();
            }
        });
    }

    /**
     * Routes each action button; the buy and colour-card branches forward the loaded model and the
     * ids gathered in loadFromIntent or loadOrderDetail.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.customer_ll:
                Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + ServerUrls.serviceHotline));
                dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The dial intent is started only when some installed app can handle it, which
                // keeps a device without a dialer from failing here.
                if (dialIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(dialIntent);
                }
                break;
            case R.id.buy_sheet_tv:
                // Buying by sheet forwards the match model and the order and source ids, but not
                // the specification fields.
                intent.setClass(this, MatchOrderBySheetActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("zOrderMatchModel", orderMatchModel);
                intent.putExtra("advanceOrderId", advanceOrderId);
                intent.putExtra("sourceType", sourceType);
                intent.putExtra("source", source);
                intent.putExtra("subscriptionNewsId", subscriptionNewsId);
                intent.putExtra("newsInformationId", newsInformationId);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            // Buying by batch also forwards the sheet-and-batch model from the intent and the
            // specification name, id and list.
            case R.id.buy_batch_tv:
                intent.setClass(this, MatchOrderByBatchActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("zOrderMatchModel", orderMatchModel);
                // sheetAndBatchDetail is only read from the intent, so it is null unless the
                // launching screen supplied it.
                bundle1.putSerializable("sheetAndBatchDetailModel", sheetAndBatchDetail);
                intent.putExtras(bundle1);
                intent.putExtra("advanceOrderId", advanceOrderId);
                intent.putExtra("specificationsName", specificationsName);
                intent.putExtra("specificationsId", specificationsId);
                intent.putExtra("sourceType", sourceType);
                intent.putStringArrayListExtra("specifications", specifications);
                intent.putExtra("source", source);
                intent.putExtra("subscriptionNewsId", subscriptionNewsId);
                intent.putExtra("newsInformationId", newsInformationId);
                startActivity(intent);
                break;
            case R.id.select_tv:
                showConfirmDialog("确认重新选择?");
                break;
            case R.id.get_call_tv:
                showConfirmDialog("确认选择商品?");
                break;
            // The colour-card screen gets the specification name but not its id or list.
            case R.id.color_card_tv:
                intent.setClass(this, ColorCardCommitPageActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("zOrderMatchModel", orderMatchModel);
                intent.putExtra("advanceOrderId", advanceOrderId);
                intent.putExtra("sourceType", sourceType);
                intent.putExtra("source", source);
                intent.putExtra("specificationsName", specificationsName);
                intent.putExtra("subscriptionNewsId", subscriptionNewsId);
                intent.putExtra("newsInformationId", newsInformationId);
                intent.putExtras(bundle2);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * isShowDialog also marks where the order-level fields come from: true reads them from the
     * intent, false keeps the values that loadOrderDetail just set.
     */
    private void loadFromIntent(boolean isShowDialog) {
        sourceType = getIntent().getStringExtra("sourceType");
        // An empty or missing source type is replaced with the app default, so later screens
        // always get a value.
        if (com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(sourceType)) {
            sourceType = AppConstants.defaultSourceType;
        }
        newsInformationId = getIntent().getStringExtra("newsInformationId");
        sheetAndBatchDetail = (SheetAndBatchDetailModel) getIntent().getSerializableExtra("sheetAndBatchDetailModel");
        // Skipped on the order-detail path, which would otherwise overwrite the fields taken from
        // the server with empty intent extras.
        if (isShowDialog) {
            isOrderShield = getIntent().getStringExtra("isOrderShield");
            if (com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(isOrderShield)) {
                isOrderShield = "0";
            }
            specificationsId = getIntent().getStringExtra("specificationsId");
            specificationsName = getIntent().getStringExtra("specificationsName");
            specifications = getIntent().getStringArrayListExtra("specifications");
            subscriptionNewsId = getIntent().getStringExtra("subscriptionNewsId");
            source = getIntent().getStringExtra("source");
        }
        // The match request runs last, after every field that onClick forwards has been set.
        loadMatchDetail(isShowDialog);
    }
}
