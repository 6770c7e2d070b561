/*
 * Tests the collected-goods screen and the older collected-shops screen against the stub server,
 * with a user logged in through ShopTestSupport. setUp seeds two collect rows for user 1: type "1"
 * with collect id 3 and type "2" with collect id 2. The first test removes the type "1" collect
 * through a long press and two dialogs and checks that only the other row is left on the server.
 * The second test builds the older screen directly and checks that tapping the listed shop starts
 * its detail page.
 */
package com.valdetix.zmd.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.valdetix.zmd.R;
import com.valdetix.zmd.TestApp;
import com.valdetix.zmd.activity.ShopCollectionActivity;
import com.valdetix.zmd.activity.ShopDetailActivity;
import com.valdetix.zmd.activity.shop.GoodsCollectActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import stubserver.ShopServer;

/** My collected goods and shops, removing a collect by long press; the older collected-shops screen. */
@RunWith(RobolectricTestRunner.class)
public class CollectionTest {
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        ShopTestSupport.login(server);
        // The uncollect test below waits for every type "1" row to be gone and then counts exactly
        // one remaining row.
        collect("1", 3);
        collect("2", 2);
    }

    @After
    public void tearDown() {
        TestApp.stopServer();
    }

    /** A collect as CollectRoutes' follow keeps it. */
    private void collect(String type, int id) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", "1");
        row.addProperty("collectId", "" + id);
        row.addProperty("type", type);
        // insert gives the row its id, which is why the key is added only afterwards.
        server.state().insert("collects", row);
        // The key joins the user and the new row id, so a row given id 5 gets key "1:5".
        row.addProperty("key", "1:" + row.get("id").getAsString());
    }

    @Test
    public void collectedGoodsAndShopsShowAndAGoodsIsUncollected() {
        GoodsCollectActivity page = TestApp.tapInto(TestApp.myTab(), R.id.collect_goods_ll, GoodsCollectActivity.class);
        TestApp.waitFor(() -> TestApp.screenText(page).contains("10安牛仔布") && TestApp.screenText(page).contains("广州中大布行"));
        ArrayList<View> found = new ArrayList<>();
        page.getWindow().getDecorView().findViewsWithText(found, "10安牛仔布", View.FIND_VIEWS_WITH_TEXT);
        View row = found.get(0);
        // Climbs from the matched text view to the first long-clickable ancestor, which is the
        // list row that reacts to a long press.
        while (!row.isLongClickable()) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        // The long press shows a menu containing "取消收藏", and tapping it shows a confirmation
        // dialog that is answered with "是".
        ShopTestSupport.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消收藏");
        ShopTestSupport.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是");
        // Removal happens on the server once the request returns, so the test waits for it.
        TestApp.waitFor(() -> server.state().rows("collects", c -> c.get("type").getAsString().equals("1")).isEmpty());
        assertEquals(1, server.state().rows("collects", c -> true).size());
    }

    /** Nothing in the app starts this older screen; opened as a class-name jump would. */
    @Test
    public void olderShopCollectionOpensTheShop() {
        // Built directly because nothing in the app launches this screen.
        ShopCollectionActivity page = Robolectric.buildActivity(ShopCollectionActivity.class).setup().get();
        TestApp.waitFor(() -> TestApp.screenText(page).contains("广州中大布行"));
        ShopTestSupport.tap(page.getWindow().getDecorView(), "广州中大布行");
        Intent shop = shadowOf(page).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), shop.getComponent().getClassName());
        // shopId "2" is the collect id of the type "2" row seeded in setUp.
        assertEquals("2", shop.getStringExtra("shopId"));
    }
}
