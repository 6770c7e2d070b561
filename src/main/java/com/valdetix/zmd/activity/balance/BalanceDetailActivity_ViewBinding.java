/*
 * Finds the six balance-detail widgets by id, including the swipe container and the footer list,
 * and assigns them to the activity's fields; unbind nulls them again. The single-argument
 * constructor searches the window decor view, so it must run after setContentView.
 */
package com.valdetix.zmd.activity.balance;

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
import com.valdetix.zmd.refresh.RecyclerViewWithFooter;

public class BalanceDetailActivity_ViewBinding implements Unbinder {
  private BalanceDetailActivity target;

  @UiThread
  public BalanceDetailActivity_ViewBinding(BalanceDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BalanceDetailActivity_ViewBinding(BalanceDetailActivity target, View source) {
    this.target = target;

    // Any id missing from the layout, or a view of another class, ends binding with an exception
    // that names the quoted field.
    target.backLl = Utils.findRequiredViewAsType(source, R.id.back_ll, "field 'backLl'", LinearLayout.class);
    target.payTypeTv = Utils.findRequiredViewAsType(source, R.id.pay_type_tv, "field 'payTypeTv'", TextView.class);
    target.payTypeIv = Utils.findRequiredViewAsType(source, R.id.pay_type_iv, "field 'payTypeIv'", ImageView.class);
    target.changePayTypeLl = Utils.findRequiredViewAsType(source, R.id.change_pay_type_ll, "field 'changePayTypeLl'", LinearLayout.class);
    target.rvLoadMore = Utils.findRequiredViewAsType(source, R.id.rv_load_more, "field 'rvLoadMore'", RecyclerViewWithFooter.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read and cleared before the fields, so a second unbind reaches the exception
    // instead of a null dereference.
    BalanceDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLl = null;
    target.payTypeTv = null;
    target.payTypeIv = null;
    target.changePayTypeLl = null;
    target.rvLoadMore = null;
    target.swipe = null;
  }
}
