/*
 * Shows a bottom sheet holding a brand title and a description text. The constructor does all the
 * work. It inflates the layout, pins the window full width to the bottom with a slide animation,
 * fills both text views and wires the close area to dismiss. Nothing appears until the caller
 * calls show().
 */
package com.valdetix.zmd.dialog.information;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdetix.zmd.R;

public class BrandDescribeDialog extends Dialog {

    Context context;
    private TextView titleTv;
    private TextView describeTv;
    private LinearLayout closeLayout;
    /**
     * The title and describe fields keep the constructor's text. They are only written, since the
     * views are filled straight from the parameters.
     */
    private String title;
    private String describe;


    public BrandDescribeDialog(Context context, int theme, String title, String describe) {
        super(context, theme);
        this.context=context;
        this.title=title;
        this.describe=describe;

        setContentView(R.layout.dialog_pinpai_describe);
        Window window = this.getWindow();
        // Bottom gravity plus zero x/y offsets place the sheet flush against the bottom edge.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        // MATCH_PARENT width and WRAP_CONTENT height let the sheet span the screen and grow with
        // the description length.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(lp);
        window.setWindowAnimations(R.style.MaterialDialogSheetAnimation);

        // A tap outside the sheet also closes it, in addition to the close area below.
        setCanceledOnTouchOutside(true);
        titleTv=findViewById(R.id.pinpai_title_tv);
        titleTv.setText(title);
        describeTv=findViewById(R.id.description_tv);
        describeTv.setText(describe);
        closeLayout=findViewById(R.id.close_ll);
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


    }

}
