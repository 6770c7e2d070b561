/*
 * Checks a quick order's detail screen and the screens it leads to: payment, cancellation, refund
 * request and refund record, plus placing a quick order from a goods page. Each test opens
 * `QuickOrderDetailActivity` by order id, or reaches it through the pay flow, then acts through
 * taps and dialogs. It asserts on started intents, toasts and the order records in the stub
 * server. Before acting, a test waits for the screen to load so the buttons for the order's state
 * are present.
 */
package com.valdetix.zmd.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.valdetix.zmd.R;
import com.valdetix.zmd.TestApp;
import com.valdetix.zmd.activity.GoodsDetailActivity;
import com.valdetix.zmd.activity.quickOrder.ApplyRefundRecordActivity;
import com.valdetix.zmd.activity.quickOrder.QuickOrderApplyRefundActivity;
import com.valdetix.zmd.activity.quickOrder.QuickOrderDetailActivity;
import com.valdetix.zmd.activity.quickOrder.QuickOrderPayPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The quick order's detail, paying it, its refund request and refund record. */
@RunWith(RobolectricTestRunner.class)
public class QuickOrderTest extends OrderScreenTest {

    /**
     * The detail loads asynchronously, so the wait matches `common_title`'s text against the
     * action the order's state should offer. `contentEquals` compares the `CharSequence` without
     * converting it to a string.
     */
    private QuickOrderDetailActivity open(String orderId, String titleAction) {
        QuickOrderDetailActivity detail = Robolectric.buildActivity(QuickOrderDetailActivity.class,
                new Intent().putExtra("orderId", orderId)).setup().get();
        TestApp.waitFor(() -> titleAction.contentEquals(((TextView) detail.findViewById(R.id.common_title)).getText()));
        return detail;
    }

    @Test
    public void unpaidQuickOrderGoesToPaymentOrIsCancelled() {
        QuickOrderDetailActivity detail = open("107", "取消订单");
        TestApp.tapText(detail, "立即支付");
        // Paying does not happen on the detail screen; the test reads the intent it started and
        // checks the order id and amount passed to the pay page.
        Intent pay = started(detail);
        assertEquals(QuickOrderPayPageActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("107", pay.getStringExtra("advanceOrderId"));
        assertEquals("80.00", pay.getStringExtra("totalAmount"));

        TestApp.tapText(detail, "取消订单");
        confirm();
        // The screen must show the closed state, and the server must store status "99" for the
        // cancelled order.
        TestApp.waitFor(() -> TestApp.screenText(detail).contains("已关闭"));
        assertEquals("99", order(107).get("status").getAsString());
    }

    @Test
    public void faceToFaceOrderIsPlacedAndPaidFromTheBalance() {
        GoodsDetailActivity goods = Robolectric.buildActivity(GoodsDetailActivity.class, new Intent().putExtra("goodsId", "3")).setup().get();
        TestApp.waitFor(() -> TestApp.screenText(goods).contains("10安牛仔布"));
        TestApp.tapText(goods, "快捷下单");
        confirm();
        // Confirming the quick order opens the pay page. Its text "可用¥1000.00" shows the user's
        // balance before paying.
        QuickOrderPayPageActivity pay = next(goods, QuickOrderPayPageActivity.class);
        TestApp.waitFor(() -> TestApp.screenText(pay).contains("可用¥1000.00"));
        ((EditText) pay.findViewById(R.id.count_ev)).setText("2");
        ((EditText) pay.findViewById(R.id.total_money_et)).setText("70");
        TestApp.tapText(pay, "余额");
        TestApp.tapText(pay, "支付");
        confirm();
        // The password dialog must show the amount being paid before the pay password is typed.
        TestApp.waitFor(() -> TestApp.screenText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("支付金额¥70"));
        typePassword("123456");
        QuickOrderDetailActivity detail = next(pay, QuickOrderDetailActivity.class);
        TestApp.waitFor(() -> TestApp.screenText(detail).contains("总金额: ¥70.00 (¥35.00*2)"));
        assertEquals("¥35.00", ((TextView) detail.findViewById(R.id.goods_price_tv)).getText().toString());
        // The new order's id comes from the intent extra of the detail screen opened after paying;
        // its `payStatus` must be "1".
        assertEquals("1", order(Integer.parseInt(detail.getIntent().getStringExtra("orderId"))).get("payStatus").getAsString());
        // 1000.00 minus the 70.00 paid leaves 930.00 usable balance.
        assertEquals("930.00", server.state().find("accounts", "userId", 1).get("useBalance").getAsString());
    }

    @Test
    public void refundIsAskedForAtMostWhatWasPaid() {
        QuickOrderDetailActivity detail = open("106", "申请退款");
        TestApp.tapText(detail, "申请退款");
        QuickOrderApplyRefundActivity refund = next(detail, QuickOrderApplyRefundActivity.class);
        ((EditText) refund.findViewById(R.id.refund_remark_tv)).setText("颜色有偏差");
        ((EditText) refund.findViewById(R.id.refund_money_et)).setText("250");
        // 250 is more than order 106's paid amount, so submitting is refused with a toast and no
        // confirmation dialog opens.
        TestApp.tapText(refund, "提交");
        assertEquals("退款金额不能大于支付金额", ShadowToast.getTextOfLatestToast());

        ((EditText) refund.findViewById(R.id.refund_money_et)).setText("50");
        TestApp.tapText(refund, "提交");
        confirm();
        // The refund screen closes on success. The server then stores a pending refund status "1"
        // and the amount as "50.00".
        TestApp.waitFor(refund::isFinishing);
        assertEquals("1", order(106).get("refundStatus").getAsString());
        assertEquals("50.00", order(106).get("refundMoney").getAsString());
    }

    @Test
    public void pendingRefundIsWithdrawnFromItsRecord() {
        // These fields are set on order 106 before the detail is opened, so its first load already
        // sees a pending refund and offers the refund record.
        order(106).addProperty("refundStatus", "1");
        order(106).addProperty("refundMoney", "50.00");
        order(106).addProperty("refundReason", "颜色有偏差");
        QuickOrderDetailActivity detail = open("106", "退款记录");
        TestApp.tapText(detail, "退款记录");
        ApplyRefundRecordActivity record = next(detail, ApplyRefundRecordActivity.class);
        String shown = TestApp.screenText(record);
        assertTrue(shown, shown.contains("商家确认中") && shown.contains("退款金额: ¥50.00"));
        TestApp.tapText(record, "取消退款");
        confirm();
        // Withdrawing the refund sets `refundStatus` back to "0" on the server, and the test waits
        // for that write.
        TestApp.waitFor(() -> "0".equals(order(106).get("refundStatus").getAsString()));
    }
}
