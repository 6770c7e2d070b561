/*
 * Looks up NormalWebViewActivity's web view, swipe layout and close bar by id and assigns them to
 * its fields, throwing if a view is absent or of another type; unbind clears those fields.
 */
package com.valdetix.zmd.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;

/**
 * ButterKnife binding for NormalWebViewActivity.
 */
public class NormalWebViewActivity_ViewBinding implements Unbinder {
    private NormalWebViewActivity target;

    @UiThread
    public NormalWebViewActivity_ViewBinding(NormalWebViewActivity target) {
        // The decor view is the whole window, so this form only finds views after setContentView
        // has run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NormalWebViewActivity_ViewBinding(NormalWebViewActivity target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
        target.closeLl = Utils.findRequiredViewAsType(source, R.id.close_ll, "field 'closeLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NormalWebViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind fail on the null check above.
        this.target = null;

        target.webView = null;
        target.swipe = null;
        target.closeLl = null;
    }
}
