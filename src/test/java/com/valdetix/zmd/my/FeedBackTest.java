/*
 * Robolectric tests of the feedback screen, opened from the My tab's menu grid. One test checks
 * that typed text is stored in the stub server's feedbacks table for user 1. The other checks that
 * an empty submit shows a toast, keeps the screen open and stores nothing.
 */
package com.valdetix.zmd.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.EditText;
import android.widget.GridView;

import androidx.fragment.app.FragmentActivity;

import com.valdetix.zmd.R;
import com.valdetix.zmd.TestApp;
import com.valdetix.zmd.activity.FeedBackActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.ShopServer;

/** Feedback reaches the server; an empty one is refused on the screen. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackTest {
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = MyTestSupport.login();
    }

    @After
    public void tearDown() {
        TestApp.stopServer();
    }

    /** The My tab's menu, 意见反馈 tapped. */
    private static Activity feedback() {
        FragmentActivity my = TestApp.myTab();
        GridView menu = my.findViewById(R.id.grid_view);
        // Position 4 of the grid is taken to be 意见反馈; a null view still fires the item listener.
        // If the menu order changes, the screen started is no longer FeedBackActivity.
        menu.performItemClick(null, 4, 4);
        return TestApp.next(my, FeedBackActivity.class);
    }

    @Test
    public void feedbackIsSavedForTheUser() {
        Activity feedback = feedback();
        ((EditText) feedback.findViewById(R.id.content_et)).setText("希望增加色卡筛选");
        feedback.findViewById(R.id.commit_tv).performClick();
        // Waiting for the screen to finish gives the request time to reach the server before its
        // table is read.
        TestApp.waitFor(feedback::isFinishing);
        assertEquals("希望增加色卡筛选", server.state().find("feedbacks", "userId", 1).get("content").getAsString());
    }

    @Test
    public void emptyFeedbackIsNotSent() {
        Activity feedback = feedback();
        feedback.findViewById(R.id.commit_tv).performClick();
        // The toast is read right after the click with no wait, so the empty text is refused on
        // the screen, before any request.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        assertEquals(0, server.state().table("feedbacks").size());
    }
}
