/*
 * Reads the type arguments of a class's direct generic superclass, mainly to find the
 * AndroidViewModel subclass a class declares as a type parameter. getViewModelClass filters the
 * arguments through getGenericClass, while getFirstGenericType simply takes the first one. Only
 * the immediate superclass is inspected, so a type argument declared further up the hierarchy is
 * not found.
 */
package com.valdetix.zmd.util.api

import androidx.lifecycle.AndroidViewModel
import java.lang.reflect.ParameterizedType

/**
 * 类型工具类
 */
object ClassUtils {

    /**
     * 获取父类泛型参数中第一个属于 filterClass 的class
     * @param klass 要解析的类
     * @param filterClass 父类
     */
    private fun <T> getGenericClass(klass: Class<*>, filterClass: Class<*>): Class<T>? {
        val genericSuperclass = klass.genericSuperclass
        if (genericSuperclass != null && genericSuperclass is ParameterizedType) {
            for (type in genericSuperclass.actualTypeArguments) {
                val clazz = type as Class<T>
                if (filterClass.isAssignableFrom(clazz)) {
                    return clazz
                }
            }
        }
        return null
    }

    /**
     * 获取class对象中第一个泛型参数类型
     * @param clazz 想获取的类
     */
    fun getFirstGenericType(clazz: Class<*>): Class<*>? {
        val type = clazz.genericSuperclass
        if (type is ParameterizedType) {
            val arguments = type.actualTypeArguments
            if (arguments.isNotEmpty()) {
                return arguments[0] as Class<*>
            }
        }
        return null
    }

    /**
     * 获取 obj 的 ViewModel
     */
    fun <T> getViewModelClass(obj: Any): Class<T>? {
        return when (val viewModelClass = getGenericClass<Any>(obj.javaClass, AndroidViewModel::class.java)) {
            // A match that is AndroidViewModel itself is discarded, so only a subclass is
            // returned; e.g. a superclass Base<AndroidViewModel> yields null.
            null, AndroidViewModel::class.java -> null
            else -> viewModelClass as Class<T>
        }
    }
}
