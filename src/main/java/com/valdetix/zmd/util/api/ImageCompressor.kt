/*
 * Compresses an image with Luban into the app cache directory and hands the result to the
 * callback, falling back to the original file on error.
 */
package com.valdetix.zmd.util.api

import com.valdetix.zmd.base.BaseApplication
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import java.io.File

/**
 * 图片压缩 (Luban): 压缩后的文件交给 callback; 压缩失败时交回原文件
 */
object ImageCompressor {

    @JvmStatic
    fun compress(file: File, callback: (File) -> Unit) {
        Luban.with(BaseApplication.getInstance())
            .load(file)
            .ignoreBy(100)
            .setTargetDir(BaseApplication.getInstance().cacheDir.absolutePath)
            .setCompressListener(object : OnCompressListener {
                override fun onStart() {}

                override fun onSuccess(compressed: File) {
                    callback(compressed)
                }

                override fun onError(e: Throwable) {
                    callback(file)
                }
            })
            .launch()
    }
}
