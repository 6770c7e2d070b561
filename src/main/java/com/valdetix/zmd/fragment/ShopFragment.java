/*
 * Builds the mall home screen: a two-column list of pushed goods under a header view. The header
 * holds the top banner, the category grid, an activity entrance image, an ad banner and popular
 * shops. onCreateView first binds the views. It then runs initView, which inflates the header,
 * then createContentView, which posts the first load, then initData, which wires listeners.
 * refreshAllData, on first layout, and onSwipeRefresh, on pull-down, each start five header
 * requests and then load pushed goods 2000 ms later. Each response fills only its own header
 * section. Most navigation reuses one Intent field, and pushed goods page through the shared
 * pageIndex, pushGoods and recommendGoods.
 */
package com.valdetix.zmd.fragment;

import com.tbruyelle.rxpermissions2.RxPermissions;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.umeng.analytics.MobclickAgent;
import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.ActivityDetail;
import com.valdetix.zmd.activity.CommonWebViewActivity;
import com.valdetix.zmd.activity.CustomerPageActivity;
import com.valdetix.zmd.activity.DtActivity;
import com.valdetix.zmd.activity.GoodsDetailActivity;
import com.valdetix.zmd.activity.GoodsStyleCategoryActivity;
import com.valdetix.zmd.activity.ScanHwActivity;
import com.valdetix.zmd.activity.SearchGoodsActivity;
import com.valdetix.zmd.activity.ShopAndGoodsListActivity;
import com.valdetix.zmd.activity.ShopCategoryActivity;
import com.valdetix.zmd.adapter.FindMaterialAdapter;
import com.valdetix.zmd.adapter.NewPushGoodsGridAdapter;
import com.valdetix.zmd.adapter.PopularShopAdapter;
import com.valdetix.zmd.base.BaseFragment;
import com.valdetix.zmd.model.shopModel.FindActivityModel;
import com.valdetix.zmd.model.shopModel.InformationModel;
import com.valdetix.zmd.model.shopModel.ProductUpdateNumberModel;
import com.valdetix.zmd.model.shopModel.RecommendGoodsModel;
import com.valdetix.zmd.model.shopModel.ShopAdvertisementModel;
import com.valdetix.zmd.model.shopModel.ShopBannerModel;
import com.valdetix.zmd.model.shopModel.ShopModel;
import com.valdetix.zmd.util.GsonTypeAdapterFactory;
import com.valdetix.zmd.util.CommonUtils;
import com.valdetix.zmd.util.ImageOptions;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.SpUtils;
import com.valdetix.zmd.util.api.AppHelpersKt;
import com.valdetix.zmd.util.api.CommonApiKt;
import com.valdetix.zmd.util.divider.DividerGridItemDecoration;
import com.valdetix.zmd.widget.BannerHolder;
import com.valdetix.zmd.widget.CustomSwipeRefreshLayout;
import com.valdetix.zmd.widget.GridViewForScrollView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;

import space.sye.z.library.RefreshRecyclerView;
import space.sye.z.library.adapter.RefreshRecyclerViewAdapter;
import space.sye.z.library.listener.OnLoadMoreListener;
import space.sye.z.library.manager.RecyclerMode;
import space.sye.z.library.manager.RecyclerViewManager;
import space.sye.z.library.manager.RefreshRecyclerAdapterManager;

/**
 * 商城fragment
 */

