/*
 * Each test logs the seeded user in against a stub shop server, drives real screens under
 * Robolectric, and then checks both what the screen shows and what the server stored. The server
 * handle kept in setUp is the only state the steps share, and tearDown stops that server. The
 * first test edits the profile reached from the My tab. The second reaches the address editor
 * through goods detail and the 大货 order form, then reads the result intent the editor hands back.
 */
package com.valdetix.zmd.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valdetix.zmd.R;
import com.valdetix.zmd.TestApp;
import com.valdetix.zmd.activity.GoodsDetailActivity;
import com.valdetix.zmd.activity.MyInfoActivity;
import com.valdetix.zmd.activity.shop.AddAddressActivity;
import com.valdetix.zmd.activity.shop.ShopBuyBatchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ShopServer;

/** The profile and default address, the receiving address from a checkout (both with the region picker); the avatar upload is in MyTabTest. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * Stub server from setUp; its state() is read to see what the screens actually sent.
     */
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        // Starts the server, logs the seeded user in and marks the network online; every screen in
        // these tests talks to this server.
        server = MyTestSupport.login();
    }

    @After
    public void tearDown() {
        TestApp.stopServer();
    }

    /**
     * Sets the text directly, with no key events; the id must be an EditText or the cast throws.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void savedProfileChangesTheUserAndTheAddress() {
        Activity info = TestApp.tapInto(TestApp.myTab(), R.id.edit_info_iv, MyInfoActivity.class);
        // Waits for the profile loaded from the server to fill the form, so the edits below land
        // on the loaded values instead of racing the load.
        TestApp.waitFor(() -> ((TextView) info.findViewById(R.id.factory_et)).getText().toString().equals("示例服装厂"));
        type(info, R.id.name_tv, "李采购");
        TestApp.tapText(info, "所在地区");
        // Moving the province wheel one row resets city and county to that province's first
        // entries, which yields the 浙江省 杭州市 西湖区 asserted next.
        MyTestSupport.pickNextOnFirstWheel();
        assertEquals("浙江省 杭州市 西湖区", ((TextView) info.findViewById(R.id.address_tv)).getText().toString());
        type(info, R.id.detail_address_et, "文三路8号");
        TestApp.tapText(info, "保存");
        TestApp.waitFor(info::isFinishing);
        // User id 1 is the seeded user logged in by setUp.
        assertEquals("李采购", server.state().find("users", "id", 1).get("name").getAsString());
        JsonObject address = server.state().find("addresses", "userId", 1);
        assertEquals("文三路8号", address.get("consigneeAddr").getAsString());
        // Joining the three codes into one string lets a single assertion show all of them on
        // failure.
        assertEquals("330000 330100 330106", address.get("provinceCode").getAsString() + " "
                + address.get("cityCode").getAsString() + " " + address.get("districtCode").getAsString());
        // A fresh screen must load the saved region from the server, which proves the save
        // round-tripped rather than just keeping the edited view.
        Activity again = TestApp.tapInto(TestApp.myTab(), R.id.edit_info_iv, MyInfoActivity.class);
        TestApp.waitFor(() -> ((TextView) again.findViewById(R.id.address_tv)).getText().toString().equals("浙江省 杭州市 西湖区"));
    }

    /** From a goods' 大货 order form (its entry on the goods detail), 收货地址 tapped. */
    @Test
    public void checkoutAddressIsSavedAndReturned() {
        Activity goods = Robolectric.buildActivity(GoodsDetailActivity.class, new Intent().putExtra("goodsId", "1")).setup().get();
        MyTestSupport.waitShown(goods, "全棉平纹布");
        Activity buy = MyTestSupport.tapInto(goods, "大货", ShopBuyBatchActivity.class);
        // The order form is ready once the default address's contact name shows.
        MyTestSupport.waitShown(buy, "王经理");
        Activity edit = MyTestSupport.tapInto(buy, "王经理 13800000000", AddAddressActivity.class);
        // Before any picking, the editor receives the default address's current region through its
        // intent.
        assertEquals("浙江省 绍兴市 柯桥区", edit.getIntent().getStringExtra("regionalAddress"));
        type(edit, R.id.factory_et, "新厂");
        type(edit, R.id.contact_et, "赵收货");
        type(edit, R.id.phone_et, "13900000000");
        type(edit, R.id.detail_address_et, "文三路2号");
        TestApp.tapText(edit, "所在地区");
        MyTestSupport.pickNextOnFirstWheel();
        // This 确定 is the editor's own save; the picker's 确定 was already tapped inside
        // pickNextOnFirstWheel.
        TestApp.tapText(edit, "确定");
        TestApp.waitFor(edit::isFinishing);
        // The result intent is what the order form receives when the editor finishes.
        Intent result = shadowOf(edit).getResultIntent();
        assertEquals("赵收货 浙江省 杭州市 西湖区 330106", result.getStringExtra("consignee") + " "
                + result.getStringExtra("regionalAddress") + " " + result.getStringExtra("countyId"));
        // Editing from checkout also rewrites the stored address: its city code is now the picked
        // city's.
        assertEquals("330100", server.state().find("addresses", "userId", 1).get("cityCode").getAsString());
    }
}
