/*
 * Downloads an APK in the background, shows its progress in a notification, then opens the system
 * installer. UpdateBuilder.start packs the URL, the icon ids and the progress step into an Intent.
 * onStartCommand reads them once, builds the notification and runs DownloadTask. The task calls
 * back into the service on the main thread through a weak reference to show start, throttled
 * progress, success or error, and both end states stop the service. A bound client gets an
 * UpdateBinder, which sets the listener that mirrors those steps.
 */
package com.valdetix.zmd.update;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Objects;

/**
 * 描    述：后台更新
 */
public class UpdateService extends Service {
    public static final  String TAG                = "UpdateService";
    public static final  int    STATE_ACTIVE       = 1;
    public static final  int    STATE_INACTIVE     = -1;
    /**
     * UpdateBuilder.start writes these extras and onStartCommand reads them, so both sides must
     * use the same constants.
     */
    private static final String KEY_DOWNLOAD_URL   = "downloadUrl";
    private static final String KEY_ICON_RES_ID    = "icoResId";
    private static final String KEY_ICON_SMALL_RES_ID = "icoSmallResId";
    private static final String KEY_UPDATE_PROGRESS   = "updateProgress";
    /**
     * Static so that it also reaches the static DownloadTask; enableDebug sets it and nothing here
     * clears it.
     */
    public static boolean debugEnabled;
    private              String                         downloadUrl;
    private              String                         appName;
    /**
     * Set by the first command that carries an Intent, so later startService calls are ignored
     * while this instance lives.
     */
    private              boolean                        started;
    private              int                            iconResId;
    private              int                            iconSmallResId;
    /**
     * Minimum percent gap between notification updates (see updateProgress). lastProgress holds
     * the percent last shown and starts at 0.
     */
    private int progressStep;
    private int lastProgress;

    private UpdateBinder          binder = new UpdateBinder();
    private DownloadTask          downloadTask;
    private UpdateListener        listener;
    private NotificationManager   notificationManager;
    private NotificationCompat.Builder notificationBuilder;
    /**
     * Taken from the first command's startId, so every later notify replaces the same entry.
     */
    private int                        notificationId;

