package com.valdetix.zmd.info;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valdetix.zmd.TestApp;
import com.valdetix.zmd.base.BaseApplication;
import com.valdetix.zmd.util.SpUtils;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

import stubserver.ShopServer;

/** What the information tests share: the seeded user logged in or made VIP, and a tap on a text. */
final class Info {
    private Info() {
    }

    static void login(ShopServer server) {
        JsonObject user = server.state().find("users", "id", 1);
        SpUtils.put(BaseApplication.getInstance(), "token", server.state().issueToken(user));
        SpUtils.put(BaseApplication.getInstance(), "userId", "1");
    }

    /** The device has internet (Robolectric's network has no capabilities), as screens check before loading. */
    static void online() {
        TestApp.online();
    }

    /** Only test code makes a user VIP: the stand-in has no way to buy it. */
    static void vip(ShopServer server) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", "1");
        server.state().insert("newsVips", row);
    }

    /** The screen's texts after a frame has passed, so lists have laid out their rows. */
    static String shown(Activity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return TestApp.screenText(activity);
    }

    /** The showing dialog whose texts contain text, or null. */
    static Dialog dialogWith(String text) {
        return ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && TestApp.screenText(d.getWindow().getDecorView()).contains(text))
                .findFirst().orElse(null);
    }

    /** Taps the text shown (exactly) as a user would: the nearest view around it that takes a click. */
    static void tap(View root, String text) {
        View view = around(root, text, false);
        if (view instanceof AdapterView) {
            // a row of a list: the list takes the click for that row
            AdapterView<?> list = (AdapterView<?>) view;
            View row = text(root, text);
            while (row.getParent() != list) {
                row = (View) row.getParent();
            }
            list.performItemClick(row, list.getPositionForView(row), 0);
        } else {
            view.performClick();
        }
    }

    /** Long-presses the text shown: the nearest view around it that takes a long click. */
    static void longTap(View root, String text) {
        around(root, text, true).performLongClick();
    }

    private static View text(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(v -> !text.contentEquals(((TextView) v).getText()));
        if (found.isEmpty()) {
            throw new AssertionError("no \"" + text + "\" on screen");
        }
        return found.get(0);
    }

    private static View around(View root, String text, boolean longClick) {
        View view = text(root, text);
        while (longClick ? !view.isLongClickable() : !view.isClickable()) {
            ViewParent parent = view.getParent();
            if (!(parent instanceof View)) {
                throw new AssertionError("\"" + text + "\" takes no " + (longClick ? "long " : "") + "click");
            }
            view = (View) parent;
        }
        return view;
    }
}
