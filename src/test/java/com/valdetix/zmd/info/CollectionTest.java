/*
 * Tests the screens that list collected styles and news. setUp inserts, for user "1", a styleNeeds
 * record for style 1 with label 11 and a collects record for news 2, so the screens have data
 * without collecting through the app first. Each test reads that data through
 * InformationCollectActivity or MyCollectionActivity. Two of the tests then remove an entry and
 * poll the server's table until the removal shows.
 */
package com.valdetix.zmd.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.valdetix.zmd.R;
import com.valdetix.zmd.TestApp;
import com.valdetix.zmd.activity.CommonWebViewActivity;
import com.valdetix.zmd.activity.MyCollectionActivity;
import com.valdetix.zmd.activity.information.InformationCollectActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ShopServer;

/** The collected styles and news (收藏资讯), and the older 我的收藏 with its news tab. */
@RunWith(RobolectricTestRunner.class)
public class CollectionTest {
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        Info.login(server);
        Info.online();
        // what collecting style 1 with its label 网布 and news 2 left in the stand-in
        JsonObject need = new JsonObject();
        need.addProperty("userId", "1");
        need.addProperty("subscriptionNewsId", "1");
        // Label 11 is the one shown as 网布 on the collected list.
        need.addProperty("subscriptionNewsLabelId", "11");
        need.addProperty("created", "2024-03-01 08:00:00");
        server.state().insert("styleNeeds", need);
        JsonObject collect = new JsonObject();
        collect.addProperty("userId", "1");
        collect.addProperty("collectId", "2");
        collect.addProperty("type", "3");
        server.state().insert("collects", collect);
    }

    @After
    public void tearDown() {
        TestApp.stopServer();
    }

    @Test
    public void collectedStylesShowTheirLabelAndCollectedNewsCanBeRemoved() {
        InformationCollectActivity collected = TestApp.tapInto(TestApp.myTab(), R.id.collect_information_ll, InformationCollectActivity.class);
        // 关注部位 showing 网布 confirms the label id was resolved to its name on the list.
        TestApp.waitFor(() -> Info.shown(collected).contains("关注部位: 网布"));
        assertTrue(Info.shown(collected).contains("国内运动品牌  跑鞋网面款"));

        Info.tap(collected.getWindow().getDecorView(), "资讯合集");
        TestApp.waitFor(() -> Info.shown(collected).contains("棉价周报"));
        Info.tap(collected.getWindow().getDecorView(), "棉价周报");
        Intent page = shadowOf(collected).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), page.getComponent().getClassName());
        // informationId is sent as an int, and -1 is the default returned if the extra is missing.
        assertEquals(2, page.getIntExtra("informationId", -1));
        // The started intent is built into a real activity, to check that the news page shows its
        // collect and share buttons.
        CommonWebViewActivity news = Robolectric.buildActivity(CommonWebViewActivity.class, page).setup().get();
        assertTrue(news.findViewById(R.id.collect_ll).isShown() && news.findViewById(R.id.share_ll).isShown());

        Info.longTap(collected.getWindow().getDecorView(), "棉价周报");
        Info.tap(Info.dialogWith("取消收藏").getWindow().getDecorView(), "取消收藏");
        Info.tap(Info.dialogWith("取消收藏?").getWindow().getDecorView(), "是");
        // Removing takes three steps: long press, 取消收藏, then confirming 是. The collects table is
        // polled until the asynchronous delete empties it.
        TestApp.waitFor(() -> server.state().table("collects").isEmpty());
    }

    /** One collected style long-pressed and left, another long-pressed and 取消收藏: that other one goes. */
    @Test
    public void cancellingTheSecondLongPressedStyleRemovesThatOne() {
        // A second collected style with the same label is added before the list opens, so two
        // styles are long-pressable.
        JsonObject need = new JsonObject();
        need.addProperty("userId", "1");
        need.addProperty("subscriptionNewsId", "2");
        need.addProperty("subscriptionNewsLabelId", "11");
        need.addProperty("created", "2024-03-02 08:00:00");
        server.state().insert("styleNeeds", need);
        InformationCollectActivity collected = TestApp.tapInto(TestApp.myTab(), R.id.collect_information_ll, InformationCollectActivity.class);
        // The second style's title must be listed before either style is long-pressed.
        TestApp.waitFor(() -> Info.shown(collected).contains("国内运动品牌  休闲板鞋"));

        Info.longTap(collected.getWindow().getDecorView(), "国内运动品牌  跑鞋网面款");
        TestApp.waitFor(() -> Info.dialogWith("取消收藏") != null);
        // Backing out closes the first dialog without removing anything.
        Info.dialogWith("取消收藏").onBackPressed();
        Info.longTap(collected.getWindow().getDecorView(), "国内运动品牌  休闲板鞋");
        TestApp.waitFor(() -> Info.dialogWith("取消收藏") != null);
        Info.tap(Info.dialogWith("取消收藏").getWindow().getDecorView(), "取消收藏");
        TestApp.waitFor(() -> server.state().table("styleNeeds").size() == 1);
        // Only style 1's record remains, so the cancel acted on the second long-pressed style and
        // not on the first.
        assertEquals("1", server.state().table("styleNeeds").get(0).getAsJsonObject().get("subscriptionNewsId").getAsString());
    }

    /** Nothing in the app starts this older screen; opened as a class-name jump would. */
    @Test
    public void myCollectionListsTheCollectedNews() {
        // The activity is built directly from its class, with no intent extras.
        MyCollectionActivity mine = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        Info.tap(mine.getWindow().getDecorView(), "资讯");
        TestApp.waitFor(() -> Info.shown(mine).contains("棉价周报"));
    }
}
