/*
 * Builds and immediately shows a one-button confirmation popup holding a title. The constructor
 * creates a separate framework AlertDialog, widens it, swaps in the one-button layout and wires
 * its confirm view. That inner dialog is what the user sees, and dismiss() on this object closes
 * it, so the confirm view's click goes through that same dismiss().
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

public class SureButtonDialog extends AlertDialog {
    Context context;
    TextView titleView, confirmTv;
    /**
     * The inner dialog that the constructor shows; every window change and every dismissal is
     * applied to it rather than to this object.
     */
    private android.app.AlertDialog ad = null;

    public SureButtonDialog(Context context, String title) {
        super(context);
        this.context = context;
        ad = new android.app.AlertDialog.Builder(context).create();

        ad.show();
        WindowManager wm = getWindow().getWindowManager();
        Display d = wm.getDefaultDisplay();  //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = ad.getWindow().getAttributes();  //获取对话框当前的参数值
        // For a display 1080 pixels wide, the dialog becomes 1030 pixels wide.
        p.width = d.getWidth() - 50;    //宽度设置为屏幕宽度减50
        ad.getWindow().setAttributes(p);     //设置生效

        ad.setCancelable(false);                //用户不能通过点击对话框之外的地方或按返回键取消对话框显示
        Window window = ad.getWindow();

        // The content is replaced after show(), so the one-button layout is what fills the already
        // displayed window.
        window.setContentView(R.layout.dialog_one_btn);

        titleView = window.findViewById(R.id.title_tv);
        confirmTv = window.findViewById(R.id.confirm_tv);
        titleView.setText(title);
        setConfirmClickListener();
    }

    public void setConfirmClickListener() {
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SureButtonDialog.this.dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        ad.dismiss();
    }
}
