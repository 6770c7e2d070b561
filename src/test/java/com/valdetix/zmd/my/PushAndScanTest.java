/*
 * Builds a push custom message, hands it straight to the app's receiver, fires the notification's
 * PendingIntent and reads which activity Robolectric recorded as started. Both push tests share
 * that helper; one of them then builds the web page from the recorded intent and calls its
 * JavaScript bridge by hand. The scan test renders a QR code into a PNG with ZXing, returns its
 * path as the photo picker's result, and reads the scan screen's own result.
 */
package com.valdetix.zmd.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.webkit.WebView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.mob.pushsdk.MobPushCustomMessage;
import com.valdetix.zmd.R;
import com.valdetix.zmd.TestApp;
import com.valdetix.zmd.activity.NormalWebViewActivity;
import com.valdetix.zmd.activity.ScanHwActivity;
import com.valdetix.zmd.broadcast.PushMessageReceiver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

/** A push message becomes a notification whose tap opens its page; the 资讯 tab's scan reads a QR photo. */
@RunWith(RobolectricTestRunner.class)
public class PushAndScanTest {
    /**
     * Stops the server that some tests start through login or startServer.
     */
    @After
    public void tearDown() {
        TestApp.stopServer();
    }

    @Test
    public void pushedLinkOpensInTheWebPageWhenTapped() throws Exception {
        Intent opened = pushedLinkTapped();
        assertEquals(NormalWebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://news.example/spring", opened.getStringExtra("url"));
    }

    /** The pushed page is another site's: when it has loaded, its checkGoodsListner.getToken gets no session token. */
    @Test
    public void pushedPageOfAnotherSiteGetsNoToken() throws Exception {
        // Logging in first means a session token exists, so the empty result below shows it is
        // withheld rather than simply absent.
        MyTestSupport.login();
        // Robolectric records started intents but creates nothing, so the page is built here from
        // the intent the notification started.
        NormalWebViewActivity page = Robolectric.buildActivity(NormalWebViewActivity.class, pushedLinkTapped()).setup().get();
        WebView web = page.findViewById(R.id.webView);
        TestApp.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        // The shadow WebView only records loads and runs no client callbacks, so onPageStarted is
        // called by hand to tell the page which URL it is on before its bridge is asked.
        shadowOf(web).getWebViewClient().onPageStarted(web, shadowOf(web).getLastLoadedUrl(), null);
        // An empty string is expected, not null.
        assertEquals("", ((NormalWebViewActivity.AppBridge) shadowOf(web).getJavascriptInterface("checkGoodsListner")).getToken());
    }

    /** A push message with a link to https://news.example/spring, its notification tapped: the screen that opens. */
    private static Intent pushedLinkTapped() throws Exception {
        // Extras as the receiver reads them: title for the notification, jumpUrl for the page to
        // open, plus a content id.
        HashMap<String, String> extras = new HashMap<>();
        extras.put("title", "面料上新");
        extras.put("jumpUrl", "https://news.example/spring");
        extras.put("contentId", "7");
        MobPushCustomMessage message = new MobPushCustomMessage();
        set(message, "content", "春季面料上新");
        set(message, "extrasMap", extras);
        Application app = RuntimeEnvironment.getApplication();
        // The receiver is called directly rather than through a broadcast.
        new PushMessageReceiver().onCustomMessageReceive(app, message);

        // Takes the first posted notification; if the receiver posted none, get(0) throws.
        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("面料上新", shown.extras.getString(Notification.EXTRA_TITLE));
        // Sending the content intent stands in for the tap; idling the main looper runs whatever
        // it queued before the started activity is read.
        shown.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns and consumes the earliest unread started intent, or null if there is none.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void pickedQrPhotoIsReturnedAsTheScanResult() throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode("https://app.example/goods?goodsId=1", BarcodeFormat.QR_CODE, 200, 200);
        Bitmap picture = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        // Copies the matrix pixel by pixel, set modules black and unset ones white, giving a plain
        // two-tone code the scanner can decode.
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                picture.setPixel(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        // Saved in the app's cache directory; PNG is lossless, so the quality of 100 has no
        // effect.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The permissions are granted up front so the scan screen opens without asking for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The scan screen needs the server only to be running; no login is involved.
        TestApp.startServer();
        ScanHwActivity scan = TestApp.tapInto(TestApp.infoTab(), R.id.scan_ll, ScanHwActivity.class);
        // 相册 starts the photo picker, whose started intent is answered below.
        TestApp.tapText(scan, "相册");
        ArrayList<String> photos = new ArrayList<>();
        photos.add(file.getPath());
        // Delivers the picked path under SELECTED_PHOTOS to the scan screen's onActivityResult, as
        // if the picker had returned it.
        shadowOf(scan).receiveResult(shadowOf(scan).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", photos));
        // The scan screen finishes with result code 0xa1 and the decoded text as its extra.
        assertEquals(0xa1, shadowOf(scan).getResultCode());
        assertEquals("https://app.example/goods?goodsId=1", shadowOf(scan).getResultIntent().getStringExtra("qr_scan_result"));
    }

    /**
     * getDeclaredField searches only the object's own class, not its superclasses; an unknown name
     * throws NoSuchFieldException.
     */
    private static void set(Object target, String field, Object value) throws Exception {
        Field f = target.getClass().getDeclaredField(field);
        f.setAccessible(true);
        f.set(target, value);
    }
}
