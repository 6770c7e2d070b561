/*
 * Robolectric tests of the message hub, reached from the My tab, and of the system, order and
 * supply lists and comment replies under it. A list test opens a sub-list from the hub, waits for
 * a row's text, taps that row and inspects the intent it starts: the target screen and the id
 * extra. The supply test also checks that the server stores the notice as read and that a reopened
 * hub hides the unread badge.
 */
package com.valdetix.zmd.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valdetix.zmd.R;
import com.valdetix.zmd.TestApp;
import com.valdetix.zmd.activity.CommentActivity;
import com.valdetix.zmd.activity.GoodsDetailActivity;
import com.valdetix.zmd.activity.MessageListPageActivity;
import com.valdetix.zmd.activity.OrderMessageActivity;
import com.valdetix.zmd.activity.OrderSheetDetailActivity;
import com.valdetix.zmd.activity.ShopAndGoodsListActivity;
import com.valdetix.zmd.activity.SupplyCommodityActivity;
import com.valdetix.zmd.activity.SystemMsgActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ShopServer;

/** The message hub, system, order and supply messages, comments. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = MyTestSupport.login();
    }

    @After
    public void tearDown() {
        TestApp.stopServer();
    }

    /** The message hub, as the My tab's 消息 opens it. */
    private static Activity hub() {
        return MyTestSupport.tapInto(TestApp.myTab(), "消息", MessageListPageActivity.class);
    }

    /**
     * Returns the activity once the text shows, so opening, waiting and reading chain in one
     * expression.
     */
    private static Activity shown(Activity activity, String text) {
        MyTestSupport.waitShown(activity, text);
        return activity;
    }

    /** Taps the row that shows the text, once it shows, and returns the screen it starts. */
    private static Intent tap(Activity list, String text) {
        MyTestSupport.waitShown(list, text);
        MyTestSupport.tapRow((ViewGroup) list.findViewById(R.id.rv_load_more), text);
        // The row's click only queues an intent under Robolectric; getNextStartedActivity pops it.
        // If the tap started nothing it is null, and the caller's getComponent throws.
        return shadowOf(list).getNextStartedActivity();
    }

    @Test
    public void hubShowsTheNewestOfEachKindAndTheUnreadOrders() {
        Activity hub = shown(hub(), "您的订单DD10001已发货");
        assertTrue(TestApp.screenText(hub).contains("真丝双绉到货"));
        // One unread order message in the server data shows as 1 on the order badge.
        assertEquals("1", ((TextView) hub.findViewById(R.id.order_msg_count_tv)).getText().toString());
        // This only checks that 评论回复 opens CommentActivity.
        MyTestSupport.tapInto(hub, "评论回复", CommentActivity.class);
    }

    @Test
    public void systemMessageOpensItsGoods() {
        Intent next = tap(MyTestSupport.tapInto(hub(), "系统消息", SystemMsgActivity.class), "春季新品上架");
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("goodsId"));
    }

    @Test
    public void orderMessageOpensItsOrder() {
        Intent next = tap(MyTestSupport.tapInto(hub(), "订单通知", OrderMessageActivity.class), "订单已发货");
        assertEquals(OrderSheetDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("orderId"));
    }

    @Test
    public void readSupplyNoticesLeaveTheHubsCount() {
        Intent next = tap(MyTestSupport.tapInto(hub(), "供货通知", SupplyCommodityActivity.class), "真丝双绉到货");
        assertEquals(ShopAndGoodsListActivity.class.getName(), next.getComponent().getClassName());
        // After the supply notices were viewed, push message 3 is stored as read.
        assertTrue(server.state().find("pushMessages", "id", 3).get("read").getAsBoolean());
        // A fresh hub from the My tab reloads the counts: the newest supply notice still shows,
        // but with nothing unread its badge is GONE.
        Activity hub = shown(hub(), "真丝双绉到货");
        assertEquals(View.GONE, hub.findViewById(R.id.collect_msg_count_tv).getVisibility());
    }
}
