/*
 * Keeps a shared static list of activities that callers register and unregister. It finishes all
 * of them, all but the main screen, or the first one whose toString() contains a given name. Every
 * name test uses indexOf on toString() and counts only a match found past position 0.
 */
package com.valdetix.zmd.util;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于actvity集合管理  启动新的activity关闭其他的activity
 */
public class ActivityCollector {
	public static List<Activity> activities = new ArrayList<Activity>();

	public static void addActivity(Activity activity) {
		activities.add(activity);
	}

	public static void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	public static void finishAll() {
		for (Activity activity : activities) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
	}

	public static void finishOther() {
		for (Activity activity : activities) {
			Log.e("kkkkk", activity.toString().indexOf("MainActivity") + "");
			// An activity is kept only when the name is found past index 0, e.g. a toString() of
			// "a.MainActivity@1f" gives 2 and is kept, while a miss gives -1 and is finished.
			if (activity.toString().indexOf("MainActivity") <= 0) {
				if (!activity.isFinishing()) {
					activity.finish();
				}
			}
		}
	}
/*关闭名称匹配的第一个页面*/
	public static void finishAppointActivity(String activityname) {
		for (Activity activity : activities) {
			// Finishes only the first match and does not check isFinishing first.
			if (activity.toString().indexOf(activityname) > 0) {
				activity.finish();
				break;
			}
		}
	}

	//      判断MainActivity是否开启
	public static boolean isOpenMainActivity() {
		boolean isOpen = false;
		for (Activity activity : activities) {
			if (activity.toString().indexOf("MainActivity") > 0) {
				isOpen = true;
				break;
			} else {
				isOpen = false;
			}
		}

		return isOpen;
	}

	/**
	 * 移除指定的activity
	 * activityTemp 指定的activity对象
	 */
	public static void removeAppointActivity(String activityTemp) {
		for (Activity activity : activities) {
			// Unlike finishAppointActivity, entries already finishing are skipped, so the first
			// match still running is the one finished.
			if (!activity.isFinishing()) {
				if (activity.toString().indexOf(activityTemp) > 0) {
					activity.finish();
					break;
				}
			}
		}
	}
}
