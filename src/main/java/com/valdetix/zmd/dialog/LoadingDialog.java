/*
 * Keeps at most one flower-style progress dialog in a static field shared by all callers; showing
 * replaces any current one, and dismissDialog clears it.
 */
package com.valdetix.zmd.dialog;

import android.content.Context;
import android.graphics.Color;

import cc.cloudist.acplibrary.ACProgressFlower;

import com.valdetix.zmd.Http.novate.util.NetworkUtils;

public class LoadingDialog {
    /**
     * Null whenever nothing is showing, including after a show attempt made without network.
     */
    static ACProgressFlower dialog;
    private static LoadingDialog loadingDialog;


    public LoadingDialog getInstance() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog();
        }
        return loadingDialog;
    }


    /**
     * 显示请求加载Dialog
     *
     * @param message
     */
    public static void showLoadingDialog(Context context, String message) {
        // Nothing is shown when the network is unavailable. Any earlier dialog is dismissed
        // before a new one replaces it.
        dismissDialog();
        if (NetworkUtils.isNetworkAvailable(context)) {
            dialog = new ACProgressFlower.Builder(context)
                    .direction(100)
                    .themeColor(Color.WHITE)
                    .fadeColor(Color.DKGRAY).build();
            dialog.show();
        }
    }

    /**
     * Resetting to null makes repeated calls do nothing and lets the next show start fresh.
     */
    public static void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

}
