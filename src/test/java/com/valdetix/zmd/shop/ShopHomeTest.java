package com.valdetix.zmd.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valdetix.zmd.R;
import com.valdetix.zmd.TestApp;
import com.valdetix.zmd.activity.MainActivity;
import com.valdetix.zmd.activity.SearchGoodsActivity;
import com.valdetix.zmd.activity.ShopCategoryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The shop tab of the main screen: categories with new-goods counts, popular shops and the new goods grid; search and category entrances. */
@RunWith(RobolectricTestRunner.class)
public class ShopHomeTest {
    @Before
    public void setUp() throws Exception {
        TestApp.startServer();
    }

    @After
    public void tearDown() {
        TestApp.stopServer();
    }

    @Test
    public void tabShowsShopsAndNewGoodsAndOpensSearch() {
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        View shop = TestApp.tab(host, R.id.shop_ll);
        RecyclerView grid = (RecyclerView) ((ViewGroup) shop.findViewById(R.id.rv_load_more)).getChildAt(0);
        TestApp.waitFor(() -> {
            ShopTestSupport.later(3);
            return grid.getAdapter() != null && grid.getAdapter().getItemCount() == 5; // header + 4 goods
        });
        String screen = TestApp.screenText(shop);
        assertTrue(screen, screen.contains("面料\n4") && screen.contains("吴江丝绸"));
        TestApp.tapText(shop, "搜索");
        Intent search = shadowOf(host).getNextStartedActivity();
        assertEquals(SearchGoodsActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("商品", search.getStringExtra("searchType"));
        TestApp.tapText(shop, "规格分类");
        assertEquals(ShopCategoryActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
