/*
 * Every method forwards to LoadingDialog, whose dialog is a static field shared by all callers.
 * The showing aliases all end in LoadingDialog.showLoadingDialog, and the closing aliases all end
 * in LoadingDialog.dismissDialog.
 */
package com.valdetix.zmd.dialog;

import android.content.Context;

/**
 * 请求加载框，即LoadingDialog（各调用处的别名都在这里）
 */
public class DialogHelper {

    public static void showLoading(Context context, String message) {
        LoadingDialog.showLoadingDialog(context, message);
    }

    public static void show(Context context, String message) {
        showLoading(context, message);
    }

    public static void startProgressDialog(Context context, String message) {
        showLoading(context, message);
    }

    /**
     * cancelable为false时返回键不能关闭加载框
     */
    public static void showLoadingDialog(Context context, boolean cancelable, String message) {
        LoadingDialog.showLoadingDialog(context, message);
        // The null check covers the case where showing left no dialog in the static field.
        // Cancelable is applied after showing, so it changes the dialog that is already on screen.
        if (LoadingDialog.dialog != null) {
            LoadingDialog.dialog.setCancelable(cancelable);
        }
    }

    public static void showLoadingCancelable(Context context, boolean cancelable, String message) {
        showLoadingDialog(context, cancelable, message);
    }

    public static void showCancelableLoading(Context context, boolean cancelable, String message) {
        showLoadingDialog(context, cancelable, message);
    }

    public static void showProgress(Context context, boolean cancelable, String message) {
        showLoadingDialog(context, cancelable, message);
    }

    public static void dismissLoading() {
        LoadingDialog.dismissDialog();
    }

    public static void dismiss() {
        dismissLoading();
    }

    public static void stopProgressDialog() {
        dismissLoading();
    }
}
