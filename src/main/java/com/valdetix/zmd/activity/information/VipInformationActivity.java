/*
 * Hosts the VIP information page: a category grid plus video, brand-set, brand-trend, news and
 * book sections. Each section is filled by its own callback class, which writes into this
 * activity's package-visible bound views. onCreate binds the views, asks the server whether the
 * user has news VIP, and schedules a first load of all six sections with the refresh indicator
 * shown; a pull on the swipe layout reloads them. Every content tap, here and in the callbacks,
 * passes through hasVipAccess, which reads the isVipUser flag set by that asynchronous check.
 */
package com.valdetix.zmd.activity.information;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.DtActivity;
import com.valdetix.zmd.adapter.InformationCategoryAdapter;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.dialog.InfoVipPurchaseDialog;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.SpUtils;
import com.valdetix.zmd.util.api.AppHelpersKt;
import com.valdetix.zmd.widget.CustomSwipeRefreshLayout;
import com.valdetix.zmd.widget.GridViewForScrollView;
import com.valdetix.zmd.widget.gradationscroll.GradationScrollView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class VipInformationActivity extends BaseActivity {
    /**
     * The bound fields are package-private because the callback classes in this package read and
     * change them directly; they stay null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.advertisement_first_banner)
    ConvenientBanner advertisementFirstBanner;
    @BindView(R.id.scroll_view)
    GradationScrollView scrollView;
    @BindView(R.id.information_category_grid)
    GridViewForScrollView informationCategoryGrid;
    @BindView(R.id.vip_category_ll)
    LinearLayout vipCategoryLl;
    @BindView(R.id.video_more_ll)
    TextView videoMoreLl;
    @BindView(R.id.video_ll)
    LinearLayout videoLl;
    @BindView(R.id.video_module_ll)
    LinearLayout videoModuleLl;
    @BindView(R.id.brand_set_more_ll)
    TextView brandSetMoreLl;
    @BindView(R.id.brand_set_ll)
    LinearLayout brandSetLl;
    @BindView(R.id.brand_set_module_ll)
    LinearLayout brandSetModuleLl;
    @BindView(R.id.spring_and_summer_information_more_tv)
    TextView springAndSummerInformationMoreTv;
    @BindView(R.id.spring_and_summer_trend_information_ll)
    LinearLayout springAndSummerTrendInformationLl;
    @BindView(R.id.autumn_and_winter_more_tv)
    TextView autumnAndWinterMoreTv;
    @BindView(R.id.autumn_and_winter_ll)
    LinearLayout autumnAndWinterLl;
    @BindView(R.id.book_more_ll)
    TextView bookMoreLl;
    @BindView(R.id.book_ll)
    LinearLayout bookLl;
    @BindView(R.id.book_module_ll)
    LinearLayout bookModuleLl;
    /**
     * Turned on by refreshWithIndicator or by the user's pull. Among the section callbacks, only
     * AutumnCallback turns it off.
     */
    @BindView(R.id.swipe)
    CustomSwipeRefreshLayout swipe;
    @BindView(R.id.autumn_and_winter_gallery_ll)
    LinearLayout autumnAndWinterGalleryLl;
    @BindView(R.id.spring_and_summer_gallery_ll)
    LinearLayout springAndSummerGalleryLl;
    /**
     * One Intent is shared by every "more" tap in onClick, so extras from earlier taps stay on it
     * and later puts with the same key overwrite them.
     */
    private Intent intent;
    /**
     * Neither currentPage nor pageSize changes anywhere in this class, so every section asks for
     * page 1 with size 10; loadVipNews and loadBrandTrends write the literal 10 instead of
     * pageSize.
     */
    private int currentPage = 1;
    private int pageSize = 10;
    /**
     * Replaced by CategoryCallback on each successful category reply.
     */
    InformationCategoryAdapter categoryAdapter;

    /**
     * Starts false and changes only when the VIP check replies with status 200. Taps made before
     * that reply, or after a failed check, therefore get the purchase dialog.
     */
    private boolean isVipUser = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_information);
        // Binding must come before initView, which registers listeners on bound views and posts to
        // the swipe layout.
        ButterKnife.bind(this);
        // The VIP check runs alongside the section loads started from initView and does not hold
        // them back.
        checkVipStatus();
        initListener();
        initView();
    }

    private void checkVipStatus() {
        Map<String, Object> params = new HashMap<>();
        // Each request assigns requestTag just before its post, so the value here belongs to this
        // call.
        requestTag = ServerUrls.userNewsvipRemoteUrl;
        showLoadingDialog();
        // Posts an empty parameter map. The subscriber shows a loading dialog on start and
        // dismisses it on completion, on error and again as soon as the reply is read.
        apiClient.post("checkNewsVip.action", params, new ResponseSubscriber<ResponseBody>(VipInformationActivity.this){
            @Override
            public void onStart() {
                super.onStart();
                DialogHelper.showLoading(VipInformationActivity.this, "");
            }

            @Override
            public void onComplete() {
                super.onComplete();
                DialogHelper.dismissLoading();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    DialogHelper.dismissLoading();
                    String response = new String(responseBody.bytes());
                    JSONObject jsonObject = new JSONObject(response);
                    // data is read as a boolean only on status 200; any other status, or a parse
                    // failure caught below, leaves isVipUser unchanged.
                    if (jsonObject.getInt("status") == 200) {
                        isVipUser = jsonObject.getBoolean("data");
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

    @Override
    public void initListener() {
        // Only creates the shared Intent; the click listeners themselves are set in initData.
        intent = new Intent();
    }

    @Override
    public void initView() {
        CommonUtils.saveType(this, "4");
        initBackButton();
        showMessage(getString(R.string.zmd_vip));
        // initData connects the five "more" views to onClick.
        initData();
        swipe.setFocusable(true);
        swipe.setFocusableInTouchMode(true);
        // Posting refreshWithIndicator defers the first load to a later turn of the main thread's
        // queue, after onCreate has returned. A pull calls reloadAll instead, because the layout
        // already shows its own indicator for a pull.
        swipe.requestFocus();
        // 每次刷新重新加载所有数据
        swipe.setOnRefreshListener(() -> reloadAll());
        // 首次进入时主动触发刷新，显示刷新条
        swipe.post(() -> refreshWithIndicator());
        // VIP 到期时间
        Object newsDateObj = SpUtils.get(this, "newsDate", "");
        // SpUtils.get returns an Object; only a non-empty String is shown, as that value followed
        // by 到期 in the title.
        if (newsDateObj instanceof String) {
            String newsDate = (String) newsDateObj;
            if (!CommonUtils.isEmptyOrNull(newsDate)) {
                showTitle(newsDate + "到期");
            }
        }
    }

    @Override
    public void initData() {
        brandSetMoreLl.setOnClickListener(this);
        videoMoreLl.setOnClickListener(this);
        bookMoreLl.setOnClickListener(this);
        springAndSummerInformationMoreTv.setOnClickListener(this);
        autumnAndWinterMoreTv.setOnClickListener(this);
    }

    /**
     * Sends isVip as the string "1"; the reply goes to CategoryCallback, which fills the category
     * grid.
     */
    private void loadCategoryTags() {
        Map<String, Object> map = new HashMap<>();
        map.put("isVip", "1");
        requestTag = ServerUrls.tagClassifyRemoteUrl;
        showLoadingDialog();
        apiClient.post("getSixClassifyTag", map, new CategoryCallback(this, VipInformationActivity.this));
    }

    // 加载VIP资讯
    private void loadVipNews() {
        // Requests trend-1 news and routes the reply to AutumnCallback, which fills the
        // autumn-and-winter gallery; loadBrandTrends uses the same endpoint with trend 2 for the
        // other gallery.
        Map<String, Object> map = new HashMap<>();
        map.put("page", currentPage);
        // 返回数量
        map.put("size", 10);
        map.put("trend", 1);
        // VIP
        map.put("isVip", 1);
        String userId = SpUtils.get(this, "userId", "").toString();
        // Unlike the other loaders, this one sends no request when no userId is stored, so the
        // autumn gallery keeps whatever it showed.
        if (CommonUtils.isEmptyOrNull(userId)) {
            return;
        }
        map.put("userId", userId);
        requestTag = ServerUrls.newsRemoteUrl;
        showLoadingDialog();
        apiClient.post("findVipNewsInformationByCondition.action", map, new AutumnCallback(this));
    }

    // 非VIP时弹出购买对话框
    public boolean hasVipAccess() {
        if (isVipUser) {
            return true;
        } else {
            // On this path the flag is false, so after the purchase dialog the method returns
            // false and callers skip their navigation.
            InfoVipPurchaseDialog.show(this, getSupportFragmentManager());
            return this.isVipUser;
        }
    }

    @Override
    public void onClick(View view) {
        // Each "more" target first passes hasVipAccess, then starts its screen with the shared
        // Intent and logs a click with text 更多 and an empty id. Video, book and brand-set screens
        // receive isVip "yes".
        switch (view.getId()) {
            case R.id.video_more_ll:
                if (hasVipAccess()) {
                    intent.setClass(context, VideoGridPageActivity.class);
                    intent.putExtra("isVip", "yes");
                    startActivity(intent);
                    AppHelpersKt.trackEvent(context, "information", "资讯VIP_视频", map -> {
                        map.put("click_text", "更多");
                        map.put("click_id", "");
                        return null;
                    });
                }
                break;
            case R.id.book_more_ll:
                if (hasVipAccess()) {
                    intent.setClass(context, BookGirdPageActivity.class);
                    intent.putExtra("isVip", "yes");
                    startActivity(intent);
                    AppHelpersKt.trackEvent(context, "information", "资讯VIP_书籍", map -> {
                        map.put("click_text", "更多");
                        map.put("click_id", "");
                        return null;
                    });
                }
                break;
            case R.id.brand_set_more_ll:
                if (hasVipAccess()) {
                    intent.setClass(context, BrandBigCategoryGridActivity.class);
                    intent.putExtra("isVip", "yes");
                    startActivity(intent);
                    AppHelpersKt.trackEvent(context, "information", "资讯VIP_品牌集", map -> {
                        map.put("click_text", "更多");
                        map.put("click_id", "");
                        return null;
                    });
                }
                break;
            case R.id.spring_and_summer_information_more_tv:
                if (hasVipAccess()) {
                    // The two DtActivity cases differ only in title and trend: brand_trend with
                    // trend "2" here, and best_seller with trend "1" below. Both send isVip as
                    // "1".
                    intent.setClass(context, DtActivity.class);
                    intent.putExtra("title", getString(R.string.brand_trend));
                    intent.putExtra("trend", "2");
                    intent.putExtra("isVip", "1");
                    startActivity(intent);
                    AppHelpersKt.trackEvent(context, "information", "资讯VIP_品牌跟踪", map -> {
                        map.put("click_text", "更多");
                        map.put("click_id", "");
                        return null;
                    });

                }
                break;
            case R.id.autumn_and_winter_more_tv:
                if (hasVipAccess()) {
                    intent.setClass(context, DtActivity.class);
                    intent.putExtra("title", getString(R.string.best_seller));
                    intent.putExtra("trend", "1");
                    intent.putExtra("isVip", "1");
                    startActivity(intent);
                    AppHelpersKt.trackEvent(context, "information", "资讯VIP_设计师样鞋专区", map -> {
                        map.put("click_text", "更多");
                        map.put("click_id", "");
                        return null;
                    });
                }
                break;
            default:
                break;
        }
    }

    /** 显示刷新条并加载所有数据 */
    private void refreshWithIndicator() {
        // setRefreshing(true) is called directly because starting it in code does not run the
        // refresh listener. The six loads then fire without waiting on one another, and replies
        // may arrive in any order since each callback owns a separate section.
        swipe.setRefreshing(true);
        loadCategoryTags();
        loadVipVideos();
        loadBrandSets();
        loadBrandTrends();
        loadVipNews();
        loadVipBooks();
    }

    /** 供 SwipeRefreshLayout 调用：重新加载所有数据 */
    private void reloadAll() {
        // Same six loads as refreshWithIndicator, without setting the indicator, which the pull
        // gesture has already shown.
        loadCategoryTags();
        loadVipVideos();
        loadBrandSets();
        loadBrandTrends();
        loadVipNews();
        loadVipBooks();
    }

    // 加载VIP视频
    private void loadVipVideos() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", currentPage);
        // 返回数量
        map.put("size", pageSize);
        // Sends userId even when none is stored, as an empty string, unlike loadVipNews.
        map.put("userId", SpUtils.get(this, "userId", "").toString());
        requestTag = ServerUrls.videoRemoteUrl;
        showLoadingDialog();
        apiClient.post("findVipVideoByCondition.action", map, new VideoCallback(this));
    }


    // 加载品牌集
    private void loadBrandSets() {
        // Reply goes to BrandSetCallback, which fills brandSetLl.
        Map<String, Object> map = new HashMap<>();
        map.put("page", currentPage);
        // 返回数量
        map.put("size", pageSize);
        map.put("userId", SpUtils.get(this, "userId", "").toString());
        requestTag = ServerUrls.subscriptionNewsClassifyRemoteUrl;
        showLoadingDialog();
        apiClient.post("findVipSubscriptionNewsClassifyByCondition.action", map, new BrandSetCallback(this));
    }

    // 加载VIP品牌跟踪
    private void loadBrandTrends() {
        // Same endpoint as loadVipNews but with trend 2; the reply goes to TrendCallback and the
        // spring-and-summer gallery.
        Map<String, Object> map = new HashMap<>();
        map.put("page", currentPage);
        // 返回数量
        map.put("size", 10);
        map.put("trend", 2);
        // VIP
        map.put("isVip", 1);
        map.put("userId", SpUtils.get(this, "userId", "").toString());
        requestTag = ServerUrls.newsRemoteUrl;
        showLoadingDialog();
        apiClient.post("findVipNewsInformationByCondition.action", map, new TrendCallback(this));
    }


    // 加载VIP书籍
    private void loadVipBooks() {
        // Reply goes to BookCallback, which fills bookLl; userId is sent even when empty.
        Map<String, Object> map = new HashMap<>();
        map.put("page", currentPage);
        // 返回数量
        map.put("size", pageSize);
        map.put("userId", SpUtils.get(this, "userId", "").toString());
        requestTag = ServerUrls.bookRemoteUrl;
        showLoadingDialog();
        apiClient.post("findVipBookByCondition.action", map, new BookCallback(this));
    }

}
