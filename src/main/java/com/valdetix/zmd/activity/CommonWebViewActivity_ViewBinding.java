/*
 * Binds thirteen views of CommonWebViewActivity's layout to its fields, including the web view,
 * swipe container, collect and share controls, a bottom bar, back button, style number views and
 * title bar. The one-argument constructor searches the activity window's decor view, so the layout
 * must be set beforehand. Each lookup fails if its id is missing or the view has another type.
 * unbind clears the target first, so a second call throws, and then nulls every field it bound.
 */
package com.valdetix.zmd.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;
import com.valdetix.zmd.widget.ObservableWebView;

public class CommonWebViewActivity_ViewBinding implements Unbinder {
    private CommonWebViewActivity target;

    @UiThread
    public CommonWebViewActivity_ViewBinding(CommonWebViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommonWebViewActivity_ViewBinding(CommonWebViewActivity target, View source) {
        this.target = target;

        // The layout must hold a view under webView's id of type ObservableWebView.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", ObservableWebView.class);
        // The fully qualified R here is the same class as the imported R, so these ids resolve in
        // the same way as webView's.
        target.swipeContainer = Utils.findRequiredViewAsType(source, com.valdetix.zmd.R.id.swipe_container, "field 'swipeContainer'", SwipeRefreshLayout.class);
        target.collectIv = Utils.findRequiredViewAsType(source, com.valdetix.zmd.R.id.collect_iv, "field 'collectIv'", ImageView.class);
        target.collectLl = Utils.findRequiredViewAsType(source, com.valdetix.zmd.R.id.collect_ll, "field 'collectLl'", LinearLayout.class);
        target.shareIv = Utils.findRequiredViewAsType(source, com.valdetix.zmd.R.id.share_iv, "field 'shareIv'", ImageView.class);
        target.shareLl = Utils.findRequiredViewAsType(source, com.valdetix.zmd.R.id.share_ll, "field 'shareLl'", LinearLayout.class);
        target.bottomLl = Utils.findRequiredViewAsType(source, com.valdetix.zmd.R.id.bottom_ll, "field 'bottomLl'", LinearLayout.class);
        target.backLl = Utils.findRequiredViewAsType(source, com.valdetix.zmd.R.id.back_ll, "field 'backLl'", LinearLayout.class);
        target.showGoodsTv = Utils.findRequiredViewAsType(source, com.valdetix.zmd.R.id.show_goods_tv, "field 'showGoodsTv'", TextView.class);
        target.styleNumberTv = Utils.findRequiredViewAsType(source, com.valdetix.zmd.R.id.style_number_tv, "field 'styleNumberTv'", TextView.class);
        target.styleLl = Utils.findRequiredViewAsType(source, com.valdetix.zmd.R.id.style_ll, "field 'styleLl'", LinearLayout.class);
        target.collectTv = Utils.findRequiredViewAsType(source, com.valdetix.zmd.R.id.collect_tv, "field 'collectTv'", TextView.class);
        // The title bar is the last required view, and binding stops at the first lookup that
        // fails.
        target.titleRl = Utils.findRequiredViewAsType(source, com.valdetix.zmd.R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonWebViewActivity target = this.target;
        // This guard stops the fields from being cleared twice and signals a repeated unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled in the same order they were bound, so each bound field is released.
        target.webView = null;
        target.swipeContainer = null;
        target.collectIv = null;
        target.collectLl = null;
        target.shareIv = null;
        target.shareLl = null;
        target.bottomLl = null;
        target.backLl = null;
        target.showGoodsTv = null;
        target.styleNumberTv = null;
        target.styleLl = null;
        target.collectTv = null;
        target.titleRl = null;
    }
}
