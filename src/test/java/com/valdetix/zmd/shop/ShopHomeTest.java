package com.valdetix.zmd.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;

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

import java.lang.reflect.Field;

import stubserver.ShopServer;

/** The shop tab of the main screen: categories with new-goods counts, popular shops and the new goods grid; search and category entrances. */
@RunWith(RobolectricTestRunner.class)
public class ShopHomeTest {
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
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

    /**
     * Ten new goods fill the grid's first page, so its end finds an empty second page. A newer
     * eleventh one then comes; after a pull to refresh the grid's end brings the oldest on page two.
     */
    @Test
    public void gridLoadsMoreAgainAfterAnEmptyPage() throws Exception {
        for (int i = 5; i <= 10; i++) {
            addGoods("平纹布" + i);
        }
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        View shop = TestApp.tab(host, R.id.shop_ll);
        RecyclerView grid = (RecyclerView) ((ViewGroup) shop.findViewById(R.id.rv_load_more)).getChildAt(0);
        TestApp.waitFor(() -> {
            ShopTestSupport.later(3);
            return grid.getAdapter() != null && grid.getAdapter().getItemCount() == 11; // header + 10 goods
        });
        scrollToEnd(grid);
        long answered = System.currentTimeMillis() + 1000; // the empty second page comes back
        TestApp.waitFor(() -> System.currentTimeMillis() > answered);
        addGoods("新到提花布");
        TestApp.waitFor(() -> {
            grid.scrollBy(0, -grid.getHeight());
            return ((LinearLayoutManager) grid.getLayoutManager()).findFirstVisibleItemPosition() == 0 && grid.getChildAt(0).getTop() >= 0;
        });
        pullToRefresh(shop.findViewById(R.id.swipe));
        TestApp.waitFor(() -> {
            ShopTestSupport.later(1);
            grid.scrollToPosition(1);
            return TestApp.screenText(grid).contains("新到提花布");
        });
        scrollToEnd(grid);
        TestApp.waitFor(() -> grid.getAdapter().getItemCount() == 12);
    }

    /** A goods row like the seeded 全棉平纹布, under another name, newest of all. */
    private void addGoods(String name) {
        JsonObject goods = server.state().find("goods", "id", 1).deepCopy();
        goods.remove("id");
        goods.addProperty("name", name);
        server.state().insert("goods", goods);
    }

    private static void scrollToEnd(RecyclerView grid) {
        TestApp.waitFor(() -> {
            grid.scrollBy(0, grid.getHeight() / 2);
            return ((LinearLayoutManager) grid.getLayoutManager()).findLastVisibleItemPosition() == grid.getAdapter().getItemCount() - 1;
        });
    }

    /**
     * A finger put on the list's top and drawn down well past the refresh distance: the spinner
     * shows. On a device the end of the spinner's view animation then calls the page's refresh
     * listener; Robolectric does not end view animations, so that call is made here.
     */
    private static void pullToRefresh(SwipeRefreshLayout swipe) throws Exception {
        long down = SystemClock.uptimeMillis();
        float x = swipe.getWidth() / 2f;
        float[] ys = {100, 160, 300, 400};
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, down + 20L * i, action, x, ys[i], 0);
            swipe.dispatchTouchEvent(event);
            event.recycle();
        }
        assertTrue(swipe.isRefreshing());
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }
}
