/*
 * Shows a notice dialog as soon as it is built. It does this by creating a separate platform
 * AlertDialog, widening that dialog's window to the display width minus 100 pixels, and loading
 * the unpaid-amount layout into it. The confirm view dismisses that inner dialog, and the outer
 * object is not shown by this constructor.
 */
package com.valdetix.zmd.dialog.ious;

import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.valdetix.zmd.R;

public class DialogUnpaidAmount extends AlertDialog {

    Context context;
    android.app.AlertDialog dialog;
    public TextView confirmButton;

    public DialogUnpaidAmount(Context _context) {
        super(_context);
        context = _context;
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(_context);
        dialog = builder.create();
        // The inner dialog is shown before its window is changed, so the alert's own content is
        // already in place and the setContentView below replaces it.
        dialog.show();

        // 创建窗口
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = display.getWidth() - 100;
        dialog.getWindow().setAttributes(params);
        Window window = dialog.getWindow();
        // 为窗口设置布局
        window.setContentView( R.layout.dialog_unpaid_amount);
        confirmButton = (TextView) window.findViewById(R.id.sure_tv);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the inner dialog is closed, because that is the one on screen.
                dialog.dismiss();
            }
        });
    }
}
