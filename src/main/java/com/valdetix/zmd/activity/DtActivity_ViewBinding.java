/*
 * Connects DtActivity's annotated view fields to the views of its layout and clears them again.
 * The constructor looks up each id in the given root view, by default the window's decor view,
 * checks it is present and of the field's type, and stores it in the activity. unbind nulls the
 * same fields and the stored target.
 */
package com.valdetix.zmd.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;
import com.valdetix.zmd.refresh.RecyclerViewWithFooter;

public class DtActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; used to detect a second unbind.
   */
  private DtActivity target;

  @UiThread
  public DtActivity_ViewBinding(DtActivity target) {
    // Without an explicit root, the window's decor view is searched, so this must run after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DtActivity_ViewBinding(DtActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails at bind time, with the
    // quoted field name in the message.
    target.rvLoadMore = Utils.findRequiredViewAsType(source, R.id.rv_load_more, "field 'rvLoadMore'", RecyclerViewWithFooter.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.reClickTv = Utils.findRequiredViewAsType(source, R.id.re_click_tv, "field 'reClickTv'", TextView.class);
    target.networkErrorPage = Utils.findRequiredViewAsType(source, R.id.network_error_page, "field 'networkErrorPage'", LinearLayout.class);
       target.titleRightFl = Utils.findRequiredViewAsType(source, R.id.title_right_fl, "field 'titleRightFl'", FrameLayout.class);
    target.normalTv = Utils.findRequiredViewAsType(source, R.id.normal_tv, "field 'normalTv'", TextView.class);
    // normalLine and vipLine are plain Views, so no type is checked for them.
    target.normalLine = Utils.findRequiredView(source, R.id.normal_line, "field 'normalLine'");
    target.normalRl = Utils.findRequiredViewAsType(source, R.id.normal_rl, "field 'normalRl'", RelativeLayout.class);
    target.vipLine = Utils.findRequiredView(source, R.id.vip_line, "field 'vipLine'");
    target.vipTv = Utils.findRequiredViewAsType(source, R.id.vip_tv, "field 'vipTv'", TextView.class);
    target.vipRl = Utils.findRequiredViewAsType(source, R.id.vip_rl, "field 'vipRl'", RelativeLayout.class);
    target.chooseVipLl = Utils.findRequiredViewAsType(source, R.id.choose_vip_ll, "field 'chooseVipLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DtActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the views.
    target.rvLoadMore = null;
    target.swipe = null;
    target.reClickTv = null;
    target.networkErrorPage = null;
    target.titleRightFl = null;
    target.normalTv = null;
    target.normalLine = null;
    target.normalRl = null;
    target.vipLine = null;
    target.vipTv = null;
    target.vipRl = null;
    target.chooseVipLl = null;
  }
}
