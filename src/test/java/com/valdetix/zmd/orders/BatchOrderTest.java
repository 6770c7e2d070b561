/*
 * Opens batch orders the way the user reaches them and checks the stored order after each flow,
 * using inherited helpers such as order(id) for the stub order JSON, next for the started screen
 * and confirm for the confirm dialog. The covered flows are the offline deposit, inspection,
 * rework, evaluation, and a bulk order started from a completed sample together with its material
 * page. Several tests edit order(id) before opening it so the screens load the altered data.
 * Statuses are compared as strings, as the stored JSON holds them.
 */
package com.valdetix.zmd.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valdetix.zmd.R;
import com.valdetix.zmd.TestApp;
import com.valdetix.zmd.activity.BuyBatchGoodsFromSheetPageActivity;
import com.valdetix.zmd.activity.InspectionReportActivity;
import com.valdetix.zmd.activity.OrderBatchDetailActivity;
import com.valdetix.zmd.activity.OrderSheetDetailActivity;
import com.valdetix.zmd.activity.PayDepositRetainageActivity;
import com.valdetix.zmd.activity.ReworkStockActivity;
import com.valdetix.zmd.activity.ServiceEvaluateActivity;
import com.valdetix.zmd.activity.UpdateMaterialFormBatchGoodsPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The batch order's detail and what it opens: offline deposit, inspection,
 * rework, evaluation; a batch ordered from a sample and its materials.
 */
@RunWith(RobolectricTestRunner.class)
public class BatchOrderTest extends OrderScreenTest {

    /** The batch order's detail as the user opens it: 我的 → 批量订单, its row under 全部. */
    private OrderBatchDetailActivity open(String orderId, String status) {
        // Goes through 我的 → 批量订单 and waits for the row with that id and status text before opening
        // it.
        return fromMyOrders(R.id.batch_ll, orderId, status, OrderBatchDetailActivity.class);
    }

    /**
     * Reads the status the server currently stores for the order, not the one on screen.
     */
    private String status(int orderId) {
        return order(orderId).get("status").getAsString();
    }

    @Test
    public void depositOfALargeOrderIsPaidByBankTransfer() {
        // Order 103 is seeded as waiting for its deposit.
        OrderBatchDetailActivity detail = open("103", "待付定金");
        TestApp.tapText(detail, "立即支付");
        Dialog choice = ShadowDialog.getLatestDialog();
        // The choice dialog shows the full deposit, ¥1800.00.
        assertEquals("¥1800.00", ((TextView) choice.findViewById(R.id.deposit_money_tv)).getText().toString());
        // Picks the offline transfer option; 确定 then starts the transfer page rather than an
        // online payment.
        choice.findViewById(R.id.choose_upderLine_check).performClick();
        choice.findViewById(R.id.sure_tv).performClick();
        PayDepositRetainageActivity pay = next(detail, PayDepositRetainageActivity.class);
        // The transfer page receives the ratio "1" from the dialog.
        assertEquals("1", pay.getIntent().getStringExtra("ratio"));

        // The page is ready once the bank account number from the server shows.
        TestApp.waitFor(() -> TestApp.screenText(pay).contains("6216600000000000001"));
        ((CheckBox) pay.findViewById(R.id.midou_checkbox)).setChecked(true);
        pay.findViewById(R.id.has_pay_tv).performClick();
        confirm();
        TestApp.waitFor(pay::isFinishing);
        // Even with the points checkbox set, the amount shown stays the full deposit.
        assertEquals("¥1800.00", ((TextView) pay.findViewById(R.id.real_pay_money_tv)).getText().toString());
        // After the transfer is reported, the stored status becomes 52.
        assertEquals("52", status(103));
    }

    /** An order whose procure form has no 运输方式 entry: the deposit goes through like any other. */
    @Test
    public void depositOfAnOrderWithoutATransportFormIsPaid() {
        // A procure form holding only a delivery note and no transport entry replaces the order's
        // forms before the detail loads.
        JsonObject note = new JsonObject();
        note.addProperty("label", "deliveryNote");
        note.addProperty("name", "交货要求");
        note.addProperty("value", "分两批交货");
        JsonArray forms = new JsonArray();
        forms.add(note);
        order(103).add("procureFormVos", forms);

        OrderBatchDetailActivity detail = open("103", "待付定金");
        TestApp.tapText(detail, "立即支付");
        Dialog choice = ShadowDialog.getLatestDialog();
        choice.findViewById(R.id.choose_upderLine_check).performClick();
        choice.findViewById(R.id.sure_tv).performClick();
        PayDepositRetainageActivity pay = next(detail, PayDepositRetainageActivity.class);
        TestApp.waitFor(() -> TestApp.screenText(pay).contains("6216600000000000001"));
        pay.findViewById(R.id.has_pay_tv).performClick();
        confirm();
        TestApp.waitFor(pay::isFinishing);
        assertEquals("52", status(103));
    }

