/*
 * Robolectric tests of the coupon list, opened both from the My tab and from an order's pay page.
 * Each test logs in through MyTestSupport.login and stops the stub server afterwards. Both wait
 * for the 5元直减券 row before reading the screen, since the rows arrive after the page opens.
 */
package com.valdetix.zmd.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.valdetix.zmd.R;
import com.valdetix.zmd.TestApp;
import com.valdetix.zmd.activity.SheetPayChooseActivity;
import com.valdetix.zmd.activity.my.CouponListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The user's coupons, and picking one at checkout. */
@RunWith(RobolectricTestRunner.class)
public class CouponListTest {
    @Before
    public void setUp() throws Exception {
        MyTestSupport.login();
    }

    @After
    public void tearDown() {
        TestApp.stopServer();
    }

    /**
     * Waits until the list shows 5元直减券, a coupon both tests expect, so screenText reads loaded
     * rows; returns the same activity so the wait chains into a read or a tap.
     */
    private static Activity shown(Activity list) {
        MyTestSupport.waitShown(list, "5元直减券");
        return list;
    }

    @Test
    public void listsTheUsersCouponsWithTheLapsedOne() {
        String shown = TestApp.screenText(shown(MyTestSupport.tapInto(TestApp.myTab(), "优惠券", CouponListActivity.class)));
        assertTrue(shown.contains("满200减20元券"));
        // The lapsed coupon is still listed on the My tab, shown with its end date and 已失效.
        assertTrue(shown.contains("2023.06.30已失效"));
    }

    /** From 支付订单 of a ¥120 sample order (type 3, which takes coupon type 2): the coupon the page picked stays chosen. */
    @Test
    public void checkoutReturnsTheCouponItsAmountMeets() {
        SheetPayChooseActivity pay = TestApp.payFromDetail("1", SheetPayChooseActivity.class).get();
        // The pay page shows - ¥5 once it has picked a coupon by itself, which must happen before
        // the list is opened.
        TestApp.waitFor(() -> TestApp.screenText(pay).contains("- ¥5"));
        Activity list = shown(TestApp.tapInto(pay, R.id.coupon_ll, CouponListActivity.class));
        // Opened from checkout, the list leaves out the 满200减20 coupon that the My tab list shows.
        assertFalse(TestApp.screenText(list).contains("满200减20元券"));
        list.findViewById(R.id.ok_tv).performClick();
        assertTrue(list.isFinishing());
        // Confirming without tapping any row hands back couponId 2, the coupon the pay page had
        // picked.
        assertEquals("2", shadowOf(list).getResultIntent().getStringExtra("couponId"));
    }
}
