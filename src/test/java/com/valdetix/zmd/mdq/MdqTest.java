package com.valdetix.zmd.mdq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.valdetix.zmd.R;
import com.valdetix.zmd.TestApp;
import com.valdetix.zmd.activity.midouqian.MdqHomeActivity;
import com.valdetix.zmd.activity.midouqian.MdqPayActivity;
import com.valdetix.zmd.activity.midouqian.MdqRecordActivity;
import com.valdetix.zmd.activity.midouqian.MdqRefundCalendarActivity;
import com.valdetix.zmd.util.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import stubserver.ShopServer;

/** 米斗签 (L1-L4): home → 签单记录 / 结款日历, and paying an order by signing. */
@RunWith(RobolectricTestRunner.class)
public class MdqTest {
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        login(server);
    }

    @After
    public void tearDown() {
        TestApp.stopServer();
    }

    /** What LoginActivity leaves for the seeded user. */
    static void login(ShopServer server) {
        Context app = RuntimeEnvironment.getApplication();
        SpUtils.put(app, "token", server.state().issueToken(server.state().find("users", "id", 1)));
        SpUtils.put(app, "userId", "1");
    }

    /** Waits until the screen shows the text, letting list layout run meanwhile. */
    static void waitShown(Activity activity, String text) {
        TestApp.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return TestApp.screenText(activity).contains(text);
        });
    }

    /** Taps the view on the home screen and opens the screen it starts. */
    private static Activity tapAndOpen(Activity from, int viewId, Class<? extends Activity> expected) {
        from.findViewById(viewId).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** L1 + L3: 米斗签 home → 签单记录 lists the seeded signing with its order and deadline. */
    @Test
    public void homeOpensTheSigningRecords() {
        Activity home = Robolectric.buildActivity(MdqHomeActivity.class).setup().get();
        Activity records = tapAndOpen(home, R.id.mdq_record_tv, MdqRecordActivity.class);
        waitShown(records, "订单号：DD20109");
        String screen = TestApp.screenText(records);
        assertTrue(screen, screen.contains("签单金额￥60.00") && screen.contains("结款日：2026-12-01") && screen.contains("柯桥纺织"));
    }

    /** L2 + L4: signing for an order pays it, lowers the line, and its deadline shows in the 结款日历. */
    @Test
    public void signingAnOrderAddsItToTheCalendar() {
        Activity pay = Robolectric.buildActivity(MdqPayActivity.class, new Intent().putExtras(MdqPayActivity.Companion.createBundle("102"))).setup().get();
        waitShown(pay, "签单金额￥30.00");
        pay.findViewById(R.id.btn_pay).performClick();
        TestApp.waitFor(pay::isFinishing);
        assertEquals("签单成功", ShadowToast.getTextOfLatestToast());
        JsonObject order = server.state().find("orders", "id", 102);
        assertEquals("1", order.get("payStatus").getAsString());
        assertEquals("4970.00", server.state().find("signLines", "userId", 1).get("signUsableAmount").getAsString());

        Activity home = Robolectric.buildActivity(MdqHomeActivity.class).setup().get();
        Activity calendar = tapAndOpen(home, R.id.mdq_refund_calendar_tv, MdqRefundCalendarActivity.class);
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
