/*
 * Assigns ShopCollectionActivity's two view fields from a view hierarchy through ButterKnife, and
 * clears them again in unbind. The one-argument constructor searches the activity's whole window.
 * unbind must follow a completed binding and may run only once, because it sets target to null and
 * a second call then throws.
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

public class ShopCollectionActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind, and that null value is the "already
     * cleared" marker.
     */
    private ShopCollectionActivity target;

    @UiThread
    public ShopCollectionActivity_ViewBinding(ShopCollectionActivity shopCollectionActivity) {
        this(shopCollectionActivity, shopCollectionActivity.getWindow().getDecorView());
    }

    @UiThread
    public ShopCollectionActivity_ViewBinding(ShopCollectionActivity shopCollectionActivity, View view) {
        this.target = shopCollectionActivity;
        shopCollectionActivity.rvLoadMore = Utils.findRequiredViewAsType(view, R.id.rv_load_more, "field 'rvLoadMore'", RecyclerViewWithFooter.class);
        shopCollectionActivity.swipe = Utils.findRequiredViewAsType(view, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        ShopCollectionActivity shopCollectionActivity = this.target;
        if (shopCollectionActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        shopCollectionActivity.rvLoadMore = null;
        shopCollectionActivity.swipe = null;
    }
}
