/*
 * Connects the nine bound views of the brand category grid screen to their fields by resource id,
 * and on unbind clears every one of them so the activity no longer holds the views.
 */
package com.valdetix.zmd.activity.information;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;
import com.valdetix.zmd.refresh.RecyclerViewWithFooterNoScrollView;

public class BrandBigCategoryGridActivity_ViewBinding implements Unbinder {
  private BrandBigCategoryGridActivity target;

  @UiThread
  public BrandBigCategoryGridActivity_ViewBinding(BrandBigCategoryGridActivity target) {
    // With no root given, lookups run under the activity window's decor view, so the content view
    // must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrandBigCategoryGridActivity_ViewBinding(BrandBigCategoryGridActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the layout lacks the id or the view is of
    // another type, so a missing view fails at bind time.
    target.rvLoadMore = Utils.findRequiredViewAsType(source, R.id.rv_load_more, "field 'rvLoadMore'", RecyclerViewWithFooterNoScrollView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.searchInputEt = Utils.findRequiredViewAsType(source, R.id.search_input_et, "field 'searchInputEt'", EditText.class);
    target.backLl = Utils.findRequiredViewAsType(source, R.id.back_ll, "field 'backLl'", LinearLayout.class);
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'emptyTv'", TextView.class);
    target.domesticLl = Utils.findRequiredViewAsType(source, R.id.domestic_ll, "field 'domesticLl'", LinearLayout.class);
    target.abroadLl = Utils.findRequiredViewAsType(source, R.id.abroad_ll, "field 'abroadLl'", LinearLayout.class);
    target.domesticTv = Utils.findRequiredViewAsType(source, R.id.domestic_tv, "field 'domesticTv'", TextView.class);
    target.abroadTv = Utils.findRequiredViewAsType(source, R.id.abroad_tv, "field 'abroadTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandBigCategoryGridActivity target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is nulled first so that the check above catches any later call.
    this.target = null;

    target.rvLoadMore = null;
    target.swipe = null;
    target.searchInputEt = null;
    target.backLl = null;
    target.emptyTv = null;
    target.domesticLl = null;
    target.abroadLl = null;
    target.domesticTv = null;
    target.abroadTv = null;
  }
}
