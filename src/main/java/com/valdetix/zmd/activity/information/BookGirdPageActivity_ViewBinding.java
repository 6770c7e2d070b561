/*
 * Connects the two bound views of the book grid screen to their fields by resource id, and clears
 * them again on unbind.
 */
package com.valdetix.zmd.activity.information;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;
import com.valdetix.zmd.refresh.RecyclerViewWithFooterNoScrollView;

public class BookGirdPageActivity_ViewBinding implements Unbinder {
    private BookGirdPageActivity target;

    @UiThread
    public BookGirdPageActivity_ViewBinding(BookGirdPageActivity target) {
        // With no root given, views are looked up under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BookGirdPageActivity_ViewBinding(BookGirdPageActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the quoted field if the layout lacks the id or
        // the view has another type.
        target.rvLoadMore = Utils.findRequiredViewAsType(source, R.id.rv_load_more, "field 'rvLoadMore'", RecyclerViewWithFooterNoScrollView.class);
        target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BookGirdPageActivity target = this.target;
        if (target == null) {
            // A second unbind throws, because the first one already nulled target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvLoadMore = null;
        target.swipe = null;
    }
}
