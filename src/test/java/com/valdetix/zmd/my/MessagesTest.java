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

/** P1 to P5: the message hub, system, order and supply messages, comments. */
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
        return TestApp.tapInto(TestApp.myTab(), R.id.message_ll, MessageListPageActivity.class);
    }

    private static Activity shown(Activity activity, String text) {
        MyTestSupport.waitShown(activity, text);
        return activity;
    }

    /** Taps the row that shows the text, once it shows, and returns the screen it starts. */
    private static Intent tap(Activity list, String text) {
        MyTestSupport.waitShown(list, text);
        MyTestSupport.tapRow((ViewGroup) list.findViewById(R.id.rv_load_more), text);
        return shadowOf(list).getNextStartedActivity();
    }

    @Test
    public void hubShowsTheNewestOfEachKindAndTheUnreadOrders() {
        Activity hub = shown(hub(), "您的订单DD10001已发货");
        assertTrue(TestApp.screenText(hub).contains("真丝双绉到货"));
        assertEquals("1", ((TextView) hub.findViewById(R.id.order_msg_count_tv)).getText().toString());
        hub.findViewById(R.id.comment_ll).performClick();
        assertEquals(CommentActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void systemMessageOpensItsGoods() {
        Intent next = tap(TestApp.tapInto(hub(), R.id.system_message_ll, SystemMsgActivity.class), "春季新品上架");
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("goodsId"));
    }

    @Test
    public void orderMessageOpensItsOrder() {
        Intent next = tap(TestApp.tapInto(hub(), R.id.order_message_ll, OrderMessageActivity.class), "订单已发货");
        assertEquals(OrderSheetDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("orderId"));
    }

    @Test
    public void readSupplyNoticesLeaveTheHubsCount() {
        Intent next = tap(TestApp.tapInto(hub(), R.id.supply_commodity_ll, SupplyCommodityActivity.class), "真丝双绉到货");
        assertEquals(ShopAndGoodsListActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(server.state().find("pushMessages", "id", 3).get("read").getAsBoolean());
        Activity hub = shown(hub(), "真丝双绉到货");
        assertEquals(View.GONE, hub.findViewById(R.id.collect_msg_count_tv).getVisibility());
    }
}