    /**
     * 初始化通知栏
     */
    private void initNotification() {
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // On Android 8.0+ a notification must name an existing channel, so the channel is created
        // before the builder uses this id.
        String channel = "zmd_18";
        String channel_name = "升级更新";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // 8.0+
            CommonUtils.createSilentNotificationChannel(notificationManager, channel, channel_name);
        }
        notificationBuilder = new NotificationCompat.Builder(this, channel);
        // Starts at 1 of 100. setDefaults(0) turns off the default sound, vibration and lights for
        // this and later updates.
        notificationBuilder
                .setContentTitle(getString(R.string.update_app_model_prepare, appName))
                .setWhen(System.currentTimeMillis())
                .setProgress(100, 1, false)
                .setSmallIcon(iconSmallResId)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), iconResId))
                .setDefaults(0);
        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    /**
     * 开启调试日志
     */
    public static void enableDebug() {
        // Call this before UpdateBuilder.start so the extras read in onStartCommand are logged
        // too.
        debugEnabled = true;
    }

    private void showErrorNotification() {
        // A tap opens the download URL with ACTION_VIEW, for example in a browser. The 0/0
        // progress call below removes the bar.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, getViewIntent(downloadUrl), PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder.setContentText(getString(R.string.update_app_model_error));
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setProgress(0, 0, false);
        notificationBuilder.setDefaults(0);
        Notification notification = notificationBuilder.build();
        notification.contentIntent = pendingIntent;
        notificationManager.notify(notificationId, notification);
        if (null != listener) {
            listener.onError();
        }
        // Failure ends this instance; a new start is needed to retry.
        stopSelf();
    }

    private String getAppName() {
        try {
            PackageManager packageManager = this.getApplicationContext().getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(getPackageName(), 0);
            return (String) packageManager.getApplicationLabel(applicationInfo);
        } catch (PackageManager.NameNotFoundException e) {
            return "找米斗";
        }
    }

    private static File getDownloadDir(UpdateService service) {
        File appCacheDir;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            appCacheDir = new File(service.getExternalCacheDir(), "update");
        } else {
            appCacheDir = new File(service.getCacheDir(), "update");
        }
        if (!appCacheDir.exists()) {
            appCacheDir.mkdirs();
        }
        return appCacheDir;
    }

    private static String getFileName(String downloadUrl) {
        // A null or empty URL gets a timestamp name. Otherwise the name is the tail from the last
        // slash, slash included: a/b/v2.apk gives /v2.apk, which new File(dir, name) still places
        // inside dir.
        if (downloadUrl == null || TextUtils.isEmpty(downloadUrl)) {
            return System.currentTimeMillis() + ".apk";
        } else {
            int index = downloadUrl.lastIndexOf("/");
            return downloadUrl.substring(index);
        }
    }

    private static Intent getInstallIntent(Context context, String apkPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(apkPath)
            ), "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
        }
        return intent;
    }

    private void showStartNotification() {
        notificationBuilder.setContentTitle(appName);
        notificationBuilder.setContentText(getString(R.string.update_app_model_progress, 1, "%"));
        notificationManager.notify(notificationId, notificationBuilder.build());
        if (listener != null) {
            listener.start();
        }
    }

    private void showSuccessNotification(String apkPath) {
        // Clears the bar and makes a tap reopen the installer after the launch below is dismissed.
        notificationBuilder.setProgress(0, 0, false);
        notificationBuilder.setContentText(getString(R.string.update_app_model_success));
        Intent installIntent = getInstallIntent(this, apkPath);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, installIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setDefaults(0);
        Notification notification = notificationBuilder.build();
        notification.contentIntent = pendingIntent;
        notificationManager.notify(notificationId, notification);
        if (listener != null) {
            listener.onSuccess();
        }
        // The installer opens at once, before the service stops itself.
        startActivity(installIntent);
        stopSelf();
    }

    private void updateProgress(int progress) {
        // Throttles updates, because DownloadTask publishes once per 4 KB read. With progressStep
        // 5 and lastProgress 0, percents 1 to 5 are skipped, 6 is shown and stored, and 12 is
        // next. Since the test is strictly greater, step 1 shows only every second percent, and
        // 100 can be skipped; the success notification replaces it in any case.
        if (progress - lastProgress > progressStep) {
            lastProgress = progress;
            notificationBuilder.setProgress(100, progress, false);
            notificationBuilder.setContentText(getString(R.string.update_app_model_progress, progress, "%"));
            notificationManager.notify(notificationId, notificationBuilder.build());
            if (listener != null) {
                listener.onProgress(progress);
            }
        }
    }

    private static Intent getViewIntent(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * 绑定更新服务监听
     *
     * @param listener listener
     */
    public void setUpdateListener(UpdateListener listener) {
        // Replaces any earlier listener. It is called on the main thread from DownloadTask
        // callbacks and cleared in onDestroy.
        this.listener = listener;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Resolved before any onStartCommand, because initNotification and showStartNotification
        // put it in the title.
        appName = getAppName();
    }

    @Override
    public void onDestroy() {
        if (downloadTask != null) {
            // cancel(true) interrupts the download thread, and a cancelled AsyncTask skips
            // onPostExecute, so no success or error notification follows.
            downloadTask.cancel(true);
        }
        if (listener != null) {
            listener = null;
        }
        notificationBuilder = null;
        super.onDestroy();
    }

    /**
     * 开始下载任务
     *
     * @param intent  intent
     * @param flags   flags
     * @param startId startId
     * @return 服务状态
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null Intent, as in a restart by the system, starts nothing. Missing extras default to
        // icon -1 and step 1.
        if (!started && intent != null) {
            started = true;
            downloadUrl = intent.getStringExtra(KEY_DOWNLOAD_URL);
            iconResId = intent.getIntExtra(KEY_ICON_RES_ID, -1);
            iconSmallResId = intent.getIntExtra(KEY_ICON_SMALL_RES_ID, -1);
            progressStep = intent.getIntExtra(KEY_UPDATE_PROGRESS, 1);
            if (debugEnabled) {
                Log.d(TAG, "downloadUrl: " + downloadUrl);
                Log.d(TAG, "icoResId: " + iconResId);
                Log.d(TAG, "icoSmallResId: " + iconSmallResId);
                Log.d(TAG, "updateProgress: " + progressStep);
            }
            // The id and the icon fields must be set before initNotification, which posts the
            // first notification with them.
            notificationId = startId;
            initNotification();
            downloadTask = new DownloadTask(this);
            downloadTask.execute(downloadUrl);
        }
        // The default return value asks the system to recreate the service if it is killed; that
        // restart brings a null Intent.
        return super.onStartCommand(intent, flags, startId);
    }


    @Override
    public boolean onUnbind(Intent intent) {
        return true;
    }

    /**
     * Static and holding the service only weakly, so a pending download does not keep a destroyed
     * service alive; each main-thread callback checks the reference. It takes the URL, publishes
     * whole percents and returns the APK's absolute path, or null on any failure.
     */
    private static class DownloadTask extends AsyncTask<String, Integer, String> {
        private WeakReference<UpdateService> serviceRef;

        public DownloadTask(UpdateService service) {

            serviceRef = new WeakReference<>(service);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            UpdateService service = serviceRef.get();
            if (service != null) {
                service.showStartNotification();
            }
        }

        @Override
        protected String doInBackground(String... strings) {
            String downloadUrl = strings[0];
            File apkFile = new File(getDownloadDir(serviceRef.get()), getFileName(downloadUrl));
            if (debugEnabled) {
                Log.d(TAG, "download url is " + downloadUrl);
                Log.d(TAG, "download apk cache at " + apkFile.getAbsolutePath());
            }
            File parentFile = apkFile.getParentFile();
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
            FileOutputStream fos = null;
            InputStream is = null;
            HttpURLConnection conn = null;
            try {
                URL url = new URL(downloadUrl);
                conn = (HttpURLConnection) url.openConnection();
                // 20-second connect and read limits. A timeout throws, ends in the catch and leads
                // to the error notification.
                conn.setConnectTimeout(20 * 1000);
                conn.setReadTimeout(20 * 1000);
                if (debugEnabled) {
                    Log.d(TAG, "download status code: " + conn.getResponseCode());
                }
                // Only HTTP 200 downloads; any other code skips to the null return after finally.
                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    // 获取到文件的大小
                    int total = conn.getContentLength();
                    // getContentLength gives -1 when the length is unknown or exceeds int. An
                    // existing file is reused only when its size equals that length, so with -1 it
                    // is deleted and fetched again.
                    if (apkFile.exists()) {
                        if (total == apkFile.length()) {
                            // 已存在，不用再下载
                            return apkFile.getAbsolutePath();
                        } else {
                            apkFile.delete();
                        }
                    }
                    apkFile.createNewFile();
                    is = conn.getInputStream();
                    fos = new FileOutputStream(apkFile, false);
                    byte[] buffer = new byte[1024 * 4];
                    int len;
                    int progress = 0;
                    while ((len = is.read(buffer)) > 0) {
                        fos.write(buffer, 0, len);
                        progress += len;
                        if (total > 0) {
                            // Multiplies as a long because progress * 100 overflows int past about
                            // 21.4 MB: 30,000,000 of 60,000,000 bytes gives 3,000,000,000 /
                            // 60,000,000 = 50. With no known length, no progress is published.
                            publishProgress((int) (progress * 100L / total));
                        }
                    }
                    return apkFile.getAbsolutePath();
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                // Runs on every return path, including the reuse and success returns, so the file
                // stream is closed before onPostExecute gets the path.
                if (conn != null) {
                    conn.disconnect();
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            if (debugEnabled) {
                Log.d(TAG, "current progress is " + values[0]);
            }
            UpdateService service = serviceRef.get();
            if (service != null) {
                service.updateProgress(values[0]);
            }
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            UpdateService service = serviceRef.get();
            if (service != null) {
                // Null means failure, and both branches stop the service. If the service is gone,
                // nothing is shown.
                if (s != null) {
                    service.showSuccessNotification(s);
                } else {
                    service.showErrorNotification();
                }
            }
        }
    }


    /**
     * Collects the start parameters on the caller's side. A -1 icon id means the app icon, which
     * start fills in.
     */
    public static class UpdateBuilder {
        private String downloadUrl;
        private int    iconResId      = -1;
        private int    iconSmallResId = -1;
        private int    progressStep   = 1;

        protected UpdateBuilder(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        /**
         * 创建构造器
         *
         * @param downloadUrl downloadUrl
         * @return UpdateBuilder
         */
        public static UpdateBuilder create(String downloadUrl) {
            // A null URL throws NullPointerException here rather than failing later in the
            // service.
            Objects.requireNonNull(downloadUrl, "downloadUrl == null");
            return new UpdateBuilder(downloadUrl);
        }

        private int getAppIconResId(Context context) {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = null;
            try {
                applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (applicationInfo != null) {
                return applicationInfo.icon;
            }
            return 0;
        }

        /**
         * 启动更新服务
         *
         * @param context context
         */
        public UpdateBuilder start(Context context) {
            Objects.requireNonNull(context, "context == null");
            Intent service = new Intent();
            service.setClass(context, UpdateService.class);
            service.putExtra(KEY_DOWNLOAD_URL, downloadUrl);
            // Order matters: the small icon falls back to the large one, which may itself have
            // just become the app icon (0 if the lookup failed).
            if (this.iconResId == -1) {
                this.iconResId = getAppIconResId(context);
            }
            if (this.iconSmallResId == -1) {
                this.iconSmallResId = this.iconResId;
            }
            service.putExtra(KEY_ICON_RES_ID, this.iconResId);
            service.putExtra(KEY_ICON_SMALL_RES_ID, this.iconSmallResId);
            service.putExtra(KEY_UPDATE_PROGRESS, this.progressStep);
            // Returns this for chaining; while a download runs, the service ignores further
            // starts.
            context.startService(service);
            return this;
        }


    }

    /**
     * An inner class, so a client that casts the IBinder from onServiceConnected sets the listener
     * on this exact service instance.
     */
    public class UpdateBinder extends Binder {
        /**
         * 绑定更新服务监听
         *
         * @param listener listener
         */
        public void setUpdateListener(UpdateListener listener) {
            UpdateService.this.setUpdateListener(listener);
        }
    }
}
