/*
 * Assigns ShopGoodsFragment's fourteen view fields to views found under the fragment's inflated
 * root, and clears them in unbind. The fragment's onCreateView calls ButterKnife.bind(this,
 * rootView), which constructs this class with that root, so the fragment's window is never
 * searched. Each lookup throws if its id is missing or the view is of another class. unbind throws
 * on a second call because target is already null.
 */
package com.valdetix.zmd.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;

public class ShopGoodsFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind.
     */
    private ShopGoodsFragment target;

    @UiThread
    public ShopGoodsFragment_ViewBinding(ShopGoodsFragment shopGoodsFragment, View view) {
        this.target = shopGoodsFragment;
        // rvClassify holds the category tags and rvLoadMore holds the goods grid. Both are plain
        // RecyclerViews, unlike the RecyclerViewWithFooter bound for the collection screen.
        shopGoodsFragment.rvClassify = Utils.findRequiredViewAsType(view, R.id.rv_classify, "field 'rvClassify'", RecyclerView.class);
        // Each sort button is bound as a TextView label and a LinearLayout container, and all but
        // comprehensive also get an ImageView icon. The fragment's onClick and initData
        // dereference these fields, so every id must exist in the layout.
        shopGoodsFragment.comprehensiveChooseTv = Utils.findRequiredViewAsType(view, R.id.comprehensive_choose_tv, "field 'comprehensiveChooseTv'", TextView.class);
        shopGoodsFragment.comprehensiveChooseLl = Utils.findRequiredViewAsType(view, R.id.comprehensive_choose_ll, "field 'comprehensiveChooseLl'", LinearLayout.class);
        shopGoodsFragment.salesChooseTv = Utils.findRequiredViewAsType(view, R.id.sales_choose_tv, "field 'salesChooseTv'", TextView.class);
        shopGoodsFragment.salesChooseIv = Utils.findRequiredViewAsType(view, R.id.sales_choose_iv, "field 'salesChooseIv'", ImageView.class);
        shopGoodsFragment.salesChooseLl = Utils.findRequiredViewAsType(view, R.id.sales_choose_ll, "field 'salesChooseLl'", LinearLayout.class);
        shopGoodsFragment.newestChooseTv = Utils.findRequiredViewAsType(view, R.id.newest_choose_tv, "field 'newestChooseTv'", TextView.class);
        shopGoodsFragment.newestChooseIv = Utils.findRequiredViewAsType(view, R.id.newest_choose_iv, "field 'newestChooseIv'", ImageView.class);
        shopGoodsFragment.newestChooseLl = Utils.findRequiredViewAsType(view, R.id.newest_choose_ll, "field 'newestChooseLl'", LinearLayout.class);
        shopGoodsFragment.browseChooseTv = Utils.findRequiredViewAsType(view, R.id.browse_choose_tv, "field 'browseChooseTv'", TextView.class);
        shopGoodsFragment.browseChooseIv = Utils.findRequiredViewAsType(view, R.id.browse_choose_iv, "field 'browseChooseIv'", ImageView.class);
        shopGoodsFragment.browseChooseLl = Utils.findRequiredViewAsType(view, R.id.browse_choose_ll, "field 'browseChooseLl'", LinearLayout.class);
        shopGoodsFragment.mainPageLl = Utils.findRequiredViewAsType(view, R.id.main_page_ll, "field 'mainPageLl'", LinearLayout.class);
        // Looked up last although declared earlier in the fragment. The order only affects which
        // missing id is reported first.
        shopGoodsFragment.rvLoadMore = Utils.findRequiredViewAsType(view, R.id.rv_load_more, "field 'rvLoadMore'", RecyclerView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        ShopGoodsFragment shopGoodsFragment = this.target;
        if (shopGoodsFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is nulled before the fields, so the guard above turns any repeat call into an
        // IllegalStateException.
        this.target = null;
        // After this every view field of the fragment is null, so onClick and the load callbacks,
        // which touch these views, must not run after unbind.
        shopGoodsFragment.rvClassify = null;
        shopGoodsFragment.comprehensiveChooseTv = null;
        shopGoodsFragment.comprehensiveChooseLl = null;
        shopGoodsFragment.salesChooseTv = null;
        shopGoodsFragment.salesChooseIv = null;
        shopGoodsFragment.salesChooseLl = null;
        shopGoodsFragment.newestChooseTv = null;
        shopGoodsFragment.newestChooseIv = null;
        shopGoodsFragment.newestChooseLl = null;
        shopGoodsFragment.browseChooseTv = null;
        shopGoodsFragment.browseChooseIv = null;
        shopGoodsFragment.browseChooseLl = null;
        shopGoodsFragment.mainPageLl = null;
        shopGoodsFragment.rvLoadMore = null;
    }
}
