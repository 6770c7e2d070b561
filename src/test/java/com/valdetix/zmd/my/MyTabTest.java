package com.valdetix.zmd.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.valdetix.zmd.R;
import com.valdetix.zmd.TestApp;
import com.valdetix.zmd.activity.my.CouponListActivity;
import com.valdetix.zmd.fragment.MyFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.ShopServer;

/** O1: the My tab shows the user and the counts, opens its entries, and uploads a cropped avatar. */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest {
    private ShopServer server;
    private FragmentActivity host;
    private MyFragment my;

    @Before
    public void setUp() throws Exception {
        server = MyTestSupport.login();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        my = new MyFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, my).commitNow();
        MyTestSupport.waitShown(host, "布料采购");
    }

    @After
    public void tearDown() {
        TestApp.stopServer();
    }

    @Test
    public void showsTheUsersCountsAndOpensTheCoupons() {
        TestApp.waitFor(() -> ((TextView) host.findViewById(R.id.coupons_tv)).getText().toString().equals("2"));
        host.findViewById(R.id.coupons_ll).performClick();
        assertEquals(CouponListActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void croppedAvatarIsUploadedAndKept() throws Exception {
        File head = new File(host.getCacheDir(), "head.jpg");
        try (FileOutputStream out = new FileOutputStream(head)) {
            Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        my.onActivityResult(102, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(head)));
        TestApp.waitFor(() -> server.state().find("users", "id", 1).has("imgUrl"));
        assertTrue(server.state().find("users", "id", 1).get("imgUrl").getAsString().startsWith(server.state().host() + "/files/"));
    }
}