public class ShopFragment extends BaseFragment {
    /**
     * Every pushed-goods page loaded so far; the same instance backs NewPushGoodsGridAdapter, so
     * page 1 clears it in place rather than replacing it.
     */
    List<RecommendGoodsModel.DataBean> recommendGoods;
    /**
     * Only the most recently received page; onLoadMore compares its size with pageSize to decide
     * whether another page may exist.
     */
    List<RecommendGoodsModel.DataBean> pushGoods;
    /**
     * Reused for most navigation, so extras set by an earlier navigation stay on it unless
     * overwritten. The activity entrance click replaces it with a fresh Intent.
     */
    Intent intent;
    /**
     * Inflated once in initView; every header widget is looked up from it, and setupNewPushGoods
     * attaches it as the list header.
     */
    private View headerView;
    private ConvenientBanner headerBanner;
    @BindView(R.id.search_tv)
    TextView searchTv;
    @BindView(R.id.scan_ll)
    LinearLayout scanLl;
    @BindView(R.id.service_ll)
    LinearLayout serviceLl;
    @BindView(R.id.status_bar)
    View status_bar;
    private List<String> bannerPictures;
    /**
     * Holds the latest banner response; BannerClickListener reads items from it by page index.
     */
    ShopBannerModel bannerModel;
    private FindMaterialAdapter findMaterialAdapter;
    private LinearLayout specificationsLayout, styleLayout, creditPayLayout, applyCreditLayout;
    private GridViewForScrollView findMaterialGrid;
    private ConvenientBanner firstAdvertisementBanner;
    //推荐资讯
    private TextView recommendInformationMoreTv;
    private LinearLayout galleryLayout;
    private LinearLayout recommendInformationLayout;
    //最新首页活动入口
    private ImageView activityEntranceImage;
    //第一条广告
    private ConstraintLayout firstAdvertisementLayout;
    //新货上新
    private LinearLayout newPushLayout;
    private NewPushGoodsGridAdapter newPushGoodsAdapter;
    //列表界面
    @BindView(R.id.rv_load_more)
    RefreshRecyclerView rvLoadMore;
    //刷新界面
    @BindView(R.id.swipe)
    CustomSwipeRefreshLayout swipe;
    private RefreshRecyclerAdapterManager adapterManager;
    /**
     * The next page to request. It starts at 1, advances only after a full page and is reset to 1
     * by a swipe refresh.
     */
    private int pageIndex = 1;// 当前第几页
    private static final int pageSize_small = 40;
    private static final int pageSize_big = 30;
    /**
     * Used both as the request size and as the full-page test that allows loading another page.
     */
    private int pageSize = 10;
    private String[] categoryNames;
    /**
     * Parallel to categoryNames and specificationIds: grid position i uses entry i of each of the
     * three arrays.
     */
    private int[] categoryIcons = {
            R.mipmap.icon_xiedi_shop,
            R.mipmap.icon_xiegen_shop,
            R.mipmap.icon_mianliao_shop,
            R.mipmap.icon_fuliao_shop,
            R.mipmap.icon_shikou_shop
    };
    private String[] specificationIds = {"3", "6", "4", "1", "5"};
    private int scanRequestCode = 161;
    private RecyclerView popularShopsRecyclerView;
    private LinearLayout popularShopsLayout;
    /**
     * Created with the fragment so that it exists before initView binds it to its RecyclerView.
     */
    private PopularShopAdapter popularShopAdapter = new PopularShopAdapter();

    @Override
    public void initView() {
        // The shared Intent and lists must exist before any request callback or adapter touches
        // them.
        intent = new Intent();
        pushGoods = new ArrayList<>();
        recommendGoods = new ArrayList<>();
        // Inflated without a parent, because the list adds it later as a header view.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_shop_header, null);
        //轮播图的view
        headerBanner = headerView.findViewById(R.id.convenientBanner);
        //最新首页活动入口
        activityEntranceImage = headerView.findViewById(R.id.activity_entrance_iv);
        //推荐资讯
        recommendInformationLayout = headerView.findViewById(R.id.recommend_information_ll);
        recommendInformationMoreTv = headerView.findViewById(R.id.recommend_information_more_tv);
        galleryLayout = headerView.findViewById(R.id.gallery_ll);
        findMaterialGrid = headerView.findViewById(R.id.find_material_choose_grid);
        firstAdvertisementBanner = headerView.findViewById(R.id.advertisement_first_banner);
        firstAdvertisementLayout = headerView.findViewById(R.id.advertisement_first_cl);
        specificationsLayout = headerView.findViewById(R.id.specifications_find_ll);
        styleLayout = headerView.findViewById(R.id.style_find_ll);
        //信用赊账
        creditPayLayout = headerView.findViewById(R.id.credit_pay_ll);
        //申请额度
        applyCreditLayout = headerView.findViewById(R.id.apply_credit_ll);
        //优质供应商
        popularShopsLayout = headerView.findViewById(R.id.ll_popular_shops);
        popularShopsRecyclerView = headerView.findViewById(R.id.rv_popular_shops);
        //新货上新
        newPushLayout = headerView.findViewById(R.id.new_push_ll);
        //优质供应商
        popularShopAdapter.bindToRecyclerView(popularShopsRecyclerView);
        popularShopsRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        popularShopsRecyclerView.addItemDecoration(new DividerGridItemDecoration(context, 10, R.color.transparent));
        specificationsLayout.setOnClickListener((View v) -> {
            onShopCategoryClick(v);
        });
        styleLayout.setOnClickListener((View v) -> {
            onStyleCategoryClick(v);
        });
        creditPayLayout.setOnClickListener((View v) -> {
            onCreditPayClick(v);
        });
        applyCreditLayout.setOnClickListener((View v) -> {
            onApplyCreditClick(v);
        });


        // Built here because getString needs the fragment to be attached; the order must match
        // categoryIcons and specificationIds.
        categoryNames = new String[]{
                getString(R.string.zmd_outsole),
                getString(R.string.zmd_heel),
                getString(R.string.zmd_material),
                getString(R.string.zmd_accessories),
                getString(R.string.zmd_buckle)
        };
    }

