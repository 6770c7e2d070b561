/*
 * Shows a text-input dialog as soon as it is built, through an inner Dialog with no title bar that
 * holds the views, while this instance only exposes them. cancel and confirm set each button's
 * text and click listener, and dismiss() closes the inner dialog.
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

public class InputDialog extends Dialog {
    public TextView cancel_tv;
    public TextView confirm_tv;
    public EditText input_et;
    /**
     * The dialog on screen; dismiss() is routed to it instead of this instance.
     */
    Dialog ad;
    Context context;

    public InputDialog(Context context) {
        super(context);
        this.context = context;
        ad = new Dialog(context);
        ad.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = ad.getWindow();
        window.setContentView(R.layout.dialog_input);
        findById(window);

    }

    /**
     * Despite the name this cancels nothing; it only labels the button and attaches the caller's
     * listener.
     */
    public void cancel(String cancel, View.OnClickListener listener) {
        cancel_tv.setText(cancel);
        cancel_tv.setOnClickListener(listener);
    }

    public void confirm(String confirm, View.OnClickListener listener) {
        confirm_tv.setText(confirm);
        confirm_tv.setOnClickListener(listener);
    }

    private void findById(Window window) {
        cancel_tv = (TextView) window.findViewById(R.id.cancel_tv);
        confirm_tv = (TextView) window.findViewById(R.id.confirm_tv);

        input_et = (EditText) window.findViewById(R.id.input_et);


        input_et.setFocusable(true);
        input_et.requestFocus();

        // Set before show() so the soft keyboard is requested once the window is visible.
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
        // A 720-pixel-wide display yields a 670-pixel-wide dialog.
        lp.width = display.getWidth() - 50; // 设置宽度
        ad.getWindow().setAttributes(lp);


    }

    @Override
    public void dismiss() {
        ad.dismiss();
    }
}
