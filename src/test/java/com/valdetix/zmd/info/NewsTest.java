/*
 * Before each test, user 1 is logged in and the network is made to look connected. The tests then
 * reach the news list through the information tab's 更多 link, or reach the 米斗 news list, and tap
 * rows by their exact text with Info.tap. Each tap is checked through the Intent it queues on the
 * activity's shadow. The news page tests go further: they build CommonWebViewActivity from that
 * Intent with TestApp.next and wait for its styles, goods and collect state. Collecting is checked
 * by reading the collects table back from the server.
 */
package com.valdetix.zmd.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.valdetix.zmd.R;
import com.valdetix.zmd.TestApp;
import com.valdetix.zmd.activity.CommonWebViewActivity;
import com.valdetix.zmd.activity.CustomerPageActivity;
import com.valdetix.zmd.activity.DtActivity;
import com.valdetix.zmd.activity.GoodsDetailActivity;
import com.valdetix.zmd.activity.MiDouNewsActivity;
import com.valdetix.zmd.activity.NormalWebViewActivity;
import com.valdetix.zmd.activity.information.StyleDetailPageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ShopServer;

/** The news list with its VIP tab, the VIP purchase prompt, 米斗 news, the news page. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        // Each screen here fetches from the server on creation, so it needs a logged-in user 1 and
        // a network that looks connected before any activity is built.
        Info.login(server);
        Info.online();
    }

    @After
    public void tearDown() {
        TestApp.stopServer();
    }

    /** 资讯首页's 设计师样鞋专区 更多: its news list. */
    private DtActivity newsList() {
        DtActivity list = TestApp.tapInto(TestApp.infoTab(), R.id.autumn_and_winter_more_tv, DtActivity.class);
        // Waiting on the first seeded title means the rows exist before a test taps them;
        // Info.shown idles the main looper for 20 ms on each poll, so the list has laid them out.
        TestApp.waitFor(() -> Info.shown(list).contains("春夏面料流行色发布"));
        return list;
    }

    @Test
    public void newsListOpensAnItemAndItsVipTabAsksANonVipToBuy() {
        DtActivity list = newsList();
        // The VIP-only title must be absent from the default tab, which shows that the VIP news is
        // kept apart.
        assertFalse(Info.shown(list).contains("牛仔面料工艺解读"));
        Info.tap(list.getWindow().getDecorView(), "春夏面料流行色发布");
        Intent page = shadowOf(list).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The tapped row is news id 1, passed as the int extra informationId; the default of -1
        // would show the extra was missing.
        assertEquals(1, page.getIntExtra("informationId", -1));

        // User 1 has no newsVips row in this test, so the VIP tab opens the purchase prompt
        // instead of showing rows.
        list.findViewById(R.id.vip_rl).performClick();
        TestApp.waitFor(() -> Info.dialogWith("开通资讯VIP") != null);
        Dialog prompt = Info.dialogWith("开通资讯VIP");
        // One tap on 联系客服 must both dismiss the prompt and start CustomerPageActivity.
        Info.tap(prompt.getWindow().getDecorView(), "联系客服");
        assertFalse(prompt.isShowing());
        assertEquals(CustomerPageActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aVipReadsTheVipTab() {
        // The newsVips row is inserted before the list is built, so whatever the list loads on
        // creation already sees user 1 as VIP.
        Info.vip(server);
        DtActivity list = newsList();
        list.findViewById(R.id.vip_rl).performClick();
        TestApp.waitFor(() -> Info.shown(list).contains("牛仔面料工艺解读"));
        Info.tap(list.getWindow().getDecorView(), "牛仔面料工艺解读");
        Intent page = shadowOf(list).getNextStartedActivity();
        assertEquals(3, page.getIntExtra("informationId", -1));
        // The VIP news has informationId 3, and a VIP's news page gets the string extra isVip set
        // to "ok".
        assertEquals("ok", page.getStringExtra("isVip"));
    }

    @Test
    public void miDouNewsOpenTheirPage() {
        // tapInto clicks the tab's view by id and returns the activity that the click starts.
        MiDouNewsActivity news = TestApp.tapInto(TestApp.infoTab(), R.id.tv_new_more, MiDouNewsActivity.class);
        TestApp.waitFor(() -> Info.shown(news).contains("春节发货安排"));
        Info.tap(news.getWindow().getDecorView(), "平台上线新功能");
        Intent page = shadowOf(news).getNextStartedActivity();
        assertEquals(NormalWebViewActivity.class.getName(), page.getComponent().getClassName());
        // Only the tail of the url is compared, so the check does not depend on the host part of
        // the address.
        assertTrue(page.getStringExtra("url").endsWith("/files/app-news1.html"));
    }

    /** The list's first news opened. */
    private CommonWebViewActivity newsPage() {
        DtActivity list = newsList();
        Info.tap(list.getWindow().getDecorView(), "春夏面料流行色发布");
        // TestApp.next builds the started activity from the queued Intent, so the page really
        // loads instead of only being checked as an Intent.
        CommonWebViewActivity page = TestApp.next(list, CommonWebViewActivity.class);
        // the styles and goods shown with this news, then the collect state, have arrived
        TestApp.waitFor(() -> Info.shown(page).contains("2个款式") && Info.shown(page).contains("1个商品"));
        return page;
    }

    @Test
    public void newsPageCollectsAndUncollects() {
        CommonWebViewActivity page = newsPage();
        TextView collect = page.findViewById(R.id.collect_tv);
        page.findViewById(R.id.collect_ll).performClick();
        // The label turns to 已收藏 only once the change has gone through, and after that exactly one
        // collects row with collectId "1" must exist.
        TestApp.waitFor(() -> "已收藏".contentEquals(collect.getText()));
        assertEquals(1, server.state().rows("collects", c -> c.get("collectId").getAsString().equals("1")).size());

        page.findViewById(R.id.collect_ll).performClick();
        // A second click undoes the collect: the label returns to 收藏 and the collects table must
        // be empty.
        TestApp.waitFor(() -> "收藏".contentEquals(collect.getText()));
        assertTrue(server.state().table("collects").isEmpty());
    }

    @Test
    public void newsPageSheetsOpenItsStylesAndGoods() {
        CommonWebViewActivity page = newsPage();
        page.findViewById(R.id.style_ll).performClick();
        // The styles sheet is a dialog, found by one of its style names. The same name is then
        // tapped inside that dialog's own view tree, not the page's.
        TestApp.waitFor(() -> Info.dialogWith("跑鞋网面款") != null);
        Info.tap(Info.dialogWith("跑鞋网面款").getWindow().getDecorView(), "跑鞋网面款");
        Intent style = shadowOf(page).getNextStartedActivity();
        assertEquals(StyleDetailPageActivity.class.getName(), style.getComponent().getClassName());
        assertEquals("1", style.getStringExtra("styleId"));

        // The goods entry is tapped by its count text, and Info.tap walks up from the text to the
        // nearest clickable parent.
        Info.tap(page.getWindow().getDecorView(), "1个商品");
        TestApp.waitFor(() -> Info.dialogWith("全棉平纹布") != null);
        Info.tap(Info.dialogWith("全棉平纹布").getWindow().getDecorView(), "全棉平纹布");
        Intent goods = shadowOf(page).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("1", goods.getStringExtra("goodsId"));
    }
}
