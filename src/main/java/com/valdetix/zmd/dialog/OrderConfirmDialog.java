/*
 * Shows a ConfirmDialog with a fixed message. Cancel only dismisses, while confirm dismisses first
 * and then runs onConfirm.
 */
package com.valdetix.zmd.dialog;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

/**
 * 找版确认: 找版次数足够时, 确认后才进入下一步 (onConfirm)
 */
public class OrderConfirmDialog {

    public static void show(Context context, FragmentManager fragmentManager, final Runnable onConfirm) {
        final ConfirmDialog dialog = new ConfirmDialog(context, "");
        dialog.setMessage("本次找版将使用1次找版次数,是否继续?");
        dialog.setCancelListener(v -> dialog.dismiss());
        dialog.setConfirmListener(v -> {
            dialog.dismiss();
            // This runs after dismiss, so the next step starts with the dialog already closed.
            onConfirm.run();
        });
    }
}
