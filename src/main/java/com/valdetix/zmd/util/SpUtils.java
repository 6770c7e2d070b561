/*
 * Stores and reads values in the private "share_data" SharedPreferences file, picking the typed
 * setter or getter from the runtime class of the value or default. The get aliases all lead to the
 * same lookup. The privacy flag is kept under its own key and reached through the application
 * instance.
 */
package com.valdetix.zmd.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.valdetix.zmd.base.BaseApplication;

/**
 * SharedPreferences工具类，按值（或默认值）的类型存取
 */
public class SpUtils {

    private static final String FILE_NAME = "share_data";
    /**
     * 隐私协议未同意（首次运行）为true，同意后存false
     */
    private static final String PRIVACY_KEY = "privacy";

    private static SharedPreferences getSp(Context context) {
        // Android hands back the same cached SharedPreferences object for a name within a process,
        // so looking it up on every call is cheap.
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Integer, Boolean, Float and Long keep their type; anything else, Double and String included,
     * is stored as its toString text, and a null value is stored as a null string, which
     * SharedPreferences treats as removing the key.
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getSp(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply updates memory at once and writes to disk in the background, so a get right after
        // sees the new value.
        editor.apply();
    }

    /**
     * The default's class picks the getter, so it must match how the key was stored: a key put as
     * Integer 3 and read with default "" makes getString throw ClassCastException, and a default
     * of another class such as Double fails the String cast.
     */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = getSp(context);
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        // A null default reaches this line and returns null when the key is missing.
        return sp.getString(key, (String) defaultValue);
    }

    public static Object getParam(Context context, String key, Object defaultValue) {
        return get(context, key, defaultValue);
    }

    public static Object getSpValue(Context context, String key, Object defaultValue) {
        return get(context, key, defaultValue);
    }

    public static Object getValue(Context context, String key, Object defaultValue) {
        return get(context, key, defaultValue);
    }

    public static void remove(Context context, String key) {
        getSp(context).edit().remove(key).apply();
    }

    public static void clear(Context context) {
        getSp(context).edit().clear().apply();
    }

    /**
     * 隐私协议还未同意时为true（首次运行）
     */
    public static boolean isFirstRun() {
        // With nothing stored, the default true comes back, so a fresh install counts as first run
        // until setFirstRun(false) is called.
        return (Boolean) get(BaseApplication.getInstance(), PRIVACY_KEY, true);
    }

    public static void setFirstRun(boolean value) {
        put(BaseApplication.getInstance(), PRIVACY_KEY, value);
    }
}
