/*
 * Uses all three CustomDialog rows with yellow labels. Each setter both labels its button and
 * attaches the caller's action.
 */
package com.valdetix.zmd.dialog;

import android.content.Context;
import android.view.View;

import com.valdetix.zmd.R;

//查看大图时的操作弹框: 保存图片、分享给微信好友、分享到朋友圈
public class WebViewDialog extends CustomDialog {

    public WebViewDialog(Context context) {
        super(context);
        // Only the header is hidden, so all three button rows stay visible.
        headerTv.setVisibility(View.GONE);
    }

    //保存图片
    public void setSaveListener(final View.OnClickListener listener) {
        setFirstButton("保存图片", R.color.dialog_text_yellow, listener);
    }

    //微信好友
    public void setShareFriendListener(final View.OnClickListener listener) {
        setSecondButton("分享给微信好友", R.color.dialog_text_yellow, listener);
    }

    //朋友圈
    public void setShareFriendCircleListener(final View.OnClickListener listener) {
        setThirdButton("分享到朋友圈", R.color.dialog_text_yellow, listener);
    }
}
