/*
 * Tests the goods and supplier lists against the stub server. search types text on the search page
 * and returns the list screen it opens; page finds the list's fragment of a given type and waits
 * until its view shows a text; list returns that view's text. The filter pickers reached from the
 * shop tab or the list are checked through the intents they start, the extras they receive or the
 * results they set.
 */
package com.valdetix.zmd.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;

import com.valdetix.zmd.ChooseCityLastPageActivity;
import com.valdetix.zmd.R;
import com.valdetix.zmd.TestApp;
import com.valdetix.zmd.activity.ChooseCityActivity;
import com.valdetix.zmd.activity.GoodsStyleCategoryActivity;
import com.valdetix.zmd.activity.SearchGoodsActivity;
import com.valdetix.zmd.activity.ShopAndGoodsListActivity;
import com.valdetix.zmd.activity.ShopCategoryActivity;
import com.valdetix.zmd.activity.ShopDetailActivity;
import com.valdetix.zmd.fragment.ShopGridFragment;
import com.valdetix.zmd.fragment.ShopListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Goods and supplier lists with their filters: specification, style and city. */
@RunWith(RobolectricTestRunner.class)
public class GoodsListTest {
    @Before
    public void setUp() throws Exception {
        TestApp.startServer();
    }

    @After
    public void tearDown() {
        TestApp.stopServer();
    }

    /** 商城 tab → 搜索 → the text searched: the list screen. */
    private static ShopAndGoodsListActivity search(String text) {
        // The search page is reached from the shop tab by ShopTestSupport.
        SearchGoodsActivity search = ShopTestSupport.searchPage();
        ((EditText) search.findViewById(R.id.search_input_et)).setText(text);
        TestApp.tapText(search, "搜索");
        return TestApp.next(search, ShopAndGoodsListActivity.class);
    }

