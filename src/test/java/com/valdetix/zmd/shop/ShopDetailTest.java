package com.valdetix.zmd.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.valdetix.zmd.R;
import com.valdetix.zmd.TestApp;
import com.valdetix.zmd.activity.SearchShopGoodsActivity;
import com.valdetix.zmd.activity.ShopDetailActivity;
import com.valdetix.zmd.activity.ShopGoodsFragment;
import com.valdetix.zmd.activity.ShopGoodsctivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ShopServer;

/** A shop's page: its goods, introduction, collecting it, its private hall; goods by shop category; search in a shop. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp") // the shop header and its tab pages on one screen
public class ShopDetailTest {
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        ShopTestSupport.login(server);
    }

    @After
    public void tearDown() {
        TestApp.stopServer();
    }

    /** The shop's page, as a goods detail, a push or a shop link (?shopId=1) opens it. */
    private static ShopDetailActivity shop() {
        ShopDetailActivity shop = Robolectric.buildActivity(ShopDetailActivity.class,
                new Intent().putExtra("shopId", "1")).setup().get();
        TestApp.waitFor(() -> TestApp.screenText(shop).contains("全棉平纹布") && TestApp.screenText(shop).contains("王经理"));
        return shop;
    }

    /** A shop link to a shop that is gone: the loading dialog closes, and the search and QR-code icons do nothing. */
    @Test
    public void linkToAGoneShopLeavesItsIconsHarmless() {
        TestApp.online();
        ShopDetailActivity shop = Robolectric.buildActivity(ShopDetailActivity.class,
                new Intent().putExtra("shopId", "99")).setup().get();
        Dialog loading = ShadowDialog.getLatestDialog();
        TestApp.waitFor(() -> !loading.isShowing());
        shop.findViewById(R.id.search_fl).performClick();
        shop.findViewById(R.id.code_fl).performClick();
        assertNull(shadowOf(shop).getNextStartedActivity());
        assertFalse(shop.isFinishing());
    }

    @Test
    public void shopShowsGoodsAndIntroductionAndIsCollected() {
        ShopDetailActivity shop = shop();
        assertTrue(TestApp.screenText(shop).contains("柯桥纺织"));
        TestApp.tapText(shop, "收藏");
        TestApp.waitFor(() -> server.state().rows("collects", c -> c.get("type").getAsString().equals("2")).size() == 1);
    }

    @Test
    public void privateHallOpensOnlyWithItsPassword() {
        ShopDetailActivity shop = shop();
        TestApp.tapText(shop, "私密展厅");
        type(ShadowDialog.getLatestDialog(), "1");
        TestApp.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        TestApp.tapText(shop, "私密展厅");
        type(ShadowDialog.getLatestDialog(), "8");
        TestApp.waitFor(() -> shadowOf(shop).peekNextStartedActivity() != null);
        Intent hall = shadowOf(shop).getNextStartedActivity();
        assertEquals(ShopGoodsctivity.class.getName(), hall.getComponent().getClassName());
        ShopGoodsctivity privateGoods = Robolectric.buildActivity(ShopGoodsctivity.class, hall).setup().get();
        TestApp.waitFor(() -> TestApp.screenText(privateGoods).contains("涤纶雪纺"));
        assertFalse(TestApp.screenText(privateGoods).contains("全棉平纹布"));
    }

    /** 搜索 in the shop: the typed name opens the shop's goods, with a tab per shop category. */
    @Test
    public void searchInShopOpensItsGoodsByNameWithATabPerCategory() {
        SearchShopGoodsActivity search = TestApp.tapInto(shop(), R.id.search_fl, SearchShopGoodsActivity.class);
        EditText input = search.findViewById(R.id.search_input_et);
        input.setText("平纹");
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        ShopGoodsctivity goods = TestApp.next(search, ShopGoodsctivity.class);
        assertEquals("平纹", goods.getIntent().getStringExtra("name"));
        assertEquals("1", goods.getIntent().getStringExtra("shopId"));
        TestApp.waitFor(() -> TestApp.screenText(goods).contains("全棉平纹布"));
        String screen = TestApp.screenText(goods);
        assertTrue(screen, screen.contains("全部") && screen.contains("棉布") && screen.contains("化纤"));
    }

    /** 全部商品 sorted by 销量: the most sold first (the chiffon, here out of the private hall, outsells the cotton). */
    @Test
    public void goodsTabSortsBySales() {
        JsonObject chiffon = server.state().find("goodsAttrs", "goodsId", 2);
        chiffon.addProperty("exhibitionHall", "0");
        chiffon.addProperty("saleNum", 500);
        ShopDetailActivity shop = shop();
        TestApp.tapText(shop, "全部商品");
        View goods = shop.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ShopGoodsFragment).findFirst().get().getView().findViewById(R.id.rv_load_more);
        TestApp.waitFor(() -> TestApp.screenText(goods).matches("(?s).*全棉平纹布.*涤纶雪纺.*"));
        TestApp.tapText(shop, "销量");
        TestApp.waitFor(() -> TestApp.screenText(goods).matches("(?s)[^平]*涤纶雪纺.*全棉平纹布.*"));
    }

    /** Six presses of one digit key in the password dialog. */
    private static void type(Dialog dialog, String digit) {
        View root = dialog.getWindow().getDecorView();
        for (int i = 0; i < 6; i++) {
            ShopTestSupport.tap(root, digit);
        }
    }
}
