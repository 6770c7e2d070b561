/*
 * A single process-wide loader: load makes a fresh options object holding the url, and that
 * object's into call comes back through display to the current strategy. setStrategy has to run
 * before the first into, because display skips silently when no strategy is set.
 */
package com.valdetix.zmd.util.imageloader

/**
 * 图片加载入口，具体加载交给设置的策略（GlideStrategy）
 * ImageLoader2.getInstance().load(url).into(imageView)
 */
class ImageLoader2 private constructor() {

    private var strategy: ImageLoader? = null

    fun setStrategy(strategy: ImageLoader) {
        this.strategy = strategy
    }

    fun load(url: String?): ImageLoadOptions = ImageLoadOptions().also { it.url = url }

    internal fun display(options: ImageLoadOptions) {
        strategy?.setOptions(options)
    }

    companion object Factory {
        private val loader = ImageLoader2()

        @JvmStatic
        fun getInstance(): ImageLoader2 = loader

        fun instance(): ImageLoader2 = loader
    }
}
