/*
 * Walks two order lists opened from the My tab: the unpaid tab of the sample orders and the orders
 * others asked the user to pay. In each, a row is selected, the shown total is read, and the pay
 * button's intent is checked for a `ShoppingSaveOrderResultModel` with the chosen orders. `page`
 * reads a tab's fragment view out of the pager.
 */
package com.valdetix.zmd.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.valdetix.zmd.R;
import com.valdetix.zmd.TestApp;
import com.valdetix.zmd.activity.MyOrderActivity;
import com.valdetix.zmd.activity.OrderSheetDetailActivity;
import com.valdetix.zmd.activity.neworder.SubstituteListOrderActivity;
import com.valdetix.zmd.activity.shopping.ShoppingPayPageActivity;
import com.valdetix.zmd.model.shopping.ShoppingSaveOrderResultModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Order lists: the sample orders by status tab and the orders others asked me to pay. */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest extends OrderScreenTest {

    @Test
    public void unpaidTabListsSampleOrdersAndPaysTheChosenOnes() {
        MyOrderActivity screen = TestApp.tapInto(TestApp.myTab(), R.id.sheet_pending_payment_ll, MyOrderActivity.class);
        ViewPager pager = screen.findViewById(R.id.view_pager);
        // The pending-payment entry opens the pager on its third tab.
        TestApp.waitFor(() -> pager.getCurrentItem() == 2);
        View page = page(pager, 2);
        TestApp.waitFor(() -> TestApp.screenText(page).contains("DD20102"));
        ViewGroup list = page.findViewById(R.id.rv_load_more);
        // Tapping `check_ll` selects the row for payment rather than opening it.
        row(list, "DD20102").findViewById(R.id.check_ll).performClick();
        assertEquals("合计：¥30", ((TextView) page.findViewById(R.id.total_money_tv)).getText().toString());

        page.findViewById(R.id.repayment_tv).performClick();
        Intent pay = started(screen);
        assertEquals(ShoppingPayPageActivity.class.getName(), pay.getComponent().getClassName());
        ShoppingSaveOrderResultModel model = (ShoppingSaveOrderResultModel) pay.getSerializableExtra("shoppingSaveOrderResultModel");
        // Only the selected order, 102, is sent for payment.
        assertEquals(Arrays.asList("102"), model.getData().getOrderIdList());

        // Tapping the row itself opens its detail with the order's id.
        row(list, "DD20102").performClick();
        Intent detail = started(screen);
        assertEquals(OrderSheetDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("102", detail.getStringExtra("orderId"));
    }

    @Test
    public void ordersToPayForOthersArePaidTogether() {
        FragmentActivity my = TestApp.myTab();
        ((GridView) my.findViewById(R.id.grid_view)).performItemClick(null, 0, 0);
        SubstituteListOrderActivity screen = next(my, SubstituteListOrderActivity.class);
        View page = page(screen.findViewById(R.id.view_pager), 0);
        TestApp.waitFor(() -> TestApp.screenText(page).contains("新丰制衣(13900000002)邀请您帮TA支付"));
        page.findViewById(R.id.repayment_tv).performClick();
        // With no order selected, paying starts no screen.
        assertNull(shadowOf(screen).peekNextStartedActivity());

        // Tapping `item_ll` selects this order, which brings the total to ¥90.
        row(page.findViewById(R.id.rv_load_more), "DD20108").findViewById(R.id.item_ll).performClick();
        assertEquals("合计：¥90", ((TextView) page.findViewById(R.id.total_money_tv)).getText().toString());
        page.findViewById(R.id.repayment_tv).performClick();
        ShoppingSaveOrderResultModel model = (ShoppingSaveOrderResultModel) started(screen)
                .getSerializableExtra("shoppingSaveOrderResultModel");
        // The model's total matches the selected order's ¥90 as 90.00.
        assertEquals("90.00", model.getData().getTotalAmount());
    }
}
