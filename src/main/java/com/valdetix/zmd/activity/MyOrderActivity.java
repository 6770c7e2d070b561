/*
 * Shows the user's orders for one order category as swipeable status tabs, with a popup to switch
 * category and entry points to search and filtering. On creation it reads the category and
 * preselection extras from the intent and posts a request for the category/status catalogue; the
 * response is stored in orderTypeModel, and addStatusFragments, setupViewPager and
 * setupMagicIndicator then rebuild the tabs from it. The same rebuild runs after the user picks
 * another category or returns from the filter screen with filter values. Each rebuild replaces the
 * shared titles and fragments lists before appending to them, because the pager adapter and the
 * indicator read those lists.
 */
package com.valdetix.zmd.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.Http.novate.util.NetworkUtils;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.neworder.OrderScreeningActivity;
import com.valdetix.zmd.activity.neworder.SearchOrderPageActivity;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.fragment.OrderListFragment;
import com.valdetix.zmd.model.OrderTypeModel;
import com.valdetix.zmd.refresh.RecyclerViewWithFooter;
import com.valdetix.zmd.util.ActivityStackUtils;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.widget.OrderTypePopupWindow;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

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
import org.json.JSONObject;

public class MyOrderActivity extends BaseActivity {

    @BindView(R.id.rv_load_more)
    RecyclerViewWithFooter rvLoadMore;
    @BindView(R.id.no_order_tv)
    TextView noOrderTv;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.drop_icon)
    ImageView dropIcon;
    @BindView(R.id.choose_type_ll)
    LinearLayout chooseTypeLl;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    @BindView(R.id.network_error_page)
    LinearLayout networkErrorPage;
    @BindView(R.id.search_ll)
    LinearLayout searchLl;
    @BindView(R.id.screening_ll)
    LinearLayout screeningLl;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    /**
     * Tab labels, kept index-aligned with fragments: title i belongs to page i.
     */
    private List<String> titles;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * orderStatusNames is only used by setupViewPager to turn a typeName extra into a starting tab
     * index.
     */
    public String[] typeNames, orderStatusNames = {"全部", "处理中", "匹配中", "待确认", "待付款", "待收货"};
    private String typeName, tagName, jumpType;
    /**
     * Highlighted position in the category popup (0 to 3), kept in step with orderCategory.
     */
    private int selectedIndex = 0;
    private OrderTypePopupWindow typePopup;
    private int screenWidth, screenHeight;
    private OrderTypeModel orderTypeModel;
    /**
     * Category code sent to the server and matched against each catalogue entry's code; the codes
     * "1", "3", "4" and "5" correspond to popup positions 0 to 3.
     */
    private String orderCategory = "1";
    //筛选的参数
    public String specificationIds, beginDate, endDate, paymentPlatform;
    /**
     * Static cache of the filter options fetched by loadScreeningData; it is emptied in
     * initListener, so each new instance of this screen fetches it again on the first filter tap.
     */
    public static JSONArray screeningData;
    /**
     * Used as the request code when opening the filter screen, and compared against the result
     * code in onActivityResult.
     */
    public int screeningRequestCode = 10;
    private Gson gson;
    private TextView reloadTv;
    private OrderPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        ButterKnife.bind(this);
        // initListener has to run before initView, because initView shows the typeName that
        // initListener reads from the intent.
        initData();
        initListener();
        initView();
    }

    @Override
    public void initData() {
        chooseTypeLl.setOnClickListener(this);
        searchLl.setOnClickListener(this);
        screeningLl.setOnClickListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the screen was opened with a jumpType extra, going back also clears the activity
        // stack and sends an ordered broadcast before the default back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!CommonUtils.isEmptyOrNull(jumpType)) {
                ActivityStackUtils.clear();
                Intent intent = new Intent("com.broadcast.changeShoppingPage");
                sendOrderedBroadcast(intent, null);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initListener() {
        typeName = getIntent().getStringExtra("typeName");
        tagName = getIntent().getStringExtra("tagName");
        orderCategory = getIntent().getStringExtra("orderCategory");
        jumpType = getIntent().getStringExtra("jumpType");
        // The intent must carry orderCategory, since it is dereferenced here; a code outside the
        // four known ones leaves the popup highlight at position 0.
        if (orderCategory.equals("1")) {
            selectedIndex = 0;
        } else if (orderCategory.equals("3")) {
            selectedIndex = 1;
        } else if (orderCategory.equals("4")) {
            selectedIndex = 2;
        } else if (orderCategory.equals("5")) {
            selectedIndex = 3;
        }
        typeNames = new String[]{getString(R.string.zmd_requirements), getString(R.string.zmd_samples_orders), getString(R.string.zmd_mass_orders), getString(R.string.zmd_quick_order)};
        // Resetting the cache here means the first tap on the filter entry goes through
        // loadScreeningData.
        screeningData = new JSONArray();
        loadOrderTypes();
        gson = new Gson();
    }

    @Override
    public void initView() {
        backLayout = findViewById(R.id.back_layout);
        if (backLayout != null) {
            backLayout.setVisibility(View.VISIBLE);
            backLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same exit path as the hardware back key, but the activity is finished
                    // explicitly here.
                    if (!CommonUtils.isEmptyOrNull(jumpType)) {
                        ActivityStackUtils.clear();
                        Intent intent = new Intent("com.broadcast.changeShoppingPage");
                        sendOrderedBroadcast(intent, null);
                    }
                    finish();
                }
            });
        }
        showTitle(typeName);
        readScreenSize();
        reloadTv = networkErrorPage.findViewById(R.id.re_click_tv);
        // Connectivity is checked only once, while the views are set up, and the retry action is
        // wired only when offline. A successful load hides the error page again in onNext.
        if (NetworkUtils.isNetworkAvailable(this)) {
            networkErrorPage.setVisibility(View.GONE);
        } else {
            networkErrorPage.setVisibility(View.VISIBLE);
            reloadTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadOrderTypes();
                }
            });
        }
    }

    /***
     * 获取屏幕高宽
     */
    public void readScreenSize() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The full display size is stored so that showTypePopup can pass it to the popup window.
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    /***
     * 重新加载fragment
     */
    public void reloadFragments() {
        // Fresh lists are needed because addStatusFragments appends to them. This rebuild also
        // needs orderTypeModel to be already loaded, and it passes the current filter fields into
        // each new fragment.
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        if (orderCategory.equals("1")) {
            showTitle("找版订单");
        } else if (orderCategory.equals("3")) {
            showTitle("打版订单");
        } else if (orderCategory.equals("4")) {
            showTitle("批量订单");
        } else if (orderCategory.equals("5")) {
            showTitle("快捷订单");
        }
        addStatusFragments();
        setupViewPager(fragments);
        setupMagicIndicator(titles);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The filter screen is expected to answer with result code 10, which is the same value as
        // the request code.
        if (resultCode == screeningRequestCode) {
            // The four filter fields are overwritten before the emptiness check below, so an
            // all-empty answer also clears the stored filters for the next rebuild.
            specificationIds = data.getStringExtra("specificationIds");
            beginDate = data.getStringExtra("beginDate");
            endDate = data.getStringExtra("endDate");
            paymentPlatform = data.getStringExtra("paymentPlatform");
            //没有选择任何筛选参数
            if (CommonUtils.isEmptyOrNull(specificationIds)
                    && CommonUtils.isEmptyOrNull(beginDate)
                    && CommonUtils.isEmptyOrNull(endDate)
                    && CommonUtils.isEmptyOrNull(paymentPlatform)) {
                // Returning early keeps the current tabs and does not rebuild them.
                return;
            }
            reloadFragments();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.choose_type_ll:
                // A popup that is already showing only has its arrow icon reset here. Otherwise a
                // new popup is built, so it picks up the current selectedIndex, and it is anchored
                // under the category selector.
                if (typePopup != null) {
                    if (typePopup.isShowing()) {
                        dropIcon.setImageResource(R.mipmap.icon_close);
                    } else {
                        dropIcon.setImageResource(R.mipmap.icon_open);
                        showTypePopup(0);
                        typePopup.showPopup(chooseTypeLl);
                    }
                } else {
                    dropIcon.setImageResource(R.mipmap.icon_open);
                    showTypePopup(0);
                    typePopup.showPopup(chooseTypeLl);
                }
                break;
            case R.id.search_ll:
                Intent search_intent = new Intent(this, SearchOrderPageActivity.class);
                search_intent.putExtra("typeName", typeName);
                startActivity(search_intent);
                break;
            case R.id.screening_ll:
                // With no cached filter options, the filter screen is opened only after
                // loadScreeningData has fetched them; if they are cached, it opens at once.
                if (screeningData.length() == 0) {
                    loadScreeningData();
                } else {
                    Intent intent = new Intent(this, OrderScreeningActivity.class);
                    startActivityForResult(intent, screeningRequestCode);
                }
                break;
        }
    }

    /**
     * Reads the activity's fragments field on every call rather than a captured copy, so a new
     * adapter always sees the list that was just rebuilt.
     */
    class OrderPagerAdapter extends FragmentStatePagerAdapter {

        public OrderPagerAdapter(@NonNull FragmentManager fm, int behavior) {
            super(fm, behavior);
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

    private void setupViewPager(List<Fragment> fragments) {
        // A new adapter is created on each rebuild. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
        // only the visible page reaches the resumed state.
        pagerAdapter = new OrderPagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        viewPager.setAdapter(pagerAdapter);
        // Setting the offscreen limit to the page count keeps every tab's fragment alive, so
        // switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(fragments.size());//保留所有Fragment
        //设置初始值
        viewPager.setCurrentItem(0, false);
        if (typeName != null) {
            // The index comes from positions in the fixed orderStatusNames array. For example,
            // typeName "待付款" selects page 4, which is the matching tab only if the server lists
            // the statuses in that same order.
            for (int i = 0; i < orderStatusNames.length; i++) {
                if (typeName.equals(orderStatusNames[i])) {
                    viewPager.setCurrentItem(i, false);
                    return;
                }
            }
        }
    }

    /***
     * 加载订单状态
     */
    private void loadOrderTypes() {
        HashMap<String, String> map = new HashMap<>();
        // requestTag is set before posting, so that this call goes with
        // ServerUrls.advanceRemoteUrl.
        requestTag = ServerUrls.advanceRemoteUrl;
        showLoadingDialog();
        apiClient.post("findCategoryInfo.do", map, new ResponseSubscriber<ResponseBody>(MyOrderActivity.this) {
            @Override
            public void onRequestEnd() {
                super.onRequestEnd();
                DialogHelper.dismissLoading();
            }

            @Override
            public void onRequestStart() {
                super.onRequestStart();
                // The loading dialog shown on request start is dismissed in onRequestEnd, and also
                // in onError.
                DialogHelper.showLoading(MyOrderActivity.this, "");
            }

            @Override
            public void onNext(ResponseBody t) {
                // Any successful response hides the offline page, even when the body later fails
                // to parse.
                networkErrorPage.setVisibility(View.GONE);
                try {
                    String response = new String(t.bytes());
                    orderTypeModel = gson.fromJson(response, OrderTypeModel.class);
                    titles = new ArrayList<>();
                    fragments = new ArrayList<>();
                    // A status of 200 means the catalogue is usable; any other status only shows
                    // the server's message and leaves the old tabs in place.
                    if (orderTypeModel.getStatus() == 200) {
                        if (orderCategory.equals("1")) {
                            showTitle(getString(R.string.zmd_requirements));
                        } else if (orderCategory.equals("3")) {
                            showTitle(getString(R.string.zmd_samples_orders));
                        } else if (orderCategory.equals("4")) {
                            showTitle(getString(R.string.zmd_mass_orders));
                        } else if (orderCategory.equals("5")) {
                            showTitle(getString(R.string.zmd_quick_order));
                        }
                        addStatusFragments();
                        setupViewPager(fragments);
                        setupMagicIndicator(titles);
                        // tagName takes priority over the typeName match made in setupViewPager.
                        // It is compared against the server's tab titles, and the switch to the
                        // first matching title is animated.
                        if (!CommonUtils.isEmptyOrNull(tagName)) {
                            for (int i = 0; i < titles.size(); i++) {
                                if (titles.get(i).equals(tagName)) {
                                    viewPager.setCurrentItem(i);
                                    return;
                                }
                            }
                        }
                    } else {
                        showLongToast(orderTypeModel.getMessage());
                    }
                } catch (IOException e) {
                    // If the body cannot be read, the error is only logged and the tabs are left
                    // unchanged.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                DialogHelper.dismissLoading();
                // A failed request shows a generic network error toast, and the offline page keeps
                // whatever visibility it had.
                showLongToast(ServerUrls.networkErrorMessage);
            }
        });
    }

    /***
     * 类型列表
     */
    private ArrayList<String> buildTypeNames() {
        ArrayList<String> strings = new ArrayList<>();
        // The order of these labels must match the position-to-code mapping in typeSelectListener.
        strings.add(getString(R.string.zmd_requirements));
        strings.add(getString(R.string.zmd_samples_orders));
        strings.add(getString(R.string.zmd_mass_orders));
        strings.add(getString(R.string.zmd_quick_order));
        return strings;
    }

    /***
     * 获取状态列表
     */
    private void addStatusFragments() {
        // Scans the catalogue for the first entry whose code equals orderCategory. Each of that
        // entry's statuses becomes one tab title plus one list fragment, which is given the status
        // name, the category, the status values as a JSON array and the current filter fields.
        for (int i = 0; i < orderTypeModel.getData().size(); i++) {
            OrderTypeModel.DataBean dataBean = orderTypeModel.getData().get(i);
            if (!dataBean.getCode().equals(orderCategory)) continue;
            for (int j = 0; j < dataBean.getStatusInfoVos().size(); j++) {
                String statusName = dataBean.getStatusInfoVos().get(j).getName();
                titles.add(statusName);
                fragments.add(new OrderListFragment().setQueryParams(statusName, orderCategory,
                        com.valdetix.zmd.util.CommonUtils.integerListToJsonArray(dataBean.getStatusInfoVos().get(j).getValues()),
                        specificationIds, beginDate, endDate, paymentPlatform));
            }
            // Only the first matching entry is used. If no entry matches, both lists stay empty
            // and the pager shows no pages.
            return;
        }
    }

    /***
     * 头部指示器
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void setupMagicIndicator(final List<String> titles) {
        // The indicator view is looked up again by id, with a local variable that shadows the
        // bound field.
        MagicIndicator magicIndicator = findViewById(R.id.magic_indicator);
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                // Unselected titles are drawn in grey and the selected title in black, and the
                // colour changes gradually while the user swipes between pages.
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#757575"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#000000"));
                colorTransitionPagerTitleView.setText(titles.get(index));
                // Tapping a title moves the pager to that index.
                colorTransitionPagerTitleView.setOnClickListener(v -> onTitleSelected(index, v));
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(Color.parseColor("#000000"));
                return indicator;
            }

            /***
             * 头部的点击事件
             * @param index
             * @param view
             */
            private void onTitleSelected(final int index, View view) {
                viewPager.setCurrentItem(index);
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll and selection events to the indicator, so that the
        // underline follows the pages.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /***
     * 加载筛选参数
     */
    private void loadScreeningData() {
        HashMap<String, String> map = new HashMap<>();
        requestTag = ServerUrls.specificationsRemoteUrl;
        showLoadingDialog();
        // Requests the filter options, with requestTag set to the specifications URL; the request
        // body is empty.
        apiClient.post("selectPageBy.do", map, new ResponseSubscriber<ResponseBody>(context) {
            @Override
            public void onRequestEnd() {
                DialogHelper.dismissLoading();
            }

            @Override
            public void onRequestStart() {
                DialogHelper.showLoading(MyOrderActivity.this, "");
            }

            @Override
            public void onNext(ResponseBody t) {
                try {
                    String response = new String(t.bytes());
                    JSONObject object = new JSONObject(response);
                    // The "data" array is cached, and only after that is the filter screen opened
                    // for a result.
                    screeningData = object.getJSONArray("data");
                    Intent intent = new Intent(MyOrderActivity.this, OrderScreeningActivity.class);
                    startActivityForResult(intent, screeningRequestCode);
                } catch (Exception e) {
                    // A parse failure is only logged, and in that case the filter screen is not
                    // opened.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure, only the loading dialog is dismissed; the user gets no message.
                DialogHelper.dismissLoading();
            }
        });
    }

    /***
     * 类型选择弹窗
     * @param gravity
     */
    private void showTypePopup(final int gravity) {
        // A new popup is created on each call with the screen size, the four labels and the
        // current highlight. Every call in this class passes 0 as gravity.
        typePopup = new OrderTypePopupWindow(this, screenWidth, screenHeight, typeSelectListener, buildTypeNames(), gravity, selectedIndex);
        typePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Dismissing the popup in any way resets the arrow icon to its closed state.
                dropIcon.setImageResource(R.mipmap.icon_close);
            }
        });
    }

    /***
     * 类型选择事件
     */
    private AdapterView.OnItemClickListener typeSelectListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            typePopup.dismiss();
            // Inverse of the mapping in initListener: for example, position 2 becomes code "4".
            if (position == 0) {
                orderCategory = "1";
            } else if (position == 1) {
                orderCategory = "3";
            } else if (position == 2) {
                orderCategory = "4";
            } else if (position == 3) {
                orderCategory = "5";
            }
            // The specification, date and payment platform filters are cleared so they don't carry
            // over to another category's tabs.
            specificationIds = "";
            beginDate = "";
            endDate = "";
            paymentPlatform = "";
            // If the catalogue has not loaded yet, it is fetched again, and onNext builds the tabs
            // for the new category. Otherwise the tabs are rebuilt from the cached model without a
            // request.
            if (orderTypeModel == null) {
                loadOrderTypes();
            } else {
                titles = new ArrayList<>();
                fragments = new ArrayList<>();
                if (orderCategory.equals("1")) {
                    showTitle(getString(R.string.zmd_requirements));
                } else if (orderCategory.equals("3")) {
                    showTitle(getString(R.string.zmd_samples_orders));
                } else if (orderCategory.equals("4")) {
                    showTitle(getString(R.string.zmd_mass_orders));
                } else if (orderCategory.equals("5")) {
                    showTitle(getString(R.string.zmd_quick_order));
                }
                addStatusFragments();
                setupViewPager(fragments);
                setupMagicIndicator(titles);
            }
            // The highlight is updated only after the rebuild, so the next popup opens with this
            // category selected.
            selectedIndex = position;
        }
    };
}
