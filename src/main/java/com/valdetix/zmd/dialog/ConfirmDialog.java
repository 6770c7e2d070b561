/*
 * Builds and immediately shows a centered confirmation box with a title, a message and cancel and
 * confirm buttons. The constructor creates a separate inner Dialog, sizes it and shows it before
 * looking up its text views. Every setter then works on that inner dialog's views. The
 * ConfirmDialog instance itself only serves as the handle callers keep.
 */
package com.valdetix.zmd.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;

public class ConfirmDialog extends Dialog {

    /**
     * The window the user actually sees. Each view lookup and dismiss goes through this object,
     * not through the outer Dialog.
     */
    protected Dialog dialog;
    private TextView titleTv;
    private TextView confirmTv;
    protected TextView cancelTv;
    private TextView messageTv;

    public ConfirmDialog(Context context,String title) {
        super(context);

        this.dialog = new Dialog(context,R.style.dialog);
        this.dialog.setContentView(R.layout.dialog_base_layout);
        WindowManager.LayoutParams params = this.dialog.getWindow().getAttributes();
        // Width is 85% of the screen width in pixels, truncated: a 1080 px wide screen gives 918.
        params.width = (int) ((context.getResources().getDisplayMetrics().widthPixels)*0.85);
        this.dialog.getWindow().setAttributes(params);
        // The dialog is shown before the findViewById lookups below. It is shown as soon as it is
        // constructed, so callers set buttons and the message while it is already visible.
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);

        this.titleTv = (TextView) dialog.findViewById(R.id.d_two_title_tv);
        this.cancelTv = (TextView) dialog.findViewById(R.id.cancel_tv);
        this.confirmTv = (TextView) dialog.findViewById(R.id.confirm_tv);
        this.messageTv = (TextView) dialog.findViewById(R.id.message);
        // This calls the String overload below, so a null or empty title leaves the title view at
        // its layout default visibility.
        setTitle(title);
    }

    /**
     * Replaces any earlier cancel listener. The listener must dismiss the dialog itself if that is
     * wanted, since clicking does not close it here.
     */
    public void setCancelListener(final View.OnClickListener listener) {

        this.cancelTv.setOnClickListener(listener);
    }

    public void setCancelButton(String txt,final View.OnClickListener listener) {
        this.cancelTv.setText(txt);
        this.cancelTv.setOnClickListener(listener);
    }


    public void setConfirmListener(final View.OnClickListener listener) {

        this.confirmTv.setOnClickListener(listener);
    }

    public void setConfirmButton(String txt,final View.OnClickListener listener) {
        this.confirmTv.setText(txt);
        this.confirmTv.setOnClickListener(listener);
    }

    /**
     * Overrides Dialog.dismiss but only closes the inner dialog. The check makes repeated calls do
     * nothing.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    public void setMessage(String string) {
        messageTv.setText(string);
    }

    /**
     * A non-empty title makes the title view visible and sets its text. An empty or null title
     * changes nothing, so an earlier title stays on screen.
     */
    public void setTitle(String string) {
        if (!CommonUtils.isEmptyOrNull(string)) {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(string);
        }
    }

}
