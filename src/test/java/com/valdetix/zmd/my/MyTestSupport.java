package com.valdetix.zmd.my;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.valdetix.zmd.TestApp;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import cn.qqtheme.framework.widget.WheelView;
import stubserver.ShopServer;

/** My-tab tests: the seeded user logged in as LoginActivity leaves it, and taps on list rows. */
final class MyTestSupport {
    private MyTestSupport() {
    }

    /** Logs the seeded user in, on a network that reaches the internet (screens check it before saving). */
    static ShopServer login() throws Exception {
        ShopServer server = TestApp.startServer();
        TestApp.login(server);
        TestApp.online();
        return server;
    }

    /** Taps what shows the word (TestApp.tapText) and builds the screen it starts. */
    static <T extends Activity> T tapInto(Activity from, String word, Class<T> screen) {
        TestApp.tapText(from, word);
        return TestApp.next(from, screen);
    }

    /** Waits until the screen shows the text, letting frames (list layout) run meanwhile. */
    static void waitShown(Activity activity, String text) {
        TestApp.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return TestApp.screenText(activity).contains(text);
        });
    }

    /**
     * In the wheel picker on screen, its first wheel one row down, then 确定: the region picker's province (its city
     * and county start over), the option picker's one wheel.
     */
    static void pickNextOnFirstWheel() {
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup picker = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        WheelView province = (WheelView) ((ViewGroup) picker.getChildAt(1)).getChildAt(0);
        province.scrollTo(0, ((ViewGroup) province.getChildAt(0)).getChildAt(0).getLayoutParams().height);
        province.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((ViewGroup) picker.getChildAt(0)).getChildAt(1).performClick();
    }

    /** Clicks the row (a direct child of the list) that shows the text. */
    static void tapRow(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (TestApp.screenText(row).contains(text)) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }
}
