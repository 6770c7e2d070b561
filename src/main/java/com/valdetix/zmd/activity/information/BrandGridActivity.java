/*
 * Shows a paged grid of news items in one of two modes, chosen by whether a logo extra was passed.
 * Brand mode adds a header card and an extra leading tab; category mode shows tabs only. Both
 * modes fetch the same classify-tag list and build one BrandGridFragment per tag into the shared
 * fragments list. That list feeds a ViewPager and a MagicIndicator tab strip. initListener must
 * load the intent extras before initView picks the mode; later, filter results, VIP checks and
 * broadcasts rebuild the tabs or reload data through loadPageData. A page counter above the pager
 * mirrors the current fragment's pageCount and lastPageIndex and opens a picker to jump pages.
 */
package com.valdetix.zmd.activity.information;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.Http.novate.HttpManager;
import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.GoodsStyleCategoryActivity;
import com.valdetix.zmd.activity.ShopCategoryActivity;
import com.valdetix.zmd.activity.ViewPagerActivity;
import com.valdetix.zmd.adapter.information.BrandGridAdapter;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.base.GlideUtil;
import com.valdetix.zmd.dialog.InfoVipPurchaseDialog;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.dialog.information.BrandDescribeDialog;
import com.valdetix.zmd.fragment.information.BrandGridFragment;
import com.valdetix.zmd.model.informationModel.InformationClassifyModel;
import com.valdetix.zmd.model.informationModel.ProInformationNewModel;
import com.valdetix.zmd.util.GsonTypeAdapterFactory;
import com.valdetix.zmd.util.SpUtils;
import com.valdetix.zmd.util.api.ViewKtKt;
import com.valdetix.zmd.widget.OptionPickerDialog;

import java.io.IOException;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import space.sye.z.library.RefreshRecyclerView;
import space.sye.z.library.adapter.RefreshRecyclerViewAdapter;
import space.sye.z.library.listener.OnLoadMoreListener;
import space.sye.z.library.manager.RecyclerMode;
import space.sye.z.library.manager.RecyclerViewManager;
import space.sye.z.library.manager.RefreshRecyclerAdapterManager;

/**
 * Holds two parallel data paths. One is the activity's own recycler grid fed by loadPageData into
 * dataList. The other is the tabbed pager of BrandGridFragment instances held in fragments, whose
 * per-tab paging is reported back through the page counter views.
 */
public class BrandGridActivity extends BaseActivity {
    /**
     * Both codes are compared against resultCode in onActivityResult, not requestCode, so a
     * returning screen has to set 300 or 200 as its result code to be handled.
     */
    private int shopRequestCode = 300;
    private int styleRequestCode = 200;
    private Intent intent;
    /**
     * Items of the most recently fetched page only; onLoadMore compares its size with pageSize to
     * decide whether another page exists.
     */
    private List<ProInformationNewModel.DataBean> pageItems;
    /**
     * All pages fetched so far, handed by reference to BrandGridAdapter, so it is cleared and
     * appended in place rather than replaced.
     */
    private List<ProInformationNewModel.DataBean> dataList;
    /**
     * 1-based page to request next; advanced only after a full page arrives.
     */
    private int pageIndex = 1;
    /**
     * Season filter sent as trend: "2", "1" or empty for none; toggled by the two chip clicks in
     * onClick.
     */
    private String trendFilter;
    private String title;
    private int pageSize = 20;
    /**
     * Release-time range returned by the filter screens, sent by loadPageData only when non-empty.
     */
    private String releaseTimeBegin;
    private String releaseTimeEnd;
    /**
     * Set only from a filter result in brand mode; sent by both loadPageData and openStyleDetail
     * when non-empty.
     */
    private String specificationIds;
    private String classifyTag;
    private String subscriptionNewsId;
    private String classifyId;
    /**
     * Either "yes" after a successful VIP check, the isVip extra, or empty. loadPageData picks the
     * VIP endpoint only for "yes", while openStyleDetail sends isVip=1 for any non-empty value.
     */
    private String vipStatus;
    private BrandGridAdapter adapter;
    private View headerView;
    private String logoUrl;
    private String description;

