/*
 * Static, mutable copies of Constant values, taken when this class is first loaded, plus two
 * storage paths built from the external storage directory.
 */
package com.valdetix.zmd.util;

import android.os.Environment;

/**
 * 常量，取自Constant
 */
public class AppConstants {

	/**
	 * 当前用户手机号（登录时写入），支付密码加密时作前缀
	 */
	public static String mobile = Constant.MOBILE;

	// 订单类型/来源类型：0预约单，3清单，4套购（采购），5快速下单，7色卡
	public static String SOURCE_TYPE_ADV = Constant.ZODER_TYPE;
	public static String SOURCE_TYPE_SHEET = Constant.DODER_TYPE;
	/**
	 * Batch and purchase share Constant.PODER_TYPE, so a check against one also matches the other.
	 */
	public static String SOURCE_TYPE_BATCH = Constant.PODER_TYPE;
	public static String SOURCE_TYPE_QUICK = "5";
	public static String SOURCE_TYPE_COLOR_CARD = "7";
	public static String SOURCE_TYPE_PURCHASE = Constant.PODER_TYPE;
	public static String defaultSourceType = Constant.ZODER_TYPE;
	public static String orderSourceType = Constant.ZODER_TYPE;

	public static String photoDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/miDou/photo";
	public static String imageCacheDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/miDou/cache";
}
