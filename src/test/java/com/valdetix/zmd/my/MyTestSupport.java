package com.valdetix.zmd.my;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.valdetix.zmd.TestApp;
import com.valdetix.zmd.util.AppConstants;
import com.valdetix.zmd.util.SpUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.time.Duration;

import stubserver.ShopServer;

/** My-tab tests: the seeded user logged in as LoginActivity leaves it, and taps on list rows. */
final class MyTestSupport {
    private MyTestSupport() {
    }

    /** Logs the seeded user in, on a network that reaches the internet (screens check it before saving). */
    static ShopServer login() throws Exception {
        ShopServer server = TestApp.startServer();
        JsonObject user = server.state().find("users", "id", 1);
        Context app = RuntimeEnvironment.getApplication();
        SpUtils.put(app, "token", server.state().issueToken(user));
        SpUtils.put(app, "userId", "1");
        SpUtils.put(app, "mobile", user.get("mobile").getAsString());
        AppConstants.storedValue = user.get("mobile").getAsString();
        ConnectivityManager network = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), internet);
        return server;
    }

    /** Waits until the screen shows the text, letting frames (list layout) run meanwhile. */
    static void waitShown(Activity activity, String text) {
        TestApp.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return TestApp.screenText(activity).contains(text);
        });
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
