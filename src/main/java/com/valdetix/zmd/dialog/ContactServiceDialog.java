/*
 * Builds and immediately shows a contact-service dialog whose call row displays
 * ServerUrls.serviceHotline. Tapping that row closes the dialog and then hands the same number to
 * PermissionHelpersKt.callPhone. The first row only closes it.
 */
package com.valdetix.zmd.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.valdetix.zmd.R;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.kxt.PermissionHelpersKt;

//联系客服对话框
public class ContactServiceDialog extends AlertDialog {
    Context context;
    android.app.AlertDialog dialog;
    // 标题
    public TextView headerTv;
    public TextView callTv;
    public TextView firstTv;

    public ContactServiceDialog(Context context) {
        super(context);
        this.context = context;
        dialog = new android.app.AlertDialog.Builder(context).create();
        dialog.show();
        // The outer dialog's window is used only to reach the display; the width applied to the
        // inner dialog is that display width minus 50 pixels.
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = display.getWidth() - 50;
        dialog.getWindow().setAttributes(p);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_contact_service);
        initViews(window);
    }

    private void initViews(Window window) {
        headerTv = (TextView) window.findViewById(R.id.header_tv);
        callTv = (TextView) window.findViewById(R.id.call_tv);
        firstTv = (TextView) window.findViewById(R.id.first_tv);
        callTv.setText(ServerUrls.serviceHotline);
        callTv.setOnClickListener(view -> onCallClick(view));
        firstTv.setOnClickListener(view -> onCancelClick(view));
    }

    private void onCallClick(View view) {
        dialog.dismiss();
        // The stored context is cast to Activity here, so this dialog must be constructed with an
        // Activity, or a tap on the call row throws a ClassCastException.
        PermissionHelpersKt.callPhone((Activity) context, ServerUrls.serviceHotline, false);
    }

    private void onCancelClick(View view) {
        dialog.dismiss();
    }
}
