/*
 * Decodes the picture at the incoming Intent's Uri, shows it, and on confirm cuts its centre
 * square into a JPEG in the cache directory, returning the file's Uri with RESULT_OK.
 */
package com.valdetix.zmd.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.valdetix.zmd.R;
import com.valdetix.zmd.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 头像剪裁：取图片中间的正方形，剪好的图片以Uri返回
 */
public class ClipImageActivity extends BaseActivity {

    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clip_image);
        initView();
    }

    @Override
    public void initView() {
        initBackButton();
        showTitle("剪裁头像");
        // A missing Uri or an unreadable stream throws into the catch, and undecodable data makes
        // decodeStream return null; both leave bitmap null.
        try (InputStream in = getContentResolver().openInputStream(getIntent().getData())) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bitmap == null) {
            showLongToast("图片读取失败");
            finish();
            // Returning before the click listener is set means onClick never runs with a null
            // bitmap.
            return;
        }
        ((ImageView) findViewById(R.id.clip_iv)).setImageBitmap(bitmap);
        initData();
    }

    @Override
    public void initData() {
        findViewById(R.id.clip_sure_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clip_sure_tv:
                // Worked example: 1200x800 gives size 800, x offset (1200-800)/2 = 200 and y
                // offset 0.
                int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
                Bitmap clip = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
                // The timestamp gives each crop a new file name.
                File file = new File(getCacheDir(), "head_" + System.currentTimeMillis() + ".jpg");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    clip.compress(Bitmap.CompressFormat.JPEG, 90, out);
                } catch (Exception e) {
                    showLongToast("图片保存失败");
                    // On a write failure no result is set and the screen stays open for another
                    // try.
                    return;
                }
                setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
                finish();
                break;
        }
    }
}
