/*
 * Writes error and debug messages to Logcat under one fixed tag.
 */
package com.valdetix.zmd.util;

import android.util.Log;

/**
 * 日志
 */
public class LogUtil {

	private static final String TAG = "zmd";

	public static void E(String msg) {
		Log.e(TAG, msg);
	}

	public static void D(String msg) {
		Log.d(TAG, msg);
	}
}
