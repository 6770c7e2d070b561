/*
 * Implements the image loader on top of Glide. setOptions turns one ImageLoadOptions into Glide
 * request options, picks a single load source and loads it into the target, but only when that
 * target is an ImageView. clear empties Glide's memory cache, and release wipes its disk cache,
 * moving that work off the main thread when needed. Every Glide call is tied to the application
 * instance.
 */
package com.valdetix.zmd.util.imageloader

import android.os.Looper
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.valdetix.zmd.base.BaseApplication

import kotlin.concurrent.thread

class GlideStrategy : ImageLoader {

    override fun setOptions(options: ImageLoadOptions) {

        val requestOptions = RequestOptions()

        if (options.circleCrop) {
            requestOptions.transform(CircleCrop())
        }

        if (options.centerCrop) {
            requestOptions.centerCrop()
        }

        if (options.skipCache) {
            requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
        }

        options.roundedCornerRadius?.let {
            requestOptions.transform(RoundedCorners(it))
        }

        options.placeholderRes?.let { requestOptions.placeholder(it) }
        options.errorRes?.let { requestOptions.error(it) }

        val overrideWidth = options.overrideWidth
        val overrideHeight = options.overrideHeight
        // A size override is applied only when both dimensions are set. A lone width or height is
        // ignored.
        if (overrideWidth != null && overrideHeight != null) {
            requestOptions.override(overrideWidth, overrideHeight)
        }

        val view = options.view
        // Any other view type, or a null view, means nothing is loaded, although the options are
        // still built.
        if (view is ImageView) {
            val requestManager = Glide.with(BaseApplication.getInstance())
            // Sources are tried in the order url, uri, file, resourceId, bitmap, and only the
            // first non-null one loads. With none set, the builder is null and the safe calls
            // below do nothing.
            val requestBuilder =
                if (options.url != null) {
                    requestManager.load(options.url)
                } else if (options.uri != null) {
                    requestManager.load(options.uri)
                } else if (options.file != null) {
                    requestManager.load(options.file)
                } else if (options.resourceId != null) {
                    requestManager.load(options.resourceId)
                } else if (options.bitmap != null) {
                    requestManager.load(options.bitmap)
                } else {
                    null
                }

            options.signature?.let {
                requestBuilder?.apply(requestOptions)?.signature(it)?.into(view)
            } ?: let {
                requestBuilder?.apply(requestOptions)?.into(view)
            }
        }
    }

    override fun clear() {
        // Off the main thread this call does nothing, so the memory cache is left untouched.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(BaseApplication.getInstance()).clearMemory()
        }
    }

    override fun release() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // The disk cache cannot be cleared on the main thread.
            thread {
                Glide.get(BaseApplication.getInstance()).clearDiskCache()
            }
        } else {
            Glide.get(BaseApplication.getInstance()).clearDiskCache()
        }
    }
}
