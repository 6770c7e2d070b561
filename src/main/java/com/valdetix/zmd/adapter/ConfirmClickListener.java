/*
 * Closes the confirmation dialog, then saves the subscription for the label at index in the
 * content item held by tagSelectListener. The stored isSelect is passed through unchanged to
 * saveSubscription, where it picks the toast.
 */
package com.valdetix.zmd.adapter;

import android.view.View;

import com.valdetix.zmd.dialog.CustomDialog;

class ConfirmClickListener implements View.OnClickListener {
    final TagSelectListener tagSelectListener;
    final CustomDialog dialog;
    final int index;
    final boolean isSelect;

    ConfirmClickListener(TagSelectListener tagSelectListener, CustomDialog dialog, int index, boolean isSelect) {
        this.tagSelectListener = tagSelectListener;
        this.dialog = dialog;
        this.index = index;
        this.isSelect = isSelect;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        tagSelectListener.adapter.saveSubscription(tagSelectListener.bean.getSubscriptionNewsContentLabelVos().get(index).getId(), isSelect);
    }
}
