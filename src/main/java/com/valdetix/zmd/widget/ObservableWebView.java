/*
 * Plain WebView subclass adding no behavior; scroll observation uses the inherited View listener,
 * and both constructors just forward to WebView.
 */
package com.valdetix.zmd.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView whose scrolling is watched through View#setOnScrollChangeListener.
 */
public class ObservableWebView extends WebView {

    public ObservableWebView(Context context) {
        super(context);
    }

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
