/*
 * Applies a background-free style and, each time the dialog starts, resizes its window to fill the
 * screen in both directions.
 */
package com.valdetix.zmd.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;

import com.valdetix.zmd.R;

/**
 * 新手引导蒙层: 全屏无背景的对话框, 引导图由调用方 setContentView 放入
 */
public class GuideDialog extends Dialog {

    public GuideDialog(Context context) {
        super(context, R.style.DialogStyleNoBg);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 铺满屏幕
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }
}
