/*
 * Looks up each required view in the inflated cart layout and stores it in the fragment's
 * package-visible fields; unbind later clears those fields. The fragment's fields are usable only
 * between construction and unbind.
 */
package com.valdetix.zmd.fragment.shopping;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;
import com.valdetix.zmd.refresh.RecyclerViewWithFooter;

public class ShoppingCartListFragment_ViewBinding implements Unbinder {
  private ShoppingCartListFragment target;

  @UiThread
  public ShoppingCartListFragment_ViewBinding(ShoppingCartListFragment target, View source) {
    this.target = target;

    target.ll_title_bar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'll_title_bar'", LinearLayout.class);
    target.rvLoadMore = Utils.findRequiredViewAsType(source, R.id.rv_load_more, "field 'rvLoadMore'", RecyclerViewWithFooter.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.collectTv = Utils.findRequiredViewAsType(source, R.id.collect_tv, "field 'collectTv'", TextView.class);
    target.deleteTv = Utils.findRequiredViewAsType(source, R.id.delete_tv, "field 'deleteTv'", TextView.class);
    target.bottomManageLl = Utils.findRequiredViewAsType(source, R.id.bottom_manage_ll, "field 'bottomManageLl'", LinearLayout.class);
    target.totalMoneyTv = Utils.findRequiredViewAsType(source, R.id.total_money_tv, "field 'totalMoneyTv'", TextView.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'countTv'", TextView.class);
    target.settlementTv = Utils.findRequiredViewAsType(source, R.id.settlement_tv, "field 'settlementTv'", TextView.class);
    target.bottomSettlementLl = Utils.findRequiredViewAsType(source, R.id.bottom_settlement_ll, "field 'bottomSettlementLl'", LinearLayout.class);
    target.bottomFl = Utils.findRequiredViewAsType(source, R.id.bottom_fl, "field 'bottomFl'", FrameLayout.class);
    target.mainFl = Utils.findRequiredViewAsType(source, R.id.main_fl, "field 'mainFl'", FrameLayout.class);
    target.noOrderLl = Utils.findRequiredViewAsType(source, R.id.no_order_ll, "field 'noOrderLl'", LinearLayout.class);
    target.llCheck = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'llCheck'", LinearLayout.class);
    target.cbAll = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'cbAll'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCartListFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field means the fragment keeps no references to the destroyed view
    // hierarchy after unbinding.
    target.ll_title_bar = null;
    target.rvLoadMore = null;
    target.swipe = null;
    target.collectTv = null;
    target.deleteTv = null;
    target.bottomManageLl = null;
    target.totalMoneyTv = null;
    target.countTv = null;
    target.settlementTv = null;
    target.bottomSettlementLl = null;
    target.bottomFl = null;
    target.mainFl = null;
    target.noOrderLl = null;
    target.llCheck = null;
    target.cbAll = null;
  }
}
