/*
 * The test builds the pre-order list directly with Robolectric and taps a row. It then builds
 * InformationProListActivity from that row's queued Intent, with lookId set to 7, and dismisses
 * the guide dialog. Finally it taps a label, and server tables confirm that both the view and the
 * follow were recorded.
 */
package com.valdetix.zmd.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.valdetix.zmd.TestApp;
import com.valdetix.zmd.activity.InformationProListActivity;
import com.valdetix.zmd.activity.ProInformationListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ShopServer;

/** The pre-order news list and one pre-order news with its labels. */
@RunWith(RobolectricTestRunner.class)
public class PreOrderNewsTest {
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        Info.login(server);
        Info.online();
    }

    @After
    public void tearDown() {
        TestApp.stopServer();
    }

    @Test
    public void listOpensANewsWhoseLabelIsFollowed() {
        // The list is built on its own rather than reached through the information tab.
        ProInformationListActivity list = Robolectric.buildActivity(ProInformationListActivity.class).setup().get();
        TestApp.waitFor(() -> Info.shown(list).contains("休闲板鞋"));
        Info.tap(list.getWindow().getDecorView(), "跑鞋网面款");
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(InformationProListActivity.class.getName(), open.getComponent().getClassName());

        // The Intent queued by the row tap is reused with lookId 7 added, since putExtra returns
        // that same Intent.
        InformationProListActivity news = Robolectric.buildActivity(InformationProListActivity.class,
                open.putExtra("lookId", 7)).setup().get();
        // The second condition waits until the server holds a lookOvers row, so the view is
        // recorded before the guide dialog is looked up.
        TestApp.waitFor(() -> Info.shown(news).contains("网布") && !server.state().table("lookOvers").isEmpty());
        Dialog guide = Info.dialogWith("我知道了");
        Info.tap(guide.getWindow().getDecorView(), "我知道了");
        // Tapping 我知道了 must close the guide before the label underneath is tapped.
        assertFalse(guide.isShowing());
        Info.tap(news.getWindow().getDecorView(), "网布");
        // Tapping the label 网布 must create a styleNeeds row whose subscriptionNewsLabelId is "11".
        TestApp.waitFor(() -> server.state().find("styleNeeds", "subscriptionNewsLabelId", "11") != null);
    }
}
