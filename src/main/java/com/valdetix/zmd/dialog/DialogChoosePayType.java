/*
 * Bottom sheet offering two independent either-or choices, each shown as a pair of checkable rows:
 * thirty versus all, and onLine versus upderLine. The constructor anchors the window at the bottom
 * at full width, binds the rows and checkboxes, and calls setCheckLister so tapping a row checks
 * its own box and clears its partner. The caller supplies the displayed method name and the action
 * for sure_tv, and the checkbox fields are package-visible.
 */
package com.valdetix.zmd.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdetix.zmd.R;

/**
 * 描述：选择支付方式Dialog
 */
public class DialogChoosePayType extends Dialog {
    Context context;
    TextView sure_tv;
    TextView pay_method_tv;
    /**
     * Tappable rows; each drives the checkbox with the matching name below.
     */
    LinearLayout choose_thirty_pay, choose_all_pay,
            choose_onLine_pay, choose_upderLine_pay;
    CheckBox choose_thirty_check, choose_all_check,
            choose_onLine_check, choose_upderLine_check;


    public DialogChoosePayType(Context context, int theme) {
        super(context, theme);
        this.context = context;
        this.setContentView(R.layout.dialog_batch_choose_pay);

        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.alpha = 1f;
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.MaterialDialogSheetAnimation);
        this.setCanceledOnTouchOutside(true);

        sure_tv = (TextView) findViewById(R.id.sure_tv);
        pay_method_tv = (TextView) findViewById(R.id.pay_method_tv);

        choose_thirty_pay = (LinearLayout) findViewById(R.id.choose_thirty_pay);
        choose_all_pay = (LinearLayout) findViewById(R.id.choose_all_pay);
        choose_onLine_pay = (LinearLayout) findViewById(R.id.choose_onLine_pay);
        choose_upderLine_pay = (LinearLayout) findViewById(R.id.choose_upderLine_pay);

        choose_thirty_check = (CheckBox) findViewById(R.id.choose_thirty_check);
        choose_all_check = (CheckBox) findViewById(R.id.choose_all_check);
        choose_onLine_check = (CheckBox) findViewById(R.id.choose_onLine_check);
        choose_upderLine_check = (CheckBox) findViewById(R.id.choose_upderLine_check);
        setCheckLister();
    }

    /**
     * Tapping a row never touches a checkbox of the other pair, so one choice from each pair
     * stands at once. Clicking choose_all_pay, for example, leaves choose_all_check on and
     * choose_thirty_check off, whatever the online boxes show. Nothing here sets an initial
     * choice, so both boxes of a pair start as the layout leaves them.
     */
    public void setCheckLister() {
        choose_thirty_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose_thirty_check.setChecked(true);
                choose_all_check.setChecked(false);
            }
        });
        choose_all_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose_thirty_check.setChecked(false);
                choose_all_check.setChecked(true);
            }
        });
        choose_onLine_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose_onLine_check.setChecked(true);
                choose_upderLine_check.setChecked(false);
            }
        });
        choose_upderLine_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose_onLine_check.setChecked(false);
                choose_upderLine_check.setChecked(true);
            }
        });
    }

    public void setPayMethodName(String payMethodName) {
        pay_method_tv.setText(payMethodName);
    }


    /**
     * Only the caller's listener runs on tap; this class does not dismiss itself there.
     */
    public void setSureListener(View.OnClickListener onClickListener) {
        sure_tv.setOnClickListener(onClickListener);
    }

}
