/*
 * The views are built lazily in onCreate, so setPayMethod works before or after show() but
 * setSureListener needs the views to exist. The payment text is cached in a field and applied once
 * the layout is inflated. Each pair of check boxes is wired so that checking one clears the other.
 */
package com.valdetix.zmd.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.valdetix.zmd.R;

/**
 * 大货订单付款方式: 付30%定金或全款, 线上或线下支付。
 * 视图在 onCreate (第一次 show) 时才建好, 调用方在 show() 之后 findViewById。
 */
public class BatchPayDialog extends Dialog {
    /**
     * Kept so that text set before onCreate still reaches payMethodTv once that view exists.
     */
    private String payMethod;
    private TextView payMethodTv;
    private TextView sureTv;

    public BatchPayDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_batch_pay);
        // The width is the screen width minus 50 px, so 1080 gives 1030, and the height wraps the
        // content.
        getWindow().setLayout(getContext().getResources().getDisplayMetrics().widthPixels - 50, WindowManager.LayoutParams.WRAP_CONTENT);
        payMethodTv = findViewById(R.id.pay_method_tv);
        sureTv = findViewById(R.id.sure_tv);
        payMethodTv.setText(payMethod);
        // 两组选项各自单选
        pair((CheckBox) findViewById(R.id.choose_thirty_check), (CheckBox) findViewById(R.id.choose_all_check));
        pair((CheckBox) findViewById(R.id.choose_onLine_check), (CheckBox) findViewById(R.id.choose_upderLine_check));
    }

    /**
     * Clearing the partner fires its listener with isChecked false, which does nothing, so the two
     * listeners never loop. Unchecking the checked box leaves both boxes unchecked.
     */
    private void pair(final CheckBox first, final CheckBox second) {
        first.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) second.setChecked(false);
            }
        });
        second.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) first.setChecked(false);
            }
        });
    }

    //可用的支付方式, 如 "(支付宝、微信、余额)"
    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
        // Before onCreate payMethodTv is null, so only the field is set here and onCreate applies
        // it later.
        if (payMethodTv != null) payMethodTv.setText(payMethod);
    }

    //确定, 须在 show() 之后调用
    public void setSureListener(View.OnClickListener listener) {
        // sureTv is assigned only in onCreate, so it is still null if the dialog has not been
        // shown yet.
        sureTv.setOnClickListener(listener);
    }
}
