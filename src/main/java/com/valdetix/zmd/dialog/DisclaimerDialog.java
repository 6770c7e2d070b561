/*
 * Shows a non-cancelable disclaimer immediately on construction, using an inner platform
 * AlertDialog with the dialog_disclaimer layout. The only way to close it is the know_tv view,
 * whose click dismisses the inner dialog.
 */
package com.valdetix.zmd.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.valdetix.zmd.R;

public class DisclaimerDialog extends AlertDialog {
    Context context;
    android.app.AlertDialog dialog;
    TextView knowTv;

    public DisclaimerDialog(Context context) {
        super(context);
        this.context = context;

        dialog = new android.app.AlertDialog.Builder(context).create();
        dialog.show();
        getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();


        // The attributes are written back unchanged, so this dialog keeps the window's default
        // width rather than one derived from the display.
        dialog.getWindow().setAttributes(p);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_disclaimer);
        knowTv = window.findViewById(R.id.know_tv);
        knowTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