    /**
     * One BrandGridFragment per tab. BrandPagerAdapter reads this field on every call, so
     * reassigning it changes what the pager sees once a new adapter is set.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List tabTitles;
    private BrandPagerAdapter pagerAdapter;
    /**
     * Tag ids sent as a comma list after the JSON brackets are stripped; seeded from the
     * classifyTag extra and replaced by filter results.
     */
    private JSONArray classifyTagIds;
    private RefreshRecyclerAdapterManager adapterManager;
    @BindView(R.id.choose_top_ll)
    LinearLayout chooseTopLl;
    @BindView(R.id.choose_spring_summer_ll)
    LinearLayout chooseSpringSummerLl;
    @BindView(R.id.choose_autumn_winter_ll)
    LinearLayout chooseAutumnWinterLl;
    @BindView(R.id.choose_spring_summer_tv)
    TextView chooseSpringSummerTv;
    @BindView(R.id.choose_autumn_winter_tv)
    TextView chooseAutumnWinterTv;
    @BindView(R.id.choose_rule_ll)
    LinearLayout chooseRuleLl;
    @BindView(R.id.choose_style_ll)
    LinearLayout chooseStyleLl;
    @BindView(R.id.choose_ll)
    LinearLayout chooseLl;
    @BindView(R.id.rv_load_more)
    RefreshRecyclerView rvLoadMore;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.top_bg_ll)
    LinearLayout topBgLl;
    @BindView(R.id.current_page_tv)
    TextView currentPageTv;
    @BindView(R.id.total_page_tv)
    TextView totalPageTv;
    @BindView(R.id.show_page_ll)
    LinearLayout showPageLl;
    private String categoryName;
    /**
     * Source labels matched in getTabTitle; index i maps to the i-th localized string there, so
     * both arrays must keep the same order and length.
     */
    private String[] mTitleTabs = new String[]{"全部", "单鞋", "靴子", "深口鞋", "凉鞋", "拖鞋", "运动鞋", "休闲鞋"};

    private MyBroadCaseReceiver receiver;
    @BindView(R.id.magic_indicator_module)
    LinearLayout magicIndicatorModule;
    @BindView(R.id.choose_vip_ll)
    LinearLayout chooseVipLl;
    @BindView(R.id.normal_line)
    View normalLine;
    @BindView(R.id.normal_tv)
    TextView normalTv;
    @BindView(R.id.normal_rl)
    RelativeLayout normalRl;
    @BindView(R.id.vip_line)
    View vipLine;
    @BindView(R.id.vip_tv)
    TextView vipTv;
    @BindView(R.id.vip_rl)
    RelativeLayout vipRl;
    /**
     * True when a classifyId extra was passed; handed to BrandGridAdapter on creation.
     */
    private boolean hasClassifyId;
    @BindView(R.id.normal_title_view)
    RelativeLayout normalTitleView;
    /**
     * Set from the VIP boolean extra; when true, initView runs the login and VIP checks at start.
     */
    private boolean isVipPage;
    /**
     * Set by whichever tab loader succeeds; refreshTabs and the choose_ll click both read it.
     */
    private InformationClassifyModel classifyModel;


    /**
     * Creates the adapter and its manager once; later calls only refresh the existing adapter, so
     * the header flag matters only on the first call. The grid uses two columns with bottom-only
     * load-more.
     */
    private void setupRecyclerView(boolean isHasHeader) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new BrandGridAdapter(this, dataList, hasClassifyId);
            adapterManager = RecyclerViewManager.with(adapter, new GridLayoutManager(this, 2));
            // 设置底部刷新模式
            adapterManager.setMode(RecyclerMode.BOTTOM);
            if (isHasHeader) {
                adapterManager.addHeaderView(headerView);
            }
            // 设置上拉加载监听器
            adapterManager.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // A short last page means no more data, so the spinner just stops. For
                    // example, 13 items with pageSize 20 ends paging, while exactly 20 fetches the
                    // next page.
                    if (pageItems.size() < pageSize) {
                        rvLoadMore.onRefreshCompleted();
                    } else if (pageItems.size() == pageSize) {
                        loadPageData(false);
                    }
                }
            });
            adapterManager.setOnItemClickListener(new RefreshRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                    // Opens the detail screen for the tapped item's id, converted to a string for
                    // the request.
                    openStyleDetail(dataList.get(position).getId()+"");
                }
            });

            // Attaches the adapter to the RefreshRecyclerView after the header, mode and listeners
            // have been configured.
            adapterManager.into(rvLoadMore, this);
        }
    }

    /**
     * initListener reads the intent extras and inflates the header before initView uses them to
     * choose brand or category mode. Swapping the two calls would leave logoUrl and title unset
     * when the mode is decided.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_grid);
        ButterKnife.bind(this);
        initListener();
        initView();
    }

    /**
     * Unregisters the receiver registered in initView before the base teardown.
     */
    @Override
    protected void onDestroy() {
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    /**
     * Category-mode tab loader. It posts an empty parameter map, and on status 200 parses the tag
     * list with Gson and adds one fragment per tag, with subscriptionNewsId as the last argument,
     * to the existing fragments list. It then wires the tab strip and pager. Any other status
     * shows the server message, and parse or IO failures are only printed.
     */
    private void loadClassifyTabs() {
        Map<String, Object> parameters = new HashMap<>();
        HttpManager.getInstance().getClient().post("/tag/classify/remote/getSixClassifyTag", parameters, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onComplete() {
                super.onComplete();

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    // Reads the whole body once as a string so it can be parsed twice: as a
                    // JSONObject for the status and again by Gson into the model.
                    String string = new String(responseBody.bytes());

                    try {
                        JSONObject jsReposne = new JSONObject(string);
                        int status = jsReposne.getInt("status");
                        // Only status 200 builds tabs; any other status shows the reply's message
                        // field.
                        if (status == 200) {
                            Gson gson = new GsonBuilder()
                                    .registerTypeAdapterFactory(new GsonTypeAdapterFactory<>())
                                    .create();
                            classifyModel = gson.fromJson(string, InformationClassifyModel.class);
                            tabTitles = new ArrayList<>();
                            for (int i = 0; i < classifyModel.getData().size(); i++) {
                                InformationClassifyModel.DataBean dataBean = classifyModel.getData().get(i);
                                fragments.add(new BrandGridFragment(dataBean.getId(), vipStatus, classifyTagIds, subscriptionNewsId));
                                tabTitles.add(dataBean.getName());
                            }
                            initMagicIndicator(tabTitles);
                            pagerAdapter = new BrandPagerAdapter(getSupportFragmentManager());
                            for (int j = 0; j < classifyModel.getData().size(); j++) {
                                // Preselects the tab whose name equals the name extra. In this
                                // mode tag j sits at pager index j, because there is no leading
                                // all tab.
                                if (classifyModel.getData().get(j).getName().equals(categoryName)) {
                                    ViewKtKt.setViewPagerCurrentItem(viewPager,j);
                                    break;
                                }
                            }
                            viewPager.setAdapter(pagerAdapter);
                            // Keeps every tab's fragment alive, so switching tabs does not reload
                            // their pages.
                            viewPager.setOffscreenPageLimit(fragments.size());
                            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                }

                                @Override
                                public void onPageSelected(int position) {
                                    // Looks up the fragment at the pager's current item and
                                    // updates the page counter from its pageCount and
                                    // lastPageIndex; 0 or 1 page hides the counter.
                                    BrandGridFragment fragment = (BrandGridFragment) fragments.get(viewPager.getCurrentItem());
                                    if (fragment.pageCount == 0 || fragment.pageCount == 1) {
                                        showPageLl.setVisibility(View.GONE);
                                    } else {
                                        showPageLl.setVisibility(View.VISIBLE);
                                        currentPageTv.setText(fragment.lastPageIndex + "");
                                        // Counts above 1000 are shown in whole thousands by
                                        // integer division, e.g. 2500 becomes "2k".
                                        if (fragment.pageCount > 1000) {
                                            totalPageTv.setText((fragment.pageCount / 1000) + "k");
                                        } else {
                                            totalPageTv.setText(fragment.pageCount + "");
                                        }
                                        // The click listener is replaced each time a page is
                                        // selected, so it always captures the fragment shown at
                                        // that moment.
                                        showPageLl.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Builds labels "1" through pageCount for the
                                                // picker, e.g. 3 pages give {"1","2","3"}.
                                                String[] pages = new String[fragment.pageCount];
                                                for (int i = 0; i < fragment.pageCount; i++) {
                                                    pages[i] = (i + 1) + "";
                                                }
                                                showPagePicker(pages, fragment.lastPageIndex + "");
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {

                                }
                            });
                        } else {
                            showLongToast(jsReposne.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * 检测是否有vip权限
     */
    private void checkNewsVip() {
        // Posts an empty map and reads a boolean data field from a status-200 reply. On true it
        // sets vipStatus to "yes", swaps the normal and VIP highlight colors, and rebuilds the
        // tabs so the new fragments carry the VIP status.
        Map<String, Object> parameters = new HashMap<>();
        HttpManager.getInstance().getClient().post("/user/newsvip/remote/checkNewsVip.action", parameters, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onComplete() {
                super.onComplete();

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    String string = new String(responseBody.bytes());

                    try {
                        JSONObject jsReposne = new JSONObject(string);
                        int status = jsReposne.getInt("status");
                        if (status == 200) {
                            boolean boo = jsReposne.getBoolean("data");
                            // 是vip则切换到vip列表，否则弹出购买vip的对话框
                            if (boo) {
                                vipStatus = "yes";
                                normalTv.setTextColor(Color.parseColor("#878578"));
                                normalLine.setBackgroundColor(Color.parseColor("#878578"));
                                // refreshTabs assigns a fresh list again, so this assignment is
                                // followed by a full rebuild.
                                fragments = new ArrayList<>();
                                vipTv.setTextColor(Color.parseColor("#000000"));
                                vipLine.setBackgroundColor(Color.parseColor("#000000"));
                                refreshTabs();
                            } else {
                                InfoVipPurchaseDialog.show(BrandGridActivity.this, getSupportFragmentManager());
                            }
                        } else {
                            showLongToast(jsReposne.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Registers the broadcast receiver, sets the title text, then picks the mode. A non-empty logo
     * extra means brand mode, with the header and VIP switch bar. Otherwise the category title bar
     * and tab loader are used. Title text longer than 6 characters is replaced by the generic
     * brands string.
     */
    @Override
    public void initView() {
        //注册广播接收器
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.broadcast.saveProOrder");
        intentFilter.addAction("com.broadcast.refreshPageCount");
        intentFilter.addAction("com.broadcast.zmd.login");
        receiver = new MyBroadCaseReceiver();
        registerReceiver(receiver, intentFilter);

        CommonUtils.saveType(this, "5");
        showMessage(getString(R.string.zmd_daily));
        if (!CommonUtils.isEmptyOrNull(title)) {
            if (title.length() > 6) {
                showMessage(getString(R.string.brands));
            } else {
                showMessage(title);
            }
        }
        initBackButton();
        initData();
        if (!CommonUtils.isEmptyOrNull(logoUrl)) {
            swipe.setVisibility(View.GONE);
            chooseLl.setVisibility(View.GONE);
            chooseVipLl.setVisibility(View.VISIBLE);
            loadBrandHeader();
        } else {
            normalTitleView.setVisibility(View.VISIBLE);
            swipe.setVisibility(View.GONE);
            showTitle(getString(R.string.zmd_styles_sort));
            titleView.setVisibility(View.GONE);
            loadClassifyTabs();
        }
        // When launched as the VIP page, the server VIP check runs only if redirectToLoginIfNeeded
        // returns false.
        if (isVipPage) {
            boolean b = com.valdetix.zmd.util.CommonUtils.redirectToLoginIfNeeded(this);
            if (!b) {
                checkNewsVip();
            }
        }
    }

    @Override
    public void initData() {
        // Routes every filter chip and tab-switch view to this activity's onClick.
        chooseRuleLl.setOnClickListener(this);
        chooseStyleLl.setOnClickListener(this);
        chooseSpringSummerLl.setOnClickListener(this);
        chooseAutumnWinterLl.setOnClickListener(this);
        chooseLl.setOnClickListener(this);
        normalRl.setOnClickListener(this);
        vipRl.setOnClickListener(this);
    }

    /**
     * 将中文分类名转换为当前语言的标题
     */
    private String getTabTitle(String label) {
        // Localized labels in the same order as mTitleTabs, rebuilt from string resources on each
        // call.
        String[] localizedTitles = new String[]{
                getString(R.string.zmd_all),
                getString(R.string.zmd_pumps),
                getString(R.string.zmd_boots),
                getString(R.string.zmd_loafers),
                getString(R.string.zmd_sandals),
                getString(R.string.zmd_slippers),
                getString(R.string.sports_shoes),
                getString(R.string.casual_shoes),
        };
        // Null or empty input becomes an empty string, so trim and equals never see null. An
        // unmatched label is returned trimmed but untranslated.
        if (TextUtils.isEmpty(label)) {
            label = "";
        }
        label = label.trim();
        for (int i = 0; i < mTitleTabs.length; i++) {
            if (label.equals(mTitleTabs[i])) {
                label = localizedTitles[i];
                break;
            }
        }
        return label;
    }

    /**
     * 获取品牌头部
     */
    private void loadBrandHeader() {
        // Brand-mode loader using the same tag endpoint as loadClassifyTabs. On success it fills
        // the header card once. It then builds a leading tab with an empty tag id, followed by one
        // tab per tag, passing classifyId to each fragment.
        Map<String, Object> parameters = new HashMap<>();
        HttpManager.getInstance().getClient().post("/tag/classify/remote/getSixClassifyTag", parameters, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onComplete() {
                super.onComplete();

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    String string = new String(responseBody.bytes());

                    try {
                        JSONObject jsReposne = new JSONObject(string);

                        int status = jsReposne.getInt("status");
                        if (status == 200) {
                            final LinearLayout downOrUpLayout = headerView.findViewById(R.id.down_or_up_ll);
                            final ImageView logoIv = headerView.findViewById(R.id.brand_logo_iv);
                            final TextView descriptionTv = headerView.findViewById(R.id.description_tv);
                            // This local TextView named title shadows the field, hence the
                            // qualified BrandGridActivity.this.title when the string is meant.
                            final TextView title = headerView.findViewById(R.id.title);
                            final LinearLayout backLl = (LinearLayout) headerView.findViewById(R.id.back_ll);
                            backLl.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                }
                            });
                            if (!CommonUtils.isEmptyOrNull(BrandGridActivity.this.title)) {
                                // Header titles longer than 8 characters fall back to the brands
                                // string.
                                if (BrandGridActivity.this.title.length() > 8) {
                                    title.setText(getString(R.string.brands));
                                } else {
                                    title.setText(BrandGridActivity.this.title);
                                }
                            }
                            // The header view is added to topBgLl only while it is empty, so a
                            // repeated call does not add the same view twice or rebind the logo
                            // and description.
                            if (topBgLl.getChildCount() == 0) {
                                GlideUtil.withFragmentActivity(BrandGridActivity.this).load(logoUrl).into(logoIv);
                                logoIv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Opens the logo in the image viewer as a one-element JSON
                                        // array at position 0.
                                        JSONArray imgList = new JSONArray();
                                        imgList.put(logoUrl);
                                        Intent intent = new Intent(BrandGridActivity.this, ViewPagerActivity.class);
                                        intent.putExtra("imgs", imgList.toString());
                                        intent.putExtra("position", 0);
                                        intent.putExtra("webView", "1");
                                        startActivity(intent);
                                    }
                                });
                                // Line count is only known after layout, so the check runs in a
                                // one-shot pre-draw listener that removes itself first.
                                descriptionTv.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                                    @Override
                                    public boolean onPreDraw() {
                                        descriptionTv.getViewTreeObserver().removeOnPreDrawListener(this);
                                        int lineCount = descriptionTv.getLineCount();
                                        // More than 3 lines collapses the text to 3 with an
                                        // ellipsis and reveals the toggle, which opens the full
                                        // description in a dialog.
                                        if (descriptionTv.getLineCount() > 3) {

                                            downOrUpLayout.setVisibility(View.VISIBLE);
                                            descriptionTv.setMaxLines(3);
                                            descriptionTv.setEllipsize(TextUtils.TruncateAt.END);
                                            downOrUpLayout.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    BrandDescribeDialog dialog = new BrandDescribeDialog(BrandGridActivity.this, R.style.my_dialog, BrandGridActivity.this.title, description);
                                                    dialog.show();
                                                }
                                            });
                                        }
                                        // Returning false cancels the current drawing pass, so the
                                        // next pass draws with the new line limit.
                                        return false;
                                    }
                                });
                                descriptionTv.setText(description);
                                topBgLl.addView(headerView);
                            }

                            Gson gson = new GsonBuilder()
                                    .registerTypeAdapterFactory(new GsonTypeAdapterFactory<>())
                                    .create();
                            classifyModel = gson.fromJson(string, InformationClassifyModel.class);
                            tabTitles = new ArrayList<>();
                            // The leading tab has an empty tag id, which shifts every server tag
                            // one pager position to the right.
                            tabTitles.add("全部");
                            fragments.add(new BrandGridFragment("", vipStatus, classifyTagIds, classifyId));
                            for (int i = 0; i < classifyModel.getData().size(); i++) {
                                InformationClassifyModel.DataBean dataBean = classifyModel.getData().get(i);
                                fragments.add(new BrandGridFragment(dataBean.getId(), vipStatus, classifyTagIds, classifyId));
                                tabTitles.add(dataBean.getName());
                            }
                            initMagicIndicator(tabTitles);
                            pagerAdapter = new BrandPagerAdapter(getSupportFragmentManager());
                            for (int j = 0; j < classifyModel.getData().size(); j++) {
                                if (classifyModel.getData().get(j).getName().equals(categoryName)) {
                                    // j + 1 accounts for the leading all tab.
                                    ViewKtKt.setViewPagerCurrentItem(viewPager,j + 1);
                                    break;
                                }
                            }
                            viewPager.setAdapter(pagerAdapter);
                            viewPager.setOffscreenPageLimit(fragments.size());
                            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                }

                                @Override
                                public void onPageSelected(int position) {
                                    BrandGridFragment fragment = (BrandGridFragment) fragments.get(viewPager.getCurrentItem());
                                    if (fragment.pageCount == 0 || fragment.pageCount == 1) {
                                        showPageLl.setVisibility(View.GONE);
                                    } else {
                                        showPageLl.setVisibility(View.VISIBLE);
                                        currentPageTv.setText(fragment.lastPageIndex + "");
                                        if (fragment.pageCount > 1000) {
                                            totalPageTv.setText((fragment.pageCount / 1000) + "k");
                                        } else {
                                            totalPageTv.setText(fragment.pageCount + "");
                                        }
                                        showPageLl.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                String[] pages = new String[fragment.pageCount];
                                                for (int i = 0; i < fragment.pageCount; i++) {
                                                    pages[i] = (i + 1) + "";
                                                }
                                                showPagePicker(pages, fragment.lastPageIndex + "");
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {

                                }
                            });
                        } else {
                            showLongToast(jsReposne.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    @Override
    public void initListener() {
        // Reads all intent extras into fields and normalizes them: classifyTag and vipStatus
        // become empty strings when missing, and a classifyTag value is also added to
        // classifyTagIds. Integer.parseInt throws if classifyTag is present but not numeric.
        intent = new Intent();
        pageItems = new ArrayList<>();

        dataList = new ArrayList<>();
        logoUrl = getIntent().getStringExtra("logo");
        description = getIntent().getStringExtra("description");

        subscriptionNewsId = getIntent().getStringExtra("subscriptionNewsId");
        classifyTag = getIntent().getStringExtra("classifyTag");
        categoryName = getIntent().getStringExtra("name");
        classifyTagIds = new JSONArray();
        if (!CommonUtils.isEmptyOrNull(classifyTag)) {
            classifyTagIds.put(Integer.parseInt(classifyTag));
        }
        title = getIntent().getStringExtra("title");
        if (CommonUtils.isEmptyOrNull(classifyTag)) {
            classifyTag = "";
        }
        classifyId = getIntent().getStringExtra("classifyId");
        vipStatus = getIntent().getStringExtra("isVip");
        if (CommonUtils.isEmptyOrNull(vipStatus)) {
            vipStatus = "";
        }
        isVipPage = getIntent().getBooleanExtra("VIP", false);
        if (!CommonUtils.isEmptyOrNull(classifyId)) {
            hasClassifyId = true;
        } else {
            hasClassifyId = false;
        }

        // Inflated without a parent so loadBrandHeader can later add it to topBgLl.
        headerView = LayoutInflater.from(this).inflate(R.layout.item_brand_grid_header, null);
    }

    /**
     * Fetches up to 500 matching item ids in one request, then opens StyleDetailPageActivity with
     * the tapped styleId and that id list. Unlike loadPageData, it omits subscriptionNewsId and
     * the release-time range from the filters.
     */
    private void openStyleDetail(final String styleId) {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("page", "1");
        parameters.put("size", "500");
        if (!CommonUtils.isEmptyOrNull(specificationIds)) {
            parameters.put("specificationIds", specificationIds);
        }
        if (classifyTagIds.length() > 0) {
            // Strips the JSON brackets to send a comma list, e.g. [3,7] becomes "3,7".
            parameters.put("classifyTagIds", classifyTagIds.toString().replace("[", "").replace("]", ""));
        }
        if (!CommonUtils.isEmptyOrNull(trendFilter)) {
            parameters.put("trend", trendFilter);
        }
        if (!CommonUtils.isEmptyOrNull(classifyId)) {
            parameters.put("classifyId", classifyId);
        }
        if (!CommonUtils.isEmptyOrNull(vipStatus)) {
            parameters.put("isVip", "1");
        }
        // userId is sent only when a non-empty value is stored in preferences.
        if (!CommonUtils.isEmptyOrNull(SpUtils.get(this, "userId", "").toString())) {
            parameters.put("userId", SpUtils.get(this, "userId", "").toString());
        }
        HttpManager.getInstance().getClient().post("/subscription/news/remote/getSubscriptionNewsIds", parameters, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onStart() {
                super.onStart();
                DialogHelper.showLoading(BrandGridActivity.this, "");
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
                    try {
                        String str = new String(responseBody.bytes());
                        JSONObject jsonObject = new JSONObject(str);
                        int status = jsonObject.getInt("status");
                        if (status == 200) {
                            Intent intent = new Intent();
                            intent.setClass(BrandGridActivity.this, StyleDetailPageActivity.class);
                            intent.putExtra("styleId", styleId);
                            intent.putExtra("isVip", vipStatus);
                            intent.putExtra("styleIds", jsonObject.getJSONArray("data").toString());
                            startActivity(intent);
                        } else {
                            showLongToast(jsonObject.getString("message"));
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    DialogHelper.dismissLoading();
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
     * Builds a fresh tab strip over the given titles on each call and binds it to viewPager, so
     * the tab highlight follows page swipes; tapping a title selects that pager index.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void initMagicIndicator(final List<String> tabTitles) {
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(Color.parseColor("#000000"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#757575"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#000000"));
                String title = tabTitles.get(index);
                // More than 8 titles are shown as received; up to 8 go through getTabTitle for
                // localization.
                if (tabTitles.size() > 8) {
                    colorTransitionPagerTitleView.setText(title);
                } else {
                    colorTransitionPagerTitleView.setText(getTabTitle(title));
                }
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
     * Handles results from the filter and style screens. Brand mode applies the returned
     * specification, date and tag filters here and reloads from page 1, re-adding the classifyTag
     * id so the brand's own tag stays in the filter. Category mode instead pushes the tag and date
     * filters into every tab fragment through applyFilter.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (!CommonUtils.isEmptyOrNull(logoUrl)) {
            if (resultCode == shopRequestCode || resultCode == styleRequestCode) {
                specificationIds = data.getStringExtra("specificationIds");
                releaseTimeBegin = data.getStringExtra("releaseTimeBegin");
                releaseTimeEnd = data.getStringExtra("releaseTimeEnd");
                if (!CommonUtils.isEmptyOrNull(data.getStringExtra("classifyTagIdsArray"))) {
                    try {
                        classifyTagIds = new JSONArray(data.getStringExtra("classifyTagIdsArray"));
                        if (!CommonUtils.isEmptyOrNull(classifyTag)) {
                            classifyTagIds.put(Integer.parseInt(classifyTag));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Resetting to page 1 and clearing dataList makes loadPageData rebuild the grid
                // from scratch.
                pageIndex = 1;
                dataList.clear();
                loadPageData(true);
            }
        } else {
            if (resultCode == shopRequestCode || resultCode == styleRequestCode) {
                releaseTimeBegin = data.getStringExtra("releaseTimeBegin");
                releaseTimeEnd = data.getStringExtra("releaseTimeEnd");
                classifyTagIds = new JSONArray();
                if (!CommonUtils.isEmptyOrNull(data.getStringExtra("classifyTagIdsArray"))) {
                    try {
                        classifyTagIds = new JSONArray(data.getStringExtra("classifyTagIdsArray"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    classifyTagIds = new JSONArray();
                }
                for (int i = 0; i < fragments.size(); i++) {
                    BrandGridFragment fragment = (BrandGridFragment) fragments.get(i);
                    try {
                        // Parses a new JSONArray for each fragment, so no two fragments hold the
                        // same array instance.
                        classifyTagIds = CommonUtils.isEmptyOrNull(data.getStringExtra("classifyTagIdsArray")) ? new JSONArray() : new JSONArray(data.getStringExtra("classifyTagIdsArray"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    fragment.applyFilter(classifyTagIds, releaseTimeBegin, releaseTimeEnd);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.choose_spring_summer_ll: //春夏
                pageIndex = 1;
                // Tapping the active season chip clears the trend filter. Otherwise it selects "2"
                // and greys the other chip. Either way the grid reloads from page 1 with the
                // loading dialog.
                if (!CommonUtils.isEmptyOrNull(trendFilter) && trendFilter.equals("2")) {
                    chooseSpringSummerTv.setBackground(getResources().getDrawable(R.drawable.tag_gray));
                    trendFilter = "";
                } else {
                    chooseSpringSummerTv.setBackground(getResources().getDrawable(R.drawable.tag_yellow));
                    chooseAutumnWinterTv.setBackground(getResources().getDrawable(R.drawable.tag_gray));
                    trendFilter = "2";
                }
                loadPageData(true);
                break;
            case R.id.choose_autumn_winter_ll: //秋冬
                pageIndex = 1;
                // Same toggle for the other chip, with trend "1".
                if (!CommonUtils.isEmptyOrNull(trendFilter) && trendFilter.equals("1")) {
                    chooseAutumnWinterTv.setBackground(getResources().getDrawable(R.drawable.tag_gray));
                    trendFilter = "";
                } else {
                    chooseAutumnWinterTv.setBackground(getResources().getDrawable(R.drawable.tag_yellow));
                    chooseSpringSummerTv.setBackground(getResources().getDrawable(R.drawable.tag_gray));
                    trendFilter = "1";
                }
                loadPageData(true);
                break;
            case R.id.choose_rule_ll: //筛选
                // The shared intent field is reused across launches, so extras set earlier stay on
                // it unless overwritten here.
                intent.setClass(this, ShopCategoryActivity.class);
                intent.putExtra("jumpPage", "BrandGridActivity");
                startActivityForResult(intent, shopRequestCode);
                break;
            case R.id.choose_style_ll: // 风格
                intent.setClass(this, GoodsStyleCategoryActivity.class);
                intent.putExtra("jumpPage", "BrandGridActivity");
                intent.putExtra("classifyTag", classifyTag);
                intent.putExtra("name", categoryName);
                startActivityForResult(intent, styleRequestCode);
                break;
            case R.id.choose_ll: // 导航栏风格
                // Opens the style screen only once tags are loaded; the current pager index picks
                // the tag whose id and name are passed.
                if (classifyModel != null && !CommonUtils.isListEmpty(classifyModel.getData())) {
                    intent.setClass(this, GoodsStyleCategoryActivity.class);
                    intent.putExtra("jumpPage", "BrandGridActivity");
                    intent.putExtra("classifyTag", classifyModel.getData().get(viewPager.getCurrentItem()).getId()+"");
                    intent.putExtra("name", classifyModel.getData().get(viewPager.getCurrentItem()).getName());
                    startActivityForResult(intent, styleRequestCode);
                }
                break;
            case R.id.normal_rl: //普通
                // Clears vipStatus before refreshTabs, so the rebuilt fragments use the regular
                // list.
                vipStatus = "";
                normalTv.setTextColor(Color.parseColor("#000000"));
                normalLine.setBackgroundColor(Color.parseColor("#000000"));
                vipTv.setTextColor(Color.parseColor("#878578"));
                vipLine.setBackgroundColor(Color.parseColor("#878578"));
                refreshTabs();
                break;
            case R.id.vip_rl: //VIP
                // The server check runs only when redirectToLoginIfNeeded returns false; the
                // actual switch to VIP tabs happens in checkNewsVip.
                boolean b = com.valdetix.zmd.util.CommonUtils.redirectToLoginIfNeeded(this);
                if (!b) {
                    checkNewsVip();
                }
                break;
        }
    }

    /**
     * Pager adapter over the activity's fragments field; with
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible tab's fragment is resumed.
     */
    class BrandPagerAdapter extends FragmentStatePagerAdapter {
        public BrandPagerAdapter(FragmentManager fm) {
            super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    /**
     * Requests page pageIndex of pageSize items with each non-empty filter. isShow controls only
     * the loading dialog. Page 1 replaces dataList and builds the recycler, with the header in
     * brand mode; later pages append and finish load-more. pageIndex advances only on a full page,
     * e.g. 20 of 20 moves 1 to 2, while 13 leaves it, so the next onLoadMore stops.
     */
    private void loadPageData(final boolean isShow) {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("page", pageIndex);
        parameters.put("size", pageSize);
        if (!CommonUtils.isEmptyOrNull(subscriptionNewsId)) {
            parameters.put("subscriptionNewsId", subscriptionNewsId);
        }
        if (!CommonUtils.isEmptyOrNull(specificationIds)) {
            parameters.put("specificationIds", specificationIds);
        }
        if (classifyTagIds.length() > 0) {
            parameters.put("classifyTagIds", classifyTagIds.toString().replace("[", "").replace("]", ""));
        }
        if (!CommonUtils.isEmptyOrNull(trendFilter)) {
            parameters.put("trend", trendFilter);
        }
        if (!CommonUtils.isEmptyOrNull(classifyId)) {
            parameters.put("classifyId", classifyId);
        }
        if (!CommonUtils.isEmptyOrNull(releaseTimeBegin)) {
            parameters.put("releaseTimeBegin", releaseTimeBegin);
        }
        if (!CommonUtils.isEmptyOrNull(releaseTimeEnd)) {
            parameters.put("releaseTimeEnd", releaseTimeEnd);
        }
        if (!CommonUtils.isEmptyOrNull(SpUtils.get(this, "userId", "").toString())) {
            parameters.put("userId", SpUtils.get(this, "userId", "").toString());
        }
        String url = "findPageByCondition";
        // vipStatus is non-null here because initListener defaults it to an empty string; only
        // "yes" selects the VIP endpoint.
        if (vipStatus.equals("yes"))
            url = "findVipSubscriptionNewsByCondition.action";
        HttpManager.getInstance().getClient().post("/subscription/news/remote/" + url, parameters, new ResultCallback<ShopResponse<ProInformationNewModel>>() {
            @Override
            public void onStart() {
                if (isShow) {
                    DialogHelper.showLoading(BrandGridActivity.this, "");
                }
            }

            @Override
            public void onComplete() {
                DialogHelper.dismissLoading();
                swipe.setRefreshing(false);
            }

            @Override
            public void onSuccess(final ShopResponse<ProInformationNewModel> data) {
                DialogHelper.dismissLoading();
                swipe.setRefreshing(false);
                if (pageIndex == 1) {
                    dataList.clear();
                }
                if (data.getData().getData() != null) {
                    int listSize = data.getData().getData().size();
                    pageItems = data.getData().getData();
                    for (int i = 0; i < pageItems.size(); i++) {
                        dataList.add(pageItems.get(i));
                    }
                    if (pageIndex == 1) {
                        if (CommonUtils.isEmptyOrNull(logoUrl)) {
                            setupRecyclerView(false);
                        } else {
                            setupRecyclerView(true);
                        }
                    } else {
                        adapter.notifyDataSetChanged();
                        rvLoadMore.onRefreshCompleted();
                    }
                    if (listSize == pageSize) {
                        pageIndex++;
                    }
                } else {
                    // A page-1 reply with no list still sets up the recycler, so the grid and
                    // brand header are attached.
                    if (pageIndex == 1) {
                        if (CommonUtils.isEmptyOrNull(logoUrl)) {
                            setupRecyclerView(false);
                        } else {
                            setupRecyclerView(true);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                DialogHelper.dismissLoading();
                swipe.setRefreshing(false);
            }
        });
    }

    /**
     * Handles the three actions registered in initView. Order-save and login reload the grid from
     * page 1 without a dialog. refreshPageCount redraws the page counter for the current tab,
     * returning early when no tabs exist yet.
     */
    public class MyBroadCaseReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action.equals("com.broadcast.saveProOrder") || action.equals("com.broadcast.zmd.login")) {
                pageIndex = 1;
                loadPageData(false);
            } else if (action.equals("com.broadcast.refreshPageCount")) {
                if (fragments.isEmpty()) {
                    return;
                }
                final BrandGridFragment fragment = (BrandGridFragment) fragments.get(viewPager.getCurrentItem());
                if (fragment.pageCount == 0 || fragment.pageCount == 1) {
                    showPageLl.setVisibility(View.GONE);
                } else {
                    showPageLl.setVisibility(View.VISIBLE);
                    currentPageTv.setText(fragment.lastPageIndex + "");
                    if (fragment.pageCount > 1000) {
                        totalPageTv.setText((fragment.pageCount / 1000) + "k");
                    } else {
                        totalPageTv.setText(fragment.pageCount + "");
                    }
                    showPageLl.setOnClickListener(view -> {
                        String[] pages = new String[fragment.pageCount];
                        for (int i = 0; i < fragment.pageCount; i++) {
                            pages[i] = (i + 1) + "";
                        }
                        showPagePicker(pages, fragment.lastPageIndex + "");
                    });
                }
            }
        }
    }

    /**
     * Rebuilds all tabs from classifyModel, which a tab loader must already have set, giving the
     * new fragments the current vipStatus. Brand mode adds the leading all tab and passes
     * classifyId; category mode passes subscriptionNewsId, matching the two loaders. A new adapter
     * is set so the pager reads the new list.
     */
    public void refreshTabs() {
        tabTitles = new ArrayList<>();
        fragments = new ArrayList<>();
        boolean isBrand = !CommonUtils.isEmptyOrNull(logoUrl);
        if (isBrand) {
            tabTitles.add("全部");
            fragments.add(new BrandGridFragment("", vipStatus, classifyTagIds, classifyId));
        }
        for (int i = 0; i < classifyModel.getData().size(); i++) {
            InformationClassifyModel.DataBean dataBean = classifyModel.getData().get(i);
            fragments.add(new BrandGridFragment(dataBean.getId(), vipStatus, classifyTagIds, isBrand ? classifyId : subscriptionNewsId));
            tabTitles.add(dataBean.getName());
        }
        initMagicIndicator(tabTitles);
        pagerAdapter = new BrandPagerAdapter(getSupportFragmentManager());
        for (int j = 0; j < classifyModel.getData().size(); j++) {
            if (classifyModel.getData().get(j).getName().equals(categoryName)) {
                // Offset by one in brand mode for the leading tab.
                ViewKtKt.setViewPagerCurrentItem(viewPager, isBrand ? j + 1 : j);
                break;
            }
        }
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(fragments.size());
    }

    /**
     * 显示页面选择器
     */
    public void showPagePicker(String[] pageNumber, String tabPageNumber) {
        // Returns early when CommonUtils.isArrayEmpty reports no page labels.
        if (CommonUtils.isArrayEmpty(pageNumber)) {
            return;
        }
        final OptionPickerDialog picker = new OptionPickerDialog(this, pageNumber);
        picker.setTitleText(getString(R.string.zmd_pages));
        picker.setTitleTextColor(Color.parseColor("#515151"));
        picker.setTitleTextSize(14);
        picker.setAnimationStyle(R.style.MaterialDialogSheetAnimation);
        picker.setOffset(2);
        picker.setSelectedIndex(0);
        // Starts at index 0, then selects the label of the tab's current page.
        picker.setSelectedItem(tabPageNumber);
        picker.setTextSize(16);
        picker.setLineColor(getResources().getColor(R.color.white));
        picker.setCancelTextColor(getResources().getColor(R.color.gray_normal));
        picker.setSubmitTextColor(getResources().getColor(R.color.button_text_color));

        picker.setOnOptionSelectedListener(new OptionPickerDialog.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int position, String option) {
                picker.dismiss();
                BrandGridFragment fragment = (BrandGridFragment) fragments.get(viewPager.getCurrentItem());
                // The chosen label is parsed back to a page number, loaded by the current tab's
                // fragment, then shown in the counter.
                fragment.loadPage(Integer.parseInt(option));
                currentPageTv.setText(option);
            }
        });
        picker.show();
    }
}
