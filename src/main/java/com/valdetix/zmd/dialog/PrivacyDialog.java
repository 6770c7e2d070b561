/*
 * Inflates the privacy layout, sets the title and shows itself from the constructor, so every
 * setter acts on a visible dialog. Neither button closes the dialog by itself; each listener has
 * to dismiss it if needed.
 */
package com.valdetix.zmd.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valdetix.zmd.R;

/**
 * 隐私政策弹窗。构造时即显示，只能点同意或不同意关闭。
 */
public class PrivacyDialog extends Dialog {

    private TextView messageTv;
    private TextView cancelTv;
    private TextView confirmTv;

    public PrivacyDialog(Context context, String title) {
        super(context);
        setContentView(R.layout.dialog_privacy);
        // With cancelable set to false, neither the back key nor a touch outside closes the
        // dialog.
        setCancelable(false);
        ((TextView) findViewById(R.id.privacy_title_tv)).setText(title);
        messageTv = findViewById(R.id.privacy_message_tv);
        cancelTv = findViewById(R.id.privacy_cancel_tv);
        confirmTv = findViewById(R.id.privacy_confirm_tv);
        show();
    }

    /**
     * This is called after the constructor has shown the dialog, so the text updates on screen.
     */
    public void setMessage(String message) {
        messageTv.setText(message);
    }

    // 不同意
    public void setCancelListener(View.OnClickListener listener) {
        cancelTv.setOnClickListener(listener);
    }

    // 同意
    public void setConfirmListener(View.OnClickListener listener) {
        confirmTv.setOnClickListener(listener);
    }
}
