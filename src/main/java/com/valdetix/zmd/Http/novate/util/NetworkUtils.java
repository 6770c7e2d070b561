/*
 * Both methods ignore their Context and return the same AppUtils check, so either may be called
 * with null.
 */
package com.valdetix.zmd.Http.novate.util;

import android.content.Context;

import com.valdetix.zmd.util.api.AppUtils;

/**
 * 网络是否可用，即AppUtils.isNetworkConnected
 */
public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        return AppUtils.isNetworkConnected();
    }

    public static boolean isNetworkConnected(Context context) {
        return AppUtils.isNetworkConnected();
    }
}
