/*
 * Displays, immediately on construction, the amounts that can be granted from a
 * ShoppingSaveOrderResultModel.DataBean: two headline amounts and up to three order sections. Each
 * section's container is made visible only when its list is non-empty. Its total line is written
 * only when the total string is non-empty, and its order rows are rebuilt through addOrderItem.
 * The caller wires the choose_order view with setChooseOrderListener and closes the dialog with
 * dismissDialog; show() re-shows the same inner dialog.
 */
package com.valdetix.zmd.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.model.OrderBaseModel;
import com.valdetix.zmd.model.shopping.ShoppingSaveOrderResultModel;
import com.valdetix.zmd.util.ResourceUtil;

/**
 * 发放金额
 */

public class GrantAmountDialog extends AlertDialog {
    /**
     * 对话框
     */
    private android.app.AlertDialog dialog;
    private TextView chooseOrderView;

    public GrantAmountDialog(Context context, ShoppingSaveOrderResultModel.DataBean data) {
        super(context);
        dialog = new android.app.AlertDialog.Builder(context).create();
        dialog.show();
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        // The dialog is 160 pixels narrower than the display, so 1080 becomes 920, and its
        // background is made transparent below so only the layout's own drawing shows.
        p.width = display.getWidth() - 160;
        Window window = dialog.getWindow();
        window.setAttributes(p);
        window.setContentView(R.layout.dialog_grant_amount);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        chooseOrderView = (TextView) window.findViewById(R.id.choose_order);

        TextView tvEEspecially = (TextView) window.findViewById(R.id.tv_especially);
        TextView tvOrdinary = (TextView) window.findViewById(R.id.tv_ordinary);

        // The amounts are shown exactly as the model returns them, prefixed with the ¥ sign and a
        // space; no formatting or rounding happens here.
        tvEEspecially.setText("¥ " + data.getCanEspeciallyGrantAmount());
        tvOrdinary.setText("¥ " + data.getCanOrdinaryGrantAmount());

        if (!CommonUtils.isListEmpty(data.getEspeciallyArray())) {
            window.findViewById(R.id.rl_1).setVisibility(View.VISIBLE);
            TextView tvTotal1 = (TextView) window.findViewById(R.id.tv_total1);
            String grantTotal = data.getEspeciallyTotal();
            if (!TextUtils.isEmpty(grantTotal)) {
                int totalLength = grantTotal.length();
                String text = "合计： ¥ " + grantTotal;
                int textLength = text.length();
                // The span runs from two characters before the total to the end of the text,
                // covering the ¥ sign, its space and the amount: for total "12.50" the text "合计： ¥
                // 12.50" has length 11, so the start is 11 - 5 - 2 = 4, the index of ¥.
                tvTotal1.setText(ResourceUtil.getSpannableText(text, R.color.dialog_text_yellow, new int[]{textLength - totalLength - 2}, new int[]{textLength}));
            }
            LinearLayout llOrderList1 = (LinearLayout) window.findViewById(R.id.ll_1);
            // Clearing the container first stops rows from being duplicated if the layout already
            // holds children.
            llOrderList1.removeAllViews();
            for (int i = 0; i < data.getEspeciallyArray().size(); i++) {
                addOrderItem(context, llOrderList1, data.getEspeciallyArray().get(i));
            }
        }

        if (!CommonUtils.isListEmpty(data.getOrdinaryArray())) {
            window.findViewById(R.id.rl_2).setVisibility(View.VISIBLE);
            TextView tvTotal2 = (TextView) window.findViewById(R.id.tv_total2);
            String grantTotal = data.getOrdinaryTotal();
            if (!TextUtils.isEmpty(grantTotal)) {
                int totalLength = grantTotal.length();
                String text = "合计： ¥ " + grantTotal;
                int textLength = text.length();
                tvTotal2.setText(ResourceUtil.getSpannableText(text, R.color.dialog_text_yellow, new int[]{textLength - totalLength - 2}, new int[]{textLength}));
            }
            LinearLayout llOrderList2 = (LinearLayout) window.findViewById(R.id.ll_2);
            llOrderList2.removeAllViews();
            for (int i = 0; i < data.getOrdinaryArray().size(); i++) {
                addOrderItem(context, llOrderList2, data.getOrdinaryArray().get(i));
            }
        }
        // The third section lists orders from the unsupported array and follows the same
        // visibility, total and row rules as the two sections above.
        if (!CommonUtils.isListEmpty(data.getNonsupportArray())) {//不支持数据
            window.findViewById(R.id.rl_3).setVisibility(View.VISIBLE);
            TextView tvTotal3 = (TextView) window.findViewById(R.id.tv_total3);
            String grantTotal = data.getNonsupportTotal();
            if (!TextUtils.isEmpty(grantTotal)) {
                int totalLength = grantTotal.length();
                String text = "合计： ¥ " + grantTotal;
                int textLength = text.length();
                tvTotal3.setText(ResourceUtil.getSpannableText(text, R.color.dialog_text_yellow, new int[]{textLength - totalLength - 2}, new int[]{textLength}));
            }
            LinearLayout llOrderList3 = (LinearLayout) window.findViewById(R.id.ll_3);
            llOrderList3.removeAllViews();
            for (int i = 0; i < data.getNonsupportArray().size(); i++) {
                addOrderItem(context, llOrderList3, data.getNonsupportArray().get(i));
            }
        }
    }

    /**
     * 添加明细条目
     */
    private void addOrderItem(Context context, LinearLayout llOrderList, OrderBaseModel item) {
        // Null entries are skipped, so a list containing nulls yields fewer rows than its size.
        if (item != null) {
            // Inflated with a null parent, so the row's root layout parameters from XML are
            // dropped and the LinearLayout supplies its defaults on addView.
            View outterView = LayoutInflater.from(context).inflate(R.layout.item_two_text, null);
            TextView tvOrderCode = (TextView) outterView.findViewById(R.id.name_tv);
            TextView tvMoney = (TextView) outterView.findViewById(R.id.value_tv);
            tvOrderCode.setText(item.getCode());
            tvMoney.setText("¥ " + item.getAmount());
            llOrderList.addView(outterView);
        }
    }

    public void dismissDialog() {
        // Guarded against a null dialog, though the constructor always assigns it.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void show() {
        dialog.show();
    }

    public void setChooseOrderListener(View.OnClickListener clicker) {
        chooseOrderView.setOnClickListener(clicker);
    }
}
