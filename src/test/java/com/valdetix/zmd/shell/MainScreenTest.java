/*
 * Drives the main activity with Robolectric against a stub shop server that is started before each
 * test and stopped after it, and checks what the activity starts or shows. The login helper stores
 * a token the server issues for user 1, and that user's id, in shared preferences, so tests that
 * call it run signed in and the others run as a guest. Results that arrive later are awaited with
 * TestApp.waitFor on a condition, either a shown dialog or a preference value the activity writes.
 * Server records are edited through server.state() before the activity is built, so its requests
 * see the changed data.
 */
package com.valdetix.zmd.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.valdetix.zmd.R;
import com.valdetix.zmd.TestApp;
import com.valdetix.zmd.activity.GoodsDetailActivity;
import com.valdetix.zmd.activity.LoginActivity;
import com.valdetix.zmd.activity.MainActivity;
import com.valdetix.zmd.activity.NormalWebViewActivity;
import com.valdetix.zmd.fragment.ChooseTypeFragment;
import com.valdetix.zmd.fragment.InformationFragment;
import com.valdetix.zmd.fragment.MyFragment;
import com.valdetix.zmd.fragment.ShopFragment;
import com.valdetix.zmd.fragment.shopping.ShoppingCartListFragment;
import com.valdetix.zmd.update.UpdateService;
import com.valdetix.zmd.util.SpUtils;
import com.valdetix.zmd.util.api.GlobalData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import stubserver.ShopServer;

