/*
 * Bottom sheet with a remark field, an optional notice line, and commit and cancel views. The
 * constructor sizes it to the full screen width, wires cancel to dismiss, and shows the notice
 * only when isNeedNotice is true. The commit action is whatever listener the caller passes to
 * setCommitListener, which reads remarkEdit itself.
 */
package com.valdetix.zmd.dialog.order;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.valdetix.zmd.R;

/**
 * 填写备注并提交的底部弹窗
 * */
public class FindBanAgainDialog extends Dialog {
    Context context;
    /**
     * 备注。
     * */
    public EditText remarkEdit;
    public TextView commitTv;
    /**
     * 提示语。
     * */
    public TextView noticeTv;
    public boolean showNotice;

    public TextView cancelTv;
    public FindBanAgainDialog(final Context _context, int themeStyleResId, boolean isNeedNotice) {
        super(_context, themeStyleResId);
        this.context = _context;
        setContentView(R.layout.dialog_find_ban_again);
        // The window resizes for the keyboard, and the keyboard stays hidden when the sheet gains
        // focus until the remark field is tapped.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        params.width = d.widthPixels;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.alpha = 1.0f;
        window.setAttributes(params);
        window.setWindowAnimations(R.style.MaterialDialogSheetAnimation);
        // Tapping outside cancels the sheet; the text in remarkEdit is not cleared by this class.
        setCanceledOnTouchOutside(true);

        this.remarkEdit = (EditText) window.findViewById(R.id.remark_et);
        this.commitTv = (TextView) window.findViewById(R.id.commit_tv);
        this.cancelTv = (TextView) window.findViewById(R.id.cancel_tv);
        this.noticeTv = (TextView) window.findViewById(R.id.notice_tv);

        if (isNeedNotice){
            this.noticeTv.setVisibility(View.VISIBLE);
        }else {
            // GONE also removes the notice's space from the layout.
            this.noticeTv.setVisibility(View.GONE);
        }
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
    /**
     * Replaces any earlier listener on the commit view. The sheet does not dismiss itself on
     * commit, so the listener must do that.
     */
    public void setCommitListener(View.OnClickListener listener){
        this.commitTv.setOnClickListener(listener);
    }


}
