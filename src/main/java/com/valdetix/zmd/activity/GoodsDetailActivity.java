/*
 * Shows one product's detail page. The page reads a product id and attribution extras from the
 * launching intent, then loads the product from the server. It fills the price, stock and spec
 * rows, an image/video banner and an HTML description in a WebView, and wires the bottom-bar
 * actions: favorite, buy sample or batch, share, QR code, cart, quick pay and color card. The
 * field goodsDetail stays null until the first successful load, and most click paths return early
 * while it is null. The single shared intent field is reused for several navigations, so extras
 * put on it by one launch stay on it for later ones.
 */
package com.valdetix.zmd.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.Http.novate.util.NetworkUtils;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.information.VideoFullActivity;
import com.valdetix.zmd.activity.neworder.ColorCardCommitPageActivity;
import com.valdetix.zmd.activity.quickOrder.QuickOrderPayPageActivity;
import com.valdetix.zmd.activity.shop.ShopBuyBatchActivity;
import com.valdetix.zmd.activity.shopping.ShoppingCartListActivity;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.dialog.CustomDialog;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.dialog.ShowCodeDialog;
import com.valdetix.zmd.dialog.shopping.GoodsOrderDialog;
import com.valdetix.zmd.model.shopModel.FollowGoodsModel;
import com.valdetix.zmd.model.shopModel.GoodsDetailModel;
import com.valdetix.zmd.model.shopModel.IsFollowGoodsModel;
import com.valdetix.zmd.model.shopModel.ShopFormModel;
import com.valdetix.zmd.util.GsonTypeAdapterFactory;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.SpUtils;
import com.valdetix.zmd.util.api.AppHelpersKt;
import com.valdetix.zmd.widget.AdvertisementView;
import com.valdetix.zmd.widget.CustomSwipeRefreshLayout;
import com.valdetix.zmd.widget.ListViewForScrollView;
import com.valdetix.zmd.widget.VideoBannerHolder;
import com.valdetix.zmd.widget.gradationscroll.GradationScrollView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * [商品详情]
 */

