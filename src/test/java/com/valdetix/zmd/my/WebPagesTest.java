package com.valdetix.zmd.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.valdetix.zmd.R;
import com.valdetix.zmd.TestApp;
import com.valdetix.zmd.activity.MainActivity;
import com.valdetix.zmd.activity.NormalWebViewActivity;
import com.valdetix.zmd.activity.WebViewByStrActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ShopServer;

/** A web page without an address opens the user's account page; an HTML text page. */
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

    /** Only a class-name jump (push or a page's nativeHelper.toNative) opens the page with no url: that intent. */
    @Test
    public void pageWithoutAddressLoadsTheAccountPage() {
        Activity page = Robolectric.buildActivity(NormalWebViewActivity.class, new Intent().putExtra("title", "资金账户")).setup().get();
        WebView web = page.findViewById(R.id.webView);
        TestApp.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals(server.state().host() + "/h5/account?userId=1", shadowOf(web).getLastLoadedUrl());
        assertTrue(TestApp.screenText(page).contains("资金账户"));
    }

    /** The 资讯 tab's ad banner of the web kind (urlType 1) opens another site's page: its nativeHelper.toNative opens no screen. */
    @Test
    public void anotherSitesPageOpensNoScreenThroughTheBridge() {
        NormalWebViewActivity page = adBannerTapped("1", "https://news.example/spring", NormalWebViewActivity.class);
        WebView web = page.findViewById(R.id.webView);
        TestApp.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        shadowOf(web).getWebViewClient().onPageStarted(web, shadowOf(web).getLastLoadedUrl(), null);
        ((NormalWebViewActivity.NativeBridge) shadowOf(web).getJavascriptInterface("nativeHelper"))
                .toNative("com.valdetix.zmd.activity.SettingActivity");
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    /** The 资讯 tab's ad banner of the HTML-text kind (urlType 2) tapped. */
    @Test
    public void htmlTextPageShowsItsTitleAndText() {
        Activity page = adBannerTapped("2", "<p>满减活动</p>", WebViewByStrActivity.class);
        WebView web = page.findViewById(R.id.webView);
        assertEquals("<p>满减活动</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
        assertTrue(TestApp.screenText(page).contains("活动"));
    }

    /** The 资讯 tab's first ad banner, titled 活动, of the kind (urlType) and with the url, tapped; the screen it opens. */
    private <T extends Activity> T adBannerTapped(String urlType, String url, Class<T> screen) {
        JsonObject ad = server.state().find("infoAds", "id", 1);
        ad.addProperty("urlType", urlType);
        ad.addProperty("title", "活动");
        ad.addProperty("url", url);
        MainActivity main = TestApp.infoTab();
        ViewPager pages = (ViewPager) ((ViewGroup) ((ViewGroup) main.findViewById(R.id.advertisement_first_banner)).getChildAt(0)).getChildAt(0);
        TestApp.waitFor(() -> pages.getChildCount() > 0);
        return TestApp.tapInto(main, pages.getChildAt(0), screen);
    }
}
