package com.valdetix.zmd.pay;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.valdetix.zmd.TestApp;
import com.valdetix.zmd.widget.DialogPasswordView;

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

    static JsonObject account(ShopServer server) {
        return server.state().find("accounts", "userId", 1);
    }

    /**
     * Waits on 支付订单 for the replies that change its choice of method: the IOU line's, which
     * selects 白条 when it lands, and the pay password's state with the balance (可用¥), without
     * which a method asks to set a password.
     */
    public static void waitForPayMethods(Activity choose) {
        TestApp.waitFor(() -> TestApp.screenText(choose).contains("可用¥1000.00") && TestApp.screenText(choose).contains("额度¥"));
    }

    /** Whether the latest dialog is a pay-password pad. */
    public static boolean padShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && find(dialog.getWindow().getDecorView()) != null;
    }

    /** Types the digits on the pay-password pad of the latest dialog. */
    public static void typePassword(String digits) {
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
        TestApp.clickableText(root, text).performClick();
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
}
