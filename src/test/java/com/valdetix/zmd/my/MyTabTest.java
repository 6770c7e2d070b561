/*
 * Robolectric tests of the My tab, hosted by TestApp.myTab. setUp logs in, opens the tab and waits
 * for 布料采购, so each test starts from a loaded page. The tests read the coupon count and tap
 * entries that must still show when the server is down. They also drive the avatar flow: photo
 * pick, ClipImageActivity crop, then the upload the server records. The last checks the 大树白条
 * overdue line for a fractional amount.
 */
package com.valdetix.zmd.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.valdetix.zmd.R;
import com.valdetix.zmd.TestApp;
import com.valdetix.zmd.activity.ClipImageActivity;
import com.valdetix.zmd.activity.my.CouponListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.ShopServer;

/** The My tab shows the user and the counts, opens its entries, and uploads a cropped avatar. */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest {
    private ShopServer server;
    private FragmentActivity host;

    @Before
    public void setUp() throws Exception {
        server = MyTestSupport.login();
        host = TestApp.myTab();
        MyTestSupport.waitShown(host, "布料采购");
    }

    @After
    public void tearDown() {
        TestApp.stopServer();
    }

    @Test
    public void showsTheUsersCountsAndOpensTheCoupons() {
        // The count arrives after loading, so it is waited for; 2 is user 1's coupon count in the
        // server data.
        TestApp.waitFor(() -> ((TextView) host.findViewById(R.id.coupons_tv)).getText().toString().equals("2"));
        MyTestSupport.tapInto(host, "优惠券", CouponListActivity.class);
    }

    /** With the server not answering, the 白条, 资讯VIP and 鞋链签 entries still show their words. */
    @Test
    public void loanVipAndMdqEntriesShowTheirWordsWhenTheServerFails() {
        // With the server stopped before a new tab opens, each request of that tab is refused.
        TestApp.stopServer();
        FragmentActivity tab = TestApp.myTab();
        long failed = System.currentTimeMillis() + 500; // the refused requests' answers come back meanwhile
        // A fixed wall-clock wait is used because a failed load brings no text to wait for.
        TestApp.waitFor(() -> System.currentTimeMillis() > failed);
        for (String word : new String[]{"开通白条", "开通资讯VIP", "开通鞋链签"}) {
            // tapText finds each word on the screen, so an entry missing its words fails the test;
            // what the tap opens is not checked.
            TestApp.tapText(tab, word);
        }
    }

    /** The avatar tapped, 相册, a photo picked: the crop keeps its middle square, which is uploaded and kept. */
    @Test
    public void croppedAvatarIsUploadedAndKept() throws Exception {
        File photo = new File(host.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 300×200 PNG: its middle square is 200×200, the shorter side, which the crop is
            // expected to keep.
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The storage permission is granted before the avatar tap, since the flow goes through
        // image files.
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        host.findViewById(R.id.head_iv).performClick();
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Item 1 of the dialog's list is taken to be 相册.
        choices.performItemClick(null, 1, 1);
        Intent gallery = shadowOf(host).getNextStartedActivityForResult().intent;
        // The picker's answer is faked with the photo's file Uri, the way a gallery returns one;
        // the host then starts the crop screen.
        shadowOf(host).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = shadowOf(host).getNextStartedActivity();
        // Robolectric does not launch started activities, so the crop intent is built into
        // ClipImageActivity by hand.
        Activity clip = Robolectric.buildActivity(ClipImageActivity.class, crop).setup().get();
        clip.findViewById(R.id.clip_sure_tv).performClick();
        Intent cropped = shadowOf(clip).getResultIntent();
        Bitmap head = BitmapFactory.decodeFile(cropped.getData().getPath());
        // 300×200 cropped to its middle square gives 200 by 200.
        assertEquals(200, head.getWidth());
        assertEquals(200, head.getHeight());
        // Passing the clip's result and code back to the host with the crop intent starts the
        // upload.
        shadowOf(host).receiveResult(crop, shadowOf(clip).getResultCode(), cropped);
        // The upload runs in the background, so the test waits for user 1 to get imgUrl and then
        // checks that it lies under the server's /files/ path.
        TestApp.waitFor(() -> server.state().find("users", "id", 1).has("imgUrl"));
        assertTrue(server.state().find("users", "id", 1).get("imgUrl").getAsString().startsWith(server.state().host() + "/files/"));
    }

    /** A 大树白条 overdue by 12.50 shows that amount as overdue on the My tab. */
    @Test
    public void bigTreeOverdueByAFractionalAmountShowsIt() {
        // Set before the tab opens, so the tab's load reads it; 12.50 checks that the two decimals
        // show as given.
        server.state().find("bigtreeUsers", "userId", 1).addProperty("overdueAmount", "12.50");
        FragmentActivity tab = TestApp.myTab();
        TestApp.waitFor(() -> ((TextView) tab.findViewById(R.id.tv_bigTree_status)).getText().toString().equals("12.50元 已逾期"));
    }
}
