package com.valdetix.zmd.pay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.valdetix.zmd.R;
import com.valdetix.zmd.TestApp;
import com.valdetix.zmd.activity.BatchPayChooseActivity;
import com.valdetix.zmd.activity.OrderBatchDetailActivity;
import com.valdetix.zmd.activity.shop.ShopBuyBatchActivity;
import com.valdetix.zmd.model.orderModel.SheetAndBatchDetailModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ShopServer;

/** A batch order of one goods (I5) and a batch order's stage paid from the balance (I7). */
@RunWith(RobolectricTestRunner.class)
public class BatchTest {
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        PayTestSupport.login(server);
    }

    @After
    public void tearDown() {
        TestApp.stopServer();
    }

    /** I5: 大货 of one goods: 提交 makes the batch order and opens its detail. */
    @Test
    public void batchOrderOfOneGoods() {
        ShopBuyBatchActivity buy = Robolectric.buildActivity(ShopBuyBatchActivity.class,
                new Intent().putExtra("productId", "1")).setup().get();
        TestApp.waitFor(() -> TestApp.screenText(buy).contains("王经理"));
        buy.findViewById(R.id.commit_order_tv).performClick();
        TestApp.waitFor(buy::isFinishing);
        Intent next = shadowOf(buy).getNextStartedActivity();
        assertEquals(OrderBatchDetailActivity.class.getName(), next.getComponent().getClassName());
        JsonObject order = server.state().find("orders", "id", next.getStringExtra("orderId"));
        assertEquals("4", order.get("type").getAsString());
        assertEquals("1850.00", order.get("totalAmount").getAsString());
    }

    /** I7: 定金 (30%) of a batch order paid from the balance with the pay password. */
    @Test
    public void batchDepositPaidFromTheBalance() {
        SheetAndBatchDetailModel order = new Gson().fromJson(server.state().find("orders", "id", 110), SheetAndBatchDetailModel.class);
        BatchPayChooseActivity pay = Robolectric.buildActivity(BatchPayChooseActivity.class,
                new Intent().putExtra("sheetAndBatchDetailModel", order).putExtra("ratio", "1")).setup().get();
        TestApp.waitFor(() -> TestApp.screenText(pay).contains("可用¥1000.00"));
        pay.findViewById(R.id.choose_balance_ll).performClick();
        pay.findViewById(R.id.pay_tv).performClick();
        TestApp.waitFor(PayTestSupport::padShown);
        PayTestSupport.typePassword("123456");
        TestApp.waitFor(pay::isFinishing);
        assertEquals("445.00", PayTestSupport.account(server).get("useBalance").getAsString());
        assertEquals("1", server.state().find("orders", "id", 110).get("payStatus").getAsString());
    }
}
