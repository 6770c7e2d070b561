/*
 * Shows one shop's detail page: a header with grade, name and blurb, a follow button, share and
 * QR-code actions, paged tabs, and an entry to a private exhibition hall. onCreate binds views,
 * then initListener reads shopId from the launching intent and userId from preferences, and
 * initView wires clicks and posts the first refreshData. A successful loadShopDetail fills the
 * header and stores shopDetail; on the first such load it fetches supplier info, and setupTabs
 * then builds two or three pages. The follow state lives in collected and collectId, which
 * loadCollectStatus, followShop and cancelCollection all write. Every request assigns the static
 * BaseActivity.requestTag just before calling apiClient.
 */
package com.valdetix.zmd.activity;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.coorchice.library.SuperTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.nostra13.universalimageloader.core.ImageLoader;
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
import com.valdetix.zmd.dialog.ShowCodeDialog;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.fragment.BriefIntroductionListFragment;
import com.valdetix.zmd.fragment.ShopMainPageFragment;
import com.valdetix.zmd.listener.ActionCallback;
import com.valdetix.zmd.model.shopModel.FollowShopModel;
import com.valdetix.zmd.model.shopModel.IsFollowGoodsModel;
import com.valdetix.zmd.model.shopModel.ShopDetailModel;
import com.valdetix.zmd.model.shopModel.ShopInfoModel;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.SpUtils;
import com.valdetix.zmd.widget.AdvertisementView;
import com.valdetix.zmd.widget.CustomSwipeRefreshLayout;
import com.valdetix.zmd.widget.DialogPasswordView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 店铺详情
 */
