package com.valdetix.zmd.mdq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;


import com.google.gson.JsonObject;
import com.valdetix.zmd.R;
import com.valdetix.zmd.TestApp;
import com.valdetix.zmd.activity.SheetPayChooseActivity;
import com.valdetix.zmd.activity.midouqian.MdqHomeActivity;
import com.valdetix.zmd.activity.midouqian.MdqPayActivity;
import com.valdetix.zmd.activity.midouqian.MdqRecordActivity;
import com.valdetix.zmd.activity.midouqian.MdqRefundCalendarActivity;
import com.valdetix.zmd.pay.PayTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import stubserver.ShopServer;

/** 米斗签: home → 签单记录 / 结款日历, and paying an order by signing. */
@RunWith(RobolectricTestRunner.class)
public class MdqTest {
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

    /** Waits until the screen shows the text, letting list layout run meanwhile. */
    static void waitShown(Activity activity, String text) {
        TestApp.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return TestApp.screenText(activity).contains(text);
        });
    }

    /** Opens the My tab of the logged-in user, as MainActivity shows it. */
    /** My tab → 米斗签 home → 签单记录 lists the seeded signing with its order and deadline. */
    @Test
    public void homeOpensTheSigningRecords() {
        Activity home = TestApp.tapInto(TestApp.myTab(), R.id.ll_mdq, MdqHomeActivity.class);
        Activity records = TestApp.tapInto(home, R.id.mdq_record_tv, MdqRecordActivity.class);
        waitShown(records, "订单号：DD20109");
        String screen = TestApp.screenText(records);
        assertTrue(screen, screen.contains("签单金额￥60.00") && screen.contains("结款日：2026-12-01") && screen.contains("柯桥纺织"));
    }

    /**
     * 米斗签 chosen on 支付订单 opens the signing page; signing pays the order, lowers the
     * line, and its deadline shows in the 结款日历.
     */
    @Test
    public void signingAnOrderAddsItToTheCalendar() {
        ActivityController<SheetPayChooseActivity> page = TestApp.payFromDetail("102", SheetPayChooseActivity.class);
        Activity choose = page.get();
        PayTestSupport.waitForPayMethods(choose);
        choose.findViewById(R.id.choose_mdq_ll).performClick();
        choose.findViewById(R.id.pay_tv).performClick();
        Activity pay = TestApp.next(choose, MdqPayActivity.class);
        assertEquals("102", pay.getIntent().getStringExtra("orderId"));
        page.pause().stop().destroy(); // its page-count observer must not outlive this test
        waitShown(pay, "签单金额￥30.00");
        pay.findViewById(R.id.btn_pay).performClick();
        TestApp.waitFor(pay::isFinishing);
        assertEquals("签单成功", ShadowToast.getTextOfLatestToast());
        JsonObject order = server.state().find("orders", "id", 102);
        assertEquals("1", order.get("payStatus").getAsString());
        assertEquals("4970.00", server.state().find("signLines", "userId", 1).get("signUsableAmount").getAsString());
        assertEquals("1", server.state().find("shopAttrs", "shopId", 1).get("signNumber").getAsString());

        Activity home = Robolectric.buildActivity(MdqHomeActivity.class).setup().get();
        Activity calendar = TestApp.tapInto(home, R.id.mdq_refund_calendar_tv, MdqRefundCalendarActivity.class);
        String day = LocalDate.now().plusDays(30).format(DateTimeFormatter.ofPattern("yyyy年MM月dd日"));
        waitShown(calendar, day);
        assertTrue(TestApp.screenText(calendar).contains("待结款￥30.00"));
    }

    /** An order above the usable amount is refused and stays unpaid. */
    @Test
    public void orderAboveTheUsableAmountIsRefused() {
        Activity pay = Robolectric.buildActivity(MdqPayActivity.class, new Intent().putExtras(MdqPayActivity.Companion.createBundle("103"))).setup().get();
        waitShown(pay, "签单金额￥6000.00");
        pay.findViewById(R.id.btn_pay).performClick();
        TestApp.waitFor(() -> "米斗签可用额度不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
        assertEquals("0", server.state().find("orders", "id", 103).get("payStatus").getAsString());
    }
}
