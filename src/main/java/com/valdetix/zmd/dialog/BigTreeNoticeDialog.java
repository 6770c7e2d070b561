/*
 * Configures a CustomDialog with the notice text and a cancel button that only dismisses, and
 * hides the third row; the sign button's action comes from the caller.
 */
package com.valdetix.zmd.dialog;

import android.content.Context;
import android.view.View;

import com.valdetix.zmd.R;

//大树白条用信提示, 点签署后由调用方提交融资
public class BigTreeNoticeDialog extends CustomDialog {

    public BigTreeNoticeDialog(Context context) {
        super(context);
        setTitleText("本次支付将使用大树白条额度,确认签署后提交融资申请");
        thirdLayout.setVisibility(View.GONE);
        setFirstButton("取消", R.color.dialog_text_gary, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    //签署
    public void setSignListener(final View.OnClickListener listener) {
        // Nothing here dismisses the dialog on sign, so the caller's listener decides.
        setSecondButton("签署", R.color.dialog_text_yellow, listener);
    }
}
