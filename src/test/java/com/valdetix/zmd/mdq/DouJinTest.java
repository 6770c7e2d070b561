package com.valdetix.zmd.mdq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valdetix.zmd.R;
import com.valdetix.zmd.TestApp;
import com.valdetix.zmd.activity.SheetPayChooseActivity;
import com.valdetix.zmd.activity.doujin.DouJinDetailActivity;
import com.valdetix.zmd.activity.doujin.MyDouJinActivity;
import com.valdetix.zmd.activity.shopping.ShoppingCartListActivity;
import com.valdetix.zmd.activity.shopping.ShoppingOrderPageActivity;
import com.valdetix.zmd.activity.shopping.ShoppingPayPageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.ShopServer;
import stubserver.State;

/** 豆金 (M1, M2): my 豆金 with its orders, one order's detail with its logistics, and paying orders by 豆金. */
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

    /** M1: My tab → 我的豆金 shows the user's 豆金 amounts and orders. */
    @Test
    public void myDouJinListsTheOrders() {
        String screen = TestApp.screenText(mine());
        assertTrue(screen, screen.contains("10000.00") && screen.contains("9940.00") && screen.contains("待还款"));
    }

    /** M2: an order of 我的豆金 tapped: its detail shows the 豆金 order, its goods order's consignee and the deliveries. */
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

    /** 豆金 chosen on the pay page, 支付, the pay password typed: the page closes with 支付成功. */
    private static void payByDouJin(ActivityController<? extends Activity> page) {
        Activity pay = page.get();
        TestApp.tapText(pay, "豆金");
        TestApp.tapText(pay, "支付");
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        for (char c : "123456".toCharArray()) {
            TestApp.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), String.valueOf(c));
        }
        TestApp.waitFor(pay::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        page.pause().stop().destroy(); // its page-count observer must not outlive this test
    }

    /** The one order paid by 豆金 (its id), with its one new 豆金 order of its total. */
    private String paidByDouJin(String total) {
        List<JsonObject> paid = server.state().rows("orders", o -> State.is(o, "payType", "豆金") && State.is(o, "payStatus", "1"));
        assertEquals(1, paid.size());
        String id = paid.get(0).get("id").getAsString();
        List<JsonObject> gold = server.state().rows("goldOrders", g -> State.is(g, "orderId", id));
        assertEquals(1, gold.size());
        assertEquals(total, gold.get(0).get("amount").getAsString());
        return id;
    }

    /** Order 102's detail → 立即支付 → 豆金: the order is paid and its total leaves the usable 豆金. */
    @Test
    public void sheetPayPagePaysByDouJin() {
        ActivityController<SheetPayChooseActivity> page = TestApp.payFromDetail("102", SheetPayChooseActivity.class);
        // the IOU line's reply selects 白条 when it comes, so 豆金 is chosen after it
        TestApp.waitFor(() -> TestApp.screenText(page.get()).contains("可用¥1000.00") && TestApp.screenText(page.get()).contains("额度¥")
                && TestApp.screenText(page.get()).contains("可用额度：￥"));
        payByDouJin(page);
        assertEquals("102", paidByDouJin("30.00"));
        assertEquals("9910.00", server.state().find("goldLines", "userId", 1).get("goldUsableAmount").getAsString());
    }

    /** 购物车 → 结算 → 提交订单 → 豆金 on the cart's pay page (which offers 豆金 for a single order): the order is paid. */
    @Test
    public void cartPayPagePaysByDouJin() {
        ShoppingCartListActivity cart = Robolectric.buildActivity(ShoppingCartListActivity.class).setup().get();
        TestApp.waitFor(() -> {
            ViewGroup shops = cart.findViewById(R.id.rv_load_more);
            if (shops.getChildCount() > 0) {
                ((CheckBox) shops.getChildAt(0).findViewById(R.id.shopping_checkbox)).setChecked(true);
            }
            return TestApp.screenText(cart).contains("购物车(1)");
        });
        TestApp.tapText(cart, "结算");
        ShoppingOrderPageActivity order = TestApp.next(cart, ShoppingOrderPageActivity.class);
        TestApp.waitFor(() -> TestApp.screenText(order).contains("王经理 13800000000"));
        TestApp.tapText(order, "提交订单");
        ActivityController<ShoppingPayPageActivity> page = TestApp.started(order, ShoppingPayPageActivity.class);
        TestApp.waitFor(() -> TestApp.screenText(page.get()).contains("1000.00") && TestApp.screenText(page.get()).contains("可用额度：￥"));
        payByDouJin(page);
        paidByDouJin("600.00");
    }
}
