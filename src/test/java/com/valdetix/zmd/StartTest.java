/*
 * Four Robolectric tests of the start through GuidePageActivity: agreeing on first run, refusing
 * on first run, a later run through the splash, and a later run with a stored splash image. Only
 * the later-run tests start ShopServer and clear the first-run flag before building the guide.
 * They then follow the intent the guide started.
 */
package com.valdetix.zmd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.valdetix.zmd.activity.GuidePageActivity;
import com.valdetix.zmd.activity.StartPageActivity;
import com.valdetix.zmd.base.BaseApplication;
import com.valdetix.zmd.util.SpUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

/** The start: first-run privacy consent and guide, then the splash on later runs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Compared against the class name of each started intent's component.
     */
    private static final String MAIN = "com.valdetix.zmd.activity.MainActivity";

    @After
    public void tearDown() {
        // stopServer does nothing when no server was started, so the first-run tests need no
        // server.
        TestApp.stopServer();
    }

    @Test
    public void firstRunAgreeShowsTheGuideAndSkipOpensTheMainScreen() {
        GuidePageActivity guide = Robolectric.buildActivity(GuidePageActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());

        privacy.findViewById(R.id.privacy_confirm_tv).performClick();
        assertFalse(privacy.isShowing());
        // Confirming records consent: the first-run flag is now false.
        assertFalse(SpUtils.isFirstRun());
        // The guide stays open after consent so its pages can be shown.
        assertFalse(guide.isFinishing());

        // jump_tv skips the guide and is expected to start MainActivity.
        guide.findViewById(R.id.jump_tv).performClick();
        assertEquals(MAIN,
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstRunRefuseLeavesWithoutGoingOn() {
        GuidePageActivity guide = Robolectric.buildActivity(GuidePageActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.privacy_cancel_tv).performClick();
        assertTrue(guide.isFinishing());
        // Refusing finishes the guide without starting another screen, and the first-run flag
        // stays true.
        assertNull(shadowOf(guide).getNextStartedActivity());
        assertTrue(SpUtils.isFirstRun());
    }

    @Test
    public void laterRunsGoThroughTheSplashToTheMainScreen() throws Exception {
        TestApp.startServer();
        // With the flag false, the guide starts StartPageActivity instead of showing the privacy
        // dialog.
        SpUtils.setFirstRun(false);
        GuidePageActivity guide = Robolectric.buildActivity(GuidePageActivity.class).setup().get();
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(StartPageActivity.class.getName(), next.getComponent().getClassName());

        // The splash is built from the exact intent the guide started, extras included.
        StartPageActivity splash = Robolectric.buildActivity(StartPageActivity.class, next).setup().get();
        // findBootPage stores the server's splash image for the next start
        TestApp.waitFor(() -> !"".equals(SpUtils.get(splash, "startPageUrl", "")));
        // The stored address starts with the local server's address followed by its port.
        assertTrue(SpUtils.get(splash, "startPageUrl", "").toString().startsWith("http://127.0.0.1:"));
        // The grant comes first and the permission callback is then called by hand, so the splash
        // carries on as if the user had answered.
        shadowOf(splash).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        splash.onRequestPermissionsResult(274, new String[0], new int[0]);
        // idleFor moves the looper clock on two seconds, running delayed posted work; MainActivity
        // must have been started by then.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertEquals(MAIN,
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    /** A later run whose last splash stored the server's image. */
    @Test
    public void splashWithAStoredImageOffersSkip() throws Exception {
        TestApp.startServer();
        SpUtils.setFirstRun(false);
        // Stored before the guide is built, so the splash finds an image address when it is
        // created.
        SpUtils.put(BaseApplication.getInstance(), "startPageUrl", "http://127.0.0.1/files/boot.png");
        GuidePageActivity guide = Robolectric.buildActivity(GuidePageActivity.class).setup().get();
        // next waits until the guide has started something, asserts that it is StartPageActivity,
        // and builds it.
        StartPageActivity splash = TestApp.next(guide, StartPageActivity.class);
        View skip = splash.findViewById(R.id.skip_layout);
        // With a stored image, the skip layout is expected to be visible and to lead straight to
        // MainActivity.
        assertEquals(View.VISIBLE, skip.getVisibility());
        skip.performClick();
        assertEquals(MAIN,
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
