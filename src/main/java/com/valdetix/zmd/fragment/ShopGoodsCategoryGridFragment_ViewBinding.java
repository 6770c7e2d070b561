/*
 * Connects ShopGoodsCategoryGridFragment's list, swipe layout and empty-state layout to the
 * inflated view by id, and clears them on unbind. Each lookup checks both presence and type, so a
 * layout missing one of these ids fails at bind time. unbind throws if the bindings were already
 * cleared.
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

public class ShopGoodsCategoryGridFragment_ViewBinding implements Unbinder {
    private ShopGoodsCategoryGridFragment target;

    @UiThread
    public ShopGoodsCategoryGridFragment_ViewBinding(ShopGoodsCategoryGridFragment target, View source) {
        this.target = target;

        target.rvLoadMore = Utils.findRequiredViewAsType(source, R.id.rv_load_more, "field 'rvLoadMore'", RecyclerViewWithFooter.class);
        target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
        target.nothingLl = Utils.findRequiredViewAsType(source, R.id.nothing_ll, "field 'nothingLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopGoodsCategoryGridFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled first, so any second unbind hits the check above.
        this.target = null;

        target.rvLoadMore = null;
        target.swipe = null;
        target.nothingLl = null;
    }
}
