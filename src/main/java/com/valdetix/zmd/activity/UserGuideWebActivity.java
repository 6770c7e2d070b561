/*
 * Shows a web page whose URL and title come from the launching Intent, with JavaScript on and
 * every link opened in the same WebView. onCreate reads the extras through initListener before
 * initView uses them to set the title and start loading. The page-finished callback records the
 * shown URL and hides the refresh spinner. For the user-guide title, the back button and back key
 * use that URL to return to the start page before leaving.
 */
package com.valdetix.zmd.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdetix.zmd.R;
import com.valdetix.zmd.base.BaseActivity;

/**
 * 展示普通网页
 */
public class UserGuideWebActivity extends BaseActivity {

    private String url;
    private String title;
    /**
     * URL of the last finished page; compared with url to decide whether back returns to the start
     * page or closes the screen.
     */
    private String currentUrl;
    @BindView(R.id.webView)
    WebView webView;

    @BindView(com.valdetix.zmd.R.id.swipe)
    SwipeRefreshLayout swipe;

    @Override
    public void initView() {
        initBackButton();
        initData();
        showMessage(title);
        // Posted to run after the current layout pass, so the spinner shows while the first page
        // loads.
        swipe.post(new Runnable() {
            @Override
            public void run() {
                swipe.setRefreshing(true);
                webView.loadUrl(url);
            }
        });
        // Pulling down only hides the spinner; it does not reload the page.
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipe.setRefreshing(false);
            }
        });

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onFormResubmission(WebView view, Message dontResend, Message resend) {
                super.onFormResubmission(view, dontResend, resend);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading the URL keeps navigation inside this WebView rather
                // than handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                currentUrl = url;
                // The spinner stays for 1500 ms after each page finishes before it is hidden.
                swipe.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipe.setRefreshing(false);
                    }
                },1500);
            }
        });
    }

    @Override
    public void initData() {
        backLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.valdetix.zmd.R.id.common_titlebar_left_back:
                // Only the user-guide title gets this handling. With history present, any page
                // other than the start URL goes back to the start URL in one step instead of
                // walking history; all other cases close the screen.
                if (title.equals("用户指南")) {
                    if (webView.canGoBack()) {
                        if (currentUrl.equals(url)) {
                            finish();
                        } else {
                            webView.loadUrl(url);
                        }
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.valdetix.zmd.R.layout.activity_normal_web_view);
        ButterKnife.bind(this);
        initListener();
        initView();
    }

    @Override
    public void initListener() {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the title-bar back button for the hardware back key; returning true consumes the
        // key so the default back action does not also run.
        if (title.equals("用户指南") && keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            if (!currentUrl.equals(url)) {
                webView.loadUrl(url);
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
