/*
 * Application subclass that does its setup only in the main process. There it stores itself as the
 * static instance, refreshes the server URL settings and app version, creates the push receiver
 * and configures the image libraries. Third-party SDKs and crash reporting start only when SpUtils
 * reports this is not the first run. Other classes reach it through getInstance for toasts, the
 * shared DisplayImageOptions, the push receiver and a message id. In any other process, onCreate
 * leaves all of this unset.
 */
package com.valdetix.zmd.base;

import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.StrictMode;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.multidex.MultiDex;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;
import com.valdetix.zmd.broadcast.PushMessageReceiver;
import com.valdetix.zmd.util.AppConstants;
import com.valdetix.zmd.util.FileUtils;
import com.valdetix.zmd.util.SdkHelper;
import com.valdetix.zmd.util.SdkInitializer;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.SpUtils;
import com.valdetix.zmd.util.imageloader.GlideStrategy;
import com.valdetix.zmd.util.imageloader.ImageLoader2;
import com.valdetix.zmd.util.api.AppUtils;

import java.io.File;

public class BaseApplication extends Application {
    /**
     * Always false, so the crash-report setup in onCreate runs whenever the not-first-run branch
     * is taken.
     */
    public static boolean isDebugMode() {
        return false;
    }
    private static BaseApplication instance;
    private String messageId;
    private DisplayImageOptions displayOptions;

    private PushMessageReceiver receiver;

    public static BaseApplication getInstance() {
        return instance;
    }

    /**
     * Sets up three image pipelines in order: Fresco, then Universal Image Loader with the options
     * kept in displayOptions, then ImageLoader2 with a Glide strategy.
     */
    private void initLibraries() {
        Fresco.initialize(this);
        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheOnDisk(true)
                .build();
        // This directory backs an unlimited disk cache whose file names are MD5 hashes of the
        // keys. Loads run on 3 threads just below normal priority, and the LIFO order serves the
        // most recently requested image first. The LRU memory cache is created with 10 * 1024 *
        // 1024 = 10,485,760 bytes.
        File cacheFile = FileUtils.ensureDirectory(AppConstants.imageCacheDir);

        // 配置下载图片的类
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this.getApplicationContext())
                .threadPoolSize(3)
                .threadPriority(Thread.NORM_PRIORITY - 1)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .memoryCache(new LruMemoryCache(10 * 1024 * 1024))
                .memoryCacheSizePercentage(13)
                .writeDebugLogs()
                .memoryCacheSize(2 * 1024 * 1024)
                .diskCache(new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(cacheFile))
                .diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator())
                .defaultDisplayImageOptions(displayOptions)
                .build();

        // 初始化加载类
        ImageLoader.getInstance().init(config);

        ImageLoader2.getInstance().setStrategy(new GlideStrategy());
    }

    /**
     * The first call wins; later calls are ignored, so the instance never changes once set.
     */
    public static void setInstance(BaseApplication app) {
        if (instance == null) {
            instance = app;
        }
    }

    private void showToast(Context context, String msg, int toastLength) {

        // A null context, as from a detached fragment, falls back to the application context.
        Toast.makeText(context == null ? getApplicationContext() : context, msg, toastLength).show();
    }

    public DisplayImageOptions getDisplayOptions() {
        // Built lazily with the same settings as initLibraries, so the getter never returns null,
        // even where initLibraries did not run.
        if (displayOptions == null) {
            displayOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .cacheOnDisk(true)
                    .build();
        }
        return displayOptions;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files before onCreate runs, so classes outside the main dex
        // can be loaded; it needs the base context attached by the line above.
        MultiDex.install(base);
    }

    public String getMessageId() {
        // Null and empty are both normalized to "", so callers never receive null.
        if (TextUtils.isEmpty(messageId)) {
            messageId = "";
        }
        return messageId;
    }

    /**
     * Null outside the main process, because the receiver is only created there.
     */
    public PushMessageReceiver getReceiver() {
        return receiver;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void showLongToastRes(Context context, int messageId) {
        showToast(context, getString(messageId), Toast.LENGTH_LONG);
    }

    public void showLongToast(Context context, String message) {
        showToast(context, message, Toast.LENGTH_LONG);
    }


    public void showShortToastRes(Context context, int messageId) {
        showToast(context, getString(messageId), Toast.LENGTH_SHORT);
    }

    public void showShortToast(Context context, String message) {
        showToast(context, message, Toast.LENGTH_SHORT);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= 24) {
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        }
        //主进程才能初始化
        if (AppUtils.isMainApp()) {
            // Everything below runs only in the main process, so getInstance returns null in any
            // other process.
            setInstance(BaseApplication.this);
            // Refreshed before appVersion is set, and both happen before any SDK starts.
            ServerUrls.refresh();
            ServerUrls.appVersion = AppUtils.getVersionName();
            receiver = new PushMessageReceiver();
            initLibraries();
            //友盟
            UMConfigure.preInit(this, null, null);
            if (!SpUtils.isFirstRun()) {
                //初始化sdk
                SdkInitializer.initSdks(this);
                SdkHelper.getInstance().init(this);
                //bugly
                if (!isDebugMode()) {
                    CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
                }
            }
        }
    }

}
