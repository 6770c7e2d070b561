/*
 * Shows a payment-method chooser as soon as it is constructed, using an inner platform AlertDialog
 * whose window gets the dialog_choose_pay layout. Callers then attach click listeners to the
 * online and offline rows and set the method name text. dismiss() closes the inner dialog, which
 * is the one actually on screen.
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

//选择支付方式
public class ChoosePayDialog extends AlertDialog {
    Context context;
    android.app.AlertDialog dialog;

    LinearLayout onlinePaymentLayout;
    LinearLayout linePaymentLayout;
    TextView payMethodNameView;
    public ChoosePayDialog(Context context) {
        super(context);
        this.context=context;
        dialog = new android.app.AlertDialog.Builder(context).create();
        // The inner dialog is shown before its window content is set, so the layout set below
        // replaces the default alert content that showing installs.
        dialog.show();
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        // Leaves a 50-pixel margin in total, so a 1080-pixel-wide display gives a 1030-pixel
        // dialog.
        p.width = display.getWidth() - 50;
        dialog.getWindow().setAttributes(p);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_choose_pay);
        onlinePaymentLayout=window.findViewById(R.id.online_payment_ll);
        linePaymentLayout=window.findViewById(R.id.line_payment_ll);
        payMethodNameView=window.findViewById(R.id.pay_method_name_tv);
    }

    //线下转账
    public void setLinePaymentListener(final View.OnClickListener listener) {
        linePaymentLayout.setOnClickListener(listener);
    }

    //在线支付
    public void setOnlinePaymentListener(final View.OnClickListener listener) {
        onlinePaymentLayout.setOnClickListener(listener);
    }

    //设置支付方式名称
    public void setPayMethodName(String payMethodName){
        payMethodNameView.setText(payMethodName);
    }

    @Override
    public void dismiss() {
        dialog.dismiss();
    }
}
