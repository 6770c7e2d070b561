/*
 * Drives the find-order detail screen under Robolectric against a ShopServer started and logged in
 * before each test and stopped after it. Several tests first edit an order or match record in
 * server.state() so that the detail screen loads with the button under test. Each test then taps
 * that button and answers its dialog. It checks the result by reading the server's tables back, or
 * by inspecting the activity the detail started, rather than relying on the screen alone.
 */
package com.valdetix.zmd.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.valdetix.zmd.R;
import com.valdetix.zmd.TestApp;
import com.valdetix.zmd.activity.neworder.NewOrderDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ShopServer;

/** The actions of a find order's detail: cancel with a reason, find again, send the matches back, stop matching. */
@RunWith(RobolectricTestRunner.class)
public class NewOrderDetailTest {
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        // The server has to be running before logIn, which is handed the server instance.
        server = TestApp.startServer();
        FindOrderTest.logIn(server);
    }

    @After
    public void tearDown() {
        TestApp.stopServer();
    }

    @Test
    public void cancellingWithAReasonCancelsTheOrder() {
        NewOrderDetailActivity detail = FindOrderTest.detail("111");
        TestApp.tapText(detail, "取消订单");
        // The dialog is read only once it is showing, so the one held below is the reasons dialog
        // rather than null or an earlier dialog.
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog reasons = ShadowDialog.getLatestDialog();
        ListView list = reasons.findViewById(R.id.list_view);
        // Both reason rows must be laid out first, because getChildAt(1) would return null before
        // then; clicking position 1 picks the second reason.
        TestApp.waitFor(() -> list.getChildCount() == 2);
        list.performItemClick(list.getChildAt(1), 1, 1);
        reasons.findViewById(R.id.commit_tv).performClick();
        // The cancel request completes asynchronously, so the server record is polled until its
        // status reads "4". Only after that does the test wait for the screen to show 已取消.
        TestApp.waitFor(() -> "4".equals(server.state().find("advanceOrders", "id", 111).get("status").getAsString()));
        TestApp.waitFor(() -> TestApp.screenText(detail).contains("已取消"));
    }

    @Test
    public void findingAgainOpensTheNewOrder() {
        // The status is changed before the detail opens, so the loaded order offers 再找一款.
        server.state().find("advanceOrders", "id", 111).addProperty("status", "4");
        NewOrderDetailActivity detail = FindOrderTest.detail("111");
        TestApp.tapText(detail, "再找一款");
        Dialog again = ShadowDialog.getLatestDialog();
        ((EditText) again.findViewById(R.id.remark_et)).setText("颜色再深一点");
        TestApp.tapText(again.getWindow().getDecorView(), "提交");
        // The detail finishes after starting the new order's screen. The advanceOrderId extra of
        // that started intent names the new record, whose note must hold the typed remark.
        TestApp.waitFor(detail::isFinishing);
        String id = shadowOf(detail).getNextStartedActivity().getStringExtra("advanceOrderId");
        assertEquals("颜色再深一点", server.state().find("advanceOrders", "id", id).get("note").getAsString());
    }

    /** 匹配成功 (shown when the matches may be sent back): a chosen reason sends the order's matches back. */
    @Test
    public void sendingTheMatchesBackWithAReason() {
        // Set before the detail loads, so the screen offers 匹配成功.
        server.state().find("advanceOrders", "id", 1).addProperty("matchAgain", "1");
        NewOrderDetailActivity detail = FindOrderTest.detail("1");
        TestApp.tapText(detail, "匹配成功");
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog reasons = ShadowDialog.getLatestDialog();
        ViewGroup tags = reasons.findViewById(R.id.flow_layout);
        // The two tags arrive from the server; clicking before they are laid out would find no
        // child at index 0.
        TestApp.waitFor(() -> tags.getChildCount() == 2);
        tags.getChildAt(0).performClick();
        reasons.findViewById(R.id.commit_tv).performClick();
        // The match's status is polled first because the request is asynchronous. Once it has
        // changed, the chosen tag's value can be read from the order's first unableMatchReasons
        // entry.
        TestApp.waitFor(() -> "2".equals(server.state().find("advanceMatches", "id", 1).get("status").getAsString()));
        JsonObject reason = server.state().find("advanceOrders", "id", 1).getAsJsonArray("unableMatchReasons").get(0).getAsJsonObject();
        assertEquals("颜色不符", reason.get("unableMatchValue").getAsString());
    }

    @Test
    public void stoppingTheMatchAsksFirst() {
        // The order is put in status "2" before it loads, so 停止匹配 is on screen.
        server.state().find("advanceOrders", "id", 111).addProperty("status", "2");
        NewOrderDetailActivity detail = FindOrderTest.detail("111");
        TestApp.tapText(detail, "停止匹配");
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm text is asserted before confirming, which shows the tap asks first instead
        // of stopping at once.
        assertTrue(TestApp.screenText(confirm.getWindow().getDecorView()).contains("确认停止匹配?"));
        confirm.findViewById(R.id.confirm_tv).performClick();
        TestApp.waitFor(() -> "已停止匹配".equals(server.state().find("advanceOrders", "id", 111).get("statusValue").getAsString()));
    }

    /** A match without pictures, listed above one with pictures: tapping its picture opens no other supplier's pictures. */
    @Test
    public void matchWithoutPicturesOpensNoOtherSuppliersPictures() {
        JsonObject first = server.state().find("advanceMatches", "id", 1);
        // The copy is taken while the first match still has its pictures. Removing its id means
        // the inserted copy does not carry the first match's id.
        JsonObject second = first.deepCopy();
        second.remove("id");
        server.state().insert("advanceMatches", second);
        // The pictures are removed only after copying, so the copy, listed second, keeps its
        // pictures and only row 0 is without them.
        first.remove("pics");
        NewOrderDetailActivity detail = FindOrderTest.detail("1");
        ListView matches = detail.findViewById(R.id.list_view);
        // Both rows must exist before row 0's picture view is tapped.
        TestApp.waitFor(() -> matches.getChildCount() == 2);
        matches.getChildAt(0).findViewById(R.id.match_result_pic_iv).performClick();
        // A null next activity shows that the tap started no pictures screen at all, including
        // none for the second supplier.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }
}
