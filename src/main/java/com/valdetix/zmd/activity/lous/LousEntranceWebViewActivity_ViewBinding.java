/*
 * Binds LousEntranceWebViewActivity's web view, close row and progress bar, taking them either
 * from the window decor view or from a given root. unbind clears the three fields and the target,
 * so a second call throws.
 */
package com.valdetix.zmd.activity.lous;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;

public class LousEntranceWebViewActivity_ViewBinding implements Unbinder {
    private LousEntranceWebViewActivity target;

    @UiThread
    public LousEntranceWebViewActivity_ViewBinding(LousEntranceWebViewActivity target) {
        // Uses the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LousEntranceWebViewActivity_ViewBinding(LousEntranceWebViewActivity target, View source) {
        this.target = target;

        // Each lookup fails at once when its id is missing from the layout or names a different
        // view type.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.closeLl = Utils.findRequiredViewAsType(source, com.valdetix.zmd.R.id.close_ll, "field 'closeLl'", LinearLayout.class);
        target.progressBar1 = Utils.findRequiredViewAsType(source, com.valdetix.zmd.R.id.progressBar1, "field 'progressBar1'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LousEntranceWebViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.closeLl = null;
        target.progressBar1 = null;
    }
}