    /** The list's page of the fragment type, once it shows the text. */
    private static View page(FragmentActivity list, Class<?> tab, String shown) {
        // Uses the first attached fragment of the requested type and waits on its view, because
        // the list fills after the server answers.
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                TestApp.waitFor(() -> TestApp.screenText(f.getView()).contains(shown));
                return f.getView();
            }
        }
        // Fails the test with the fragment type's name when no such fragment is attached.
        throw new AssertionError("no " + tab.getSimpleName());
    }

    private static String list(FragmentActivity list, Class<?> tab, String shown) {
        return TestApp.screenText(page(list, tab, shown));
    }

    @Test
    public void searchedNameListsOnlyMatchingGoods() {
        String goods = list(search("棉"), ShopGridFragment.class, "全棉平纹布");
        // Searching "棉" must leave out goods whose name lacks it, such as "涤纶雪纺".
        assertFalse(goods.contains("涤纶雪纺"));
    }

    @Test
    public void supplierTabListsSignedShopsOfTheSearch() {
        ShopAndGoodsListActivity list = search("丝绸");
        ((TabLayout) list.findViewById(R.id.tabLayout)).getTabAt(2).view.performClick();
        View shops = page(list, ShopListFragment.class, "吴江丝绸");
        assertFalse(TestApp.screenText(shops).contains("柯桥纺织"));
        TestApp.tapText(shops, "进店");
        Intent shop = shadowOf(list).getNextStartedActivity();
        // The class name and shopId are joined into one string, so a single assertion reports both
        // on failure.
        assertEquals(ShopDetailActivity.class.getName() + " 3", shop.getComponent().getClassName() + " " + shop.getStringExtra("shopId"));
    }

    @Test
    public void specificationPickListsGoodsOfThatSpecification() {
        Activity category = ShopTestSupport.fromShopTab("规格分类", ShopCategoryActivity.class);
        TestApp.waitFor(() -> TestApp.screenText(category).contains("真丝"));
        ShopTestSupport.tap(category.getWindow().getDecorView(), "真丝");
        TestApp.tapText(category, "完成");
        ShopAndGoodsListActivity list = TestApp.next(category, ShopAndGoodsListActivity.class);
        // The picked specification reaches the list as the string extra "413".
        assertEquals("413", list.getIntent().getStringExtra("specificationIds"));
        assertFalse(list(list, ShopGridFragment.class, "真丝双绉").contains("全棉平纹布"));
    }

    @Test
    public void stylePickPassesItsTagIds() {
        Activity style = ShopTestSupport.fromShopTab("风格分类", GoodsStyleCategoryActivity.class);
        TestApp.waitFor(() -> TestApp.screenText(style).contains("连衣裙"));
        ShopTestSupport.tap(style.getWindow().getDecorView(), "休闲");
        TestApp.tapText(style, "完成");
        Intent next = shadowOf(style).getNextStartedActivity();
        assertEquals(ShopAndGoodsListActivity.class.getName(), next.getComponent().getClassName());
        // The style picker passes the picked tag ids as the string extra "202" when it starts the
        // list.
        assertEquals("202", next.getStringExtra("classifyTagIds"));
    }

    /** The goods list's own 规格分类 and 风格分类 filters: each opens its picker, which hands its pick back. */
    @Test
    public void listFiltersOpenTheirPickers() {
        ShopAndGoodsListActivity list = search("棉");
        View goods = page(list, ShopGridFragment.class, "全棉平纹布");
        TestApp.tapText(goods, "规格分类");
        // Each picker opened from the list receives jumpPage "ShopGridFragment".
        assertEquals("ShopGridFragment", TestApp.next(list, ShopCategoryActivity.class).getIntent().getStringExtra("jumpPage"));
        TestApp.tapText(goods, "风格分类");
        assertEquals("ShopGridFragment", TestApp.next(list, GoodsStyleCategoryActivity.class).getIntent().getStringExtra("jumpPage"));
    }

    /** The goods list's 地区 filter: a hot city, or a province and then its city. */
    @Test
    public void hotCityOrProvinceThenCityGivesItsCode() {
        ShopAndGoodsListActivity list = search("棉");
        View goods = page(list, ShopGridFragment.class, "全棉平纹布");
        TestApp.tapText(goods, "地区");
        ChooseCityActivity hot = TestApp.next(list, ChooseCityActivity.class);
        // The trailing newline makes the match end at "广州", so only text where "广州" closes a line
        // counts as loaded.
        TestApp.waitFor(() -> TestApp.screenText(hot).contains("广州\n"));
        ShopTestSupport.tap(hot.getWindow().getDecorView(), "广州");
        ShadowActivity shadow = shadowOf(hot);
        // A hot city ends the picker at once, setting result code 400 and the city code in the
        // result intent.
        assertEquals(400, shadow.getResultCode());
        assertEquals("440100", shadow.getResultIntent().getStringExtra("cityCode"));

        // The second pass reopens the picker from the same list page.
        TestApp.tapText(goods, "地区");
        ChooseCityActivity city = TestApp.next(list, ChooseCityActivity.class);
        ShopTestSupport.tap(city.getWindow().getDecorView(), "浙江省");
        // A province does not return a result; it starts the city page for that province instead.
        Intent lastPage = shadowOf(city).getNextStartedActivity();
        assertEquals(ChooseCityLastPageActivity.class.getName(), lastPage.getComponent().getClassName());
        // Robolectric does not launch the started activity, so the city page is built from the
        // captured intent.
        ChooseCityLastPageActivity cities = Robolectric.buildActivity(ChooseCityLastPageActivity.class, lastPage).setup().get();
        assertTrue(TestApp.screenText(cities).contains("浙江省"));
        ShopTestSupport.tap(cities.getWindow().getDecorView(), "绍兴市");
        // Picking "绍兴市" sets "330600" as the cityCode in the result intent.
        assertEquals("330600", shadowOf(cities).getResultIntent().getStringExtra("cityCode"));
    }
}
