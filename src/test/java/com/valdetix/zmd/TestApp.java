package com.valdetix.zmd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.valdetix.zmd.activity.IPSettingActivity;
import com.valdetix.zmd.activity.MainActivity;
import com.valdetix.zmd.activity.OrderSheetDetailActivity;
import com.valdetix.zmd.fragment.MyFragment;
import com.valdetix.zmd.util.AppConstants;
import com.valdetix.zmd.util.SpUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.ShopServer;

/**
 * Test support shared by every area: the shop server stand-in, pointed at through the app's own IP
 * setting, and a main looper run until the server's answers have arrived.
 */
public final class TestApp {
    private static ShopServer server;

    private TestApp() {
    }

    /** Starts a fresh stand-in and saves its address in IPSettingActivity, as a user would. */
    public static ShopServer startServer() throws IOException {
        stopServer();
        server = ShopServer.start(0);
        ActivityController<IPSettingActivity> controller = Robolectric.buildActivity(IPSettingActivity.class).setup();
        IPSettingActivity activity = controller.get();
        ((EditText) activity.findViewById(R.id.ip_iv)).setText("http://127.0.0.1");
        ((EditText) activity.findViewById(R.id.port_iv)).setText(":" + server.port());
        activity.findViewById(R.id.save_btn).performClick();
        controller.pause().stop().destroy();
        return server;
    }

    /** Logs in the seeded user 1: keeps what LoginActivity keeps after the server accepted a login. */
    public static void login(ShopServer server) {
        JsonObject user = server.state().find("users", "id", 1);
        Context app = RuntimeEnvironment.getApplication();
        String mobile = user.get("mobile").getAsString();
        SpUtils.put(app, "token", server.state().issueToken(user));
        SpUtils.put(app, "userId", "1");
        SpUtils.put(app, "mobile", mobile);
        AppConstants.mobile = mobile;
    }

    /** Gives the device's network the internet capability the app checks before some requests. */
    public static void online() {
        ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), internet);
    }

    public static void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** Runs the main looper until the condition holds (answers come back on OkHttp's threads). */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            // let frames (list layout) and posted work run while the answer travels
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The My tab (我的) as MainActivity's tab bar shows it. */
    public static FragmentActivity myTab() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MyFragment()).commitNow();
        return host;
    }

    /** The main screen (MainActivity) on its first tab, 资讯, once its modules have come. */
    public static MainActivity infoTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> screenText(main).contains("棉价周报") && screenText(main).contains("面料小课堂"));
        return main;
    }

    /** The main screen's tab bar button tapped: the page that tab shows. */
    public static View tab(Activity main, int tabId) {
        main.findViewById(R.id.tab_ll).findViewById(tabId).performClick();
        ViewPager pager = main.findViewById(R.id.viewpager);
        return ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    /** Taps the view until it starts the expected screen (the data it needs may still be loading); that intent. */
    public static Intent tapUntil(Activity from, int viewId, Class<?> expected) {
        return tapUntil(from, from.findViewById(viewId), expected);
    }

    /** Taps the view (on a page of from) until from starts the expected screen; that intent. */
    public static Intent tapUntil(Activity from, View view, Class<?> expected) {
        Intent[] started = new Intent[1];
        waitFor(() -> {
            view.performClick();
            Intent next = shadowOf(from).getNextStartedActivity();
            started[0] = next != null && next.getComponent().getClassName().equals(expected.getName()) ? next : null;
            return started[0] != null;
        });
        return started[0];
    }

    /** Taps the view until it starts that screen, and builds the screen from the intent. */
    public static <T extends Activity> T tapInto(Activity from, int viewId, Class<T> screen) {
        return Robolectric.buildActivity(screen, tapUntil(from, viewId, screen)).setup().get();
    }

    public static <T extends Activity> T tapInto(Activity from, View view, Class<T> screen) {
        return Robolectric.buildActivity(screen, tapUntil(from, view, screen)).setup().get();
    }

    /** Builds the screen that from started (once the answer it waits for has come), after checking it is that screen. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        return started(from, screen).get();
    }

    public static <T extends Activity> ActivityController<T> started(Activity from, Class<T> screen) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /** The unpaid sample order's detail, as its row in 我的订单 opens it, with 立即支付 tapped: the pay page it opens. */
    public static <T extends Activity> ActivityController<T> payFromDetail(String orderId, Class<T> page) {
        ActivityController<OrderSheetDetailActivity> detail = Robolectric.buildActivity(OrderSheetDetailActivity.class, new Intent()
                .putExtra("orderId", orderId).putExtra("orderCategory", "3").putExtra("source", "1")).setup();
        waitFor(() -> screenText(detail.get()).contains("待付款"));
        detail.get().findViewById(R.id.bottom_fl).findViewById(R.id.immediately_pay_tv).performClick();
        ActivityController<T> pay = started(detail.get(), page);
        // 白条 sends the detail's refresh twice at once, which Robolectric can't deliver to one receiver
        detail.pause().stop().destroy();
        return pay;
    }

    /** Taps what shows the word on the activity's screen, as a user finds it: the word's view or its tappable row. */
    public static void tapText(Activity activity, String word) {
        tapText(activity.getWindow().getDecorView(), word);
    }

    /** Taps what shows the word under root (a dialog's decor view, a tab's page). */
    public static void tapText(View root, String word) {
        View shown = shown(root, word);
        if (shown == null) {
            throw new AssertionError("no visible \"" + word + "\" on screen:\n" + screenText(root));
        }
        View target = shown;
        while (!target.isClickable() && target.getParent() instanceof View && target != root) {
            target = (View) target.getParent();
        }
        if (!target.isClickable()) {
            throw new AssertionError("\"" + word + "\" shows on nothing tappable");
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (target.getWidth() == 0 || target.getHeight() == 0) {
            throw new AssertionError("\"" + word + "\" is on a row of zero size");
        }
        target.performClick();
    }

    /** The visible, laid-out text view that shows exactly the word (or null). */
    private static View shown(View view, String word) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && word.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = shown(group.getChildAt(i), word);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts the activity's screen shows, one per visible text view, in layout order. */
    public static String screenText(Activity activity) {
        return screenText(activity.getWindow().getDecorView());
    }

    /** The texts under a view (a dialog's decor view, say), one per visible text view. */
    public static String screenText(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** The text view under view that shows exactly the text and takes taps itself (a pad key, 确定); null if none. */
    public static View clickableText(View view, String text) {
        if (view instanceof TextView && view.hasOnClickListeners() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickableText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view of the type under view (itself included), in layout order; null if none. */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
