package com.valdetix.zmd.mdq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valdetix.zmd.R;
import com.valdetix.zmd.TestApp;
import com.valdetix.zmd.activity.SheetPayChooseActivity;
import com.valdetix.zmd.activity.doujin.DouJinDetailActivity;
import com.valdetix.zmd.activity.doujin.MyDouJinActivity;
import com.valdetix.zmd.pay.PayTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.ShopServer;
import stubserver.State;

/** 豆金: my 豆金 with its orders, one order's detail with its logistics, and paying an order by 豆金 (one the cart's pay page makes: CartTest). */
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

    /** My tab → 我的豆金, once its orders show. */
    private static Activity mine() {
        Activity mine = TestApp.tapInto(TestApp.myTab(), R.id.layout_gold, MyDouJinActivity.class);
        TestApp.waitFor(() -> TestApp.screenText(mine).contains("订单号：JD10001"));
        return mine;
    }

    /** My tab → 我的豆金 shows the user's 豆金 amounts and orders. */
    @Test
    public void myDouJinListsTheOrders() {
        String screen = TestApp.screenText(mine());
        assertTrue(screen, screen.contains("10000.00") && screen.contains("9940.00") && screen.contains("待还款"));
    }

    /** An order of 我的豆金 tapped: its detail shows the 豆金 order, its goods order's consignee and the deliveries. */
    @Test
    public void detailShowsTheOrderAndItsLogistics() {
        JsonObject delivery = new JsonObject();
        delivery.addProperty("expressName", "顺丰速运");
        delivery.addProperty("expressCode", "SF1000001");
        JsonArray deliveries = new JsonArray();
        deliveries.add(delivery);
        server.state().find("orders", "id", 101).add("deliveryList", deliveries);

        Activity mine = mine();
        ((ViewGroup) mine.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        Activity detail = TestApp.next(mine, DouJinDetailActivity.class);
        assertEquals("1", detail.getIntent().getStringExtra("id"));
        TestApp.waitFor(() -> TestApp.screenText(detail).contains("物流单号: SF1000001"));
        String screen = TestApp.screenText(detail);
        assertTrue(screen, screen.contains("- 60.00") && screen.contains("待还款") && screen.contains("数量：2米") && screen.contains("物流公司: 顺丰速运"));
    }

    /** Order 102's detail → 立即支付 → 豆金 → 支付 → pay password: the order is paid, a 豆金 order of its total is kept and the total leaves the usable 豆金. */
    @Test
    public void sheetPayPagePaysByDouJin() {
        SheetPayChooseActivity pay = TestApp.payFromDetail("102", SheetPayChooseActivity.class).get();
        PayTestSupport.waitForPayMethods(pay);
        TestApp.waitFor(() -> TestApp.screenText(pay).contains("可用额度：￥"));
        TestApp.tapText(pay, "豆金");
        TestApp.tapText(pay, "支付");
        TestApp.waitFor(PayTestSupport::padShown);
        PayTestSupport.typePassword("123456");
        TestApp.waitFor(pay::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        JsonObject order = server.state().find("orders", "id", 102);
        assertTrue(State.is(order, "payStatus", "1") && State.is(order, "payType", "豆金"));
        assertEquals("30.00", server.state().find("goldOrders", "orderId", 102).get("amount").getAsString());
        assertEquals("9910.00", server.state().find("goldLines", "userId", 1).get("goldUsableAmount").getAsString());
    }
}
