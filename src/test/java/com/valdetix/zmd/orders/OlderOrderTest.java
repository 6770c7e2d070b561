/*
 * Exercises the older find-material order screens, `OrderDetailActivity` and
 * `OrderDetailTempActivity`, each built directly from an intent carrying orderId 1. Each test
 * waits for 待确认 before acting. It then follows a tap into the dialog or screen it opens and checks
 * the server's records or the next intent's extras. `confirmedMatch` builds on `matchedOrder`: it
 * confirms the match and takes the evaluation screen's intent off the queue, so later taps on the
 * detail find the order buttons.
 */
package com.valdetix.zmd.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.valdetix.zmd.R;
import com.valdetix.zmd.TestApp;
import com.valdetix.zmd.activity.BuyBatchGoodsActivity;
import com.valdetix.zmd.activity.BuySheetGoodsActivity;
import com.valdetix.zmd.activity.OrderDetailActivity;
import com.valdetix.zmd.activity.OrderDetailTempActivity;
import com.valdetix.zmd.activity.OrderSampleActivity;
import com.valdetix.zmd.activity.OrderSamplePayChooseActivity;
import com.valdetix.zmd.activity.ServiceEvaluateFindBanActivity;
import com.valdetix.zmd.activity.UpdateMaterialActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The older screens of a find-material order: its detail with the wrong-match and cancel
 * actions, the later detail confirming a match and evaluating the service, and ordering a
 * sample of the match.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderOrderTest extends OrderScreenTest {

    @Test
    public void wrongMatchIsMatchedAgainThenTheOrderIsCancelled() {
        // The screen is built straight from an intent, not reached through the order list.
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, new Intent().putExtra("orderId", "1")).setup().get();
        TestApp.waitFor(() -> TestApp.screenText(detail).contains("订单状态: 待确认"));
        String shown = TestApp.screenText(detail);
        // Quantity and delivery are checked as one block, so their order and separators are fixed.
        assertTrue(shown, shown.contains("数量 : 5码\n收货信息 : 王经理 13800000000 浙江省 绍兴市 柯桥区 轻纺城大道1号\n"));
        assertTrue(shown, shown.contains("匹配错误\n需要样品确认\n匹配正确\n面料\n成分 : 全棉\n打版价 : ￥30.00\n出货时间 : 3天\n批发价 : ￥18.50\n"));

        // On a waiting order, `error_btn` opens a choice dialog, and `first_tv` is its option to
        // match again.
        detail.findViewById(R.id.error_btn).performClick();
        ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.first_tv).performClick();
        TestApp.waitFor(() -> TestApp.screenText(detail).contains("订单状态: 匹配中"));
        // The rejected match is stored with status 2, and the order goes back to 匹配中.
        assertEquals("2", server.state().find("advanceMatches", "id", 1).get("status").getAsString());
        assertFalse(TestApp.screenText(detail).contains("匹配正确"));

        // On the matching order the same button now cancels; confirming closes it, and the server
        // records it as 已取消.
        detail.findViewById(R.id.error_btn).performClick();
        confirm();
        TestApp.waitFor(() -> TestApp.screenText(detail).contains("订单状态: 已关闭"));
        assertEquals("已取消", advanceOrder(1).get("statusValue").getAsString());
    }

    /** The wrong match answered from its dialog reloads the detail; the page still listens for the order broadcast once, and no more once it is closed. */
    @Test
    public void reloadedDetailListensForTheOrderBroadcastOnce() {
        // The controller is kept so the page can be paused, stopped and destroyed afterwards.
        ActivityController<OrderDetailActivity> controller = Robolectric.buildActivity(OrderDetailActivity.class, new Intent().putExtra("orderId", "1")).setup();
        OrderDetailActivity detail = controller.get();
        TestApp.waitFor(() -> TestApp.screenText(detail).contains("订单状态: 待确认"));
        detail.findViewById(R.id.error_btn).performClick();
        ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.first_tv).performClick();
        TestApp.waitFor(() -> TestApp.screenText(detail).contains("订单状态: 匹配中"));
        Intent commit = new Intent("com.broadcast.orderCommit");
        // Reloading after the answer must not register the orderCommit receiver a second time.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(commit).size());
        controller.pause().stop().destroy();
        // Destroying the page removes its receiver.
        assertEquals(0, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(commit).size());
    }

    /** 匹配正确 tapped, then (back on the detail) 需要样品确认: the sample's screen gets none of the pattern order's extras. */
    @Test
    public void sampleConfirmationCarriesNothingOfTheEarlierTap() {
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, new Intent().putExtra("orderId", "1")).setup().get();
        TestApp.waitFor(() -> TestApp.screenText(detail).contains("订单状态: 待确认"));
        TestApp.tapText(detail, "匹配正确");
        // 匹配正确 starts the pattern-order screen with `orderType` 1; `started` takes that intent off
        // the queue.
        assertEquals("1", started(detail).getStringExtra("orderType"));
        TestApp.tapText(detail, "需要样品确认");
        Intent sample = started(detail);
        assertEquals("订购样品", sample.getStringExtra("title"));
        // The sample intent must not keep extras set for the earlier tap.
        assertFalse(sample.hasExtra("orderType"));
        assertFalse(sample.hasExtra("orderNo"));
    }

    private OrderDetailTempActivity matchedOrder() {
        // The later detail screen for the same order 1.
        OrderDetailTempActivity detail = Robolectric.buildActivity(OrderDetailTempActivity.class, new Intent().putExtra("orderId", "1")).setup().get();
        TestApp.waitFor(() -> TestApp.screenText(detail).contains("待确认"));
        return detail;
    }

    /**
     * Confirming the match opens the evaluation screen and reloads the detail with 匹配正确 and both
     * order buttons; the remark is saved as `explainNote` on the order's evaluate object.
     */
    @Test
    public void rightMatchIsConfirmedAndTheServiceEvaluated() {
        OrderDetailTempActivity detail = matchedOrder();
        detail.findViewById(R.id.matching_success).performClick();
        confirm();
        // The evaluation screen is the intent the confirmation started, so it is taken before
        // waiting on the detail.
        ServiceEvaluateFindBanActivity evaluate = next(detail, ServiceEvaluateFindBanActivity.class);
        TestApp.waitFor(() -> TestApp.screenText(detail).contains("匹配正确"));
        assertTrue(TestApp.screenText(detail).contains("剪样订单\n大货订单\n"));
        // Once confirmed, match 1 has status 1, against 2 when rejected.
        assertEquals("1", server.state().find("advanceMatches", "id", 1).get("status").getAsString());
        ((EditText) evaluate.findViewById(R.id.remark_tv)).setText("找得准");
        TestApp.tapText(evaluate, "提交");
        TestApp.waitFor(evaluate::isFinishing);
        assertEquals("找得准", advanceOrder(1).getAsJsonObject("evaluate").get("explainNote").getAsString());
    }

    /** The match confirmed (匹配正确, 确认; its 评价 page opens first): 剪样订单 and 大货订单 show. */
    private OrderDetailTempActivity confirmedMatch() {
        OrderDetailTempActivity detail = matchedOrder();
        detail.findViewById(R.id.matching_success).performClick();
        confirm();
        // Taking the evaluation intent here leaves the queue clear for the buy screen a later tap
        // starts.
        next(detail, ServiceEvaluateFindBanActivity.class);
        TestApp.waitFor(() -> TestApp.screenText(detail).contains("剪样订单"));
        return detail;
    }

    /** What a buy screen of the order's one product shows: that product's option only. */
    private static void showsTheOneProduct(Activity buy, String price) {
        String shown = TestApp.screenText(buy);
        // The single option's label is followed by its price on the next line.
        assertTrue(shown, shown.contains("第一组图样\n" + price + "\n"));
        // No second option, and no field shown as null.
        assertFalse(shown, shown.contains("第二") || shown.contains("null"));
    }

    @Test
    public void sampleBuyScreenOfOneProductShowsThatProduct() {
        OrderDetailTempActivity detail = confirmedMatch();
        TestApp.tapText(detail, "剪样订单");
        // The sample screen shows ¥30.00, the detail's 打版价.
        showsTheOneProduct(next(detail, BuySheetGoodsActivity.class), "¥30.00");
    }

    @Test
    public void batchBuyScreenOfOneProductShowsThatProduct() {
        OrderDetailTempActivity detail = confirmedMatch();
        TestApp.tapText(detail, "大货订单");
        // The bulk screen shows ¥18.50, the detail's 批发价.
        showsTheOneProduct(next(detail, BuyBatchGoodsActivity.class), "¥18.50");
    }

    /** 材料规格 of the bulk order: 成分 真皮 adds a 皮种 row; back to 棉 takes it away, 修改面料 still shows, and 颜色 is sent under its own code. */
    @Test
    public void bulkMaterialsChangedBackKeepTheirButtonAndEachRowsCode() {
        OrderDetailTempActivity detail = confirmedMatch();
        TestApp.tapText(detail, "大货订单");
        BuyBatchGoodsActivity buy = next(detail, BuyBatchGoodsActivity.class);
        TestApp.tapText(buy, "材料规格");
        UpdateMaterialActivity materials = next(buy, UpdateMaterialActivity.class);

        // `changeBackAndSend` makes the picks and checks the returned specification codes.
        changeBackAndSend(materials);
    }

    /**
     * Two samples at ¥30.00 make ¥60.00 on the pay page; the detail behind it reloads to 待付款 with
     * the same total.
     */
    @Test
    public void sampleOfTheMatchIsOrderedAndOpensItsPayPage() {
        OrderDetailTempActivity detail = matchedOrder();
        detail.findViewById(R.id.need_sample).performClick();
        OrderSampleActivity sample = next(detail, OrderSampleActivity.class);
        ((EditText) sample.findViewById(R.id.count_tv)).setText("2");
        sample.findViewById(R.id.pay_tv).performClick();
        OrderSamplePayChooseActivity pay = next(sample, OrderSamplePayChooseActivity.class);
        assertTrue(TestApp.screenText(pay).contains("订单金额\n¥60.00\n(¥30.00*2)\n"));
        TestApp.waitFor(() -> TestApp.screenText(detail).contains("待付款"));
        assertTrue(TestApp.screenText(detail).contains("共计 : ¥60.00"));
    }

    /** The sample order sent while the server can't be reached: the loading closes, a message shows and 提交 can be tapped again. */
    @Test
    public void failedSampleOrderCanBeSentAgain() {
        OrderDetailTempActivity detail = matchedOrder();
        detail.findViewById(R.id.need_sample).performClick();
        OrderSampleActivity sample = next(detail, OrderSampleActivity.class);
        int toasts = ShadowToast.shownToastCount();
        // With the server stopped, the order request fails.
        TestApp.stopServer();
        sample.findViewById(R.id.pay_tv).performClick();
        // The pay button is disabled while sending, so its being enabled again means the failure
        // was handled.
        TestApp.waitFor(() -> sample.findViewById(R.id.pay_tv).isEnabled());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Exactly one new toast, the failure message.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertFalse(sample.isFinishing());
    }
}
