/*
 * Inflates the explanation layout, wires its single button to dismiss, and shows itself from the
 * constructor.
 */
package com.valdetix.zmd.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.valdetix.zmd.R;

//提额说明弹框, 构造即显示, 关闭后可再 show()
public class WithdrawalDialog extends Dialog {

    public WithdrawalDialog(Context context) {
        // Uses the my_dialog style, which ShowCodeDialog and ShareDialog also use.
        super(context, R.style.my_dialog);
        setContentView(R.layout.dialog_withdrawal);
        findViewById(R.id.know_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        show();
    }
}
