/*
 * Reflection helpers that turn a Type into a loadable class name and then a Class or instance, and
 * look up enum constants, field types, method return types and superclass type arguments. toClass
 * relies on getTypeName, and newInstance relies on toClass, so names that getTypeName cannot
 * reduce to a plain class name fail at Class.forName. The class has no instances.
 */
package com.valdetix.zmd.Http.novate.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Desc : 封装的反射工具
 */
public class ReflectUtils {

    private static final String CLASS_PREFIX = "class ";
    private static final String INTERFACE_PREFIX = "interface ";

    //禁止构造
    private ReflectUtils() {
    }

    /**
     * Desc : type -> class
     */
    public static Class<?> toClass(Type type) throws ClassNotFoundException {
        String className = getTypeName(type);
        if (className == null || className.isEmpty()) return null;
        return Class.forName(className);
    }

    /**
     * Desc : type -> type name
     */
    public static String getTypeName(Type type) {
        if (type == null) return "";
        String typeName = type.toString();
        // Class.toString gives "class java.lang.String" or "interface java.util.List", and
        // stripping the prefix leaves the name Class.forName expects. Other forms are returned as
        // they are: "java.util.List<java.lang.String>" or "int" then throw ClassNotFoundException
        // in toClass.
        if (typeName.startsWith(CLASS_PREFIX)) {
            typeName = typeName.substring(CLASS_PREFIX.length());
        } else if (typeName.startsWith(INTERFACE_PREFIX)) {
            typeName = typeName.substring(INTERFACE_PREFIX.length());
        }
        return typeName;
    }

    /**
     * Desc : get enum value
     *
     * @param clazz   目标类型
     * @param enumVal 枚举值的名字
     */
    public static Object enumValueOf(Class<?> clazz, String enumVal) {
        if (clazz == null || enumVal == null || enumVal.isEmpty()) return null;
        // Names are matched case-sensitively; an unknown constant throws IllegalArgumentException.
        return Enum.valueOf((Class<Enum>) clazz, enumVal);
    }

    /**
     * Desc : 通过Field Name取到Field的类型
     */
    public static Class<?> getFieldType(Class<?> clazz, String fieldName) {
        if (clazz == null || fieldName == null || fieldName.isEmpty()) return null;
        // Only fields declared on clazz are searched, not inherited ones. Names match ignoring
        // case, and the first match wins.
        for (Field field : clazz.getDeclaredFields()) {
            field.setAccessible(true);
            if (field.getName().equalsIgnoreCase(fieldName)) return field.getType();
        }
        return null;
    }

    /**
     * Desc : 通过Method Name取到Method的返回类型
     *
     * @param clazz      类类型实体
     * @param methodName 方法名(转为小写后匹配)
     */
    public static Class<?> getMethodReturnType(Class<?> clazz, String methodName) {
        if (clazz == null || methodName == null || methodName.isEmpty()) return null;
        String temp = methodName.toLowerCase();
        for (Method method : clazz.getDeclaredMethods()) {
            // Searches declared methods only, and a method's name must equal the lowercased
            // argument exactly: "getName" becomes "getname". With overloads, the first one found
            // wins.
            if (method.getName().equals(temp)) return method.getReturnType();
        }
        return null;
    }

    /**
     * Desc : 获得父类的类型参数
     *
     * @param object 对象实体(非消除泛型)
     */
    public static Type[] getSuperTypeArguments(Object object) {
        Type superClass = object.getClass().getGenericSuperclass();
        // Returns null when the direct superclass has no type arguments, e.g. a class extending a
        // raw or non-generic parent.
        if (!ParameterizedType.class.isAssignableFrom(superClass.getClass())) {
            return null;
        }
        return ((ParameterizedType) superClass).getActualTypeArguments();
    }

    /**
     * Desc : 判断一个Class实例是否有无参构造
     */
    public static boolean hasNoArgConstructor(Class<?> clazz) throws SecurityException {
        try {
            // getConstructor finds only public constructors, so a private or protected no-arg
            // constructor gives false.
            clazz.getConstructor(new Class[0]);
            return true;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }


    /**
     * 创建无参构造实体
     *
     * @param type 类类型
     * @return 该类对应的实例
     */
    public static Object newInstance(Type type) throws ClassNotFoundException,
            InstantiationException, IllegalAccessException {
        Class<?> clazz = toClass(type); //失败抛出异常,需要模块上层进行异常捕获
        if (clazz == null) return null;
        // Needs an accessible no-arg constructor, and exceptions thrown by the constructor
        // propagate to the caller.
        return clazz.newInstance();//失败抛出异常,需要模块上层进行异常捕获
    }

}
