/*
 * Shows search results in three tab pages, titled from zmd_product, zmd_news and zmd_supplier,
 * each a fragment that receives the same keyword. onCreate binds the views and calls initListener,
 * which reads the keyword and filter extras from the intent, builds the fragments and titles, and
 * loads the saved search history. It then calls initView, which attaches the back and keyboard
 * listeners through initData, fills the search box and sets up the pager. A keyboard search saves
 * the keyword under the searchHistory key through SpUtils, passes it to every fragment, asks each
 * to load again and logs a tracking event.
 */
package com.valdetix.zmd.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.fragment.NewsFragment;
import com.valdetix.zmd.fragment.ShopGridFragment;
import com.valdetix.zmd.fragment.ShopListFragment;
import com.valdetix.zmd.refresh.RecyclerViewWithFooter;
import com.valdetix.zmd.util.JsonUtils;
import com.valdetix.zmd.util.SpUtils;
import com.valdetix.zmd.util.api.AppHelpersKt;
import com.valdetix.zmd.util.api.ViewKtKt;

import java.util.ArrayList;
import java.util.List;

//搜索结果展示Activity

public class ShopAndGoodsListActivity extends BaseActivity {

  @BindView(R.id.search_input_et)
  EditText searchInputEt;
  @BindView(R.id.view_pager)
  ViewPager viewPager;
  @BindView(R.id.backLl)
  LinearLayout backLl;
  @BindView(R.id.rv_load_more)
  RecyclerViewWithFooter rvLoadMore;
  @BindView(R.id.swipe)
  SwipeRefreshLayout swipe;
  @BindView(R.id.content_shop_and_goods_list)
  LinearLayout contentShopAndGoodsList;
  @BindView(R.id.tabLayout)
  TabLayout tabLayout;

  /**
   * Positions 0, 1 and 2 must line up with tabTitles and with the page indexes chosen in initView.
   */
  private List<Fragment> fragments;//商品、资讯、供应商三个fragment
  private ShopGridFragment shopGridFragment;
  private ShopListFragment shopListFragment;
  private NewsFragment newsFragment;
  /**
   * 搜索的内容
   */
  private String searchContent;
  /**
   * Filled in initListener from the stored JSON. doSearch may replace it with a copy freshly
   * parsed from storage.
   */
  private List<String> searchHistory;
  private ContentPagerAdapter pagerAdapter;
  private ArrayList<String> tabTitles = new ArrayList<>();
  /**
   * Read once from the intent. Each later search passes them again unchanged, and only the keyword
   * changes.
   */
  private String specificationIds, classifyTagIds, subscriptionNewsLabelId, listType, source, subscriptionNewsId;
  /**
   * Falls back to the product title string when the intent has none, so initView can compare it
   * without a null check.
   */
  private String searchType;//进入类型
  private String isIousProduct;

  @Override
  public boolean isTitleBarVisible() {
    return true;
  }

  @Override
  public void onClick(View v) {

  }

  /**
   * 返回到进入搜索页面前的界面
   */
  private void onBackClick(View view) {
    finish();
  }

