/*
 * Tests the single-match screen of a find order against a ShopServer that is started and logged in
 * before each test and stopped after it. One test chooses the match and checks the server side:
 * the match and the order records both change status. It then checks that 样板下单 starts
 * MatchOrderBySheetActivity. The other test reaches a chosen match through My tab's order list,
 * using OrderScreenTest's pager helpers, and checks that the screen loads the supplier's match and
 * stays open.
 */
package com.valdetix.zmd.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.valdetix.zmd.R;
import com.valdetix.zmd.TestApp;
import com.valdetix.zmd.activity.MyOrderActivity;
import com.valdetix.zmd.activity.neworder.NewOrderMatchDetailActivity;
import com.valdetix.zmd.activity.order.MatchOrderBySheetActivity;
import com.valdetix.zmd.orders.OrderScreenTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ShopServer;

/** One supplier's match of a find order: choosing it opens the sheet / batch order buttons. */
@RunWith(RobolectricTestRunner.class)
public class NewOrderMatchDetailTest {
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        FindOrderTest.logIn(server);
    }

    @After
    public void tearDown() {
        TestApp.stopServer();
    }

    @Test
    public void choosingTheMatchShowsTheOrderButtons() {
        NewOrderMatchDetailActivity match = FindOrderTest.match();
        View choose = match.findViewById(R.id.get_call_tv);
        // The choose button becomes visible only once the match has loaded, so tapping 选择商品
        // earlier would find nothing to tap.
        TestApp.waitFor(() -> choose.getVisibility() == View.VISIBLE);
        TestApp.tapText(match, "选择商品");
        // 选择商品 opens a confirm dialog, and the choice is sent only through its confirm_tv.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv).performClick();
        // 样板下单 appears only after the choose request has returned, so the server assertions below
        // can read the records directly without polling.
        TestApp.waitFor(() -> TestApp.screenText(match).contains("样板下单"));
        assertEquals("1", server.state().find("advanceMatches", "id", 1).get("status").getAsString());
        assertEquals("3", server.state().find("advanceOrders", "id", 1).get("status").getAsString());
        TestApp.tapText(match, "样板下单");
        assertEquals(MatchOrderBySheetActivity.class.getName(), shadowOf(match).getNextStartedActivity().getComponent().getClassName());
    }

    /** My tab → 找版订单 → a finished order's 查看已选匹配: its supplier's match (not a system match) opens. */
    @Test
    public void theChosenMatchOfAFinishedOrderOpens() {
        MyOrderActivity orders = TestApp.tapInto(TestApp.myTab(), R.id.find_ban_ll, MyOrderActivity.class);
        ViewPager pager = orders.findViewById(R.id.view_pager);
        // The pager's adapter and its first page are set up asynchronously, so page(pager, 0) is
        // null until then.
        TestApp.waitFor(() -> pager.getAdapter() != null && OrderScreenTest.page(pager, 0) != null);
        // The list is scrolled to the ZB00000002 row before its 查看已选匹配 is tapped, because a row
        // off screen may not be laid out.
        TestApp.tapText(OrderScreenTest.scrollTo(OrderScreenTest.page(pager, 0).findViewById(R.id.rv_load_more), "ZB00000002"), "查看已选匹配");
        NewOrderMatchDetailActivity match = TestApp.next(orders, NewOrderMatchDetailActivity.class);
        // The price text shows the match has loaded. isFinishing then confirms the screen did not
        // close itself on loading this match.
        TestApp.waitFor(() -> TestApp.screenText(match).contains("¥20"));
        assertFalse(match.isFinishing());
    }
}
