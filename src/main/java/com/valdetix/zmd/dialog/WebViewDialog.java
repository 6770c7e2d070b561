package com.valdetix.zmd.dialog;

import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.valdetix.zmd.R;

//查看大图时的操作弹框: 保存图片、分享给微信好友、分享到朋友圈
public class WebViewDialog extends AlertDialog {
    Context context;
    android.app.AlertDialog dialog;
    TextView saveTv, shareFriendTv, shareFriendCircleTv;

    public WebViewDialog(Context context) {
        super(context);
        this.context = context;
        dialog = new android.app.AlertDialog.Builder(context).create();
        dialog.show();
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = display.getWidth() - 50;
        dialog.getWindow().setAttributes(p);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_web_view);
        saveTv = window.findViewById(R.id.save_tv);
        shareFriendTv = window.findViewById(R.id.share_friend_tv);
        shareFriendCircleTv = window.findViewById(R.id.share_friend_circle_tv);
    }

    //保存图片
    public void setSaveListener(final View.OnClickListener listener) {
        saveTv.setOnClickListener(listener);
    }

    //微信好友
    public void setShareFriendListener(final View.OnClickListener listener) {
        shareFriendTv.setOnClickListener(listener);
    }

    //朋友圈
    public void setShareFriendCircleListener(final View.OnClickListener listener) {
        shareFriendCircleTv.setOnClickListener(listener);
    }

    @Override
    public void dismiss() {
        dialog.dismiss();
    }
}
