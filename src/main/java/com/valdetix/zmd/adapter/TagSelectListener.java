/*
 * Handles label taps in the FlowTagLayout of one content item and stops first if the login check
 * returns true. For each selected index it reads that label's isSelect flag: a selected label is
 * saved at once through the adapter, while an unselected one gets a CustomDialog with cancel and
 * confirm buttons. Example: selectedList [2] with label 2 not selected builds the dialog, and
 * confirming calls saveSubscription with label 2's id and false.
 */
package com.valdetix.zmd.adapter;

import android.view.View;

import com.valdetix.zmd.R;
import com.valdetix.zmd.dialog.CustomDialog;
import com.valdetix.zmd.model.informationModel.ProInformationDetailModel;
import com.valdetix.zmd.util.CommonUtils;
import com.valdetix.zmd.widget.tag.FlowTagLayout;
import com.valdetix.zmd.widget.tag.OnTagSelectedListener;

import java.util.List;

/**
 * CancelClickListener and ConfirmClickListener reach the adapter and bean through this object.
 */
class TagSelectListener implements OnTagSelectedListener {
    final NativeInformationDetailListAdapter adapter;
    final ProInformationDetailModel.SubscriptionNewsContentVoBean bean;

    TagSelectListener(NativeInformationDetailListAdapter adapter,
                      ProInformationDetailModel.SubscriptionNewsContentVoBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onTagsSelected(FlowTagLayout parent, List<Integer> selectedList) {
        if (CommonUtils.redirectToLoginIfNeeded(adapter.context)) {
            return;
        }
        if (selectedList != null) {
            if (selectedList.size() > 0) {
                for (int index : selectedList) {
                    boolean isSelect = bean.getSubscriptionNewsContentLabelVos().get(index).isSelect();
                    if (isSelect) {
                        adapter.saveSubscription(bean.getSubscriptionNewsContentLabelVos().get(index).getId(), isSelect);
                    } else {
                        final CustomDialog dialog = new CustomDialog(adapter.context);
                        dialog.setTitleText("当前商品无货，是否预购");
                        // Only two buttons are set up, so the dialog's third button area is
                        // hidden.
                        dialog.thirdLayout.setVisibility(View.GONE);
                        dialog.setFirstButton("否", R.color.dialog_text_gary, new CancelClickListener(this, dialog));
                        dialog.setSecondButton("是", R.color.dialog_text_yellow, new ConfirmClickListener(this, dialog, index, isSelect));
                    }
                }
            }
        }
    }
}
