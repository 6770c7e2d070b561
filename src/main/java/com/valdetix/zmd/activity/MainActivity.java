/*
 * Runs the shop app's home screen: it shows the home fragment, routes incoming deep links, push
 * clicks and QR scan results to the right screens, and refreshes server data cached on the device.
 * Links and scans first turn into either a web address, which opens in a web view, or an activity
 * class name with query parameters, which opens that screen with the parameters as extras. A
 * destination that needs login is parked in pendingUrl while the login screen runs under request
 * code 15, and onActivityResult resumes it after login. Each network loader reassigns the shared
 * baseUrl and apiService fields before it posts. The display language is fixed in
 * attachBaseContext, and a system locale change kills the process so the next start picks it up.
 */
package com.valdetix.zmd.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Process;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import me.drakeet.materialdialog.MaterialDialog;

import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushCallback;
import com.umeng.socialize.UMShareAPI;
import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.Http.novate.HttpRequest2;
import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.pay.CodePayActivity;
import com.valdetix.zmd.base.BaseActivityNoUmeng;
import com.valdetix.zmd.base.BaseApplication;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.fragment.HomeFragment;
import com.valdetix.zmd.model.ApkUpdateModel;
import com.valdetix.zmd.model.AppCacheInfo;
import com.valdetix.zmd.update.UpdateService;
import com.valdetix.zmd.util.ActivityStackUtils;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.SpUtils;
import com.valdetix.zmd.util.api.CommonApiKt;
import com.valdetix.zmd.widget.DebugFloatButton;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class MainActivity extends BaseActivityNoUmeng {
    /**
     * Set in onCreate and cleared in onDestroy only if it still points at this activity, so a
     * newer instance is not cleared by an older one being destroyed.
     */
    private static MainActivity instance = null;
    /**
     * Shared by every loader: each one rebuilds the client for its own base URL just before
     * posting, so the value always belongs to the most recent request.
     */
    private HttpRequest2 apiService;
    private String baseUrl = "";
    /**
     * Time of the first back press in the two-second exit window, in milliseconds since the epoch;
     * 0 means the next press always starts a new window.
     */
    private long lastBackPressTime = 0;
    /**
     * One Intent reused for several navigations from the scan and login-return paths; initView
     * creates it, so nothing may use it before initView has run.
     */
    private Intent jumpIntent;
    /**
     * Compared with the result code, not the request code, so any screen that finishes with result
     * 0xA1 (161) is handled as a QR scan.
     */
    private int scanResultCode = 0xA1;
    private Fragment homeFragment;

    /**
     * Destination waiting on login: an http address or a class name with optional query, stored
     * before the login screen starts and read back when request 15 returns.
     */
    private String pendingUrl;
    private DebugFloatButton floatingWidget;
    private LocaleChangeReceiver localeReceiver;

    @Override
    public boolean isTitleBarVisible() {
        return true;
    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }

    /**
     * Returns null before the first onCreate and after the current instance is destroyed, so
     * callers must check for null.
     */
    public static MainActivity getInstance() {
        return instance;
    }

    /**
     * Restarts push delivery if it was stopped, then fetches the registration id asynchronously
     * and stores it in the application once it arrives.
     */
    private void initPush() {
        if (MobPush.isPushStopped()) {
            MobPush.restartPush();
        }
        MobPush.getRegistrationId(new MobPushCallback<String>() {
            @Override
            public void onCallback(String registrationId) {
                // An empty id is ignored, so the stored message id only ever changes to a real
                // value.
                if (!TextUtils.isEmpty(registrationId)) {
                    BaseApplication.getInstance().setMessageId(registrationId);
                }
            }
        });
        MobPush.addPushReceiver(BaseApplication.getInstance().getReceiver());
    }

    /**
     * Accepts an optional leading sign and then any number of digits, including none, so "", "-"
     * and "+12" all match while "12a" does not.
     */
    public static boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
        return pattern.matcher(str).matches();
    }

    /**
     * A URL passes when its host, ignoring case, equals the host of one of the two configured URLs
     * or ends with "." plus that host. For a trusted host "a.b", "x.a.b" passes but "xa.b" fails,
     * because the dot is required. A URL with no host, such as a bare class name, fails.
     */
    static boolean isTrustedHost(String url) {
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        // The shop's server and the host of its own H5 pages.
        for (String trustedUrl : new String[]{ServerUrls.baseApiUrl, ServerUrls.userAgreementUrl}) {
            String trusted = Uri.parse(trustedUrl).getHost();
            if (trusted != null) {
                trusted = trusted.toLowerCase(Locale.ROOT);
                if (host.equals(trusted) || host.endsWith("." + trusted)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Only the app's own screens, as its manifest declares them, may be opened by a class name from a link. */
    static boolean isAppActivity(Context context, Class<?> cls) {
        // The class name must sit under the app's package, and the following lookup throws
        // NameNotFoundException unless the manifest declares the class as an activity.
        if (cls == null || !cls.getName().startsWith(context.getPackageName() + ".")) {
            return false;
        }
        try {
            context.getPackageManager().getActivityInfo(new ComponentName(context, cls), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Handles the launch Intent in one of two ways. A data URI is a deep link: goods id, then shop
     * id, then an embedded url or link value. With no data, a push type from 1 to 7 in the extras
     * is passed on to handleMessageType.
     */
    private void handleLaunchIntent() {
        if (getIntent() != null) {
            Intent mIntent = getIntent();
            Uri uri = mIntent.getData();
            if (uri != null) {
                String shopId = uri.getQueryParameter("shopId");
                String goodsId = uri.getQueryParameter("goodsId");
                // A goods id takes precedence: when both ids are present, only the goods detail
                // screen opens.
                if (!CommonUtils.isEmptyOrNull(goodsId) || !CommonUtils.isEmptyOrNull(shopId)) {
                    if (!CommonUtils.isEmptyOrNull(goodsId)) {
                        Intent intent = new Intent(MainActivity.this, GoodsDetailActivity.class);
                        intent.putExtra("goodsId", goodsId);
                        startActivity(intent);
                    } else if (!CommonUtils.isEmptyOrNull(shopId)) {
                        Intent intent = new Intent(MainActivity.this, ShopDetailActivity.class);
                        intent.putExtra("shopId", shopId);
                        startActivity(intent);
                    }
                } else {
                    String temUrl = uri.toString();
                    String url;
                    if (temUrl.contains("url=") || temUrl.contains("link=")) {
                        int urlIndex = temUrl.indexOf("url=");
                        int linkIndex = temUrl.indexOf("link=");
                        // Picks whichever marker appears first. With "?link=a&url=b", linkIndex is
                        // lower, so the result is "a&url=b".
                        url = (linkIndex == -1 || (urlIndex != -1 && urlIndex < linkIndex))
                                ? temUrl.substring(urlIndex + 4) : temUrl.substring(linkIndex + 5);
                    } else {
                        // Only runs when neither marker is in the string, so this normally returns
                        // null, which the emptiness check below then skips.
                        url = uri.getQueryParameter("url");
                    }

                    if (!CommonUtils.isEmptyOrNull(url)) {
                        if (url.startsWith("http")) {
                            if (url.contains("isNeedLogin")) {
                                // Removes the login markers before the address is used or stored,
                                // so the web page never sees them; the same three replacements are
                                // used in every routing path in this class.
                                url = url.replace("&status=true", "").replace("&value=isNeedLogin", "")
                                        .replace("?value=isNeedLogin", "");
                                if (!com.valdetix.zmd.util.CommonUtils.isLoggedIn(MainActivity.this)) {
                                    // Saved so the request-15 branch of onActivityResult can open
                                    // it once login finishes; returning here skips opening
                                    // anything now.
                                    pendingUrl = url;
                                    Intent intentLogin = new Intent(MainActivity.this, LoginActivity.class);
                                    startActivityForResult(intentLogin, 15);
                                    return;
                                }
                            }

                            Intent intent = new Intent(MainActivity.this, NormalWebViewActivity.class);
                            String token = SpUtils.get(this, "token", "").toString();
                            // The saved token is added as a query parameter only for configured
                            // hosts, using "&" when the address already has a query and "?"
                            // otherwise.
                            if (!CommonUtils.isEmptyOrNull(token) && isTrustedHost(url)) {
                                if (url.contains("?")) {
                                    url = url + "&token=" + token;
                                } else {
                                    url = url + "?token=" + token;
                                }
                            }
                            intent.putExtra("url", url);
                            startActivity(intent);
                        } else {
                            // A status parameter with any value other than true stops the routing
                            // and shows a toast instead of opening a screen.
                            if (url.contains("status=") && !url.contains("status=true")) {
                                showLongToast("认证失败");
                                return;
                            }
                            if (url.contains("isNeedLogin")) {
                                url = url.replace("&status=true", "").replace("&value=isNeedLogin", "")
                                        .replace("?value=isNeedLogin", "");
                                if (!com.valdetix.zmd.util.CommonUtils.isLoggedIn(MainActivity.this)) {
                                    pendingUrl = url;
                                    Intent intentLogin = new Intent(MainActivity.this, LoginActivity.class);
                                    startActivityForResult(intentLogin, 15);
                                    return;
                                }
                            }

                            // The part before the query names the class and the query becomes
                            // extras; for "pkg.SomeActivity?id=5" the target is pkg.SomeActivity
                            // and the extras hold id.
                            Class targetClass = CommonUtils.classForName(CommonUtils.stripUrlQuery(url).trim());
                            Bundle parseBundle = CommonUtils.parseUrlParams(url);
                            // A name that does not resolve to a class declared by this app opens
                            // nothing.
                            if (isAppActivity(this, targetClass)) {
                                Intent intent = new Intent(MainActivity.this, targetClass);
                                if (null != parseBundle) {
                                    intent.putExtras(parseBundle);
                                }
                                startActivity(intent);
                            }
                        }
                    }
                }
            } else {
                // Types outside 1 to 7, including the default 0 when the extra is absent, are
                // ignored.
                int jpushType = mIntent.getIntExtra("type", 0);
                if (jpushType > 0 && jpushType <= 7) {
                    String url = mIntent.getStringExtra("clickUrl");
                    handleMessageType(jpushType, url);
                }
            }
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        // Must run before handleLaunchIntent, because the text-message push path uses jumpIntent.
        jumpIntent = new Intent();
    }

    @Override
    public void initData() {
        // Replaces whatever fragment is in the content frame, so the home fragment is the only one
        // shown there.
        homeFragment = new HomeFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, homeFragment)
                .commit();

        // These requests start in this order but finish independently; each one rebuilds
        // apiService, so none relies on its value after posting.
        checkUpdate();

        // Creates the app's folder on external storage if it is missing; the result of mkdirs is
        // not checked.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/weaveShop/");
        if (!file.exists()) {
            file.mkdirs();
        }

        loadAppCache();
        loadCountryPrefixes();
    }

    /**
     * 国际电话列表
     */
    private void loadCountryPrefixes() {
        Map<String, Object> params = new HashMap<>();

        // This and the next line overwrite the shared client fields; the callback below only uses
        // its own response.
        baseUrl = ServerUrls.countryMobilePrefixRemoteUrl;
        apiService = CommonUtils.createHttpRequest(this, false, baseUrl);
        apiService.post("findAllCountryMobilePrefix", params, new ResponseSubscriber<ResponseBody>(this) {

            @Override
            public void onRequestEnd() {
                super.onRequestEnd();
                DialogHelper.dismissLoading();
            }

            @Override
            public void onRequestStart() {
                super.onRequestStart();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                String response;
                try {
                    response = new String(responseBody.bytes());
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    if (status == 200) {
                        // The whole raw response is cached for other screens to parse; on any
                        // other status the server's message is shown and the cache is left as it
                        // was.
                        SpUtils.put(MainActivity.this, "countryMobilePrefixModelStr", response);
                    } else {
                        showLongToast(jsonObject.getString("message"));
                    }
                    DialogHelper.dismissLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                DialogHelper.dismissLoading();
            }
        });
    }

    private void loadAppCache() {
        Map<String, String> params = new HashMap<>();

        baseUrl = ServerUrls.apkRemoteUrl;
        apiService = CommonUtils.createHttpRequest(this, false, baseUrl);
        // Fetches the server's current version string for three data sets and compares each with
        // the version stored after its last successful download.
        apiService.post("getApkCache.do", params, new ResultCallback<ShopResponse<AppCacheInfo>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onSuccess(ShopResponse<AppCacheInfo> shopResponse) {
                AppCacheInfo appCacheInfo = shopResponse.getData();
                // Each pair of branches reloads when the stored version is empty or differs from
                // the server's, so an unchanged version costs no download; the stored value is
                // updated only by the loader after it saves the data.
                if (CommonUtils.isEmptyOrNull(SpUtils.get(MainActivity.this, "specification", "").toString())) {
                    loadSpecification(appCacheInfo.getSpecification());
                } else {
                    if (!SpUtils.get(MainActivity.this, "specification",
                            "").toString().equals(appCacheInfo.getSpecification())) {
                        loadSpecification(appCacheInfo.getSpecification());
                    }
                }

                // Same check for the classify data, whose version loadClassify stores after a
                // status 200 response.
                if (CommonUtils.isEmptyOrNull(SpUtils.get(MainActivity.this, "classify", "").toString())) {
                    loadClassify(appCacheInfo.getClassify());
                } else {
                    if (!SpUtils.get(MainActivity.this, "classify",
                            "").toString().equals(appCacheInfo.getClassify())) {
                        loadClassify(appCacheInfo.getClassify());
                    }
                }

                // Same check for the area data, stored by loadArea after saving the city file.
                if (CommonUtils.isEmptyOrNull(SpUtils.get(MainActivity.this, "area", "").toString())) {
                    loadArea(appCacheInfo.getArea());
                } else {
                    if (!SpUtils.get(MainActivity.this, "area",
                            "").toString().equals(appCacheInfo.getArea())) {
                        loadArea(appCacheInfo.getArea());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    private void checkUpdate() {
        Map<String, String> params = new HashMap<>();
        // The server chooses the update mode from the installed version and the channel read from
        // the manifest metadata.
        params.put("version", ServerUrls.appVersion);
        params.put("channel", CommonUtils.getMetaData(MainActivity.this, "UMENG_CHANNEL"));

        baseUrl = ServerUrls.apkRemoteUrl;
        apiService = CommonUtils.createHttpRequest(this, false, baseUrl);
        apiService.post("getApkUpdateByAndroid", params, new ResultCallback<ShopResponse<ApkUpdateModel>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onSuccess(ShopResponse<ApkUpdateModel> shopResponse) {
                ApkUpdateModel apkUpdate = shopResponse.getData();
                if (apkUpdate != null) {
                    String mode = apkUpdate.getMode();

                    // Mode "1" is a required update: closing the dialog finishes every activity,
                    // while the update button starts the download and leaves the dialog open.
                    if (mode.equals("1")) {
                        MaterialDialog dialog = new MaterialDialog(MainActivity.this).setTitle(getString(R.string.zmd_new_version))
                                .setMessage(Html.fromHtml(apkUpdate.getRemark()));
                        dialog.setPositiveButton(getString(R.string.zmd_update), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The builder is given the download URL from the response and
                                // starts the download service.
                                UpdateService.UpdateBuilder.create(apkUpdate.getUrl()).start(MainActivity.this);
                                showLongToast("正在后台开始下载...");
                            }
                        });
                        dialog.setNegativeButton(getString(R.string.zmd_close), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // Leaving the required update ends the app, so the old version
                                // cannot be used.
                                ActivityStackUtils.finishAll();
                            }
                        });
                        dialog.show();
                    } else if (mode.equals("2")) {
                        MaterialDialog dialog = new MaterialDialog(MainActivity.this).setTitle(getString(R.string.zmd_new_version))
                                .setMessage(Html.fromHtml(apkUpdate.getRemark()));
                        dialog.setPositiveButton(getString(R.string.zmd_update), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UpdateService.UpdateBuilder.create(apkUpdate.getUrl()).start(MainActivity.this);
                                showLongToast("正在后台开始下载...");
                                dialog.dismiss();
                            }
                        });
                        dialog.setNegativeButton(getString(R.string.zmd_next_time), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    private void loadClassify(final String classify) {
        baseUrl = ServerUrls.tagClassifyRemoteUrl;
        apiService = CommonUtils.createHttpRequest(this, false, baseUrl);
        Map<String, String> params = new HashMap<>();
        // Posts an empty parameter map; on status 200 the raw response is written to the goods
        // style file, and the version is stored only after that.
        apiService.post("selectPageBy.do", params, new ResponseSubscriber<ResponseBody>(this) {

            @Override
            public void onRequestEnd() {
            }

            @Override
            public void onRequestStart() {
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                String response;
                try {
                    response = new String(responseBody.bytes());
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("status") == 200) {
                        // Written first, so a failure in parsing or saving leaves the old version
                        // stored and the next launch retries.
                        saveGoodsStyle(response);
                        SpUtils.put(MainActivity.this, "classify",
                                classify);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    private void loadSpecification(final String specification) {
        Map<String, String> params = new HashMap<>();

        baseUrl = ServerUrls.specificationsRemoteUrl;
        apiService = CommonUtils.createHttpRequest(this, false, baseUrl);
        apiService.post("selectPageBy.do", params, new ResponseSubscriber<ResponseBody>(context) {

            @Override
            public void onRequestEnd() {
            }

            @Override
            public void onRequestStart() {
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                String response;
                try {
                    response = new String(responseBody.bytes());
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("status") == 200) {
                        // Here the version is stored inside saveMaterialType, only if the written
                        // file is not empty.
                        saveMaterialType(response, specification);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    private void loadArea(final String area) {
        baseUrl = ServerUrls.areaRemoteUrl;
        apiService = CommonUtils.createHttpRequest(this, false, baseUrl);
        Map<String, String> params = new HashMap<>();
        // Fetches every area; on status 200 the response is saved as the shop city file and the
        // area version is stored.
        apiService.post("findArea.do", params, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onRequestEnd() {
            }

            @Override
            public void onRequestStart() {
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                String response;
                try {
                    response = new String(responseBody.bytes());
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("status") == 200) {
                        saveShopCity(response);
                        SpUtils.put(MainActivity.this, "area",
                                area);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    /**
     * Deletes and rewrites the material type file with the response text followed by a line break,
     * then checks the file length. The version is stored only when the file holds data, so a
     * failed write leads to a fresh download on the next check.
     */
    public void saveMaterialType(String str, String specification) {
        String materialPath = Environment.getExternalStorageDirectory().toString() + "/material_type_new.json";
        try {
            File file = new File(materialPath);
            if (file.exists()) {
                file.delete();
            }
            PrintStream out = new PrintStream(new FileOutputStream(file));
            out.println(str);
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // A file that was never created has length 0, so this also covers the
        // FileNotFoundException path above.
        if (new File(materialPath).length() > 0) {
            SpUtils.put(MainActivity.this, "specification", specification);
        }
    }

    /**
     * Replaces the shop city file with the given text; the caller stores the area version whether
     * or not the write succeeds.
     */
    public void saveShopCity(String str) {
        String materialPath = Environment.getExternalStorageDirectory().toString() + "/shop_city.json";
        try {
            File file = new File(materialPath);
            if (file.exists()) {
                file.delete();
            }
            PrintStream out = new PrintStream(new FileOutputStream(file));
            out.println(str);
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the goods style file with the given text, in the same way as saveShopCity.
     */
    public void saveGoodsStyle(String str) {
        String materialPath = Environment.getExternalStorageDirectory().toString() + "/goods_style.json";
        try {
            File file = new File(materialPath);
            if (file.exists()) {
                file.delete();
            }
            PrintStream out = new PrintStream(new FileOutputStream(file));
            out.println(str);
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * jpushType:
     * 1-网址
     * 2-文本
     * 3-商品ID
     * 4-商家ID
     * 5-优惠券
     * 6-白条
     * 7-系统消息
     *
     * @param jpushType
     * @param url
     */
    public void handleMessageType(int jpushType, String url) {
        // Cleared first so types 2 to 4 and unknown types leave no earlier destination to act on
        // below.
        pendingUrl = "";
        switch (jpushType) {
            case 1:
                pendingUrl = url;
                break;
            // Type 2 carries the text itself, which is shown in a text view screen; returning here
            // skips the shared routing below.
            case 2:
                if (!CommonUtils.isEmptyOrNull(url)) {
                    jumpIntent.setClass(this, WebViewByStrActivity.class);
                    jumpIntent.putExtra("title", "详情");
                    jumpIntent.putExtra("contentStr", url);
                    startActivity(jumpIntent);
                }
                return;
            // Types 3 and 4 open the detail screen directly, with the payload as the id, and leave
            // pendingUrl empty so nothing more happens.
            case 3:
                if (!CommonUtils.isEmptyOrNull(url)) {
                    Intent intent = new Intent(MainActivity.this, GoodsDetailActivity.class);
                    intent.putExtra("goodsId", url);
                    startActivity(intent);
                }
                break;
            case 4:
                if (!CommonUtils.isEmptyOrNull(url)) {
                    Intent intent = new Intent(MainActivity.this, ShopDetailActivity.class);
                    intent.putExtra("shopId", url);
                    startActivity(intent);
                }
                break;
            case 5:
                // Types 5 to 7 open fixed in-app screens that always need login; the marker is
                // removed below, leaving only the class name.
                pendingUrl = "com.valdetix.zmd.activity.my.CouponListActivity&value=isNeedLogin";
                break;
            case 6:
                pendingUrl = "com.valdetix.zmd.activity.lous.IousHomePageActivity&value=isNeedLogin";
                break;
            case 7:
                pendingUrl = "com.valdetix.zmd.activity.MessageListPageActivity&value=isNeedLogin";
                break;
        }

        // Routes like a deep link: it removes the login markers, asks for login when needed, and
        // then opens either a web view or an in-app screen.
        if (!TextUtils.isEmpty(pendingUrl)) {
            pendingUrl = pendingUrl.trim();
            if (pendingUrl.contains("isNeedLogin")) {
                pendingUrl = pendingUrl.replace("&status=true", "").replace("&value=isNeedLogin", "")
                        .replace("?value=isNeedLogin", "");
                // pendingUrl is a field, so the destination survives the trip through the login
                // screen and is opened from onActivityResult.
                if (!com.valdetix.zmd.util.CommonUtils.isLoggedIn(MainActivity.this)) {
                    Intent intentLogin = new Intent(MainActivity.this, LoginActivity.class);
                    startActivityForResult(intentLogin, 15);
                    return;
                }
            }

            if (pendingUrl.startsWith("http")) {
                Intent intent = new Intent(MainActivity.this, NormalWebViewActivity.class);
                String token = SpUtils.get(this, "token", "").toString();
                if (!CommonUtils.isEmptyOrNull(token) && isTrustedHost(pendingUrl)) {
                    if (pendingUrl.contains("?")) {
                        pendingUrl = pendingUrl + "&token=" + token;
                    } else {
                        pendingUrl = pendingUrl + "?token=" + token;
                    }
                }
                intent.putExtra("url", pendingUrl);
                startActivity(intent);
            } else {
                Class targetClass = CommonUtils.classForName(CommonUtils.stripUrlQuery(pendingUrl).trim());
                Bundle parseBundle = CommonUtils.parseUrlParams(pendingUrl);
                if (isAppActivity(this, targetClass)) {
                    Intent intent = new Intent(MainActivity.this, targetClass);
                    if (null != parseBundle) {
                        intent.putExtras(parseBundle);
                    }
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Wraps the base context in the chosen locale before the activity sees it. Setting 0 follows
     * the system, using simplified Chinese when no locale is found or the language is zh and US
     * English otherwise. Setting 1 forces simplified Chinese and 2 forces US English; any other
     * value keeps the current locale.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        Context ctx = newBase;
        try {
            // The stored value is cast to int, so a value of another type throws and is caught
            // below, leaving the context unchanged.
            int lang = (int) SpUtils.get(newBase, "language", 0);
            Locale locale = CommonUtils.getCurrentLocale();
            if (lang == 0) {
                if (locale == null) {
                    locale = Locale.SIMPLIFIED_CHINESE;
                } else if (!locale.getLanguage().equals("zh")) {
                    locale = Locale.US;
                }
            } else if (lang == 1) {
                locale = Locale.SIMPLIFIED_CHINESE;
            } else if (lang == 2) {
                locale = Locale.US;
            }

            // Falls back to the original context when no localized one is returned, or when
            // anything above throws.
            ctx = CommonUtils.createLocalizedContext(locale, newBase);
            if (ctx == null) {
                ctx = newBase;
            }
        } catch (Exception ignored) {
        }
        super.attachBaseContext(ctx);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded first so the share library sees every result, including the scan and login
        // results handled below.
        UMShareAPI.get(MainActivity.this).onActivityResult(requestCode, resultCode, data);

        if (resultCode == scanResultCode) {
            Bundle bundle = data.getExtras();
            String scanResult = bundle.getString("qr_scan_result");
            if (CommonUtils.isEmptyOrNull(scanResult)) {
                showLongToast("该二维码无效");
                return;
            }

            if (!scanResult.startsWith("http://") && !scanResult.startsWith("https://")) {
                showLongToast("该二维码无效");
                return;
            }

            // The scanned address is matched by substring, in this order: activity goods detail,
            // goods detail by path, goods detail by query, shop, news, payment code, and then any
            // other address, which opens externally.
            if (scanResult.indexOf("weaveshop.example/activity/details.html") != -1) {
                Map<String, String> paramsMap = com.valdetix.zmd.util.CommonUtils.parseQueryParams(scanResult);
                jumpIntent.setClass(this, ActGoodsDetailActivity.class);
                // Both parameters are put on the Intent, but the screen opens only when both are
                // non-empty.
                jumpIntent.putExtra("productId", paramsMap.get("id"));
                jumpIntent.putExtra("activityId", paramsMap.get("activityId"));
                if (!CommonUtils.isEmptyOrNull(paramsMap.get("id")) && !CommonUtils.isEmptyOrNull(paramsMap.get("activityId"))) {
                    startActivity(jumpIntent);
                }
            } else if (scanResult.indexOf("goods/detail/") != -1) {
                // The id is the text after "goods/detail/"; for ".../goods/detail/123" that is
                // "123". It must be all digits, so a trailing query such as "123?x=1" opens
                // nothing.
                String id = scanResult.substring(scanResult.indexOf("goods/detail/")).replace("goods/detail/", "");
                jumpIntent.setClass(this, GoodsDetailActivity.class);
                if (!CommonUtils.isEmptyOrNull(id) && isNumeric(id)) {
                    jumpIntent.putExtra("goodsId", id);
                    startActivity(jumpIntent);
                }
            } else if (scanResult.indexOf("goods/detail") != -1) {
                if (scanResult.indexOf("goods/detail/") != -1) {
                    jumpIntent.setClass(this, GoodsDetailActivity.class);
                    String id = scanResult.substring(scanResult.indexOf("goods/detail/"));
                    if (!CommonUtils.isEmptyOrNull(id) && isNumeric(id)) {
                        jumpIntent.putExtra("goodsId", id);
                        startActivity(jumpIntent);
                    }
                } else if (scanResult.indexOf("goods/detail?") != -1) {
                    jumpIntent.setClass(this, GoodsDetailActivity.class);
                    // Reads the id from the query, so ".../goods/detail?id=88" opens goods 88 and
                    // a missing or non-numeric id opens nothing.
                    String id = com.valdetix.zmd.util.CommonUtils.parseQueryParams(scanResult).get("id");
                    if (!CommonUtils.isEmptyOrNull(id) && isNumeric(id)) {
                        jumpIntent.putExtra("goodsId", id);
                        startActivity(jumpIntent);
                    }
                }
            } else if (scanResult.indexOf("weaveshop.example/#/shop") != -1) {
                // The shop id comes from the query parameter id; with no id nothing opens.
                Map<String, String> paramsMap = com.valdetix.zmd.util.CommonUtils.parseQueryParams(scanResult);
                jumpIntent.setClass(this, ShopDetailActivity.class);
                if (!CommonUtils.isEmptyOrNull(paramsMap.get("id"))) {
                    jumpIntent.putExtra("shopId", paramsMap.get("id"));
                    startActivity(jumpIntent);
                }
            } else if (scanResult.indexOf("weaveshop.example/#/news") != -1) {
                jumpIntent.setClass(this, CommonWebViewActivity.class);
                // The information id is the text after the last "/", for example "42" from
                // ".../news/42".
                jumpIntent.putExtra("informationId", scanResult.substring(scanResult.lastIndexOf("/")).replace("/", ""));
                startActivity(jumpIntent);
            } else if (scanResult.indexOf("/pay/QRcode?supplierId=") != -1) {
                // Takes everything from the first "=" and then strips every "=", so
                // "...supplierId=42" gives "42".
                String path = scanResult.substring(scanResult.indexOf("="));
                jumpIntent.setClass(this, CodePayActivity.class);
                jumpIntent.putExtra("supplierId", path.replace("=", ""));
                startActivity(jumpIntent);
            } else {
                // Any other web address is handed to whichever app handles ACTION_VIEW for it.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse(scanResult);
                intent.setData(content_url);
                startActivity(intent);
            }
        } else if (requestCode == 15) {
            if (!CommonUtils.isEmptyOrNull(pendingUrl)) {
                boolean isLogin = com.valdetix.zmd.util.CommonUtils.isLoggedIn(this);
                if (isLogin) {
                    if (pendingUrl.startsWith("http")) {
                        jumpIntent.setClass(this, NormalWebViewActivity.class);
                        String token = SpUtils.get(this, "token", "").toString();
                        // The same trusted-host rule decides whether the token is added, so only
                        // configured hosts receive it.
                        if (!CommonUtils.isEmptyOrNull(token) && isTrustedHost(pendingUrl)) {
                            if (pendingUrl.contains("?")) {
                                pendingUrl = pendingUrl + "&token=" + token;
                            } else {
                                pendingUrl = pendingUrl + "?token=" + token;
                            }
                        }
                        jumpIntent.putExtra("url", pendingUrl);
                        startActivity(jumpIntent);
                    } else {
                        // The login markers were already removed before pendingUrl was stored, so
                        // only the class name and its own query remain.
                        Class targetClass = CommonUtils.classForName(CommonUtils.stripUrlQuery(pendingUrl).trim());
                        Bundle parseBundle = CommonUtils.parseUrlParams(pendingUrl);
                        if (isAppActivity(this, targetClass)) {
                            jumpIntent.setClass(this, targetClass);
                            if (null != parseBundle) {
                                jumpIntent.putExtras(parseBundle);
                            }
                            startActivity(jumpIntent);
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any other setup so getInstance works for code run from the calls below.
        instance = this;
        setContentView(R.layout.activity_main);

        // The debug button exists only in debug mode, so onPause and onResume check the same flag
        // before using it.
        if (BaseApplication.isDebugMode()) {
            floatingWidget = new DebugFloatButton(this);
        }

        // initView must come before handleLaunchIntent, which may use jumpIntent through
        // handleMessageType.
        initView();
        handleLaunchIntent();
        baseUrl = ServerUrls.baseApiUrl;
        initPush();
        ServerUrls.phoneWidth = com.valdetix.zmd.util.CommonUtils.getScreenWidth(this);
        // Rebuilt for the main API URL here, but the loaders started by initData replace it with
        // their own clients.
        apiService = CommonUtils.createHttpRequest(this, false, baseUrl);
        initData();

        ServerUrls.localIp = com.valdetix.zmd.util.CommonUtils.getLocalIpAddress();

        CommonUtils.saveType(this, "1");
        CommonUtils.saveType(this, "2");
        CommonUtils.saveType(this, "9");
        CommonUtils.saveType(this, "10");

        IntentFilter localeFilter = new IntentFilter();
        localeFilter.addAction(Intent.ACTION_LOCALE_CHANGED);
        localeReceiver = new LocaleChangeReceiver();
        // Registered here and unregistered in onDestroy, so the receiver lives as long as this
        // activity.
        registerReceiver(localeReceiver, localeFilter);

        CommonApiKt.loadAppAdvertising();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Another MainActivity may already have replaced the static reference; clearing it only
        // when it is this one keeps that newer instance reachable.
        if (instance == this) {
            instance = null;
        }
        if (localeReceiver != null) {
            unregisterReceiver(localeReceiver);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The first press, or one more than 2000 ms after the last, shows a toast and is
            // consumed. A press at 11500 after one at 10000 is 1500 ms later, so every activity is
            // finished and the process is killed.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                showLongToast("再按一次退出织布坊");
                lastBackPressTime = System.currentTimeMillis();
                // Returning false here skips the default back handling, so the first press does
                // not close the screen.
                return false;
            } else {
                ActivityStackUtils.finishAll();
                Process.killProcess(Process.myPid());
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // onCreate created the button only in debug mode, so this check must match the one there.
        if (BaseApplication.isDebugMode()) {
            floatingWidget.hide();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (BaseApplication.isDebugMode()) {
            floatingWidget.show();
        }
    }

    /**
     * Created and registered in onCreate for ACTION_LOCALE_CHANGED only.
     */
    private class LocaleChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_LOCALE_CHANGED)) {
                // Finishing every activity and killing the process makes the next launch run
                // attachBaseContext again with the new system locale.
                ActivityStackUtils.finishAll();
                Process.killProcess(Process.myPid());
            }
        }
    }
}
