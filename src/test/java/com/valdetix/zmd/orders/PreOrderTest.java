/*
 * Drives the pre-order screens against a stub server and checks what the user sees and what the
 * server stores. Each test seeds rows into the server state, builds `ProOrderManagerActivity` or
 * hosts `PreOrderListFragment`, and waits for the list under `rv_load_more` to show a known row
 * before tapping or scrolling. The deletion test needs a row ticked before delete is pressed. The
 * paging and tick tests add rows through `addPreOrders`, whose `created` strings are the same
 * texts that `scrollTo` looks for.
 */
package com.valdetix.zmd.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.valdetix.zmd.R;
import com.valdetix.zmd.TestApp;
import com.valdetix.zmd.activity.ProOrderManagerActivity;
import com.valdetix.zmd.fragment.PreOrderListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Managing the pre-orders: tick one and delete it. */
@RunWith(RobolectricTestRunner.class)
public class PreOrderTest extends OrderScreenTest {

    @Test
    public void tickedPreOrderIsDeleted() {
        ProOrderManagerActivity screen = Robolectric.buildActivity(ProOrderManagerActivity.class).setup().get();
        ViewGroup list = screen.findViewById(R.id.rv_load_more);
        // Waiting for a seeded title means the first page has loaded, so pressing delete below
        // reaches the check for an empty selection.
        TestApp.waitFor(() -> TestApp.screenText(list).contains("我要网布"));
        screen.findViewById(R.id.iv_confirm_order).performClick();
        // With nothing ticked, delete is refused with this toast before any confirmation dialog
        // opens.
        assertEquals("请选择您要删除的资讯", ShadowToast.getTextOfLatestToast());

        TestApp.tapText(row(list, "跑鞋网面款"), "跑鞋网面款");
        screen.findViewById(R.id.iv_confirm_order).performClick();
        confirm();
        TestApp.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // Pre-order id 1 must be gone from the server table, not just hidden from the list.
        assertNull(server.state().find("preOrders", "id", 1));
        // Waiting for another seeded title shows that the list has reloaded; only then does
        // checking that the deleted title is absent prove anything.
        TestApp.waitFor(() -> TestApp.screenText(list).contains("休闲板鞋"));
        assertFalse(TestApp.screenText(list).contains("跑鞋网面款"));
    }

    @Test
    public void tickStaysOnItsPreOrderWhileScrolling() {
        // Eight April rows plus the seeded 2024-03-05 row go past one screen, so scrolling to
        // 2024-04-08 reuses row views.
        addPreOrders("preOrders", "2024-04", 8);
        ViewGroup list = preOrderList();
        TestApp.tapText(row(list, "2024-03-05 09:00:00"), "2024-03-05 09:00:00");

        scrollTo(list, "2024-04-08 09:00:00");
        // After scrolling, a visible row must not be ticked. If a checked state travelled with a
        // reused row view, a row now showing another pre-order would fail here, and the row's text
        // is used as the failure message.
        for (int i = 0; i < list.getChildCount(); i++) {
            CheckBox tick = list.getChildAt(i).findViewById(R.id.delete_checkbox);
            // `tick` may be null for a child that has no checkbox; such a child counts as
            // unticked.
            assertFalse(TestApp.screenText(list.getChildAt(i)), tick != null && tick.isChecked());
        }
    }

    /** More than a page (10) of pre-orders: scrolled down, the pre-orders of the next page show too. */
    @Test
    public void preOrdersPastTheFirstPageShowWhenScrolled() {
        // Twelve rows exceed the page size of 10, so 2024-04-12 can only appear after the next
        // page is requested. The test has no assertion of its own and depends on `scrollTo`
        // reaching that row.
        addPreOrders("preOrders", "2024-04", 12);
        ViewGroup list = preOrderList();
        scrollTo(list, "2024-04-12 09:00:00");
    }

    /** The pre-order list page with more than a page (10) of needs: scrolled down, the next page shows too. */
    @Test
    public void preOrderListPagePastTheFirstPageShowsWhenScrolled() {
        addPreOrders("styleNeeds", "2024-05", 12);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // `commitNow` attaches the fragment synchronously, so its `rv_load_more` view exists for
        // the lookup that follows.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PreOrderListFragment()).commitNow();
        ViewGroup list = host.findViewById(R.id.rv_load_more);
        TestApp.waitFor(() -> TestApp.screenText(list).contains("2024-05-01 09:00:00"));
        scrollTo(list, "2024-05-12 09:00:00");
    }

    /** Pre-orders of user 1 in the table (needs are kept in styleNeeds), one a day of the month from its first. */
    private void addPreOrders(String table, String month, int days) {
        for (int day = 1; day <= days; day++) {
            JsonObject pre = new JsonObject();
            pre.addProperty("userId", "1");
            pre.addProperty("subscriptionNewsId", "2");
            pre.addProperty("subscriptionNewsLabelId", "13");
            // For example, month "2024-04" and day 3 give "2024-04-03 09:00:00"; `%02d` pads the
            // day so the text matches what the tests scroll to.
            pre.addProperty("created", String.format("%s-%02d 09:00:00", month, day));
            server.state().insert(table, pre);
        }
    }

    /** The pre-order screen's list, once it shows the seeded pre-order of 2024-03-05. */
    private static ViewGroup preOrderList() {
        ProOrderManagerActivity screen = Robolectric.buildActivity(ProOrderManagerActivity.class).setup().get();
        ViewGroup list = screen.findViewById(R.id.rv_load_more);
        // The seeded 2024-03-05 row marks the first page as loaded before the caller taps or
        // scrolls.
        TestApp.waitFor(() -> TestApp.screenText(list).contains("2024-03-05 09:00:00"));
        return list;
    }
}
