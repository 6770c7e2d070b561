package com.valdetix.zmd.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.valdetix.zmd.R;
import com.valdetix.zmd.TestApp;
import com.valdetix.zmd.activity.quickOrder.ApplyRefundRecordActivity;
import com.valdetix.zmd.activity.quickOrder.QuickOrderApplyRefundActivity;
import com.valdetix.zmd.activity.quickOrder.QuickOrderDetailActivity;
import com.valdetix.zmd.activity.quickOrder.QuickOrderPayPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The quick order's detail (G13), paying it (G12), its refund request (G14) and refund record (G15). */
@RunWith(RobolectricTestRunner.class)
public class QuickOrderTest extends OrderScreenTest {

    private QuickOrderDetailActivity open(String orderId, String titleAction) {
        QuickOrderDetailActivity detail = Robolectric.buildActivity(QuickOrderDetailActivity.class,
                new Intent().putExtra("orderId", orderId)).setup().get();
        TestApp.waitFor(() -> titleAction.contentEquals(((TextView) detail.findViewById(R.id.common_title)).getText()));
        return detail;
    }

    @Test
    public void unpaidQuickOrderGoesToPaymentOrIsCancelled() {
        QuickOrderDetailActivity detail = open("107", "取消订单");
        detail.findViewById(R.id.immediately_pay_tv).performClick();
        Intent pay = started(detail);
        assertEquals(QuickOrderPayPageActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("107", pay.getStringExtra("advanceOrderId"));
        assertEquals("80.00", pay.getStringExtra("totalAmount"));

        detail.findViewById(R.id.common_title).performClick();
        confirm();
        TestApp.waitFor(() -> TestApp.screenText(detail).contains("已关闭"));
        assertEquals("99", order(107).get("status").getAsString());
    }

    @Test
    public void quickOrderIsPaidFromTheBalance() {
        QuickOrderPayPageActivity pay = Robolectric.buildActivity(QuickOrderPayPageActivity.class, new Intent()
                .putExtra("goodsId", "3").putExtra("advanceOrderId", "107").putExtra("totalAmount", "80.00").putExtra("count", "2"))
                .setup().get();
        TestApp.waitFor(() -> TestApp.screenText(pay).contains("1000"));
        pay.findViewById(R.id.choose_balance_ll).performClick();
        pay.findViewById(R.id.pay_tv).performClick();
        typePassword("123456");
        TestApp.waitFor(pay::isFinishing);
        assertEquals("1", order(107).get("payStatus").getAsString());
        assertEquals("920.00", server.state().find("accounts", "userId", 1).get("useBalance").getAsString());
    }

    @Test
    public void refundIsAskedForAtMostWhatWasPaid() {
        QuickOrderDetailActivity detail = open("106", "申请退款");
        detail.findViewById(R.id.common_title).performClick();
        QuickOrderApplyRefundActivity refund = next(detail, QuickOrderApplyRefundActivity.class);
        ((EditText) refund.findViewById(R.id.refund_remark_tv)).setText("颜色有偏差");
        ((EditText) refund.findViewById(R.id.refund_money_et)).setText("250");
        refund.findViewById(R.id.commit_tv).performClick();
        assertEquals("退款金额不能大于支付金额", ShadowToast.getTextOfLatestToast());

        ((EditText) refund.findViewById(R.id.refund_money_et)).setText("50");
        refund.findViewById(R.id.commit_tv).performClick();
        confirm();
        TestApp.waitFor(refund::isFinishing);
        assertEquals("1", order(106).get("refundStatus").getAsString());
        assertEquals("50.00", order(106).get("refundMoney").getAsString());
    }

    @Test
    public void pendingRefundIsWithdrawnFromItsRecord() {
        order(106).addProperty("refundStatus", "1");
        order(106).addProperty("refundMoney", "50.00");
        order(106).addProperty("refundReason", "颜色有偏差");
        QuickOrderDetailActivity detail = open("106", "退款记录");
        detail.findViewById(R.id.common_title).performClick();
        ApplyRefundRecordActivity record = next(detail, ApplyRefundRecordActivity.class);
        String shown = TestApp.screenText(record);
        assertTrue(shown, shown.contains("商家确认中") && shown.contains("退款金额: ¥50.00"));
        record.findViewById(R.id.cancel_refund_tv).performClick();
        confirm();
        TestApp.waitFor(() -> "0".equals(order(106).get("refundStatus").getAsString()));
    }
}
