/*
 * Closes the confirmation dialog that TagSelectListener builds for an unselected label, so the
 * cancel button leaves the subscription unchanged and sends no request.
 */
package com.valdetix.zmd.adapter;

import android.view.View;

import com.valdetix.zmd.dialog.CustomDialog;

class CancelClickListener implements View.OnClickListener {
    final TagSelectListener tagSelectListener;
    final CustomDialog dialog;

    CancelClickListener(TagSelectListener tagSelectListener, CustomDialog dialog) {
        this.tagSelectListener = tagSelectListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
