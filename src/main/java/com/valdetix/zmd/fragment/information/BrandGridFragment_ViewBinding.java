/*
 * Binds BrandGridFragment's rvLoadMore and swipe fields to their views by id through ButterKnife,
 * and sets both back to null on unbind.
 */
package com.valdetix.zmd.fragment.information;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;

import space.sye.z.library.RefreshRecyclerView;

public class BrandGridFragment_ViewBinding implements Unbinder {
  private BrandGridFragment target;

  @UiThread
  public BrandGridFragment_ViewBinding(BrandGridFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type.
    target.rvLoadMore = Utils.findRequiredViewAsType(source, R.id.rv_load_more, "field 'rvLoadMore'", RefreshRecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandGridFragment target = this.target;
    // A second unbind fails here, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLoadMore = null;
    target.swipe = null;
  }
}
