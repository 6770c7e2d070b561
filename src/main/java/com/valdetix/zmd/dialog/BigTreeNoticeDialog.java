package com.valdetix.zmd.dialog;

import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.valdetix.zmd.R;

//大树白条用信提示, 点签署后由调用方提交融资
public class BigTreeNoticeDialog extends AlertDialog {
    Context context;
    android.app.AlertDialog dialog;
    TextView signTv;

    public BigTreeNoticeDialog(Context context) {
        super(context);
        this.context = context;
        dialog = new android.app.AlertDialog.Builder(context).create();
        dialog.show();
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = display.getWidth() - 50;
        dialog.getWindow().setAttributes(p);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_big_tree_notice);
        signTv = window.findViewById(R.id.sign_tv);
    }

    //签署
    public void setSignListener(final View.OnClickListener listener) {
        signTv.setOnClickListener(listener);
    }

    @Override
    public void dismiss() {
        dialog.dismiss();
    }
}
