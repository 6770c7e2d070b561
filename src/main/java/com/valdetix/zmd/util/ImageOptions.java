/*
 * Exposes shared ImageLoader display options under short names: three come from ImageLoaderOptions
 * and one from the running BaseApplication.
 */
package com.valdetix.zmd.util;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.valdetix.zmd.base.BaseApplication;

/**
 * ImageLoader显示选项，取自ImageLoaderOptions和BaseApplication
 */
public class ImageOptions {
	// 加载中/失败显示默认图
	public static DisplayImageOptions defaultOptions = ImageLoaderOptions.options;
	// 头像
	public static DisplayImageOptions avatarOptions = ImageLoaderOptions.optionNoBg;
	// 不显示占位图
	public static DisplayImageOptions plainOptions = ImageLoaderOptions.optionNoImg;
	/**
	 * Read once when the class first loads, so BaseApplication.getInstance() must already return
	 * the app by then, and later changes to the app's options are not seen.
	 */
	public static DisplayImageOptions displayOptions = BaseApplication.getInstance().getDisplayOptions();
}
