/*
 * Opens the search screen from the shop tab and waits for the hot tags that the server sends. It
 * then types a query and taps 搜索. It checks that the result list was started with the query as
 * searchContent and that the query was kept in the searchHistory preference.
 */
package com.valdetix.zmd.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.valdetix.zmd.R;
import com.valdetix.zmd.TestApp;
import com.valdetix.zmd.activity.SearchGoodsActivity;
import com.valdetix.zmd.activity.ShopAndGoodsListActivity;
import com.valdetix.zmd.util.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Search entry: hot tags from the server, the typed search opens the result list and is kept as history. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @Before
    public void setUp() throws Exception {
        TestApp.startServer();
    }

    @After
    public void tearDown() {
        TestApp.stopServer();
    }

    @Test
    public void typedSearchOpensTheListAndIsRemembered() {
        SearchGoodsActivity search = ShopTestSupport.searchPage();
        // The hot tag 牛仔 showing means the tags' asynchronous load has finished before the query
        // is typed.
        TestApp.waitFor(() -> TestApp.screenText(search).contains("牛仔"));
        ((EditText) search.findViewById(R.id.search_input_et)).setText("雪纺");
        TestApp.tapText(search, "搜索");
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(ShopAndGoodsListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("雪纺", next.getStringExtra("searchContent"));
        assertTrue(SpUtils.get(search, "searchHistory", "").toString().contains("雪纺"));
    }
}
