package com.valdetix.zmd.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.valdetix.zmd.R;
import com.valdetix.zmd.TestApp;
import com.valdetix.zmd.activity.my.CouponListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** O6: the user's coupons, and picking one at checkout. */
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

    private static Activity open(Intent intent) {
        Activity list = Robolectric.buildActivity(CouponListActivity.class, intent).setup().get();
        MyTestSupport.waitShown(list, "5元直减券");
        return list;
    }

    @Test
    public void listsTheUsersCouponsWithTheLapsedOne() {
        String shown = TestApp.screenText(open(new Intent()));
        assertTrue(shown.contains("满200减20元券"));
        assertTrue(shown.contains("2023.06.30已失效"));
    }

    /** As SheetPayChooseActivity opens it for a sample order (type 3, which takes coupon type 2). */
    @Test
    public void checkoutReturnsTheCouponItsAmountMeets() {
        Activity list = open(new Intent().putExtra("isUse", "1").putExtra("amount", "150")
                .putExtra("types", "3").putExtra("choosePos", 0));
        assertFalse(TestApp.screenText(list).contains("满200减20元券"));
        MyTestSupport.tapRow((ViewGroup) list.findViewById(R.id.rv_load_more), "5元直减券");
        list.findViewById(R.id.ok_tv).performClick();
        assertTrue(list.isFinishing());
        assertEquals("2", shadowOf(list).getResultIntent().getStringExtra("couponId"));
    }
}
