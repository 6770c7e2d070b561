/*
 * Drives a first start and prints each screen's visible text instead of asserting anything. It
 * starts ShopServer, opens GuidePageActivity, prints the guide and the privacy dialog, agrees, and
 * prints the guide again. It then taps skip, builds whichever screen the guide started, prints
 * that, and stops the server.
 */
package com.valdetix.zmd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.valdetix.zmd.activity.GuidePageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (mvn -q -Pstart test): runs the app's Application and launcher activity in
 * Robolectric against the server stand-in and prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("server stand-in on port " + TestApp.startServer().port());
        Activity guide = Robolectric.buildActivity(GuidePageActivity.class).setup().get();
        print(guide);
        Dialog privacy = ShadowDialog.getLatestDialog();
        System.out.println("-- dialog --\n" + TestApp.screenText(privacy.getWindow().getDecorView()));
        // Agreeing closes the dialog and records that the first run is over, as StartTest checks.
        privacy.findViewById(R.id.privacy_confirm_tv).performClick();
        System.out.println("-- agreed --");
        print(guide);
        guide.findViewById(R.id.jump_tv).performClick();
        // getNextStartedActivity removes the intent from the queue; open expects it to be
        // non-null.
        open(shadowOf(guide).getNextStartedActivity());
        TestApp.stopServer();
    }

    private static void open(Intent intent) throws Exception {
        System.out.println("-> " + intent.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity next = Robolectric.buildActivity(type, intent).setup().get();
        // With an always-true condition, waitFor idles the main looper for one 20 ms step and
        // returns, letting posted work run before printing. It does not wait for server answers.
        TestApp.waitFor(() -> true);
        print(next);
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + " ==\n" + TestApp.screenText(activity));
    }
}
