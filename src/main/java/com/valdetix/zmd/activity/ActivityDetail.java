/*
 * Shows one promotion's product page: the id and name come from the launching Intent, and a
 * swipe-to-refresh request posts that id to findActivityProduct.do. The reply sets the title, the
 * page background colour, the header image and a product grid whose items open
 * ActGoodsDetailActivity. onCreate binds the views and then calls initListener before initView, so
 * activityId, activityName and the reusable intent are set before the first request reads them.
 * The share URL from the latest successful reply is kept in a field and read later, when the share
 * button opens a board for WEIXIN and WEIXIN_CIRCLE.
 */
package com.valdetix.zmd.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.R;
import com.valdetix.zmd.adapter.ActivityGridAdapter2;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.model.activity.ActivityDetailModel;
import com.valdetix.zmd.util.CommonUtils;
import com.valdetix.zmd.util.ImageOptions;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.widget.GridViewForScrollView;

import java.util.HashMap;
import java.util.Map;

public class ActivityDetail extends BaseActivity {

    /**
     * The bound view fields are filled by ButterKnife.bind in onCreate and are null before that
     * call.
     */
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.top_iv)
    ImageView topIv;
    @BindView(R.id.grid_view)
    GridViewForScrollView gridView;
    @BindView(R.id.share_fl)
    FrameLayout shareFl;

    /**
     * Set from the Intent extra "id"; it stays -1 when the extra is absent, and that -1 is then
     * posted as is.
     */
    private int activityId;//活动id
    /**
     * May be null when the Intent has no "name" extra; only a name of one to six characters
     * becomes the title.
     */
    private String activityName;//活动名称
    @BindView(R.id.main_page)
    LinearLayout mainPage;
    /**
     * Replaced by a new adapter on every successful response, so a refresh rebuilds the whole
     * grid.
     */
    private ActivityGridAdapter2 productAdapter;
    /**
     * Created once in initListener and reused for every grid click; the two extras use the same
     * keys each time, so each click overwrites the values from the previous one.
     */
    private Intent intent;
    /**
     * Null until the first successful response, then overwritten by each later one.
     */
    private String shareUrl;//分享地址

    @Override
    public void initView() {

        initBackButton();
        // The default title is shown first, so it stays when the name is missing or longer than
        // six characters; for example, a four-character name replaces it and a seven-character
        // name does not.
        showMessage("活动详情");
        if (!com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(activityName)) {
            if (activityName.length() > 6) {
                showMessage("活动详情");
            } else {
                showMessage(activityName);
            }
        }
        initData();
        requestSwipeFocus();
        // Posting to the layout defers the first load until the view is attached, so the refresh
        // spinner set here is actually drawn while the request runs.
        swipe.post(new Runnable() {
            @Override
            public void run() {
                swipe.setRefreshing(true);
                requestActivityDetail();
            }
        });

        // A pull-down gesture reruns the same request, which replaces the title, colours, header
        // image and grid with fresh data.
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestActivityDetail();

            }
        });
    }


    private void requestActivityDetail() {
        // requestTag is a static field of BaseActivity, so this assignment is visible to every
        // BaseActivity subclass, not just this screen.
        BaseActivity.requestTag = ServerUrls.actRemoteUrl;
        showLoadingDialog();
        // The request body has the single key "id", holding the promotion id taken from the
        // Intent.
        Map<String, Object> map = new HashMap<>();
        map.put("id", this.activityId);
        apiClient.post("findActivityProduct.do", map, new ResultCallback<ShopResponse<ActivityDetailModel>>() {
            @Override
            public void onComplete() {
                // onComplete, onSuccess and onError each clear the spinner, so it stops however
                // the request ends.
                swipe.setRefreshing(false);
            }

            @Override
            public void onSuccess(final ShopResponse<ActivityDetailModel> response) {
                swipe.setRefreshing(false);

                String name = response.getData().getActivity().getName();
                // Uses the same six-character rule as initView, so a valid name from the server
                // replaces whatever title the Intent produced.
                if (!com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(name)) {
                    if (name.length() > 6) {
                        showMessage("活动详情");
                    } else {
                        showMessage(name);
                    }
                }

                String activityBackgroundColor = response.getData().getActivity().getActivityBackgroundColor();
                // These two values are not applied to this screen; they are handed to the grid
                // adapter below.
                String productBackgroundColor = response.getData().getActivity().getProductBackgroundColor();
                String activityState = response.getData().getActivity().getActivityState();
                // Only a six-digit value, with or without a leading "#", is applied. A "#" is
                // prefixed when the value has none, so "FF8800" becomes "#FF8800".
                if (!com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(activityBackgroundColor) && activityBackgroundColor.length() == (activityBackgroundColor.startsWith("#") ? 7 : 6)) {
                    if (activityBackgroundColor.startsWith("#")) {
                        mainPage.setBackgroundColor(Color.parseColor(activityBackgroundColor));
                    } else {
                        mainPage.setBackgroundColor(Color.parseColor("#" + activityBackgroundColor));
                    }
                }

                // The field is overwritten even with an empty or null value, so a later share uses
                // whatever the latest reply held.
                shareUrl = response.getData().getActivity().getShareUrl();
                String homePic = response.getData().getActivity().getHomePic();
                // When homePic is empty or null, the header keeps whatever image it already
                // showed.
                if (!com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(homePic)) {
                    // A URL that already contains the resize parameter is used unchanged, so the
                    // resize suffix is never appended to it a second time.
                    if (!homePic.contains(ServerUrls.ossImageResizeParam)) {
                        // A non-zero phoneWidth takes precedence over the screen width. With
                        // phoneWidth 0 and a 1080-pixel screen, the URL gets the suffix followed
                        // by 1080.
                        if (ServerUrls.phoneWidth != 0) {
                            homePic = homePic + ServerUrls.ossImageResizeSuffix + ServerUrls.phoneWidth;
                        } else {
                            homePic = homePic + ServerUrls.ossImageResizeSuffix + CommonUtils.getScreenWidth(ActivityDetail.this);
                        }
                    }
                    ImageLoader.getInstance().displayImage(homePic, topIv, ImageOptions.defaultOptions);
                }

                productAdapter = new ActivityGridAdapter2(ActivityDetail.this,
                        response.getData().getProductList(), productBackgroundColor, activityState);
                gridView.setAdapter(productAdapter);
                // The listener captures this response, so a click position indexes the same
                // product list that the adapter was built from.
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Only the target class and the two extras are set on the shared intent
                        // before it is started.
                        intent.setClass(ActivityDetail.this, ActGoodsDetailActivity.class);
                        intent.putExtra("productId", response.getData().getProductList().get(position).getProductId());
                        intent.putExtra("activityId", response.getData().getActivity().getId());
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                swipe.setRefreshing(false);
            }

            @Override
            public void onStart() {
            }
        });
    }

    private void requestSwipeFocus() {
        swipe.setFocusable(true);
        swipe.setFocusableInTouchMode(true);
        swipe.requestFocus();
    }

    @Override
    public void initData() {

        // Registers this activity as the share button's listener; onClick then dispatches on the
        // view id.
        shareFl.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the share button is handled; clicks from any other view fall through with no
        // effect.
        if (v.getId() == R.id.share_fl){
            // The image is built from resources and gets a thumbnail, then serves as the thumbnail
            // of both web links below.
            final UMImage shareImage = new UMImage(ActivityDetail.this, R.mipmap.icon_act_share);//资源文件
            shareImage.setThumb(new UMImage(ActivityDetail.this, R.drawable.thumb));  //缩略图使用了资源中的图片

            //设置面板属性
            ShareBoardConfig config = new ShareBoardConfig();
            config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_BOTTOM);
            config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
            config.setCancelButtonVisibility(true);
            config.setIndicatorColor(Color.parseColor("#EEEEEE"), Color.parseColor("#EEEEEE"));

            // Copied when the button is clicked, so the board uses the URL from the latest
            // successful load, or null if no load has succeeded yet.
            final String shareUrl = this.shareUrl;

            //微信分享
            final UMWeb web = new UMWeb(shareUrl);
            web.setTitle("周年庆爆款商品");
            web.setDescription("10款广州最新的鞋材进口A级羊反绒，劲爆价低至7.8元/尺");
            web.setThumb(shareImage);

            //朋友圈
            final UMWeb circle = new UMWeb(shareUrl);
            circle.setTitle("周年庆爆款商品");
            circle.setDescription("10款广州最新的鞋材进口A级羊反绒，劲爆价低至7.8元/尺");
            circle.setThumb(shareImage);

            // The board lists only the two platforms; picking one starts a second ShareAction that
            // carries that platform's link and the shared listener.
            new ShareAction(ActivityDetail.this)
                    .setDisplayList(SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE)
                    .setShareboardclickCallback(new ShareBoardlistener() {
                        @Override
                        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                            // Resets the shared image's thumbnail every time a platform is picked,
                            // before either share starts.
                            UMImage image = new UMImage(ActivityDetail.this, R.drawable.thumb);  //资源文件
                            shareImage.setThumb(image);
                            if (share_media.equals(SHARE_MEDIA.WEIXIN)) {
                                new ShareAction(ActivityDetail.this)
                                        .setPlatform(SHARE_MEDIA.WEIXIN)
                                        .withMedia(web)
                                        .setCallback(shareListener)
                                        .share();
                            } else if (share_media.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                                new ShareAction(ActivityDetail.this)
                                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                        .withMedia(circle)
                                        .setCallback(shareListener)
                                        .share();
                            }

                        }
                    })
                    .open(config);
        }
    }

    //友盟分享部分
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param share_media 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA share_media) {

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
            // A failed share shows the error message as a long toast; the start, result and cancel
            // callbacks do nothing.
            showLongToast(t.getMessage());
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, and initListener must run before
        // initView, because initView reads the fields that initListener sets.
        setContentView(R.layout.activity_detail);
        ButterKnife.bind(this);
        initListener();
        initView();
    }

    @Override
    public void initListener() {
        this.activityId = getIntent().getIntExtra("id", -1);
        this.activityName = getIntent().getStringExtra("name");
        // This single Intent is reused by every grid click in onItemClick.
        this.intent = new Intent();
    }
}