  /**
   * 软键盘搜索按钮的处理
   */
  private boolean onSearchEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
    // Only the search action is consumed. Returning false for any other action lets the text view
    // apply its default handling.
    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
      ViewKtKt.hideSoftInput(searchInputEt);
      // The keyword comes from the box at the moment of the action, not from the searchContent
      // field, which keeps the value from the intent.
      doSearch(searchInputEt.getText().toString());
      return true;
    }
    return false;
  }

  /**
   * 点击搜索按钮进行搜索
   */
  private void doSearch(String searchContent) {

    // When nothing is stored yet, a non-empty keyword is appended to the in-memory list and the
    // whole list is saved as JSON.
    if (CommonUtils.isEmptyOrNull(SpUtils.get(context, "searchHistory", "").toString())) {
      if (!CommonUtils.isEmptyOrNull(searchContent)) {
        searchHistory.add(searchContent);
        SpUtils.put(context, "searchHistory", JsonUtils.listToJson(searchHistory));
      }
    } else {
      // Otherwise the stored list is parsed again before the check. For example, stored ["a","b"]
      // with keyword "c" becomes ["c","a","b"].
      if (!CommonUtils.isEmptyOrNull(searchInputEt.getText().toString())) {
        searchHistory = JsonUtils.jsonToStringList(SpUtils.get(context, "searchHistory", "").toString());
        StringBuilder stringBuilder = new StringBuilder();
        if (searchHistory.size() > 10) {
          for (int i = 0; i < 10; i++) {
            stringBuilder.append(searchHistory.get(i));
          }
        } else {
          for (int i = 0; i < searchHistory.size(); i++) {
            stringBuilder.append(searchHistory.get(i));
          }
        }
        // The check compares whole entries among the first 10, so "shoe" is saved even when
        // "shoes" is stored.
        if (!searchHistory.subList(0, Math.min(10, searchHistory.size())).contains(searchContent)) {
          // New keywords go to the front, so the latest search comes first. A keyword already
          // among the first ten is neither moved nor added again.
          searchHistory.add(0, searchContent);
          SpUtils.put(context, "searchHistory", JsonUtils.listToJson(searchHistory));
        }

      }

    }

    // Each of the three fragments gets the new keyword and is asked to load again, not only the
    // page currently shown.
    shopGridFragment.setFilters(specificationIds, classifyTagIds, searchContent, subscriptionNewsLabelId, listType, source, subscriptionNewsId, isIousProduct);
    newsFragment.setKeyword(searchContent);
    shopListFragment.setSearchContent(searchContent);
    shopGridFragment.loadGoods(true);
    newsFragment.refreshData(true);
    shopListFragment.reloadShops(true);

    // Logs a search_input event with the typed text and an empty search_type. The callback fills
    // the event map and returns null.
    AppHelpersKt.trackEvent(context, "search_input", "\u641c\u7d22\u7ed3\u679c\u9875\u9762", map -> {
      map.put("search_type", "");
      map.put("input_text", searchContent);
      return null;
    });

  }

  @Override
  public void initView() {
    initData();
    // A missing keyword from the intent leaves the box empty.
    searchInputEt.setText(CommonUtils.isEmptyOrNull(searchContent) ? "" : searchContent);
    viewPager.setOffscreenPageLimit(2);
    pagerAdapter = new ContentPagerAdapter(getSupportFragmentManager());
    // This later call replaces the limit of 2 with the tab count, 3. No page is then destroyed
    // when the user switches tabs.
    viewPager.setOffscreenPageLimit(tabTitles.size());
    viewPager.setAdapter(pagerAdapter);
    // The tabs take their labels from the adapter's getPageTitle.
    tabLayout.setupWithViewPager(viewPager);

    // searchType is compared with localized strings, so the sender must pass the same resource
    // text. A value that matches none leaves the pager on page 0.
    if (searchType.equals(getString(R.string.zmd_product))) {
      viewPager.setCurrentItem(0);
    } else if (searchType.equals(getString(R.string.zmd_news))) {
      viewPager.setCurrentItem(1);
    } else if (searchType.equals(getString(R.string.zmd_supplier))) {
      viewPager.setCurrentItem(2);
    }


  }

  @Override
  public void initData() {
    //返回按钮和软键盘搜索按钮的监听
    backLl.setOnClickListener(view -> onBackClick(view));
    // initView calls this method, so both listeners exist once onCreate has finished.
    searchInputEt.setOnEditorActionListener((textView, actionId, keyEvent) -> onSearchEditorAction(textView, actionId, keyEvent));
  }

  @Override
  public void initListener() {
    //获取从上个界面传过来的搜索商品数据（要搜索的商品名称）
    listType = getIntent().getStringExtra("listType");
    subscriptionNewsLabelId = getIntent().getStringExtra("subscriptionNewsLabelId");
    source = getIntent().getStringExtra("source");
    subscriptionNewsId = getIntent().getStringExtra("subscriptionNewsId");
    searchType = getIntent().getStringExtra("searchType");
    isIousProduct = getIntent().getStringExtra("isIousProduct");

    if (CommonUtils.isEmptyOrNull(searchType)) {
      searchType = getString(R.string.zmd_product);
    }

    searchContent = getIntent().getStringExtra("searchContent");
    specificationIds = getIntent().getStringExtra("specificationIds");
    classifyTagIds = getIntent().getStringExtra("classifyTagIds");
    // The fragments are created and given their filters before the pager exists, so each has its
    // keyword when it is first shown.
    fragments = new ArrayList<>();
    shopGridFragment = new ShopGridFragment();
    shopGridFragment.setFilters(specificationIds, classifyTagIds, searchContent, subscriptionNewsLabelId, listType, source, subscriptionNewsId,isIousProduct);
    newsFragment = new NewsFragment();
    newsFragment.setKeyword(searchContent);
    shopListFragment = new ShopListFragment();
    shopListFragment.setSearchContent(searchContent);
    fragments.add(shopGridFragment);
    fragments.add(newsFragment);
    fragments.add(shopListFragment);
    tabTitles.add(getString(R.string.zmd_product));
    tabTitles.add(getString(R.string.zmd_news));
    tabTitles.add(getString(R.string.zmd_supplier));
    //读取已保存的搜索历史记录
    if (CommonUtils.isEmptyOrNull(SpUtils.get(context, "searchHistory", "").toString())) {
      searchHistory = new ArrayList<>();
    } else
      searchHistory = JsonUtils.jsonToStringList(SpUtils.get(context, "searchHistory", "").toString());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_shop_and_goods_list);
    ButterKnife.bind(this);
    // initListener must run before initView, because initView reads searchType, searchContent and
    // tabTitles, which initListener fills.
    initListener();
    initView();
  }

  /**
   * Serves the prebuilt fragments by position. The page count comes from fragments and the titles
   * from tabTitles, so both lists must stay the same length.
   */
  class ContentPagerAdapter extends FragmentStatePagerAdapter {
    public ContentPagerAdapter(FragmentManager fm) {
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

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
      return tabTitles.get(position);
    }
  }

}
