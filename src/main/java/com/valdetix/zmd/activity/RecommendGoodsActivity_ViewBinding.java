/*
 * Assigns the list and swipe fields of `RecommendGoodsActivity` from a root view, by default the
 * window decor view, and clears them in `unbind`.
 */
package com.valdetix.zmd.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;
import com.valdetix.zmd.refresh.RecyclerViewWithFooter;

public class RecommendGoodsActivity_ViewBinding implements Unbinder {
    private RecommendGoodsActivity target;

    @UiThread
    public RecommendGoodsActivity_ViewBinding(RecommendGoodsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecommendGoodsActivity_ViewBinding(RecommendGoodsActivity target, View source) {
        this.target = target;

        // Looks up each id and casts it to the field's type; the quoted text names the field in
        // the error raised when the view is missing or mistyped.
        target.rvLoadMore = Utils.findRequiredViewAsType(source, R.id.rv_load_more, "field 'rvLoadMore'", RecyclerViewWithFooter.class);
        target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecommendGoodsActivity target = this.target;
        // Guards against a second `unbind`, because `target` is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvLoadMore = null;
        target.swipe = null;
    }
}
