/*
 * Binds rv_load_more from the given view into the fragment's rvLoadMore field, failing if the view
 * is missing or of another type. unbind clears both the field and the target.
 */
package com.valdetix.zmd.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;
import com.valdetix.zmd.refresh.RecyclerViewWithFooter;

public class AllGoodsFragment_ViewBinding<T extends AllGoodsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public AllGoodsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rvLoadMore = Utils.findRequiredViewAsType(source, R.id.rv_load_more, "field 'rvLoadMore'", RecyclerViewWithFooter.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is cleared at the end, a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvLoadMore = null;

    this.target = null;
  }
}
