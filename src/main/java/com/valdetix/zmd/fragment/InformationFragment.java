/*
 * Builds the information home screen and fills each section from its own network request.
 * onCreateView binds the views and creates the shared Intent. createContentView then registers a
 * broadcast receiver, wires pull-to-refresh and posts the first round of loads. Each load method
 * posts one request and hands the result to a callback that fills its section through this
 * fragment's package-visible fields. The same Intent is reused by onClick and by both banner click
 * listeners, and the banners turn automatically only between onResume and onPause.
 */
package com.valdetix.zmd.fragment;

import com.tbruyelle.rxpermissions2.RxPermissions;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.Http.novate.util.NetworkUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.CustomerPageActivity;
import com.valdetix.zmd.activity.DtActivity;
import com.valdetix.zmd.activity.MiDouNewsActivity;
import com.valdetix.zmd.activity.ScanHwActivity;
import com.valdetix.zmd.activity.SearchGoodsActivity;
import com.valdetix.zmd.activity.ShopAndGoodsListActivity;
import com.valdetix.zmd.activity.information.BookGirdPageActivity;
import com.valdetix.zmd.activity.information.BrandBigCategoryGridActivity;
import com.valdetix.zmd.activity.information.VideoGridPageActivity;
import com.valdetix.zmd.activity.information.VipInformationActivity;
import com.valdetix.zmd.adapter.InformationCategoryAdapter;
import com.valdetix.zmd.base.BaseFragment;
import com.valdetix.zmd.model.InformationRollModel;
import com.valdetix.zmd.model.informationModel.InformationAdvertisementModel;
import com.valdetix.zmd.model.shopModel.InformationModel;
import com.valdetix.zmd.util.CommonUtils;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.SpUtils;
import com.valdetix.zmd.util.api.AppHelpersKt;
import com.valdetix.zmd.util.api.CommonApiKt;
import com.valdetix.zmd.util.api.TextViews;
import com.valdetix.zmd.widget.BannerHolder;
import com.valdetix.zmd.widget.CustomSwipeRefreshLayout;
import com.valdetix.zmd.widget.GridViewForScrollView;
import com.valdetix.zmd.widget.gradationscroll.GradationScrollView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 资讯界面
 *
 */
public class InformationFragment extends BaseFragment implements GradationScrollView.ScrollViewListener {
    /**
     * One Intent is reused for every navigation from this fragment and from the banner listeners.
     * setClass and putExtra change only what they touch, so extras from earlier launches remain on
     * it.
     */
    Intent intent;
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    /**
     * Replaced by ClassifyCallback each time the category request succeeds with status 200.
     */
    InformationCategoryAdapter classifyAdapter;
    @BindView(R.id.information_category_grid)
    GridViewForScrollView informationCategoryGrid;

    /**
     * Set by the roll-banner request and indexed by page position in RollBannerClickListener, so
     * it must stay in step with rollImageUrls.
     */
    List<InformationRollModel.DataBean> rollList;
    /**
     * Top-banner image URLs, built from rollList in the same order.
     */
    private List<String> rollImageUrls;
    @BindView(R.id.autumn_and_winter_gallery_ll)
    LinearLayout autumnAndWinterGalleryLl;
    @BindView(R.id.autumn_and_winter_ll)
    LinearLayout autumnAndWinterLl;
    @BindView(R.id.autumn_and_winter_more_tv)
    TextView autumnAndWinterMoreTv;

    @BindView(R.id.book_ll)
    LinearLayout bookLl;
    @BindView(R.id.book_module_ll)
    LinearLayout bookModuleLl;
    @BindView(R.id.book_more_ll)
    TextView bookMoreLl;

    @BindView(R.id.brand_set_ll)
    LinearLayout brandSetLl;
    @BindView(R.id.brand_set_module_ll)
    LinearLayout brandSetModuleLl;
    @BindView(R.id.brand_set_more_ll)
    TextView brandSetMoreLl;

    @BindView(R.id.information_category_ll)
    LinearLayout informationCategoryLl;

    @BindView(R.id.spring_and_summer_gallery_ll)
    LinearLayout springAndSummerGalleryLl;
    @BindView(R.id.spring_and_summer_trend_information_ll)
    LinearLayout springAndSummerTrendInformationLl;
    @BindView(R.id.spring_and_summer_information_more_tv)
    TextView springAndSummerInformationMoreTv;

