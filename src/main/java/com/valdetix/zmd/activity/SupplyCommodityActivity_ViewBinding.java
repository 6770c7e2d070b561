/*
 * Binds SupplyCommodityActivity's list and refresh views for ButterKnife's Unbinder contract. The
 * constructor finds rv_load_more and swipe under the source view and assigns them to the
 * activity's fields, and unbind sets those fields back to null.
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

public class SupplyCommodityActivity_ViewBinding implements Unbinder {
    private SupplyCommodityActivity target;

    @UiThread
    public SupplyCommodityActivity_ViewBinding(SupplyCommodityActivity target) {
        // With no source view given, lookups start from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SupplyCommodityActivity_ViewBinding(SupplyCommodityActivity target, View source) {
        this.target = target;

        target.rvLoadMore = Utils.findRequiredViewAsType(source, R.id.rv_load_more, "field 'rvLoadMore'", RecyclerViewWithFooter.class);
        target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SupplyCommodityActivity target = this.target;
        // target is cleared on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvLoadMore = null;
        target.swipe = null;
    }
}
