/*
 * Reduces a CustomDialog to its first button by hiding the header and the second and third rows.
 */
package com.valdetix.zmd.dialog;

import android.content.Context;
import android.view.View;

import com.valdetix.zmd.R;

//收藏列表长按弹框: 取消收藏
public class CollectPageDialog extends CustomDialog {

    public CollectPageDialog(Context context) {
        super(context);
        headerTv.setVisibility(View.GONE);
        secondLayout.setVisibility(View.GONE);
        thirdLayout.setVisibility(View.GONE);
    }

    //取消收藏
    public void setCancelCollectListener(final View.OnClickListener listener) {
        // The caller's listener runs alone, and this class does not dismiss the dialog.
        setFirstButton("取消收藏", R.color.dialog_text_yellow, listener);
    }
}
