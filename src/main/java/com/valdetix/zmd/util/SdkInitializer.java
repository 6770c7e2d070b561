/*
 * Starts the UMConfigure analytics SDK with the application context and phone device type, passing
 * no key, channel or push secret here.
 */
package com.valdetix.zmd.util;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

/**
 * 用户同意隐私协议后初始化三方SDK（友盟统计；appkey与渠道同preInit，取自manifest）
 */
public class SdkInitializer {

    public static void initSdks(Context context) {
        UMConfigure.init(context.getApplicationContext(), null, null, UMConfigure.DEVICE_TYPE_PHONE, null);
    }
}
