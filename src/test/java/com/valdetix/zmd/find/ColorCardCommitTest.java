/*
 * Orders a colour card for a chosen match. Match 1 is marked as status "1" in the server's state,
 * then the match detail is opened through FindOrderTest. The test waits for the colour card button
 * and taps it, then fills the commit page by confirming the default in each of three picker
 * dialogs. It then checks that the page opens an order sheet detail for an order the server now
 * holds.
 */
package com.valdetix.zmd.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.valdetix.zmd.R;
import com.valdetix.zmd.TestApp;
import com.valdetix.zmd.activity.OrderSheetDetailActivity;
import com.valdetix.zmd.activity.neworder.ColorCardCommitPageActivity;
import com.valdetix.zmd.activity.neworder.NewOrderMatchDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ShopServer;

/** A colour card of a chosen match: its colours from the order's form, card type and receive method picked, the order goes to its sheet detail. */
@RunWith(RobolectricTestRunner.class)
public class ColorCardCommitTest {
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        // The server starts before logIn, which needs its port for the address setting and its
        // state for the token.
        server = TestApp.startServer();
        FindOrderTest.logIn(server);
    }

    @After
    public void tearDown() {
        TestApp.stopServer();
    }

    @Test
    public void colourCardOfAChosenMatchIsOrdered() {
        // Set before the match page loads, so the server's answer carries the new status; the
        // colour card button is expected to appear only after that answer.
        server.state().find("advanceMatches", "id", 1).addProperty("status", "1");
        NewOrderMatchDetailActivity match = FindOrderTest.match();
        View colourCard = match.findViewById(R.id.color_card_tv);
        // The button's visibility changes once the answer arrives on another thread, so the test
        // waits instead of checking at once.
        TestApp.waitFor(() -> colourCard.getVisibility() == View.VISIBLE);
        TestApp.tapText(match, "色卡");
        ColorCardCommitPageActivity card = TestApp.next(match, ColorCardCommitPageActivity.class);
        // The receiver's name, the code and the colour row all come from server answers, so all
        // three must be on screen before tapping.
        TestApp.waitFor(() -> TestApp.screenText(card).contains("王经理") && TestApp.screenText(card).contains("编号: KQ-1001")
                && TestApp.screenText(card).contains("色卡颜色"));
        TestApp.tapText(card, "色卡颜色");
        // Confirming the picker's default selects 白色, which the next line expects on the page.
        FindOrderTest.click(ShadowDialog.getLatestDialog(), "确定");
        assertTrue(TestApp.screenText(card).contains("白色"));
        // The card type and receive method are each set by confirming their picker's default.
        TestApp.tapText(card, "色卡类型");
        FindOrderTest.click(ShadowDialog.getLatestDialog(), "确定");
        TestApp.tapText(card, "领取方式");
        FindOrderTest.click(ShadowDialog.getLatestDialog(), "确定");
        TestApp.tapText(card, "确认下单");
        // The page finishes only after the server accepts the order, so the test waits for it.
        TestApp.waitFor(card::isFinishing);
        Intent sheet = shadowOf(card).getNextStartedActivity();
        assertEquals(OrderSheetDetailActivity.class.getName(), sheet.getComponent().getClassName());
        // The sheet's orderId extra is looked up in the server's orders table, proving the order
        // was stored there.
        assertNotNull(server.state().find("orders", "id", sheet.getStringExtra("orderId")));
    }
}
