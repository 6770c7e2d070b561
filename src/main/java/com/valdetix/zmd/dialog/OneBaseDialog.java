/*
 * Hides ConfirmDialog's cancel control so that only the confirm button remains.
 */
package com.valdetix.zmd.dialog;

import android.content.Context;
import android.view.View;

/**
 * 单按钮提示框: 去掉取消按钮的 ConfirmDialog, 构造即显示
 */
public class OneBaseDialog extends ConfirmDialog {

    public OneBaseDialog(Context context, String title) {
        // Defaults to cancelable, so the back key can close the dialog.
        this(context, title, true);
    }

    //cancelable 为 false 时返回键不能关闭, 只能点按钮
    public OneBaseDialog(Context context, String title, boolean cancelable) {
        super(context, title);
        cancelTv.setVisibility(View.GONE);
        dialog.setCancelable(cancelable);
    }
}