public class GoodsDetailActivity extends BaseActivity implements GradationScrollView.ScrollViewListener {
    @BindView(R.id.back_ll)
    LinearLayout backLl;
    @BindView(R.id.back_fl)
    FrameLayout backFl;
    @BindView(R.id.show_other_tv)
    TextView showOtherTv;
    @BindView(R.id.goods_name_tv)
    TextView goodsNameTv;
    @BindView(R.id.sheet_price_tv)
    TextView sheetPriceTv;
    @BindView(R.id.sheet_unit_tv)
    TextView sheetUnitTv;
    @BindView(R.id.batch_price_tv)
    TextView batchPriceTv;
    @BindView(R.id.batch_unit_tv)
    TextView batchUnitTv;
    @BindView(R.id.sheet_ious_tv)
    TextView sheetIousTv;
    @BindView(R.id.batch_ious_tv)
    TextView batchIousTv;
    @BindView(R.id.visit_count_tv)
    TextView visitCountTv;
    @BindView(R.id.stock_tv)
    TextView stockTv;
    @BindView(R.id.supplier_city_tv)
    TextView supplierCityTv;
    @BindView(R.id.material_ll)
    LinearLayout materialLl;
    @BindView(R.id.show_detail_img_list)
    ListViewForScrollView showDetailImgList;
    @BindView(R.id.show_content_ll)
    LinearLayout showContentLl;
    @BindView(R.id.shop_ll)
    LinearLayout shopLl;
    @BindView(R.id.code_ll)
    LinearLayout codeLl;
    @BindView(R.id.code_iv)
    ImageView codeIv;
    @BindView(R.id.buy_sheet_tv)
    TextView buySheetTv;
    @BindView(R.id.buy_batch_tv)
    TextView buyBatchTv;
    @BindView(R.id.show_normal_btn)
    LinearLayout showNormalBtn;
    @BindView(R.id.shop_temp_ll)
    LinearLayout shopTempLl;
    @BindView(R.id.collect_temp_iv)
    ImageView collectTempIv;
    @BindView(R.id.collect_temp_tv)
    TextView collectTempTv;
    @BindView(R.id.collect_temp_ll)
    LinearLayout collectTempLl;
    @BindView(R.id.current_img_position_tv)
    TextView currentImgPositionTv;
    @BindView(R.id.total_img_count_tv)
    TextView totalImgCountTv;
    @BindView(R.id.position_fl)
    FrameLayout positionFl;
    @BindView(R.id.collect_iv)
    ImageView collectIv;
    @BindView(R.id.collect_tv)
    TextView collectTv;
    @BindView(R.id.collect_ll)
    LinearLayout collectLl;
    @BindView(R.id.code_fl)
    FrameLayout codeFl;
    @BindView(R.id.bottom_fl)
    FrameLayout bottomFl;
    @BindView(R.id.share_fl)
    FrameLayout shareFl;
    @BindView(R.id.share_iv)
    ImageView shareIv;
    @BindView(R.id.share_ll)
    LinearLayout shareLl;
    @BindView(R.id.scroll_view)
    GradationScrollView scrollView;
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.adv_view)
    AdvertisementView advView;
    @BindView(R.id.shopping_ll)
    LinearLayout shoppingLl;
    @BindView(R.id.quick_order_commit_tv)
    TextView quickOrderCommitTv;
    @BindView(R.id.title_bg_ll)
    LinearLayout titleBgLl;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.customer_phone_ll)
    LinearLayout customerPhoneLl;
    @BindView(R.id.get_color_card_tv)
    TextView getColorCardTv;
    @BindView(R.id.show_goods_off_ll)
    LinearLayout showGoodsOffLl;
    @BindView(R.id.webView)
    WebView webView;
    /**
     * Product id taken from the launching intent's "goodsId" extra; every detail and favorite
     * request is skipped while it is empty.
     */
    private String goodsId;
    /**
     * Set only by a successful loadGoodsDetail; also passed as a Serializable to the batch,
     * quick-pay and color-card screens.
     */
    private GoodsDetailModel goodsDetail;
    private ShopFormModel shopFormModel;
    private MyBroadCaseReceiver receiver;//广播
    /**
     * Banner source list. When the product has a video cover, that cover is element 0 and the
     * product images follow, which onBannerItemClick relies on to map clicks.
     */
    private List<String> img_urls;
    /**
     * Banner height in pixels, recorded on the first global layout; it is the scroll distance over
     * which the title bar fades in.
     */
    private int bannerHight;
    /**
     * Favorite record id returned by checkCollectStatus; cancelCollect sends it as the record to
     * delete, so it is only meaningful after a status check has succeeded.
     */
    public int collectId;
    /**
     * Whether the product is favorited. onClick uses it to choose between cancelCollect and
     * followGoods.
     */
    public boolean isCollected;
    private String subscriptionNewsId;
    private String newsInformationId;
    /**
     * Attribution value passed on to the order screens and the order dialog; initListener defaults
     * it to "1" when the intent carries none.
     */
    private String source;
    /**
     * Product type from the detail response: the share button is hidden unless it equals "1", and
     * a value of "2" rejects sharing with a toast.
     */
    private String dictProductTypeId;
    /**
     * URL encoded into the QR dialog; the QR action does nothing while it is empty.
     */
    private String shareUrl;

    @BindView(R.id.swipe)
    CustomSwipeRefreshLayout swipe;
    /**
     * One Intent reused by several click paths through setClass, so extras from an earlier launch
     * remain present on later ones.
     */
    private Intent intent;
    /**
     * Rebuilt on every image tap from the page; holds the full list of image URLs sent to the
     * viewer.
     */
    private JSONArray imgArray;
    private String goodsState;
    /**
     * Tracks registration so onDestroy unregisters the receiver at most once.
     */
    private boolean receiverRegistered;

    /**
     * Object exposed to the description page's JavaScript under the name "imagelistner"; the
     * script injected after page load calls openImage on it.
     */
    public class JsImageBridge {
        private Context mContext;

        public JsImageBridge(Context context) {
            mContext = context;
        }

        /**
         * Finds the clicked URL's index and forwards all URLs to the image viewer. When the URL
         * appears more than once the last match wins: img [a, b, a] with imgUrl a gives position
         * 2; with no match the position stays 0.
         */
        @JavascriptInterface
        public void openImage(String[] img, String imgUrl) {
            int position = 0;
            imgArray = new JSONArray();
            for (int i = 0; i < img.length; i++) {
                if (imgUrl.equals(img[i])) {
                    position = i;
                }
                imgArray.put(img[i]);
            }

            Intent intent = new Intent(GoodsDetailActivity.this, ViewPagerActivity.class);
            intent.putExtra("imgs", imgArray.toString());
            intent.putExtra("position", position);
            startActivity(intent);
        }
    }

    /**
     * Rebuilds the spec panel from scratch. It adds up to two fixed rows (supplier, code) when
     * their values are non-empty, then one row per spec, then two rows for sample and batch
     * completion days that are always added. Requires goodsDetail and the list to be non-null.
     */
    private void fillMaterialList(List<GoodsDetailModel.SpecificationsListBean> specificationsListBean) {
        materialLl.removeAllViews();
        // Pass 0 builds the supplier row and pass 1 the product code row; a row is added only when
        // its isOk flag was set.
        for (int i = 0; i < 2; i++) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.item_goods_detail_material_list, null);
            TextView tvName = contentView.findViewById(R.id.material_name_tv);
            TextView tvValue = contentView.findViewById(R.id.material_value_tv);
            boolean isOk = false;
            switch (i) {
                case 0:
                    TextView textView = contentView.findViewById(R.id.batch_shop_tv);
                    String shopName = goodsDetail.getShopName();
                    if (!CommonUtils.isEmptyOrNull(shopName)) {
                        isOk = true;
                        tvName.setText(getString(R.string.zmd_supplier) + ": ");
                        tvValue.setText(shopName);
                        tvValue.setTextColor(Color.parseColor("#0099CC"));
                        String isEspecially = goodsDetail.getIsEspecially();

                        // The extra badge appears only when the flag, after trimming, is exactly
                        // "1"; null, empty or any other value leaves it hidden.
                        if (!CommonUtils.isEmptyOrNull(isEspecially) && "1".equals(isEspecially.trim())) {
                            textView.setVisibility(View.VISIBLE);
                        }
                        // 设置点击事件
                        tvValue.setOnClickListener(v -> openShopDetail(v));
                    }
                    break;
                case 1:
                    String code = goodsDetail.getCode();
                    if (!CommonUtils.isEmptyOrNull(code)) {
                        isOk=true;
                        tvName.setText(getString(R.string.zmd_number)+": ");
                        tvValue.setText(code);
                    }
                    break;
            }
            if (isOk) {
                materialLl.addView(contentView);
            }
        }
        for (int i = 0; i < specificationsListBean.size(); i++) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.item_goods_detail_material_list, null);
            TextView tvName = contentView.findViewById(R.id.material_name_tv);
            TextView tvValue = contentView.findViewById(R.id.material_value_tv);
            GoodsDetailModel.SpecificationsListBean bean = specificationsListBean.get(i);
            // Row text rules. With no name and no label but a value, only the value is shown.
            // Without a label, the name becomes the value. With a label and no value, it shows
            // "label:" and the name. Otherwise it shows "label:" and the value. Example: label
            // "Width", name "W1", empty value shows "Width:" and "W1". A bean with all three empty
            // still adds a blank row.
            if (CommonUtils.isEmptyOrNull(bean.getSpecificationName()) && CommonUtils.isEmptyOrNull(bean.getSpecificationLabel())
                    && !CommonUtils.isEmptyOrNull(bean.getSpecificationVal())){
                tvValue.setText(bean.getSpecificationVal());
            }else {
                if(CommonUtils.isEmptyOrNull(bean.getSpecificationLabel())){
                    tvValue.setText(bean.getSpecificationName());
                }else {
                    if(CommonUtils.isEmptyOrNull(bean.getSpecificationVal())){
                        tvName.setText(bean.getSpecificationLabel()+":");
                        tvValue.setText(bean.getSpecificationName());
                    }else {
                        tvName.setText(bean.getSpecificationLabel()+":");
                        tvValue.setText(bean.getSpecificationVal());
                    }
                }
            }
            materialLl.addView(contentView);
        }
        View contentView = LayoutInflater.from(this).inflate(R.layout.item_goods_detail_material_list, null);
        TextView tvName = contentView.findViewById(R.id.material_name_tv);
        TextView tvValue = contentView.findViewById(R.id.material_value_tv);
        tvName.setText("打版出货: ");
        // Days are shown as the getter's value followed by the day unit, the same way for the
        // batch row below.
        tvValue.setText(goodsDetail.getSheetCompletionDays() + "天");
        materialLl.addView(contentView);

        View contentView1 = LayoutInflater.from(this).inflate(R.layout.item_goods_detail_material_list, null);
        TextView tvName1 = contentView1.findViewById(R.id.material_name_tv);
        TextView tvValue1 = contentView1.findViewById(R.id.material_value_tv);
        tvName1.setText("批量出货: ");
        tvValue1.setText(goodsDetail.getBatchCompletionDays() + "天");
        materialLl.addView(contentView1);

    }

    /**
     * Reveals the content area and the bottom bar; it is called only after a successful load, so
     * the page stays hidden until data exists.
     */
    private void showContent() {
        showContentLl.setVisibility(View.VISIBLE);
        bottomFl.setVisibility(View.VISIBLE);
    }

    public class MyBroadCaseReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Another screen sends this broadcast after a sample or batch purchase, and the detail
            // page closes in response.
            if (intent.getAction().equals("com.broadcast.buySheetOrBatch")) {
                finish();
            }
        }
    }

    private void unregisterMyReceiver(){
        // Clearing the flag stops onDestroy from unregistering the same receiver a second time.
        unregisterReceiver(receiver);
        receiverRegistered = false;
    }
    /**
     * 取消收藏
     */
    private void cancelCollect(int collectId) {

        // Returns at once when the helper sends the user to log in.
        if (com.valdetix.zmd.util.CommonUtils.redirectToLoginIfNeeded(this)) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("id", collectId);
        String userId = SpUtils.get(GoodsDetailActivity.this, "userId", "").toString();
        // Without a stored user id the request is not sent and the favorite state is left as it
        // was.
        if (CommonUtils.isEmptyOrNull(userId)) {
            return;
        }
        map.put("userId", userId);
        map.put("type", 1);
        // Sets requestTag to the collect service URL before posting, the same pattern every
        // request here follows.
        requestTag = ServerUrls.collectRemoteUrl;
        showLoadingDialog();
        apiClient.post("deleteById.action", map, new ResponseSubscriber<okhttp3.ResponseBody>(this) {
            @Override
            public void onRequestEnd() {
                super.onRequestEnd();
                DialogHelper.dismissLoading();
            }

            @Override
            public void onRequestStart() {
                super.onRequestStart();
                DialogHelper.showLoading(GoodsDetailActivity.this, "");
            }

            @Override
            public void onNext(okhttp3.ResponseBody value) {
                super.onNext(value);
                DialogHelper.dismissLoading();
                try {
                    // The body is read fully and decoded with the platform default charset before
                    // being parsed as JSON.
                    String result = new String(value.bytes());
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    // Status 200 resets both like buttons, the main one and the temp one, to the
                    // unliked look. Any other status keeps isCollected true and only resets
                    // collectIv's image.
                    if (status == 200) {
                        collectIv.setImageResource(R.mipmap.icon_like);
                        collectTv.setText(getString(R.string.zmd_like));
                        collectTv.setTextColor(Color.parseColor("#5a5a5a"));
                        collectTempIv.setImageResource(R.mipmap.icon_like);
                        collectTempTv.setText(getString(R.string.zmd_like));
                        collectTempTv.setTextColor(Color.parseColor("#5a5a5a"));
                        isCollected = false;
                    } else {
                        isCollected = true;
                        collectIv.setImageResource(R.mipmap.icon_like_pre);
                    }
                    DialogHelper.dismissLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showLongToast("取消收藏失败");
                DialogHelper.dismissLoading();
                // A failed delete leaves the product marked as favorited.
                isCollected = true;
                collectIv.setImageResource(R.mipmap.icon_like_pre);
            }
        });
    }

    /**
     * 请求获取表单
     */
    private void requestShopForm() {
        // Sends the selected specification id and product id. The response lists form fields, and
        // only the "color" field is used.
        Map<String, Object> map = new HashMap<>();
        map.put("specificationId", goodsDetail.getSpecificationsId());
        map.put("productId", goodsDetail.getId());
        requestTag = ServerUrls.formUrl;
        showLoadingDialog();
        apiClient.post("getFormVoByCondition.action", map, new ResponseSubscriber<okhttp3.ResponseBody>(GoodsDetailActivity.this) {
            @Override
            public void onRequestEnd() {
                super.onRequestEnd();
                DialogHelper.dismissLoading();
            }

            @Override
            public void onRequestStart() {
                super.onRequestStart();
                DialogHelper.showLoading(GoodsDetailActivity.this, "");
            }

            @Override
            public void onNext(okhttp3.ResponseBody value) {
                DialogHelper.dismissLoading();
                try {
                    String result = new String(value.bytes());
                    // Parses with the project's custom type adapter factory registered on a fresh
                    // Gson.
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    shopFormModel = gson.fromJson(result, ShopFormModel.class);
                    // Scans the form fields in order and opens the order dialog for the first one
                    // whose label code equals "color", passing its options and the attribution
                    // values. The return prevents a second dialog; if no color field exists,
                    // nothing is shown.
                    if (shopFormModel.getStatus()==200) {
                        for (int i = 0; i < shopFormModel.getData().size(); i++) {
                            if (shopFormModel.getData().get(i).getLableCode().equals("color")) {
                                GoodsOrderDialog dialog = new GoodsOrderDialog(GoodsDetailActivity.this, R.style.my_dialog, goodsDetail, shopFormModel.getData().get(i).getOpts(),source,newsInformationId,subscriptionNewsId);
                                dialog.show();
                                return;
                            }
                        }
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
     * 收藏商品
     */
    private void followGoods() {
        Map<String, Object> map = new HashMap<>();
        if (com.valdetix.zmd.util.CommonUtils.redirectToLoginIfNeeded(this)) {
            return;
        }
        String userId = SpUtils.get(GoodsDetailActivity.this, "userId", "").toString();
        if (CommonUtils.isEmptyOrNull(userId)) {
            return;
        }
        map.put("userId", userId);
        // The product id is sent as collectId, the object being favorited; type 1 matches the
        // value used by the status check and the delete.
        map.put("collectId", goodsId);
        map.put("type", 1);
        requestTag = ServerUrls.collectRemoteUrl;
        showLoadingDialog();
        apiClient.post("follow.action", map, new ResultCallback<ShopResponse<FollowGoodsModel>>() {
            @Override
            public void onComplete() {
                DialogHelper.dismissLoading();
            }

            @Override
            public void onSuccess(ShopResponse<FollowGoodsModel> model) {
                DialogHelper.dismissLoading();
                isCollected = true;
                collectIv.setImageResource(R.mipmap.icon_like_pre);
                collectTv.setText(getString(R.string.zmd_liked));
                collectTv.setTextColor(Color.parseColor("#ffd200"));
                collectTempIv.setImageResource(R.mipmap.icon_like_pre);
                collectTempTv.setText(getString(R.string.zmd_liked));
                collectTempTv.setTextColor(Color.parseColor("#ffd200"));
                // Re-queries the status so collectId holds the new favorite record's id, which a
                // later cancel needs.
                checkCollectStatus();
            }

            @Override
            public void onError(Throwable e) {
                DialogHelper.dismissLoading();
                showLongToast(getString(R.string.zmd_liked_failed));
                isCollected = false;
                collectIv.setImageResource(R.mipmap.icon_like);
            }

            @Override
            public void onStart() {
                DialogHelper.showLoading(GoodsDetailActivity.this, "");
            }

        });
    }

    /**
     * 检查收藏状态
     */
    private void checkCollectStatus() {
        Map<String, Object> map = new HashMap<>();
        // Unlike the follow and cancel calls, this check never redirects to login; it silently
        // returns when no user id is stored.
        String userId = SpUtils.get(this, "userId", "").toString();
        if (CommonUtils.isEmptyOrNull(userId)) {
            return;
        }
        map.put("userId", userId);
        map.put("collectId", goodsId);
        map.put("type", 1);
        requestTag = ServerUrls.collectRemoteUrl;
        showLoadingDialog();
        apiClient.post("getCollectByUserIdCollectId.action", map, new ResultCallback<ShopResponse<IsFollowGoodsModel>>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onSuccess(ShopResponse<IsFollowGoodsModel> model) {
                // Both like buttons are set from the server's flag, and collectId is kept for a
                // later cancel.
                isCollected = model.getData().isIsCollect();
                collectId = model.getData().getId();
                if (isCollected) {
                    collectIv.setImageResource(R.mipmap.icon_like_pre);
                    collectTv.setTextColor(Color.parseColor("#ffd200"));
                    collectTv.setText(getString(R.string.zmd_liked));
                    collectTempIv.setImageResource(R.mipmap.icon_like_pre);
                    collectTempTv.setTextColor(Color.parseColor("#ffd200"));
                    collectTempTv.setText(getString(R.string.zmd_liked));
                } else {
                    collectIv.setImageResource(R.mipmap.icon_like);
                    collectTv.setTextColor(Color.parseColor("#5a5a5a"));
                    collectTv.setText(getString(R.string.zmd_like));
                    collectTempIv.setImageResource(R.mipmap.icon_like);
                    collectTempTv.setTextColor(Color.parseColor("#5a5a5a"));
                    collectTempTv.setText(getString(R.string.zmd_like));
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onStart() {

            }

        });
    }


    /**
     * 载入商品详情
     */
    private void loadGoodsDetail(String id, final boolean showLoading) {
        // showLoading only controls the dialog shown in onStart; the pull-to-refresh path passes
        // false because the swipe spinner already shows progress.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        requestTag = ServerUrls.productRemoteUrl;
        showLoadingDialog();
        apiClient.post("getProductDetailById.do", map, new ResultCallback<ShopResponse<GoodsDetailModel>>() {
            @Override
            public void onComplete() {
                // Stops the pull-to-refresh spinner whichever path started the load.
                swipe.setRefreshing(false);
                DialogHelper.dismissLoading();
            }

            @Override
            public void onSuccess(ShopResponse<GoodsDetailModel> model) {
                goodsDetail = model.getData();
                if (goodsDetail == null) {
                    // With no data the page stays hidden, because showContent is never reached.
                    return;
                }
                if (goodsDetail.getIsColorCard().equals("1")) {
                    getColorCardTv.setVisibility(View.VISIBLE);
                }
                goodsState = goodsDetail.getState();
                // Each load resets the title bar to fully transparent, matching the scroll
                // position at the top.
                titleBgLl.setAlpha(0);
                dictProductTypeId = goodsDetail.getDictProductTypeId();
                if (!dictProductTypeId.equals("1")) {
                    shareFl.setVisibility(View.GONE);
                }
                // A state other than "1" shows the off-shelf notice and hides the normal buy
                // buttons; otherwise the search tag decides the button layout.
                if (!goodsState.equals("1")) {
                    showGoodsOffLl.setVisibility(View.VISIBLE);
                    showNormalBtn.setVisibility(View.GONE);
                } else {
                    // When the search tag contains the fixed marker text, a single yellow order
                    // button replaces the sample/batch pair; otherwise the sample button is white
                    // and the batch button is shown.
                    if (goodsDetail.getSearchTag()!=null&&goodsDetail.getSearchTag().contains("资讯会员")){
                        buySheetTv.setText("立即订购");
                        buySheetTv.setBackgroundColor(ContextCompat.getColor(context,R.color.appMainYellow));
                        buyBatchTv.setVisibility(View.GONE);
                    }else {
                        buySheetTv.setText("订购打版");
                        buySheetTv.setBackgroundColor(ContextCompat.getColor(context,R.color.white));
                        buyBatchTv.setVisibility(View.VISIBLE);
                    }
                }
                shareUrl = goodsDetail.getShareUrl();
                if (goodsDetail.getSheetIsIous().equals("1")) {
                    sheetIousTv.setVisibility(View.VISIBLE);
                }
                if (goodsDetail.getBatchIsIous().equals("1")) {
                    batchIousTv.setVisibility(View.VISIBLE);
                }

                goodsNameTv.setText(goodsDetail.getName());
                // Both prices are passed through trimTrailingZeros and prefixed with an empty
                // string to form text; units are shown after a slash.
                sheetPriceTv.setText("" + com.valdetix.zmd.util.CommonUtils.trimTrailingZeros(model.getData().getSheetPrice()));
                batchPriceTv.setText("" + com.valdetix.zmd.util.CommonUtils.trimTrailingZeros(model.getData().getBatchPrice()));
                sheetUnitTv.setText("/ " + model.getData().getUnit());
                batchUnitTv.setText("/ " + goodsDetail.getUnit());


                // The inventory row is filled only when inventory is present, and the figure is
                // followed by the product unit.
                if (goodsDetail.getInventory() != null) {
                    stockTv.setText(getString(R.string.zmd_inventory)+": " +  com.valdetix.zmd.util.CommonUtils.trimTrailingZeros(goodsDetail.getInventory())+goodsDetail.getUnit());
                }
                // The sales label shows the virtual sale number, not a visit count.
                visitCountTv.setText(getString(R.string.zmd_sales)+": " + com.valdetix.zmd.util.CommonUtils.trimTrailingZeros(goodsDetail.getVirtualSaleNum()));
                supplierCityTv.setText(goodsDetail.getCityName());

                // Rebuilt on every load so a refresh does not duplicate images. The cover goes
                // first, then the product images in server order.
                img_urls = new ArrayList<>();
                if (!CommonUtils.isEmptyOrNull(goodsDetail.getVideoDisplayCoverImg())) {
                    img_urls.add(goodsDetail.getVideoDisplayCoverImg());
                }
                if (goodsDetail.getProductImgs() != null) {
                    for (int i = 0; i < goodsDetail.getProductImgs().size(); i++) {
                        img_urls.add(goodsDetail.getProductImgs().get(i));
                    }
                }
                // Must run after img_urls is filled, because it reads the list's size and hands
                // the list to the banner.
                setupBanner();
                List<GoodsDetailModel.SpecificationsListBean> specificationsListBean = model.getData().getSpecificationsList();

                fillMaterialList(specificationsListBean);
                showContent();
                // Each load enables JavaScript and registers the bridge under "imagelistner", the
                // name the injected script calls.
                WebSettings webSettings = webView.getSettings();
                webSettings.setJavaScriptEnabled(true);
                webView.addJavascriptInterface(new JsImageBridge(GoodsDetailActivity.this), "imagelistner");
                // Wraps the product's HTML fragment in a full page with a viewport tag and a style
                // that caps images at 100% width, loaded with a null base URL.
                webView.loadDataWithBaseURL(null, "<html><head>" +
                        "    <title>文章详情</title>" +
                        "    <meta charset=\"utf-8\">" +
                        "    <meta content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=0\" " +
                        "name=\"viewport\">" +
                        "<style>" +
                        "        .main_wrapper img{" +
                        "            max-width: 100%!important;" +
                        "        }" +
                        "    </style>"+
                        "</head>" +
                        "<body>" +
                        "<div class=\"main_wrapper\">" +
                        model.getData().getDetail() +
                        " </div>" +
                        "</body>" +
                        "</html>", "text/html", "utf-8", null);
                webView.setWebViewClient(new WebViewClient() {

                    @Override
                    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
                        super.onFormResubmission(view, dontResend, resend);

                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        // JavaScript is re-enabled at page start and finish, as well as before the
                        // load.
                        view.getSettings().setJavaScriptEnabled(true);
                        super.onPageFinished(view, url);
                        // 延迟注入图片点击事件
                        Handler handler = new Handler();
                        // Waits 1000 ms after the page finishes, then installs the image click
                        // handlers; images added to the page later than that get no handler.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                injectImageClickHandler();
                            }
                        }, 1000);
                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        view.getSettings().setJavaScriptEnabled(true);
                        super.onPageStarted(view, url, favicon);//开始加载
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Loads any navigated URL in this same WebView; returning true stops the
                        // system from opening another app.
                        view.loadUrl(url);
                        return true;//使用WebView加载
                    }

                    // Runs a script that gathers every img src into one array and gives each image
                    // an onclick that passes the whole array and its own src to the bridge's
                    // openImage.
                    private void injectImageClickHandler() {
                        webView.loadUrl("javascript:(function(){" +
                                "var objs = document.getElementsByTagName(\"img\"); " +
                                "var imgUrls = new Array();" +
                                "for(var j=0;j<objs.length;j++){" +
                                "imgUrls[j]=objs[j].src" +
                                "}" +
                                "for(var i=0;i<objs.length;i++)  " +
                                "{" +
                                "    objs[i].onclick=function()  " +
                                "    {  " +
                                "        window.imagelistner.openImage(imgUrls, this.src);" +
                                "  " +
                                "    }  " +
                                "}" +
                                "})()");
                    }
                });

            }

            @Override
            public void onError(Throwable e) {
                swipe.setRefreshing(false);
                DialogHelper.dismissLoading();
            }

            @Override
            public void onStart() {
                if (showLoading) {
                    DialogHelper.showLoading(GoodsDetailActivity.this, "");
                }
            }
        });
    }

    /**
     * 设置Banner
     */
    private void setupBanner() {
        // With no images the position counter is hidden and the banner gets no pages or listeners.
        if (img_urls.size() == 0) {
            positionFl.setVisibility(View.GONE);
            return;
        }
        positionFl.setVisibility(View.VISIBLE);
        // The counter is 1-based: three images start as "1" over "3".
        currentImgPositionTv.setText("1");
        totalImgCountTv.setText(img_urls.size() + "");

        // Every page gets a holder built with the product's video URL; img_urls supplies the
        // per-page data and the built-in dots are hidden.
        convenientBanner.setPages(() -> createBannerItem(), img_urls)
                .setPointViewVisible(false)
                .setPageIndicator(new int[]{R.drawable.dot_normal, R.drawable.dot_selected})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

        convenientBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Converts the 0-based page index to the 1-based counter, so page 2 shows "3".
                currentImgPositionTv.setText((position + 1) + "");
                // Videos belong to page 0, so moving to any other page stops playback.
                if (position != 0) {
                    Jzvd.releaseAllVideos();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        convenientBanner.setOnItemClickListener(position -> onBannerItemClick(position));
    }

    /**
     * 创建Banner项目
     */
    private VideoBannerHolder createBannerItem() {
        // Each holder is given the product's video URL.
        VideoBannerHolder holderView = new VideoBannerHolder(goodsDetail.getVideoDisplayUrl());
        return holderView;
    }

    /**
     * 处理Banner点击
     */
    private void onBannerItemClick(int position) {
        // With a video cover present, page 0 is the video and the remaining pages are images
        // shifted by one. Example: [cover, p1, p2] clicked at 2 sends [p1, p2] with position 1,
        // which is p2. Without a cover, the whole list and the same index go to the viewer.
        if (!CommonUtils.isEmptyOrNull(goodsDetail.getVideoDisplayCoverImg())) {
            if (position == 0) {
                Intent intent = new Intent(this, VideoFullActivity.class);
                intent.putExtra("url", goodsDetail.getVideoDisplayUrl());
                intent.putExtra("pic", goodsDetail.getVideoDisplayCoverImg());
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, ViewPagerActivity.class);
                intent.putExtra("imgs", new JSONArray(img_urls.subList(1, img_urls.size())).toString());
                intent.putExtra("position", position - 1);
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(this, ViewPagerActivity.class);
            intent.putExtra("imgs", new JSONArray(img_urls).toString());
            intent.putExtra("position", position);
            startActivity(intent);
        }
    }

    /**
     * 初始化Banner布局监听
     */
    private void setupBannerLayoutListener() {
        // Waits for the first layout pass so the banner has a real height before the scroll
        // listener is attached; until then onScrollChanged is not called.
        convenientBanner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 移除监听，避免重复回调
                titleBgLl.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // 获取Banner高度
                bannerHight = convenientBanner.getHeight();
                // Attaching the scroll listener here ensures bannerHight is already set when fade
                // values are computed.
                scrollView.setScrollViewListener(GoodsDetailActivity.this);
            }
        });
    }

    /**
     * 载入商品详情（Activity启动时）
     */
    private void loadGoodsDetailOnStart() {
        // The first load shows the loading dialog and also fetches the favorite status.
        if (!CommonUtils.isEmptyOrNull(goodsId)) {
            loadGoodsDetail(goodsId, true);
            checkCollectStatus();
        }
    }

    /**
     * 刷新商品详情
     */
    private void refreshGoodsDetail() {
        if (!CommonUtils.isEmptyOrNull(goodsId)) {
            // Reloads without the dialog and refreshes the favorite state too.
            loadGoodsDetail(goodsId, false);
            checkCollectStatus();
        }
    }

    /**
     * 打开店铺详情页面
     */
    private void openShopDetail(View v) {
        // Uses the shared intent, so extras put on it earlier are sent to the shop page as well.
        intent.setClass(context, ShopDetailActivity.class);
        intent.putExtra("shopId", goodsDetail.getShopId());
        startActivity(intent);
    }

    @Override
    public void initView() {
        // Click listeners are installed before the receiver is registered.
        initData();
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
        scrollView.requestFocus();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.broadcast.buySheetOrBatch");
        receiver = new MyBroadCaseReceiver();
        // Registered here and unregistered in onDestroy only when receiverRegistered is still
        // true.
        registerReceiver(receiver, filter);
        receiverRegistered = true;
        titleBgLl.setAlpha(0);
    }

    /**
     * Passed to both WeChat share actions; all of its callbacks are empty.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

    @Override
    public void initData() {
        backLl.setOnClickListener(this);
        collectLl.setOnClickListener(this);
        collectTempLl.setOnClickListener(this);
        shopLl.setOnClickListener(this);
        shopTempLl.setOnClickListener(this);
        buySheetTv.setOnClickListener(this);
        buyBatchTv.setOnClickListener(this);
        shareLl.setOnClickListener(this);
        collectLl.setOnClickListener(this);
        codeFl.setOnClickListener(this);
        quickOrderCommitTv.setOnClickListener(this);
        getColorCardTv.setOnClickListener(this);
        shoppingLl.setOnClickListener(this);
        customerPhoneLl.setOnClickListener(this);
    }

    @Override
    public void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Fade schedule with bannerHight h. At y up to 0, the buttons are at 0.3 and the title is
        // clear. For y in (0, h], scale = y/h; the buttons get 0.3+scale and the title 0.1+scale.
        // Beyond h, everything is at 1. Example: h 600 and y 300 give scale 0.5, buttons 0.8 and
        // title 0.6.
        if (y <= 0) {   //设置标题的背景颜色
            backLl.setAlpha(0.3f);
            shareLl.setAlpha(0.3f);
            codeLl.setAlpha(0.3f);
            titleBgLl.setAlpha(0);
        } else if (y > 0 && y <= bannerHight) { //滑动距离小于banner图的高度时，设置背景和字体颜色颜色透明度渐变
            float scale = (float) y / bannerHight;
            backLl.setAlpha((float) (0.3 + scale));
            shareLl.setAlpha((float) (0.3 + scale));
            codeLl.setAlpha((float) (0.3 + scale));
            titleBgLl.setAlpha(0.1f + scale);
        } else {
            backLl.setAlpha(1);
            shareLl.setAlpha(1);
            codeLl.setAlpha(1);
            titleBgLl.setAlpha(1);
        }
    }

    @Override
    public void onBackPressed() {
        // The video player handles back first, for example to leave full screen; the activity
        // closes only when the player does not consume it.
        if (!Jzvd.backPress()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_ll:
                finish();
                break;
            case R.id.shop_ll:
            case R.id.shop_temp_ll:
                // Ignored until the product has loaded, since the shop id comes from goodsDetail.
                if (goodsDetail == null) {
                    return;
                }
                intent.setClass(this, ShopDetailActivity.class);
                intent.putExtra("shopId", goodsDetail.getShopId());
                startActivity(intent);
                break;
            case R.id.collect_ll:
            case R.id.collect_temp_ll:
                if (goodsDetail == null) {
                    return;
                }
                if (com.valdetix.zmd.util.CommonUtils.redirectToLoginIfNeeded(this)) {
                    return;
                }
                // isCollected picks the action: delete the record in collectId, or create a
                // favorite.
                if (isCollected) {
                    cancelCollect(collectId);
                } else {
                    followGoods();
                }
                break;
            case R.id.buy_sheet_tv:
                if (com.valdetix.zmd.util.CommonUtils.redirectToLoginIfNeeded(this)) {
                    return;
                }
                if (goodsDetail == null) {
                    return;
                }
                // Buying a sample goes through the form request, which opens the order dialog only
                // when a color field exists.
                requestShopForm();
                break;

            case R.id.buy_batch_tv:
                if (com.valdetix.zmd.util.CommonUtils.redirectToLoginIfNeeded(this)) {
                    return;
                }
                if (goodsDetail == null) {
                    return;
                }
                // The batch screen receives the attribution values and the whole loaded product as
                // a Serializable.
                intent.setClass(this, ShopBuyBatchActivity.class);
                intent.putExtra("source",source);
                intent.putExtra("subscriptionNewsId",subscriptionNewsId);
                intent.putExtra("newsInformationId",newsInformationId);
                Bundle bundle = new Bundle();
                bundle.putSerializable("goodsDetailModel", goodsDetail);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.share_ll:
                if (goodsDetail == null) {
                    return;
                }
                // Type "2" products cannot be shared and get a toast; the share button was already
                // hidden for any type other than "1".
                if (dictProductTypeId.equals("2")) {
                    showLongToast("私密商品不能分享");
                    return;
                }
                String url = goodsDetail.getShareUrl();

                String title = goodsDetail.getName();


                UMImage thumb;
                // The thumbnail is the first product image when it exists and is non-empty;
                // otherwise the bundled logo is used.
                if (goodsDetail.getProductImgs() != null && !goodsDetail.getProductImgs().isEmpty()
                        && !CommonUtils.isEmptyOrNull(goodsDetail.getProductImgs().get(0))) {
                    thumb = new UMImage(this, goodsDetail.getProductImgs().get(0));
                } else {
                    thumb = new UMImage(this, R.mipmap.logo_136_yellow);
                }


                //开启自定义面板
                ShareBoardConfig config = new ShareBoardConfig();
                config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_BOTTOM);
                config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
                config.setCancelButtonVisibility(true);
                config.setIndicatorColor(Color.parseColor("#eeeeee"), Color.parseColor("#eeeeee"));
                // Separate but identical web shares are built for WeChat chat and for Moments,
                // each with the product name as title, a description naming the shop, and the same
                // thumbnail.
                final UMWeb webWeixin = new UMWeb(url);
                webWeixin.setTitle(title);
                webWeixin.setDescription("「" + goodsDetail.getShopName() + "」给你分享了一款最新商品，快去看看吧~");
                webWeixin.setThumb(thumb);
                final UMWeb webCircle = new UMWeb(url);
                webCircle.setTitle(title);
                webCircle.setDescription("「" + goodsDetail.getShopName() + "」给你分享了一款最新商品，快去看看吧~");
                webCircle.setThumb(thumb);
                final UMImage finalThumb = thumb;
                // Opens a bottom share board offering only WeChat and Moments; the choice then
                // triggers a second ShareAction for that platform.
                new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setShareboardclickCallback(new ShareBoardlistener() {
                            @Override
                            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                                UMImage image = new UMImage(GoodsDetailActivity.this, R.drawable.thumb);
                                // Before sharing, the thumbnail is given its own bundled thumb
                                // image.
                                finalThumb.setThumb(image);
                                if (share_media.equals(SHARE_MEDIA.WEIXIN)) {
                                    new ShareAction(GoodsDetailActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                                            .withMedia(webWeixin)
                                            .setCallback(shareListener).share();
                                } else if (share_media.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                                    new ShareAction(GoodsDetailActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                            .withMedia(webCircle)
                                            .setCallback(shareListener).share();
                                }
                            }
                        }).open(config);

                break;

            case R.id.code_fl:
                if (goodsDetail == null) {
                    return;
                }
                // The QR dialog needs the share URL taken from the loaded product; without it the
                // tap does nothing.
                if (CommonUtils.isEmptyOrNull(shareUrl)) {
                    return;
                }
                new ShowCodeDialog(GoodsDetailActivity.this).showQrCode(shareUrl);
                break;

            case R.id.customer_phone_ll:
                startActivity(new Intent(this, CustomerPageActivity.class));
                // Besides opening the customer service page, the tap is logged as an analytics
                // event.
                AppHelpersKt.trackEvent(context, "customer_service", "商品详情_客服按钮", null);
                break;

            case R.id.shopping_ll:
                if (com.valdetix.zmd.util.CommonUtils.redirectToLoginIfNeeded(this)) {
                    return;
                }
                intent.setClass(this, ShoppingCartListActivity.class);
                startActivity(intent);
                break;
            case R.id.quick_order_commit_tv:
                if (com.valdetix.zmd.util.CommonUtils.redirectToLoginIfNeeded(this)) {
                    return;
                }
                // Quick pay first shows an explanatory confirmation dialog with cancel and OK
                // buttons; its third button row is hidden.
                CustomDialog customDialog = new CustomDialog(this);
                customDialog.setTitleText("“面对面支付”适用于您与店主面对面购买时使用。通过“面对面支付”，您可以跳过选择规格、提交订单等步骤，直接进行订单支付，享受更方便快捷的购物体验。\n");
                customDialog.thirdLayout.setVisibility(View.GONE);
                customDialog.setFirstButton(getString(R.string.zmd_cancle), R.color.dialog_text_gary, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customDialog.dismiss();
                    }
                });
                customDialog.setSecondButton(getString(R.string.zmd_ok), R.color.dialog_text_yellow, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 检查网络
                        if (!NetworkUtils.isNetworkAvailable(GoodsDetailActivity.this)) {
                            // 提示无网
                            showLongToast(ServerUrls.networkErrorMessage);
                            return;
                        }
                        customDialog.dismiss();

                        // Passes the loaded product to the quick-pay screen through the shared
                        // intent.
                        intent.setClass(GoodsDetailActivity.this, QuickOrderPayPageActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("goodsDetailModel", goodsDetail);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
                break;

            case R.id.get_color_card_tv:
                if (com.valdetix.zmd.util.CommonUtils.redirectToLoginIfNeeded(this)) {
                    return;
                }
                if (goodsDetail == null) {
                    return;
                }
                // The color-card screen gets the same attribution values and product object as the
                // batch screen.
                intent.setClass(this, ColorCardCommitPageActivity.class);
                intent.putExtra("source",source);
                intent.putExtra("subscriptionNewsId",subscriptionNewsId);
                intent.putExtra("newsInformationId",newsInformationId);

                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("goodsDetailModel", goodsDetail);
                intent.putExtras(bundle1);
                startActivity(intent);
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        // Views must be bound before any later step touches them.
        ButterKnife.bind(this);
        // Installed before loading so the first layout pass records the banner height.
        setupBannerLayoutListener();
        // Reads the intent extras and posts the first load; because the load is posted, it runs
        // after onCreate has finished, including initView's receiver registration.
        initListener();
        initView();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver!=null&&receiverRegistered){
            unregisterMyReceiver();
        }
        // Clears the player's saved progress for this product's video so a later visit starts from
        // the beginning.
        if(goodsDetail!=null&&!CommonUtils.isEmptyOrNull(goodsDetail.getVideoDisplayUrl())){
            JZUtils.clearSavedProgress(context,goodsDetail.getVideoDisplayUrl());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any banner video when the page leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void initListener() {
        intent = new Intent();
        goodsId = getIntent().getStringExtra("goodsId");
        source = getIntent().getStringExtra("source");
        subscriptionNewsId = getIntent().getStringExtra("subscriptionNewsId");
        newsInformationId = getIntent().getStringExtra("newsInformationId");
        // Attribution defaults to "1" when the caller sent none or an empty value.
        if(CommonUtils.isEmptyOrNull(source)){
            source = "1";
        }
        // 加载商品详情
        swipe.post(() -> loadGoodsDetailOnStart());

        // 启用下拉刷新支持
        swipe.setOnRefreshListener(() -> refreshGoodsDetail());
        Map<String,String> map = new HashMap<>();
        map.put("product_id",goodsId);
        // The ad view reports its events with the product id under "product_id".
        advView.setAgentOnEvent("pro_detail_ad","商品详情_主图下方",map);

    }
}
