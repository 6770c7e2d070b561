/*
 * Shows a titled text-input dialog the moment it is constructed, using an inner Dialog rather than
 * this instance for display. The constructor builds the inner dialog with no title bar, binds its
 * views, shows it and stretches it to nearly the screen width. Callers then set the title, hint,
 * button texts and listeners through the setters, and dismiss() closes the inner dialog.
 */
package com.valdetix.zmd.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.valdetix.zmd.R;

public class CustomInputDialog extends Dialog {
    public TextView cancel_tv;
    public TextView confirm_tv;
    public TextView title_tv;
    public EditText input_et;
    /**
     * The dialog actually on screen; this instance only holds its views and forwards dismissal to
     * it.
     */
    Dialog ad;
    Context context;

    public CustomInputDialog(Context context) {
        super(context);
        this.context = context;
        ad = new Dialog(context);
        ad.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = ad.getWindow();
        window.setContentView(R.layout.dialog_custom_input);
        findById(window);

    }

    /**
     * The caller's listener decides what tapping cancel does; nothing here closes the dialog on
     * its own.
     */
    public void setCancelListener(String cancel, View.OnClickListener listener) {
        cancel_tv.setText(cancel);
        cancel_tv.setOnClickListener(listener);
    }

    public void setConfirmListener(String confirm, View.OnClickListener listener) {
        confirm_tv.setText(confirm);
        confirm_tv.setOnClickListener(listener);
    }

    public void setTitle(String titleStr) {
        title_tv.setText(titleStr);
    }

    public void setEditHint(String hintText) {
        input_et.setHint(hintText);
    }

    private void findById(Window window) {
        cancel_tv = (TextView) window.findViewById(R.id.cancel_tv);
        confirm_tv = (TextView) window.findViewById(R.id.confirm_tv);

        input_et = (EditText) window.findViewById(R.id.input_et);
        title_tv = (TextView) window.findViewById(R.id.title_tv);


        input_et.setFocusable(true);
        input_et.requestFocus();

        // Registered before show() so the keyboard request runs once the window is actually
        // visible.
        ad.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(input_et, InputMethodManager.SHOW_IMPLICIT);
            }
        });

        ad.show();
        WindowManager windowManager = getWindow().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = ad.getWindow().getAttributes();
        // On a 1080-pixel-wide display the dialog becomes 1030 pixels wide.
        lp.width = display.getWidth() - 50; // 设置宽度
        ad.getWindow().setAttributes(lp);


    }

    @Override
    public void dismiss() {
        ad.dismiss();
    }
}
