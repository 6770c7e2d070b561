package com.valdetix.zmd.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.valdetix.zmd.R;
import com.valdetix.zmd.TestApp;
import com.valdetix.zmd.activity.GoodsDetailActivity;
import com.valdetix.zmd.activity.InformationProListActivity;
import com.valdetix.zmd.activity.ProInformationListActivity;
import com.valdetix.zmd.dialog.DialogChooseInformationGoods;
import com.valdetix.zmd.model.shopModel.GoodsModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.ShopServer;

/** C12 the pre-order news list, C11 one pre-order news with its labels, C13 the goods sheet of a news. */
@RunWith(RobolectricTestRunner.class)
public class PreOrderNewsTest {
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        Info.login(server);
        Info.online();
    }

    @After
    public void tearDown() {
        TestApp.stopServer();
    }

    @Test
    public void listOpensANewsWhoseLabelIsFollowed() {
        ProInformationListActivity list = Robolectric.buildActivity(ProInformationListActivity.class).setup().get();
        TestApp.waitFor(() -> Info.shown(list).contains("休闲板鞋"));
        Info.tap(list.getWindow().getDecorView(), "跑鞋网面款");
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(InformationProListActivity.class.getName(), open.getComponent().getClassName());

        InformationProListActivity news = Robolectric.buildActivity(InformationProListActivity.class,
                open.putExtra("lookId", 7)).setup().get();
        TestApp.waitFor(() -> Info.shown(news).contains("网布") && !server.state().table("lookOvers").isEmpty());
        Dialog guide = Info.dialogWith("我知道了");
        Info.tap(guide.getWindow().getDecorView(), "我知道了");
        assertFalse(guide.isShowing());
        Info.tap(news.getWindow().getDecorView(), "网布");
        TestApp.waitFor(() -> server.state().find("styleNeeds", "subscriptionNewsLabelId", "11") != null);
    }

    @Test
    public void goodsSheetOpensTheChosenGoods() {
        GoodsModel related = new com.google.gson.Gson().fromJson(
                "{\"data\":[{\"id\":\"1\",\"name\":\"全棉平纹布\",\"sheetPrice\":\"30.00\"}]}", GoodsModel.class);
        ProInformationListActivity host = Robolectric.buildActivity(ProInformationListActivity.class).setup().get();
        DialogChooseInformationGoods sheet = new DialogChooseInformationGoods(host, R.style.my_dialog, 1);
        List<GoodsModel.DataBean> goods = related.getData();
        sheet.setData(goods);
        sheet.show();
        Info.shown(host);
        Info.tap(sheet.getWindow().getDecorView(), "全棉平纹布");
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("newsInformationId"));
        assertFalse(sheet.isShowing());
    }
}