public class ShopDetailActivity extends BaseActivity {
    /**
     * ButterKnife.bind in onCreate injects every annotated view below, so none of them may be
     * touched before that call.
     */
    @BindView(R.id.background_iv)
    ImageView backgroundIv;
    @BindView(R.id.adv_view)
    AdvertisementView advView;
    @BindView(R.id.swipe)
    CustomSwipeRefreshLayout swipe;
    @BindView(R.id.factory_tv)
    TextView factoryTv;
    @BindView(R.id.shop_grade_iv)
    ImageView shopGradeIv;
    @BindView(R.id.shop_grade_name_tv)
    TextView shopGradeNameTv;
    @BindView(R.id.ll_shop_grade)
    LinearLayout llShopGrade;
    @BindView(R.id.main_management_tv)
    SuperTextView mainManagementTv;
    @BindView(R.id.top_big_img_ll)
    ConstraintLayout topBigImgLl;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.back_ll)
    LinearLayout backLl;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.collection_click_tv)
    TextView collectionClickTv;
    @BindView(R.id.title_bg_ll)
    LinearLayout titleBgLl;
    @BindView(R.id.search_iv)
    ImageView searchIv;
    @BindView(R.id.search_fl)
    FrameLayout searchFl;
    @BindView(R.id.share_iv)
    ImageView shareIv;
    @BindView(R.id.share_fl)
    FrameLayout shareFl;
    @BindView(R.id.code_iv)
    ImageView codeIv;
    @BindView(R.id.code_fl)
    FrameLayout codeFl;
    @BindView(R.id.private_exhibition_hall_ll)
    LinearLayout privateExhibitionHallLl;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.search_ll)
    LinearLayout searchLl;
    @BindView(R.id.share_ll)
    LinearLayout shareLl;
    @BindView(R.id.code_ll)
    LinearLayout codeLl;
    /**
     * Follow state of this shop for the current user; onClick reads it to choose between
     * cancelCollection and followShop.
     */
    public boolean collected;
    /**
     * Server id of the follow record, sent as "id" when unfollowing; it stays 0 until
     * loadCollectStatus or followShop supplies one.
     */
    public int collectId;
    /**
     * Null until the first successful loadShopDetail, which is why the search, share and code
     * clicks return early while it is null.
     */
    private ShopDetailModel shopDetail;
    /**
     * 店铺ID
     */
    private String shopId;
    /**
     * Read from preferences with a default of "", so an empty value means no user; the follow
     * calls then toast and stop, and loadCollectStatus silently returns.
     */
    private String userId;
    /**
     * 会员等级图标
     */
    private int[] vipIcons = {R.mipmap.icon_vip, R.mipmap.icon_vip_silver, R.mipmap.icon_vip_gold, R.mipmap.icon_vip_diamond};
    /**
     * 入驻等级
     */
    private String shopLevel;
    /**
     * 是否是vip用户
     */
    private String vipFlag;
    /**
     * tab的标题
     */
    private List<String> tabTitles;

    //是否需要密码访问
    private String exhibitionHallType;
    /**
     * A single Intent created in initListener and reused for every navigation; each use calls
     * setClass and puts its extras before startActivity.
     */
    private   Intent intent;
    /**
     * Passed as the callback to both platform shares; all four callbacks are empty, so share
     * outcomes produce no feedback.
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
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        /**
         * @param platform 平台类型
         * @descrption 分享取消的回调
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    /**
     * 验证私密展厅密码
     */
    private void verifyExhibitionPassword(final String pwd) {

        // Sends the shop id and the typed password to checkShopExhibitionHallById on the shop
        // service, and opens the hall only when the response status is 200.
        Map<String, Object> map = new HashMap<>();
        map.put("id", shopId);
        map.put("pwd", pwd);
        BaseActivity.requestTag = ServerUrls.shopRemoteUrl;
        showLoadingDialog();
        apiClient.post("checkShopExhibitionHallById", map, new ResponseSubscriber<ResponseBody>(ShopDetailActivity.this) {

            @Override
            public void onFinish() {
                super.onFinish();
                DialogHelper.dismissLoading();
            }

            @Override
            public void onBegin() {
                super.onBegin();
                DialogHelper.showLoading(ShopDetailActivity.this, "");
            }

            @Override
            public void onNext(ResponseBody body) {
                super.onNext(body);
                try {
                    // The raw body is parsed as JSON by hand because this call uses
                    // ResponseSubscriber rather than a typed ShopResponse.
                    JSONObject testJson = new JSONObject(new String(body.bytes()));
                    int status = testJson.getInt("status");
                    if (status == 200) {
                        // The accepted password is cached under the key userId + shopId (user "12"
                        // with shop "34" gives "1234"), but only when a user is logged in.
                        if(!CommonUtils.isEmptyOrNull(userId)) {
                            SpUtils.put(ShopDetailActivity.this, userId + shopId, pwd);
                        }

                        intent.setClass(ShopDetailActivity.this, ShopGoodsctivity.class);
                        intent.putExtra("shopId", shopId);
                        // Opens ShopGoodsctivity with dictProductTypeId "3", the same extras the
                        // VIP path in onClick uses for the hall.
                        intent.putExtra("dictProductTypeId", "3");
                        startActivity(intent);
                    } else {
                        showLongToast(testJson.getString("message"));
                        // A rejected password drops any cached value under the same userId +
                        // shopId key.
                        SpUtils.remove(ShopDetailActivity.this, userId + shopId);
                    }
                    DialogHelper.dismissLoading();
                } catch (Exception e) {
                    // A parse or read failure only prints; onFinish still dismisses the loading
                    // dialog.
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
     * 取消关注
     */
    private void cancelCollection(final int CollectId) {


        if(CommonUtils.isEmptyOrNull(userId)) {
            showLongToast("请先登录");
            return;
        }

        Map<String, Object> map = new HashMap<>();
        // CollectId is the follow-record id, not the shop id; type 2 is the value used by all
        // three follow requests in this class.
        map.put("id", CollectId);
        map.put("userId", userId);
        map.put("type", 2);
        BaseActivity.requestTag = ServerUrls.collectRemoteUrl;
        showLoadingDialog();
        apiClient.post("deleteById.action", map, new ResponseSubscriber<ResponseBody>(ShopDetailActivity.this) {

            @Override
            public void onFinish() {
                super.onFinish();
                DialogHelper.dismissLoading();
            }

            @Override
            public void onBegin() {
                super.onBegin();
                DialogHelper.showLoading(ShopDetailActivity.this, "");
            }

            @Override
            public void onNext(ResponseBody body) {
                super.onNext(body);
                DialogHelper.dismissLoading();
                try {
                    JSONObject testJson = new JSONObject(new String(body.bytes()));
                    int status = testJson.getInt("status");
                    if (status == 200) {
                        // Reloads the detail with the loading dialog, then resets the button to
                        // the unfollowed text, white ellipse and white text.
                        loadShopDetail(false);
                        collectionClickTv.setText(getString(R.string.zmd_like));
                        collectionClickTv.setBackground(getResources().getDrawable(R.drawable.white_ellipse));
                        collectionClickTv.setTextColor(Color.parseColor("#ffffff"));
                        collected = false;
                    } else {
                        showLongToast(testJson.getString("message"));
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
     * 关注店铺
     */
    private void followShop() {
        if(CommonUtils.isEmptyOrNull(userId)) {
            showLongToast("请先登录");
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("collectId", shopId);
        map.put("type", 2);
        BaseActivity.requestTag = ServerUrls.collectRemoteUrl;
        showLoadingDialog();
        // Unlike unfollowing, this is a GET that returns a typed FollowShopModel.
        apiClient.get("follow.action", map, new ResultCallback<ShopResponse<FollowShopModel>>() {
            @Override
            public void onStart() {
                DialogHelper.showLoading(ShopDetailActivity.this, "");
            }

            @Override
            public void onSuccess(ShopResponse<FollowShopModel> response) {
                DialogHelper.dismissLoading();
                // The returned collectId arrives as a string; when it is empty, the previous
                // collectId is kept.
                if (!CommonUtils.isEmptyOrNull(response.getData().getCollectId())) {
                    collectId = Integer.parseInt(response.getData().getCollectId());
                }
                loadShopDetail(false);
                collected = true;
                // Followed style is yellow ellipse with black text, matching the followed branch
                // of loadCollectStatus.
                collectionClickTv.setText(getString(R.string.zmd_liked));
                collectionClickTv.setBackground(getResources().getDrawable(R.drawable.yellow_ellipse));
                collectionClickTv.setTextColor(Color.parseColor("#000000"));
            }

            @Override
            public void onError(Throwable e) {
                DialogHelper.dismissLoading();
            }

            @Override
            public void onComplete() {
                DialogHelper.dismissLoading();
            }

        });
    }

    /**
     * 加载是否关注
     */
    private void loadCollectStatus(boolean isByHand) {
        // Without a user no request is made, so the button keeps whatever style the layout gives
        // it.
        if(CommonUtils.isEmptyOrNull(userId)){
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("collectId", shopId);
        map.put("type", 2);
        BaseActivity.requestTag = ServerUrls.collectRemoteUrl;
        showLoadingDialog();
        apiClient.get("getCollectByUserIdCollectId.action", map, new ResultCallback<ShopResponse<IsFollowGoodsModel>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ShopResponse<IsFollowGoodsModel> response) {
                // Both fields are overwritten from the response, so a later button tap acts on the
                // server's record id.
                collected = response.getData().isIsCollect();
                collectId = response.getData().getId();
                if (collected) {
                    collectionClickTv.setText(getString(R.string.zmd_liked));
                    collectionClickTv.setBackground(getResources().getDrawable(R.drawable.yellow_ellipse));
                    collectionClickTv.setTextColor(Color.parseColor("#000000"));
                } else {
                    collectionClickTv.setText(getString(R.string.zmd_like));
                    collectionClickTv.setBackground(getResources().getDrawable(R.drawable.white_ellipse));
                    collectionClickTv.setTextColor(Color.parseColor("#ffffff"));
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 加载店铺详情
     */
    private void loadShopDetail(boolean isFresh) {
        // isFresh is true only for pull-to-refresh, where the swipe spinner already shows
        // progress, so onStart skips the loading dialog.
        Map<String, Object> map = new HashMap<>();
        map.put("id", shopId);
        map.put("userId", userId);
        BaseActivity.requestTag = ServerUrls.shopRemoteUrl;
        showLoadingDialog();

        apiClient.get("getShopDetailById.do", map, new ResultCallback<ShopResponse<ShopDetailModel>>() {

            @Override
            public void onStart() {
                if (!isFresh) {
                    DialogHelper.showLoading(ShopDetailActivity.this, "");
                }
            }

            @Override
            public void onError(Throwable e) {
                // Every ending path clears the swipe spinner, so it cannot stay spinning after an
                // error.
                swipe.setRefreshing(false);
                DialogHelper.dismissLoading();
            }

            @Override
            public void onComplete() {
                swipe.setRefreshing(false);
            }

            @Override
            public void onSuccess(ShopResponse<ShopDetailModel> response) {
                shopDetail = response.getData();
                // This check runs before shopLevel is assigned, so supplier info and the tabs load
                // on the first successful detail load; if the server returns an empty level, every
                // later load fetches them again.
                if(CommonUtils.isEmptyOrNull(shopLevel)){
                    loadSupplierInfo(shopDetail.getSupplierId());
                }

                shopLevel = shopDetail.getLevel();
                vipFlag = shopDetail.isVip();
                exhibitionHallType = shopDetail.getExhibitionHallType();
                // The hall entry shows for any non-empty type other than "0"; INVISIBLE rather
                // than GONE keeps its layout space.
                if(!CommonUtils.isEmptyOrNull(exhibitionHallType) && !exhibitionHallType.equals("0")){
                    privateExhibitionHallLl.setVisibility(View.VISIBLE);
                } else {
                    privateExhibitionHallLl.setVisibility(View.INVISIBLE);
                }
                // A null level is mapped to "" because switching on a null String throws; levels
                // outside "0" to "3" leave the grade icon and name unchanged.
                switch (shopLevel == null ? "" : shopLevel){
                    case "0":
                        shopGradeIv.setImageResource(vipIcons[0]);
                        shopGradeNameTv.setText("普通商家");
                        break;
                    case "1":
                        shopGradeIv.setImageResource(vipIcons[1]);
                        shopGradeNameTv.setText("银牌商家");
                        break;
                    case "2":
                        shopGradeIv.setImageResource(vipIcons[2]);
                        shopGradeNameTv.setText("金牌商家");
                        break;
                    case "3":
                        shopGradeIv.setImageResource(vipIcons[3]);
                        shopGradeNameTv.setText("钻石商家");
                        break;
                }
                factoryTv.setText(shopDetail.getName());

                // When isEspecially is "1", the text becomes an outlined badge: 2dp corners, a
                // 0.5dp white stroke, and padding of 2dp horizontally and 4dp vertically.
                if ("1".equals(shopDetail.isEspecially())) {
                    mainManagementTv.setCorner(CommonUtils.dpToPx(context.getResources(),2));
                    mainManagementTv.setStrokeWidth(CommonUtils.dpToPx(context.getResources(),0.5f));
                    mainManagementTv.setStrokeColor(ContextCompat.getColor(context,R.color.white));
                    int p=(int)CommonUtils.dpToPx(context.getResources(),4);
                    int p2=(int)CommonUtils.dpToPx(context.getResources(),2);
                    mainManagementTv.setPadding(p2,p,p2,p);
                    mainManagementTv.setText("支持白条专享额度");

                } else {
                    // Otherwise the text has no background or padding, and the shop's about text
                    // wins over its specifications name when present.
                    mainManagementTv.setBackgroundColor(ContextCompat.getColor(context,R.color.transparent));
                    mainManagementTv.setPadding(0,0,0,0);

                    if(!CommonUtils.isEmptyOrNull(shopDetail.getAbout())){
                        mainManagementTv.setText("简介: " + shopDetail.getAbout());
                    } else {
                        mainManagementTv.setText("主营: " + shopDetail.getSpecificationsName());
                    }
                }

                ImageLoader.getInstance().displayImage(shopDetail.getBackgroundImg(), backgroundIv);
                swipe.setRefreshing(false);
            }

        });

    }

    /**
     * 获取供应商信息
     */
    private void loadSupplierInfo(String id){
        // Supplier info only decides whether the third tab exists; its whole response goes to
        // setupTabs.
        Map<String, String> param=new HashMap<>();
        param.put("id",id);
        BaseActivity.requestTag = ServerUrls.supplierRemoteUrl;
        showLoadingDialog();

        apiClient.get("getSupplierVoById", param, new ResultCallback<ShopResponse<ShopInfoModel>>() {
            @Override
            public void onStart() { }

            @Override
            public void onSuccess(ShopResponse<ShopInfoModel> response) {
                DialogHelper.dismissLoading();
                // A null response skips setupTabs, leaving the pager without an adapter.
                if(response!=null) {
                    setupTabs(response.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                DialogHelper.dismissLoading();

            }

            @Override
            public void onComplete() {
                DialogHelper.dismissLoading();
            }
        });
    }

    /**
     * 动态生成fragment
     * @param shopInfoModel
     */
    private void setupTabs(ShopInfoModel shopInfoModel) {

        // The first two tabs are always present; the third is added unless the supplier's
        // order-shield flag is "1", so the pager has two or three pages.
        tabTitles = new ArrayList<>();
        tabTitles.add("首页");
        tabTitles.add("全部商品");

        if(!"1".equals(shopInfoModel.getIsShopOrderShield())){
            tabTitles.add("联系商家");
        }

        initMagicIndicator(tabTitles);
        viewPager.setAdapter(new ShopDetailPagerAdapter(getSupportFragmentManager()));
        // The offscreen limit equals the tab count, so every page stays alive once created.
        viewPager.setOffscreenPageLimit(tabTitles.size());
        // TabLayout and the MagicIndicator are both bound to the same pager; TabLayout takes its
        // tab text from getPageTitle.
        tablayout.setupWithViewPager(viewPager);
        // The page opens on the second tab without a scroll animation.
        viewPager.setCurrentItem(1, false);
        // Posted so the margins are applied after TabLayout has created its tab views.
        tablayout.post(() -> applyTabMargins());
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void initMagicIndicator(final List<String> titles) {
        // This local lookup shadows the injected field but finds the same view id.
        MagicIndicator magicIndicator = findViewById(R.id.magic_indicator);
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The underline is black and only as wide as each title's content.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(Color.parseColor("#000000"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                // Titles fade from grey to black as their page becomes selected.
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#757575"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#000000"));
                colorTransitionPagerTitleView.setText(titles.get(index));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title jumps the pager there; ViewPagerHelper.bind below sends
                        // pager scrolls back to the indicator.
                        viewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * 设置选项卡指示器之间的间距
     */
    private void applyTabMargins() {
        // Gives each tab 10dp on the left and right; see setIndicatorMargin for how.
        setIndicatorMargin(tablayout, 10, 10);
    }

    /**
     * 首次加载数据
     */
    private void refreshData() {
        // The first load shows the loading dialog, unlike forceRefresh, which passes true.
        loadShopDetail(false);
        loadCollectStatus(false);
    }

    /**
     * 下拉刷新数据
     */
    private void forceRefresh() {
        // Runs from the swipe listener, so the spinner stands in for the dialog.
        loadShopDetail(true);
        loadCollectStatus(true);
    }

    /**
     * 根据AppBar滚动位置切换标题显示
     */
    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset is 0 when the app bar is fully open and goes negative as it collapses;
        // with a range of 300, an offset of -300 shows the title and -150 hides it.
        if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            titleTv.setText("店铺详情");
            titleTv.setVisibility(View.VISIBLE);
        } else {
            titleTv.setText("");
            titleTv.setVisibility(View.GONE);
        }

        // 设置刷新控件可用状态
        swipe.setEnabled(verticalOffset == 0);
    }

    /**
     * Bottom sheet for the hall password; it reads shopDetail's phone, so the detail must already
     * be loaded.
     */
    private void showPasswordDialog() {
        DialogPasswordView dialogPasswordView = new DialogPasswordView(this);
        dialogPasswordView.setPromptText("请输入私密展厅密码");
        dialogPasswordView.setMoney("请联系商家获取访问密码");
        dialogPasswordView.setPhone(shopDetail.getPhone());
        Dialog bottomDialog = new Dialog(this, R.style.my_dialog);
        bottomDialog.setContentView(dialogPasswordView);
        Window window = bottomDialog.getWindow();
        window.setGravity(Gravity.BOTTOM); // dialog显示在底部
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        // Full screen width with content height, anchored at the bottom with no offset.
        lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度   
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度   
        lp.alpha = 1.0f; // 透明度   
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.MaterialDialogSheetAnimation);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.show();
        // When input is done the sheet closes first, then the password goes to the server for
        // checking.
        dialogPasswordView.setOnFinishInput(new ActionCallback() {
            @Override
            public void run() {
                final String pwd = dialogPasswordView.getStrPassword();
                bottomDialog.dismiss();
                verifyExhibitionPassword(pwd);
            }
        });
    }

    @Override
    public void initView() {

        // Click and offset listeners are registered before the first load is queued.
        initData();

        Map<String, String> map = new HashMap();
        map.put("shop_id", shopId);
        // Tags the ad view with an event name and the shop id for its tracking.
        advView.setAgentOnEvent("shop_detail_ad", "店铺详情_头图下方", map);
        // Posting defers the first load until the swipe view has been laid out.
        swipe.post(() -> refreshData());
        swipe.setOnRefreshListener(() -> forceRefresh());
    }

    @Override
    public void initData() {
        // The activity itself handles all six clicks in onClick.
        collectionClickTv.setOnClickListener(this);
        backLl.setOnClickListener(this);
        searchFl.setOnClickListener(this);
        codeFl.setOnClickListener(this);
        shareFl.setOnClickListener(this);
        privateExhibitionHallLl.setOnClickListener(this);

        // The cast picks the OnOffsetChangedListener overload of addOnOffsetChangedListener, which
        // would be ambiguous with a bare lambda.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout1, verticalOffset) ->
                onAppBarOffsetChanged(appBarLayout1, verticalOffset));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.collection_click_tv:
                // Each action below proceeds only when redirectToLoginIfNeeded returns false.
                if (!com.valdetix.zmd.util.CommonUtils.redirectToLoginIfNeeded(this)) {
                    if (collected) {
                        cancelCollection(collectId);
                    } else {
                        followShop();
                    }
                }
                break;

            case R.id.back_ll:
                finish();
                break;
            case R.id.search_fl:
                // Search needs both a loaded detail and a non-empty share URL.
                if(shopDetail == null || CommonUtils.isEmptyOrNull(shopDetail.getShareUrl())){
                    return;
                }

                intent.setClass(this, SearchShopGoodsActivity.class);
                intent.putExtra("shopId", shopId);
                intent.putExtra("jumpPage", "ShopDetailActivity");
                startActivity(intent);
                break;
            case R.id.share_fl:
                if(shopDetail == null) {
                    return;
                }

                String url = shopDetail.getShareUrl();
                String title = shopDetail.getName();
                // A one-element array lets the share-board callback reach the same UMImage that
                // both web objects use as their thumb.
                final UMImage[] image = new UMImage[1];
                // Without a background image, the app logo resource is used as the share image.
                if(CommonUtils.isEmptyOrNull(shopDetail.getBackgroundImg())){
                    image[0] = new UMImage(ShopDetailActivity.this, R.mipmap.logo_136_yellow);
                }else {
                    image[0] = new UMImage(ShopDetailActivity.this, shopDetail.getBackgroundImg());
                }

                ShareBoardConfig config = new ShareBoardConfig();
                config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_BOTTOM);
                config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
                config.setCancelButtonVisibility(true);
                config.setIndicatorColor(Color.parseColor("#EEEEEE"), Color.parseColor("#EEEEEE"));
                final UMWeb web = new UMWeb(url);
                web.setTitle(title);
                web.setDescription("来自「" + shopDetail.getName() + "」的最新材料都在这里啦，快进店瞧瞧吧~");
                web.setThumb(image[0]);
                // A second UMWeb with identical content is built for the circle platform, so each
                // platform shares its own object.
                final UMWeb webCircle = new UMWeb(url);
                webCircle.setTitle(title);
                webCircle.setDescription("来自「" + shopDetail.getName() + "」的最新材料都在这里啦，快进店瞧瞧吧~");
                webCircle.setThumb(image[0]);
                new ShareAction(this)
                        .setDisplayList(SHARE_MEDIA.WEIXIN,
                                SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setShareboardclickCallback(new ShareBoardlistener() {
                            @Override
                            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                                // When a platform is picked, the share image gets its own thumb
                                // before sharing on that platform.
                                UMImage thumb = new UMImage(ShopDetailActivity.this, R.drawable.thumb);
                                image[0].setThumb(thumb);
                                if (share_media.equals(SHARE_MEDIA.WEIXIN)) {
                                    new ShareAction(ShopDetailActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                                            .withMedia(web)
                                            .setCallback(shareListener)
                                            .share();
                                } else if (share_media.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                                    new ShareAction(ShopDetailActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                            .withMedia(webCircle)
                                            .setCallback(shareListener)
                                            .share();
                                }
                            }
                        })
                        .open(config);

                break;
            case R.id.code_fl:
                // The QR code encodes the shop's share URL, so it needs the same checks as search.
                if(shopDetail == null || CommonUtils.isEmptyOrNull(shopDetail.getShareUrl())){
                    return;
                }

                ShowCodeDialog showCodeDialog = new ShowCodeDialog(this);
                showCodeDialog.setCodeName(getString(R.string.zmd_l_qrcode));
                showCodeDialog.showQrCode(shopDetail.getShareUrl());
                break;

            case R.id.private_exhibition_hall_ll:
                if (!com.valdetix.zmd.util.CommonUtils.redirectToLoginIfNeeded(this)) {

                    // A type "2" hall opens directly for a VIP user (vipFlag "1"); every other
                    // case asks for a password.
                    if(exhibitionHallType.equals("2")){
                        if(!CommonUtils.isEmptyOrNull(vipFlag)){
                            if(vipFlag.equals("1")){
                                intent.setClass(this, ShopGoodsctivity.class);
                                intent.putExtra("shopId", shopId);
                                intent.putExtra("dictProductTypeId", "3");
                                startActivity(intent);
                            } else {
                                showPasswordDialog();
                            }
                        } else {
                            showPasswordDialog();
                        }
                    } else {
                        showPasswordDialog();
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: the layout must exist before ButterKnife binds, and initListener must
        // set shopId and intent before initView uses them.
        setContentView(R.layout.activity_shop_detail);
        ButterKnife.bind(this);
        initListener();
        initView();
    }

    /**
     * Makes every tab equal width (zero width with weight 1) and adds side margins, by reaching
     * TabLayout's private strip through reflection.
     */
    public void setIndicatorMargin(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        try {
            // getDeclaredField only searches the runtime class of tabs, so this works only when
            // tabs is exactly a TabLayout whose strip field has this name.
            Field tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
            tabStrip.setAccessible(true);

            LinearLayout llTab = (LinearLayout) tabStrip.get(tabs);

            // Converts dp to px with the system display metrics; at density 2.0, 10dp becomes
            // 20px.
            int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
            int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

            for (int i = 0; i < llTab.getChildCount(); i++) {
                View child = llTab.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    params.leftMargin = left;
                    params.rightMargin = right;
                }
                child.setLayoutParams(params);
                child.invalidate();
            }

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (Exception e) {
        }
    }

    @Override
    public void initListener() {
        // Creates the shared Intent and reads shopId and userId, which every request and
        // navigation relies on.
        intent=new Intent();
        shopId = getIntent().getStringExtra("shopId");
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // toString turns the stored value into a String, so a missing user becomes "".
        userId = SpUtils.get(this, "userId", "").toString();
    }

    /**
     * Supplies one fragment per tab title, so it must be created after tabTitles is filled.
     */
    private class ShopDetailPagerAdapter extends FragmentStatePagerAdapter {
        public ShopDetailPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Two or three, as decided in setupTabs, which is why the null default in getItem is
            // never reached.
            return tabTitles.size();
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return ShopMainPageFragment.newInstance(shopId);
                case 1:
                    return ShopGoodsFragment.newInstance(shopId);
                case 2:
                    // The third page receives shopDetail as it stands when the fragment is
                    // created.
                    return BriefIntroductionListFragment.newInstance(shopDetail);
                default:
                    return null;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }
    }
}