    @Test
    public void acceptedInspectionAsksForTheBalance() {
        // Order 104 is seeded as waiting for inspection.
        OrderBatchDetailActivity detail = open("104", "待验货");
        detail.findViewById(R.id.inspection_list_tv).performClick();
        InspectionReportActivity report = next(detail, InspectionReportActivity.class);
        TestApp.waitFor(() -> TestApp.screenText(report).contains("无明显色差"));
        report.findViewById(R.id.qualified_tv).performClick();
        confirm();
        TestApp.waitFor(report::isFinishing);
        // Accepting the inspection stores status 54.
        assertEquals("54", status(104));

        // back on the detail, refreshed: the balance is paid by bank transfer
        TestApp.waitFor(() -> TestApp.screenText(detail).contains("付尾款"));
        // The detail must reload after the report closes; the balance button appears only then.
        TestApp.tapText(detail, "付尾款");
        // The payment-way dialog's options live in its own window.
        TestApp.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "线下转账");
        PayDepositRetainageActivity pay = next(detail, PayDepositRetainageActivity.class);
        // The same transfer page is reused, now told to collect the balance.
        assertEquals("支付尾款", pay.getIntent().getStringExtra("payType"));
    }

    @Test
    public void rejectedInspectionIsSentBackForRework() {
        OrderBatchDetailActivity detail = open("104", "待验货");
        detail.findViewById(R.id.inspection_list_tv).performClick();
        InspectionReportActivity report = next(detail, InspectionReportActivity.class);
        report.findViewById(R.id.not_qualified_tv).performClick();
        confirm();
        // Rejecting the inspection opens the rework form directly from the report.
        ReworkStockActivity rework = next(report, ReworkStockActivity.class);
        ListView reasons = rework.findViewById(R.id.list_view);
        // Reasons arrive from the server; clicking before the adapter is set would find no rows.
        TestApp.waitFor(() -> reasons.getAdapter() != null);
        // Position 1 is the second reason, the one stored below as 数量不足.
        shadowOf(reasons).performItemClick(1);
        ((EditText) rework.findViewById(R.id.remark_tv)).setText("补足数量");
        TestApp.tapText(rework, "提交");
        TestApp.waitFor(rework::isFinishing);
        // A submitted rework stores status 59 and records the chosen reason as the first abnormal
        // tag.
        assertEquals("59", status(104));
        assertEquals("数量不足", order(104).getAsJsonArray("abnormalTags").get(0).getAsJsonObject().get("tagName").getAsString());
    }

    /** The completed batch order's evaluation page, as its detail's title button opens it. */
    private ServiceEvaluateActivity evaluate() {
        // Order 105 is seeded as completed.
        OrderBatchDetailActivity detail = open("105", "已完成");
        // The evaluation is opened by the title bar's button rather than an entry in the page.
        detail.findViewById(R.id.common_title).performClick();
        return next(detail, ServiceEvaluateActivity.class);
    }

    @Test
    public void completedOrderIsEvaluated() {
        ServiceEvaluateActivity evaluate = evaluate();
        ((EditText) evaluate.findViewById(R.id.remark_tv)).setText("交货准时");
        TestApp.tapText(evaluate, "提交");
        TestApp.waitFor(evaluate::isFinishing);
        assertEquals("交货准时", order(105).getAsJsonObject("evaluate").get("explainNote").getAsString());
    }

    /** While the soft keyboard is up (the window 2/5 shorter), 提交 is hidden; once it closes, 提交 shows again. */
    @Test
    @Config(qualifiers = "h900dp") // a tall phone: with the keyboard up the page still fits, nothing on it is squeezed
    public void evaluationHidesItsSubmitWhileTheKeyboardIsUp() {
        ServiceEvaluateActivity evaluate = evaluate();
        View window = evaluate.getWindow().getDecorView();
        View commit = evaluate.findViewById(R.id.commit_tv);
        // The full height is taken after the activity has been laid out at the configured 900dp.
        int full = window.getHeight();
        // Three fifths of the full height, for example 1800 px becomes 1080 px, stands in for the
        // keyboard taking two fifths.
        windowHeight(window, commit, full * 3 / 5);
        // Both sizes are zero, so the submit button is gone from the layout, not merely covered.
        assertEquals(0, commit.getHeight());
        assertEquals(0, commit.getWidth());
        // Restoring the full height is the keyboard closing; the button must get a real size
        // again.
        windowHeight(window, commit, full);
        assertTrue(commit.getWidth() > 0 && commit.getHeight() > 0);
    }

    /**
     * Lays the window out at that height, as the system does when the keyboard opens or closes; then once more for the
     * button the page resized meanwhile, as the system does for a view that asks for a layout during one.
     */
    private static void windowHeight(View window, View resized, int height) {
        // The first pass lets the page react to the new height; a change it makes to the button
        // asks for a layout, and the second pass carries that out.
        for (int pass = 0; pass < 2; pass++) {
            resized.requestLayout();
            // Width is kept as it is, and only the height is forced with EXACTLY specs, as a
            // resize by the system would do.
            window.measure(View.MeasureSpec.makeMeasureSpec(window.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            window.layout(0, 0, window.getWidth(), height);
        }
    }

    @Test
    public void bulkFromASampleShowsItsTermsAndEditsItsMaterials() {
        // Sample order 109 is opened directly with its category and source extras.
        OrderSheetDetailActivity sample = Robolectric.buildActivity(OrderSheetDetailActivity.class,
                new Intent().putExtra("orderId", "109").putExtra("orderCategory", "3").putExtra("source", "1")).setup().get();
        TestApp.waitFor(() -> TestApp.screenText(sample).contains("已完成"));
        // complete_tv is looked up inside bottom_fl, so only the bottom bar's button is clicked.
        sample.findViewById(R.id.bottom_fl).findViewById(R.id.complete_tv).performClick();
        BuyBatchGoodsFromSheetPageActivity bulk = next(sample, BuyBatchGoodsFromSheetPageActivity.class);
        String shown = TestApp.screenText(bulk);
        // The text of the shown screen is the failure message, so a miss shows what was there.
        assertTrue(shown, shown.contains("起订量100米") && shown.contains("出货时间15天"));
        bulk.findViewById(R.id.update_material_ll).performClick();
        UpdateMaterialFormBatchGoodsPageActivity materials = next(bulk, UpdateMaterialFormBatchGoodsPageActivity.class);
        shown = TestApp.screenText(materials);
        assertTrue(shown, shown.contains("成分") && shown.contains("颜色"));
    }

    /** 面料 with 成分 真皮 adds a 皮种 row; going back to 棉 takes that row away, and 颜色 still sends its own code. */
    @Test
    public void bulkMaterialsKeepEachRowsCodeAfterAnAddedRowGoes() {
        OrderSheetDetailActivity sample = Robolectric.buildActivity(OrderSheetDetailActivity.class,
                new Intent().putExtra("orderId", "109").putExtra("orderCategory", "3").putExtra("source", "1")).setup().get();
        TestApp.waitFor(() -> TestApp.screenText(sample).contains("已完成"));
        sample.findViewById(R.id.bottom_fl).findViewById(R.id.complete_tv).performClick();
        BuyBatchGoodsFromSheetPageActivity bulk = next(sample, BuyBatchGoodsFromSheetPageActivity.class);
        bulk.findViewById(R.id.update_material_ll).performClick();
        UpdateMaterialFormBatchGoodsPageActivity materials = next(bulk, UpdateMaterialFormBatchGoodsPageActivity.class);

        // Changing 成分 to 真皮 and back to 棉, then sending, is done by the inherited
        // changeBackAndSend.
        changeBackAndSend(materials);
    }

    /** A picture entry with no pictures yet, above one with a picture: it shows none of the other entry's (a tap on one crashed). */
    @Test
    public void inspectionEntryWithoutPicturesShowsNone() {
        JsonArray entries = new JsonArray();
        JsonObject empty = new JsonObject();
        // Type 5 is the picture kind in these entries; an empty value means no pictures yet.
        empty.addProperty("lable", "现场照片");
        empty.addProperty("type", "5");
        empty.addProperty("value", "");
        entries.add(empty);
        JsonObject taken = new JsonObject();
        taken.addProperty("lable", "细节照片");
        taken.addProperty("type", "5");
        // The value is a JSON array holding the order's product image, so this entry has exactly
        // one picture.
        taken.addProperty("value", "[\"" + order(104).get("productImg").getAsString() + "\"]");
        entries.add(taken);
        // The picture entries replace the inspection's entries before the report loads.
        order(104).getAsJsonObject("inspection").add("insEleVos", entries);

        OrderBatchDetailActivity detail = open("104", "待验货");
        detail.findViewById(R.id.inspection_list_tv).performClick();
        InspectionReportActivity report = next(detail, InspectionReportActivity.class);
        ListView list = report.findViewById(R.id.listView);
        // Waits until both entries are laid out as list rows.
        TestApp.waitFor(() -> list.getChildCount() == 2);
        GridView first = list.getChildAt(0).findViewById(R.id.grid_view);
        // The first row's grid has no child views, so none of the second entry's pictures shows in
        // it.
        assertEquals(0, first.getChildCount());
    }
}
