/*
 * Helpers that show, hide or test Android views, found by id through findViewById on a View or
 * Activity, or passed in directly. The "visible if" helpers hide with GONE, which frees layout
 * space, while the "invisible" helpers use INVISIBLE, which keeps it.
 */
package com.valdetix.zmd.util.api

import android.app.Activity
import android.view.View
import androidx.annotation.IdRes

/**
 * An empty ids list gives true. An id not found under this view gives null, and reading its
 * visibility then throws.
 */
fun View.allVisible(@IdRes vararg ids: Int) = ids.all { findViewById<View>(it).visibility == View.VISIBLE }

/**
 * An empty ids list gives false.
 */
fun View.anyVisible(@IdRes vararg ids: Int) = ids.any { findViewById<View>(it).visibility == View.VISIBLE }

fun View.setViewInvisibleIf(@IdRes id: Int, invisible: Boolean) = setInvisibleIf(findViewById<View>(id), invisible)

/**
 * True hides the view but keeps its layout space, and false shows it.
 */
fun setInvisibleIf(view: View, invisible: Boolean) {
    view.visibility = if (invisible) View.INVISIBLE else View.VISIBLE }

fun setAllInvisible(vararg views: View) = views.forEach { it.visibility = View.INVISIBLE }

fun View.setViewVisibleIf(@IdRes id: Int, visible: Boolean) = setVisibleIf(findViewById<View>(id), visible)

fun Activity.setActivityViewVisibleIf(@IdRes id: Int, visible: Boolean) = setVisibleIf(findViewById<View>(id), visible)

fun setVisibleIf(view: View, visible: Boolean) {
    view.visibility = if (visible) View.VISIBLE else View.GONE }

fun View.visibleIf(visible: Boolean) = setVisibleIf(this, visible)

/**
 * Like setInvisibleIf, but true removes the view from layout.
 */
fun setGoneIf(view: View, gone: Boolean) {
    view.visibility = if (gone) View.GONE else View.VISIBLE }

fun setAllGone(vararg views: View) = views.forEach { it.visibility = View.GONE }

fun setAllVisible(vararg views: View) {
    views.forEach {
        it.visibility = View.VISIBLE
    }
}

/**
 * Each pair's Boolean picks VISIBLE or GONE, the same choice setVisibleIf makes.
 */
fun setVisibilityPairs(vararg pairs: Pair<View, Boolean>) =
    pairs.forEach { (view, visible) -> view.visibility = if (visible) View.VISIBLE else View.GONE }
