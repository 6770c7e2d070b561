/*
 * Checks the sample (打版) order detail and the screens it opens: goods and specification display,
 * confirming receipt, changing the address, cancelling with a reason, ordering again, ordering in
 * bulk and asking again for an expired quote. Most tests open `OrderSheetDetailActivity` directly
 * by order id and wait for the status text. The expired-quote test and the no-address test reach
 * it from the order list through `sheet_ll`. Each flow ends by asserting on fields of the order
 * records held by the stub server, or on the record placed by the next screen. Order 109 is
 * changed in place before its screen opens, so the server serves it without `orderConsignee`.
 */
package com.valdetix.zmd.orders;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.valdetix.zmd.R;
import com.valdetix.zmd.TestApp;
import com.valdetix.zmd.activity.BuyBatchGoodsFromSheetPageActivity;
import com.valdetix.zmd.activity.ContactCustomerServiceActivity;
import com.valdetix.zmd.activity.OrderBatchDetailActivity;
import com.valdetix.zmd.activity.OrderSheetDetailActivity;
import com.valdetix.zmd.activity.ServiceEvaluateActivity;
import com.valdetix.zmd.activity.UpdateAddressActivity;
import com.valdetix.zmd.activity.order.BuySheetFromSheetPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The sample order's detail and what it opens: the address, cancelling, ordering
 * again or in bulk, asking an expired quote's price again.
 */
@RunWith(RobolectricTestRunner.class)
public class SheetOrderTest extends OrderScreenTest {

    /**
     * The category "3" and source "1" extras are passed with the id. The wait on the status text
     * means the order has loaded and its action buttons match that status.
     */
    private OrderSheetDetailActivity open(String orderId, String status) {
        OrderSheetDetailActivity detail = Robolectric.buildActivity(OrderSheetDetailActivity.class,
                new Intent().putExtra("orderId", orderId).putExtra("orderCategory", "3").putExtra("source", "1")).setup().get();
        TestApp.waitFor(() -> TestApp.screenText(detail).contains(status));
        return detail;
    }

    @Test
    public void shopOrderShowsItsGoodsSpecificationsAndServicePhone() {
        OrderSheetDetailActivity detail = open("101", "已发货");
        // The service phone line loads separately from the status, so it gets its own wait before
        // the goods block is read.
        TestApp.waitFor(() -> TestApp.screenText(detail).contains("联系客服 : 400-000-0000"));
        String shown = TestApp.screenText(detail.findViewById(R.id.shop_order_img_ll));
        // The expected text lists each piece of text in `shop_order_img_ll` in order, each
        // followed by a newline, so any reordering or extra text fails the check.
        assertEquals("全棉平纹布\n编号: KQ-1001\n  ¥30\n打版\n", shown);
        assertEquals("面料\n颜色 : 白\n", TestApp.screenText(detail.findViewById(R.id.ware_info_ll)));
    }

    @Test
    public void shippedOrderIsReceivedThenOffersTheEvaluation() {
        OrderSheetDetailActivity detail = open("101", "已发货");
        TestApp.tapText(detail, "确定收货");
        confirm();
        // Confirming receipt sets status "20" and starts the evaluation screen for the same order
        // id.
        Intent next = started(detail);
        assertEquals("20", order(101).get("status").getAsString());
        assertEquals(ServiceEvaluateActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("orderId"));
    }

    @Test
    public void unpaidOrderTakesANewAddress() {
        OrderSheetDetailActivity detail = open("102", "待付款");
        detail.findViewById(R.id.receiving_information_tv).performClick();
        UpdateAddressActivity edit = next(detail, UpdateAddressActivity.class);
        ((EditText) edit.findViewById(R.id.contact_et)).setText("李主管");
        TestApp.tapText(edit, "确定");
        TestApp.waitFor(edit::isFinishing);
        // The edited contact is stored on the server under `orderConsignee.consignee` of order
        // 102.
        assertEquals("李主管", order(102).getAsJsonObject("orderConsignee").get("consignee").getAsString());
    }

