/*
 * Shows a shop's goods as swipeable pages of category grids, with a tab strip and a row of sort
 * buttons above them. onCreate binds the views and then calls initListener before initView. That
 * order matters because initListener reads shopId, name and dictProductTypeId from the launching
 * intent, and initView uses them for the title and the category request. loadCategories posts the
 * shop id to listShopClassify and fills titles and fragments on success, then builds the pager and
 * the tab strip. The shared sortType and categoryName are pushed to every page through
 * refreshGoods whenever a sort button is tapped or the search screen returns a name.
 */
package com.valdetix.zmd.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.R;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.fragment.ShopGoodsCategoryGridFragment;
import com.valdetix.zmd.model.shopModel.ShopGoodsCategoryModel;
import com.valdetix.zmd.util.ServerUrls;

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

import org.apache.commons.collections4.CollectionUtils;

/**
 * Reacts to its own view clicks through onClick, which initData registers on the back, search and
 * four sort containers.
 */
public class ShopGoodsctivity extends BaseActivity {

    @BindView(R.id.back_ll)
    LinearLayout backLl;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.search_ll)
    LinearLayout searchLl;
    @BindView(R.id.comprehensive_choose_tv)
    TextView comprehensiveChooseTv;
    @BindView(R.id.comprehensive_choose_ll)
    LinearLayout comprehensiveChooseLl;
    @BindView(R.id.sales_choose_tv)
    TextView salesChooseTv;
    @BindView(R.id.sales_choose_iv)
    ImageView salesChooseIv;
    @BindView(R.id.sales_choose_ll)
    LinearLayout salesChooseLl;
    @BindView(R.id.newest_choose_tv)
    TextView newestChooseTv;
    @BindView(R.id.newest_choose_iv)
    ImageView newestChooseIv;
    @BindView(R.id.newest_choose_ll)
    LinearLayout newestChooseLl;
    @BindView(R.id.browse_choose_tv)
    TextView browseChooseTv;
    @BindView(R.id.browse_choose_iv)
    ImageView browseChooseIv;
    @BindView(R.id.browse_choose_ll)
    LinearLayout browseChooseLl;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.main_page_ll)
    LinearLayout mainPageLl;
    @BindView(R.id.magic_indicator_ll)
    LinearLayout magicIndicatorLl;

    /**
     * Created once in initListener and reused; its target class is set on every search tap.
     */
    private Intent searchIntent;
    /**
     * The same value 6 is passed as the request code when search starts, and it is also the value
     * onActivityResult compares the result code against.
     */
    private int searchRequestCode = 6;
    /**
     * All three come from intent extras. categoryName is later replaced by the name the search
     * screen returns.
     */
    private String categoryName, productTypeId, shopId;

    /**
     * Tab labels, index-aligned with fragments; after a successful load, index 0 is "全部".
     */
    private List<String> titles;
    /**
     * Pages read live by ShopGoodsPagerAdapter. Every entry is a ShopGoodsCategoryGridFragment,
     * which the sort and search handlers rely on when they cast.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private ShopGoodsCategoryModel categoryModel;
    private ShopGoodsPagerAdapter pagerAdapter;
    private String sortType = "10"; //默认10 综合排序，21/22 销量，31/32 新品，41/42 浏览量

    /**
     * Views must be bound before initListener and initView run, since initView sets the title text
     * and initData attaches listeners to bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_shop_goodsctivity);
        ButterKnife.bind(this);
        initListener();
        initView();
    }

    /**
     * productTypeId must be non-null here because equals is called on it. The value "3" selects
     * 私密商品 and anything else selects 全部商品.
     */
    @Override
    public void initView() {
        initBackButton();
        if (productTypeId.equals("3"))
            titleTv.setText("私密商品");
        else titleTv.setText("全部商品");
        // initData only attaches click listeners. The pager stays empty until loadCategories
        // succeeds.
        initData();

        loadCategories();
    }

    //从上级页面获取具体参数类型（私密还是非私密）
    @Override
    public void initListener() {
        // Extras are read here, not in initView, so that they are set before initView needs them.
        shopId = getIntent().getStringExtra("shopId");
        categoryName = getIntent().getStringExtra("name");
        productTypeId = getIntent().getStringExtra("dictProductTypeId");
        searchIntent = new Intent();
    }

    @Override
    public void initData() {
        backLl.setOnClickListener(this);
        searchLl.setOnClickListener(this);
        salesChooseLl.setOnClickListener(this);
        newestChooseLl.setOnClickListener(this);
        comprehensiveChooseLl.setOnClickListener(this);
        browseChooseLl.setOnClickListener(this);
    }


    /**
     * 网络获取商铺的商品分类
     */
    private void loadCategories() {
        // shopId is the only request parameter.
        Map<String, String> map = new HashMap<>();
        map.put("shopId", shopId);
        requestTag = ServerUrls.shopClassifyRemoteUrl;
        showLoadingDialog();
        // The loading dialog is dismissed in onSuccess, onError and onComplete, so it closes
        // whichever callback fires.
        apiClient.post("listShopClassify", map, new ResultCallback<ShopResponse<ShopGoodsCategoryModel>>() {
            @Override
            public void onSuccess(ShopResponse<ShopGoodsCategoryModel> response) {
                DialogHelper.dismissLoading();
                categoryModel = response.getData();
                // The page container is made visible only on success. onError just dismisses the
                // dialog.
                mainPageLl.setVisibility(View.VISIBLE);
                // Example: two categories A and B give titles [全部, A, B] and three pages. A null
                // or empty list takes the else branch and gives one 全部 page, and initIndicator
                // then hides the tab strip.
                if (CollectionUtils.isNotEmpty(categoryModel.getData())) {
                    buildFragments();
                    setupViewPager();
                    initIndicator(titles);
                } else {  //没有二级子类 直接加商品列表
                    titles = new ArrayList<>();
                    titles.add("全部");
                    // The empty category id marks the page that lists goods across all categories.
                    fragments.add(new ShopGoodsCategoryGridFragment().setParams("", shopId, sortType, categoryName, productTypeId));
                    setupViewPager();
                    initIndicator(titles);
                }
            }

            @Override
            public void onError(Throwable e) {
                DialogHelper.dismissLoading();
            }

            @Override
            public void onStart() {
                DialogHelper.showLoading(ShopGoodsctivity.this, "");
            }


            @Override
            public void onComplete() {
                DialogHelper.dismissLoading();
            }
        });
    }

    /**
     * Rebuilds titles as a new list but appends to fragments. The inner emptiness check repeats
     * the caller's, so this is only reached with at least one category.
     */
    private void buildFragments() {
        titles = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(categoryModel.getData())) {
            titles.add("全部");
            fragments.add(new ShopGoodsCategoryGridFragment().setParams("", shopId, sortType, categoryName, productTypeId));
            // Each category's id goes to its page and its name to its tab. The category at data
            // index i lands at page i + 1, after the 全部 page.
            for (int i = 0; i < categoryModel.getData().size(); i++) {
                String id = categoryModel.getData().get(i).getId();
                titles.add(categoryModel.getData().get(i).getName());
                fragments.add(new ShopGoodsCategoryGridFragment().setParams(id, shopId, sortType, categoryName, productTypeId));
            }
        }
    }


    /**
     * fragments must already be filled, because the adapter reads them at setAdapter time. The
     * offscreen limit equals the page count, so with 3 pages the pager keeps all 3 alive while
     * swiping.
     */
    private void setupViewPager() {
        pagerAdapter = new ShopGoodsPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setCurrentItem(0, false);
    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void initIndicator(final List<String> titles) {
        // This local shadows the bound field. Both resolve R.id.magic_indicator.
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);

        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_MATCH_EDGE);
                indicator.setColors(Color.parseColor("#000000"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#757575"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#000000"));
                simplePagerTitleView.setText(titles.get(index));
                // A tapped tab selects the pager page at the same index, which works because
                // titles and fragments share indices.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }
        });
        // With a single page, for example when the shop has no categories, the whole strip
        // container is hidden instead of showing one tab.
        if (this.titles.size() == 1) //只显示一个类就隐藏标签导航栏
            magicIndicatorLl.setVisibility(View.GONE);
        magicIndicator.setNavigator(commonNavigator);

        // Keeps the tab highlight and the pager position in step in both directions.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_ll:
                finish();
                break;
            case R.id.search_ll:
                searchIntent.setClass(this, SearchShopGoodsActivity.class);
                startActivityForResult(searchIntent, searchRequestCode);
                break;
            // Resets the sort to "10", highlights only this label in #ffd200, and sets all three
            // arrows to the neutral icon.
            case R.id.comprehensive_choose_ll:
                sortType = "10";
                comprehensiveChooseTv.setTextColor(Color.parseColor("#ffd200"));
                salesChooseTv.setTextColor(Color.parseColor("#757575"));
                newestChooseTv.setTextColor(Color.parseColor("#757575"));
                browseChooseTv.setTextColor(Color.parseColor("#757575"));

                salesChooseIv.setImageResource(R.mipmap.icon_equilibrium);
                newestChooseIv.setImageResource(R.mipmap.icon_equilibrium);
                browseChooseIv.setImageResource(R.mipmap.icon_equilibrium);
                for (int i = 0; i < fragments.size(); i++) {
                    ((ShopGoodsCategoryGridFragment) fragments.get(i)).refreshGoods(sortType, categoryName);
                }
                break;
            case R.id.sales_choose_ll:
                // Toggles between ascending and descending on repeated taps: from "10" a tap gives
                // "21", then "22", then "21" again. Any other current sort also gives "21" first.
                if (sortType.equals("21"))
                {sortType = "22";
                salesChooseIv.setImageResource(R.mipmap.icon_worst_new);}
                else {sortType = "21";
                salesChooseIv.setImageResource(R.mipmap.icon_best_new);}

                // Only this label is highlighted, and the other two arrows are reset. This arrow
                // was already set by the toggle above.
                comprehensiveChooseTv.setTextColor(Color.parseColor("#757575"));
                salesChooseTv.setTextColor(Color.parseColor("#ffd200"));
                newestChooseTv.setTextColor(Color.parseColor("#757575"));
                browseChooseTv.setTextColor(Color.parseColor("#757575"));

                newestChooseIv.setImageResource(R.mipmap.icon_equilibrium);
                browseChooseIv.setImageResource(R.mipmap.icon_equilibrium);

                // Every page is refreshed, not only the visible one, and each gets the current
                // categoryName so a search term survives a sort change.
                for (int i = 0; i < fragments.size(); i++) {
                    ((ShopGoodsCategoryGridFragment) fragments.get(i)).refreshGoods(sortType, categoryName);
                }
                break;
            case R.id.newest_choose_ll:
                // Same toggle as sales, using "31" and "32".
                if (sortType.equals("31"))
                {sortType = "32";
                newestChooseIv.setImageResource(R.mipmap.icon_worst_new);}
                else {sortType = "31";
                newestChooseIv.setImageResource(R.mipmap.icon_best_new);}

                comprehensiveChooseTv.setTextColor(Color.parseColor("#757575"));
                newestChooseTv.setTextColor(Color.parseColor("#ffd200"));
                salesChooseTv.setTextColor(Color.parseColor("#757575"));
                browseChooseTv.setTextColor(Color.parseColor("#757575"));

                salesChooseIv.setImageResource(R.mipmap.icon_equilibrium);
                browseChooseIv.setImageResource(R.mipmap.icon_equilibrium);

                for (int i = 0; i < fragments.size(); i++) {
                    ((ShopGoodsCategoryGridFragment) fragments.get(i)).refreshGoods(sortType, categoryName);
                }
                break;
            case R.id.browse_choose_ll:
                // Same toggle as sales, using "41" and "42".
                if (sortType.equals("41"))
                {sortType = "42";
                browseChooseIv.setImageResource(R.mipmap.icon_worst_new);}
                else {sortType = "41";
                browseChooseIv.setImageResource(R.mipmap.icon_best_new);}

                comprehensiveChooseTv.setTextColor(Color.parseColor("#757575"));
                browseChooseTv.setTextColor(Color.parseColor("#ffd200"));
                newestChooseTv.setTextColor(Color.parseColor("#757575"));
                salesChooseTv.setTextColor(Color.parseColor("#757575"));

                newestChooseIv.setImageResource(R.mipmap.icon_equilibrium);
                salesChooseIv.setImageResource(R.mipmap.icon_equilibrium);

                for (int i = 0; i < fragments.size(); i++) {
                    ((ShopGoodsCategoryGridFragment) fragments.get(i)).refreshGoods(sortType, categoryName);
                }
                break;
        }
    }

    /**
     * 搜索返回数据时刷新全部页面
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 6 is handled, and data must then be non-null. Its "name" extra
        // becomes categoryName and is sent to every page with the current sort.
        if (resultCode == searchRequestCode) {   // 搜索(返回数据)
            categoryName = data.getStringExtra("name");
            for (int i = 0; i < fragments.size(); i++) {
                ((ShopGoodsCategoryGridFragment) fragments.get(i)).refreshGoods(sortType, categoryName);
            }
        }
    }


    /**
     * Non-static inner class, so it reads the activity's fragments list directly and returns those
     * existing instances instead of creating new ones.
     */
    class ShopGoodsPagerAdapter extends FragmentStatePagerAdapter {

        public ShopGoodsPagerAdapter(FragmentManager fm) {
            super(fm);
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
}
