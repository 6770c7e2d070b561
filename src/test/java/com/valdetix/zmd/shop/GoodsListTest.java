package com.valdetix.zmd.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.valdetix.zmd.ChooseCityLastPageActivity;
import com.valdetix.zmd.R;
import com.valdetix.zmd.TestApp;
import com.valdetix.zmd.activity.ChooseCityActivity;
import com.valdetix.zmd.activity.GoodsStyleCategoryActivity;
import com.valdetix.zmd.activity.ShopAndGoodsListActivity;
import com.valdetix.zmd.activity.ShopCategoryActivity;
import com.valdetix.zmd.fragment.ShopGridFragment;
import com.valdetix.zmd.fragment.ShopListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Goods and supplier lists (D2) with their filters: specification (D3), style (D4) and city (D5). */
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

    /** The list screen for the intent once the tab of the fragment type shows the text; that tab's texts. */
    private static String list(Intent intent, Class<?> tab, String shown) {
        FragmentActivity list = Robolectric.buildActivity(ShopAndGoodsListActivity.class, intent).setup().get();
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                TestApp.waitFor(() -> TestApp.screenText(f.getView()).contains(shown));
                return TestApp.screenText(f.getView());
            }
        }
        throw new AssertionError("no " + tab.getSimpleName());
    }

    @Test
    public void searchedNameListsOnlyMatchingGoods() {
        String goods = list(new Intent().putExtra("searchType", "商品").putExtra("searchContent", "棉"), ShopGridFragment.class, "全棉平纹布");
        assertFalse(goods.contains("涤纶雪纺"));
    }

    @Test
    public void supplierTabListsSignedShopsOfTheSearch() {
        String shops = list(new Intent().putExtra("searchType", "供应商").putExtra("searchContent", "丝绸"), ShopListFragment.class, "吴江丝绸");
        assertFalse(shops.contains("柯桥纺织"));
    }

    @Test
    public void specificationPickListsGoodsOfThatSpecification() {
        Activity category = Robolectric.buildActivity(ShopCategoryActivity.class).setup().get();
        TestApp.waitFor(() -> TestApp.screenText(category).contains("真丝"));
        ShopTestSupport.tap(category.getWindow().getDecorView(), "真丝");
        category.findViewById(R.id.complete_tv).performClick();
        Intent next = shadowOf(category).getNextStartedActivity();
        assertEquals("413", next.getStringExtra("specificationIds"));
        assertFalse(list(next.putExtra("searchType", "商品"), ShopGridFragment.class, "真丝双绉").contains("全棉平纹布"));
    }

    @Test
    public void stylePickPassesItsTagIds() {
        Activity style = Robolectric.buildActivity(GoodsStyleCategoryActivity.class).setup().get();
        TestApp.waitFor(() -> TestApp.screenText(style).contains("连衣裙"));
        ShopTestSupport.tap(style.getWindow().getDecorView(), "休闲");
        style.findViewById(R.id.complete_tv).performClick();
        Intent next = shadowOf(style).getNextStartedActivity();
        assertEquals(ShopAndGoodsListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("202", next.getStringExtra("classifyTagIds"));
    }

    @Test
    public void hotCityOrProvinceThenCityGivesItsCode() {
        ChooseCityActivity hot = Robolectric.buildActivity(ChooseCityActivity.class).setup().get();
        TestApp.waitFor(() -> TestApp.screenText(hot).contains("广州\n"));
        ShopTestSupport.tap(hot.getWindow().getDecorView(), "广州");
        ShadowActivity shadow = shadowOf(hot);
        assertEquals(400, shadow.getResultCode());
        assertEquals("440100", shadow.getResultIntent().getStringExtra("cityCode"));

        ChooseCityActivity city = Robolectric.buildActivity(ChooseCityActivity.class).setup().get();
        ShopTestSupport.tap(city.getWindow().getDecorView(), "浙江省");
        Intent lastPage = shadowOf(city).getNextStartedActivity();
        assertEquals(ChooseCityLastPageActivity.class.getName(), lastPage.getComponent().getClassName());
        ChooseCityLastPageActivity cities = Robolectric.buildActivity(ChooseCityLastPageActivity.class, lastPage).setup().get();
        assertTrue(TestApp.screenText(cities).contains("浙江省"));
        ShopTestSupport.tap(cities.getWindow().getDecorView(), "绍兴市");
        assertEquals("330600", shadowOf(cities).getResultIntent().getStringExtra("cityCode"));
    }
}
