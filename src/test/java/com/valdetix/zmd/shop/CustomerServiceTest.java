/*
 * Tests customer service against the stub server: the staff page reached from the info tab, whose
 * call button shows a dialog with the staff member's number, and the contact-service dialog shown
 * on a bare FragmentActivity, whose cancel button closes it.
 */
package com.valdetix.zmd.shop;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

import com.valdetix.zmd.R;
import com.valdetix.zmd.TestApp;
import com.valdetix.zmd.activity.CustomerPageActivity;
import com.valdetix.zmd.dialog.ContactServiceDialog;
import com.valdetix.zmd.util.ServerUrls;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Customer service: the service staff and the service phone; the contact-service dialog. */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceTest {
    @Before
    public void setUp() throws Exception {
        TestApp.startServer();
    }

    @After
    public void tearDown() {
        TestApp.stopServer();
    }

    @Test
    public void staffAndServicePhoneShowAndAStaffPhoneCanBeCalled() {
        // tapInto clicks service_ll on the info tab and returns the CustomerPageActivity that the
        // tap starts.
        CustomerPageActivity page = TestApp.tapInto(TestApp.infoTab(), R.id.service_ll, CustomerPageActivity.class);
        // Both the staff list and the service phone load from the server, so the test waits for
        // both texts.
        TestApp.waitFor(() -> TestApp.screenText(page).contains("小张") && TestApp.screenText(page).contains("400-000-0000"));
        ShopTestSupport.tap(page.getWindow().getDecorView(), "打电话");
        String dialog = TestApp.screenText(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The dialog text is the failure message, so a failed run shows what the dialog actually
        // held.
        assertTrue(dialog, dialog.contains("13900000011") && dialog.contains("呼叫"));
    }

    /** Nothing in the app shows this dialog; shown on a bare screen. */
    @Test
    public void contactDialogShowsTheHotlineAndCancels() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A static field set before the dialog is built, so the dialog reads this number; the
        // value stays set for later tests in the same run.
        ServerUrls.serviceHotline = "400-000-0000";
        // Creating the dialog is enough to show it, so the instance is not kept and the dialog is
        // found through ShadowDialog.
        new ContactServiceDialog(host);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(TestApp.screenText(shown.getWindow().getDecorView()).contains("400-000-0000"));
        TestApp.tapText(shown.getWindow().getDecorView(), "取消");
        assertFalse(shown.isShowing());
    }
}
