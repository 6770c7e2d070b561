package com.valdetix.zmd.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.valdetix.zmd.R;
import com.valdetix.zmd.TestApp;
import com.valdetix.zmd.activity.ActGoodsDetailActivity;
import com.valdetix.zmd.activity.ActivityBuy;
import com.valdetix.zmd.activity.ActivityDetail;
import com.valdetix.zmd.activity.act.ActPayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import stubserver.ShopServer;

/** A promotion page, its goods and the rush order that takes the promotion's stock. */
@RunWith(RobolectricTestRunner.class)
public class PromotionTest {
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
    }

    @After
    public void tearDown() {
        TestApp.stopServer();
    }

    @Test
    public void promotionGoodsOpenFromThePage() {
        ActivityDetail page = goodsTappedOnThePromotionPage();
        Intent goods = shadowOf(page).getNextStartedActivity();
        assertEquals(ActGoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("1", goods.getStringExtra("productId"));
    }

    @Test
    public void rushOrderTakesPromotionStockAndGoesToPay() {
        ShopTestSupport.login(server);
        Intent pay = shadowOf(rushOrder("20")).getNextStartedActivity();
        assertEquals(ActPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(480, server.state().find("activities", "id", 1).getAsJsonArray("products").get(0)
                .getAsJsonObject().get("stock").getAsInt());
    }

    /** A promotion goods' detail opened from its page shows the goods' description below the figures. */
    @Test
    public void promotionGoodsDetailShowsTheDescription() {
        ActivityDetail page = goodsTappedOnThePromotionPage();
        ActGoodsDetailActivity detail = TestApp.next(page, ActGoodsDetailActivity.class);
        TestApp.waitFor(() -> TestApp.screenText(detail).contains("15"));
        ShadowWebView.LoadDataWithBaseURL shown = shadowOf((WebView) detail.findViewById(R.id.webView))
                .getLastLoadDataWithBaseURL();
        assertNotNull(shown);
        assertTrue(shown.data, shown.data.contains("<p>全棉平纹布</p>"));
    }

    /** 收藏 on a promotion goods' detail opened from its page, then tapped again there: the collect just made is gone. */
    @Test
    public void promotionGoodsCollectIsTakenBackOnTheSamePage() {
        ShopTestSupport.login(server);
        ActivityDetail page = goodsTappedOnThePromotionPage();
        ActGoodsDetailActivity detail = TestApp.next(page, ActGoodsDetailActivity.class);
        TestApp.waitFor(() -> TestApp.screenText(detail).contains("15"));
        detail.findViewById(R.id.collect_ll).performClick();
        TestApp.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.state().rows("collects", c -> true).size());
        long settled = System.currentTimeMillis() + 500; // the page's own answers come back meanwhile
        TestApp.waitFor(() -> System.currentTimeMillis() > settled);
        detail.findViewById(R.id.collect_ll).performClick();
        TestApp.waitFor(() -> server.state().rows("collects", c -> true).isEmpty());
    }

    /** The promotion page 春季面料节, once it shows its goods; 全棉平纹布 tapped there. */
    private static ActivityDetail goodsTappedOnThePromotionPage() {
        ActivityDetail page = Robolectric.buildActivity(ActivityDetail.class,
                new Intent().putExtra("id", 1).putExtra("name", "春季面料节")).setup().get();
        TestApp.waitFor(() -> TestApp.screenText(page).contains("全棉平纹布"));
        ShopTestSupport.tap(page.getWindow().getDecorView(), "全棉平纹布");
        return page;
    }

    /** The rush order for the logged-in user: 抢购 on the promotion goods' detail, the count typed on ActivityBuy, 提交订单; the closed ActivityBuy. */
    public static ActivityBuy rushOrder(String count) {
        ActGoodsDetailActivity detail = Robolectric.buildActivity(ActGoodsDetailActivity.class,
                new Intent().putExtra("productId", "1").putExtra("activityId", "1")).setup().get();
        TestApp.waitFor(() -> TestApp.screenText(detail).contains("15"));
        detail.findViewById(R.id.panic_buying_tv).performClick();
        Intent buyIntent = shadowOf(detail).getNextStartedActivity();
        ActivityBuy buy = Robolectric.buildActivity(ActivityBuy.class, buyIntent).setup().get();
        TestApp.waitFor(() -> buy.findViewById(R.id.commit_order_tv).isShown()); // the address has come
        ((EditText) buy.findViewById(R.id.count_et)).setText(count);
        buy.findViewById(R.id.commit_order_tv).performClick();
        TestApp.waitFor(buy::isFinishing);
        return buy;
    }
}
