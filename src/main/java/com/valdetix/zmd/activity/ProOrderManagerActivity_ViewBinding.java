/*
 * Assigns the four view fields of `ProOrderManagerActivity` from a root view, and clears them
 * again in `unbind`.
 */
package com.valdetix.zmd.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;
import com.valdetix.zmd.refresh.RecyclerViewWithFooter;

public class ProOrderManagerActivity_ViewBinding implements Unbinder {
    private ProOrderManagerActivity target;

    @UiThread
    public ProOrderManagerActivity_ViewBinding(ProOrderManagerActivity target) {
        // The one-argument form searches the activity's window decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProOrderManagerActivity_ViewBinding(ProOrderManagerActivity target, View source) {
        this.target = target;

        // Looks up each id and casts it to the field's type. The quoted text names the field in
        // the error raised when the view is missing or has another type.
        target.rvLoadMore = Utils.findRequiredViewAsType(source, R.id.rv_load_more, "field 'rvLoadMore'", RecyclerViewWithFooter.class);
        target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
        target.networkErrorPage = Utils.findRequiredViewAsType(source, R.id.network_error_page, "field 'networkErrorPage'", LinearLayout.class);
        target.noOrderLl = Utils.findRequiredViewAsType(source, R.id.no_order_ll, "field 'noOrderLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProOrderManagerActivity target = this.target;
        // `unbind` works only once; a second call finds `target` cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvLoadMore = null;
        target.swipe = null;
        target.networkErrorPage = null;
        target.noOrderLl = null;
    }
}
