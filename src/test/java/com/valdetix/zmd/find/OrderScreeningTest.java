/*
 * Tests the order filter screen, which is always reached through screen(): My tab → 找版订单 →
 * screening_ll → the started OrderScreeningActivity. The categories and their groups load from the
 * server. Picks are confirmed with 确定, which sets result code 10 and puts the choice in intent
 * extras, and the tests read these from the activity's shadow.
 */
package com.valdetix.zmd.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.TextView;

import com.valdetix.zmd.R;
import com.valdetix.zmd.TestApp;
import com.valdetix.zmd.activity.MyOrderActivity;
import com.valdetix.zmd.activity.neworder.OrderScreeningActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The order filter: the categories and their groups come from the server; the pick goes back to the order list; 重置 clears it. */
@RunWith(RobolectricTestRunner.class)
public class OrderScreeningTest {

    @Before
    public void setUp() throws Exception {
        FindOrderTest.logIn(TestApp.startServer());
    }

    @After
    public void tearDown() {
        TestApp.stopServer();
    }

    /**
     * Opening the filter from the order list gives the screen the same intent the list passes,
     * instead of building the activity directly.
     */
    private static OrderScreeningActivity screen() {
        MyOrderActivity orders = TestApp.tapInto(TestApp.myTab(), R.id.find_ban_ll, MyOrderActivity.class);
        orders.findViewById(R.id.screening_ll).performClick();
        return TestApp.next(orders, OrderScreeningActivity.class);
    }

    @Test
    public void chosenCategoryGoesBackToTheOrderList() {
        OrderScreeningActivity screen = screen();
        ViewGroup big = screen.findViewById(R.id.flow_layout_big);
        // The five top-level categories must have arrived from the server before 面料 can be tapped.
        TestApp.waitFor(() -> big.getChildCount() == 5);
        TestApp.tapText(screen, "面料");
        // 面料's groups: 材质 and, below it, 工艺
        TestApp.tapText(screen, "针织");
        TestApp.tapText(screen, "确定");
        assertEquals(10, shadowOf(screen).getResultCode());
        // With only 针织 picked, specificationIds carries the single id "422".
        assertEquals("422", shadowOf(screen).getResultIntent().getStringExtra("specificationIds"));
    }

    @Test
    public void resetClearsTheChosenDate() {
        OrderScreeningActivity screen = screen();
        TextView start = screen.findViewById(R.id.start_time_tv);
        start.performClick();
        // The date picker is confirmed unchanged, so start_time_tv holds a date before 重置 is
        // tapped.
        FindOrderTest.click(ShadowDialog.getLatestDialog(), "确定");
        TestApp.tapText(screen, "重置");
        assertEquals("", start.getText().toString());
        TestApp.tapText(screen, "确定");
        assertEquals(10, shadowOf(screen).getResultCode());
        // After 重置, beginDate is left out of the result entirely, so the extra reads null rather
        // than an empty string.
        assertNull(shadowOf(screen).getResultIntent().getStringExtra("beginDate"));
    }
}
