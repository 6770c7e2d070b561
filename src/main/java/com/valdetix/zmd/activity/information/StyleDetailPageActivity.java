/*
 * Shows one style news item fetched by id: a picture banner, a brand header, the like state and a
 * related-goods button, plus share, download, find-material and next-style actions.
 * loadStyleDetail is the central refresh. It runs at start, on pull-to-refresh, after like or
 * unlike succeeds, and when moving to the next style, and it rewrites the shared fields
 * styleDetail, picUrls and currentPicUrl. styleId and styleIdArray decide which item loads next.
 * Click handlers that need server data return early while styleDetail is still null. Saving
 * pictures first passes through the storage permission request and then writes each picture as its
 * own JPEG.
 */
package com.valdetix.zmd.activity.information;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.ChooseMaterialTypeActivity;
import com.valdetix.zmd.activity.ViewPagerActivity;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.base.GlideUtil;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.dialog.information.ChooseCollectTagDialog;
import com.valdetix.zmd.dialog.information.RelationGoodsBottomDialog;
import com.valdetix.zmd.model.informationModel.ClassifyModel;
import com.valdetix.zmd.model.informationModel.ProInformationNewModel;
import com.valdetix.zmd.model.shopModel.GoodsModel;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.FileUtils;
import com.valdetix.zmd.util.ImageOptions;
import com.valdetix.zmd.util.SpUtils;
import com.valdetix.zmd.widget.CircleImageView;
import com.valdetix.zmd.widget.CustomSwipeRefreshLayout;
import com.valdetix.zmd.widget.BannerHolder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.apache.commons.collections4.CollectionUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * 款式资讯详情
 */
public class StyleDetailPageActivity extends BaseActivity {

