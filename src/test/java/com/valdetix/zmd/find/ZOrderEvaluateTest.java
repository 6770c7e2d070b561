/*
 * Tests rating finished find order 2 and reading the rating back, each time opening the screen
 * through the order's detail via evaluate(). Tags load from the server into flow_layout for the
 * level shown, and a submit must include a tag of that level. When it does, the tests check the
 * advanceEvaluates record and the order's isEvaluation flag. When it does not, the tests check for
 * the toast and for an advanceEvaluates table that is still empty.
 */
package com.valdetix.zmd.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;


import com.google.gson.JsonObject;
import com.valdetix.zmd.R;
import com.valdetix.zmd.TestApp;
import com.valdetix.zmd.activity.neworder.MyZOrderEvaluateActivity;
import com.valdetix.zmd.activity.neworder.NewOrderDetailActivity;
import com.valdetix.zmd.activity.neworder.ZOrderEvaluateActivity;
import com.valdetix.zmd.util.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.ShopServer;

/** Rating a finished find order and reading the rating back. */
@RunWith(RobolectricTestRunner.class)
public class ZOrderEvaluateTest {
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        FindOrderTest.logIn(server);
    }

    @After
    public void tearDown() {
        TestApp.stopServer();
    }

    /** Find order 2 (完成)'s detail, 评价 (or 我的评价 once rated) tapped: the screen it opens. */
    private static <T extends Activity> T evaluate(String button, Class<T> screen) {
        // A fresh detail is opened on each call, so the second call in the first test sees the
        // order reloaded after rating, with 我的评价 on offer.
        NewOrderDetailActivity detail = FindOrderTest.detail("2");
        TestApp.tapText(detail, button);
        return TestApp.next(detail, screen);
    }

    @Test
    public void ratingWithATagIsSavedAndShownBack() {
        ZOrderEvaluateActivity rate = evaluate("评价", ZOrderEvaluateActivity.class);
        ViewGroup tags = rate.findViewById(R.id.flow_layout);
        // Two tags load for the level shown by default. Child 1 is the one whose value the server
        // later holds as 速度快.
        TestApp.waitFor(() -> tags.getChildCount() == 2);
        tags.getChildAt(1).performClick();
        ((EditText) rate.findViewById(R.id.remark_et)).setText("很快就找到了");
        TestApp.tapText(rate, "提交评价");
        // Finishing marks the end of the submit request, so the server is read only after it.
        TestApp.waitFor(rate::isFinishing);
        JsonObject saved = server.state().find("advanceEvaluates", "advanceOrderId", "2");
        // No level was tapped, so the stored level "1" is the screen's default.
        assertEquals("1", saved.get("level").getAsString());
        assertEquals("速度快", saved.getAsJsonArray("labelNotes").get(0).getAsString());
        assertEquals("1", server.state().find("advanceOrders", "id", 2).get("isEvaluation").getAsString());

        MyZOrderEvaluateActivity mine = evaluate("我的评价", MyZOrderEvaluateActivity.class);
        TestApp.waitFor(() -> TestApp.screenText(mine).contains("很快就找到了"));
        assertTrue(TestApp.screenText(mine).contains("速度快"));
    }

    @Test
    public void noTagChosenIsRefusedWithoutARequest() {
        ZOrderEvaluateActivity rate = evaluate("评价", ZOrderEvaluateActivity.class);
        ViewGroup tags = rate.findViewById(R.id.flow_layout);
        TestApp.waitFor(() -> tags.getChildCount() == 2);
        TestApp.tapText(rate, "提交评价");
        assertEquals("请选择评价标签", ShadowToast.getTextOfLatestToast());
        // The toast appears together with an empty table, which shows the refusal happens before
        // any request is sent.
        assertEquals(0, server.state().table("advanceEvaluates").size());
    }

    /** A tag picked under 满意 is not sent once the user switches to 一般 and picks none there. */
    @Test
    public void tagOfAnotherLevelIsNotSentWithTheLevelChosen() {
        ZOrderEvaluateActivity rate = evaluate("评价", ZOrderEvaluateActivity.class);
        ViewGroup tags = rate.findViewById(R.id.flow_layout);
        TestApp.waitFor(() -> tags.getChildCount() == 2);
        // A tag is picked under the default level; switching to 一般 then reloads flow_layout with
        // that level's single tag, unpicked.
        tags.getChildAt(1).performClick();
        TestApp.tapText(rate, "一般");
        TestApp.waitFor(() -> tags.getChildCount() == 1);
        TestApp.tapText(rate, "提交评价");
        assertEquals("请选择评价标签", ShadowToast.getTextOfLatestToast());
        // The refusal shows that the pick made under the earlier level does not count for 一般.
        assertEquals(0, server.state().table("advanceEvaluates").size());
    }
}
