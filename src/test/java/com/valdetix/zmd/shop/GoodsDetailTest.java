/*
 * Tests the goods detail screen against the stub server. The detail helper builds the activity for
 * a goods id and waits until the goods name shows, so every test starts from a loaded page.
 * Signed-in tests collect and uncollect the goods, open the colour order dialog, the colour-card
 * form and an order, while guest tests check the login redirect and the full-screen pictures. Each
 * dialog is read through ShadowDialog's latest dialog right after the tap that shows it.
 */
package com.valdetix.zmd.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.valdetix.zmd.R;
import com.valdetix.zmd.TestApp;
import com.valdetix.zmd.activity.GoodsDetailActivity;
import com.valdetix.zmd.activity.LoginActivity;
import com.valdetix.zmd.activity.ViewPagerActivity;
import com.valdetix.zmd.activity.neworder.ColorCardCommitPageActivity;
import com.valdetix.zmd.activity.shopping.ShoppingOrderPageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ShopServer;

/** Goods detail: the goods, collecting it, the colour order dialog and 色卡; its pictures full screen. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
    }

    @After
    public void tearDown() {
        TestApp.stopServer();
    }

    private static GoodsDetailActivity detail(String goodsId) {
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent().putExtra("goodsId", goodsId)).setup().get();
        // "全棉平纹布" is the name of goods 1 on the stub server, so its appearance marks the end of
        // loading.
        TestApp.waitFor(() -> TestApp.screenText(detail).contains("全棉平纹布"));
        return detail;
    }

    @Test
    public void collectThenUncollectAndOrderByColour() {
        ShopTestSupport.login(server);
        GoodsDetailActivity detail = detail("1");
        String shown = TestApp.screenText(detail);
        assertTrue(shown, shown.contains("18.5") && shown.contains("3天") && shown.contains("15天"));
        // Exactly one screen line equals "收藏", so the tapText below has a single target.
        assertEquals(shown, 1, java.util.Arrays.stream(shown.split("\n")).filter("收藏"::equals).count());
        TestApp.tapText(detail, "收藏");
        TestApp.waitFor(() -> TestApp.screenText(detail).contains("已收藏"));
        // Collecting creates exactly one collect row on the server.
        assertEquals(1, server.state().rows("collects", c -> true).size());
        GoodsDetailActivity again = detail("1"); // the collect's id comes with the goods' collect state
        TestApp.waitFor(() -> TestApp.screenText(again).contains("已收藏"));
        // Tapping "已收藏" on the reloaded page removes the collect, which the next wait checks on
        // the server.
        TestApp.tapText(again, "已收藏");
        TestApp.waitFor(() -> server.state().rows("collects", c -> true).isEmpty());

        again.findViewById(R.id.buy_sheet_tv).performClick();
        // The colour dialog appears only after the tap is handled, hence the wait before reading
        // it.
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        String dialog = TestApp.screenText(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(dialog, dialog.contains("白色") && dialog.contains("黑色"));
    }

    /** The goods detail on a device that is online: once the goods show, no loading dialog is left over them. */
    @Test
    public void goodsShowWithoutALoadingDialogLeftOver() {
        TestApp.online();
        detail("1");
        // The latest dialog here is the loading dialog; the test passes once it has been
        // dismissed.
        TestApp.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void collectingAsksForLoginFirst() {
        GoodsDetailActivity detail = detail("1");
        TestApp.tapText(detail, "收藏");
        // No login here, so the collect tap has to start the login screen instead.
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    /** The detail's 色卡: the colour-card order form of this goods. */
    @Test
    public void colourCardOpensItsOrderFormForTheGoods() {
        ShopTestSupport.login(server);
        GoodsDetailActivity detail = detail("1");
        TestApp.tapText(detail, "色卡");
        // TestApp.next returns the activity that the detail page started.
        ColorCardCommitPageActivity card = TestApp.next(detail, ColorCardCommitPageActivity.class);
        assertTrue(TestApp.screenText(card).contains("【色卡】 全棉平纹布"));
    }

    /** The detail's picture banner tapped: the pictures full screen. */
    @Test
    public void picturesFullScreenOfferSaveAndShare() {
        GoodsDetailActivity detail = detail("1");
        // The ViewPager sits two levels inside convenientBanner, as the first child at each level;
        // a different banner layout would break this path.
        ViewPager banner = (ViewPager) ((ViewGroup) ((ViewGroup) detail.findViewById(R.id.convenientBanner)).getChildAt(0)).getChildAt(0);
        // Banner pages are added after the pictures load, so the test waits for the first child
        // before tapping it.
        TestApp.waitFor(() -> banner.getChildCount() > 0);
        ViewPagerActivity pager = TestApp.tapInto(detail, banner.getChildAt(0), ViewPagerActivity.class);
        // total_img shows "1" because goods 1 has a single picture.
        assertEquals("1", ((android.widget.TextView) pager.findViewById(R.id.total_img)).getText().toString());
        ViewGroup page = (ViewGroup) pager.findViewById(R.id.pager);
        ((ViewPager) page).getChildAt(0).performLongClick();
        String dialog = TestApp.screenText(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(dialog, dialog.contains("保存图片") && dialog.contains("分享到朋友圈"));
    }

    /** A goods that has no picture, a colour's amount set in the colour order dialog and 立即订购 tapped: the order page. */
    @Test
    public void goodsWithoutPictureIsOrderedAtOnce() {
        ShopTestSupport.login(server);
        // Both picture fields are removed from goods 1 on the server before the page loads, so the
        // detail gets no picture at all.
        server.state().find("goods", "id", 1).remove("productImgs");
        server.state().find("goods", "id", 1).remove("styleImg");
        GoodsDetailActivity detail = detail("1");
        detail.findViewById(R.id.buy_sheet_tv).performClick();
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The first "+" raises one colour's amount above zero so that the order has something in
        // it.
        TestApp.tapText(dialog, "+");
        TestApp.tapText(dialog, "立即订购");
        ShoppingOrderPageActivity order = TestApp.next(detail, ShoppingOrderPageActivity.class);
        TestApp.waitFor(() -> TestApp.screenText(order).contains("全棉平纹布"));
    }
}
