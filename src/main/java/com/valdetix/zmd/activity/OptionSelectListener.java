/*
 * Handles a choice in the option picker: it dismisses the dialog, records the index on the
 * activity and writes the caption into the value text of the configTypeLl row at selectPosition.
 * For a "selectOpt" entry it also resets the order count and total, and when the caption changed
 * it removes the count rows after the multi-select row, clears that row's text, binds
 * OptionClickListener to type "2" rows with their current index and empties both selection lists.
 * It reads and writes the activity's package-private fields directly.
 */
package com.valdetix.zmd.activity;

import android.widget.TextView;

import com.valdetix.zmd.R;
import com.valdetix.zmd.model.shopModel.ShopFormModel;
import com.valdetix.zmd.widget.OptionPickerDialog;

import java.util.ArrayList;

class OptionSelectListener implements OptionPickerDialog.OnOptionSelectedListener {
    final BuyBatchGoodsFromSheetPageActivity activity;
    final OptionPickerDialog dialog;
    final int selectPosition;
    final ShopFormModel.DataBean bean;
    final ShopFormModel formModel;

    OptionSelectListener(final BuyBatchGoodsFromSheetPageActivity activity, final OptionPickerDialog dialog, final int selectPosition, final ShopFormModel.DataBean bean, final ShopFormModel formModel) {
        this.activity = activity;
        this.dialog = dialog;
        this.selectPosition = selectPosition;
        this.bean = bean;
        this.formModel = formModel;
    }

    @Override
    public void onOptionSelected(int index, String caption) {
        dialog.dismiss();
        activity.selectedOptionIndex = index;
        TextView textView = activity.configTypeLl.getChildAt(selectPosition).findViewById(R.id.value_tv);
        // Read before overwriting, so a change of choice can be detected.
        String previousCaption = textView .getText().toString();
        textView.setText(caption);
        if (bean.getType().equals("selectOpt")) {
            activity.optionIndex = index;
            activity.countTv.setText("0");
            activity.totalCount = 0;
            if (!previousCaption.equals(caption)){
                for (int i = 0; i< activity.selectedValues.size(); i++){
                    // Removal stays at selectedPosition + 1 because later rows shift up; it runs
                    // once per confirmed value, before selectedValues is reset below.
                    activity.configTypeLl.removeViewAt(activity.selectedPosition + 1);
                    formModel.getData().remove(activity.selectedPosition + 1);
                }
                // Clears the row right after the picked one, the multi-select row whose popup
                // reads this picker's option.
                TextView textViews = activity.configTypeLl.getChildAt(selectPosition + 1).findViewById(R.id.value_tv);
                textViews.setText("");
                for (int i = 0; i< activity.configTypeLl.getChildCount(); i++){
                    String type = formModel.getData().get(i)!=null?formModel.getData().get(i).getType():"";
                    if(type.equals("2")){
                        activity.configTypeLl.getChildAt(i).setOnClickListener(new OptionClickListener(this, i));
                    }
                }
                activity.selectedTags = new ArrayList<>();
                activity.selectedValues = new ArrayList<>();
            }
        }

    }
}
