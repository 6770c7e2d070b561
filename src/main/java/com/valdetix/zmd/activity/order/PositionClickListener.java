/*
 * Click handler that reopens the option picker for one fixed row position, passing the form model
 * held by the OptionPickListener that created it.
 */
package com.valdetix.zmd.activity.order;

import android.view.View;

class PositionClickListener implements View.OnClickListener {
    final OptionPickListener listener;
    final int position;

    PositionClickListener(final OptionPickListener listener, final int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.listener.owner.showOptionPicker(this.listener.formModel, this.position);
    }

}
