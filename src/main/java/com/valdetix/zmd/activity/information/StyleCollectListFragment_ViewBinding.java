/*
 * Copies the five views of StyleCollectListFragment from its inflated layout into the fragment's
 * fields, and clears them again. The constructor looks up each id under the given view and throws
 * if the view is missing or of another type, with the field name in the message. unbind drops the
 * fragment reference first, so a second call throws IllegalStateException, and then sets every
 * bound field to null.
 */
package com.valdetix.zmd.activity.information;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;
import com.valdetix.zmd.refresh.RecyclerViewWithFooter;
import com.valdetix.zmd.widget.tag.FlowTagLayout;

public class StyleCollectListFragment_ViewBinding implements Unbinder {
  private StyleCollectListFragment target;

  @UiThread
  public StyleCollectListFragment_ViewBinding(StyleCollectListFragment target, View source) {
    this.target = target;

    target.rvLoadMore = Utils.findRequiredViewAsType(source, R.id.rv_load_more, "field 'rvLoadMore'", RecyclerViewWithFooter.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.haveGoodsTv = Utils.findRequiredViewAsType(source, R.id.have_goods_tv, "field 'haveGoodsTv'", TextView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", FlowTagLayout.class);
    target.rightChooseAllLl = Utils.findRequiredViewAsType(source, R.id.right_choose_all_ll, "field 'rightChooseAllLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StyleCollectListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLoadMore = null;
    target.swipe = null;
    target.haveGoodsTv = null;
    target.flowLayout = null;
    target.rightChooseAllLl = null;
  }
}