/** The main screen: five tabs, deep links, the home pop-up ad, the app advertising, the update check and download. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * TABS and SCREENS run in parallel: tapping TABS[i] must bring pager page i holding a fragment
     * of SCREENS[i], so reordering one array means reordering the other.
     */
    private static final int[] TABS = {R.id.info_ll, R.id.shop_ll, R.id.zhaoliao_ll, R.id.shopping_cart_ll, R.id.my_ll};
    private static final Class<?>[] SCREENS = {InformationFragment.class, ShopFragment.class, ChooseTypeFragment.class,
            ShoppingCartListFragment.class, MyFragment.class};
    /**
     * Set in setUp for each test and used to seed or read the stub server's records.
     */
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
    }

    @After
    public void tearDown() {
        TestApp.stopServer();
    }

    @Test
    public void fiveTabsEachShowItsScreen() {
        login();
        // setup() takes the activity through create, start and resume before the tabs are tapped.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.viewpager);
        assertEquals(5, pager.getAdapter().getCount());
        // Runs from the last tab to the first, so every click changes the page; starting at index
        // 0 would tap the page the pager already shows.
        for (int i = TABS.length - 1; i >= 0; i--) {
            // the cart rows (item_shopping_cart_list) also have a shop_ll, so look in the tab bar
            main.findViewById(R.id.tab_ll).findViewById(TABS[i]).performClick();
            assertEquals(i, pager.getCurrentItem());
            // Asks the adapter for the fragment at page i; isAdded then checks that it is attached
            // to the activity and not only built.
            Fragment shown = (Fragment) pager.getAdapter().instantiateItem(pager, i);
            assertTrue(SCREENS[i].isInstance(shown));
            assertTrue(shown.isAdded());
        }
    }

    @Test
    public void cartTabAsksForLoginFirst() {
        // No login() call here, so no token is stored and the cart tab has to send the user to log
        // in.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.shopping_cart_ll).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The pager stays on page 0 because the cart page is never shown to a guest.
        assertEquals(0, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void deepLinkWithAGoodsIdOpensThatGoods() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("zmd://open?goodsId=1"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        // The goodsId query value is handed on unchanged as a string extra.
        assertEquals("1", next.getStringExtra("goodsId"));
    }

    /** A deep link with another parameter before its url opens that page of the shop's site, with the session token. */
    @Test
    public void deepLinkUrlAfterAnotherParameterOpens() {
        login();
        // Reads back the token that login() stored; the empty string is only the default if the
        // key were missing.
        String token = SpUtils.get(RuntimeEnvironment.getApplication(), "token", "").toString();
        // The url value comes second, after from=push, and itself contains a "#" part that the
        // expected extra keeps.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("zmd://open?from=push&url=http://weixin.vendor.example/#/ious"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(NormalWebViewActivity.class.getName(), next.getComponent().getClassName());
        // With a stored token t, the expected extra is the page url followed by "?token=t".
        assertEquals("http://weixin.vendor.example/#/ious?token=" + token, next.getStringExtra("url"));
    }

    /** A deep link naming a class that is none of the app's screens (here the photo picker's) opens nothing. */
    @Test
    public void deepLinkToAClassOutsideTheAppOpensNothing() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("zmd://open?url=me.iwf.photopicker.PhotoPickerActivity"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        // A null next intent means the activity started no activity at all.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void homeAdShowsOnceAndOpensItsGoods() {
        login();
        // Written before the activity is built, so the value is already in preferences when the
        // activity starts.
        SpUtils.put(RuntimeEnvironment.getApplication(), "homeFragmentGuide", "homeFragmentGuide290");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog ad = homeAdTapped(main);
        // Tapping the ad picture also dismisses the ad dialog.
        assertFalse(ad.isShowing());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("goodsId"));
    }

    /** The home pop-up ad of the web kind (jumpType 1) for another site's page opens it without the session token. */
    @Test
    public void homeAdToAnotherSiteOpensWithoutTheToken() {
        login();
        // Edits the server's homePages record with id 1 in place, so the ad the activity loads
        // becomes a web jump to another site.
        JsonObject homeAd = server.state().find("homePages", "id", 1);
        homeAd.addProperty("jumpType", 1);
        homeAd.addProperty("jumpContent", "https://news.example/spring");
        SpUtils.put(RuntimeEnvironment.getApplication(), "homeFragmentGuide", "homeFragmentGuide290");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog ad = homeAdTapped(main);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(NormalWebViewActivity.class.getName(), next.getComponent().getClassName());
        // The extra equals jumpContent exactly, with no "?token=" suffix like the one the
        // deep-link test expects.
        assertEquals("https://news.example/spring", next.getStringExtra("url"));
    }

    @Test
    public void offeredUpdateShowsItsDialogAndDownloads() {
        // Raises the apk record's version to "3.0.0" before start, so the update check finds a
        // version to offer.
        server.state().record("apk").addProperty("version", "3.0.0");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The update dialog appears only after the server answers, hence the wait before reading
        // it.
        TestApp.waitFor(() -> updateDialog() != null);
        Dialog dialog = updateDialog();
        assertTrue(TestApp.screenText(dialog.getWindow().getDecorView()).contains("修复已知问题"));
        clickText(dialog, "立即更新");
        // The download service is started from the application context, so it is read from the
        // application's shadow rather than the activity's.
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UpdateService.class.getName(), download.getComponent().getClassName());
        assertFalse(main.isFinishing());
        // the service downloads the package and asks to install it
        UpdateService service = Robolectric.buildService(UpdateService.class, download).create().startCommand(0, 1).get();
        // Waits until the service has stopped itself, which the test takes as the end of the
        // download.
        TestApp.waitFor(() -> shadowOf(service).isStoppedBySelf());
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The install request is recognised by the Android package-archive MIME type.
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void startLoadsTheAppAdvertising() {
        // GlobalData is a shared singleton, so its value is cleared first; a value left over from
        // an earlier test would otherwise satisfy the wait at once.
        GlobalData.INSTANCE.getAdvertLiveData().setValue(null);
        Robolectric.buildActivity(MainActivity.class).setup();
        TestApp.waitFor(() -> GlobalData.INSTANCE.getAdvertLiveData().getValue() != null);
        // Exactly one advert is expected in the list the activity stored.
        assertEquals(1, GlobalData.INSTANCE.getAdvertLiveData().getValue().size());
    }

    @Test
    public void noNewerVersionShowsNoDialog() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // the cache check, sent after the update check, answers in two steps
        TestApp.waitFor(() -> "1".equals(SpUtils.get(RuntimeEnvironment.getApplication(), "specification", "")));
        // No shown dialog may contain "发现新版本" when the server's version is left unchanged.
        assertEquals(null, updateDialog());
    }

    private void login() {
        JsonObject user = server.state().find("users", "id", 1);
        // issueToken gives a token the server accepts for user 1, so the activity's requests run
        // as that user.
        SpUtils.put(RuntimeEnvironment.getApplication(), "token", server.state().issueToken(user));
        SpUtils.put(RuntimeEnvironment.getApplication(), "userId", "1");
    }

    private static Dialog updateDialog() {
        // getShownDialogs keeps every dialog shown during the test, so the isShowing filter skips
        // dismissed ones; the result is null when none match.
        return ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && TestApp.screenText(d.getWindow().getDecorView()).contains("发现新版本"))
                .findFirst().orElse(null);
    }

    private static void clickText(Dialog dialog, String label) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches every view whose text contains the label, ignoring case.
        dialog.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        // The first match is tapped; if nothing matched, get(0) throws and the test fails.
        found.get(0).performClick();
    }

    /** The home pop-up ad, once the main screen has shown it, tapped. */
    private static Dialog homeAdTapped(MainActivity main) {
        // The activity storing "1_0" under img_date is taken as the sign that the ad has been
        // shown.
        TestApp.waitFor(() -> "1_0".equals(SpUtils.get(main, "img_date", "")));
        // The ad is the shown dialog that contains a push_image view; get() throws if no such
        // dialog was shown.
        Dialog ad = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.getWindow().findViewById(R.id.push_image) != null).findFirst().get();
        ad.getWindow().findViewById(R.id.push_image).performClick();
        return ad;
    }
}
