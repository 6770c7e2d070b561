/*
 * Fills a CustomDialog with a prompt and two labelled buttons and hides the third row; the caller
 * supplies each button's action.
 */
package com.valdetix.zmd.dialog;

import android.content.Context;
import android.view.View;

import com.valdetix.zmd.R;

//验货不合格的处理方式: 联系客服 / 返工备货
public class InspectionReportDialog extends CustomDialog {

    public InspectionReportDialog(Context context) {
        super(context);
        setTitleText("请选择处理方式");
        thirdLayout.setVisibility(View.GONE);
    }

    //联系客服
    public void setFirstButtonListener(final View.OnClickListener listener) {
        // This uses a grey label, and the listener is the only action, so any dismissing is left
        // to the caller.
        setFirstButton("联系客服", R.color.dialog_text_gary, listener);
    }

    //返工备货
    public void setSecondButtonListener(final View.OnClickListener listener) {
        // This uses a yellow label and the same pattern as the first button.
        setSecondButton("返工备货", R.color.dialog_text_yellow, listener);
    }
}
