package com.valdetix.zmd.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valdetix.zmd.R;
import com.valdetix.zmd.TestApp;
import com.valdetix.zmd.activity.ClipImageActivity;
import com.valdetix.zmd.activity.MyInfoActivity;
import com.valdetix.zmd.activity.shop.AddAddressActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.ShopServer;

/** O2 profile and default address, O5 the receiving address from a checkout (both with the region picker), O7 the avatar crop. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = MyTestSupport.login();
    }

    @After
    public void tearDown() {
        TestApp.stopServer();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void savedProfileChangesTheUserAndTheAddress() {
        Activity info = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        TestApp.waitFor(() -> ((TextView) info.findViewById(R.id.factory_et)).getText().toString().equals("示例服装厂"));
        type(info, R.id.name_tv, "李采购");
        info.findViewById(R.id.address_ll).performClick();
        MyTestSupport.pickNextProvince();
        assertEquals("浙江省 杭州市 西湖区", ((TextView) info.findViewById(R.id.address_tv)).getText().toString());
        type(info, R.id.detail_address_et, "文三路8号");
        info.findViewById(R.id.common_title).performClick();
        TestApp.waitFor(info::isFinishing);
        assertEquals("李采购", server.state().find("users", "id", 1).get("name").getAsString());
        JsonObject address = server.state().find("addresses", "userId", 1);
        assertEquals("文三路8号", address.get("consigneeAddr").getAsString());
        assertEquals("330000 330100 330106", address.get("provinceCode").getAsString() + " "
                + address.get("cityCode").getAsString() + " " + address.get("districtCode").getAsString());
    }

    @Test
    public void checkoutAddressIsSavedAndReturned() {
        Intent intent = new Intent().putExtra("regionalAddress", "浙江省 绍兴市 柯桥区")
                .putExtra("provinceId", "330000").putExtra("cityId", "330600").putExtra("countyId", "330603");
        Activity edit = Robolectric.buildActivity(AddAddressActivity.class, intent).setup().get();
        type(edit, R.id.factory_et, "新厂");
        type(edit, R.id.contact_et, "赵收货");
        type(edit, R.id.phone_et, "13900000000");
        type(edit, R.id.detail_address_et, "文三路2号");
        edit.findViewById(R.id.address_ll).performClick();
        MyTestSupport.pickNextProvince();
        edit.findViewById(R.id.commit_tv).performClick();
        TestApp.waitFor(edit::isFinishing);
        Intent result = shadowOf(edit).getResultIntent();
        assertEquals("赵收货 浙江省 杭州市 西湖区 330106", result.getStringExtra("consignee") + " "
                + result.getStringExtra("regionalAddress") + " " + result.getStringExtra("countyId"));
        assertEquals("330100", server.state().find("addresses", "userId", 1).get("cityCode").getAsString());
    }

    @Test
    public void avatarCropReturnsTheMiddleSquare() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity clip = Robolectric.buildActivity(ClipImageActivity.class, new Intent().setData(Uri.fromFile(photo))).setup().get();
        clip.findViewById(R.id.clip_sure_tv).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(clip).getResultCode());
        Bitmap head = BitmapFactory.decodeFile(shadowOf(clip).getResultIntent().getData().getPath());
        assertEquals(200, head.getWidth());
        assertEquals(200, head.getHeight());
    }
}
