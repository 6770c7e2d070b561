/*
 * Handles a choice made in the option picker: it closes the picker, records the position in the
 * activity and writes the option into the row's value label. When the row's entry is a dropdown
 * (type "3"), it also sets selectedSpecIndex, which decides the size tags, and resets the quantity
 * to 0. If the choice actually changed, it deletes the size-count rows after configBaseIndex from
 * both view and model, clears the next row's value, re-binds type "2" rows and empties the tag and
 * option lists. It works directly on the activity's package-private fields.
 */
package com.valdetix.zmd.activity.order;

import android.widget.TextView;

import com.valdetix.zmd.R;
import com.valdetix.zmd.model.shopModel.ShopFormModel;
import com.valdetix.zmd.widget.OptionPickerDialog;

import java.util.ArrayList;

class OptionPickListener implements OptionPickerDialog.OnOptionSelectedListener {
    final MatchOrderByBatchActivity owner;
    final OptionPickerDialog picker;
    final int index;
    final ShopFormModel.DataBean bean;
    final ShopFormModel formModel;

    OptionPickListener(final MatchOrderByBatchActivity owner, final OptionPickerDialog picker, final int index, final ShopFormModel.DataBean bean, final ShopFormModel formModel) {
        this.owner = owner;
        this.picker = picker;
        this.index = index;
        this.bean = bean;
        this.formModel = formModel;
    }

    @Override
    public void onOptionSelected(int position, String option) {
        this.picker.dismiss();
        owner.selectedOptionIndex = position;
        TextView valueTv = (TextView) this.owner.configTypeLl.getChildAt(this.index).findViewById(R.id.value_tv);
        String oldOption = valueTv.getText().toString();
        valueTv.setText(option);
        //下拉选择改变时，删除之前选中的配码
        if (this.bean.getType().equals("3")) {
            this.owner.selectedSpecIndex = position;
            this.owner.countTv.setText("0");
            this.owner.totalCount = 0;
            if (!oldOption.equals(option)) {
                // Removes selectedOptions.size() rows at configBaseIndex + 1, in view and model
                // together; the size of the list does not change while the loop runs.
                for (int i = 0; i < this.owner.selectedOptions.size(); i++) {
                    this.owner.configTypeLl.removeViewAt(this.owner.configBaseIndex + 1);
                    this.formModel.getData().remove(this.owner.configBaseIndex + 1);
                }

                // The row after the dropdown is the one whose tags depend on it, so its shown
                // sizes are cleared.
                TextView nextValueTv = (TextView) this.owner.configTypeLl.getChildAt(this.index + 1).findViewById(R.id.value_tv);
                nextValueTv.setText("");

                for (int i = 0; i < this.owner.configTypeLl.getChildCount(); i++) {
                    String type = this.formModel.getData().get(i) != null ? this.formModel.getData().get(i).getType() : "";
                    if (type.equals("2")) {
                        this.owner.configTypeLl.getChildAt(i).setOnClickListener(new PositionClickListener(this, i));
                    }
                }

                this.owner.selectedTags = new ArrayList<>();
                this.owner.selectedOptions = new ArrayList<>();
            }
        }

    }
}
