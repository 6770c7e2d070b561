/*
 * Each test logs in, opens 设置 from the My tab through settings(), taps one entry and checks its
 * effect in stored preferences, the server's session table, a toast or the next started activity.
 */
package com.valdetix.zmd.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.valdetix.zmd.R;
import com.valdetix.zmd.TestApp;
import com.valdetix.zmd.activity.AboutMdActivity;
import com.valdetix.zmd.activity.MainActivity;
import com.valdetix.zmd.activity.NormalWebViewActivity;
import com.valdetix.zmd.activity.SettingActivity;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ShopServer;

/** Settings: log out (confirmed in the shared CustomDialog), check for updates, language, agreements; about. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        // Every settings action here needs a logged-in user and a running server.
        server = MyTestSupport.login();
    }

    @After
    public void tearDown() {
        TestApp.stopServer();
    }

    /** The My tab's 设置. */
    private static Activity settings() {
        // The tab is reopened on every call, so each test gets its own settings screen.
        FragmentActivity my = TestApp.myTab();
        TestApp.tapText(my, "设置");
        return TestApp.next(my, SettingActivity.class);
    }

    @Test
    public void confirmedLogOutEndsTheLogin() {
        Activity settings = settings();
        // The token is read before logging out, because logging out clears the stored login.
        String token = SpUtils.get(settings, "token", "").toString();
        TestApp.tapText(settings, "退出登录");
        // The confirm dialog is not part of the activity's view tree, so its 确定 is searched in the
        // dialog window's decor view.
        TestApp.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        TestApp.waitFor(settings::isFinishing);
        assertEquals("", SpUtils.get(settings, "userId", "").toString());
        // The server no longer maps the old token to a user, so the session also ended on the
        // server side.
        assertNull(server.state().userByToken(token));
    }

    @Test
    public void checkForUpdatesWhenUpToDateSaysSo() {
        TestApp.tapText(settings(), "检查更新");
        // The update check answers asynchronously, so the latest toast text is polled until it
        // matches.
        TestApp.waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** 语言: a language other than the current one is kept, and the app starts over on the main screen. */
    @Test
    public void chosenLanguageIsKeptAndTheAppStartsOver() {
        Activity settings = settings();
        TestApp.tapText(settings, "语言");
        // The language picker has one wheel; moving it one row from the current language picks the
        // next one, and its index 1 is stored.
        MyTestSupport.pickNextOnFirstWheel();
        assertEquals(1, SpUtils.get(settings, "language", 0));
        // The app restarts on MainActivity and the settings screen finishes.
        assertEquals(MainActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }

    /** 用户协议 opens the agreement in the web page, titled with it. */
    @Test
    public void userAgreementOpensInTheWebPage() {
        Activity page = MyTestSupport.tapInto(settings(), "用户协议", NormalWebViewActivity.class);
        // The page loads the agreement URL from ServerUrls unchanged.
        assertEquals(ServerUrls.userAgreementUrl, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        assertTrue(TestApp.screenText(page).contains("用户协议"));
    }

    @Test
    public void aboutShowsTheVersion() {
        Activity settings = settings();
        TestApp.tapText(settings, "关于我们");
        // The about screen shows the version text V2.9.0.
        assertTrue(TestApp.screenText(TestApp.next(settings, AboutMdActivity.class)).contains("V2.9.0"));
    }
}
