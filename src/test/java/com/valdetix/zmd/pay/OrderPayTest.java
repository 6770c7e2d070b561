package com.valdetix.zmd.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.valdetix.zmd.R;
import com.valdetix.zmd.TestApp;
import com.valdetix.zmd.activity.LousPwdInputActivity;
import com.valdetix.zmd.activity.OrderSheetDetailActivity;
import com.valdetix.zmd.activity.SheetPayChooseActivity;
import com.valdetix.zmd.activity.act.ActPayActivity;
import com.valdetix.zmd.activity.act.BuySuccessActivity;
import com.valdetix.zmd.activity.pay.CodePayActivity;
import com.valdetix.zmd.activity.pay.CodePaySuccessPageActivity;
import com.valdetix.zmd.activity.shop.ShopBuySheetActivity;
import com.valdetix.zmd.shop.PromotionTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ShopServer;
import stubserver.State;

/** Buying one goods and paying one order from the balance or the IOU line. */
@RunWith(RobolectricTestRunner.class)
public class OrderPayTest {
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

    private String useBalance() {
        return PayTestSupport.account(server).get("useBalance").getAsString();
    }

    private boolean paid(String orderId) {
        return State.is(server.state().find("orders", "id", orderId), "payStatus", "1");
    }

    private static void confirmDialog(String button) {
        PayTestSupport.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button);
    }

    /** 打版 of one goods: colour picked, 提交 makes the sample order and opens its detail. */
    @Test
    public void sampleOrderOfOneGoods() {
        ShopBuySheetActivity buy = Robolectric.buildActivity(ShopBuySheetActivity.class,
                new Intent().putExtra("productId", "1")).setup().get();
        TestApp.waitFor(() -> TestApp.screenText(buy).contains("王经理 13800000000"));
        TestApp.waitFor(() -> {
            buy.findViewById(R.id.choose_color_ll).performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        confirmDialog("确定");
        assertEquals("白色", ((TextView) buy.findViewById(R.id.choose_color_tv)).getText().toString());
        buy.findViewById(R.id.commit_order_tv).performClick();
        TestApp.waitFor(buy::isFinishing);
        Intent next = shadowOf(buy).getNextStartedActivity();
        assertEquals(OrderSheetDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("30.00", server.state().find("orders", "id", next.getStringExtra("orderId")).get("totalAmount").getAsString());
    }

    /** A sample order paid from the balance on 支付订单, less the ¥5 coupon the page picked for it. */
    @Test
    public void sampleOrderPaidFromTheBalance() {
        SheetPayChooseActivity pay = TestApp.payFromDetail("1", SheetPayChooseActivity.class).get();
        TestApp.waitFor(() -> TestApp.screenText(pay).contains("可用¥1000.00") && TestApp.screenText(pay).contains("- ¥5"));
        TestApp.tapText(pay, "余额");
        TestApp.tapText(pay, "支付");
        TestApp.waitFor(PayTestSupport::padShown);
        PayTestSupport.typePassword("123456");
        TestApp.waitFor(pay::isFinishing);
        assertTrue(paid("1"));
        assertEquals("885.00", useBalance());
    }

    /** 提醒商家 on 支付订单 of an unsigned shop's order: a tap sends it and the button reads 已提醒; a signed shop's order shows none. */
    @Test
    public void unsignedShopIsReminded() {
        SheetPayChooseActivity signed = TestApp.payFromDetail("102", SheetPayChooseActivity.class).get();
        assertFalse(TestApp.screenText(signed).contains("提醒商家"));
        SheetPayChooseActivity pay = TestApp.payFromDetail("1", SheetPayChooseActivity.class).get();
        TestApp.tapText(pay, "提醒商家");
        TestApp.waitFor(() -> TestApp.screenText(pay).contains("已提醒"));
        assertFalse(pay.findViewById(R.id.tv_remind).isEnabled());
        assertEquals("1", server.state().find("remindSigns", "orderId", 1).get("userId").getAsString());
    }

    /** 白条 chosen on 支付订单, then 下一步 (agreements ticked) and confirmed: the pay-password pad is up. */
    private LousPwdInputActivity iouPasswordPad() {
        SheetPayChooseActivity choose = TestApp.payFromDetail("1", SheetPayChooseActivity.class).get();
        TestApp.waitFor(() -> TestApp.screenText(choose).contains("可用额度¥44000.00"));
        TestApp.tapText(choose, "白条");
        TestApp.tapText(choose, "支付");
        LousPwdInputActivity pay = TestApp.next(choose, LousPwdInputActivity.class);
        TestApp.waitFor(() -> TestApp.screenText(pay).contains("借款协议")
                && ((CheckBox) pay.findViewById(R.id.jiekuan_protocol_check)).isChecked());
        TestApp.waitFor(() -> { // 下一步 does nothing until the line's info has come
            pay.findViewById(R.id.next_tv).performClick();
            return ShadowDialog.getLatestDialog() != null;
        });
        confirmDialog("确定");
        return pay;
    }

    /** The pay password on the IOU line's pad → paid on credit. */
    @Test
    public void sampleOrderPaidOnTheIouLine() {
        LousPwdInputActivity pay = iouPasswordPad();
        PayTestSupport.typePassword("123456");
        TestApp.waitFor(pay::isFinishing);
        assertTrue(paid("1"));
        assertEquals("6120.00", server.state().find("ious", "userId", 1).get("useAmount").getAsString());
    }

    /** 白条 with a wrong pay password: 密码错误 shows, the check's loading closes and the order stays unpaid. */
    @Test
    public void wrongPasswordOnTheIouLineIsRefused() {
        LousPwdInputActivity pay = iouPasswordPad();
        TestApp.online(); // so that the check shows its loading
        PayTestSupport.typePassword("654321");
        TestApp.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(pay.isFinishing());
        assertFalse(paid("1"));
    }

    /** A promotion order of 20 just placed, paid from the balance with the pay password: 购买成功. */
    private BuySuccessActivity promotionOrderPaid() {
        ActPayActivity pay = TestApp.next(PromotionTest.rushOrder("20"), ActPayActivity.class);
        TestApp.waitFor(() -> TestApp.screenText(pay).contains("¥300.00 (¥15.00*20)"));
        pay.findViewById(R.id.pay_tv).performClick();
        TestApp.waitFor(PayTestSupport::padShown);
        PayTestSupport.typePassword("123456");
        return TestApp.next(pay, BuySuccessActivity.class);
    }

    /** A promotion order just placed is paid from the balance only; 购买成功 shows the promotion's goods, 我的订单 the order. */
    @Test
    public void promotionOrderPaidFromTheBalance() {
        BuySuccessActivity success = promotionOrderPaid();
        assertEquals("700.00", useBalance());
        TestApp.waitFor(() -> TestApp.screenText(success).contains("全棉平纹布"));
        TestApp.tapText(success, "我的订单");
        OrderSheetDetailActivity order = TestApp.next(success, OrderSheetDetailActivity.class);
        String code = server.state().find("orders", "id", order.getIntent().getStringExtra("orderId")).get("code").getAsString();
        TestApp.waitFor(() -> TestApp.screenText(order).contains(code) && TestApp.screenText(order).contains("待发货"));
    }

    /** 继续抢购 on 购买成功 closes it, back to the promotion's goods (no promotion page to return to). */
    @Test
    public void keepBuyingClosesTheSuccessPage() {
        BuySuccessActivity success = promotionOrderPaid();
        TestApp.tapText(success, "继续抢购");
        assertTrue(success.isFinishing());
        assertNull(shadowOf(success).getNextStartedActivity());
    }

    /** 扫码付款 to a shop: the typed amount leaves the balance and the success page opens. */
    @Test
    public void codePayToAShop() {
        CodePayActivity pay = Robolectric.buildActivity(CodePayActivity.class,
                new Intent().putExtra("supplierId", "1")).setup().get();
        TestApp.waitFor(() -> TestApp.screenText(pay).contains("支付给: 柯桥纺织") && TestApp.screenText(pay).contains("可用¥1000.00"));
        ((EditText) pay.findViewById(R.id.total_money_et)).setText("88");
        TestApp.tapText(pay, "余额");
        assertTrue(((CheckBox) pay.findViewById(R.id.balance_checkbox)).isChecked());
        TestApp.tapText(pay, "支付");
        confirmDialog("确认");
        PayTestSupport.typePassword("123456");
        TestApp.waitFor(pay::isFinishing);
        assertEquals(CodePaySuccessPageActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        assertEquals("912.00", useBalance());
    }
}
