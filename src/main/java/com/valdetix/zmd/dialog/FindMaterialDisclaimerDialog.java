/*
 * Shows a disclaimer as soon as it is constructed, through a separately created framework
 * AlertDialog rather than this instance. That dialog ignores back presses and outside taps, so the
 * dismiss on know_tv is the only way it closes here.
 */
package com.valdetix.zmd.dialog;

import android.content.Context;
import androidx.appcompat.app.AlertDialog;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.valdetix.zmd.R;

/**
 * 描述：我找建材免责说明弹出层
 */
public class FindMaterialDisclaimerDialog extends AlertDialog {
    Context context;
    android.app.AlertDialog ad;
    TextView know_tv;

    public FindMaterialDisclaimerDialog(Context context) {
        super(context);
        this.context = context;

        ad = new android.app.AlertDialog.Builder(context).create();
        ad.show();

        WindowManager windowManager = getWindow().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = ad.getWindow().getAttributes();

        ad.getWindow().setAttributes(lp);

        ad.setCancelable(false);
        Window window = ad.getWindow();
        // The layout is placed into the window after show(), once the alert's window is live.
        window.setContentView(R.layout.find_material_disclaimer);
        know_tv = (TextView) window.findViewById(R.id.know_tv);

        know_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
            }
        });
    }
}
