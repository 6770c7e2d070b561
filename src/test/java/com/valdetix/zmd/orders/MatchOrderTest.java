package com.valdetix.zmd.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.valdetix.zmd.R;
import com.valdetix.zmd.TestApp;
import com.valdetix.zmd.activity.OrderBatchDetailActivity;
import com.valdetix.zmd.activity.OrderSheetDetailActivity;
import com.valdetix.zmd.activity.order.ApplyRefundActivity;
import com.valdetix.zmd.activity.order.BusinessMatchDetailActivity;
import com.valdetix.zmd.activity.order.MatchOrderByBatchActivity;
import com.valdetix.zmd.activity.order.MatchOrderBySheetActivity;
import com.valdetix.zmd.activity.order.OrderDetailNewActivity;
import com.valdetix.zmd.activity.order.PayFindBanUrgentActivity;
import com.valdetix.zmd.activity.order.UpdateMaterialByMatchOrderActivity;
import com.valdetix.zmd.activity.order.UrgentMatchDetailActivity;
import com.valdetix.zmd.activity.order.UrgentRecordActivity;
import com.valdetix.zmd.find.FindOrderTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The advance order's detail (H1) and what it opens: a match (H2, H3), ordering from it as a
 * sample (H4) or in bulk (H5), the urgent fee (H6), refunds (H7, H8).
 */
@RunWith(RobolectricTestRunner.class)
public class MatchOrderTest extends OrderScreenTest {

    private OrderDetailNewActivity open(String advanceOrderId, String status) {
        OrderDetailNewActivity detail = Robolectric.buildActivity(OrderDetailNewActivity.class,
                new Intent().putExtra("advanceOrderId", advanceOrderId)).setup().get();
        TestApp.waitFor(() -> TestApp.screenText(detail).contains(status));
        return detail;
    }

    /** Taps the buy button until the screen, reloaded after 匹配正确, opens the order screen. */
    private static void buyOnceConfirmed(Activity match, int button) {
        TestApp.waitFor(() -> {
            match.findViewById(button).performClick();
            return shadowOf(match).peekNextStartedActivity() != null;
        });
    }

