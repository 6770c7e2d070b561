/*
 * Dialog whose entire content is a DialogPasswordView created in code, styled by the caller's
 * theme resource; no layout file is inflated.
 */
package com.valdetix.zmd.dialog;

import android.app.Dialog;
import android.content.Context;

import com.valdetix.zmd.widget.DialogPasswordView;

/**
 * 输入密码
 *
 */
public class InputPWDDialog extends Dialog{
    Context context;
    DialogPasswordView dialogPasswordView;

    public InputPWDDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        dialogPasswordView = new DialogPasswordView(context);
        setContentView(dialogPasswordView);
    }
}
