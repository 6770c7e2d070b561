/*
 * Shows an image in a dialog immediately on construction, loading the given path into push_image
 * through the shared ImageLoader with the application's display options. The close view calls
 * dismissDialog. Callers can attach their own click handler to the image with setImageListener.
 */
package com.valdetix.zmd.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.valdetix.zmd.R;
import com.valdetix.zmd.base.BaseApplication;

public class ImageDialog extends AlertDialog {
    /**
     * 对话框
     */
    private android.app.AlertDialog dialog;

    /**
     * 显示图片
     */
    private ImageView imageView;

    /**
     * 显示图片的载体
     */
    public ImageDialog(Context context, String path) {
        super(context);
        dialog = new android.app.AlertDialog.Builder(context).create();
        dialog.show();
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        // Width is the display width minus 150 pixels, and the window background is made
        // transparent below so only the layout is drawn.
        p.width = display.getWidth() - 150;
        Window window = dialog.getWindow();
        window.setAttributes(p);
        window.setContentView(R.layout.push_guide_layout);
        imageView = (ImageView) window.findViewById(R.id.push_image);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        window.findViewById(R.id.push_image_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });

        ImageLoader.getInstance().displayImage(path, imageView, BaseApplication.getInstance().getDisplayOptions());


    }

    public void setImageListener(View.OnClickListener click) {
        imageView.setOnClickListener(click);
    }

    public void dismissDialog() {
        // The isShowing check means a call after the dialog has already closed does nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
