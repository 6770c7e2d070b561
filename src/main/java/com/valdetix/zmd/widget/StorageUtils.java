/*
 * Resolves and creates directories under the external storage root. getOrCreateSubDir appends
 * subdir to the root path as plain text, so subdir needs its own leading separator. It returns
 * null when storage is not mounted or mkdirs fails, and otherwise returns the path.
 */
package com.valdetix.zmd.widget;

import android.os.Environment;

import java.io.File;

/**
 * StorageUtils
 * 文件管理
 */
public class StorageUtils {


    public static String getOrCreateSubDir(String subdir) {
        String rootDir = getExternalStorageRoot();
        if (rootDir == null) {
            return null;
        } else {
            return createDirIfAbsent(rootDir + subdir);
        }
    }

    public static String getExternalStorageRoot() {
        if (!ExternalStorageUtil.isExternalStorageMounted()) {
            return null;
        }

        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static String createDirIfAbsent(String dir) {
        File file = new File(dir);
        if (!file.exists() && !file.mkdirs()) {
            return null;
        } else {
            return dir;
        }
    }
}
