/*
 * Shows one example image, chosen by the "type" extra, in a PhotoView with a back button. onCreate
 * calls initListener before initView, so imageRes already holds the chosen drawable when initView
 * puts it on the view.
 */
package com.valdetix.zmd.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bm.library.PhotoView;
import com.valdetix.zmd.R;
import com.valdetix.zmd.base.BaseActivity;

public class ImgActivity extends com.valdetix.zmd.base.BaseActivity {

    @BindView(R.id.img)
    PhotoView img;
    @BindView(R.id.back_ll)
    LinearLayout backLl;

    /**
     * Stays 0 when the extra matches none of the six labels.
     */
    private int imageRes;

    @Override
    public void initView() {
        img.setImageResource(imageRes);
        initData();
        img.enable();
    }

    @Override
    public void initData() {
        img.setOnClickListener(this);
        backLl.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only back_ll is handled. Clicks on the image also reach this method, but they match no
        // case and do nothing.
        switch (v.getId()) {
            case R.id.back_ll:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_img);
        ButterKnife.bind(this);
        initListener();
        initView();
    }

    @Override
    public void initListener() {
        String type = getIntent().getStringExtra("type");
        // Each of the six known labels maps to its own example drawable; any other value leaves
        // imageRes unchanged.
        switch (type) {
            case "水台":
                imageRes = (R.mipmap.eg_shuitai);
                break;
            case "鞋跟":
                imageRes = (R.mipmap.eg_xiegen);
                break;
            case "饰扣":
                imageRes = (R.mipmap.eg_shikou);
                break;
            case "鞋底":
                imageRes = (R.mipmap.eg_xiedi);
                break;
            case "面料":
                imageRes = (R.mipmap.eg_mianliao);
                break;
            case "辅料":
                imageRes = (R.mipmap.eg_fuliao);
                break;
        }
    }
}
