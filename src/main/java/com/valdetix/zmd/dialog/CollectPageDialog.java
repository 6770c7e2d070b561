package com.valdetix.zmd.dialog;

import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.valdetix.zmd.R;

//收藏列表长按弹框: 取消收藏
public class CollectPageDialog extends AlertDialog {
    Context context;
    android.app.AlertDialog dialog;
    TextView cancelCollectTv;

    public CollectPageDialog(Context context) {
        super(context);
        this.context = context;
        dialog = new android.app.AlertDialog.Builder(context).create();
        dialog.show();
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = display.getWidth() - 50;
        dialog.getWindow().setAttributes(p);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_collect_page);
        cancelCollectTv = window.findViewById(R.id.cancel_collect_tv);
    }

    //取消收藏
    public void setCancelCollectListener(final View.OnClickListener listener) {
        cancelCollectTv.setOnClickListener(listener);
    }

    @Override
    public void dismiss() {
        dialog.dismiss();
    }
}
