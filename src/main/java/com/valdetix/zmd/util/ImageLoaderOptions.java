/*
 * Builds three Universal Image Loader display presets once at class load, shared by all callers.
 * Each caches images in memory and on disk and applies EXIF orientation; they differ only in
 * placeholder images.
 */
package com.valdetix.zmd.util;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.valdetix.zmd.R;

/**
 * 对ImageLoader显示具体效果的显示
 */
public class ImageLoaderOptions {
	public static DisplayImageOptions options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.img_normal) // 在加载过程中显示所要显示的图片
		.showImageForEmptyUri(R.drawable.img_normal) // 加载所的URI为空或指向一个错误的图片时显示的图片
		.showImageOnFail(R.drawable.img_normal).cacheInMemory(true)
	    // 设置加载前后显示的图片是否走内存缓存
		.cacheOnDisk(true)
	    // 设置加载到的地方缓存
		.considerExifParams(true).build();

	/**
	 * Same as options but uses the photo_man image for the loading, empty and failed states.
	 */
	public static DisplayImageOptions optionNoBg = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.mipmap.photo_man) // 在加载过程中显示所要显示的图片
		.showImageForEmptyUri(R.mipmap.photo_man) // 加载所的URI为空或指向一个错误的图片时显示的图片
		.showImageOnFail(R.mipmap.photo_man).cacheInMemory(true)
	    // 设置加载前后显示的图片是否走内存缓存
		.cacheOnDisk(true)
	    // 设置加载到的地方缓存
		.considerExifParams(true).build();

	/**
	 * Sets no placeholder for loading, empty or failed URIs.
	 */
	public static DisplayImageOptions optionNoImg = new DisplayImageOptions.Builder()
		.cacheInMemory(true)
	    // 设置加载前后显示的图片是否走内存缓存
		.cacheOnDisk(true)
	    // 设置加载到的地方缓存
		.considerExifParams(true).build();
}
