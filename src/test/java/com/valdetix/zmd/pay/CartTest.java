package com.valdetix.zmd.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.a.a;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.valdetix.zmd.R;
import com.valdetix.zmd.TestApp;
import com.valdetix.zmd.activity.MainActivity;
import com.valdetix.zmd.activity.MyOrderActivity;
import com.valdetix.zmd.activity.shopping.ShoppingCartListActivity;
import com.valdetix.zmd.activity.shopping.ShoppingOrderPageActivity;
import com.valdetix.zmd.activity.shopping.ShoppingPayPageActivity;
import com.valdetix.zmd.base.BaseApplication;
import com.valdetix.zmd.util.SpUtils;
import com.valdetix.zmd.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.ShopServer;
import stubserver.State;

/** 购物车 → 确认订单 → 线上支付 and the WeChat pay result page. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        PayTestSupport.login(server);
    }

    @After
    public void tearDown() {
        TestApp.stopServer();
    }

    private ShoppingCartListActivity cart() {
        ShoppingCartListActivity cart = Robolectric.buildActivity(ShoppingCartListActivity.class).setup().get();
        TestApp.waitFor(() -> TestApp.screenText(cart).contains("全棉平纹布"));
        return cart;
    }

    /** Ticks the cart's first line (全棉平纹布 ×20), again if a reload replaced the row: the title counts it. */
    private static void tickFirstLine(Activity cart) {
        ViewGroup shops = cart.findViewById(R.id.rv_load_more);
        TestApp.waitFor(() -> {
            ((CheckBox) shops.getChildAt(0).findViewById(R.id.shopping_checkbox)).setChecked(true);
            return TestApp.screenText(cart).contains("购物车(1)");
        });
    }

    /** The cart lists the user's goods by shop; the ticked line goes to 确认订单. */
    @Test
    public void cartSettlesTheTickedLine() {
        ShoppingCartListActivity cart = cart();
        assertTrue(TestApp.screenText(cart).contains("柯桥纺织"));
        tickFirstLine(cart);
        assertTrue(TestApp.screenText(cart).contains("¥600.0"));
        cart.findViewById(R.id.settlement_tv).performClick();
        Intent next = shadowOf(cart).getNextStartedActivity();
        assertEquals(ShoppingOrderPageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("totalObj").contains("全棉平纹布"));
        assertFalse(next.getStringExtra("totalObj").contains("10安牛仔布"));
    }

    /** A line whose count comes back empty is listed with its minimum-order notice. */
    @Test
    public void lineWithoutCountShowsItsMinimum() {
        server.state().find("carts", "id", 1).addProperty("count", "");
        ShoppingCartListActivity cart = cart();
        assertTrue(TestApp.screenText(cart).contains("订购数量不小于1米"));
    }

    /** A shop's second line (涤纶雪纺 ×10) shows under its first; its "+" raises its count. */
    @Test
    public void shopsSecondLineTakesItsPlus() {
        ShoppingCartListActivity cart = cart();
        ViewGroup lines = ((ViewGroup) cart.findViewById(R.id.rv_load_more)).getChildAt(0).findViewById(R.id.small_item_ll);
        assertTrue(TestApp.screenText(lines.getChildAt(1)).contains("涤纶雪纺"));
        TestApp.tapText(lines.getChildAt(1), "+");
        TestApp.waitFor(() -> State.is(server.state().find("carts", "id", 3), "count", "11"));
    }

    /** In 管理 mode a ticked line is deleted from the cart. */
    @Test
    public void deletedLineLeavesTheCart() {
        ShoppingCartListActivity cart = cart();
        ViewGroup shops = cart.findViewById(R.id.rv_load_more);
        android.view.View before = shops.getChildAt(0);
        cart.findViewById(R.id.common_title).performClick();
        TestApp.waitFor(() -> shops.getChildAt(0) != null && shops.getChildAt(0) != before);
        tickFirstLine(cart);
        TestApp.tapText(cart, "删除");
        TestApp.waitFor(() -> TestApp.screenText(cart).contains("10安牛仔布"));
        assertFalse(TestApp.screenText(cart).contains("全棉平纹布"));
        assertEquals(2, server.state().table("carts").size());
    }

    /** 购物车 → 结算 → 确认订单 → 提交订单 → 线上支付, with the account loaded. */
    private ShoppingPayPageActivity order() {
        ShoppingCartListActivity cart = cart();
        tickFirstLine(cart);
        cart.findViewById(R.id.settlement_tv).performClick();
        ShoppingOrderPageActivity page = Robolectric.buildActivity(ShoppingOrderPageActivity.class,
                shadowOf(cart).getNextStartedActivity()).setup().get();
        TestApp.waitFor(() -> TestApp.screenText(page).contains("王经理 13800000000"));
        TestApp.tapText(page, "提交订单");
        TestApp.waitFor(page::isFinishing);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(ShoppingPayPageActivity.class.getName(), next.getComponent().getClassName());
        ShoppingPayPageActivity pay = Robolectric.buildActivity(ShoppingPayPageActivity.class, next).setup().get();
        TestApp.waitFor(() -> TestApp.screenText(pay).contains("1000.00"));
        return pay;
    }

    /** The order is kept unpaid at the sheet price (600.00) and its cart line is gone. */
    @Test
    public void orderPageMakesTheOrder() {
        ShoppingPayPageActivity pay = order();
        assertTrue(TestApp.screenText(pay).contains("¥600.00"));
        assertEquals(2, server.state().table("carts").size());
        assertEquals(1, server.state().rows("orders", o -> State.is(o, "totalAmount", "600.00") && State.is(o, "payStatus", "0")).size());
    }

    /** Paid from the balance with the pay password: the order is paid and 我的订单 opens. */
    @Test
    public void balancePaysTheOrder() {
        ShoppingPayPageActivity pay = order();
        TestApp.tapText(pay, "余额");
        TestApp.tapText(pay, "支付");
        PayTestSupport.typePassword("123456");
        TestApp.waitFor(pay::isFinishing);
        assertEquals(MyOrderActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        assertEquals("400.00", PayTestSupport.account(server).get("useBalance").getAsString());
        assertEquals(1, server.state().rows("orders", o -> State.is(o, "totalAmount", "600.00") && State.is(o, "payStatus", "1")).size());
    }

    /** 豆金 on the cart's pay page (offered for a single order) with the pay password: the order is paid and a 豆金 order of its total is kept. */
    @Test
    public void douJinPaysTheOrder() {
        ShoppingPayPageActivity pay = order();
        TestApp.waitFor(() -> TestApp.screenText(pay).contains("可用额度：￥"));
        TestApp.tapText(pay, "豆金");
        TestApp.tapText(pay, "支付");
        PayTestSupport.typePassword("123456");
        TestApp.waitFor(pay::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        JsonObject order = server.state().find("orders", "totalAmount", "600.00");
        assertTrue(State.is(order, "payStatus", "1") && State.is(order, "payType", "豆金"));
        assertEquals(1, server.state().rows("goldOrders", g -> State.is(g, "orderId", order.get("id").getAsString())).size());
    }

    /** The 购物车 tab's lines of two shops ticked and checked out: the best usable coupon goes to one shop's line, another to the other's. */
    @Test
    public void checkoutGivesEachShopsLineItsOwnCoupon() {
        // the cart tab reads the login from the application BaseApplication kept (the first test's)
        SpUtils.put(BaseApplication.getInstance(), "userId", "1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View cart = TestApp.tab(main, R.id.shopping_cart_ll);
        RecyclerView shops = cart.findViewById(R.id.rv_load_more);
        TestApp.waitFor(() -> {
            for (int shop = 0; shop < 2; shop++) {
                shops.scrollToPosition(shop);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                View row = shops.getLayoutManager().findViewByPosition(shop);
                if (row != null) {
                    ((CheckBox) row.findViewById(R.id.shopping_checkbox)).setChecked(true);
                }
            }
            return TestApp.screenText(cart).contains("¥1000.0");
        });
        TestApp.tapText(cart, "结算");
        Intent checkout = shadowOf(main).getNextStartedActivity();
        assertEquals(ShoppingOrderPageActivity.class.getName(), checkout.getComponent().getClassName());
        // the page asks for its coupons as it is created; as on a device, its rows are laid out (the
        // first frame) before the answer comes back
        ActivityController<ShoppingOrderPageActivity> controller = Robolectric.buildActivity(ShoppingOrderPageActivity.class, checkout).create();
        View content = controller.get().getWindow().getDecorView();
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 1080, 1920);
        ShoppingOrderPageActivity page = controller.start().postCreate(null).resume().visible().get();
        ViewGroup rows = page.findViewById(R.id.list_view);
        TestApp.waitFor(() -> TestApp.screenText(page).contains("975.00"));
        assertEquals("- ¥20", ((TextView) rows.getChildAt(0).findViewById(R.id.coupon_tv)).getText().toString());
        assertEquals("- ¥5", ((TextView) rows.getChildAt(1).findViewById(R.id.coupon_tv)).getText().toString());
    }

    /** WeChat pay with no WeChat client ends unpaid. */
    @Test
    public void weChatPayEndsUnpaid() {
        ShoppingPayPageActivity pay = order();
        TestApp.tapText(pay, "微信");
        TestApp.tapText(pay, "支付");
        assertEquals("未检测到微信客户端，调用失败", ShadowToast.getTextOfLatestToast());
        assertEquals("1000.00", PayTestSupport.account(server).get("useBalance").getAsString());
    }

    /** WeChat's answer (here: the user cancelled) reaches the paying page as the weiXinPay broadcast. */
    @Test
    public void weChatResultPageTellsThePayingPage() {
        ShoppingPayPageActivity pay = order();
        PayResp resp = new PayResp();
        resp.errCode = -2;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp";
        Intent fromWeChat = new Intent().putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 0)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", a.a(content, 0, "com.tencent.mm"));
        WXPayEntryActivity result = Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat).setup().get();
        assertTrue(result.isFinishing());
        TestApp.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
    }

    /** In 管理 mode the list scrolled down to the second shop, its line (10安牛仔布) ticked and 删除: that line leaves the cart. */
    @Test
    public void lineTickedFurtherDownIsTheOneDeleted() {
        ShoppingCartListActivity cart = cart();
        ViewGroup shops = cart.findViewById(R.id.rv_load_more);
        View before = shops.getChildAt(0);
        cart.findViewById(R.id.common_title).performClick();
        TestApp.waitFor(() -> shops.getChildAt(0) != null && shops.getChildAt(0) != before);
        TestApp.waitFor(() -> {
            if (TestApp.screenText(shops.getChildAt(0)).contains("10安牛仔布")) {
                return true;
            }
            shops.scrollBy(0, shops.getHeight() / 2);
            return false;
        });
        TestApp.waitFor(() -> {
            CheckBox line = shops.getChildAt(0).findViewById(R.id.shopping_checkbox);
            if (!line.isChecked()) {
                line.performClick();
            }
            return TestApp.screenText(cart).contains("购物车(1)");
        });
        TestApp.tapText(cart, "删除");
        TestApp.waitFor(() -> server.state().table("carts").size() == 2);
        assertNull(server.state().find("carts", "id", 2));
    }
}
