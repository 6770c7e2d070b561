/*
 * Presents a non-cancelable agreement notice immediately on construction, naming a sales agreement
 * and a payment agreement taken from two ResultBean values. Tapping either name opens
 * NormalWebViewActivity with that agreement's jump link as "url" and its name as "title". The
 * opposition view closes the dialog, and the agree view runs whatever listener the caller passes
 * to setAgreeListener.
 */
package com.valdetix.zmd.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.NormalWebViewActivity;
import com.valdetix.zmd.model.ResultBean;

public class IousNoticeDialog extends AlertDialog {
    private android.app.AlertDialog dialog;
    private TextView oppositionView;
    private TextView agreeView;
    private TextView salesAgreementView;
    private TextView paymentAgreementView;

    public IousNoticeDialog(Context context, ResultBean salesAgreement, ResultBean paymentAgreement) {
        super(context);
        dialog = new android.app.AlertDialog.Builder(context).create();
        dialog.show();
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        // The dialog is 100 pixels narrower than the display.
        p.width = display.getWidth() - 100;
        dialog.getWindow().setAttributes(p);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_ious_notice);
        // Because back and outside taps cannot close it, the opposition view and the caller's
        // agree listener are the only exits; without setAgreeListener, tapping agree does nothing.
        dialog.setCancelable(false);

        salesAgreementView = (TextView) window.findViewById(R.id.tv_sales_agreement);
        paymentAgreementView = (TextView) window.findViewById(R.id.tv_payment_agreement);
        oppositionView = (TextView) window.findViewById(R.id.opposition_tv);
        agreeView = (TextView) window.findViewById(R.id.agree_tv);
        // Both ResultBean arguments are dereferenced here, so neither may be null.
        salesAgreementView.setText(salesAgreement.getName());
        paymentAgreementView.setText(paymentAgreement.getName());
        salesAgreementView.setOnClickListener(view -> {
            //跳转到纯网页
            Intent i = new Intent(context, NormalWebViewActivity.class);
            i.putExtra("url", salesAgreement.getJump());
            i.putExtra("title", salesAgreement.getName());
            context.startActivity(i);
        });
        paymentAgreementView.setOnClickListener(view -> {
            //跳转到纯网页
            Intent i = new Intent(context, NormalWebViewActivity.class);
            i.putExtra("url", paymentAgreement.getJump());
            i.putExtra("title", paymentAgreement.getName());
            context.startActivity(i);
        });

        oppositionView.setOnClickListener(view -> onOppositionClick(view));



    }

    private void onOppositionClick(View view) {
        // Goes through the overridden dismiss(), which closes the inner dialog that is actually
        // shown.
        dismiss();
    }

    @Override
    public void dismiss() {
        dialog.dismiss();
    }

    public void setAgreeListener(final View.OnClickListener listener) {
        agreeView.setOnClickListener(listener);
    }
}