    @Test
    public void unpaidOrderIsCancelledWithAReason() {
        OrderSheetDetailActivity detail = open("102", "待付款");
        TestApp.tapText(detail, "取消");
        ContactCustomerServiceActivity cancel = next(detail, ContactCustomerServiceActivity.class);
        ViewGroup reasons = cancel.findViewById(R.id.flow_layout);
        // The reasons load asynchronously. The test waits for both before submitting with none
        // chosen, which must be refused with a toast.
        TestApp.waitFor(() -> reasons.getChildCount() == 2);
        TestApp.tapText(cancel, "提交");
        assertEquals("请选择取消订单的原因", ShadowToast.getTextOfLatestToast());

        // Tapping the second reason chip selects it; its text is what the server stores as
        // `canceldName`.
        reasons.getChildAt(1).performClick();
        TestApp.tapText(cancel, "提交");
        confirm();
        TestApp.waitFor(cancel::isFinishing);
        assertEquals("99", order(102).get("status").getAsString());
        assertEquals("信息填写错误", order(102).get("canceldName").getAsString());
    }

    @Test
    public void completedSampleIsOrderedAgain() {
        OrderSheetDetailActivity detail = open("109", "已完成");
        TestApp.tapText(detail, "再次打版");
        BuySheetFromSheetPageActivity again = next(detail, BuySheetFromSheetPageActivity.class);
        // The consignee name shows once the prefilled order page has loaded, so the count can be
        // edited safely.
        TestApp.waitFor(() -> TestApp.screenText(again).contains("王经理"));
        ((EditText) again.findViewById(R.id.count_tv)).setText("3");
        TestApp.tapText(again, "去下单");
        JsonObject placed = placed(again, OrderSheetDetailActivity.class);
        // A count of 3 gives 90.00, which is 30.00 each, and the new order starts in status "4".
        assertEquals("90.00", placed.get("totalAmount").getAsString());
        assertEquals("4", placed.get("status").getAsString());
    }

    @Test
    public void completedSampleIsOrderedInBulk() {
        OrderSheetDetailActivity detail = open("109", "已完成");
        TestApp.tapText(detail, "购买大货");
        BuyBatchGoodsFromSheetPageActivity bulk = next(detail, BuyBatchGoodsFromSheetPageActivity.class);
        // Both the transport option and the consignee name must be present before the count is
        // set, so both parts of the page have loaded.
        TestApp.waitFor(() -> TestApp.screenText(bulk).contains("运输方式") && TestApp.screenText(bulk).contains("王经理"));
        ((EditText) bulk.findViewById(R.id.count_tv)).setText("200");
        TestApp.tapText(bulk, "提交订单");
        JsonObject placed = placed(bulk, OrderBatchDetailActivity.class);
        // A count of 200 gives 3700.00, which is 18.50 each. The new bulk order starts in status
        // "51", and its first form value is the transport choice "物流".
        assertEquals("3700.00", placed.get("totalAmount").getAsString());
        assertEquals("51", placed.get("status").getAsString());
        assertEquals("物流", placed.getAsJsonArray("procureFormVos").get(0).getAsJsonObject().get("value").getAsString());
    }

    @Test
    public void expiredQuoteIsAskedAgainFromTheOrderList() {
        // Order 111 is reached from the order list entry `sheet_ll`, not opened directly, so the
        // list's route to the detail is tested too.
        OrderSheetDetailActivity detail = fromMyOrders(R.id.sheet_ll, "111", "报价已过期", OrderSheetDetailActivity.class);
        TestApp.tapText(detail, "价格询价");
        TestApp.waitFor(() -> TestApp.screenText(detail).contains("询价中"));
        // Asking for a new price moves the order to status "40" and the screen to "询价中".
        assertEquals("40", order(111).get("status").getAsString());
    }

    /** A completed order that has no address still shows its goods, specifications and service phone. */
    @Test
    public void completedOrderWithoutAnAddressShowsItsGoods() {
        // The address is removed before the screen is reached, so the detail loads an order that
        // has no `orderConsignee`.
        order(109).remove("orderConsignee");
        OrderSheetDetailActivity detail = fromMyOrders(R.id.sheet_ll, "109", "已完成", OrderSheetDetailActivity.class);
        TestApp.waitFor(() -> TestApp.screenText(detail).contains("联系客服 : 400-000-0000"));
        assertEquals("面料\n颜色 : 白\n", TestApp.screenText(detail.findViewById(R.id.ware_info_ll)));
    }
}
