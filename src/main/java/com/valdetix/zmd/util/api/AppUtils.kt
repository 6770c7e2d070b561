/*
 * Gathers static helpers that query the installed packages, the running process and the network,
 * and that start activities for URLs, APK installs and other apps. Several lookups go through
 * BaseApplication.getInstance(), so that instance must exist before they are called;
 * isMainProcess, openUrl, installApk and launchApp use the passed Context instead. Lookups that
 * can fail fall back to fixed values: false, version code 1, version name "1.0" or a null process
 * name. isMainApp builds on processName by comparing it with a fixed package name.
 */
package com.valdetix.zmd.util.api

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Process
import androidx.core.content.FileProvider
import com.valdetix.zmd.base.BaseApplication
import java.io.File
import java.io.FileInputStream

/**
 * <pre>
 * desc   : App相关工具类
 * </pre>
 */
object AppUtils {
    /**
     * 是否存在安装包
     */
    @JvmStatic
    fun isAppInstalled(appPackageName: String): Boolean {
        // Scans every installed package for an exact name match; any exception during the query is
        // reported as not installed.
        try {
            // Flags 0 asks only for basic package info, which is enough to read packageName.
            val packages = BaseApplication.getInstance().packageManager.getInstalledPackages(0)
            for (i in packages.indices) {
                val packageName = packages[i].packageName
                if (appPackageName == packageName) {
                    return true
                }
            }
        } catch (e: Exception) {
            return false
        }
        return false
    }

    /**
     * 获取版本号
     */
    @JvmStatic
    val versionCode: Int
        get() {
            // Reads this app's own package info; if the package manager cannot find it, the code 1
            // is returned.
            return try {
                val packageInfo = BaseApplication.getInstance().packageManager.getPackageInfo(
                        BaseApplication.getInstance().packageName, 0)
                packageInfo.versionCode
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                1
            }
        }


    /**
     * 获取版本名称
     */
    @JvmStatic
    val versionName: String
        get() {
            // Falls back to "1.0" when the app's own package cannot be found.
            return try {
                val packageInfo = BaseApplication.getInstance().packageManager.getPackageInfo(
                        BaseApplication.getInstance().packageName, 0)
                packageInfo.versionName
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                "1.0"
            }
        }


    /**
     * 获取当前进程名称
     */
    val processName: String?
        get() {
            // API 28+ gives the name directly (also where /proc belongs to another program, e.g. a JVM)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) return Application.getProcessName()
            var reader: FileInputStream? = null
            try {
                // On older releases the name is read from the process's cmdline file, where the
                // arguments are separated by zero bytes.
                reader = FileInputStream(File("/proc/" + Process.myPid() + "/cmdline"))
                val buffer = ByteArray(256)
                var len = 0
                var b: Int
                // Copies bytes until a zero byte, end of file (read returns -1) or a full 256-byte
                // buffer, so only the first argument is kept; e.g. "com.valdetix.zmd:push"
                // followed by a zero byte yields "com.valdetix.zmd:push".
                while (reader.read().also { b = it } > 0 && len < buffer.size) {
                    buffer[len++] = b.toByte()
                }
                // An empty file yields null rather than an empty string.
                if (len > 0) {
                    return String(buffer, 0, len, charset("UTF-8"))
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            } finally {
                // Closes the stream on every path, including after a read failure.
                reader?.close()
            }
            return null
        }

    /**
     * 是否是主进程
     */
    @JvmStatic
    fun isMainProcess(context: Context): Boolean {
        // Looks up this process id among the running app processes.
        val pid = Process.myPid()
        val mActivityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        if (mActivityManager != null) {
            for (appProcess in mActivityManager.runningAppProcesses) {
                if (appProcess.pid == pid) {
                    // A secondary process named like "com.valdetix.zmd:push" differs from the package
                    // name and so gives false.
                    return context.packageName == appProcess.processName
                }
            }
        }
        // If the activity manager is missing or no entry matches the pid, the process is treated
        // as the main one.
        return true
    }

    /**
     * 检查网络是否连接
     */
    @JvmStatic
    val isNetworkConnected: Boolean
        get() {
            val connectivityManager = BaseApplication.getInstance().getSystemService(
                    Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            // 网络是否可用
            return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                // Below API 23 the older NetworkInfo check only asks whether the active network is
                // connected.
                val info = connectivityManager.activeNetworkInfo
                info != null && info.isConnected
            } else {
                val activeNetwork = connectivityManager.activeNetwork
                if (activeNetwork != null) {
                    val networkCapabilities: NetworkCapabilities? = connectivityManager
                            .getNetworkCapabilities(activeNetwork)
                    // From API 23 on, an active network counts only if it declares the internet
                    // capability, which does not prove the internet is actually reachable.
                    networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                } else {
                    false
                }
            }
        }

    /**
     * 打开浏览器
     */
    fun openUrl(context: Context, url: String?) {
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        context.startActivity(intent)
    }

    @JvmStatic
    fun installApk(context: Context, downloadApk: String) {
        val file = File(downloadApk)
        val intent = Intent(Intent.ACTION_VIEW)
        // NEW_TASK lets the installer start from a non-activity context such as the application.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // 在Android 7.0以上，使用FileProvider
            // The authority must equal the provider declared in the manifest, e.g. "com.valdetix.zmd"
            // gives "com.valdetix.zmd.fileprovider", or getUriForFile throws.
            val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
            // The installer receives read permission on the content URI so it can open the file
            // through the provider.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setDataAndType(uri, "application/vnd.android.package-archive")
        } else {
            // Below API 24 a plain file URI is passed directly.
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
        }
        context.startActivity(intent)
    }


    /**
     * 是否是主app
     */
    @JvmStatic
    val isMainApp: Boolean
        get() = "com.valdetix.zmd" == processName


    /**
     * 启动一个APP
     *
     * @param packageName 包名
     * @param context     上下文
     * @return true 启动成功，false 启动失败
     */
    @JvmStatic
    fun launchApp(context: Context, packageName: String): Boolean {
        return try {
            val packageManager = context.packageManager
            // 获取启动某个包名的intent
            val intent = packageManager.getLaunchIntentForPackage(packageName)
            // A package without a launcher activity gives a null intent and so false; an exception
            // while starting also gives false.
            if (intent != null) {
                context.startActivity(intent)
                true
            } else {
                false
            }
        } catch (e: Exception) {
            false
        }
    }
}
