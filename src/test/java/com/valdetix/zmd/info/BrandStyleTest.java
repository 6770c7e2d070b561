/*
 * Tests the information side's brand screens against a ShopServer that is started before each test
 * and stopped after it. Each test logs in and goes online through Info, and OrderedBroadcastShadow
 * is installed for every test through @Config. One test filters brand sets by region and checks
 * the intent for the brand it opens. The others go from the information tab to a brand's style
 * grid, where style() opens the first style and checks the ids it receives. They then check the
 * style's goods, collecting and labelling it, or a specification pick handed back to the grid.
 * label() reads the collected style's label from the server.
 */
package com.valdetix.zmd.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valdetix.zmd.R;
import com.valdetix.zmd.TestApp;
import com.valdetix.zmd.activity.MainActivity;
import com.valdetix.zmd.activity.ShopCategoryActivity;
import com.valdetix.zmd.activity.information.BrandBigCategoryGridActivity;
import com.valdetix.zmd.activity.information.BrandGridActivity;
import com.valdetix.zmd.activity.information.StyleDetailPageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.ShopServer;

/** Brand sets, a brand's styles by classify tab, a style's detail collected with a label. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OrderedBroadcastShadow.class)
public class BrandStyleTest {
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        Info.login(server);
        // Going online comes after login, so the screens that follow load as a logged-in user.
        Info.online();
    }

    @After
    public void tearDown() {
        TestApp.stopServer();
    }

    @Test
    public void brandSetsFilterByRegionAndOpenABrand() {
        BrandBigCategoryGridActivity sets = TestApp.tapInto(TestApp.infoTab(), R.id.brand_set_more_ll, BrandBigCategoryGridActivity.class);
        TestApp.waitFor(() -> Info.shown(sets).contains("国内运动品牌"));
        sets.findViewById(R.id.abroad_ll).performClick();
        // Waiting for the brand to disappear shows the abroad filter actually reloaded the list;
        // switching back must bring it again.
        TestApp.waitFor(() -> !Info.shown(sets).contains("国内运动品牌"));
        sets.findViewById(R.id.domestic_ll).performClick();
        TestApp.waitFor(() -> Info.shown(sets).contains("国内运动品牌"));
        Info.tap(sets.getWindow().getDecorView(), "国内运动品牌");
        Intent brand = shadowOf(sets).getNextStartedActivity();
        assertEquals(BrandGridActivity.class.getName(), brand.getComponent().getClassName());
        // The brand set's own id goes to BrandGridActivity as the classifyId extra.
        assertEquals("1", brand.getStringExtra("classifyId"));
    }

    /** 资讯首页's brand set tapped: the brand's styles; the first one tapped, its detail. */
    private StyleDetailPageActivity style() {
        MainActivity main = TestApp.infoTab();
        Info.tap(main.getWindow().getDecorView(), "国内运动品牌");
        BrandGridActivity brand = TestApp.next(main, BrandGridActivity.class);
        // The second style's time text shows the grid has loaded before the first style's time
        // text is tapped.
        TestApp.waitFor(() -> Info.shown(brand).contains("2024-03-02 08:00:00"));
        assertTrue(Info.shown(brand).contains("国内运动鞋款式合集"));
        Info.tap(brand.getWindow().getDecorView(), "2024-03-01 08:00:00");
        StyleDetailPageActivity style = TestApp.next(brand, StyleDetailPageActivity.class);
        assertEquals("1", style.getIntent().getStringExtra("styleId"));
        // styleIds lists the brand's styles so the detail can step between them, with styleId
        // marking the one opened.
        assertEquals("[1,2]", style.getIntent().getStringExtra("styleIds"));
        return style;
    }

    /** The style opens from its brand with the ids to step through; its 有货商品 are its own goods. */
    @Test
    public void brandShowsItsStylesAndOpensOneWithItsGoods() {
        StyleDetailPageActivity style = style();
        TestApp.waitFor(() -> style.findViewById(R.id.have_goods_tv).isShown());
        style.findViewById(R.id.have_goods_tv).performClick();
        TestApp.waitFor(() -> Info.dialogWith("涤纶雪纺") != null);
        String goods = TestApp.screenText(Info.dialogWith("涤纶雪纺").getWindow().getDecorView());
        // The dialog text is passed as the failure message. The style's own fabric must be present
        // and the other goods' fabrics absent.
        assertTrue(goods, goods.contains("全棉平纹布") && !goods.contains("10安牛仔布") && !goods.contains("真丝双绉"));
    }

    @Test
    public void styleIsCollectedAndThenLabelled() {
        StyleDetailPageActivity style = style();
        TestApp.waitFor(() -> Info.shown(style).contains("国内运动品牌"));
        style.findViewById(R.id.collect_ll).performClick();
        // Collecting both relabels collect_tv and opens the label dialog; the test needs both
        // before it picks 网布.
        TestApp.waitFor(() -> "已收藏".contentEquals(((TextView) style.findViewById(R.id.collect_tv)).getText())
                && Info.dialogWith("网布") != null);
        Info.tap(Info.dialogWith("网布").getWindow().getDecorView(), "网布");
        // The server keeps the label only once 网布 is tapped, so label() is polled until it reads
        // "11".
        TestApp.waitFor(() -> label().equals("11"));
        // Labelling must update the single styleNeeds record made by collecting, not add a second
        // one.
        assertFalse(server.state().table("styleNeeds").size() > 1);
    }

    /** A brand's styles by category (资讯首页's 运动鞋): a 规格分类 pick handed back keeps the category's styles. */
    @Test
    public void categoryTakesBackASpecificationPick() {
        MainActivity main = TestApp.infoTab();
        Info.tap(main.getWindow().getDecorView(), "运动鞋");
        BrandGridActivity category = TestApp.next(main, BrandGridActivity.class);
        TestApp.waitFor(() -> Info.shown(category).contains("2024-03-01 08:00:00"));
        TestApp.tapText(category, "规格分类");
        ShopCategoryActivity spec = TestApp.next(category, ShopCategoryActivity.class);
        TestApp.tapText(spec, "完成");
        // The specification screen's result is handed to the category grid by hand through
        // receiveResult, which delivers it as an activity result.
        shadowOf(category).receiveResult(spec.getIntent(), shadowOf(spec).getResultCode(), shadowOf(spec).getResultIntent());
        // After taking the pick back, the grid must still list the category's styles.
        TestApp.waitFor(() -> Info.shown(category).contains("2024-03-01 08:00:00"));
    }

    /** The label of collected style 1 as the stand-in holds it. */
    private String label() {
        JsonObject need = server.state().find("styleNeeds", "subscriptionNewsId", "1");
        // Before collecting there is no record, so an empty string is returned and the waitFor
        // polling above never dereferences null.
        return need == null ? "" : need.get("subscriptionNewsLabelId").getAsString();
    }
}
