/*
 * Before each test, user 1 is logged in and the network is made to look connected. Each test then
 * reaches VIP, book or video screens from the information tab. vipHome opens the VIP home through
 * the tab's VIP entrance, so a VIP and a non-VIP differ only in whether Info.vip ran first. Later
 * screens are built from the Intents their taps queue. The video test checks server tables to
 * confirm that one view was counted.
 */
package com.valdetix.zmd.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.valdetix.zmd.R;
import com.valdetix.zmd.TestApp;
import com.valdetix.zmd.activity.MainActivity;
import com.valdetix.zmd.activity.ViewPagerActivity;
import com.valdetix.zmd.activity.information.BookGirdPageActivity;
import com.valdetix.zmd.activity.information.InformationBookListActivity;
import com.valdetix.zmd.activity.information.VideoFullActivity;
import com.valdetix.zmd.activity.information.VideoGridPageActivity;
import com.valdetix.zmd.activity.information.VipInformationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ShopServer;

/** The VIP home behind the VIP check, books and their pictures, videos and their views. */
@RunWith(RobolectricTestRunner.class)
public class VipBooksVideosTest {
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

    /**
     * The VIP entrance is clicked while logged in, so TestApp.next builds the VIP home itself.
     */
    private VipInformationActivity vipHome() {
        MainActivity main = TestApp.infoTab();
        main.findViewById(R.id.layout_information_vip).performClick();
        VipInformationActivity home = TestApp.next(main, VipInformationActivity.class);
        // The wait covers one seeded title from each of the home's five sections, so every section
        // has loaded before a test clicks a 更多.
        TestApp.waitFor(() -> {
            String shown = Info.shown(home);
            return shown.contains("牛仔面料工艺解读") && shown.contains("秋冬皮革趋势") && shown.contains("会员工艺视频")
                    && shown.contains("欧洲设计师") && shown.contains("会员皮革画册");
        });
        return home;
    }

    @Test
    public void vipHomeShowsVipContentButANonVipMayNotOpenIt() {
        VipInformationActivity home = vipHome();
        home.findViewById(R.id.video_more_ll).performClick();
        // For a non-VIP, the videos 更多 shows the purchase prompt. The null check below proves that
        // no screen was started either.
        assertNotNull(Info.dialogWith("开通资讯VIP"));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void aVipOpensTheVipVideos() {
        // The newsVips row goes in before vipHome, so the home loads with user 1 already a VIP.
        Info.vip(server);
        VipInformationActivity home = vipHome();
        home.findViewById(R.id.video_more_ll).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoGridPageActivity.class.getName(), next.getComponent().getClassName());
        // The video grid must receive the string extra isVip set to "yes".
        assertEquals("yes", next.getStringExtra("isVip"));
    }

    @Test
    public void bookOpensItsPicturesAndAPictureOpensTheViewer() {
        // The book grid is reached straight from the tab's 更多, without passing through the VIP
        // home.
        BookGirdPageActivity books = TestApp.tapInto(TestApp.infoTab(), R.id.book_more_ll, BookGirdPageActivity.class);
        TestApp.waitFor(() -> Info.shown(books).contains("春夏面料画册"));
        Info.tap(books.getWindow().getDecorView(), "春夏面料画册");
        Intent open = shadowOf(books).getNextStartedActivity();
        assertEquals("1", open.getStringExtra("bookId"));

        // The picture list is built from the queued Intent, so it loads the pictures of book "1".
        InformationBookListActivity pictures = Robolectric.buildActivity(InformationBookListActivity.class, open).setup().get();
        RecyclerView list = pictures.findViewById(R.id.rv_load_more);
        // A child count of 3 means the picture rows are bound; each poll of Info.shown idles the
        // looper, so the RecyclerView can lay them out.
        TestApp.waitFor(() -> !Info.shown(pictures).isEmpty() && list.getChildCount() == 3);
        // Clicking child 1 must open the viewer at position 1, with an imgs string that contains
        // book1-2.png.
        list.getChildAt(1).performClick();
        Intent viewer = shadowOf(pictures).getNextStartedActivity();
        assertEquals(ViewPagerActivity.class.getName(), viewer.getComponent().getClassName());
        assertTrue(viewer.getStringExtra("imgs").contains("book1-2.png"));
        assertEquals(1, viewer.getIntExtra("position", -1));
    }

    @Test
    public void playingAVideoCountsAView() {
        VideoGridPageActivity videos = TestApp.tapInto(TestApp.infoTab(), R.id.video_more_ll, VideoGridPageActivity.class);
        TestApp.waitFor(() -> Info.shown(videos).contains("面料小课堂"));
        Info.tap(videos.getWindow().getDecorView(), "面料小课堂");
        Intent play = shadowOf(videos).getNextStartedActivity();
        assertEquals(VideoFullActivity.class.getName(), play.getComponent().getClassName());

        // The activity is built through setup() and not kept; the test only needs its creation to
        // report the view.
        Robolectric.buildActivity(VideoFullActivity.class, play).setup();
        // Exactly one videoViews row, and viewCount 1 on video 1, show that a single play was
        // counted once.
        TestApp.waitFor(() -> server.state().table("videoViews").size() == 1);
        assertEquals(1, server.state().find("videos", "id", 1).get("viewCount").getAsInt());
    }
}