    @BindView(R.id.video_ll)
    LinearLayout videoLl;
    @BindView(R.id.video_module_ll)
    LinearLayout videoModuleLl;
    @BindView(R.id.video_more_ll)
    TextView videoMoreLl;

    @BindView(R.id.layout_information_vip)
    ImageView layoutInformationVip;//资讯会员
    @BindView(R.id.advertisement_first_banner)
    ConvenientBanner advertisementFirstBanner;//第一个广告位
    @BindView(R.id.scan_ll)
    LinearLayout scanLl;
    @BindView(R.id.search_ll)
    LinearLayout searchLl;
    @BindView(R.id.service_ll)
    LinearLayout serviceLl;
    @BindView(R.id.status_bar)
    View status_bar;
    @BindView(R.id.scroll_view)
    GradationScrollView scrollView;
    @BindView(R.id.vf_news)
    ViewFlipper vfNews;
    @BindView(R.id.tv_new_more)
    TextView tvNewMore;
    @BindView(R.id.layout_credit)
    ImageView layoutCredit;
    @BindView(R.id.ll_news)
    LinearLayout llNews;

    /**
     * Created and registered in createContentView and unregistered in onDestroyView; it stays null
     * until the view has been created.
     */
    private MyBroadCaseReceiver receiver;
    @BindView(R.id.ll_entrance)
    LinearLayout llEntrance;
    @BindView(R.id.swipe)
    CustomSwipeRefreshLayout swipe;


    @BindView(R.id.title_tv)
    TextView titleTv;


    /**
     * Only ever read in this class, so page 1 is always requested.
     */
    private int pageNumber = 1;
    /**
     * Page size for news, books, videos and brand sets; the two trend sections pass 10 directly.
     */
    private int pageSize = 10;
    /**
     * Request code passed to startActivityForResult when the scanner is opened.
     */
    private int scanRequestCode = 161;

    /**
     * Runs from onCreateView before createContentView, so the Intent and URL list exist before any
     * click or load can use them.
     */
    @Override
    public void initView() {
        intent = new Intent();
        rollImageUrls = new ArrayList<>();
    }