    /**
     * Every view field below is injected by ButterKnife.bind in onCreate, so each stays null until
     * that call runs after setContentView.
     */
    @BindView(R.id.back_ll)
    LinearLayout backLl;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_share_fl)
    FrameLayout rightShareFl;
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.pinpai_pic_iv)
    CircleImageView pinpaiPicIv;
    @BindView(R.id.pinpai_name_tv)
    TextView pinpaiNameTv;
    @BindView(R.id.style_count_tv)
    TextView styleCountTv;
    @BindView(R.id.pinpai_ll)
    LinearLayout pinpaiLl;
    @BindView(R.id.jump_pinpai_ll)
    LinearLayout jumpPinpaiLl;
    @BindView(R.id.collect_iv)
    ImageView collectIv;
    @BindView(R.id.collect_tv)
    TextView collectTv;
    @BindView(R.id.collect_ll)
    LinearLayout collectLl;
    @BindView(R.id.find_ban_tv)
    TextView findBanTv;
    @BindView(R.id.have_goods_tv)
    TextView haveGoodsTv;
    @BindView(R.id.content_goods_detail)
    LinearLayout contentGoodsDetail;
    @BindView(R.id.download_ll)
    LinearLayout downloadLl;
    @BindView(R.id.bottom_ll)
    LinearLayout bottomLl;
    @BindView(R.id.swipe)
    CustomSwipeRefreshLayout swipe;
    @BindView(R.id.next_style_ll)
    LinearLayout nextStyleLl;

    /**
     * Request code that onRequestPermissionsResult matches before it starts saving images.
     */
    private final static int REQUEST_STORAGE_PERMISSION = 10;

    /**
     * Holds the first page of up to 10 related goods from loadGoods; the whole list is handed to
     * the bottom dialog.
     */
    List<GoodsModel.DataBean> goodsList;

    /**
     * Null until the first successful loadStyleDetail and replaced on each reload. Handlers for
     * brand, like, find-material and goods return early while it is null.
     */
    private ProInformationNewModel.DataBean styleDetail;
    /**
     * Starts as the "styleId" intent extra and is overwritten in place by next-style navigation,
     * so the next reload fetches the new item.
     */
    private String styleId;
    /**
     * Set from the classify response in openBrandPage and passed on as the "description" extra.
     */
    private String description;
    /**
     * Rebuilt on each load whose response has pictures. A response without pictures leaves the
     * previous list and banner in place.
     */
    private List<String> picUrls;
    /**
     * URL of the banner page now shown, used as the share image. It is null until a load with
     * pictures completes.
     */
    private String currentPicUrl;
    private String pageTitle;
    /**
     * Any non-empty value from the "isVip" extra hides the share button.
     */
    private String isVip;
    /**
     * Guards the swipe-past-end auto advance so one drag triggers at most one load. onSuccess
     * resets it to true.
     */
    private boolean autoNextEnabled = true;

    /**
     * Ordered ids parsed from the "styleIds" extra, or an empty array when that extra is absent.
     * The next style is the element after the one equal to styleId.
     */
    private JSONArray styleIdArray;

    /**
     * Posts to save.action with label id "0" and returns silently when no userId is stored. On
     * status 200 it marks the item liked, reloads details without a dialog, and builds the tag
     * lists for ChooseCollectTagDialog.
     */
    private void addCollect(String styleId) {
        Map<String, Object> parameters = new HashMap<>();

        final String userId = SpUtils.get(this, "userId", "").toString();

        if (CommonUtils.isEmptyOrNull(userId))
            return;

        parameters.put("userId", userId);

        parameters.put("subscriptionNewsLabelId", "0");
        parameters.put("subscriptionNewsId", styleId);

        requestTag = ServerUrls.subscriptionNeedRemoteUrl;
        showLoadingDialog();
        apiClient.post("save.action", parameters, new ResponseSubscriber<ResponseBody>(StyleDetailPageActivity.this) {
            @Override
            public void onRequestFinish() {
                super.onRequestFinish();
                DialogHelper.dismissLoading();
            }

            @Override
            public void onRequestStart() {
                super.onRequestStart();
                DialogHelper.showLoading(StyleDetailPageActivity.this, "");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);

                try {
                    // Reads the body as a string and parses it as JSON. A non-JSON body or a
                    // missing "status" key throws into the catch below and leaves the UI
                    // unchanged.
                    String resultString = new String(responseBody.bytes());
                    JSONObject result = new JSONObject(resultString);
                    DialogHelper.dismissLoading();
                    if (result.getInt("status") == 200) {
                        collectTv.setText(getString(R.string.zmd_liked));
                        // The reload is asynchronous, so the label loop below still reads the
                        // styleDetail object from before this reload.
                        loadStyleDetail(false);

                        List<ProInformationNewModel.DataBean.SubscriptionNewsLabelVosBean> subscriptionNewsLabelVos = styleDetail.getSubscriptionNewsLabelVos();
                        List<String> chooseCollectTagList = null;
                        List<Boolean> tagIsCheckedList = null;
                        // Both lists stay null when the item has no labels.
                        if (CollectionUtils.isNotEmpty(subscriptionNewsLabelVos)) {
                            chooseCollectTagList = new ArrayList<>();
                            tagIsCheckedList = new ArrayList<>();
                            for (int i = 0; i < subscriptionNewsLabelVos.size(); i++) {
                                ProInformationNewModel.DataBean.SubscriptionNewsLabelVosBean subscriptionNewsLabelVosBean = subscriptionNewsLabelVos.get(i);
                                // Only labels of type "0" are collected. Each one adds an entry to
                                // both lists, so index i of the name list and index i of the
                                // checked list refer to the same label.
                                if (subscriptionNewsLabelVosBean.getType().equals("0")) {
                                    chooseCollectTagList.add(subscriptionNewsLabelVosBean.getSubscriptionLabelName());
                                    tagIsCheckedList.add(subscriptionNewsLabelVosBean.isSelect() ? true : false);
                                }
                            }
                        }

                        // Receives the filtered names, the full unfiltered label list and the item
                        // id as a string.
                        ChooseCollectTagDialog chooseCollectTagDialog =
                                new ChooseCollectTagDialog(StyleDetailPageActivity.this,
                                        chooseCollectTagList,
                                        subscriptionNewsLabelVos,
                                        "" + styleDetail.getId());

                    } else {
                        // On any status other than 200, the server's "message" is shown and the
                        // like state is left alone.
                        showLongToast(result.getString("message"));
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
     * Mirrors addCollect but posts to deleteBySubscriptionNewsId.action. On status 200 it restores
     * the "like" text and reloads details so isCollect and the icon follow the server.
     */
    private void cancelCollect(String styleId) {
        Map<String, Object> parameters = new HashMap<>();

        final String userId = SpUtils.get(this, "userId", "").toString();

        if (CommonUtils.isEmptyOrNull(userId))
            return;

        parameters.put("userId", userId);

        parameters.put("subscriptionNewsLabelId", "0");
        parameters.put("subscriptionNewsId", styleId);

        requestTag = ServerUrls.subscriptionNeedRemoteUrl;
        showLoadingDialog();
        apiClient.post("deleteBySubscriptionNewsId.action", parameters, new ResponseSubscriber<ResponseBody>(StyleDetailPageActivity.this) {
            @Override
            public void onRequestFinish() {
                super.onRequestFinish();
                DialogHelper.dismissLoading();
            }

            @Override
            public void onRequestStart() {
                super.onRequestStart();
                DialogHelper.showLoading(StyleDetailPageActivity.this, "");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                // Here the loading dialog closes before parsing. addCollect closes it only after
                // the JSON is parsed.
                DialogHelper.dismissLoading();

                try {
                    String resultString = null;
                    // The inner catch handles IOException from reading the body; JSON errors fall
                    // through to the outer catch.
                    try {
                        resultString = new String(responseBody.bytes());
                        JSONObject result = new JSONObject(resultString);
                        if (result.getInt("status") == 200) {
                            collectTv.setText(getString(R.string.zmd_like));
                            loadStyleDetail(false);
                        } else {
                            showLongToast(result.getString("message"));
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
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
     * ButterKnife.bind must run after setContentView and before the init calls, since all three
     * touch bound views. initListener reads the extras and starts the first load, initView wires
     * pull-to-refresh, and initData routes clicks to onClick.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_style_detail_page);
        ButterKnife.bind(this);

        initListener();
        initView();
        initData();
    }

    @Override
    public void initListener() {
        // Without a styleId extra, the next-style button is hidden from the start.
        styleId = getIntent().getStringExtra("styleId");
        isVip = getIntent().getStringExtra("isVip");

        if (styleId == null) {
            nextStyleLl.setVisibility(View.GONE);
        }

        // "styleIds" holds a JSON array string. When it is missing or empty, an empty array is
        // used and the next-style button is hidden.
        if (!CommonUtils.isEmptyOrNull(getIntent().getStringExtra("styleIds"))) {
            try {
                styleIdArray = new JSONArray(getIntent().getStringExtra("styleIds"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            styleIdArray = new JSONArray();
            nextStyleLl.setVisibility(View.GONE);
        }

        // Any non-empty isVip value hides sharing, whatever the value is.
        if (!CommonUtils.isEmptyOrNull(isVip)) {
            rightShareFl.setVisibility(View.GONE);
        }

        // The first load shows the loading dialog; later refreshes pass false.
        loadStyleDetail(true);
    }

    @Override
    public void initView() {
        // Pull-to-refresh reloads without the dialog. The spinner is cleared by the load's
        // success, complete and error callbacks.
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadStyleDetail(false);
            }
        });
    }

    @Override
    public void initData() {
        // Every clickable view shares this activity as its listener, and onClick switches on the
        // view id.
        backLl.setOnClickListener(this);
        findBanTv.setOnClickListener(this);
        downloadLl.setOnClickListener(this);
        collectLl.setOnClickListener(this);
        jumpPinpaiLl.setOnClickListener(this);
        haveGoodsTv.setOnClickListener(this);
        nextStyleLl.setOnClickListener(this);
        rightShareFl.setOnClickListener(this);
    }

    /**
     * Posts the id to getSubscriptionNewsVoById. showLoading only decides whether onStart opens
     * the dialog. On success it redraws the brand header, the like state, the goods button and the
     * picture banner from the response.
     */
    private void loadStyleDetail(final boolean showLoading) {
        Map<String, Object> parameters = new HashMap<>();

        parameters.put("id", styleId);

        requestTag = ServerUrls.subscriptionNewsRemoteUrl;
        showLoadingDialog();
        apiClient.post("getSubscriptionNewsVoById", parameters, new ResultCallback<ShopResponse<ProInformationNewModel.DataBean>>() {
            @Override
            public void onStart() {
                if (showLoading)
                    DialogHelper.showLoading(StyleDetailPageActivity.this, "");
            }

            @Override
            public void onSuccess(final ShopResponse<ProInformationNewModel.DataBean> response) {
                DialogHelper.dismissLoading();
                // The refresh spinner is stopped in onSuccess, onComplete and onError.
                swipe.setRefreshing(false);
                // swipe and the bottom bar become visible only after a successful response.
                styleDetail = response.getData();
                swipe.setVisibility(View.VISIBLE);
                bottomLl.setVisibility(View.VISIBLE);

                pinpaiNameTv.setText(styleDetail.getClassifyTitle());
                // The count is followed by a suffix string, e.g. 12 gives "12" plus the
                // zmd_style_l text.
                styleCountTv.setText(styleDetail.getClassifyCount() + getString(R.string.zmd_style_l));

                ImageLoader.getInstance().displayImage(styleDetail.getClassifyLogo(), pinpaiPicIv, ImageOptions.defaultOptions);

                // A classifyId of "0" hides the brand row; any other value shows it.
                if (styleDetail.getClassifyId().equals("0")) {
                    pinpaiLl.setVisibility(View.GONE);
                } else {
                    pinpaiLl.setVisibility(View.VISIBLE);
                }

                // isCollect "1" means liked. onClick uses the same field to choose between
                // cancelCollect and addCollect.
                if (styleDetail.getIsCollect().equals("1")) {
                    collectIv.setImageResource(R.mipmap.news_newdesign_collect_pre);
                    collectTv.setText(getString(R.string.zmd_liked));
                } else {
                    collectIv.setImageResource(R.mipmap.news_newdesign_collect_nor);
                    collectTv.setText(getString(R.string.zmd_like));
                }

                // Hidden first, then shown only when supplyTotal parses above zero. "3" shows the
                // button; "0" or an empty value keeps it hidden.
                haveGoodsTv.setVisibility(View.GONE);
                if (!CommonUtils.isEmptyOrNull(styleDetail.getSupplyTotal())) {

                    if (Integer.parseInt(styleDetail.getSupplyTotal()) > 0)
                        haveGoodsTv.setVisibility(View.VISIBLE);
                }

                // Re-arms the auto advance for the newly loaded item.
                autoNextEnabled = true;

                List<ProInformationNewModel.DataBean.SubscriptionNewsPicUrlsBean> subscriptionNewsPicUrls = styleDetail.getSubscriptionNewsPicUrls();
                if (CollectionUtils.isNotEmpty(subscriptionNewsPicUrls)) {

                    picUrls = new ArrayList<>();

                    // Holds the same URLs as picUrls in JSON form for the full-screen viewer. The
                    // item click listener captures it, so each load supplies its own list.
                    JSONArray array = new JSONArray();

                    for (int i = 0; i < subscriptionNewsPicUrls.size(); i++) {
                        picUrls.add(subscriptionNewsPicUrls.get(i).getPicUrl());
                        array.put(subscriptionNewsPicUrls.get(i).getPicUrl());
                    }

                    // The title starts at the first picture, e.g. four pictures give "(1/4)".
                    pageTitle = getString(R.string.zmd_style_details) + "(1/" + picUrls.size() + ")";

                    titleTv.setText(pageTitle);

                    convenientBanner.setPages(new CBViewHolderCreator<BannerHolder>() {
                        @Override
                        public BannerHolder createHolder() {
                            return new BannerHolder();
                        }
                    }, picUrls).setPointViewVisible(false);

                    // The share target starts as the first picture until a page change updates it.
                    currentPicUrl = picUrls.get(0);

                    // With one picture the only page is also the last, so the next-style button is
                    // decided here: shown when the "styleIds" extra is non-empty, otherwise
                    // hidden.
                    if (picUrls.size() == 1) {

                        nextStyleLl.setVisibility(View.VISIBLE);

                        if (CommonUtils.isEmptyOrNull(getIntent().getStringExtra("styleIds")))
                            nextStyleLl.setVisibility(View.GONE);
                    }


                    convenientBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                            // Auto advance applies only when there are ids to move through and the
                            // item has exactly one picture.
                            if (styleIdArray.length() <= 0 || picUrls.size() != 1) {
                                return;
                            }

                            // Continues only when position equals picUrls.size(), which is 1 after
                            // the check above, and no advance has fired since the last load.
                            if (position != picUrls.size() || !autoNextEnabled) {
                                return;
                            }

                            // Loads the next item once the drag offset passes 100 pixels.
                            if (positionOffsetPixels > 100) {

                                // Linear search that stops before the last index, so the last id
                                // has no successor. For ids ["a","b","c"], "b" moves to "c" and
                                // "c" moves nowhere. A duplicated id resolves at its first match.
                                for (int i = 0; i < styleIdArray.length() - 1; i++) {

                                    try {

                                        if (styleIdArray.getString(i).equals(styleId)) {

                                            styleId = styleIdArray.get(i + 1).toString();

                                            // Cleared before loading so the scroll events that
                                            // follow in the same drag do not advance again.
                                            // onSuccess sets it back.
                                            autoNextEnabled = false;
                                            loadStyleDetail(true);

                                            return;
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onPageSelected(int position) {
                            // The title counts from 1, e.g. position 2 of 5 pictures gives
                            // "(3/5)".
                            pageTitle = getString(R.string.zmd_style_details) + "(" + (position + 1) + "/" + picUrls.size() + ")";

                            titleTv.setText(pageTitle);

                            // Keeps the share target in step with the visible picture.
                            currentPicUrl = picUrls.get(position);


                            // The next-style button shows only on the last picture and only when
                            // the "styleIds" extra is present. Every other page hides it.
                            if (position == picUrls.size() - 1) {

                                if (!CommonUtils.isEmptyOrNull(getIntent().getStringExtra("styleIds")))
                                    nextStyleLl.setVisibility(View.VISIBLE);
                            } else {
                                nextStyleLl.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });

                    convenientBanner.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {

                            // Opens the full-screen viewer with the JSON list of this load's URLs
                            // and the clicked index.
                            Intent intent = new Intent(StyleDetailPageActivity.this, ViewPagerActivity.class);
                            intent.putExtra("imgs", array.toString());
                            intent.putExtra("position", position);
                            startActivity(intent);
                        }
                    });

                }
            }

            @Override
            public void onComplete() {
                swipe.setRefreshing(false);
                DialogHelper.dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                swipe.setRefreshing(false);
                DialogHelper.dismissLoading();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_ll:
                finish();
                break;

            // The brand page needs the classify id from styleDetail, so nothing happens before the
            // first load.
            case R.id.jump_pinpai_ll:
                if (styleDetail == null)
                    return;

                openBrandPage();

                break;

            case R.id.collect_ll:
                // This CommonUtils comes from the util package, not the imported one. A true
                // result ends handling before any request is made.
                if (com.valdetix.zmd.util.CommonUtils.redirectToLoginIfNeeded(this))
                    return;

                if (styleDetail == null) {
                    return;
                }

                // Toggles based on the server's isCollect value. Both requests send the id as a
                // string.
                if (styleDetail.getIsCollect().equals("1")) {
                    cancelCollect("" + styleDetail.getId());
                } else {
                    addCollect("" + styleDetail.getId());
                }

                break;

            case R.id.find_ban_tv:
                if (styleDetail == null)
                    return;

                Intent intent = new Intent(this, ChooseMaterialTypeActivity.class);

                // Two parallel arrays are built in the same order: relative URLs for the request
                // and full URLs for display. Both stay empty when there are no pictures.
                JSONArray picsByInformation = new JSONArray();
                JSONArray showPicsByInformation = new JSONArray();

                if (styleDetail.getSubscriptionNewsPicUrls() != null) {
                    for (int i = 0; i < styleDetail.getSubscriptionNewsPicUrls().size(); i++) {
                        picsByInformation.put(styleDetail.getSubscriptionNewsPicUrls().get(i).getRelativePicUrl());
                        showPicsByInformation.put(styleDetail.getSubscriptionNewsPicUrls().get(i).getPicUrl());
                    }
                }

                intent.putExtra("picsByInformation", picsByInformation.toString());
                intent.putExtra("showPicsByInformation", showPicsByInformation.toString());
                intent.putExtra("subscriptionNewsId", "" + styleDetail.getId());

                startActivity(intent);

                break;

            case R.id.have_goods_tv:
                if (styleDetail == null)
                    return;

                // The only caller passes true, so loadGoods opens no loading dialog in onStart.
                loadGoods(true);

                break;

            // Shares only the picture on the current banner page, with a bundled thumbnail. The
            // board sits at the bottom with circular items and a cancel button, and lists the two
            // WEIXIN targets.
            case R.id.right_share_fl:

                //分享资讯下的一张图片

                final UMImage shareImage = new UMImage(this, currentPicUrl);//网络图片
                UMImage thumb = new UMImage(this, R.drawable.thumb);
                shareImage.setThumb(thumb);
                ShareBoardConfig config = new ShareBoardConfig();
                config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_BOTTOM);
                config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
                config.setCancelButtonVisibility(true); //取消按钮
                config.setIndicatorColor(Color.parseColor("#EEEEEE"), Color.parseColor("#EEEEEE"));

                // The board callback starts a separate ShareAction for the chosen target, using
                // the same image and shareListener. Any other target does nothing.
                new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setShareboardclickCallback(new ShareBoardlistener() {
                            @Override
                            public void onclick(final SnsPlatform snsPlatform, final SHARE_MEDIA share_media) {
                                // Sets the thumbnail again on each board click before sharing.
                                UMImage thumb = new UMImage(StyleDetailPageActivity.this, R.drawable.thumb);
                                shareImage.setThumb(thumb);
                                if (share_media.equals(SHARE_MEDIA.WEIXIN)) {
                                    new ShareAction(StyleDetailPageActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                                            .withMedia(shareImage)
                                            .setCallback(shareListener).share();
                                } else if (share_media.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                                    new ShareAction(StyleDetailPageActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                            .withMedia(shareImage)
                                            .setCallback(shareListener).share();
                                }
                            }
                        }).open(config);
                break;

            case R.id.download_ll:
                // Saving goes through the permission check first.
                requestStoragePermission();
                break;

            case R.id.next_style_ll:

                // Same successor search as the swipe path, but it does not touch autoNextEnabled.
                // If the current id is last or not in the list, nothing loads.
                for (int i = 0; i < styleIdArray.length() - 1; i++) {

                    try {

                        if (styleIdArray.getString(i).equals(styleId)) {
                            styleId = styleIdArray.get(i + 1).toString();

                            loadStyleDetail(true);

                            break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                break;

            default:
                break;
        }
    }

    /**
     * Requests page 1 with size 10 of goods linked to this style from selectOverallPageBy.do. Each
     * success opens a new RelationGoodsBottomDialog with the result.
     */
    private void loadGoods(final boolean silentLoad) {
        Map<String, Object> parameters = new HashMap<>();

        parameters.put("page", 1);
        parameters.put("size", 10);
        parameters.put("subscriptionNewsId", styleDetail.getId() + "");

        requestTag = ServerUrls.productRemoteUrl;
        showLoadingDialog();
        apiClient.post("selectOverallPageBy.do", parameters, new ResultCallback<ShopResponse<GoodsModel>>() {
            @Override
            public void onStart() {
                if (!silentLoad)
                    DialogHelper.showLoading(StyleDetailPageActivity.this, "");
            }

            @Override
            public void onSuccess(ShopResponse<GoodsModel> response) {
                // The response data is a GoodsModel whose own data field is the goods list.
                goodsList = response.getData().getData();

                new RelationGoodsBottomDialog(StyleDetailPageActivity.this, R.style.my_dialog, styleDetail.getId(), goodsList).show();
            }

            @Override
            public void onComplete() {
                // Only the swipe spinner is reset here; the loading dialog is not dismissed in
                // this callback.
                swipe.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                swipe.setRefreshing(false);
            }
        });
    }

    private final void requestStoragePermission() {
        // Saving starts at once if write permission is already granted. Otherwise a permission
        // request is made with REQUEST_STORAGE_PERMISSION and saving starts once it is granted.
        if (ContextCompat.checkSelfPermission(this,
                WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this,
                    new String[]{WRITE_EXTERNAL_STORAGE},
                    REQUEST_STORAGE_PERMISSION);

        } else {
            saveAllImages();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // One permission was requested, so only the first result is checked. A denial leaves
        // nothing saved and shows no message.
        if (requestCode == REQUEST_STORAGE_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            saveAllImages();
        }
    }

    private void saveAllImages() {
        // An empty or null picUrls list, which covers the case before any load brings pictures,
        // shows an error toast and skips saving.
        if (CommonUtils.isListEmpty(picUrls)) {
            showLongToast("数据异常，请稍后重试！");
            return;
        }

        for (int i = 0; i < picUrls.size(); i++) {
            final String url = picUrls.get(i);

            // Blank URLs are skipped, so fewer files than pictures can result.
            if (CommonUtils.isEmptyOrNull(url)) {
                continue;
            }

            // loadImage delivers the bitmap asynchronously, so the save happens after this loop.
            ImageLoader.getInstance().loadImage(url, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {

            // 取不到图片时改用Glide加载后保存
            if (bitmap == null) {

                // The Glide path is asynchronous as well. Its files are written after the loop and
                // after the toast below has already shown.
                GlideUtil.withFragmentActivity(StyleDetailPageActivity.this).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                        saveBitmap(resource);
                    }
                });

            } else {
                saveBitmap(bitmap);
            }
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    // A load failure is forwarded as a null bitmap so it takes the same Glide
                    // fallback as a null result.
                    onLoadingComplete(imageUri, view, null);
                }
            });
        }

        // The folder in this message matches the directory that saveBitmap writes to.
        showLongToast("图片已保存至/miDou/文件夹");
    }

    /**
     * Writes one bitmap as a JPEG under the miDou folder of external storage and asks the media
     * scanner to index it. Errors are only printed, and the user sees no message.
     */
    private void saveBitmap(Bitmap bitmap) {

        // A null bitmap is ignored, so a failed load produces no file.
        if (bitmap == null) {
            return;
        }

        // The name is the current time in milliseconds, e.g. .../miDou/<millis>.jpg.
        String fileName = Environment.getExternalStorageDirectory().getAbsolutePath() + "/miDou/" + System.currentTimeMillis() + ".jpg";
        File file = FileUtils.ensureFile(fileName);
        FileOutputStream out;
        try {
            out = new FileOutputStream(file);

            // Quality 100 is the maximum JPEG setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);

            out.flush();
            out.close();

            // On API 19 and above only the new file is scanned. Older versions broadcast a mount
            // of the whole miDou folder instead.
            if (android.os.Build.VERSION.SDK_INT >= 19) {
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.parse("file://" + file.getAbsolutePath())));
            } else {
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
                        Uri.parse("file://" + Environment.getExternalStorageDirectory().getAbsolutePath() + "/miDou")));
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the brand classify record by styleDetail's classifyId, then opens BrandGridActivity
     * with the id, logo, description and title. Callers must ensure styleDetail is loaded first.
     */
    private void openBrandPage() {
        Map<String, String> params = new HashMap<>();
        requestTag = ServerUrls.subscriptionNewsClassifyRemoteUrl;
        showLoadingDialog();
        params.put("id", styleDetail.getClassifyId());
        apiClient.post("getSubscriptionNewsClassifyVoById", params, new ResultCallback<ShopResponse<ClassifyModel>>() {

            @Override
            public void onStart() {
                DialogHelper.showLoading(StyleDetailPageActivity.this, "");
            }

            @Override
            public void onSuccess(ShopResponse<ClassifyModel> response) {
                DialogHelper.dismissLoading();
                // Stored in the field and passed straight into the intent below.
                description = response.getData().getDescription();

                Intent intent = new Intent(StyleDetailPageActivity.this,
                        BrandGridActivity.class);
                intent.putExtra("classifyId", styleDetail.getClassifyId() + "");
                intent.putExtra("logo", response.getData().getLogo());
                intent.putExtra("description",description);
                intent.putExtra("title", response.getData().getTitle());
                intent.putExtra("title", response.getData().getTitle());
                startActivity(intent);
            }

            @Override
            public void onComplete() {
                DialogHelper.dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                DialogHelper.dismissLoading();
            }
        });
    }

    /**
     * Only onError acts. The start, result and cancel callbacks are empty.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }
        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
        }
        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Shows the failure text only when a throwable with a non-empty message arrives.
            if (t != null &&!CommonUtils.isEmptyOrNull(t.getMessage())){
                showShortToast(t.getMessage());
            }

        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }

    };

}
