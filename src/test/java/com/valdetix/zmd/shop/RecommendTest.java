/*
 * Checks that a row on the recommended-goods screen and a row on the recommended-shops screen each
 * open the right detail screen with that row's id. Both tests go through open. It builds the
 * screen from a bare intent, waits for the row's text to come from the server that setUp starts,
 * taps the row and returns the intent of the activity it started. tearDown stops that server after
 * every test.
 */
package com.valdetix.zmd.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.valdetix.zmd.TestApp;
import com.valdetix.zmd.activity.GoodsDetailActivity;
import com.valdetix.zmd.activity.RecommendGoodsActivity;
import com.valdetix.zmd.activity.RecommendShopsActivity;
import com.valdetix.zmd.activity.ShopDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Recommended goods and shops: each row opens its detail. Nothing in the app starts them: opened as a class-name jump would. */
@RunWith(RobolectricTestRunner.class)
public class RecommendTest {
    @Before
    public void setUp() throws Exception {
        TestApp.startServer();
    }

    @After
    public void tearDown() {
        TestApp.stopServer();
    }

    private static Intent open(Class<? extends Activity> screen, String row) {
        Activity page = Robolectric.buildActivity(screen).setup().get();
        // The rows load asynchronously, and tap takes the first matching view, so tapping before
        // the row shows would fail on an empty list.
        TestApp.waitFor(() -> TestApp.screenText(page).contains(row));
        ShopTestSupport.tap(page.getWindow().getDecorView(), row);
        // This is null if the tap started nothing, and the caller then fails on getComponent.
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void recommendedGoodsOpenTheirDetail() {
        Intent goods = open(RecommendGoodsActivity.class, "涤纶雪纺");
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("2", goods.getStringExtra("goodsId"));
    }

    @Test
    public void recommendedShopsOpenTheShop() {
        Intent shop = open(RecommendShopsActivity.class, "吴江丝绸");
        assertEquals(ShopDetailActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("3", shop.getStringExtra("shopId"));
    }
}
