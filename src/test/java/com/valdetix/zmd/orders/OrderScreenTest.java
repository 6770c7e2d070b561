package com.valdetix.zmd.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.valdetix.zmd.R;
import com.valdetix.zmd.TestApp;
import com.valdetix.zmd.activity.MyOrderActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import cn.qqtheme.framework.widget.WheelView;

import stubserver.ShopServer;

/**
 * Order screens: the seeded user logged in as LoginActivity leaves it, online, with the stand-in
 * started; the screen a tap opens, list rows, the confirm dialog and the pay-password pad.
 */
public abstract class OrderScreenTest {
    ShopServer server;

    @Before
    public void logIn() throws Exception {
        server = TestApp.startServer();
        TestApp.login(server);
        // The screens ask AppUtils.isNetworkConnected (internet capability) before some requests.
        TestApp.online();
    }

    @After
    public void stopServer() {
        TestApp.stopServer();
    }

    JsonObject order(int id) {
        return server.state().find("orders", "id", id);
    }

    JsonObject advanceOrder(int id) {
        return server.state().find("advanceOrders", "id", id);
    }

    /** The intent the screen started (once the answer it waits for has come). */
    static Intent started(Activity from) {
        TestApp.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Builds the screen that from started, after checking it is that screen. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        return TestApp.next(from, screen);
    }

    /** The order an ordering screen placed: it closed and opened the detail with the new id. */
    JsonObject placed(Activity ordering, Class<?> detail) {
        TestApp.waitFor(ordering::isFinishing);
        Intent next = started(ordering);
        assertEquals(detail.getName(), next.getComponent().getClassName());
        return order(Integer.parseInt(next.getStringExtra("orderId")));
    }

    /** An order's detail as the user opens it: 我的 → the order list's entry, its row under 全部, once it shows the status. */
    static <T extends Activity> T fromMyOrders(int entry, String orderId, String status, Class<T> detailScreen) {
        MyOrderActivity orders = TestApp.tapInto(TestApp.myTab(), entry, MyOrderActivity.class);
        ViewPager pager = orders.findViewById(R.id.view_pager);
        TestApp.waitFor(() -> pager.getAdapter() != null && page(pager, 0) != null);
        scrollTo(page(pager, 0).findViewById(R.id.rv_load_more), "DD20" + orderId).performClick();
        T detail = next(orders, detailScreen);
        TestApp.waitFor(() -> TestApp.screenText(detail).contains(status));
        return detail;
    }

    /** The page (a tab's fragment view) of MyOrderActivity's pager. */
    public static View page(ViewPager pager, int index) {
        return ((Fragment) pager.getAdapter().instantiateItem(pager, index)).getView();
    }

    /**
     * Scrolls the list down, as a user looks through it, until a row shows the text; that row.
     * Robolectric draws no frame, so the scroll-changed pass that a drawn frame makes after a
     * scroll (where a list finds its end and loads more) is run here.
     */
    public static View scrollTo(ViewGroup list, String text) {
        TestApp.waitFor(() -> {
            if (TestApp.screenText(list).contains(text)) {
                return true;
            }
            list.scrollBy(0, list.getHeight() / 2);
            ReflectionHelpers.callInstanceMethod(list.getViewTreeObserver(), "dispatchOnScrollChanged");
            return false;
        });
        return row(list, text);
    }

    /** The row (a direct child of the list) that shows the text. */
    static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (TestApp.screenText(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /**
     * On a materials screen: 成分 真皮 adds a 皮种 row, 成分 棉 takes it away, 颜色 白 is typed and
     * 修改面料 tapped; 颜色 is sent under its own code, M2.
     */
    static void changeBackAndSend(Activity materials) {
        TestApp.tapText(materials, "成分");
        pick("真皮");
        assertTrue(TestApp.screenText(materials).contains("皮种"));
        TestApp.tapText(materials, "成分");
        pick("棉");
        assertFalse(TestApp.screenText(materials).contains("皮种"));
        ViewGroup rows = materials.findViewById(R.id.material_type_ll);
        ((EditText) row(rows, "颜色").findViewById(R.id.value_et)).setText("白");
        TestApp.tapText(materials, "修改面料");

        String sent = shadowOf(materials).getResultIntent().getStringExtra("specificationArray");
        assertTrue(sent, sent.contains("{\"specificationCode\":\"M2\",\"specificationLabel\":\"颜色\""));
        assertFalse(sent, sent.contains("M3"));
    }

    /** In the option picker on screen, turns the wheel to the option, then 确定. */
    public static void pick(String option) {
        shadowOf(Looper.getMainLooper()).idle();
        View window = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        WheelView wheel = TestApp.find(window, WheelView.class);
        ViewGroup items = (ViewGroup) wheel.getChildAt(0);
        int blank = 0;
        while (((TextView) items.getChildAt(blank)).getText().length() == 0) {
            blank++;
        }
        for (int i = blank; i < items.getChildCount(); i++) {
            if (option.contentEquals(((TextView) items.getChildAt(i)).getText())) {
                wheel.scrollTo(0, (i - blank) * items.getChildAt(i).getLayoutParams().height);
            }
        }
        wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestApp.tapText(window, "确定");
    }

    /** Taps 确认 (the second button) of the CustomDialog on screen. */
    static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.getWindow().findViewById(R.id.second_tv).performClick();
    }

    /** Types the digits on the pay-password pad of the dialog on screen. */
    static void typePassword(String digits) {
        View pad = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (char c : digits.toCharArray()) {
            TestApp.clickableText(pad, String.valueOf(c)).performClick();
        }
    }
}
