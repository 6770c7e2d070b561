/*
 * Callbacks a page implements to show its state and handle events; the loading and retry hooks
 * default to doing nothing, and the rest must be implemented.
 */
package com.valdetix.zmd.base

import android.os.Bundle

/**
 * 页面状态：加载、内容、空、错误、无网络，以及提示和跳转
 */
interface StateView {
    fun showLoadingState() {}

    fun showLoadingView() {}

    fun showContent()

    fun showEmpty()

    fun showError()

    fun showRetry() {}

    fun onRetry() {}

    fun showNoNetwork()

    fun showToast(message: String)

    fun finish()

    fun startActivity2(clz: Class<*>, bundle: Bundle?, requestCode: Int?)
}
