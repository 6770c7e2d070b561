package com.valdetix.zmd.shop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valdetix.zmd.R;
import com.valdetix.zmd.TestApp;
import com.valdetix.zmd.activity.MainActivity;
import com.valdetix.zmd.activity.SearchGoodsActivity;
import com.valdetix.zmd.base.BaseApplication;
import com.valdetix.zmd.util.SpUtils;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;

import stubserver.ShopServer;

/** Shop-tab test steps: the seeded user logged in, delayed loads run, a tap on a text. */
final class ShopTestSupport {
    private ShopTestSupport() {
    }

    static void login(ShopServer server) {
        JsonObject user = server.state().find("users", "id", 1);
        SpUtils.put(BaseApplication.getInstance(), "token", server.state().issueToken(user));
        SpUtils.put(BaseApplication.getInstance(), "userId", "1");
    }

    /** The main screen on its 商城 tab, what shows the word tapped once the page shows it (its header comes with the goods): the screen it opens. */
    static <T extends Activity> T fromShopTab(String word, Class<T> screen) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View shop = TestApp.tab(main, R.id.shop_ll);
        TestApp.waitFor(() -> {
            later(1);
            return TestApp.screenText(shop).contains(word + "\n");
        });
        TestApp.tapText(shop, word);
        return TestApp.next(main, screen);
    }

    /** 商城 tab → 搜索: the search screen. */
    static SearchGoodsActivity searchPage() {
        return fromShopTab("搜索", SearchGoodsActivity.class);
    }

    /** Lets delayed main-thread work (posted loads) run. */
    static void later(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Clicks the view showing the text, or the nearest parent that listens for clicks (a tag, a list row). */
    static void tap(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View view = found.stream().filter(v -> text.contentEquals(((TextView) v).getText())).findFirst().orElse(found.get(0));
        while (!view.hasOnClickListeners() && view.getParent() instanceof View
                && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        if (view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            list.performItemClick(view, list.getPositionForView(view), 0);
        } else {
            view.performClick();
        }
    }
}
