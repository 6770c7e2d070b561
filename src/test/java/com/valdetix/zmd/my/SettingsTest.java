package com.valdetix.zmd.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.valdetix.zmd.R;
import com.valdetix.zmd.TestApp;
import com.valdetix.zmd.activity.AboutMdActivity;
import com.valdetix.zmd.activity.SettingActivity;
import com.valdetix.zmd.util.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        String token = SpUtils.get(settings, "token", "").toString();
        settings.findViewById(R.id.exit_ll).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.second_tv).performClick();
        TestApp.waitFor(settings::isFinishing);
        assertEquals("", SpUtils.get(settings, "userId", "").toString());
        assertNull(server.state().userByToken(token));
    }

    @Test
    public void checkForUpdatesWhenUpToDateSaysSo() {
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.check_version_ll).performClick();
        TestApp.waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aboutShowsTheVersion() {
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.about_md_ll).performClick();
        Intent about = shadowOf(settings).getNextStartedActivity();
        assertEquals(AboutMdActivity.class.getName(), about.getComponent().getClassName());
        assertTrue(TestApp.screenText(Robolectric.buildActivity(AboutMdActivity.class, about).setup().get()).contains("V2.9.0"));
    }
}
