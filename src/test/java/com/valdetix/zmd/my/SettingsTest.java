package com.valdetix.zmd.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.valdetix.zmd.R;
import com.valdetix.zmd.TestApp;
import com.valdetix.zmd.activity.AboutMdActivity;
import com.valdetix.zmd.activity.SettingActivity;
import com.valdetix.zmd.util.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ShopServer;

/** O3 settings: log out (confirmed in the shared CustomDialog, S1), check for updates; O4 about. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = MyTestSupport.login();
    }

    @After
    public void tearDown() {
        TestApp.stopServer();
    }

    @Test
    public void confirmedLogOutEndsTheLogin() {
        Activity settings = TestApp.tapInto(TestApp.myTab(), R.id.setting_ll, SettingActivity.class);
        String token = SpUtils.get(settings, "token", "").toString();
        settings.findViewById(R.id.exit_ll).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.second_tv).performClick();
        TestApp.waitFor(settings::isFinishing);
        assertEquals("", SpUtils.get(settings, "userId", "").toString());
        assertNull(server.state().userByToken(token));
    }

    @Test
    public void checkForUpdatesWhenUpToDateSaysSo() {
        Activity settings = TestApp.tapInto(TestApp.myTab(), R.id.setting_ll, SettingActivity.class);
        settings.findViewById(R.id.check_version_ll).performClick();
        TestApp.waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aboutShowsTheVersion() {
        Activity settings = TestApp.tapInto(TestApp.myTab(), R.id.setting_ll, SettingActivity.class);
        settings.findViewById(R.id.about_md_ll).performClick();
        assertTrue(TestApp.screenText(TestApp.next(settings, AboutMdActivity.class)).contains("V2.9.0"));
    }
}