    @Test
    public void waitingOrderIsMadeUrgentForAFee() {
        OrderDetailNewActivity detail = open("111", "待匹配");
        detail.findViewById(R.id.urgent_tv).performClick();
        confirm();
        Intent pay = started(detail);
        assertEquals(PayFindBanUrgentActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("50.00", pay.getStringExtra("amount"));
        assertEquals("50.00", advanceOrder(111).get("urgentAmount").getAsString());
    }

    @Test
    public void urgentFeeIsPaidFromTheBalance() {
        advanceOrder(111).addProperty("urgentAmount", "50.00");
        PayFindBanUrgentActivity pay = Robolectric.buildActivity(PayFindBanUrgentActivity.class,
                new Intent().putExtra("advanceOrderId", "111").putExtra("amount", "50.00")).setup().get();
        TestApp.waitFor(() -> TestApp.screenText(pay).contains("1000"));
        pay.findViewById(R.id.choose_balance_ll).performClick();
        pay.findViewById(R.id.pay_tv).performClick();
        typePassword("123456");
        TestApp.waitFor(pay::isFinishing);
        assertEquals("1", advanceOrder(111).get("isUrgent").getAsString());
        assertEquals("950.00", server.state().find("accounts", "userId", 1).get("useBalance").getAsString());
    }

    @Test
    public void urgentMatchIsConfirmedThenOrderedAsASample() {
        OrderDetailNewActivity detail = open("112", "已匹配");
        shadowOf((ListView) detail.findViewById(R.id.list_view)).performItemClick(0);
        BusinessMatchDetailActivity match = next(detail, BusinessMatchDetailActivity.class);
        TestApp.waitFor(() -> TestApp.screenText(match).contains("柯桥纺织"));
        match.findViewById(R.id.buy_sheet_tv).performClick();
        confirm();
        TestApp.waitFor(() -> "1".equals(advanceOrder(112).get("userMatchSuccess").getAsString()));
        buyOnceConfirmed(match, R.id.buy_sheet_tv);

        MatchOrderBySheetActivity order = next(match, MatchOrderBySheetActivity.class);
        TestApp.waitFor(() -> TestApp.screenText(order).contains("王经理"));
        ((EditText) order.findViewById(R.id.count_tv)).setText("2");
        order.findViewById(R.id.commit_order_tv).performClick();
        JsonObject placed = placed(order, OrderSheetDetailActivity.class);
        assertEquals("64.00", placed.get("totalAmount").getAsString());
        assertEquals("112", placed.get("advanceOrderId").getAsString());
    }

    /** The urgent order's entry for the platform's own match (its first system match), ordered in bulk from there. */
    private MatchOrderByBatchActivity bulkFromPlatformMatch() {
        OrderDetailNewActivity detail = open("112", "已匹配");
        assertTrue(TestApp.screenText(detail).contains("出货时间12天"));
        detail.findViewById(R.id.urgent_ll).performClick();
        UrgentMatchDetailActivity match = next(detail, UrgentMatchDetailActivity.class);
        TestApp.waitFor(() -> TestApp.screenText(match).contains("平台商家0002"));
        match.findViewById(R.id.buy_batch_tv).performClick();
        confirm();
        buyOnceConfirmed(match, R.id.buy_batch_tv);
        MatchOrderByBatchActivity order = next(match, MatchOrderByBatchActivity.class);
        TestApp.waitFor(() -> TestApp.screenText(order).contains("运输方式") && TestApp.screenText(order).contains("王经理"));
        return order;
    }

    @Test
    public void platformMatchIsConfirmedThenOrderedInBulkOfAtLeastItsMinimum() {
        MatchOrderByBatchActivity order = bulkFromPlatformMatch();
        EditText count = order.findViewById(R.id.count_tv);
        count.setText("50");
        order.findViewById(R.id.commit_order_tv).performClick();
        assertEquals("订购数量不低于100米", ShadowToast.getTextOfLatestToast());
        count.setText("100");
        order.findViewById(R.id.commit_order_tv).performClick();
        JsonObject placed = placed(order, OrderBatchDetailActivity.class);
        assertEquals("1800.00", placed.get("totalAmount").getAsString());
        assertEquals("12", placed.get("advanceOrderMatchId").getAsString());
    }

    @Test
    public void materialOfABulkOrderIsEditedFromTheOrdersSpecifications() {
        MatchOrderByBatchActivity order = bulkFromPlatformMatch();
        order.findViewById(R.id.update_material_ll).performClick();
        Intent edit = started(order);
        UpdateMaterialByMatchOrderActivity material = Robolectric.buildActivity(UpdateMaterialByMatchOrderActivity.class, edit).setup().get();
        assertTrue(TestApp.screenText(material).contains("成分:涤纶"));
        ViewGroup rows = material.findViewById(R.id.material_type_ll);
        rows.getChildAt(0).performClick();
        FindOrderTest.click(ShadowDialog.getLatestDialog(), "确定");
        ((EditText) rows.getChildAt(1).findViewById(R.id.value_et)).setText("白");
        material.findViewById(R.id.update_material_tv).performClick();
        assertTrue(material.isFinishing());
        String specs = shadowOf(material).getResultIntent().getStringExtra("specificationArray");
        assertTrue(specs, specs.contains("\"specificationLabel\":\"成分\",\"specificationName\":\"棉\"") && specs.contains("\"specificationVal\":\"白\""));
    }

    /** 匹配成功 / 匹配失败 only on an urgent order still matching with matches the user has not confirmed; the urgent tag only on an urgent one. */
    @Test
    public void matchIsConfirmedOnlyOnAnUrgentOrderAwaitingIt() {
        String waiting = TestApp.screenText(open("111", "待匹配"));
        assertFalse(waiting.contains("匹配成功") || waiting.contains("加急标签") || waiting.contains("相似"));
        advanceOrder(112).addProperty("status", "1");
        advanceOrder(112).addProperty("statusValue", "匹配中");
        OrderDetailNewActivity urgent = open("112", "匹配中");
        assertTrue(TestApp.screenText(urgent).contains("匹配成功\n匹配失败") && TestApp.screenText(urgent).contains("加急标签"));
        urgent.findViewById(R.id.match_success_tv).performClick();
        confirm();
        TestApp.waitFor(() -> "1".equals(advanceOrder(112).get("userMatchSuccess").getAsString()));
        TestApp.waitFor(() -> !TestApp.screenText(urgent).contains("匹配成功"));
    }

    @Test
    public void refundIsAskedForWithAReason() {
        OrderDetailNewActivity detail = open("111", "待匹配");
        detail.findViewById(R.id.common_title).performClick();
        ApplyRefundActivity refund = next(detail, ApplyRefundActivity.class);
        ViewGroup reasons = refund.findViewById(R.id.flow_layout);
        TestApp.waitFor(() -> reasons.getChildCount() == 2);
        reasons.getChildAt(0).performClick();
        refund.findViewById(R.id.commit_tv).performClick();
        TestApp.waitFor(refund::isFinishing);
        assertEquals("1", advanceOrder(111).get("refundStatus").getAsString());
        assertEquals("1", advanceOrder(111).get("refundTag").getAsString());
    }

    @Test
    public void pendingRefundIsWithdrawnFromTheRecord() {
        OrderDetailNewActivity detail = open("112", "已匹配");
        detail.findViewById(R.id.common_title).performClick();
        UrgentRecordActivity record = next(detail, UrgentRecordActivity.class);
        assertTrue(TestApp.screenText(record).contains("退款金额: ¥50.00"));
        record.findViewById(R.id.cancel_refund_tv).performClick();
        confirm();
        TestApp.waitFor(() -> "0".equals(advanceOrder(112).get("refundStatus").getAsString()));
    }
}
