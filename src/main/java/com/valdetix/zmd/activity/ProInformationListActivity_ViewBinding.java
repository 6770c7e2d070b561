/*
 * Fills the news-list activity's four view fields by required lookup and empties them on unbind.
 * With only the activity, it uses the window's decor view as the search root. unbind() clears the
 * stored activity before the fields, so a second call throws.
 */
package com.valdetix.zmd.activity;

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

public class ProInformationListActivity_ViewBinding implements Unbinder {
  private ProInformationListActivity target;

  @UiThread
  public ProInformationListActivity_ViewBinding(ProInformationListActivity target) {
    // The decor view must already hold the activity's content, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProInformationListActivity_ViewBinding(ProInformationListActivity target, View source) {
    this.target = target;

    target.rvLoadMore = Utils.findRequiredViewAsType(source, R.id.rv_load_more, "field 'rvLoadMore'", RecyclerViewWithFooter.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.reClickTv = Utils.findRequiredViewAsType(source, R.id.re_click_tv, "field 'reClickTv'", TextView.class);
    target.networkErrorPage = Utils.findRequiredViewAsType(source, R.id.network_error_page, "field 'networkErrorPage'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProInformationListActivity target = this.target;
    // A cleared target means unbind() already ran on this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLoadMore = null;
    target.swipe = null;
    target.reClickTv = null;
    target.networkErrorPage = null;
  }
}
