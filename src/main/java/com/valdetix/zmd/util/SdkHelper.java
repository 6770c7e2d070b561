/*
 * Lazily creates one shared helper whose init starts MobSDK with the application context.
 */
package com.valdetix.zmd.util;

import android.content.Context;

import com.mob.MobSDK;

/**
 * 用户同意隐私协议后初始化MobSDK（推送）
 */
public class SdkHelper {

    private static SdkHelper instance;

    public static SdkHelper getInstance() {
        if (instance == null) {
            instance = new SdkHelper();
        }
        return instance;
    }

    public void init(Context context) {
        // Passing the application context keeps MobSDK from holding on to an Activity that was
        // passed in.
        MobSDK.init(context.getApplicationContext());
    }
}