    /**
     * Receives clicks from the views that initData registers with this fragment: search, more
     * news, scan and customer service.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_tv: {
                intent.setClass(getActivity(), SearchGoodsActivity.class);
                intent.putExtra("searchType", getString(R.string.zmd_product));
                startActivity(intent);
                AppHelpersKt.trackEvent(
                        context,
                        "search",
                        "商城首页_搜索按钮",
                        null
                );
            }
            break;
            case R.id.recommend_information_more_tv: {
                intent.setClass(getActivity(), DtActivity.class);
                intent.putExtra("title", getString(R.string.trend_report));
                intent.putExtra("isVip", "0");
                startActivity(intent);
            }
            break;
            case R.id.scan_ll: {
                // The scan screen opens only once handleCameraPermission receives a grant. The
                // tracking event below is sent as soon as the request is made, whether or not it
                // is granted.
                new RxPermissions(getActivity()).request(Manifest.permission.CAMERA).subscribe(this::handleCameraPermission);
                AppHelpersKt.trackEvent(
                        context,
                        "scan",
                        "商城首页_扫一扫按钮",
                        null
                );
            }
            break;
            case R.id.service_ll: {
                intent.setClass(getActivity(), CustomerPageActivity.class);
                startActivity(intent);
                AppHelpersKt.trackEvent(
                        context,
                        "customer_service",
                        "商城首页_客服按钮",
                        null
                );
            }
            break;
            case R.id.specifications_find_ll: {
                intent.setClass(getActivity(), ShopCategoryActivity.class);
                startActivity(intent);
            }
            break;
            case R.id.style_find_ll: {
                intent.setClass(getActivity(), GoodsStyleCategoryActivity.class);
                startActivity(intent);
            }
            break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: ButterKnife must bind the @BindView fields before initView and
        // createContentView use them, and initData needs the header views that initView looks up.
        rootView = inflater.inflate(R.layout.fragment_shop, null);
        ButterKnife.bind(this, rootView);
        initView();
        createContentView();
        initData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Both carousels stop turning while the fragment is paused, and onResume starts them again.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ShopFragment");
        headerBanner.stopTurning();
        firstAdvertisementBanner.stopTurning();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ShopFragment");
        // Pages turn every 5000 ms; both banners are found in initView, so they exist by the time
        // this runs.
        headerBanner.startTurning(5000);
        firstAdvertisementBanner.startTurning(5000);
    }

    /**
     * Sizes the status bar placeholder to the system status bar height, then schedules the first
     * load and the pull-to-refresh handler.
     */
    @Override
    public View createContentView() {
        //设置沉浸式头部的高度
        status_bar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this)));
        swipe.setFocusable(true);
        swipe.setFocusableInTouchMode(true);
        swipe.requestFocus();
        // Posting waits until the swipe layout is attached, so the refreshing spinner that
        // refreshAllData turns on can show.
        swipe.post(this::refreshAllData);
        swipe.setOnRefreshListener(this::onSwipeRefresh);
        return rootView;
    }

    @Override
    public void initData() {
        searchTv.setOnClickListener(this);
        recommendInformationMoreTv.setOnClickListener(this);
        scanLl.setOnClickListener(this);
        serviceLl.setOnClickListener(this);
        // Pull-to-refresh is enabled only while the list is at its top: it has no children, or its
        // first child's top is at or below 0. For example, a header scrolled up by 50 px has top
        // -50, so refresh is disabled.
        rvLoadMore.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //下拉刷新与上滑加载更多的判断
                swipe.setEnabled((recyclerView.getChildCount() == 0) ? true : recyclerView.getChildAt(0).getTop() >= 0);
            }

        });
        popularShopAdapter.setOnItemClickListener(this::onPopularShopClick);
    }

    /**
     * 处理相机权限申请结果
     */
    private void handleCameraPermission(Boolean granted) throws Exception {
        // Receives the RxPermissions result for the camera; the scan screen is started for a
        // result with scanRequestCode.
        if (granted) {
            startActivityForResult(new Intent(getActivity(), ScanHwActivity.class), scanRequestCode);
        } else {
            Toast.makeText(context, "没有开启照相机权限", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Any tapped shop opens the supplier list screen, with searchType set to the supplier label.
     */
    private void onPopularShopClick(BaseQuickAdapter adapter, View view, int index) {
        intent.putExtra("searchType", getString(R.string.zmd_supplier));
        intent.setClass(context, ShopAndGoodsListActivity.class);
        startActivity(intent);
    }

    private void loadPopularShops() {
        Map<String, Object> map = new HashMap<>();
        // Requests the first 10 shops, of which at most four are shown.
        map.put("page", 1);
        map.put("size", 10);
        requestTag = ServerUrls.shopRemoteUrl;
        showLoadingDialog();
        apiClient.post("selectPageBy.do", map, new ResultCallback<ShopResponse<ShopModel>>() {
            @Override
            public void onSuccess(ShopResponse<ShopModel> response) {
                ArrayList<ShopModel.DataBean> popularShops = (ArrayList) response.getData().getData();
                // A null or empty list hides the whole popular-shops section.
                if (popularShops == null || popularShops.isEmpty()) {
                    popularShopsLayout.setVisibility(View.GONE);
                } else {
                    popularShopsLayout.setVisibility(View.VISIBLE);
                    // For example, 7 shops give subList(0, 4), so only the first four reach the
                    // adapter.
                    if (popularShops.size() > 4) {
                        popularShopAdapter.setNewData(popularShops.subList(0, 4));
                    } else {
                        popularShopAdapter.setNewData(popularShops);
                    }
                }
            }

            @Override
            public void onComplete() {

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
     * 推荐资讯
     */
    private void loadRecommendInformation() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", "1");
        map.put("size", "10");
        // The stored userId is added only when it is not empty or null, so a logged-out user sends
        // only the page and size.
        String id = SpUtils.get(getContext(), "userId", "").toString();
        if (!com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(id)) {
            map.put("userId", id);
        }

        requestTag = ServerUrls.homeRemoteUrl;
        showLoadingDialog();
        apiClient.post("selectRecommNewsInfoPageBy.do", map, new ResultCallback<ShopResponse<InformationModel>>() {

            @Override
            public void onSuccess(final ShopResponse<InformationModel> response) {
                if (response.getData().getData() == null) {
                    //隐藏布局
                    recommendInformationLayout.setVisibility(View.GONE);
                    return;
                }
                if (response.getData().getData().size() == 0) {
                    //隐藏布局
                    recommendInformationLayout.setVisibility(View.GONE);
                    return;
                }
                recommendInformationLayout.setVisibility(View.VISIBLE);
                // Old cards are removed first, so a repeated load does not stack a second set of
                // cards.
                galleryLayout.removeAllViews();
                for (int i = 0; i < response.getData().getData().size(); i++) {
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_recommend_information, null);
                    TextView informationTitleTv = view.findViewById(R.id.information_title_tv);
                    ImageView updateNewImageView = view.findViewById(R.id.update_new_iv);
                    informationTitleTv.setText(response.getData().getData().get(i).getTitle());
                    ImageView informationBackgroundIv = view.findViewById(R.id.information_bg_iv);
                    // The background image URL is littlePic with the resize suffix and a width of
                    // 450 appended.
                    com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(
                            response.getData().getData().get(i).getLittlePic() + ServerUrls.ossImageResizeSuffix + "450",
                            informationBackgroundIv,
                            ImageOptions.defaultOptions);
                    // The "new" badge is shown only when isNew equals "1"; otherwise it keeps its
                    // layout default.
                    if (response.getData().getData().get(i).getIsNew().equals("1")) {
                        //显示最新图标
                        updateNewImageView.setVisibility(View.VISIBLE);
                    }
                    // Copying i into a final local lets the click listener read the matching item
                    // from the response when tapped.
                    final int index = i;
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            InformationModel.DataBean dataBean = response.getData().getData().get(index);
                            intent.setClass(getActivity(), CommonWebViewActivity.class);
                            intent.putExtra("title", dataBean.getTitle());
                            intent.putExtra("url", dataBean.getH5Url());
                            intent.putExtra("littlePic", dataBean.getLittlePic());
                            intent.putExtra("isLook", dataBean.getIsLook());
                            intent.putExtra("informationId", dataBean.getId());
                            startActivity(intent);
                        }
                    });
                    galleryLayout.addView(view);
                }

            }

            @Override
            public void onComplete() {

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
     * 设置广告轮播
     */
    private void setupAdvertisementBanner(ConvenientBanner convenientBanner, final List<ShopAdvertisementModel.DataBean.ListBean> listBeans) {
        // At most the first five pictures are used; for example, 8 ads give 5 pages, while the
        // listener still receives the full list.
        List<String> pictures = new ArrayList<>();
        if (listBeans.size() > 5) {
            for (int i = 0; i < 5; i++) {
                pictures.add(listBeans.get(i).getPic());
            }
        } else {
            for (int i = 0; i < listBeans.size(); i++) {
                pictures.add(listBeans.get(i).getPic());
            }
        }


        // The page indicator appears only when there are at least two pages to swipe between.
        if (pictures.size() > 1) {
            convenientBanner.setPointViewVisible(true);
        } else {
            convenientBanner.setPointViewVisible(false);
        }

        // The click listener receives the same listBeans that the pictures came from, so page i
        // maps to listBeans entry i.
        convenientBanner.setPages(
                new CBViewHolderCreator<BannerHolder>() {
                    @Override
                    public BannerHolder createHolder() {
                        return new BannerHolder();
                    }
                }, pictures)
                .setPageIndicator(new int[]{R.drawable.dot_normal, R.drawable.dot_selected})//设置两个点图片作为翻页指示器
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(new ShopAdBannerClickListener(this, listBeans));
    }

    /**
     * 设置新货上新
     */
    private void setupNewPushGoods() {
        // The first call builds the adapter over recommendGoods and attaches the header. Later
        // calls only notify the adapter, because recommendGoods has already been updated in place.
        if (newPushGoodsAdapter != null) {
            newPushGoodsAdapter.notifyDataSetChanged();
        } else {
            newPushLayout.setVisibility(View.VISIBLE);
            newPushGoodsAdapter = new NewPushGoodsGridAdapter(getActivity(), recommendGoods);
            adapterManager = RecyclerViewManager.with(newPushGoodsAdapter, new GridLayoutManager(getActivity(), 2));
            adapterManager.setMode(RecyclerMode.BOTTOM);
            adapterManager.addHeaderView(headerView);
            adapterManager.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // With pageSize 10, a last page of 7 ends loading, while a page of 10 requests
                    // pageIndex, which loadPushGoods has already advanced.
                    if (pushGoods.size() < pageSize) {
                        rvLoadMore.onRefreshCompleted();
                    } else if (pushGoods.size() == pageSize) {
                        loadPushGoods();
                    }
                }
            });
            // The tapped position is used directly as an index into recommendGoods to find the
            // goods id.
            adapterManager.setOnItemClickListener(new RefreshRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView.ViewHolder holder, int position) {

                    intent.setClass(getActivity(), GoodsDetailActivity.class);
                    intent.putExtra("goodsId", recommendGoods.get(position).getId() + "");
                    startActivity(intent);
                }
            }).into(rvLoadMore, getActivity());
        }
        rvLoadMore.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

    }

    /**
     * 加载最新活动
     */
    private void loadActivityEntrance() {
        Map<String, String> parameter = new HashMap<>();
        parameter.put("page", "1");
        parameter.put("size", "10");
        requestTag = ServerUrls.actRemoteUrl;
        showLoadingDialog();
        apiClient.post("findActivity.do", parameter, new ResponseSubscriber<ResponseBody>(getActivity()) {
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
            public void onNext(ResponseBody response) {
                try {
                    String json = new String(response.bytes());
                    // The raw body is decoded here with a Gson instance that has
                    // GsonTypeAdapterFactory registered, rather than through a typed callback.
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    final FindActivityModel findActivityModel = gson.fromJson(json, FindActivityModel.class);
                    //请求成功或失败都走这一步
                    swipe.setRefreshing(false);
                    // Only status 200 with a non-empty data list shows the entrance. Every other
                    // outcome hides it, while a failure of response.bytes() is logged and leaves
                    // it as it was.
                    if (findActivityModel.getStatus() == 200) {

                        if (findActivityModel.getData() != null) {
                            if (findActivityModel.getData().size() != 0) {
                                // Only the first activity in the list is used, for both the image
                                // and the click.
                                String gatePic = findActivityModel.getData().get(0).getGatePic();
                                if (!com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(gatePic)) {
                                    // A resize suffix is added only when the URL has none. The
                                    // width is phoneWidth when nonzero, otherwise the screen
                                    // width; for example, a 1080-pixel screen gives gatePic +
                                    // suffix + "1080".
                                    if (!gatePic.contains(ServerUrls.ossImageResizeParam)) {
                                        if (ServerUrls.phoneWidth != 0) {
                                            gatePic = gatePic + ServerUrls.ossImageResizeSuffix + ServerUrls.phoneWidth;
                                        } else {
                                            gatePic = gatePic + ServerUrls.ossImageResizeSuffix + CommonUtils.getScreenWidth(getActivity());
                                        }
                                    }
                                    com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(
                                            gatePic,
                                            activityEntranceImage,
                                            ImageOptions.defaultOptions);

                                }
                                //显示布局
                                activityEntranceImage.setVisibility(View.VISIBLE);
                                // The image is made visible even when gatePic is empty or null; in
                                // that case no image is loaded into it.
                                activityEntranceImage.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // This assigns a new Intent to the shared field, so
                                        // navigations that run later through intent start from
                                        // this Intent and its extras.
                                        intent = new Intent(getActivity(), ActivityDetail.class);
                                        intent.putExtra("id", findActivityModel.getData().get(0).getId());
                                        intent.putExtra("name", findActivityModel.getData().get(0).getName());
                                        startActivity(intent);
                                    }
                                });
                            } else {
                                //隐藏最新活动
                                activityEntranceImage.setVisibility(View.GONE);
                            }
                        } else {
                            //隐藏最新活动
                            activityEntranceImage.setVisibility(View.GONE);
                        }
                    } else {
                        //隐藏最新活动
                        activityEntranceImage.setVisibility(View.GONE);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 加载广告图
     */
    private void loadAdvertisements() {
        Map<String, String> parameter = new HashMap<>();
        parameter.put("page", "1");
        // Up to 100 ad groups are requested; groups whose site is "2" go to the first ad banner,
        // and every other site is ignored.
        parameter.put("size", "100");
        requestTag = ServerUrls.advertisingRemoteUrl;
        showLoadingDialog();
        apiClient.post("findAdvertisingVoByStore.do", parameter, new ResponseSubscriber<ResponseBody>(getActivity()) {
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
            public void onNext(ResponseBody response) {
                try {
                    String json = new String(response.bytes());
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    final ShopAdvertisementModel shopAdvertisementModel = gson.fromJson(json, ShopAdvertisementModel.class);
                    if (shopAdvertisementModel.getStatus() == 200) {
                        if (shopAdvertisementModel.getData() == null) {
                            return;
                        }
                        if (shopAdvertisementModel.getData().size() == 0) {
                            return;
                        }

                        // Null entries are skipped. If several groups have site "2", each one
                        // rebuilds the banner, so the last of them is what stays shown.
                        for (int i = 0; i < shopAdvertisementModel.getData().size(); i++) {
                            if (shopAdvertisementModel.getData().get(i) == null) {
                                ;
                            } else {
                                // A null or empty list hides the ad section; a non-empty list is
                                // set up before the section is shown.
                                if (shopAdvertisementModel.getData().get(i).getSite().equals("2")) {
                                    if (shopAdvertisementModel.getData().get(i).getList() == null) {
                                        //隐藏广告布局
                                        firstAdvertisementLayout.setVisibility(View.GONE);
                                    } else {
                                        if (shopAdvertisementModel.getData().get(i).getList().size() == 0) {
                                            firstAdvertisementLayout.setVisibility(View.GONE);
                                        } else {
                                            //显示广告布局
                                            setupAdvertisementBanner(firstAdvertisementBanner, shopAdvertisementModel.getData().get(i).getList());
                                            firstAdvertisementLayout.setVisibility(View.VISIBLE);
                                        }
                                    }

                                }
                            }
                        }

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 加载banner
     */
    private void loadBanners() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", 1);
        // Asks for page 1 with five banners.
        map.put("size", 5);
        requestTag = ServerUrls.homeRemoteUrl;
        showLoadingDialog();
        apiClient.post("findPageByCondition.do", map, new ResultCallback<ShopResponse<ShopBannerModel>>() {

            @Override
            public void onSuccess(ShopResponse<ShopBannerModel> response) {
                // The pictures are rebuilt in response order on each load, keeping page i aligned
                // with bannerModel data item i for BannerClickListener.
                bannerPictures = new ArrayList<>();
                bannerModel = response.getData();
                for (int i = 0; i < response.getData().getData().size(); i++) {
                    bannerPictures.add(response.getData().getData().get(i).getPic());
                }
                // setupBanner must run after both bannerPictures and bannerModel are replaced,
                // because its listener reads bannerModel.
                setupBanner();

            }

            @Override
            public void onComplete() {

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
     * 商品分类
     */

    private void loadCategoryGrid() {
        // Sends no parameters; the response supplies the data shown on the five category cells.
        HashMap<String, Object> parameters = new HashMap<>();
        requestTag = ServerUrls.homeRemoteUrl;
        showLoadingDialog();
        apiClient.post("findProductUpdateNumber", parameters,
                new ResponseSubscriber<ResponseBody>(getActivity()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        super.onNext(responseBody);

                        try {
                            String json = new String(responseBody.bytes());
                            Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                            final ProductUpdateNumberModel productUpdateNumberModel = gson.fromJson(json, ProductUpdateNumberModel.class);
                            // An empty JSONArray is passed to FindMaterialAdapter alongside the
                            // response data.
                            JSONArray pushJsonArray = new JSONArray();
                            // 返回成功
                            if (productUpdateNumberModel.getStatus() == 200) {
                                //统计分类
                                findMaterialAdapter = new FindMaterialAdapter(categoryNames,
                                        categoryIcons, specificationIds, pushJsonArray, productUpdateNumberModel.getData(), context);
                                findMaterialGrid.setAdapter(findMaterialAdapter);
                                findMaterialGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // A local Intent is used here, so the shared intent field
                                        // and its extras are left alone.
                                        Intent intent = new Intent(getActivity(), ShopAndGoodsListActivity.class);
                                        intent.putExtra("searchType", getString(R.string.zmd_product));
                                        // Position 5 requests the credit-purchase listing.
                                        // Positions 0 to 4 pass the matching specification id; for
                                        // example, position 2 sends "4".
                                        if (position == 5) {
                                            intent.putExtra("isIousProduct", "1");
                                        } else {
                                            intent.putExtra("specificationIds", specificationIds[position]);
                                        }
                                        intent.putExtra("listType", "newPushGrid");
                                        startActivity(intent);
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }

                });
    }

    //新货上新数据请求
    private void loadPushGoods() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", pageIndex);
        map.put("size", pageSize);
        requestTag = ServerUrls.homeRemoteUrl;
        showLoadingDialog();
        apiClient.post("findPushProduct.do", map, new ResultCallback<ShopResponse<RecommendGoodsModel>>() {

            @Override
            public void onSuccess(ShopResponse<RecommendGoodsModel> response) {
                swipe.setRefreshing(false);
                // An empty page leaves recommendGoods and pageIndex unchanged; pushGoods becomes
                // empty, so onLoadMore stops, and the load-more in progress is completed.
                if (org.apache.commons.collections4.CollectionUtils.isEmpty(response.getData().getData())) {
                    pushGoods = new ArrayList<>();
                    rvLoadMore.onRefreshCompleted();
                    return;
                }
                // Page 1 clears the accumulated list in place, so a refresh replaces the old goods
                // instead of appending to them.
                if (pageIndex == 1) {
                    recommendGoods.clear();
                }
                // pushGoods keeps only this page, for the next onLoadMore size check.
                pushGoods = response.getData().getData();
                for (int i = 0; i < response.getData().getData().size(); i++) {
                    recommendGoods.add(response.getData().getData().get(i));
                }
                // Page 1 goes through setupNewPushGoods, which builds the adapter on first use.
                // Later pages only notify the adapter and end the load-more footer.
                if (pageIndex == 1) {
                    setupNewPushGoods();
                } else {
                    newPushGoodsAdapter.notifyDataSetChanged();
                    rvLoadMore.onRefreshCompleted();
                }
                //只有满了一页数据，才有下一页参数
                if (response.getData().getData().size() == pageSize) {
                    // For example, with pageSize 10, a first page of 10 makes pageIndex 2. A
                    // second page of 6 leaves it at 2, and pushGoods of size 6 stops further
                    // loading.
                    pageIndex++;
                }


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
            public void onStart() {

            }
        });
    }

    /**
     * 设置banner的数据
     */
    private void setupBanner() {
        // The indicator dots appear only when there are two or more banner pictures.
        if (bannerPictures.size() > 1) {
            headerBanner.setPointViewVisible(true);
        } else {
            headerBanner.setPointViewVisible(false);
        }
        headerBanner.setPages(
                new CBViewHolderCreator<BannerHolder>() {
                    @Override
                    public BannerHolder createHolder() {
                        return new BannerHolder();
                    }
                }, bannerPictures)
                .setPageIndicator(new int[]{R.drawable.dot_normal, R.drawable.dot_selected})//设置两个点图片作为翻页指示器
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(new BannerClickListener(this));
    }

    /**
     * This and onStyleCategoryClick are the click handlers that initView attaches to the two
     * category entry layouts.
     */
    private void onShopCategoryClick(View v) {
        intent.setClass(getActivity(), ShopCategoryActivity.class);
        startActivity(intent);
    }

    private void onStyleCategoryClick(View v) {
        intent.setClass(getActivity(), GoodsStyleCategoryActivity.class);
        startActivity(intent);
    }

    /**
     * Builds its own Intent with the same credit-listing extras as grid position 5, leaving the
     * shared intent untouched.
     */
    private void onCreditPayClick(View v) {
        Intent intent = new Intent(getActivity(), ShopAndGoodsListActivity.class);
        intent.putExtra("searchType", getString(R.string.zmd_product));
        intent.putExtra("isIousProduct", "1");
        intent.putExtra("listType", "newPushGrid");
        startActivity(intent);
    }

    private void onApplyCreditClick(View v) {
        // When redirectToLoginIfNeeded returns false, the loan application check runs with this
        // entry-point label. When it returns true, only a tracking event with jump_page is sent.
        if (!CommonUtils.redirectToLoginIfNeeded(getActivity())) {
            CommonApiKt.checkLoanApplyInfo(requireActivity(), "商城首页_轮播图下方");
        } else {
            AppHelpersKt.trackEvent(context, "baitiao", "商城首页_轮播图下方", map -> {
                map.put("jump_page", "登录界面");
                return null;
            });
        }
    }

    //下拉刷新数据
    private void onSwipeRefresh() {
        // Runs the same five header loaders as refreshAllData; the gesture itself has already
        // turned on the spinner.
        loadBanners();
        loadCategoryGrid();
        loadActivityEntrance();
        loadPopularShops();
        loadAdvertisements();
        // The pushed-goods reload waits 2000 ms and restarts from page 1, so the list is rebuilt
        // rather than extended.
        new Handler().postDelayed(this::resetPageAndReload, 2000);
    }

    private void resetPageAndReload() {
        // Must be reset before loadPushGoods, because that method clears recommendGoods only when
        // pageIndex is 1.
        pageIndex = 1;
        loadPushGoods();
    }

    //加载数据
    private void refreshAllData() {
        // The spinner is turned on by hand here, because this first load is not started by a pull
        // gesture.
        swipe.setRefreshing(true);
        loadBanners();
        loadCategoryGrid();
        loadActivityEntrance();
        loadPopularShops();
        loadAdvertisements();
        // pageIndex is not reset here; it is still 1 because this load runs only once, posted from
        // createContentView.
        new Handler().postDelayed(this::loadPushGoods, 2000);
    }

}
