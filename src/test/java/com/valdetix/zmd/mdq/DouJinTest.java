package com.valdetix.zmd.mdq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valdetix.zmd.R;
import com.valdetix.zmd.TestApp;
import com.valdetix.zmd.activity.doujin.DouJinDetailActivity;
import com.valdetix.zmd.activity.doujin.MyDouJinActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ShopServer;

/** 豆金 (M1, M2): my 豆金 with its orders, and one order's detail with its logistics. */
@RunWith(RobolectricTestRunner.class)
public class DouJinTest {
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        TestApp.login(server);
    }

    @After
    public void tearDown() {
        TestApp.stopServer();
    }

    /** M1: My tab → 我的豆金 shows the user's 豆金 amounts and orders; tapping one opens its detail. */
    @Test
    public void myDouJinListsTheOrders() {
        Activity mine = MdqTest.tapUntilOpen(MdqTest.myTab(), R.id.layout_gold, MyDouJinActivity.class);
        MdqTest.waitShown(mine, "订单号：JD10001");
        String screen = TestApp.screenText(mine);
        assertTrue(screen, screen.contains("10000.00") && screen.contains("9940.00") && screen.contains("待还款"));
        ((ViewGroup) mine.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        Intent detail = shadowOf(mine).getNextStartedActivity();
        assertEquals(DouJinDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("id"));
    }

    /** M2: the detail shows the 豆金 order, its goods order's consignee and the deliveries. */
    @Test
    public void detailShowsTheOrderAndItsLogistics() {
        JsonObject delivery = new JsonObject();
        delivery.addProperty("expressName", "顺丰速运");
        delivery.addProperty("expressCode", "SF1000001");
        JsonArray deliveries = new JsonArray();
        deliveries.add(delivery);
        server.state().find("orders", "id", 101).add("deliveryList", deliveries);

        Activity detail = Robolectric.buildActivity(DouJinDetailActivity.class, new Intent().putExtra("id", "1")).setup().get();
        MdqTest.waitShown(detail, "物流单号: SF1000001");
        String screen = TestApp.screenText(detail);
        assertTrue(screen, screen.contains("- 60.00") && screen.contains("待还款") && screen.contains("数量：2米") && screen.contains("物流公司: 顺丰速运"));
    }
}
