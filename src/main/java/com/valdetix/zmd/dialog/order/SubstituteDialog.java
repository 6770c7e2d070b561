/*
 * Bottom sheet that shows an order's total price and code and collects a phone number. The
 * constructor fills in the price, prefixed with ¥, and the code, and wires the close view to
 * dismiss the sheet. The confirm action comes from the listener passed to setSureListener, which
 * reads phoneEdit.
 */
package com.valdetix.zmd.dialog.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdetix.zmd.R;

/**
 * 显示订单金额与订单号、填写手机号的弹窗
 * */
public class SubstituteDialog extends Dialog {
    Context context;
    /**
     * 显示总付款金额
     * */
    TextView moneyTv;
    /**
     * 显示订单号码
     * */
    TextView orderCodeTv;
    /**
     * 确定按钮
     * */
    TextView sureTv;
    /**
     * 填写手机号码
     * */
    public EditText phoneEdit;
    public LinearLayout closeLayout;
    /**
     * 错误提示
     * */
    TextView errorTv;
    /**
     * price and orderCode are written into the views once, here.
     */
    public SubstituteDialog(Activity _context, int themeStyleResId, String price, String orderCode) {
        super(_context, themeStyleResId);
        this.context = _context;
        setContentView(R.layout.dialog_substitute);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        // The Activity's display metrics give the full screen width the sheet spans.
        DisplayMetrics d = _context.getResources().getDisplayMetrics();
        params.width = d.widthPixels;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.alpha = 1.0f;
        window.setAttributes(params);
        window.setWindowAnimations(R.style.MaterialDialogSheetAnimation);
        setCanceledOnTouchOutside(true);
        this.moneyTv = (TextView) findViewById(R.id.order_money_tv);
        this.orderCodeTv = (TextView) findViewById(R.id.order_code_tv);
        this.sureTv = (TextView) findViewById(R.id.sure_tv);
        this.phoneEdit = (EditText) findViewById(R.id.phone_et);
        // errorTv starts with whatever visibility the layout gives it.
        this.errorTv = (TextView) findViewById(R.id.show_error_tv);
        this.closeLayout = (LinearLayout) findViewById(R.id.close_ll);
        // price is shown as given, so it should arrive already formatted; for example "12.50"
        // shows as ¥12.50, and a null price shows as ¥null through string concatenation.
        this.moneyTv.setText("¥" + price);
        this.orderCodeTv.setText(orderCode);

        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Replaces any earlier listener on the confirm view. The sheet does not dismiss itself on
     * confirm, so the listener reads phoneEdit and closes the sheet as needed.
     */
    public void setSureListener(View.OnClickListener onClickListener){
        sureTv.setOnClickListener(onClickListener);
    }
}
