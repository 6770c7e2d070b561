/*
 * Shows the detail page of an activity product and lets the user collect, share, scan or buy it.
 * initListener reads productId and activityId from the launching intent and posts a first load of
 * the product plus a collect-state query. Pull-to-refresh repeats both requests without the
 * loading dialog. A successful product load fills the price, buy button, stock, sales, banner,
 * spec rows and an HTML description, and stores goodsDetail, activityState, productType and
 * shareUrl for the click handlers. Scrolling fades the title bar in over the banner height, which
 * is measured after layout. A broadcast receiver closes the page after a purchase and is
 * unregistered in onDestroy.
 */
package com.valdetix.zmd.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.dialog.ShowCodeDialog;
import com.valdetix.zmd.model.shopModel.FollowGoodsModel;
import com.valdetix.zmd.model.shopModel.GoodsDetailModel;
import com.valdetix.zmd.model.shopModel.IsFollowGoodsModel;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.SpUtils;
import com.valdetix.zmd.widget.CustomSwipeRefreshLayout;
import com.valdetix.zmd.widget.ListViewForScrollView;
import com.valdetix.zmd.widget.BannerHolder;
import com.valdetix.zmd.widget.gradationscroll.GradationScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商城商品详情界面
 */
public class ActGoodsDetailActivity extends BaseActivity implements GradationScrollView.ScrollViewListener {
    @BindView(R.id.show_detail_img_list)
    ListViewForScrollView showDetailImgList;
    @BindView(R.id.now_price_tv)
    TextView nowPriceTv;
    @BindView(R.id.panic_buying_tv)
    TextView panicBuyingTv;
    @BindView(R.id.market_value_tv)
    TextView marketValueTv;
    @BindView(R.id.goods_code_tv)
    TextView goodsCodeTv;
    @BindView(R.id.stock_tv)
    TextView stockTv;
    @BindView(R.id.material_ll)
    LinearLayout materialLl;
    @BindView(R.id.back_fl)
    FrameLayout backFl;
    @BindView(R.id.share_fl)
    FrameLayout shareFl;
    @BindView(R.id.code_fl)
    FrameLayout codeFl;
    @BindView(R.id.current_img_position_tv)
    TextView currentImgPositionTv;
    @BindView(R.id.total_img_count_tv)
    TextView totalImgCountTv;
    @BindView(R.id.goods_name_tv)
    TextView goodsNameTv;
    @BindView(R.id.code_iv)
    ImageView codeIv;
    @BindView(R.id.share_iv)
    ImageView shareIv;
    @BindView(R.id.swipe)
    CustomSwipeRefreshLayout swipe;
    @BindView(R.id.position_fl)
    FrameLayout positionFl;
    @BindView(R.id.title_bg_ll)
    LinearLayout titleBgLl;
    @BindView(R.id.shop_ll)
    LinearLayout shopLl;
    @BindView(R.id.share_ll)
    LinearLayout shareLl;
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    /**
     * goodsDetail stays null until the first successful product load, so the shop, share and buy
     * click branches return early while it is null.
     */
    private GoodsDetailModel goodsDetail;
    /**
     * imageUrls is rebuilt as a new list on every load from the product images and is the page
     * source for the banner.
     */
    private List<String> imageUrls;
    private String productId;  //商品id
    private String activityId; //活动id
    /**
     * bannerHeight is written once by the layout listener, which registers the scroll listener in
     * the same step, so onScrollChanged always reads the measured value rather than the initial 0.
     */
    private int bannerHeight;  //轮播图的高度
    @BindView(R.id.sales_tv)
    TextView salesTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.scroll_view)
    GradationScrollView scrollView;
    /**
     * imageListJson holds the banner URLs passed to ViewPagerActivity; bigImageJsonArray is
     * rebuilt by ImageJsInterface each time a picture inside the description is tapped.
     */
    private JSONArray imageListJson, bigImageJsonArray;
    /**
     * initListener creates a single Intent that the shop and buy clicks reuse; each sets the
     * target class before starting it, and extras added for one jump stay on it for the next.
     */
    private Intent jumpIntent;//用于页面跳转的intent
    /**
     * Both are copied from the last product response; going by the code's own comments,
     * activityState "0" means not started, "1" in progress and "2" ended.
     */
    private String inventory, activityState;
    /**
     * Registered in initView and unregistered in onDestroy; the null check there covers a page
     * destroyed before initView ran.
     */
    private MyBroadCaseReceiver receiver;//用于动态创建广播接收者的监听客户购买商品
    private String shareUrl;
    /**
     * A productType of "2" blocks sharing in onClick.
     */
    private String productType;
    @BindView(R.id.collect_iv)
    ImageView collectIv;
    /**
     * checkCollectState sets isCollected and collectId; the collect click reads isCollected to
     * pick add or cancel, and cancelCollect sends collectId as the record id.
     */
    public boolean isCollected;
    public int collectId;
    @BindView(R.id.back_ll)
    LinearLayout backLl;
    @BindView(R.id.collect_ll)
    LinearLayout collectLl;
    @BindView(R.id.code_ll)
    LinearLayout codeLl;
    @BindView(R.id.webView)
    WebView webView;

    /**
     * Every callback is empty, so share success, failure and cancel have no effect on the page.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    /**
     * 取消收藏
     */

    private void cancelCollect(int collectId) {
        // Sends the collect record id, the stored userId and type 1 to deleteById.action. The
        // method returns silently if a login redirect happens or no userId is stored. The reply is
        // parsed as raw JSON rather than a typed response.
        if (com.valdetix.zmd.util.CommonUtils.redirectToLoginIfNeeded(this)) {
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("id", collectId);
        String userId = SpUtils.get(this, "userId", "").toString();
        if (CommonUtils.isEmptyOrNull(userId)) {
            return;
        }
        map.put("userId", userId);
        map.put("type", 1);
        // Every request method in this class sets requestTag just before calling apiClient.post:
        // the collect service here, the activity service in loadGoodsDetail.
        requestTag = ServerUrls.collectRemoteUrl;
        showLoadingDialog();
        apiClient.post("deleteById.action", map, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onFinish() {
                super.onFinish();
                DialogHelper.dismissLoading();
            }

            @Override
            public void onBegin() {
                super.onBegin();
                DialogHelper.showLoading(ActGoodsDetailActivity.this, "");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                DialogHelper.dismissLoading();
                try {
                    // The body can be read only once, so it is turned into a String a single time
                    // and then parsed.
                    JSONObject response = new JSONObject(new String(responseBody.bytes()));
                    int status = response.getInt("status");
                    // Only status 200 counts as removed; any other status restores the filled icon
                    // and the collected flag, so the next tap tries to cancel again.
                    if (status == 200) {
                        collectIv.setImageResource(R.mipmap.icon_like);
                        isCollected = false;
                        showLongToast("取消收藏成功");
                    } else {
                        showLongToast("取消收藏失败");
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
                isCollected = true;
                collectIv.setImageResource(R.mipmap.icon_like_pre);
            }
        });
    }

    /**
     * 收藏
     */

    private void addCollect() {
        // Posts the stored userId, the productId as collectId and type 1 to follow.action, and
        // returns early for a login redirect or an empty userId. On success it calls
        // checkCollectState, because collectId is only updated there, and a later cancel needs the
        // new record id.
        Map<String, Object> map = new HashMap<>();
        if (com.valdetix.zmd.util.CommonUtils.redirectToLoginIfNeeded(this)) {
            return;
        }
        String userId = SpUtils.get(this, "userId", "").toString();
        if (CommonUtils.isEmptyOrNull(userId)) {
            return;
        }
        map.put("userId", userId);
        map.put("collectId", productId);
        map.put("type", 1);
        requestTag = ServerUrls.collectRemoteUrl;
        showLoadingDialog();
        apiClient.post("follow.action", map, new ResultCallback<ShopResponse<FollowGoodsModel>>() {
            @Override
            public void onStart() {
                DialogHelper.showLoading(ActGoodsDetailActivity.this, "");
            }

            @Override
            public void onComplete() {
                DialogHelper.dismissLoading();
            }

            @Override
            public void onSuccess(ShopResponse<FollowGoodsModel> response) {
                DialogHelper.dismissLoading();
                showLongToast("收藏成功");
                isCollected = true;
                collectIv.setImageResource(R.mipmap.icon_like_pre);
                checkCollectState();
            }

            // On failure the flag and outline icon are reset so the next tap tries to add again.
            @Override
            public void onError(Throwable e) {
                DialogHelper.dismissLoading();
                showLongToast("收藏失败");
                isCollected = false;
                collectIv.setImageResource(R.mipmap.icon_like);
            }
        });
    }


    /**
     * 检查是否收藏
     */

    private void checkCollectState() {
        // Asks the collect service whether this user collected the product. The start and complete
        // callbacks are empty and errors are ignored, so a failed query leaves isCollected and
        // collectId as they were. Nothing is sent when no userId is stored.
        Map<String, Object> map = new HashMap<>();
        if (CommonUtils.isEmptyOrNull(SpUtils.get(this, "userId", "").toString()))
            return;
        String userId = SpUtils.get(this, "userId", "").toString();
        if (CommonUtils.isEmptyOrNull(userId)) {
            return;
        }
        map.put("userId", userId);
        map.put("collectId", productId);
        map.put("type", 1);
        requestTag = ServerUrls.collectRemoteUrl;
        showLoadingDialog();
        apiClient.post("getCollectByUserIdCollectId.action", map, new ResultCallback<ShopResponse<IsFollowGoodsModel>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSuccess(ShopResponse<IsFollowGoodsModel> response) {
                // Both the flag and the record id come from the same response, keeping add/cancel
                // and the id sent to deleteById in step.
                isCollected = response.getData().isIsCollect();
                collectId = response.getData().getId();
                if (isCollected) {
                    collectIv.setImageResource(R.mipmap.icon_like_pre);
                } else {
                    collectIv.setImageResource(R.mipmap.icon_like);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void initView() {
        // initData runs first so the click listeners exist before the user can tap. Focus is then
        // moved to the scroll view, and the receiver is registered for the purchase broadcast.
        initData();
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
        scrollView.requestFocus();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.broadcast.buySheetOrBatch");
        receiver = new MyBroadCaseReceiver();
        //用于监听客户购买商品成功
        registerReceiver(receiver, filter);
    }

    @Override
    public void initData() {
        // The activity itself is the listener for every button, and onClick routes by view id.
        backLl.setOnClickListener(this);
        collectLl.setOnClickListener(this);
        shopLl.setOnClickListener(this);
        shareLl.setOnClickListener(this);
        panicBuyingTv.setOnClickListener(this);
        codeFl.setOnClickListener(this);
    }

    @Override
    public void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {
        // The fade depends on the scroll offset y against bannerHeight. For example, with
        // bannerHeight 600 and y 150, scale is 0.25, the title background gets alpha 0.35 and the
        // four buttons 0.55. At the top, the background is hidden and the buttons are dimmed to
        // 0.3; past the banner, everything is fully opaque.
        if (y <= 0) {
            //滚动距离为0
            titleBgLl.setAlpha(0);
            backLl.setAlpha(0.3f);
            shareLl.setAlpha(0.3f);
            collectLl.setAlpha(0.3f);
            codeLl.setAlpha(0.3f);
            titleTv.setText("");
        } else if (y > 0 && y <= bannerHeight) {

            //滚动的距离比例越来越接近 Banner 的高度
            float scale = (float) y / bannerHeight;
            titleBgLl.setAlpha(0.1f + scale);
            backLl.setAlpha((float) (scale + 0.3));
            shareLl.setAlpha((float) (scale + 0.3));
            collectLl.setAlpha((float) (scale + 0.3));
            codeLl.setAlpha((float) (scale + 0.3));
            // The title text is cleared when the new offset is not greater than the old one, that
            // is, on an upward scroll; no code in this class sets it to anything else.
            if (oldy >= y) {
                //向上滚
                titleTv.setText("");
            }
        } else {
            //滑动百分百，显示
            titleBgLl.setAlpha(1);
            backLl.setAlpha(1f);
            shareLl.setAlpha(1f);
            collectLl.setAlpha(1f);
            codeLl.setAlpha(1f);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_ll:
                finish();
                break;
            case R.id.shop_ll:
                // The shop page needs the shop id from the loaded product, so the tap is ignored
                // until a load has succeeded.
                if (goodsDetail == null) {
                    return;
                }
                // The reused jumpIntent is pointed at the shop page and given the shop id.
                jumpIntent.setClass(this, ShopDetailActivity.class);
                jumpIntent.putExtra("shopId", goodsDetail.getShopId());
                startActivity(jumpIntent);
                break;
            case R.id.collect_ll:
                // A logged-out user is sent to login, and neither request is made.
                if (com.valdetix.zmd.util.CommonUtils.redirectToLoginIfNeeded(this)) {
                    return;
                }
                if (isCollected) {
                    cancelCollect(collectId);
                } else {
                    addCollect();
                }
                break;
            case R.id.share_ll:
                //私密商品不能分享
                if (goodsDetail == null) {
                    return;
                }
                // productType comes from the last response; "2" products show a toast instead of
                // the share board.
                if ("2".equals(productType)) {
                    showLongToast("私密商品不能分享");
                    return;
                }
                String shareActivityProductUrl = goodsDetail.getShareActivityProductUrl();
                String goodsName = goodsDetail.getName();
                UMImage imageurl;
                // The first product image is used as the share thumbnail when the list has a
                // non-empty first entry; otherwise the app logo resource is used.
                if (goodsDetail.getProductImgs() != null && !goodsDetail.getProductImgs().isEmpty()
                        && !CommonUtils.isEmptyOrNull(goodsDetail.getProductImgs().get(0)))
                    imageurl = new UMImage(ActGoodsDetailActivity.this, goodsDetail.getProductImgs().get(0));
                else
                    imageurl = new UMImage(ActGoodsDetailActivity.this, R.mipmap.logo_136_yellow);
                final UMImage shareImage = imageurl;

                ShareBoardConfig config = new ShareBoardConfig();
                config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_BOTTOM);
                config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
                config.setCancelButtonVisibility(true);
                config.setIndicatorColor(Color.parseColor("#EEEEEE"), Color.parseColor("#EEEEEE"));
                // Two web objects with the same link, title, description and thumbnail are built,
                // one for each of the two platforms on the share board.
                final UMWeb webWeixin = new UMWeb(shareActivityProductUrl);
                webWeixin.setTitle(goodsName);
                webWeixin.setDescription("「" + goodsDetail.getShopName() + "」给你分享了一款最新商品，快去看看吧~");
                webWeixin.setThumb(shareImage);

                final UMWeb webCircle = new UMWeb(shareActivityProductUrl);
                webCircle.setTitle(goodsName);
                webCircle.setDescription("「" + goodsDetail.getShopName() + "」给你分享了一款最新商品，快去看看吧~");
                webCircle.setThumb(shareImage);

                new ShareAction(this)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setShareboardclickCallback(new ShareBoardlistener() {
                            @Override
                            public void onclick(final SnsPlatform snsPlatform, final SHARE_MEDIA share_media) {
                                // When a platform is tapped, a thumbnail drawable is set on the
                                // shared image. Then a new ShareAction is sent to the matching
                                // platform with its own web object.
                                UMImage image = new UMImage(ActGoodsDetailActivity.this, R.drawable.thumb);
                                shareImage.setThumb(image);
                                if (share_media.equals(SHARE_MEDIA.WEIXIN)) {
                                    new ShareAction(ActGoodsDetailActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                                            .withMedia(webWeixin).setCallback(shareListener).share();
                                } else if (share_media.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                                    new ShareAction(ActGoodsDetailActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                            .withMedia(webCircle).setCallback(shareListener).share();
                                }
                            }
                        })
                        .open(config);

                break;
            case R.id.code_fl:
                // shareUrl comes from the last successful load; before that, the QR button does
                // nothing.
                if (CommonUtils.isEmptyOrNull(shareUrl)) {
                    return;
                }
                new ShowCodeDialog(this).showQrCode(shareUrl);
                break;
            case R.id.panic_buying_tv:
                if (com.valdetix.zmd.util.CommonUtils.redirectToLoginIfNeeded(this)) {
                    return;
                }
                if (goodsDetail == null) {
                    return;
                }
                // A purchase starts only when the state is neither "0" nor "2". Both checks read
                // values taken from the same response. The whole model is serialized into the
                // bundle for ActivityBuy.
                if (goodsDetail.getActivityState().equals("0")) {   //活动未开始
                    return;
                } else if (activityState.equals("2")) {
                    return;
                }
                jumpIntent.setClass(this, ActivityBuy.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("goodsDetailModel", goodsDetail);
                jumpIntent.putExtras(bundle);
                startActivity(jumpIntent);
                break;
        }
    }

    /**
     * 加载商品详情
     */
    private void loadGoodsDetail(String productId, String activityId, final boolean tag) {
        // tag is true for the first load, so the loading dialog appears on start; pull-to-refresh
        // passes false because the swipe spinner is already shown. onComplete and onError both
        // stop the spinner and close the dialog.
        Map<String, Object> map = new HashMap<>();
        map.put("productId", productId);
        map.put("activityId", activityId);
        requestTag = ServerUrls.actRemoteUrl;
        showLoadingDialog();
        apiClient.post("getProductById.do", map, new ResultCallback<ShopResponse<GoodsDetailModel>>() {
            @Override
            public void onStart() {
                if (tag)
                    DialogHelper.showLoading(ActGoodsDetailActivity.this, "");
            }

            @Override
            public void onComplete() {
                swipe.setRefreshing(false);
                DialogHelper.dismissLoading();
            }

            @Override
            public void onSuccess(ShopResponse<GoodsDetailModel> response) {
                // The response fields are saved on the activity first because the click handlers
                // read them later.
                goodsDetail = response.getData();
                productType = goodsDetail.getDictProductTypeId();
                shareUrl = goodsDetail.getShareActivityProductUrl();
                activityState = goodsDetail.getActivityState();

                // When the activity has not started, the price is replaced by a coming-soon text
                // in a smaller font; otherwise it shows price per unit.
                if (activityState.equals("0")) {
                    nowPriceTv.setText("劲爆价: " + "敬请期待");
                    nowPriceTv.setTextSize(12.0f);
                } else {
                    nowPriceTv.setText("劲爆价: " + "¥" + goodsDetail.getNowPrice() + "/" + goodsDetail.getUnit());
                }

                // The buy button text and colour follow the state; the button is made visible only
                // after a response, whatever the state.
                if (goodsDetail.getActivityState().equals("0")) {   //活动未开始
                    panicBuyingTv.setText("活动尚未开始");
                    panicBuyingTv.setBackgroundColor(Color.parseColor("#dedede"));
                } else if (activityState.equals("1")) {   //活动正在进行中
                    panicBuyingTv.setText("立即抢购");
                    panicBuyingTv.setBackgroundColor(Color.parseColor("#ffd200"));
                } else if (activityState.equals("2")) {
                    panicBuyingTv.setText("活动已结束");
                    panicBuyingTv.setBackgroundColor(Color.parseColor("#dedede"));
                }
                panicBuyingTv.setVisibility(View.VISIBLE);

                goodsNameTv.setText(goodsDetail.getName());
                goodsCodeTv.setText("编号: " + goodsDetail.getCode());
                marketValueTv.setText("市场价: " + "¥" + goodsDetail.getMarketPrice() + "/" + goodsDetail.getUnit());
                inventory = goodsDetail.getInventory();
                // Stock is shown only when inventory is non-null; otherwise stockTv keeps its
                // earlier text.
                if (goodsDetail.getInventory() != null)
                    stockTv.setText(getString(R.string.zmd_inventory) + ": " + goodsDetail.getInventory() + goodsDetail.getUnit());
                salesTv.setText(getString(R.string.zmd_sales) + ": " + goodsDetail.getSaleNum() + goodsDetail.getUnit());

                // A fresh list is built each time so repeated loads do not append duplicate images
                // to the banner.
                imageUrls = new ArrayList<>();
                List<GoodsDetailModel.SpecificationsListBean> goodsDetailList = response.getData().getSpecificationsList();
                if (response.getData().getProductImgs() != null) {
                    for (int i = 0; i < response.getData().getProductImgs().size(); i++) {
                        imageUrls.add(response.getData().getProductImgs().get(i));
                    }
                }
                //加载轮播图
                initBanner();
                // fillSpecifications clears the spec container first, so a refresh replaces the
                // rows instead of adding more.
                fillSpecifications(goodsDetailList);

                // JavaScript must be on both for the click script injected in onPageFinished and
                // for the bridge object.
                webView.getSettings().setJavaScriptEnabled(true);  //加上这句话才能使用js方法

                // The bridge name "imagelistner" must match the name the injected script calls,
                // window.imagelistner.openImage.
                webView.addJavascriptInterface(new ImageJsInterface(ActGoodsDetailActivity.this), "imagelistner");//这里对应js的imagelistner.openImage
                webView.setWebViewClient(new WebViewClient() {

                    // Returning true after loadUrl keeps link navigation inside this WebView
                    // instead of handing it to another app.
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        view.loadUrl(url);
                        return true;
                    }

                    @Override
                    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                        webView.getSettings().setJavaScriptEnabled(true);
                        super.onPageStarted(webView, url, bitmap);
                    }

                    @Override
                    public void onPageFinished(WebView webView, String s) {
                        // After each page finishes, the script gathers the src of every img into
                        // one array and gives each image an onclick that passes that array and its
                        // own src to openImage.
                        webView.getSettings().setJavaScriptEnabled(true);
                        super.onPageFinished(webView, s);
                        //给网页中的图片添加点击事件
                        ActGoodsDetailActivity.this.webView.loadUrl("javascript:(function(){" +
                                "var objs = document.getElementsByTagName(\"img\"); " +
                                "var imgUrls = new Array();" +
                                "for(var j=0;j<objs.length;j++){" +
                                "imgUrls[j]=objs[j].src" +
                                "}" +
                                "for(var i=0;i<objs.length;i++)  " +
                                "{    objs[i].onclick=function()     " +
                                " {          window.imagelistner.openImage(imgUrls, this.src);      " +
                                "}  " +
                                "}" +
                                "})()");
                    }

                    @Override
                    public void onFormResubmission(WebView webView, Message message, Message message1) {
                        super.onFormResubmission(webView, message, message1);
                    }
                });
                // 商品详情（HTML 片段），图片宽度不超过屏幕
                webView.loadDataWithBaseURL(null, "<html><head>" +
                        "<meta charset=\"utf-8\">" +
                        "<meta content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=0\" name=\"viewport\">" +
                        "<style>.main_wrapper img{max-width: 100%!important;}</style>" +
                        "</head><body><div class=\"main_wrapper\">" +
                        goodsDetail.getDetail() +
                        "</div></body></html>", "text/html", "utf-8", null);
            }

            @Override
            public void onError(Throwable e) {
                // On a failed load, only the spinner and dialog are cleared; the fields and views
                // keep whatever the previous load set.
                swipe.setRefreshing(false);
                DialogHelper.dismissLoading();
            }
        });
    }

    //布局完成后获取轮播图高度，并设置滚动监听
    private void setupBannerLayoutListener() {
        // Called in onCreate before any data arrives. It waits for a layout pass because a view's
        // getHeight is 0 until it has been laid out. The listener asks to be removed after its
        // first call.
        ViewTreeObserver viewTreeObserver = convenientBanner.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                titleBgLl.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                bannerHeight = convenientBanner.getHeight();
                // The scroll listener is attached only here, after bannerHeight is known, so the
                // fade never works from an unmeasured height.
                scrollView.setScrollViewListener(ActGoodsDetailActivity.this);
            }
        });
    }

    private void initBanner() {
        //设置banner样式
        if (imageUrls.size() == 0) {
            positionFl.setVisibility(View.GONE);
            return;
        }
        positionFl.setVisibility(View.VISIBLE);
        // The counter is 1-based; with three images it starts as 1 / 3.
        currentImgPositionTv.setText("1");
        totalImgCountTv.setText("" + imageUrls.size());

        convenientBanner
                .setPages(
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
                // ViewPager positions are 0-based, so the first page shows 1 and the third shows
                // 3.
                currentImgPositionTv.setText("" + (position + 1));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The JSON list has the same order as the banner pages, so a tap on item i opens the
        // viewer at index i of the same list.
        imageListJson = new JSONArray();
        for (int i = 0; i < imageUrls.size(); i++) {
            imageListJson.put(imageUrls.get(i));
        }
        convenientBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                Intent intent = new Intent(ActGoodsDetailActivity.this, ViewPagerActivity.class);
                intent.putExtra("imgs", imageListJson.toString());
                intent.putExtra("position", i);
                startActivity(intent);
            }
        });
    }

    /**
     * 配置规格参数
     */

    private void fillSpecifications(List<GoodsDetailModel.SpecificationsListBean> goodsDetailModelList) {
        // Each spec becomes one inflated row, and the branches decide what the row shows. Label
        // "Size", name empty, value "XL" reaches the last branch and shows "Size:" / "XL". Label
        // empty and name "Red" shows only "Red". Name and label both empty with value "500g" shows
        // only "500g". In the first two branches nameTv keeps its layout text.
        materialLl.removeAllViews();
        for (int i = 0; i < goodsDetailModelList.size(); i++) {
            // Inflating with a null parent means the root layout params from the item XML are not
            // applied; addView then gives the row default params.
            View materialItem = LayoutInflater.from(this).inflate(R.layout.item_goods_detail_material_list, null);
            TextView nameTv = (TextView) materialItem.findViewById(R.id.material_name_tv);
            TextView valueTv = (TextView) materialItem.findViewById(R.id.material_value_tv);
            GoodsDetailModel.SpecificationsListBean goodsDetailModel = goodsDetailModelList.get(i);
            if (CommonUtils.isEmptyOrNull(goodsDetailModel.getSpecificationName())
                    && CommonUtils.isEmptyOrNull(goodsDetailModel.getSpecificationLabel())
                    && !CommonUtils.isEmptyOrNull(goodsDetailModel.getSpecificationVal())) {  //名称与标签为空，仅显示数值
                valueTv.setText(goodsDetailModel.getSpecificationVal());
            } else if (CommonUtils.isEmptyOrNull(goodsDetailModel.getSpecificationLabel())) {  //标签为空，仅显示规格名称
                valueTv.setText(goodsDetailModel.getSpecificationName());
            } else if (CommonUtils.isEmptyOrNull(goodsDetailModel.getSpecificationVal())) { //数值为空时，显示标签与规格名称
                nameTv.setText(goodsDetailModel.getSpecificationLabel() + ":");
                valueTv.setText(goodsDetailModel.getSpecificationName());
            } else {
                nameTv.setText(goodsDetailModel.getSpecificationLabel() + ":");
                valueTv.setText(goodsDetailModel.getSpecificationVal());
            }
            materialLl.addView(materialItem);
        }
    }

    /**
     * Any broadcast with this action, sent after a successful purchase, finishes this page.
     */
    public class MyBroadCaseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.broadcast.buySheetOrBatch")) {
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife must bind before any view is used, and the layout listener is added before
        // data loads. initListener reads the extras and posts the first load; initView then
        // registers clicks and the receiver.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_goods_detail);
        ButterKnife.bind(this);//绑定黄油刀
        setupBannerLayoutListener();
        initListener();
        initView();
    }

    @Override
    protected void onDestroy() {
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    @Override
    public void initListener() {
        // Created once here and reused by the shop and buy clicks.
        jumpIntent = new Intent();
        productId = getIntent().getStringExtra("productId");
        activityId = getIntent().getStringExtra("activityId");
        //进入页面时加载数据
        swipe.post(new Runnable() {
            @Override
            public void run() {
                if (!CommonUtils.isEmptyOrNull(productId)) {
                    loadGoodsDetail(productId, activityId, true);
                    checkCollectState();
                }
            }
        });
        // Pull-to-refresh runs the same two requests as the first load, but passes false so no
        // loading dialog covers the spinner.
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!CommonUtils.isEmptyOrNull(productId)) {
                    loadGoodsDetail(productId, activityId, false);
                    checkCollectState();
                }
            }
        });
    }

    // 注入js函数监听，点击网页图片时打开大图
    public class ImageJsInterface {
        /**
         * The stored context is not used by openImage, which starts the viewer from the outer
         * activity.
         */
        private Context context;

        public ImageJsInterface(Context context) {
            this.context = context;
        }

        /**
         * The annotation is what lets the injected script call this method. The WebView calls it
         * on its own thread rather than the main thread, and the method only builds a JSON list
         * and starts the viewer.
         */
        @JavascriptInterface
        public void openImage(String[] imgs, String img) {
            bigImageJsonArray = new JSONArray();
            // position stays 0 when the clicked src is not in the list, and a later duplicate
            // wins. For example, imgs [a, b, a] with img a gives position 2.
            int position = 0;
            //保存在JSONArray，并记录被点击图片的位置
            for (int i = 0; i < imgs.length; i++) {
                if (img.equals(imgs[i]))
                    position = i;
                bigImageJsonArray.put(imgs[i]);
            }
            Intent intent = new Intent(ActGoodsDetailActivity.this, ViewPagerActivity.class);
            intent.putExtra("imgs", bigImageJsonArray.toString());
            intent.putExtra("position", position);
            startActivity(intent);
        }


    }
}
