/*
 * Click handler that reopens the option picker for the row at selectPosition, using the activity
 * and form model held by the given OptionSelectListener.
 */
package com.valdetix.zmd.activity;

import android.view.View;

class OptionClickListener implements View.OnClickListener {
    final OptionSelectListener optionSelectListener;
    final int selectPosition;


    OptionClickListener(final OptionSelectListener optionSelectListener, final int selectPosition) {
        this.optionSelectListener = optionSelectListener;
        this.selectPosition = selectPosition;
    }


    @Override
    public void onClick(View v) {
        optionSelectListener.activity.showOptionPicker(optionSelectListener.formModel, selectPosition);
    }
}
