package com.valdetix.zmd.util;

/**
 * 常量
 *
 */
public class Constants {

	public static final String APP_ID = "YOUR_WECHAT_APP_ID"; // APPID
	public static final String API_KEY = ""; // 商户号的 apikey
	public static final String MCH_ID = ""; // 商户号

}
