/*
 * Registers an app id with the given IWXAPI, then returns true only if WeChat is installed and its
 * supported API is at least Build.PAY_SUPPORTED_SDK_INT.
 */
package com.valdetix.zmd.refresh;

import android.content.Context;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public class WxHelper {

    // 微信已安装且版本满足要求
    public static boolean isWxSupported(Context context, IWXAPI wxApi) {
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        if (!wxApi.isWXAppInstalled()) {
            return false;
        } else if (wxApi.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT) {
            return true;
        }

        return false;
    }
}
