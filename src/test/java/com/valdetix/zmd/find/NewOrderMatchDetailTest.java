package com.valdetix.zmd.find;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.valdetix.zmd.R;
import com.valdetix.zmd.TestApp;
import com.valdetix.zmd.activity.neworder.NewOrderMatchDetailActivity;
import com.valdetix.zmd.activity.order.MatchOrderBySheetActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ShopServer;

/** One supplier's match of a find order (F10): choosing it opens the sheet / batch order buttons. */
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
        TestApp.waitFor(() -> choose.getVisibility() == View.VISIBLE);
        TestApp.tapText(match, "选择商品");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv).performClick();
        TestApp.waitFor(() -> TestApp.screenText(match).contains("样板下单"));
        assertEquals("1", server.state().find("advanceMatches", "id", 1).get("status").getAsString());
        assertEquals("3", server.state().find("advanceOrders", "id", 1).get("status").getAsString());
        TestApp.tapText(match, "样板下单");
        assertEquals(MatchOrderBySheetActivity.class.getName(), shadowOf(match).getNextStartedActivity().getComponent().getClassName());
    }
}
