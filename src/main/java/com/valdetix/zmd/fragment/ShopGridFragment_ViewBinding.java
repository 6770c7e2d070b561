/*
 * Connects each view field of ShopGridFragment to the view with the matching id inside a given
 * root view, and clears those fields again when unbound. The constructor runs from
 * ButterKnife.bind in the fragment's onCreateView, and unbind is its reverse, allowed only once
 * per binding.
 */
package com.valdetix.zmd.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;
import com.valdetix.zmd.refresh.RecyclerViewWithFooterNoScrollView;

public class ShopGridFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null value is what marks the bindings as already
   * cleared.
   */
  private ShopGridFragment target;

  /**
   * Each lookup finds the view by id under source and casts it to the field's type. The quoted
   * field name goes into the exception thrown when the id is missing or the view has another type,
   * so a layout without one of these ids fails here rather than later in the fragment.
   */
  @UiThread
  public ShopGridFragment_ViewBinding(ShopGridFragment target, View source) {
    this.target = target;

    target.rvLoadMore = Utils.findRequiredViewAsType(source, R.id.rv_load_more, "field 'rvLoadMore'", RecyclerViewWithFooterNoScrollView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.specificationsChooseLl = Utils.findRequiredViewAsType(source, R.id.specifications_choose_ll, "field 'specificationsChooseLl'", LinearLayout.class);
    target.styleChooseLl = Utils.findRequiredViewAsType(source, R.id.style_choose_ll, "field 'styleChooseLl'", LinearLayout.class);
    target.addressChooseLl = Utils.findRequiredViewAsType(source, R.id.address_choose_ll, "field 'addressChooseLl'", LinearLayout.class);
    target.changeLayoutLl = Utils.findRequiredViewAsType(source, R.id.change_layout_ll, "field 'changeLayoutLl'", LinearLayout.class);
    target.changeLayoutIv = Utils.findRequiredViewAsType(source, R.id.change_layout_iv, "field 'changeLayoutIv'", ImageView.class);
    target.comprehensiveChooseLl = Utils.findRequiredViewAsType(source, R.id.comprehensive_choose_ll, "field 'comprehensiveChooseLl'", LinearLayout.class);
    target.salesChooseIv = Utils.findRequiredViewAsType(source, R.id.sales_choose_iv, "field 'salesChooseIv'", ImageView.class);
    target.salesChooseLl = Utils.findRequiredViewAsType(source, R.id.sales_choose_ll, "field 'salesChooseLl'", LinearLayout.class);
    target.newestChooseIv = Utils.findRequiredViewAsType(source, R.id.newest_choose_iv, "field 'newestChooseIv'", ImageView.class);
    target.newestChooseLl = Utils.findRequiredViewAsType(source, R.id.newest_choose_ll, "field 'newestChooseLl'", LinearLayout.class);
    target.addressChooseIv = Utils.findRequiredViewAsType(source, R.id.address_choose_iv, "field 'addressChooseIv'", ImageView.class);
    target.comprehensiveChooseTv = Utils.findRequiredViewAsType(source, R.id.comprehensive_choose_tv, "field 'comprehensiveChooseTv'", TextView.class);
    target.salesChooseTv = Utils.findRequiredViewAsType(source, R.id.sales_choose_tv, "field 'salesChooseTv'", TextView.class);
    target.newestChooseTv = Utils.findRequiredViewAsType(source, R.id.newest_choose_tv, "field 'newestChooseTv'", TextView.class);
    target.nothingLl = Utils.findRequiredViewAsType(source, R.id.nothing_ll, "field 'nothingLl'", LinearLayout.class);
    target.lousLl = Utils.findRequiredViewAsType(source, R.id.lous_ll, "field 'lousLl'", LinearLayout.class);
    target.lousTv = Utils.findRequiredViewAsType(source, R.id.lous_tv, "field 'lousTv'", TextView.class);
  }

  /**
   * Clearing target before the fields makes a second call fail with IllegalStateException instead
   * of doing nothing. The fields are set to null so the fragment holds no references to these
   * views afterwards, and any fragment code that runs later sees null.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShopGridFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rvLoadMore = null;
    target.swipe = null;
    target.specificationsChooseLl = null;
    target.styleChooseLl = null;
    target.addressChooseLl = null;
    target.changeLayoutLl = null;
    target.changeLayoutIv = null;
    target.comprehensiveChooseLl = null;
    target.salesChooseIv = null;
    target.salesChooseLl = null;
    target.newestChooseIv = null;
    target.newestChooseLl = null;
    target.addressChooseIv = null;
    target.comprehensiveChooseTv = null;
    target.salesChooseTv = null;
    target.newestChooseTv = null;
    target.nothingLl = null;
    target.lousLl = null;
    target.lousTv = null;
  }
}
