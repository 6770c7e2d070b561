/*
 * Drives the advance-order screens under Robolectric against the seeded shop server. Each test
 * reaches an order's detail the way a user would, through the My tab's order messages, then acts
 * on it. It checks either the screen's text or the records the server holds afterwards. `open`
 * waits until the expected status shows, so later taps act on a loaded page. The helpers from
 * `OrderScreenTest` (`next`, `started`, `confirm`, `placed`, `advanceOrder`) carry each tap into
 * the screen it opens and read back what the server stored. Every test logs in against a server
 * started before it and stopped after it.
 */
package com.valdetix.zmd.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valdetix.zmd.R;
import com.valdetix.zmd.TestApp;
import com.valdetix.zmd.activity.MessageListPageActivity;
import com.valdetix.zmd.activity.OrderBatchDetailActivity;
import com.valdetix.zmd.activity.OrderMessageActivity;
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

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * The advance order's detail and what it opens: a match, ordering from it as a
 * sample or in bulk, the urgent fee, refunds.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchOrderTest extends OrderScreenTest {

    /** The advance order's detail as its order message opens it: My tab → 消息 → 订单通知 → the message's row. */
    private OrderDetailNewActivity open(String advanceOrderId, String status) {
        // The message row is found by the order's code, not its id, so the code is read from the
        // server record first.
        String code = advanceOrder(Integer.parseInt(advanceOrderId)).get("code").getAsString();
        Activity my = TestApp.myTab();
        TestApp.tapText(my, "消息");
        MessageListPageActivity list = next(my, MessageListPageActivity.class);
        TestApp.tapText(list, "订单通知");
        OrderMessageActivity messages = next(list, OrderMessageActivity.class);
        // The message list loads asynchronously, so the row is looked up only once its code
        // appears; `row` would throw `AssertionError` on a list that has not loaded yet.
        TestApp.waitFor(() -> TestApp.screenText(messages).contains(code));
        row(messages.findViewById(R.id.rv_load_more), code).performClick();
        OrderDetailNewActivity detail = next(messages, OrderDetailNewActivity.class);
        // Waiting for the caller's status confirms the detail has loaded, for example 待匹配 for
        // order 111 and 已匹配 for 112.
        TestApp.waitFor(() -> TestApp.screenText(detail).contains(status));
        return detail;
    }

    /** Seconds of a countdown shown as HH:MM:SS. */
    private static long seconds(TextView countdown) {
        // Expects exactly three numeric fields, and the hours field is parsed as a plain number,
        // so a 29-day wait reads as about 696 hours. For example, 695:59:58 gives 695*3600 + 59*60
        // + 58 = 2505598.
        String[] parts = countdown.getText().toString().split(":");
        return Long.parseLong(parts[0]) * 3600 + Long.parseLong(parts[1]) * 60 + Long.parseLong(parts[2]);
    }

    /** Taps the buy button until the screen, reloaded after 匹配正确, opens the order screen. */
    private static void buyOnceConfirmed(Activity match, String button) {
        // `waitFor` retries the lambda, so the button is tapped again on each pass until a tap
        // actually starts an activity. The first tap after confirming may land before the reloaded
        // screen is ready.
        TestApp.waitFor(() -> {
            TestApp.tapText(match, button);
            // Peeking leaves the intent queued, so the caller's `next` can still take it.
            return shadowOf(match).peekNextStartedActivity() != null;
        });
    }

    /** An order placed a day ago waits 29 days more, counted down a second at a time. */
    @Test
    public void waitingOrderCountsDownItsWait() {
        // The created time is written in the server's yyyy-MM-dd HH:mm:ss form, one day back.
        advanceOrder(111).addProperty("created", LocalDateTime.now().minusDays(1).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        TextView left = open("111", "待匹配").findViewById(R.id.total_time_tv);
        // A second of main-looper time lets the countdown's first tick render before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        long first = seconds(left);
        // 29*86400 = 2505600 seconds. The lower bound allows up to a minute for time spent between
        // writing created and reading the countdown.
        assertTrue(left.isShown() && first > 29 * 86400 - 60 && first < 29 * 86400);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One more second of looper time must lower the count by exactly one, so each tick is a
        // single second.
        assertEquals(first - 1, seconds(left));
    }

    /** 再次找版 on a matched order places it again with the note typed and opens the new order. */
    @Test
    public void matchedOrderIsFoundAgainWithANote() {
        OrderDetailNewActivity detail = open("112", "已匹配");
        TestApp.tapText(detail, "再次找版");
        // 再次找版 opens an input dialog, which is the latest dialog shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input_et)).setText("要厚一点的");
        TestApp.tapText(dialog.getWindow().getDecorView(), "确定");
        // `started` waits for the answer to the new order request before reading the intent.
        Intent again = started(detail);
        assertEquals(OrderDetailNewActivity.class.getName(), again.getComponent().getClassName());
        // The id comes from the intent's extra, so this reads the order the app just created, not
        // order 112.
        JsonObject order = server.state().find("advanceOrders", "id", again.getStringExtra("advanceOrderId"));
        assertEquals("要厚一点的", order.get("note").getAsString());
        // The specification is checked along with the note, so placing the order again must carry
        // the order's own fields as well as the typed note.
        assertEquals("成分:涤纶", order.get("productSpecification").getAsString());
    }

    /** 加急 on the waiting order, confirmed: its fee is set and its pay page opens, where the balance pays it. */
    @Test
    public void waitingOrderIsMadeUrgentForAFee() {
        OrderDetailNewActivity detail = open("111", "待匹配");
        TestApp.tapText(detail, "加急");
        // The urgent request goes out only after the confirm dialog's second button is tapped.
        confirm();
        Intent started = started(detail);
        // The fee is already on the intent and on the server record before any payment, so it is
        // set when asked for, not when paid.
        assertEquals("50.00", started.getStringExtra("amount"));
        assertEquals("50.00", advanceOrder(111).get("urgentAmount").getAsString());
        // The pay screen is built from the captured intent, since the started intent is only
        // recorded and not launched.
        PayFindBanUrgentActivity pay = Robolectric.buildActivity(PayFindBanUrgentActivity.class, started).setup().get();
        // The balance shown must have loaded; paying 50.00 from 1000 should leave 950.00.
        TestApp.waitFor(() -> TestApp.screenText(pay).contains("1000"));
        TestApp.tapText(pay, "余额");
        TestApp.tapText(pay, "支付");
        typePassword("123456");
        TestApp.waitFor(pay::isFinishing);
        // Unlike `urgentAmount`, `isUrgent` becomes 1 only after the payment goes through.
        assertEquals("1", advanceOrder(111).get("isUrgent").getAsString());
        assertEquals("950.00", server.state().find("accounts", "userId", 1).get("useBalance").getAsString());
    }

    /**
     * Opens order 112's first match from the detail's list and confirms it at 购买剪样's prompt, then
     * orders two sample cuts. 64.00 for a count of 2 is twice the ¥32 shown on that match's row.
     */
    @Test
    public void urgentMatchIsConfirmedThenOrderedAsASample() {
        OrderDetailNewActivity detail = open("112", "已匹配");
        // Clicks the first match row through the list's shadow.
        shadowOf((ListView) detail.findViewById(R.id.list_view)).performItemClick(0);
        BusinessMatchDetailActivity match = next(detail, BusinessMatchDetailActivity.class);
        TestApp.waitFor(() -> TestApp.screenText(match).contains("柯桥纺织"));
        TestApp.tapText(match, "购买剪样");
        confirm();
        // The first 购买剪样 tap only asks to confirm the match; `userMatchSuccess` turning to 1 on
        // the server shows that step is done.
        TestApp.waitFor(() -> "1".equals(advanceOrder(112).get("userMatchSuccess").getAsString()));
        // After confirming, the screen reloads, and 购买剪样 is tapped again until it opens the order
        // screen.
        buyOnceConfirmed(match, "购买剪样");

        MatchOrderBySheetActivity order = next(match, MatchOrderBySheetActivity.class);
        // The contact name showing means the default address has loaded before the count is set.
        TestApp.waitFor(() -> TestApp.screenText(order).contains("王经理"));
        ((EditText) order.findViewById(R.id.count_tv)).setText("2");
        TestApp.tapText(order, "提交订单");
        // `placed` waits for the order screen to close, checks that it opened the sheet detail,
        // and reads the new order by the id passed on.
        JsonObject placed = placed(order, OrderSheetDetailActivity.class);
        assertEquals("64.00", placed.get("totalAmount").getAsString());
        // The sample order is linked back to the advance order it came from.
        assertEquals("112", placed.get("advanceOrderId").getAsString());
    }

    /** A supplier's match shows 色卡 and 欠件 only where its own flags say so, though the list reuses the row of the one after it (order 112's second match made a supplier's, with all three). */
    @Test
    public void matchRowShowsOnlyItsOwnMarks() {
        // Match 12 is order 112's second match; all four flags are set before the detail opens, so
        // its row is bound with every mark.
        JsonObject flagged = server.state().find("advanceMatches", "id", 12);
        for (String flag : new String[] {"matchType", "isColorCard", "sheetIous", "batchIous"}) {
            flagged.addProperty(flag, "1");
        }
        ListView list = open("112", "已匹配").findViewById(R.id.list_view);
        // Two children means both rows are bound, so one of them can be a reused view.
        TestApp.waitFor(() -> list.getChildCount() == 2);
        String plain = TestApp.screenText(row(list, "¥32"));
        // The unflagged ¥32 row must show no mark from the flagged row; the assertion message
        // carries its text.
        assertFalse(plain, plain.contains("色卡") || plain.contains("欠"));
        // The flagged ¥30 row shows all three marks, in this order.
        assertTrue(TestApp.screenText(row(list, "¥30")).contains("色卡\n打版欠件\n大货欠批"));
    }

    /** The urgent order's entry for the platform's own match (its first system match), confirmed at 购买剪样's prompt, ordered in bulk from there. */
    private MatchOrderByBatchActivity bulkFromPlatformMatch() {
        OrderDetailNewActivity detail = open("112", "已匹配");
        // 出货时间12天 shows the platform match section is present before its entry is tapped.
        assertTrue(TestApp.screenText(detail).contains("出货时间12天"));
        TestApp.tapText(detail, "平台商家 0002");
        UrgentMatchDetailActivity match = next(detail, UrgentMatchDetailActivity.class);
        TestApp.waitFor(() -> TestApp.screenText(match).contains("平台商家0002"));
        // The note label is followed directly by a line break, so a match without a supplier note
        // shows nothing after it.
        assertTrue(TestApp.screenText(match).contains("供应商备注: \n"));
        // 购买剪样 is tapped here only to raise the confirm prompt; the bulk screen is then opened
        // through 购买大货 on the reloaded page.
        TestApp.tapText(match, "购买剪样");
        confirm();
        buyOnceConfirmed(match, "购买大货");
        MatchOrderByBatchActivity order = next(match, MatchOrderByBatchActivity.class);
        // Both the transport field and the contact name must be present, so the form's options and
        // the address have loaded.
        TestApp.waitFor(() -> TestApp.screenText(order).contains("运输方式") && TestApp.screenText(order).contains("王经理"));
        return order;
    }

    /**
     * Below the minimum the order is refused with a toast and the screen stays open; at 100 metres
     * it is placed. 1800.00 for 100 is 18.00 a metre.
     */
    @Test
    public void platformMatchIsConfirmedThenOrderedInBulkOfAtLeastItsMinimum() {
        MatchOrderByBatchActivity order = bulkFromPlatformMatch();
        EditText count = order.findViewById(R.id.count_tv);
        count.setText("50");
        TestApp.tapText(order, "提交订单");
        // 50 is under the 100-metre minimum, so nothing is sent and the toast says why.
        assertEquals("订购数量不低于100米", ShadowToast.getTextOfLatestToast());
        count.setText("100");
        TestApp.tapText(order, "提交订单");
        JsonObject placed = placed(order, OrderBatchDetailActivity.class);
        assertEquals("1800.00", placed.get("totalAmount").getAsString());
        // `advanceOrderMatchId` 12 ties the bulk order to the platform match it was ordered from.
        assertEquals("12", placed.get("advanceOrderMatchId").getAsString());
    }

    /**
     * 成分 is changed through the picker and 颜色 typed as 白. The edited list returns to the bulk
     * order screen as JSON in the result intent's `specificationArray`.
     */
    @Test
    public void materialOfABulkOrderIsEditedFromTheOrdersSpecifications() {
        MatchOrderByBatchActivity order = bulkFromPlatformMatch();
        TestApp.tapText(order, "修改预配料");
        UpdateMaterialByMatchOrderActivity material = next(order, UpdateMaterialByMatchOrderActivity.class);
        // The screen starts from the advance order's own specification.
        assertTrue(TestApp.screenText(material).contains("成分:涤纶"));
        ViewGroup rows = material.findViewById(R.id.material_type_ll);
        // The first row opens the option picker; 确定 without turning the wheel accepts the option
        // shown, which the check below expects to be 棉.
        rows.getChildAt(0).performClick();
        FindOrderTest.click(ShadowDialog.getLatestDialog(), "确定");
        ((EditText) rows.getChildAt(1).findViewById(R.id.value_et)).setText("白");
        TestApp.tapText(material, "修改面料");
        // 修改面料 finishes the screen and hands the edited list back as its result.
        assertTrue(material.isFinishing());
        String specs = shadowOf(material).getResultIntent().getStringExtra("specificationArray");
        // The check is on substrings of the JSON, so the field order inside each entry matters.
        assertTrue(specs, specs.contains("\"specificationLabel\":\"成分\",\"specificationName\":\"棉\"") && specs.contains("\"specificationVal\":\"白\""));
    }

    /** The transport picked on the bulk order is sent with that option's own code. */
    @Test
    public void bulkOrderSendsTheCodeOfTheTransportPicked() {
        MatchOrderByBatchActivity order = bulkFromPlatformMatch();
        TestApp.tapText(order, "运输方式");
        // Confirming the transport picker without turning it takes the option it shows first.
        FindOrderTest.click(ShadowDialog.getLatestDialog(), "确定");
        ((EditText) order.findViewById(R.id.count_tv)).setText("100");
        TestApp.tapText(order, "提交订单");
        // The transport choice is sent as the first entry of `procureFormVos`.
        JsonObject transport = placed(order, OrderBatchDetailActivity.class).getAsJsonArray("procureFormVos").get(0).getAsJsonObject();
        assertEquals("运输方式", transport.get("name").getAsString());
        assertEquals("物流", transport.get("value").getAsString());
        // The option's code is sent separately from its display value.
        assertEquals("1", transport.get("code").getAsString());
    }

    /** 成分 changed from 真皮 (which adds 皮种) to 棉: 皮种 goes, and 颜色 is sent under its own code. */
    @Test
    public void materialChangedBackSendsEachRowUnderItsOwnCode() {
        MatchOrderByBatchActivity order = bulkFromPlatformMatch();
        TestApp.tapText(order, "修改预配料");
        UpdateMaterialByMatchOrderActivity material = next(order, UpdateMaterialByMatchOrderActivity.class);
        ViewGroup rows = material.findViewById(R.id.material_type_ll);
        rows.getChildAt(0).performClick();
        // `pick` turns the wheel to 真皮 and confirms, which adds a 皮种 row.
        pick("真皮");
        assertTrue(TestApp.screenText(rows).contains("皮种"));
        rows.getChildAt(0).performClick();
        // Confirming without turning picks the first option, which removes 皮种 again.
        FindOrderTest.click(ShadowDialog.getLatestDialog(), "确定");
        assertFalse(TestApp.screenText(rows).contains("皮种"));
        ((EditText) rows.getChildAt(1).findViewById(R.id.value_et)).setText("白");
        TestApp.tapText(material, "修改面料");
        String specs = shadowOf(material).getResultIntent().getStringExtra("specificationArray");
        // Each entry must carry its own row's code: M1 for 成分 and M2 for 颜色.
        assertTrue(specs, specs.contains("{\"specificationCode\":\"M1\",\"specificationLabel\":\"成分\",\"specificationName\":\"棉\"")
                && specs.contains("{\"specificationCode\":\"M2\",\"specificationLabel\":\"颜色\",\"specificationVal\":\"白\""));
    }

    /** 匹配成功 / 匹配失败 only on an urgent order still matching with matches the user has not confirmed; the urgent tag only on an urgent one. */
    @Test
    public void matchIsConfirmedOnlyOnAnUrgentOrderAwaitingIt() {
        String waiting = TestApp.screenText(open("111", "待匹配"));
        // The waiting order is neither urgent nor matching, so none of these show.
        assertFalse(waiting.contains("匹配成功") || waiting.contains("加急标签") || waiting.contains("相似"));
        // Order 112 is set on the server to status 1 with `statusValue` 匹配中, so its detail opens
        // in the matching state.
        advanceOrder(112).addProperty("status", "1");
        advanceOrder(112).addProperty("statusValue", "匹配中");
        OrderDetailNewActivity urgent = open("112", "匹配中");
        assertTrue(TestApp.screenText(urgent).contains("匹配成功\n匹配失败") && TestApp.screenText(urgent).contains("加急标签"));
        TestApp.tapText(urgent, "匹配成功");
        confirm();
        TestApp.waitFor(() -> "1".equals(advanceOrder(112).get("userMatchSuccess").getAsString()));
        // The buttons leave the screen only after the server records the confirmation and the
        // detail reloads.
        TestApp.waitFor(() -> !TestApp.screenText(urgent).contains("匹配成功"));
    }

    /**
     * 售后服务 on the waiting order opens the refund screen; choosing the first of its two reasons and
     * submitting marks the order as refund-requested.
     */
    @Test
    public void refundIsAskedForWithAReason() {
        OrderDetailNewActivity detail = open("111", "待匹配");
        TestApp.tapText(detail, "售后服务");
        ApplyRefundActivity refund = next(detail, ApplyRefundActivity.class);
        ViewGroup reasons = refund.findViewById(R.id.flow_layout);
        // The reasons load from the server, and two are expected.
        TestApp.waitFor(() -> reasons.getChildCount() == 2);
        reasons.getChildAt(0).performClick();
        TestApp.tapText(refund, "提交");
        TestApp.waitFor(refund::isFinishing);
        assertEquals("1", advanceOrder(111).get("refundStatus").getAsString());
        // `refundStatus` and `refundTag` both become 1.
        assertEquals("1", advanceOrder(111).get("refundTag").getAsString());
    }

    /** A waiting order cancelled with a reason and a note shows both and when it closed. */
    @Test
    public void cancelledOrderShowsItsReasonAndCloseTime() {
        OrderDetailNewActivity detail = open("111", "待匹配");
        TestApp.tapText(detail, "取消");
        ApplyRefundActivity cancel = next(detail, ApplyRefundActivity.class);
        // The cancel reasons load asynchronously, so the reason is tapped only once its text is
        // shown.
        TestApp.waitFor(() -> TestApp.screenText(cancel).contains("等待时间太长"));
        TestApp.tapText(cancel, "等待时间太长");
        ((EditText) cancel.findViewById(R.id.remark_tv)).setText("已在别处找到");
        TestApp.tapText(cancel, "提交");
        // After the reload, the detail shows the reason, then " ; ", then the note on the next
        // line.
        TestApp.waitFor(() -> TestApp.screenText(detail).contains("等待时间太长 ; \n已在别处找到"));
        String today = LocalDate.now().toString();
        // (?s) lets .* span lines; the close time must be today, followed by an HH:mm:ss time.
        assertTrue(TestApp.screenText(detail), TestApp.screenText(detail).matches("(?s).*关闭时间 : " + today + " \\d\\d:\\d\\d:\\d\\d\n.*"));
    }

    /**
     * Order 112's 售后记录 lists a pending refund of ¥50.00; 取消退款, once confirmed, sets `refundStatus`
     * back to 0.
     */
    @Test
    public void pendingRefundIsWithdrawnFromTheRecord() {
        OrderDetailNewActivity detail = open("112", "已匹配");
        TestApp.tapText(detail, "售后记录");
        UrgentRecordActivity record = next(detail, UrgentRecordActivity.class);
        assertTrue(TestApp.screenText(record).contains("退款金额: ¥50.00"));
        TestApp.tapText(record, "取消退款");
        confirm();
        TestApp.waitFor(() -> "0".equals(advanceOrder(112).get("refundStatus").getAsString()));
    }
}
