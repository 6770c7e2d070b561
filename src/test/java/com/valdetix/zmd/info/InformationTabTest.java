/*
 * Each test starts the stub shop server and stops it afterwards. It then drives the information
 * tab hosted in MainActivity through TestApp. It reads the screen text for the server's seeded
 * news, clicks module views by id, and checks the Intent that each click queues on the host's
 * shadow. The VIP entrance is clicked twice on the same host, first logged out and then after
 * Info.login, so one screen covers both branches.
 */
package com.valdetix.zmd.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.valdetix.zmd.R;
import com.valdetix.zmd.TestApp;
import com.valdetix.zmd.activity.DtActivity;
import com.valdetix.zmd.activity.MainActivity;
import com.valdetix.zmd.activity.NormalWebViewActivity;
import com.valdetix.zmd.activity.ShopAndGoodsListActivity;
import com.valdetix.zmd.activity.information.VipInformationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ShopServer;

/** The information tab (资讯首页) fills its modules from the server and opens their lists. */
@RunWith(RobolectricTestRunner.class)
public class InformationTabTest {
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        // The server is kept so a test can log in against its state, as the second test does with
        // Info.login.
        server = TestApp.startServer();
    }

    @After
    public void tearDown() {
        TestApp.stopServer();
    }

    @Test
    public void modulesShowTheServersNewsAndMoreOpensTheBrandTrendList() {
        MainActivity host = TestApp.infoTab();
        // The whole screen text is passed as each assert's message, so a failure prints what was
        // actually shown.
        String shown = TestApp.screenText(host);
        assertTrue(shown, shown.contains("春夏面料流行色发布"));
        assertTrue(shown, shown.contains("国内运动品牌"));
        assertTrue(shown, shown.contains("春夏面料画册"));

        // This 更多 link must start DtActivity with the string extra trend set to "2";
        // getNextStartedActivity takes that Intent off the queue.
        host.findViewById(R.id.spring_and_summer_information_more_tv).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(DtActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("trend"));
    }

    @Test
    public void vipEntranceAsksALoginAndTheRollBannerOpensItsPage() {
        MainActivity host = TestApp.infoTab();
        // not logged in: the entrance lists the goods that sell the VIP
        host.findViewById(R.id.layout_information_vip).performClick();
        Intent goods = shadowOf(host).getNextStartedActivity();
        assertEquals(ShopAndGoodsListActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("资讯会员", goods.getStringExtra("searchContent"));

        // Login only writes user 1's token and userId "1" to SpUtils, so the same host can be
        // clicked again without being rebuilt.
        Info.login(server);
        host.findViewById(R.id.layout_information_vip).performClick();
        // This time the start is awaited, and peekNextStartedActivity leaves the Intent queued for
        // the assert below to take.
        TestApp.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        assertEquals(VipInformationActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        ViewGroup banner = host.findViewById(R.id.convenientBanner);
        // The banner's first child wraps the ViewPager that holds the pages. Its pages may not
        // exist when the tab first shows, so the test waits for a child before clicking the first
        // one.
        ViewPager pages = (ViewPager) ((ViewGroup) banner.getChildAt(0)).getChildAt(0);
        TestApp.waitFor(() -> pages.getChildCount() > 0);
        pages.getChildAt(0).performClick();
        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals(NormalWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("春季新品", page.getStringExtra("title"));
    }
}
