package com.valdetix.zmd.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.valdetix.zmd.R;
import com.valdetix.zmd.TestApp;
import com.valdetix.zmd.activity.NormalWebViewActivity;
import com.valdetix.zmd.activity.WebViewByStrActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ShopServer;

/** R1: a web page without an address opens the user's account page; R2: an HTML text page. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = MyTestSupport.login();
    }

    @After
    public void tearDown() {
        TestApp.stopServer();
    }

    @Test
    public void pageWithoutAddressLoadsTheAccountPage() {
        Activity page = Robolectric.buildActivity(NormalWebViewActivity.class, new Intent().putExtra("title", "资金账户")).setup().get();
        WebView web = page.findViewById(R.id.webView);
        TestApp.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals(server.state().host() + "/h5/account?userId=1", shadowOf(web).getLastLoadedUrl());
        assertTrue(TestApp.screenText(page).contains("资金账户"));
    }

    @Test
    public void htmlTextPageShowsItsTitleAndText() {
        Intent intent = new Intent().putExtra("title", "活动").putExtra("contentStr", "<p>满减活动</p>");
        Activity page = Robolectric.buildActivity(WebViewByStrActivity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.webView);
        assertEquals("<p>满减活动</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
        assertTrue(TestApp.screenText(page).contains("活动"));
    }
}
