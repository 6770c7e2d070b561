/*
 * A static facade over methods inherited from ActivityCollector. Each public method forwards to
 * one of them.
 */
package com.valdetix.zmd.util;

import android.app.Activity;
import android.os.Process;

/**
 * activity栈管理，栈即ActivityCollector的activities
 */
public class ActivityStackUtils extends ActivityCollector {

	public static void register(Activity activity) {
		addActivity(activity);
	}

	public static void unregister(Activity activity) {
		removeActivity(activity);
	}

	/*关闭名称匹配的第一个页面*/
	public static void finishActivity(String activityName) {
		finishAppointActivity(activityName);
	}

	public static void finishAllActivities() {
		finishAll();
	}

	/*只留下MainActivity*/
	public static void clear() {
		finishOther();
	}

	/*关闭所有页面并结束进程*/
	public static void exitApp() {
		finishAll();
		// Runs after finishAll, so every activity is asked to finish before the process ends.
		Process.killProcess(Process.myPid());
	}
}
