/*
 * Bottom-sheet dialog that shows the title and body text given to its constructor and closes from
 * its close row or a touch outside.
 */
package com.valdetix.zmd.dialog.shopping;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdetix.zmd.R;

public class ShoppingListNoticeDialog extends Dialog {
    Context context;
    private LinearLayout closeLayout;
    private TextView titleTv;
    private TextView contentTv;

    public ShoppingListNoticeDialog(Context context, int theme, String title, String content) {
        super(context, theme);
        this.context = context;
        setContentView(R.layout.dialog_shopping_list_notice);

        // Anchors the dialog to the bottom at full width with wrap-content height and applies the
        // sheet animation, the same as the goods order dialog.
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        window.setAttributes(lp);
        window.setWindowAnimations(R.style.MaterialDialogSheetAnimation);
        setCanceledOnTouchOutside(true);

        contentTv = (TextView) findViewById(R.id.content_tv);
        contentTv.setText(content);
        contentTv.setText(content);
        titleTv = (TextView) findViewById(R.id.title_tv);
        titleTv.setText(title);
        closeLayout = (LinearLayout) findViewById(R.id.close_ll);
        // The close row only dismisses; callers get no separate callback.
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
