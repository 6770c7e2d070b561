/*
 * Holds a QR image and a caption under it. The dialog is shown from showQrCode once the bitmap is
 * set, and a tap outside closes it.
 */
package com.valdetix.zmd.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.valdetix.zmd.R;
import com.valdetix.zmd.qrcode.QrCodeUtils;

//显示分享链接的二维码
public class ShowCodeDialog extends Dialog {
    private ImageView codeIv;
    private TextView codeNameTv;

    public ShowCodeDialog(Context context) {
        super(context, R.style.my_dialog);
        setContentView(R.layout.dialog_show_code);
        setCanceledOnTouchOutside(true);
        codeIv = findViewById(R.id.code_iv);
        codeNameTv = findViewById(R.id.code_name_tv);
    }

    //二维码下方的名称
    public void setCodeName(String name) {
        codeNameTv.setText(name);
    }

    //生成 url 的二维码并显示
    public void showQrCode(String url) {
        try {
            // The size passed is half the screen width in pixels, so 1080 gives 540.
            codeIv.setImageBitmap(QrCodeUtils.createQrBitmap(url, getContext().getResources().getDisplayMetrics().widthPixels / 2));
        } catch (WriterException e) {
            // On an encoding failure the method returns before show(), so no dialog appears.
            e.printStackTrace();
            return;
        }
        show();
    }
}
