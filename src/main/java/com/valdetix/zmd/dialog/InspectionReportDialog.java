package com.valdetix.zmd.dialog;

import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.valdetix.zmd.R;

//验货不合格的处理方式: 联系客服 / 返工备货
public class InspectionReportDialog extends AlertDialog {
    Context context;
    android.app.AlertDialog dialog;
    TextView firstTv, secondTv;

    public InspectionReportDialog(Context context) {
        super(context);
        this.context = context;
        dialog = new android.app.AlertDialog.Builder(context).create();
        dialog.show();
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = display.getWidth() - 50;
        dialog.getWindow().setAttributes(p);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_inspection_report);
        firstTv = window.findViewById(R.id.first_tv);
        secondTv = window.findViewById(R.id.second_tv);
    }

    //联系客服
    public void setFirstButtonListener(final View.OnClickListener listener) {
        firstTv.setOnClickListener(listener);
    }

    //返工备货
    public void setSecondButtonListener(final View.OnClickListener listener) {
        secondTv.setOnClickListener(listener);
    }

    @Override
    public void dismiss() {
        dialog.dismiss();
    }
}
