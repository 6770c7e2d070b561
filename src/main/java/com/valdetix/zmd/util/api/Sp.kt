/*
 * Top-level Kotlin functions that call SpUtils with the application instance, for boolean flags
 * and for clearing the whole preferences file.
 */
package com.valdetix.zmd.util.api

import com.valdetix.zmd.base.BaseApplication
import com.valdetix.zmd.util.SpUtils

// SpUtils的Kotlin入口，同一个SharedPreferences
fun getBoolean(key: String, defaultValue: Boolean): Boolean =
    SpUtils.get(BaseApplication.getInstance(), key, defaultValue) as Boolean

fun putBoolean(key: String, value: Boolean) = SpUtils.put(BaseApplication.getInstance(), key, value)

fun clear() = SpUtils.clear(BaseApplication.getInstance())
