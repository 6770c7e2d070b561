package com.valdetix.zmd.widget;

import android.os.Environment;

/**
 * Util functions about external storage.
 */
public class ExternalStorageUtil {


    /**
     * File on external storage is mounted or not.
     *
     * @return {@code true} if mounted, {@code false} if not.
     */
    public static boolean isExternalStorageMounted() {
        // Any other state, including a read-only mount, returns false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }


}
