/*
 * Provides Context extensions for screen size, unit conversion, resources, and generic Activity,
 * Fragment and DialogFragment creation. The reified helpers take the target class from the type
 * argument. Fragments are built through FragmentFactory with the context's class loader.
 * showDialogFragment looks up an existing instance by its simple class name before creating a new
 * one.
 */
@file:JvmName("ContextUtilsKt")

package com.valdetix.zmd.util.api

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * Context 的扩展函数
 * 包含：密度转换、获取资源、启动 Activity、创建/显示 DialogFragment 等通用功能
 */

// 通过Context获取屏幕尺寸
fun Context.getScreenWidth(): Int = resources.displayMetrics.widthPixels
fun Context.getScreenHeight(): Int = resources.displayMetrics.heightPixels

// 密度转换扩展
// dp与px互相转换
fun Context.dpToPx(dpValue: Int): Int = (dpValue * resources.displayMetrics.density + 0.5f).toInt()
fun Context.pxToDp(pxValue: Int): Int = (pxValue / resources.displayMetrics.density + 0.5f).toInt()

// sp和px互转
fun Context.spToPx(spValue: Int): Int = (spValue * resources.displayMetrics.scaledDensity + 0.5f).toInt()
fun Context.pxToSp(pxValue: Int): Int = (pxValue / resources.displayMetrics.scaledDensity + 0.5f).toInt()

// Context资源扩展
// 通过Context获取颜色
fun Context.getColorRes(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

// 通过Context获取Drawable
fun Context.getDrawableRes(@DrawableRes res: Int): Drawable? = ContextCompat.getDrawable(this, res)

// Activity启动与传参
// 泛型化启动Activity，支持传递Bundle和回调RequestCode
inline fun <reified T : Activity> Context.startActivityWithRequestCode(
    bundle: Bundle? = null,
    requestCode: Int? = null
) {
    val intent = Intent(this, T::class.java)
    bundle?.let { intent.putExtras(it) }
    // A request code is only honoured when the receiver is an Activity; otherwise it is silently
    // dropped.
    if (this is Activity && requestCode != null) {
        this.startActivityForResult(intent, requestCode)
    } else {
        this.startActivity(intent)
    }
}

// Fragment创建
// 泛型扩展：快速创建Fragment
inline fun <reified F : Fragment> Context.createFragment(bundle: Bundle? = null): F {
    val factory = androidx.fragment.app.FragmentFactory()
    // Instantiation goes through reflection, so F needs a public no-argument constructor.
    val f = factory.instantiate(classLoader, F::class.java.name) as F
    bundle?.let { f.arguments = it }
    return f
}

// DialogFragment创建或获取
// 泛型扩展：兼容根据Tag复用项
inline fun <reified F : androidx.fragment.app.DialogFragment> Context.showDialogFragment(
    fragmentManager: androidx.fragment.app.FragmentManager,
    bundle: Bundle? = null
): F {
    // The simple class name serves as the tag, so two different DialogFragment classes with the
    // same simple name would collide.
    var dialogFragment: F? = fragmentManager.findFragmentByTag(F::class.java.simpleName) as F?
    if (dialogFragment == null) {
        val factory = androidx.fragment.app.FragmentFactory()
        dialogFragment = factory.instantiate(classLoader, F::class.java.name) as F
        // The bundle only reaches a newly created fragment; a reused one keeps its old arguments.
        bundle?.let { dialogFragment.arguments = it }
    }
    // Skips show() for an instance that is already added, which prevents a duplicate add of the
    // same fragment.
    if (!dialogFragment.isAdded) {
        dialogFragment.show(fragmentManager, F::class.java.simpleName)
    }
    return dialogFragment
}
