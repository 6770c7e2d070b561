/*
 * Applies a choice from the option picker to one form row of ShopBuyBatchActivity, writing
 * straight into the activity's fields and views. It shows the chosen text in the row. For a type
 * "3" (group) row whose value changed, it also resets the quantity and removes the per-size count
 * rows and the size selection that belonged to the old group.
 */
package com.valdetix.zmd.activity.shop;

import android.widget.TextView;

import com.valdetix.zmd.R;
import com.valdetix.zmd.model.shopModel.ShopFormModel;
import com.valdetix.zmd.widget.OptionPickerDialog;

import java.util.ArrayList;

class OptionPickListener implements OptionPickerDialog.OnOptionSelectedListener {
    final ShopBuyBatchActivity activity;
    final OptionPickerDialog dialog;
    final ShopFormModel.DataBean bean;
    final int rowIndex;
    final ShopFormModel formModel;

    OptionPickListener(final ShopBuyBatchActivity activity, final OptionPickerDialog dialog,
                       final ShopFormModel.DataBean bean, final int rowIndex, final ShopFormModel formModel) {
        this.activity = activity;
        this.dialog = dialog;
        this.bean = bean;
        this.rowIndex = rowIndex;
        this.formModel = formModel;
    }

    @Override
    public void onOptionSelected(int position, String option) {

        dialog.dismiss();

        // A "color" row also sets the price: the chosen option's batch price replaces the header
        // price, and its id is kept as colorPriceId for the order.
        if (bean.getLableCode().equals("color")) {
            activity.goodsPriceTv.setText("¥" + bean.getOpts().get(position).getBatchPrice());
            activity.colorPriceId = "" + bean.getOpts().get(position).getId();
        }

        activity.selectedOptionIndex = position;

        TextView selectTv = (TextView) activity.configTypeLl.getChildAt(rowIndex).findViewById(R.id.value_tv);

        String oldTypedValue = selectTv.getText().toString();

        selectTv.setText(option);

        // Picking a group always resets countEt to 0 and totalCount, even when the same group is
        // picked again.
        if (bean.getType().equals("3")){
            activity.selectedGroupIndex = position;

            activity.countEt.setText("0");

            activity.totalCount = 0;

            if (!oldTypedValue.equals(option)) {
                // One count row per confirmed size follows configIndex, so removing at configIndex
                // + 1 that many times drops each of them from the view and from formModel
                // together, keeping indices aligned.
                for (int i = 0; i < activity.selectedValues.size(); i++) {
                    activity.configTypeLl.removeViewAt(activity.configIndex + 1);

                    formModel.getData().remove(activity.configIndex + 1);
                }

                final TextView tipsTv = (TextView) activity.configTypeLl.getChildAt(rowIndex + 1).findViewById(R.id.value_tv);

                tipsTv.setText("");

                for (int i = 0; i < activity.configTypeLl.getChildCount(); i++) {

                    String type = formModel.getData().get(i) != null? formModel.getData().get(i).getType(): "";
                    //单选
                    if (type.equals("2")) {
                        activity.configTypeLl.getChildAt(i).setOnClickListener(new OptionClickListener(this,i));
                    }
                }

                // 标签列表
                activity.selectedTags = new ArrayList<>();
                activity.selectedValues = new ArrayList<>();
            }
        }
    }
}