    /**
     * Builds one page per ad from its pic and attaches an AdBannerClickListener holding the same
     * list, so page i maps to ad i. The dot indicator is shown only when there is more than one
     * image; for example, a single ad hides it. This is the only place that makes the banner
     * visible.
     */
    private void initAdBanner(ConvenientBanner banner, final List<InformationAdvertisementModel.DataBean> list) {
        List<String> networkImages = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            String image = list.get(i).getPic();
            networkImages.add(image);
        }
        if (networkImages.size() > 1) {
            banner.setPointViewVisible(true);
        } else {
            banner.setPointViewVisible(false);
        }
        banner.setPages(
                new CBViewHolderCreator<BannerHolder>() {
                    @Override
                    public BannerHolder createHolder() {
                        return new BannerHolder();
                    }
                }, networkImages)
                .setPageIndicator(new int[]{R.drawable.dot_normal, R.drawable.dot_selected})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(new AdBannerClickListener(this, list));
        banner.setVisibility(View.VISIBLE);
    }


    /**
     * Runs at the end of createContentView and routes every header, shortcut and "more" view below
     * to onClick.
     */
    @Override
    public void initData() {
        layoutCredit.setOnClickListener(this);
        springAndSummerInformationMoreTv.setOnClickListener(this);
        autumnAndWinterMoreTv.setOnClickListener(this);
        layoutInformationVip.setOnClickListener(this);
        brandSetMoreLl.setOnClickListener(this);
        videoMoreLl.setOnClickListener(this);
        bookMoreLl.setOnClickListener(this);
        scanLl.setOnClickListener(this);
        searchLl.setOnClickListener(this);
        serviceLl.setOnClickListener(this);
        tvNewMore.setOnClickListener(this);
        llNews.setOnClickListener(this);
    }


    /**
     * Dispatches on the view id. Most cases set the target class on the shared Intent, start it,
     * and send a tracking event with a click_text and an empty click_id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.book_more_ll://更多书籍
                intent.setClass(context, BookGirdPageActivity.class);
                startActivity(intent);
                AppHelpersKt.trackEvent(context, "information", "资讯首页_书籍", map -> {
                    map.put("click_text", "更多");
                    map.put("click_id", "");
                    return null;
                });
                break;
            case R.id.video_more_ll://更多视频
                intent.setClass(context, VideoGridPageActivity.class);
                startActivity(intent);
                AppHelpersKt.trackEvent(context, "information", "资讯首页_视频", map -> {
                    map.put("click_text", "更多");
                    map.put("click_id", "");
                    return null;
                });
                break;
            case R.id.brand_set_more_ll://更多品牌集
                intent.setClass(context, BrandBigCategoryGridActivity.class);
                startActivity(intent);
                AppHelpersKt.trackEvent(context, "information", "资讯首页_品牌集", map -> {
                    map.put("click_text", "更多");
                    map.put("click_id", "");
                    return null;
                });
                break;
            case R.id.spring_and_summer_information_more_tv://品牌跟踪更多
                // trend "2" matches the value loadBrandTrend sends for this section, and isVip is
                // passed as the string "0".
                intent.setClass(context, DtActivity.class);
                intent.putExtra("title", getString(R.string.brand_trend));
                intent.putExtra("trend", "2");
                intent.putExtra("isVip", "0");
                startActivity(intent);
                AppHelpersKt.trackEvent(context, "information", "资讯首页_品牌跟踪", map -> {
                    map.put("click_text", "更多");
                    map.put("click_id", "");
                    return null;
                });
                break;
            case R.id.autumn_and_winter_more_tv://设计师鞋专区更多
                // trend "1" matches the value loadTrendInformation sends for the designer section.
                intent.setClass(context, DtActivity.class);
                intent.putExtra("title", getString(R.string.best_seller));
                intent.putExtra("trend", "1");
                intent.putExtra("isVip", "0");
                startActivity(intent);
                AppHelpersKt.trackEvent(context, "information", "资讯首页_设计师样鞋专区", map -> {
                    map.put("click_text", "更多");
                    map.put("click_id", "");
                    return null;
                });
                break;
            case R.id.layout_credit://轮播图下方功能
                // When redirectToLoginIfNeeded returns false, the loan-application check runs and
                // nothing is tracked here. When it returns true, only the event that records a
                // jump to the login page is sent.
                if (!CommonUtils.redirectToLoginIfNeeded(getActivity())) {
                    CommonApiKt.checkLoanApplyInfo(requireActivity(), "资讯首页_轮播图下方");
                    break;
                }
                AppHelpersKt.trackEvent(context, "baitiao", "资讯首页_轮播图下方", map -> {
                    map.put("jump_page", "登录界面");
                    return null;
                });
                break;
            case R.id.layout_information_vip://轮播图下方功能
                // For a logged-in user, checkNewsVip's callback opens the VIP page whatever
                // Boolean it receives. Otherwise the product list opens with a preset
                // searchContent term and the zmd_product search type.
                if (CommonUtils.isLoggedIn(context)) {
                    CommonApiKt.checkNewsVip(requireActivity(), new Function1<Boolean, Unit>() {
                        @Override
                        public Unit invoke(Boolean aBoolean) {
                            openVipPage(aBoolean);
                            return null;
                        }
                    });
                } else {
                    intent.putExtra("searchContent", "资讯会员");
                    intent.putExtra("searchType", getString(R.string.zmd_product));
                    intent.setClass(context, ShopAndGoodsListActivity.class);
                    startActivity(intent);
                    AppHelpersKt.trackEvent(context, "zixun_vip", "资讯首页_轮播图下方", map -> {
                        map.put("jump_page", "商品列表页(未登录)");
                        return null;
                    });
                }
                break;
            case R.id.scan_ll:
                // The permission result arrives later in onCameraPermission, but the tracking
                // event below is sent at once, before the user answers.
                RxPermissions rxPermissions = new RxPermissions(getActivity());
                rxPermissions.request(Manifest.permission.CAMERA).subscribe(aBoolean -> onCameraPermission(aBoolean));
                AppHelpersKt.trackEvent(context, "scan", "资讯首页_扫一扫按钮", null);
                break;
            case R.id.search_ll:
                intent.setClass(context, SearchGoodsActivity.class);
                intent.putExtra("searchType", getString(R.string.zmd_news));
                startActivity(intent);
                AppHelpersKt.trackEvent(context, "search", "资讯首页_搜索按钮", null);
                break;
            case R.id.service_ll:
                intent.setClass(context, CustomerPageActivity.class);
                startActivity(intent);
                AppHelpersKt.trackEvent(context, "customer_service", "资讯首页_客服按钮", null);
                break;
            case R.id.tv_new_more:
            // The news "more" link and the news row both open the same news list.
            case R.id.ll_news:
                intent.setClass(context, MiDouNewsActivity.class);
                startActivity(intent);
                AppHelpersKt.trackEvent(context, "news", "资讯首页_新闻版块", map -> {
                    map.put("click_text", "更多");
                    map.put("click_id", "");
                    return null;
                });
                break;
        }
    }

    /**
     * Ignores its argument and returns null. It opens VipInformationActivity through the shared
     * Intent and tracks the jump.
     */
    Unit openVipPage(Boolean z) {
        intent.setClass(context, VipInformationActivity.class);
        startActivity(intent);
        AppHelpersKt.trackEvent(context, "zixun_vip", "资讯首页_轮播图下方", map -> {
            map.put("jump_page", "VIP资讯主页");
            return null;
        });
        return null;
    }

    /**
     * Opens the scanner only when the permission was granted, using scanRequestCode so the result
     * can be matched; a denial shows a short toast instead.
     */
    private void onCameraPermission(Boolean aBoolean) throws Exception {
        if (aBoolean) {
            Intent intent = new Intent(getActivity(), ScanHwActivity.class);
            startActivityForResult(intent, scanRequestCode);
        } else {
            //用户拒绝打开照相机权限
            Toast.makeText(context, "没有开启照相机权限", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The order matters here. ButterKnife must bind before initView and createContentView touch
     * the bound views, and createContentView relies on the Intent created in initView because it
     * ends by wiring the clicks.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_information, null);
        ButterKnife.bind(this, rootView);
        initView();
        createContentView();
        setupLayoutListener();
        return rootView;
    }

    /**
     * Unregisters the receiver that createContentView registered, so that a fresh one can be
     * registered when the view is recreated.
     */
    @Override
    public void onDestroyView() {
        if (receiver != null)
            getContext().unregisterReceiver(receiver);
        super.onDestroyView();
    }

    /**
     * Stops both banners from turning while the fragment is not resumed.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("InformationFragment");
        convenientBanner.stopTurning();
        advertisementFirstBanner.stopTurning();
    }

    /**
     * Both banners turn every 5000 ms while the fragment is resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("InformationFragment");
        convenientBanner.startTurning(5000L);
        advertisementFirstBanner.startTurning(5000L);
    }


    /**
     * Sizes the status-bar spacer to the real status-bar height, loads the two shortcut images,
     * registers the refresh receiver, and then sets up pull-to-refresh and the first load.
     */
    @Override
    public View createContentView() {
        status_bar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ImmersionBar.getStatusBarHeight(this)));

        Glide.with(context).asGif().load(R.drawable.vip_information).into(layoutInformationVip);
        Glide.with(context).load(R.mipmap.information_news).into(layoutCredit);
        //广播接收者，监听资讯界面的刷新
        IntentFilter filter = new IntentFilter();
        // The refresh action reloads the designer section, while the login action reloads both
        // trend sections.
        filter.addAction("com.broadcast.refreshInformation");
        filter.addAction("com.broadcast.zmd.login");
        receiver = new MyBroadCaseReceiver();
        getContext().registerReceiver(receiver, filter);
        swipe.setFocusable(true);
        swipe.setFocusableInTouchMode(true);
        swipe.requestFocus();
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Without a network the spinner is stopped at once, but every load below still
                // runs.
                if (!NetworkUtils.isNetworkConnected(getActivity())) {
                    swipe.setRefreshing(false);
                }
                // Each load posts its own request and fills its own section independently. The
                // news, roll-banner and designer callbacks all clear the spinner, so it stops when
                // the first of them finishes.
                loadRollBanner();//加载轮播图
                loadClassifyTags();//六大分类标签
                loadPlaceholder();
                loadNews();//资讯新闻流
                loadVideos();//视频
                loadBrandSet();//品牌集
                loadBrandTrend();//品牌跟踪
                loadTrendInformation();//设计师样鞋专区数据
                loadAdvertisements();//第二轮播图
                loadBooks();//书籍
            }
        });
        // Posted so that the first load runs after the view is attached. setRefreshing(true) shows
        // the spinner that those callbacks later clear.
        swipe.post(new Runnable() {
            @Override
            public void run() {
                swipe.setRefreshing(true);
                loadRollBanner();//加载轮播图
                loadClassifyTags();//六大分类标签
                loadPlaceholder();
                loadNews();//资讯新闻流
                loadVideos();//视频
                loadBrandSet();//品牌集
                loadBrandTrend();//品牌跟踪
                loadTrendInformation();//设计师样鞋专区数据
                loadAdvertisements();//第二轮播图
                loadBooks();//书籍
            }
        });
        initData();
        return rootView;
    }

    private void loadNews() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", pageNumber);
        map.put("size", pageSize);
        // Every load method reassigns requestTag just before its post, so the field holds the tag
        // of the most recent call.
        requestTag = ServerUrls.newsAppRemoteUrl;
        showLoadingDialog();
        apiClient.post("findPageByCondition.do", map, new ResultCallback<ShopResponse<InformationModel>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete() {
                swipe.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                swipe.setRefreshing(false);
            }

            @Override
            public void onSuccess(ShopResponse<InformationModel> response) {
                // A missing body returns without changing the news row, which keeps whatever it
                // showed before.
                if (response.getData() == null || response.getData().getData() == null) {
                    return;
                }
                List<InformationModel.DataBean> models = response.getData().getData();
                if (models == null || models.isEmpty()) {
                    llNews.setVisibility(View.GONE);
                } else {
                    llNews.setVisibility(View.VISIBLE);
                    // The titles are shuffled, so their order in the flipper changes on every
                    // load.
                    Collections.shuffle(models);
                    vfNews.removeAllViews();
                    for (int i = 0; i < models.size(); i++) {
                        vfNews.addView(TextViews.createTextView(context, models.get(i).getTitle()));
                    }
                    // Flipping starts only with two or more titles; a single title just stays in
                    // place.
                    if (models.size() > 1) {
                        vfNews.startFlipping();
                    }

                }
            }
        });
    }

    private void loadPlaceholder() {
    }


    /**
     * Makes onScrollChanged receive scroll events from scrollView.
     */
    private void bindScrollListener() {
        scrollView.setScrollViewListener(this);
    }

    private void setupLayoutListener() {
        // The scroll listener is set again on every global layout pass of the top banner, not just
        // once.
        convenientBanner.getViewTreeObserver().addOnGlobalLayoutListener(() -> bindScrollListener());
    }

    /**
     * Has an empty body, so scroll events arrive here but change nothing.
     */
    @Override
    public void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {
    }


    //品牌跟踪
    private void loadBrandTrend() {
        // trend 2 selects the brand-tracking list to match its "more" link. userId is added only
        // when one is stored, which is why the login broadcast reloads this section.
        Map<String, Object> map = new HashMap<>();
        map.put("page", pageNumber);
        map.put("size", 10);
        map.put("trend", 2);
        map.put("isVip", 0);
        String userId = SpUtils.getParam(getContext(), "userId", "").toString();
        if (!com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(userId)) {
            map.put("userId", userId);
        }
        requestTag = ServerUrls.newsRemoteUrl;
        showLoadingDialog();
        apiClient.post("findPageByCondition", map, new BrandTrendCallback(this));
    }


    //设计师样鞋专区数据
    private void loadTrendInformation() {
        // The same request as loadBrandTrend except that trend is 1, and the result goes to
        // DesignerInformationCallback.
        Map<String, Object> map = new HashMap<>();
        map.put("page", pageNumber);
        map.put("size", 10);
        map.put("trend", 1);
        map.put("isVip", 0);
        String userId = SpUtils.getParam(getContext(), "userId", "").toString();
        if (!com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(userId)) {
            map.put("userId", userId);
        }
        requestTag = ServerUrls.newsRemoteUrl;
        showLoadingDialog();
        apiClient.post("findPageByCondition", map, new DesignerInformationCallback(this));
    }


    /**
     * Books, videos and brand sets send the same page and size and differ only in requestTag and
     * callback. Each callback hides its module when the list is null or empty.
     */
    private void loadBooks() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", pageNumber);
        map.put("size", pageSize);
        requestTag = ServerUrls.bookRemoteUrl;
        showLoadingDialog();
        apiClient.post("findPageByCondition", map, new BookListCallback(this));
    }

    private void loadVideos() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", pageNumber);
        map.put("size", pageSize);
        requestTag = ServerUrls.videoRemoteUrl;
        showLoadingDialog();
        apiClient.post("findPageByCondition", map, new VideoCallback(this));
    }

    private void loadBrandSet() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", pageNumber);
        map.put("size", pageSize);
        requestTag = ServerUrls.subscriptionNewsClassifyRemoteUrl;
        showLoadingDialog();
        apiClient.post("findPageByCondition", map, new BrandSetCallback(this));
    }


    /**
     * Always requests page 1 with at most five top-banner items.
     */
    private void loadRollBanner() {
        Map<String, Object> map = new HashMap<>();
        requestTag = ServerUrls.rollRemoteUrl;
        map.put("page", 1);
        map.put("size", 5);
        showLoadingDialog();
        apiClient.post("findPageByCondition", map, new ResultCallback<ShopResponse<InformationRollModel>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete() {
                swipe.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                swipe.setRefreshing(false);
            }

            @Override
            public void onSuccess(ShopResponse<InformationRollModel> response) {
                if (response.getData() == null || response.getData().getData() == null) {
                    return;
                }
                // rollList and rollImageUrls are rebuilt together from one response, so banner
                // position i matches rollList.get(i) in RollBannerClickListener.
                rollList = response.getData().getData();
                rollImageUrls = new ArrayList<>();
                for (int i = 0; i < rollList.size(); i++) {
                    rollImageUrls.add(rollList.get(i).getPic());
                }
                refreshRollBanner();
            }
        });
    }

    /**
     * Values are sent as strings. A null or empty result returns early and
     * leaves the ad banner untouched.
     */
    private void loadAdvertisements() {
        Map<String, String> maps = new HashMap<>();
        maps.put("page", "1");
        maps.put("size", "5");
        maps.put("site", "1");
        requestTag = ServerUrls.advertisingRemoteUrl;
        showLoadingDialog();
        apiClient.post("findPageByCondition.do", maps, new ResultCallback<ShopResponse<InformationAdvertisementModel>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onSuccess(ShopResponse<InformationAdvertisementModel> response) {
                // Null and empty lists return early; otherwise the whole list goes to the second
                // banner.
                List<InformationAdvertisementModel.DataBean> advertisements = response.getData().getData();
                if (advertisements == null) {
                    return;
                }
                if (advertisements.size() == 0) {
                    return;
                }
                for (int i = 0; i < advertisements.size(); i++) {
                }
                //第二轮播图
                initAdBanner(advertisementFirstBanner, advertisements);
            }
        });
    }


    /**
     * 加载分类标签
     */
    private void loadClassifyTags() {
        // ClassifyCallback is a ResponseSubscriber, so post hands it the raw body, which it parses
        // itself. isVip is sent as the string "0".
        Map<String, Object> maps = new HashMap<>();
        maps.put("isVip", "0");
        requestTag = ServerUrls.tagClassifyRemoteUrl;
        showLoadingDialog();
        // The Activity serves as the subscriber's context, and ClassifyCallback installs the
        // category grid and its click handler.
        apiClient.post("getSixClassifyTag", maps, new ClassifyCallback(this, getActivity()));
    }

    // 刷新轮播图
    private void refreshRollBanner() {
        // Dots are shown only when there is more than one image; for example, five URLs show dots
        // and one URL hides them.
        if (rollImageUrls.size() > 1) {
            convenientBanner.setPointViewVisible(true);
        } else {
            convenientBanner.setPointViewVisible(false);
        }
        convenientBanner.setPages(
                new CBViewHolderCreator<BannerHolder>() {
                    @Override
                    public BannerHolder createHolder() {
                        return new BannerHolder();
                    }
                }, rollImageUrls)
                .setPageIndicator(new int[]{R.drawable.dot_normal, R.drawable.dot_selected})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        // A new listener is attached on each refresh. It reads owner.rollList at tap time, so it
        // sees the latest list.
        convenientBanner.setOnItemClickListener(new RollBannerClickListener(this));
    }

    //通知资讯界面刷新
    public class MyBroadCaseReceiver extends BroadcastReceiver {
        /**
         * Handles the two actions registered in createContentView. The refresh action reloads only
         * the designer section, while a login reloads brand tracking as well, because both
         * requests carry the stored userId.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.broadcast.refreshInformation")) {
                loadTrendInformation();
            } else if (action.equals("com.broadcast.zmd.login")) {
                loadBrandTrend();
                loadTrendInformation();
            }
        }
    }


}
