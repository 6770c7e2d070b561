/*
 * Extension helpers for building, reading and styling TextViews. Readers trim the text and return
 * an empty string when the text is null. Setters find a view by id and can optionally recolor it,
 * and a gradient shader can be painted across the text. JvmName exposes these functions to Java as
 * a TextViews class.
 */
@file:JvmName("TextViews")

package com.valdetix.zmd.util.api

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes

/*=========================TextView===============================*/
fun Context.createTextView(str: String): TextView = TextView(this).apply {
    //设置只显示一行，多出部分不要显示，采用省略号代替
    setLines(1)
    ellipsize = TextUtils.TruncateAt.END
    //文本大小
    textSize = 13f
    //文本颜色
    setTextColor(Color.parseColor("#555555"))
    //初始文本
    text = str
}

fun Activity.getActivityText(@IdRes id: Int) = findViewById<TextView>(id).text?.toString()?.trim() ?: ""

fun View.getViewText(@IdRes id: Int) = findViewById<TextView>(id).text?.toString()?.trim() ?: ""

fun TextView.getTrimmedText() = text?.toString()?.trim() ?: ""

fun View.setBackgroundRes(@IdRes id: Int, @DrawableRes res: Int) = findViewById<View>(id).setBackgroundResource(res)

fun Activity.findAndSetText(
    @IdRes id: Int,
    string: CharSequence?,
    @ColorRes colorRes: Int = 0
) = findViewById<TextView>(id).apply {
    // A colorRes of 0, the default, skips recoloring and keeps the view's current color.
    if (colorRes != 0) {
        setTextColor(this@findAndSetText.getColorRes(colorRes))
    }
    // Null text becomes an empty string, which clears the view.
    setText(string ?: "")
}

fun View.findAndSetViewText(
    @IdRes id: Int,
    string: CharSequence,
    @ColorRes colorRes: Int = 0
) = findViewById<TextView>(id).apply {
    if (colorRes != 0) {
        setTextColor(this@findAndSetViewText.context.getColorRes(colorRes))
    }
    setText(string)
}

fun TextView.applyGradient(gravity: Int, @ColorInt colorStart: Int, @ColorInt colorEnd: Int) {
    // 1: vertical gradient, otherwise horizontal
    val shader = when (gravity) {
        // The gradient spans only one text size. With paint.textSize at 39px, a horizontal
        // gradient runs from x=0 to x=39, and CLAMP fills everything past that with colorEnd.
        1 -> LinearGradient(0f, 0f, 0f, paint.textSize, colorStart, colorEnd, Shader.TileMode.CLAMP)
        else -> LinearGradient(0f, 0f, paint.textSize, 0f, colorStart, colorEnd, Shader.TileMode.CLAMP)
    }

    paint.shader = shader
    //刷新Textview
    invalidate()
}
