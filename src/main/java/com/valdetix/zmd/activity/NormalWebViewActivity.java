/*
 * Shows one web page in a WebView and lets it reach native screens. The start address comes from
 * the launching intent's "url" extra; when that is missing, an account request to the server
 * supplies it. The page's title drives the toolbar, pull-to-refresh and a login broadcast reload
 * the page, and links that are not plain web pages are handed to other apps. A page's upload
 * request is stored in FileChooserCallbacks, passes through a bottom sheet, permission prompts and
 * a camera, recorder or picker activity, and comes back through onActivityResult to the stored
 * callback. Three script bridges let the page open images, native screens and app pages.
 */
package com.valdetix.zmd.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.MimeTypeMap;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.lous.FundAccountActivity;
import com.valdetix.zmd.activity.midouqian.MdqHomeActivity;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.util.AppConstants;
import com.valdetix.zmd.util.FileChooserCallbacks;
import com.valdetix.zmd.util.FileUtils;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.SpUtils;
import com.valdetix.zmd.util.api.AppUtils;
import com.valdetix.zmd.util.api.ContextUtilsKt;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class NormalWebViewActivity extends BaseActivity {
    /**
     * Request codes for activities started for a result; onActivityResult sends image capture down
     * one branch and file pick, video capture and audio record down another, so the codes must all
     * differ.
     */
    private static final int REQUEST_VIDEO_CAPTURE = 0x6a;
    private static final int REQUEST_IMAGE_CAPTURE = 0x6b;
    private static final int REQUEST_FILE_PICK = 0x6c;
    /**
     * One code covers camera-only, storage-only and combined requests from
     * requestCameraPermissions, as well as the re-asks in onRequestPermissionsResult.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 0x110;
    private static final int REQUEST_STORAGE_PERMISSION = 0x111;
    private static final int REQUEST_AUDIO_RECORD = 0x69;
    private static final int REQUEST_AUDIO_PERMISSION = 0x112;

    /**
     * Bound by ButterKnife.bind in onCreate, which runs before initView, so these views are set
     * before any method here uses them.
     */
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.close_ll)
    LinearLayout closeLl;
    /**
     * The start page. It is read from the intent in initListener, or replaced by the server's
     * "data" string in loadAccountUrl. Refresh and the back handlers return to it.
     */
    private String url;
    /**
     * Set from the intent, then normalised in initView. The chrome client's title parameter
     * shadows this field, so page titles never change it. It stays fixed for the comparisons in
     * refreshPage, onClick and onKeyDown.
     */
    private String title;
    /**
     * Registered at the end of initView and unregistered in onDestroy.
     */
    private final MyBroadCaseReceiver receiver = new MyBroadCaseReceiver();
    /**
     * Set only in onPageFinished. The back handlers compare it with url to tell whether the start
     * page is showing.
     */
    private String currentUrl;
    // The page now shown, for the page's script calls, which come on another thread.
    private volatile String pageUrl = "";
    /**
     * A new dialog is built on each showUploadDialog call. The option listener and the cancel
     * button dismiss whichever one is current.
     */
    private Dialog fileChooserDialog;
    /**
     * The first MIME type the page's file input accepts. It is kept across requests, because
     * onShowFileChooser overwrites it only with a non-empty type. chooseUploadSource,
     * showUploadDialog and launchCapture branch on whether it contains "image", "audio" or
     * "video".
     */
    private String acceptType;
    /**
     * Maps a page URL to the already truncated title received for it. This lets onPageFinished
     * restore a title when a page finishes without a fresh title event.
     */
    private final Map<String, String> titleCache = new HashMap<>();
    /**
     * showSwipe enables pull-to-refresh after each page finishes. titleReceived is cleared on page
     * start and set by a usable title. awaitingFileResult marks that an upload option was picked,
     * so the dialog's dismiss listener keeps the stored callbacks.
     */
    private boolean showSwipe, titleReceived, awaitingFileResult;
    /**
     * Starts at 0 and is only ever set to -1, when the file option is picked. A storage grant
     * opens the picker only while it is -1.
     */
    private int fileChooserPending = 0;
    /**
     * Set to -1 when the capture option is picked and to 1 once launchCapture runs. Permission
     * results start capture only while it is -1.
     */
    private int cameraPending = 0;

    @Override
    public void initView() {
        backLayout = (LinearLayout) findViewById(R.id.backLayout);
        initData();
        if (!CommonUtils.isEmptyOrNull(title)) {
            // Titles of up to six characters are kept. A seven-character title, or a null or empty
            // one, is shown as the zmd_detail string instead.
            if (title.length() > 6) {
                title = getString(R.string.zmd_detail);
            }
        } else {
            title = getString(R.string.zmd_detail);
        }
        showMessage(title);
        if (!CommonUtils.isEmptyOrNull(url)) {
            // The load is posted, so it runs after configureWebView below has installed the
            // settings and clients, and after the layout is attached so the spinner can show.
            swipe.post(this::reloadPage);
            swipe.setOnRefreshListener(this::refreshPage);
            configureWebView();
        } else {
            loadAccountUrl();
        }
        // This action makes the receiver reload the page in place.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.broadcast.zmd.login");
        registerReceiver(receiver, filter);
    }

    /**
     * Posts the stored userId to getAccountUrl.action. On status 200, the "data" string becomes
     * url, is loaded, and the WebView and refresh listener are set up. Any other status, a parse
     * failure or a request error shows a toast and closes the screen, since there is nothing to
     * display.
     */
    private void loadAccountUrl() {
        Map<String, Object> map = new HashMap<>();
        // A missing stored id is sent as an empty string.
        map.put("userId", SpUtils.get(this, "userId", "").toString());
        BaseActivity.requestTag = ServerUrls.ACCOUNT_SERVER;
        showLoadingDialog();
        apiClient.post("getAccountUrl.action", map, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onRequestEnd() {
                super.onRequestEnd();
                DialogHelper.dismissLoading();
            }

            @Override
            public void onRequestStart() {
                super.onRequestStart();
                DialogHelper.showLoading(NormalWebViewActivity.this, "");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    // The body's bytes can be read only once, so the text is kept in jsonStr.
                    String jsonStr = new String(responseBody.bytes());
                    JSONObject response = new JSONObject(jsonStr);
                    // A missing or non-numeric "status" throws here and ends in the catch below,
                    // which also closes the screen.
                    if (response.getInt("status") == 200) {
                        url = response.getString("data");
                        webView.loadUrl(url);
                        configureWebView();
                        swipe.setOnRefreshListener(NormalWebViewActivity.this::refreshPage);
                    } else {
                        // The server's "message" is shown as the reason before the screen closes.
                        showLongToast(response.getString("message"));
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showLongToast("数据异常，请稍后重试");
                    finish();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The error path closes the loading dialog itself, then leaves, because no page
                // address was obtained.
                DialogHelper.dismissLoading();
                showLongToast("数据异常，请稍后重试");
                finish();
            }
        });
    }

    /**
     * Returns the current microphone state. When that state is denied on Android 6.0 or later, it
     * also starts the system prompt, whose answer arrives later in onRequestPermissionsResult
     * under REQUEST_AUDIO_PERMISSION. A check that throws counts as denied. Older systems report
     * granted.
     */
    private int requestAudioPermission() {
        int audioPermission = PackageManager.PERMISSION_DENIED;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//当系统为6.0以上时，需要申请权限
            try {
                audioPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
            } catch (Exception e) {
            }
            if (audioPermission == PackageManager.PERMISSION_DENIED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_AUDIO_PERMISSION);
            }
        } else {
            audioPermission = PackageManager.PERMISSION_GRANTED;
        }
        return audioPermission;
    }

    /**
     * Checks the camera and write-storage permissions and asks, under one code, only for those
     * that are denied. The return value is granted only when both are granted. For example, camera
     * granted and storage denied asks for storage alone and returns denied.
     */
    private int requestCameraPermissions() {
        int cameraPermission = PackageManager.PERMISSION_DENIED;
        int storagePermission = PackageManager.PERMISSION_DENIED;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//当系统为6.0以上时，需要申请权限
            //没有写文件的权限，去申请读写文件的权限，系统会弹出权限许可对话框
            try {
                cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            } catch (Exception e) {
            }
            try {
                storagePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } catch (Exception e) {
            }
            if (cameraPermission == PackageManager.PERMISSION_DENIED
                    && storagePermission == PackageManager.PERMISSION_DENIED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CAMERA_PERMISSION);
            } else if (cameraPermission == PackageManager.PERMISSION_DENIED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            } else if (storagePermission == PackageManager.PERMISSION_DENIED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CAMERA_PERMISSION);
            }
        } else {
            cameraPermission = PackageManager.PERMISSION_GRANTED;
            storagePermission = PackageManager.PERMISSION_GRANTED;
        }
        // A denied storage state wins. Otherwise the camera state decides, so granted means both
        // were granted.
        return storagePermission == PackageManager.PERMISSION_DENIED ? storagePermission : cameraPermission;
    }

    /**
     * Same pattern for storage alone. Its answer arrives under REQUEST_STORAGE_PERMISSION, where
     * it may open the picker.
     */
    private int requestStoragePermission() {
        int storagePermission = PackageManager.PERMISSION_DENIED;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//当系统为6.0以上时，需要申请权限
            //没有写文件的权限，去申请读写文件的权限，系统会弹出权限许可对话框
            try {
                storagePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } catch (Exception e) {
            }
            if (storagePermission == PackageManager.PERMISSION_DENIED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
            }
        } else {
            storagePermission = PackageManager.PERMISSION_GRANTED;
        }
        return storagePermission;
    }

    /**
     * Shows the spinner before loading. onPageFinished turns it off.
     */
    private void reloadPage() {
        swipe.setRefreshing(true);
        webView.loadUrl(url);
    }

    /**
     * Under the fixed title checked here, a pull only stops the spinner. Otherwise it reloads the
     * start page, not the page currently shown.
     */
    private void refreshPage() {
        if (title.equals("用户指南")) {
            swipe.setRefreshing(false);
        } else {
            webView.loadUrl(url);
        }
    }

    /**
     * Runs for every dismissal, including the one the option listener triggers itself. When no
     * option was picked (cancel, back or an outside tap), the stored callbacks are cleared. When
     * an option was picked, the flag is consumed and the callbacks are kept for the coming result.
     */
    private void onDialogDismissed(DialogInterface dialog) {
        if (!awaitingFileResult) {
            FileChooserCallbacks.clearFileCallbacks();
        } else {
            awaitingFileResult = false;
        }
    }

    /**
     * Cancel button. awaitingFileResult is still false here, so the dismiss listener clears the
     * callbacks.
     */
    private void dismissDialog(View v) {
        fileChooserDialog.dismiss();
    }

    /**
     * Close button. It leaves the screen whatever history the WebView holds.
     */
    private void closeActivity(View v) {
        finish();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleFileChooserResult(int requestCode, int resultCode, Intent intent) {
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK && intent != null) {
            try {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                } else if (!TextUtils.isEmpty(dataString)) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            } catch (Exception e) {
            }
        }
        // The static callback is cleared after its one answer, so a later result cannot reach a
        // callback that was already answered.
        FileChooserCallbacks.filePathCallbacks.onReceiveValue(results);
        FileChooserCallbacks.filePathCallbacks = null;
    }

    private void chooseUploadSource() {
        if (!CommonUtils.isEmptyOrNull(acceptType)
                && (acceptType.contains("image") || acceptType.contains("audio") || acceptType.contains("video"))) {
            showUploadDialog();
        } else {
            openFilePicker();
        }
    }

    private void showUploadDialog() {
        // The view is inflated without a parent. Its width is set from the window below.
        View actionSheetDialogContent = LayoutInflater.from(this).inflate(R.layout.select_pic_layout, null);
        fileChooserDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        fileChooserDialog.setContentView(actionSheetDialogContent);
        // The listener decides, through awaitingFileResult, whether closing the sheet drops the
        // pending upload.
        fileChooserDialog.setOnDismissListener(dialog -> onDialogDismissed(dialog));
        final Window window = fileChooserDialog.getWindow();
        if (window != null) {
            // Places the sheet at the bottom, as wide as the screen.
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = ContextUtilsKt.getScreenWidth(this);
            window.setAttributes(wl);
        }

        TextView cameraView = (TextView) actionSheetDialogContent.findViewById(R.id.tv_camera);
        TextView fileView = (TextView) actionSheetDialogContent.findViewById(R.id.tv_file);
        TextView cancelView = (TextView) actionSheetDialogContent.findViewById(R.id.tv_cancel);

        // The first match in the order image, audio, video picks the capture label. With no match,
        // the method returns before listeners are set or the dialog is shown.
        if (acceptType.contains("image")) {
            cameraView.setText("拍摄照片");
        } else if (acceptType.contains("audio")) {
            cameraView.setText("录音");
        } else if (acceptType.contains("video")) {
            cameraView.setText("拍摄视频");
        } else {
            return;
        }
        // Both options share one listener that switches on the clicked view's id.
        cameraView.setOnClickListener(uploadOptionListener);
        fileView.setOnClickListener(uploadOptionListener);
        cancelView.setOnClickListener(v -> dismissDialog(v));

        fileChooserDialog.show();
    }

    /**
     * The listener dismisses the sheet first and only then sets awaitingFileResult. The dismiss
     * listener is delivered by a posted message after this click returns, so it sees the flag. On
     * Android 6.0 and later, the chosen action starts at once only if the permissions are already
     * granted. Otherwise onRequestPermissionsResult starts it after the grant.
     */
    private final android.view.View.OnClickListener uploadOptionListener = new android.view.View.OnClickListener() {
        @Override
        public void onClick(View v) {
            fileChooserDialog.dismiss();
            switch (v.getId()) {
                case R.id.tv_camera:
                    awaitingFileResult = true;
                    // Marks the capture as wanted, so a later camera, storage or audio grant
                    // launches it.
                    cameraPending = -1;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Audio needs only the microphone. Image and video need camera and
                        // storage.
                        int permissionResult = acceptType.contains("audio") ? requestAudioPermission() : requestCameraPermissions();
                        if (permissionResult == PackageManager.PERMISSION_GRANTED) {
                            launchCapture();
                        }
                    } else {
                        launchCapture();
                    }
                    break;
                case R.id.tv_file:
                    awaitingFileResult = true;
                    // Marks the picker as wanted, so a later storage grant opens it.
                    fileChooserPending = -1;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        int permissionResult = requestStoragePermission();
                        if (permissionResult == PackageManager.PERMISSION_GRANTED) {
                            openFilePicker();
                        }
                    } else {
                        openFilePicker();
                    }
                    break;
            }
        }
    };


    /**
     * Called once, from initView or after the account address arrives. It configures page
     * settings, adds an app marker to the user agent, installs the navigation and chrome clients,
     * and exposes the three bridges to page script.
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void configureWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//关闭webview中缓存
        webSettings.setLoadWithOverviewMode(true);//与页面宽度一致
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(true);
        webSettings.setDatabaseEnabled(true);
        // The geolocation database path points into the app's private "database" directory.
        webSettings.setGeolocationDatabasePath(getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath());
        webSettings.setDomStorageEnabled(true);//设置适应Html5 //重点是这个设置
        webSettings.setGeolocationEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setUseWideViewPort(true);  //将图片调整到适合webView的大小
        webSettings.setAllowFileAccess(true);//设置可以访问文件
        // The user agent becomes the default string, then "/", the app's version name and "
        // zmd.app", so pages can recognise that they run inside the app.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + "/" + AppUtils.getVersionName() + " zmd.app");
        try {
            // Drops any interfaces registered under these three names before the app's own bridges
            // are added. Failures are only logged.
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets a secure page load some insecure content instead of blocking
            // all of it.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Focus is requested so that form fields in the page can take touch input and the
        // keyboard.
        webView.setFocusable(true);
        webView.setFocusableInTouchMode(true);
        webView.requestFocusFromTouch();
        webView.requestFocus();
        webSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onFormResubmission(WebView view, Message dontResend, Message resend) {
                super.onFormResubmission(view, dontResend, resend);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                currentUrl = url;
                swipe.setRefreshing(false);
                swipe.setEnabled(showSwipe);
                if (!titleReceived && titleCache.containsKey(url)) {
                    String tmpTitle = titleCache.get(url);
                    if (!CommonUtils.isEmptyOrNull(tmpTitle)) {
                        if (tmpTitle.length() > 10) {
                            tmpTitle = tmpTitle.substring(0, 10) + "...";
                        }
                        showMessage(tmpTitle);
                    }
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                pageUrl = url;
                titleReceived = false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!TextUtils.isEmpty(url)) {
                    // For example, "myweb:getBannerActivity_71?id=42&app" gives "id=42&app", which
                    // becomes "42" and opens ActivityDetail with id 42. A non-numeric id is
                    // dropped. There is no return, so the URL still passes through the checks
                    // below.
                    if (url.indexOf("myweb:getBannerActivity_71") != -1) {
                        Intent intent = new Intent(NormalWebViewActivity.this, ActivityDetail.class);
                        String id = url.indexOf("id=") != -1 ? url.substring(url.indexOf("id=")) : "";
                        id = id.replace("&app", "").replace("id=", "");
                        if (!CommonUtils.isEmptyOrNull(id)) {
                            try {
                                intent.putExtra("id", Integer.parseInt(id));
                                startActivity(intent);
                            } catch (NumberFormatException e) {
                            }
                        }
                    }
                    if (url.startsWith("alipay://")) {//支付宝跳转
                        url = url.replace("alipay", "alipays");
                    } else if (url.startsWith("about://")) {
                        url = url.replace("about", "http");
                        Intent intent = new Intent();
                        try {//防止url格式异常抛错
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            startActivity(intent);
                        } catch (Exception e) {
                        }
                        return true;
                    }
                    if (url.lastIndexOf(".") != -1) {
                        String fType = url.substring(url.lastIndexOf("."));
                        Intent intent = new Intent();
                        if (fType.equals(".apk") || fType.equals(".zip") || fType.equals(".txt")
                                || fType.equals(".mp3") || fType.equals(".mp4") || fType.equals(".rmvb")
                                || fType.equals(".pdf") || fType.equals(".jpg") || fType.equals(".png")
                                || fType.equals(".jpeg") || fType.equals(".doc")) {
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            startActivity(intent);
                        } else if (url.endsWith("media.html") || url.endsWith("audio.html")) {
                            String extension = MimeTypeMap.getFileExtensionFromUrl(url);
                            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                            Intent mediaIntent = new Intent(Intent.ACTION_VIEW);
                            mediaIntent.setDataAndType(Uri.parse(url), mimeType);
                            startActivity(mediaIntent);
                        } else {
                            // Web URLs with a dot that match none of the types above load inside
                            // this WebView.
                            if (url.startsWith("https://") || url.startsWith("http://")) {
                                return false;
                            }
                            try {//防止url格式异常抛错
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(url));
                                startActivity(intent);
                            } catch (Exception e) {
                                if (url.startsWith("intent://")) {
                                    return false;
                                }
                            }
                        }
                    } else if (url.startsWith("tel:")) {
                        if (url.startsWith("tel://")) {
                            Uri uri = Uri.parse("tel:" + url.split("//")[1]);
                            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                            startActivity(intent);
                            return true;
                        }
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                        startActivity(intent);
                    } else if (!url.startsWith("https://") && !url.startsWith("http://")) {
                        try {//防止url格式异常抛错
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            startActivity(intent);
                        } catch (Exception e) {
                            if (url.startsWith("intent://")) {
                                return false;
                            }
                        }
                    }
                }
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                if (!TextUtils.isEmpty(title) && !title.contains("?")) {
                    titleReceived = true;
                    if (title.length() > 10) {
                        title = title.substring(0, 10) + "...";
                    }
                    showMessage(title);
                    titleCache.put(webView.getUrl(), title);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
                String[] acceptTypes = new String[0];
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    acceptTypes = fileChooserParams.getAcceptTypes();
                }
                if (acceptTypes != null && acceptTypes.length > 0) {
                    if (!CommonUtils.isEmptyOrNull(acceptTypes[0])) {
                        acceptType = acceptTypes[0];
                    }
                }
                FileChooserCallbacks.filePathCallbacks = filePathCallback;
                chooseUploadSource();
                return true;
            }

            // These are not in WebChromeClient's public API. Older WebView versions call them by
            // name, so their signatures must stay as they are. They store a single-Uri callback
            // instead of the array one. This form keeps the previous acceptType.
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                FileChooserCallbacks.fileCallback = valueCallback;
                chooseUploadSource();
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
                FileChooserCallbacks.fileCallback = valueCallback;
                NormalWebViewActivity.this.acceptType = acceptType;
                chooseUploadSource();
            }

            // The capture argument does not affect the flow. Only the callback and the accept type
            // are stored.
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                FileChooserCallbacks.fileCallback = valueCallback;
                NormalWebViewActivity.this.acceptType = acceptType;
                chooseUploadSource();
            }
        });

        //打开图片
        webView.addJavascriptInterface(new ImageBridge(), "imagelistner");
        //跳转原生页面
        webView.addJavascriptInterface(new NativeBridge(), "nativeHelper");
        //交互商品详情页
        webView.addJavascriptInterface(new AppBridge(), "checkGoodsListner");
    }

    /**
     * On the login broadcast, the page reloads itself through script, so it is shown again after
     * the login.
     */
    public class MyBroadCaseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.broadcast.zmd.login")) {
                webView.loadUrl("javascript:window.location.reload(true)");
            }
        }
    }

    @Override
    public void initData() {
        backLayout.setOnClickListener(this);
        closeLl.setVisibility(View.VISIBLE);
        closeLl.setOnClickListener(v -> closeActivity(v));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE_CAPTURE) {
            if (resultCode != Activity.RESULT_OK) {
                FileChooserCallbacks.clearFileCallbacks();
                return;
            }
            try {
                if (data == null) {
                    if (FileChooserCallbacks.filePathCallbacks != null) {
                        Uri[] results = new Uri[1];
                        // With no pending path, the page receives a one-element array holding
                        // null.
                        results[0] = !TextUtils.isEmpty(FileChooserCallbacks.pendingFilePath) ?
                                Uri.fromFile(new File(FileChooserCallbacks.pendingFilePath)) : null;
                        FileChooserCallbacks.filePathCallbacks.onReceiveValue(results);
                        FileChooserCallbacks.filePathCallbacks = null;
                    } else if (FileChooserCallbacks.fileCallback != null) {
                        Uri result = !TextUtils.isEmpty(FileChooserCallbacks.pendingFilePath) ?
                                Uri.parse(FileChooserCallbacks.pendingFilePath) : null;
                        FileChooserCallbacks.fileCallback.onReceiveValue(result);
                        FileChooserCallbacks.fileCallback = null;
                    }
                } else {
                    Uri result = null;
                    if (data.getData() == null) {
                        Bundle bundleExtra = data.getExtras();
                        if (bundleExtra != null) {
                            Object object = bundleExtra.get("data");
                            if (object != null) {
                                Bitmap bitmap = (Bitmap) object;
                                // insertImage returns the new entry's content Uri as a string, or
                                // null when saving fails, which leaves result null.
                                String imgPath = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null);
                                if (!TextUtils.isEmpty(imgPath)) {
                                    result = Uri.parse(imgPath);
                                }
                            }
                        }
                    } else {
                        result = data.getData();
                    }
                    if (FileChooserCallbacks.filePathCallbacks != null) {
                        Uri[] results = new Uri[1];
                        results[0] = result;
                        FileChooserCallbacks.filePathCallbacks.onReceiveValue(results);
                        FileChooserCallbacks.filePathCallbacks = null;
                    } else if (FileChooserCallbacks.fileCallback != null) {
                        FileChooserCallbacks.fileCallback.onReceiveValue(result);
                        FileChooserCallbacks.fileCallback = null;
                    }
                }
            } catch (Exception e) {
                FileChooserCallbacks.clearFileCallbacks();
            }
        } else if (requestCode == REQUEST_FILE_PICK
                || requestCode == REQUEST_VIDEO_CAPTURE
                || requestCode == REQUEST_AUDIO_RECORD) {
            Uri uri = null;
            if (data != null && resultCode == Activity.RESULT_OK) {
                uri = data.getData();
            } else if (requestCode == REQUEST_VIDEO_CAPTURE && resultCode == Activity.RESULT_OK
                    && !TextUtils.isEmpty(FileChooserCallbacks.pendingFilePath)) {
                uri = Uri.fromFile(new File(FileChooserCallbacks.pendingFilePath));
            }
            if (FileChooserCallbacks.filePathCallbacks != null && data == null && uri != null) {
                FileChooserCallbacks.filePathCallbacks.onReceiveValue(new Uri[]{uri});
                FileChooserCallbacks.filePathCallbacks = null;
            } else if (FileChooserCallbacks.filePathCallbacks != null) {
                handleFileChooserResult(requestCode, resultCode, data);
            } else {
                if (FileChooserCallbacks.fileCallback != null) {
                    FileChooserCallbacks.fileCallback.onReceiveValue(uri);
                    FileChooserCallbacks.fileCallback = null;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backLayout:
                if (title.equals("用户指南")) {
                    if (webView.canGoBack()) {
                        if (currentUrl.equals(url)) {
                            finish();
                        } else {
                            webView.loadUrl(url);
                        }
                    } else {
                        finish();
                    }
                } else {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        finish();
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal_web_view);
        ButterKnife.bind(this);
        initListener();
        initView();
    }

    @Override
    protected void onDestroy() {
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (title.equals("用户指南") && keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            if (currentUrl.equals(url)) {
                finish();
            } else {
                webView.loadUrl(url);
            }
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        int length = Math.min(permissions.length, grantResults.length);
        if (length < 1) return;
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            int isGranted = -1;
            int isGrantedStorage = -1;
            for (int i = 0; i < length; i++) {
                if (Manifest.permission.CAMERA.equals(permissions[i])) {
                    switch (grantResults[i]) {
                        case PackageManager.PERMISSION_GRANTED:
                            isGranted = cameraPending == -1 ? 1 : 0;
                            break;
                        case PackageManager.PERMISSION_DENIED:
                            isGranted = 0;
                            // If the system still allows a prompt, the permission is asked again
                            // at once. Otherwise the upload is dropped and the user is told to
                            // change the setting.
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
                            } else {
                                FileChooserCallbacks.clearFileCallbacks();
                                showLongToast("拍照、摄像权限被禁用，请在权限管理修改");
                            }
                            break;
                        default:
                            isGranted = 0;
                            break;
                    }
                }
                if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[i])) {
                    switch (grantResults[i]) {
                        case PackageManager.PERMISSION_GRANTED:
                            isGrantedStorage = cameraPending == -1 ? 1 : 0;
                            break;
                        case PackageManager.PERMISSION_DENIED:
                            isGrantedStorage = 0;
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CAMERA_PERMISSION);
                            } else {
                                FileChooserCallbacks.clearFileCallbacks();
                                showLongToast("读写SD卡权限被禁用，请在权限管理修改");
                            }
                            break;
                        default:
                            isGrantedStorage = 0;
                            break;
                    }
                }
            }
            if (isGranted * isGrantedStorage != 0) {
                launchCapture();
            } else {
                FileChooserCallbacks.clearFileCallbacks();
            }
        } else if (requestCode == REQUEST_AUDIO_PERMISSION) {
            // Only one permission was requested under this code, so the first result decides.
            switch (grantResults[0]) {
                case PackageManager.PERMISSION_GRANTED:
                    if (cameraPending == -1) {
                        launchCapture();
                    } else {
                        FileChooserCallbacks.clearFileCallbacks();
                    }
                    break;
                case PackageManager.PERMISSION_DENIED:
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_AUDIO_PERMISSION);
                    } else {
                        FileChooserCallbacks.clearFileCallbacks();
                        showLongToast("麦克风权限被禁用，请在权限管理修改");
                    }
                    break;
                default:
                    break;
            }
        } else if (requestCode == REQUEST_STORAGE_PERMISSION) {
            switch (grantResults[0]) {
                case PackageManager.PERMISSION_GRANTED:
                    // A grant opens the picker only if the file option started this request.
                    // Otherwise the callbacks are cleared.
                    if (fileChooserPending == -1) {
                        openFilePicker();
                    } else {
                        FileChooserCallbacks.clearFileCallbacks();
                    }
                    break;
                case PackageManager.PERMISSION_DENIED:
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
                    } else {
                        FileChooserCallbacks.clearFileCallbacks();
                        showLongToast("读写SD卡权限被禁用，请在权限管理修改");
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public void openFilePicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        if (CommonUtils.isEmptyOrNull(acceptType)) {
            acceptType = "*/*";
        }
        intent.setType(acceptType);
        startActivityForResult(intent, REQUEST_FILE_PICK);
    }

    /**
     * Sets cameraPending to 1 first, so repeated grants do not launch again. Image and video write
     * to a new file in AppConstants.photoDir, named by the current time in milliseconds, and keep
     * its path for onActivityResult. The output Uri comes from FileProvider on Android 6.0 and
     * later, and from the file itself before that. Audio gives no output file. A type that matches
     * none of the three launches nothing.
     */
    public void launchCapture() {
        cameraPending = 1;

        if (acceptType.contains("image")) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File photoDir = FileUtils.ensureDirectory(AppConstants.photoDir);
            File photoFile = new File(photoDir, System.currentTimeMillis() + ".jpg");
            FileChooserCallbacks.pendingFilePath = photoFile.getAbsolutePath();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Uri imageUri = FileProvider.getUriForFile(this, getString(R.string.file_apk_path), photoFile);
                grantUriPermission(getPackageName(), imageUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);//内外共享
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            } else {
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            }
            startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
        } else if (acceptType.contains("audio")) {
            Intent voiceIntent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
            startActivityForResult(voiceIntent, REQUEST_AUDIO_RECORD);
        } else if (acceptType.contains("video")) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            File photoDir = FileUtils.ensureDirectory(AppConstants.photoDir);
            File photoFile = new File(photoDir, System.currentTimeMillis() + ".mp4");
            FileChooserCallbacks.pendingFilePath = photoFile.getAbsolutePath();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Uri imageUri = FileProvider.getUriForFile(this, getString(R.string.file_apk_path), photoFile);
                grantUriPermission(getPackageName(), imageUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);//内外共享
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            } else {
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            }
            startActivityForResult(takePictureIntent, REQUEST_VIDEO_CAPTURE);
        }

    }

    @Override
    public void initListener() {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        //该标识为true的话，显示下拉刷新标识
        showSwipe = getIntent().getBooleanExtra("showSwipe", true);
    }

    /**
     * Page script calls it as imagelistner.openImage. The single image is wrapped in a one-element
     * JSON array and opened at position 0, with the "webView" marker set to "1".
     */
    public class ImageBridge {
        @JavascriptInterface
        public void openImage(String img) {//打开图片
            JSONArray imgs = new JSONArray();
            imgs.put(img);
            Intent intent = new Intent();
            intent.setClass(NormalWebViewActivity.this, ViewPagerActivity.class);
            intent.putExtra("imgs", imgs.toString());
            intent.putExtra("position", 0);
            intent.putExtra("webView", "1");
            startActivity(intent);
        }
    }

    /**
     * Page script reaches this object as nativeHelper.
     */
    public class NativeBridge {
        @JavascriptInterface
        public void toNative(String clsName) {//原生界面
            toNative(clsName, null, null);
        }

        @JavascriptInterface
        public void toNativeBrowser(String url) {//跳转浏览器
            try {
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void toNative(String clsName, String key, String value) {//原生界面
            try {
                if (clsName.startsWith("http://") || clsName.startsWith("https://")) {//跳转外部webview加载的网页
                    Intent webViewIntent = new Intent(NormalWebViewActivity.this, NormalWebViewActivity.class);
                    webViewIntent.putExtra("url", clsName);
                    startActivity(webViewIntent);
                }
                try {
                    Class<?> cls = Class.forName(clsName);
                    // Only the app's own pages may open its screens, and only screens the app declares.
                    if (!MainActivity.isTrustedHost(pageUrl) || !MainActivity.isAppActivity(NormalWebViewActivity.this, cls)) {
                        return;
                    }
                    Intent intent = new Intent(NormalWebViewActivity.this, cls);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                        String[] keys = key.split(",");
                        String[] values = value.split(",");
                        if (keys != null && keys.length > 0
                                && values != null
                                && keys.length == values.length) {
                            for (int i = 0; i < keys.length; i++) {
                                intent.putExtra(keys[i], values[i]);
                            }
                        }
                    }
                    startActivity(intent);
                } catch (ClassNotFoundException e) {
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Page script reaches this object as checkGoodsListner.
     */
    public class AppBridge {//供网页调用的接口
        @JavascriptInterface
        public void checkGoods(String goodsId) {//跳转商品详情界面
            Intent intent = new Intent(NormalWebViewActivity.this, GoodsDetailActivity.class);
            intent.putExtra("goodsId", goodsId);
            startActivity(intent);
        }

        @JavascriptInterface
        public void jumpFootNavPage(int pageNo) {
            if (pageNo == 6) {//去供应商
                Intent intent = new Intent(NormalWebViewActivity.this, ShopAndGoodsListActivity.class);
                intent.putExtra("searchType", getString(R.string.zmd_supplier));
                startActivity(intent);
            } else {//跳转到首页
                Intent intent = new Intent(NormalWebViewActivity.this, MainActivity.class);
                startActivity(intent);
                Intent intent1 = new Intent("com.broadcast.changeMainPage");
                intent1.putExtra("currentItem", pageNo);
                sendBroadcast(intent1);
            }
            finish();
        }

        @JavascriptInterface
        public void jumpShopHome(String shopId) {//跳转店铺首页
            Intent intent = new Intent(NormalWebViewActivity.this, ShopDetailActivity.class);
            intent.putExtra("shopId", shopId);
            startActivity(intent);
        }

        /**
         * Returns an empty string both for other hosts and when no token is stored.
         */
        @JavascriptInterface
        public String getToken() {
            // The session token goes only to the app's own pages.
            return MainActivity.isTrustedHost(pageUrl) ? SpUtils.get(NormalWebViewActivity.this, "token", "").toString() : "";
        }

        @JavascriptInterface
        public String getUserId() {
            return SpUtils.get(NormalWebViewActivity.this, "userId", "").toString();
        }

        @JavascriptInterface
        public void jumpMidousign() {
            Intent intent = new Intent(NormalWebViewActivity.this, MdqHomeActivity.class);
            startActivity(intent);
            finish();
        }

        @JavascriptInterface
        public void openFundAccount(int type) {
            FundAccountActivity.start(NormalWebViewActivity.this, type + "");
            finish();
        }
    }
}
