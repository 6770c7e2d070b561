/*
 * Connects the three view fields of PreOrderListFragment to the inflated layout by id, and clears
 * them again on unbind. The constructor looks up the no-order layout, the footer list and the
 * swipe layout in source, and fails if one is missing or has another type. unbind nulls the fields
 * and can run only once, because a second call throws.
 */
package com.valdetix.zmd.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;
import com.valdetix.zmd.refresh.RecyclerViewWithFooter;

public class PreOrderListFragment_ViewBinding implements Unbinder {
    private PreOrderListFragment target;

    @UiThread
    public PreOrderListFragment_ViewBinding(PreOrderListFragment target, View source) {
        // target is kept so that unbind clears the fields of this same fragment.
        this.target = target;

        target.noOrderLl = Utils.findRequiredViewAsType(source, R.id.no_order_ll, "field 'noOrderLl'", LinearLayout.class);
        target.rvLoadMore = Utils.findRequiredViewAsType(source, R.id.rv_load_more, "field 'rvLoadMore'", RecyclerViewWithFooter.class);
        target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PreOrderListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.noOrderLl = null;
        target.rvLoadMore = null;
        target.swipe = null;
    }
}
