package com.valdetix.zmd.pay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valdetix.zmd.R;
import com.valdetix.zmd.TestApp;
import com.valdetix.zmd.activity.OrderSheetDetailActivity;
import com.valdetix.zmd.widget.DialogPasswordView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ShopServer;

/** Pay tests: the seeded user logged in as LoginActivity leaves it, and the pay password typed. */
public final class PayTestSupport {
    private PayTestSupport() {
    }

    /** What LoginActivity stores for the seeded user (token, userId, mobile, pay-password salt). */
    static void login(ShopServer server) {
        TestApp.login(server);
    }

    /** Builds the screen that from started (once the answer it waits for has come), after checking it is that screen. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        return started(from, screen).get();
    }

    private static <T extends Activity> ActivityController<T> started(Activity from, Class<T> screen) {
        TestApp.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /** The unpaid order's detail, 立即支付 tapped: the pay page it opens. */
    public static <T extends Activity> ActivityController<T> payFromDetail(String orderId, Class<T> page) {
        ActivityController<OrderSheetDetailActivity> detail = Robolectric.buildActivity(OrderSheetDetailActivity.class, new Intent()
                .putExtra("orderId", orderId).putExtra("orderCategory", "3").putExtra("source", "1")).setup();
        TestApp.waitFor(() -> TestApp.screenText(detail.get()).contains("待付款"));
        detail.get().findViewById(R.id.bottom_fl).findViewById(R.id.immediately_pay_tv).performClick();
        ActivityController<T> pay = started(detail.get(), page);
        // 白条 sends the detail's refresh twice at once, which Robolectric can't deliver to one receiver
        detail.pause().stop().destroy();
        return pay;
    }

    static JsonObject account(ShopServer server) {
        return server.state().find("accounts", "userId", 1);
    }

    /** Whether the latest dialog is a pay-password pad. */
    static boolean padShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && find(dialog.getWindow().getDecorView()) != null;
    }

    /** Types the digits on the pay-password pad of the latest dialog. */
    static void typePassword(String digits) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        typePassword(find(dialog.getWindow().getDecorView()), digits);
    }

    static void typePassword(DialogPasswordView pad, String digits) {
        for (char c : digits.toCharArray()) {
            tap(pad, String.valueOf(c));
        }
    }

    /** Clicks the clickable text (a pad key, 确定) under root. */
    static void tap(View root, String text) {
        key(root, text).performClick();
    }

    static DialogPasswordView find(View view) {
        if (view instanceof DialogPasswordView) {
            return (DialogPasswordView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                DialogPasswordView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View key(View view, String text) {
        if (view instanceof TextView && view.hasOnClickListeners() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = key(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
