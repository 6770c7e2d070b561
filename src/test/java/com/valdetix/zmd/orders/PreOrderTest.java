package com.valdetix.zmd.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.ViewGroup;

import com.valdetix.zmd.R;
import com.valdetix.zmd.TestApp;
import com.valdetix.zmd.activity.ProOrderManagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Managing the pre-orders (G19): tick one and delete it. */
@RunWith(RobolectricTestRunner.class)
public class PreOrderTest extends OrderScreenTest {

    @Test
    public void tickedPreOrderIsDeleted() {
        ProOrderManagerActivity screen = Robolectric.buildActivity(ProOrderManagerActivity.class).setup().get();
        ViewGroup list = screen.findViewById(R.id.rv_load_more);
        TestApp.waitFor(() -> TestApp.screenText(list).contains("我要网布"));
        screen.findViewById(R.id.iv_confirm_order).performClick();
        assertEquals("请选择您要删除的资讯", ShadowToast.getTextOfLatestToast());

        TestApp.tapText(row(list, "跑鞋网面款"), "跑鞋网面款");
        screen.findViewById(R.id.iv_confirm_order).performClick();
        confirm();
        TestApp.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.state().find("preOrders", "id", 1));
        TestApp.waitFor(() -> TestApp.screenText(list).contains("休闲板鞋"));
        assertFalse(TestApp.screenText(list).contains("跑鞋网面款"));
    }
}
