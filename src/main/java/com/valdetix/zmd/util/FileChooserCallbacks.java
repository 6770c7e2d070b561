/*
 * Holds, as shared static state, the WebView file-chooser callbacks that wait for a result: one
 * takes a single Uri and the other a Uri array.
 */
package com.valdetix.zmd.util;

import android.net.Uri;
import android.webkit.ValueCallback;

/**
 * 网页选择文件的回调
 */
public class FileChooserCallbacks {

	public static ValueCallback<Uri> fileCallback;
	public static ValueCallback<Uri[]> filePathCallbacks;
	public static String pendingFilePath;

	//取消选择：回传空值，网页才能再次选择
	public static void clearFileCallbacks() {
		if (fileCallback != null) {
			fileCallback.onReceiveValue(null);
			// Nulled right after delivery, so a second clear never answers the same callback
			// twice.
			fileCallback = null;
		}
		if (filePathCallbacks != null) {
			filePathCallbacks.onReceiveValue(null);
			filePathCallbacks = null;
		}
	}
}
