/*
 * Drives a 大货 purchase of goods 1 through the app's screens against a fresh stub shop server: from
 * the goods page to the batch order's detail, then on to paying its deposit from the balance. Each
 * screen is built from the intent the previous one started. The server's state is read to check
 * the order's total, the account's balance and the order's pay status.
 */
package com.valdetix.zmd.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.valdetix.zmd.TestApp;
import com.valdetix.zmd.activity.BatchPayChooseActivity;
import com.valdetix.zmd.activity.GoodsDetailActivity;
import com.valdetix.zmd.activity.OrderBatchDetailActivity;
import com.valdetix.zmd.activity.shop.ShopBuyBatchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ShopServer;

/** A batch order of one goods, its detail with the deposit and address and the deposit paid from the balance. */
@RunWith(RobolectricTestRunner.class)
public class BatchTest {
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        // Started first, as the login below takes the running server.
        server = TestApp.startServer();
        PayTestSupport.login(server);
    }

    @After
    public void tearDown() {
        // Stopped after each test, so the next one starts from its own server state.
        TestApp.stopServer();
    }

    /** 大货 of one goods: 提交 makes the batch order; from its detail 立即支付, 定金 (30%) online, paid from the balance. */
    @Test
    public void batchOrderOfOneGoodsHasItsDepositPaidFromTheBalance() {
        Activity goods = Robolectric.buildActivity(GoodsDetailActivity.class, new Intent().putExtra("goodsId", "1")).setup().get();
        TestApp.waitFor(() -> TestApp.screenText(goods).contains("全棉平纹布"));
        TestApp.tapText(goods, "大货");
        ShopBuyBatchActivity buy = TestApp.next(goods, ShopBuyBatchActivity.class);
        TestApp.waitFor(() -> TestApp.screenText(buy).contains("王经理"));
        TestApp.tapText(buy, "提交");
        OrderBatchDetailActivity detail = TestApp.next(buy, OrderBatchDetailActivity.class);
        // The order's row is found by the id the detail page was opened with; the last assertion
        // reads this same row again after paying.
        JsonObject order = server.state().find("orders", "id", detail.getIntent().getStringExtra("orderId"));
        assertEquals("1850.00", order.get("totalAmount").getAsString());

        // Worked: the deposit is 30% of 1850.00, so 555.00.
        TestApp.waitFor(() -> TestApp.screenText(detail).contains("定金 : ¥555.00"));
        assertTrue(TestApp.screenText(detail).contains("王经理 13800000000 浙江省 绍兴市 柯桥区 轻纺城大道1号"));
        TestApp.tapText(detail, "立即支付");
        // 立即支付 first asks in a dialog, and the pay page opens after 确定 on it.
        TestApp.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        BatchPayChooseActivity pay = TestApp.next(detail, BatchPayChooseActivity.class);
        assertEquals("1", pay.getIntent().getStringExtra("ratio"));
        TestApp.waitFor(() -> TestApp.screenText(pay).contains("可用¥1000.00") && TestApp.screenText(pay).contains("- ¥20"));
        TestApp.tapText(pay, "余额");
        TestApp.tapText(pay, "支付");
        TestApp.waitFor(PayTestSupport::padShown);
        PayTestSupport.typePassword("123456");
        TestApp.waitFor(pay::isFinishing);
        // Worked: the balance starts at 1000.00 and pays 555.00 − 20 = 535.00, leaving 465.00.
        assertEquals("465.00", PayTestSupport.account(server).get("useBalance").getAsString()); // 555.00 less the ¥20 coupon picked
        assertEquals("1", order.get("payStatus").getAsString());
    }
}
