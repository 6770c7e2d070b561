/*
 * Assigns ShopFragment's six view fields from the inflated source view by resource id, and nulls
 * them on unbind. status_bar is taken as a plain View, while the other five are looked up as their
 * declared types: a refresh list, a text view, a custom swipe layout and two linear layouts. A
 * missing id or a wrong type makes the lookup fail. unbind throws if called a second time, because
 * target is cleared on the first call.
 */
package com.valdetix.zmd.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;
import com.valdetix.zmd.widget.CustomSwipeRefreshLayout;

import space.sye.z.library.RefreshRecyclerView;

public class ShopFragment_ViewBinding implements Unbinder {
    private ShopFragment target;

    @UiThread
    public ShopFragment_ViewBinding(ShopFragment target, View source) {
        this.target = target;

        // Looked up with findRequiredView, so no cast to a narrower view type is checked for this
        // field.
        target.status_bar = Utils.findRequiredView(source, R.id.status_bar, "field 'status_bar'");
        target.rvLoadMore = Utils.findRequiredViewAsType(source, R.id.rv_load_more, "field 'rvLoadMore'", RefreshRecyclerView.class);
        target.searchTv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'searchTv'", TextView.class);
        target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", CustomSwipeRefreshLayout.class);
        target.scanLl = Utils.findRequiredViewAsType(source, R.id.scan_ll, "field 'scanLl'", LinearLayout.class);
        target.serviceLl = Utils.findRequiredViewAsType(source, R.id.service_ll, "field 'serviceLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.status_bar = null;
        target.rvLoadMore = null;
        target.searchTv = null;
        target.swipe = null;
        target.scanLl = null;
        target.serviceLl = null;
    }
}
