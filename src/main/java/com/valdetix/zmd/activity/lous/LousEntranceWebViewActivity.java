/*
 * Shows a web page whose address and heading come from the launching intent's "url" and "title"
 * extras. It adds a progress bar that follows page loading and a close control that ends the
 * activity.
 */
package com.valdetix.zmd.activity.lous;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdetix.zmd.R;
import com.valdetix.zmd.base.BaseActivity;

/**
 * 白条入口网页：打开 "url"，标题取 "title"，右上角关闭
 */
public class LousEntranceWebViewActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.close_ll)
    LinearLayout closeLl;
    @BindView(R.id.progressBar1)
    ProgressBar progressBar1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lous_entrance_web_view);
        // Binding has to come before initView, which uses webView, closeLl and progressBar1.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        initBackButton();
        showMessage(getIntent().getStringExtra("title"));
        closeLl.setOnClickListener(this);
        // JavaScript is turned on for the loaded page.
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar1.setProgress(newProgress);
                // The bar stays visible while the page loads and hides when progress reaches 100;
                // for example, it shows at 60 and is gone at 100.
                progressBar1.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    public void initData() {
        // Loading runs after initView, so the clients and the progress handling are already
        // attached.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.close_ll) {
            finish();
        }
    }
}
