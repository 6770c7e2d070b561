/*
 * Click handler for one form row: it reopens the option picker for row index, using the activity
 * and form model held by the given OptionPickListener.
 */
package com.valdetix.zmd.activity.shop;

import android.view.View;

class OptionClickListener implements View.OnClickListener {
    final OptionPickListener pickListener;
    final int index;

    OptionClickListener(final OptionPickListener pickListener, final int index) {
        this.pickListener = pickListener;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        pickListener.activity.showOptionPicker(pickListener.formModel, index);
    }
};
