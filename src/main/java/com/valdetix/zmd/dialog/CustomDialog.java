/*
 * Provides a titled dialog with up to three text buttons, shown as soon as it is constructed on an
 * inner platform AlertDialog with the dialog_three_btn layout. Each setXButton call reveals its
 * row and sets its label, colour and listener, so rows a caller never configures keep whatever
 * visibility the layout gives them. The views are public fields that callers can adjust directly,
 * and dismiss() closes the inner dialog.
 */
package com.valdetix.zmd.dialog;

import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.valdetix.zmd.R;

public class CustomDialog extends AlertDialog {
    Context context;
    android.app.AlertDialog dialog;
    public LinearLayout firstLayout;
    public LinearLayout secondLayout;
    public LinearLayout thirdLayout;

    // 标题
    public TextView headerTv;
    public TextView firstBtn;
    public TextView secondBtn;
    public TextView thirdBtn;

    public CustomDialog(Context context) {
        super(context);
        this.context = context;
        dialog = new android.app.AlertDialog.Builder(context).create();
        dialog.show();
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = display.getWidth() - 50;
        dialog.getWindow().setAttributes(p);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_three_btn);
        initViews(window);
    }

    /**
     * Looks up every row and label once from the shown window; the setters below rely on these
     * fields being non-null, so the layout must contain all seven ids.
     */
    private void initViews(Window window) {
        firstLayout = window.findViewById(R.id.first_ll);
        secondLayout = window.findViewById(R.id.second_ll);
        thirdLayout = window.findViewById(R.id.third_ll);
        headerTv = (TextView) window.findViewById(R.id.header_tv);
        firstBtn = (TextView) window.findViewById(R.id.first_tv);
        secondBtn = (TextView) window.findViewById(R.id.second_tv);
        thirdBtn = (TextView) window.findViewById(R.id.third_tv);
    }

    // 添加第一个按钮
    public void setFirstButton(final String btnText, int textColorId, final View.OnClickListener listener) {
        firstLayout.setVisibility(View.VISIBLE);
        firstBtn.setText(btnText);
        firstBtn.setTextColor(context.getResources().getColor(textColorId));
        firstBtn.setOnClickListener(listener);
    }

    // 添加第二个按钮
    public void setSecondButton(final String btnText, int textColorId, final View.OnClickListener listener) {
        secondLayout.setVisibility(View.VISIBLE);
        secondBtn.setText(btnText);
        secondBtn.setTextColor(context.getResources().getColor(textColorId));
        secondBtn.setOnClickListener(listener);
    }

    // 添加第三个按钮
    public void setThirdButton(final String btnText, int textColorId, final View.OnClickListener listener) {
        thirdLayout.setVisibility(View.VISIBLE);
        thirdBtn.setText(btnText);
        thirdBtn.setTextColor(context.getResources().getColor(textColorId));
        thirdBtn.setOnClickListener(listener);
    }

    @Override
    public void dismiss() {
        dialog.dismiss();
    }

    public void setTitleText(String title) {
        headerTv.setText(title);
    }

}
