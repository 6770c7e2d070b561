/*
 * ButterKnife binding for ShopMainPageFragment. The constructor finds the view with id
 * rv_load_more in source and stores it in rvLoadMore; unbind clears that field.
 */
package com.valdetix.zmd.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;

public class ShopMainPageFragment_ViewBinding implements Unbinder {
  private ShopMainPageFragment target;

  @UiThread
  public ShopMainPageFragment_ViewBinding(ShopMainPageFragment target, View source) {
    this.target = target;

    // Throws if source has no view with that id or the view is not a RecyclerView.
    target.rvLoadMore = Utils.findRequiredViewAsType(source, R.id.rv_load_more, "field 'rvLoadMore'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopMainPageFragment target = this.target;
    // unbind can clear a binding only once: a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLoadMore = null;
  }
}
