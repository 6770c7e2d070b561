/*
 * Binds and clears the two views of `RecommendShopsActivity`. The constructor looks up
 * `rv_load_more` and `swipe` in the source view and assigns them to the activity's fields;
 * `unbind` nulls them and can run only once.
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

public class RecommendShopsActivity_ViewBinding implements Unbinder {
    private RecommendShopsActivity target;

    @UiThread
    public RecommendShopsActivity_ViewBinding(RecommendShopsActivity target) {
        // With no explicit source, views are looked up under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecommendShopsActivity_ViewBinding(RecommendShopsActivity target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type fails here, with the field name in the message.
        target.rvLoadMore = Utils.findRequiredViewAsType(source, R.id.rv_load_more, "field 'rvLoadMore'", RecyclerViewWithFooter.class);
        target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecommendShopsActivity target = this.target;
        // A second call throws, because `target` was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvLoadMore = null;
        target.swipe = null;
    }
}
