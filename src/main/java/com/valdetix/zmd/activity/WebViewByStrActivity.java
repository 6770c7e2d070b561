/*
 * Shows an HTML string from the "contentStr" extra in a WebView, with the "title" extra as the
 * header. The extras are read in initListener, which must run before initView because initView
 * shows the title and initData loads the content.
 */
package com.valdetix.zmd.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdetix.zmd.R;
import com.valdetix.zmd.base.BaseActivity;

/**
 * 展示html内容（title、contentStr）
 */
public class WebViewByStrActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    private String title;
    private String contentStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_by_str);
        // Binding must follow setContentView, as it looks the views up in the window.
        ButterKnife.bind(this);
        initListener();
        initView();
    }

    @Override
    public void initListener() {
        title = getIntent().getStringExtra("title");
        contentStr = getIntent().getStringExtra("contentStr");
    }

    @Override
    public void initView() {
        initBackButton();
        showMessage(title);
        // Swipe refresh is switched off; the static content has nothing to reload.
        swipe.setEnabled(false);
        webView.getSettings().setJavaScriptEnabled(true);
        initData();
    }

    @Override
    public void initData() {
        webView.loadDataWithBaseURL(null, contentStr, "text/html", "utf-8", null);
    }

    @Override
    public void onClick(View v) {
    }
}
