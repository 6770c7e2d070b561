/*
 * Builds and immediately shows a two-button popup with a title. The constructor creates a
 * framework AlertDialog, widens it and installs the two-button layout, and callers then label and
 * wire the cancel and confirm views through setCancel and setConfirm. Neither button closes the
 * popup by itself; a listener must call dismiss(), which closes the inner dialog.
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

public class TwoButtonDialog extends AlertDialog {
    Context context;
    TextView titleView, cancelTv, confirmTv;
    android.app.AlertDialog ad;

    public TwoButtonDialog(Context context, String title) {
        super(context);
        this.context = context;
        ad = new android.app.AlertDialog.Builder(context).create();
        ad.show();
        WindowManager wm = getWindow().getWindowManager();
        Display d = wm.getDefaultDisplay();  //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = ad.getWindow().getAttributes();  //获取对话框当前的参数值
        // On a display 720 pixels wide this gives 670 pixels.
        p.width = d.getWidth() - 50;    //宽度设置为屏幕宽度减50
        ad.getWindow().setAttributes(p);     //设置生效

        Window window = ad.getWindow();

        window.setContentView(R.layout.dialog_two_btn);

        titleView = window.findViewById(R.id.title_tv);
        cancelTv = window.findViewById(R.id.dismiss_tv);
        confirmTv = window.findViewById(R.id.confirm_tv);
        // This resolves to the String overload below, which only writes the title view, so the
        // views must be looked up first.
        setTitle(title);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setCancel(String title, View.OnClickListener listener) {
        cancelTv.setText(title);
        cancelTv.setOnClickListener(listener);
    }

    public void setConfirm(String title, View.OnClickListener listener) {
        confirmTv.setText(title);
        confirmTv.setOnClickListener(listener);
    }


    @Override
    public void dismiss() {
        ad.dismiss();
    }
}
