/*
 * Collects one image request's source, target view and display flags, then passes the whole object
 * to the shared ImageLoader2, which forwards it to whatever strategy has been set.
 */
package com.valdetix.zmd.util.imageloader

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import com.bumptech.glide.load.Key
import java.io.File

/**
 * 一次图片加载的来源、目标和选项，into(view)时交给ImageLoader2的策略
 */
class ImageLoadOptions {
    var url: String? = null
    var uri: Uri? = null
    var file: File? = null
    var resourceId: Int? = null
    var bitmap: Bitmap? = null
    var view: View? = null
    var circleCrop = false
    var centerCrop = false
    var skipCache = false
    var roundedCornerRadius: Int? = null
    var placeholderRes: Int? = null
    var errorRes: Int? = null
    var overrideWidth: Int? = null
    var overrideHeight: Int? = null
    var signature: Key? = null

    /**
     * Nothing is loaded if no strategy was set on ImageLoader2 beforehand.
     */
    fun into(view: View) {
        this.view = view
        ImageLoader2.getInstance().display(this)
    }
}
