/*
 * Screen that reads a url and a title from the intent that launched it, hands the url to whichever
 * app handles ACTION_VIEW for it, and then closes itself.
 */
package com.valdetix.zmd.activity.webView;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdetix.zmd.R;
import com.valdetix.zmd.base.BaseActivity;

public class ShowPdfWebViewActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView mWebView;
    private String url;
    private String title;

    @Override
    public void initView() {
        initBackButton();
        showMessage(title);
        // An implicit ACTION_VIEW intent lets the system choose the app that opens the parsed url.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        startActivity(intent);
        // Finishing right after starting the viewer means that pressing back from the viewer
        // returns to the screen that opened this one.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.valdetix.zmd.R.layout.activity_show_pdf_web_view);
        ButterKnife.bind(this);
        // initListener must run before initView, because it fills url and title, which initView
        // reads.
        initListener();
        initView();
    }

    @Override
    public void initListener() {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {

    }
}
