/*
 * Attaches the six view fields of MyBankCardListActivity to widgets from its layout by resource
 * id, and unbind sets them to null again. unbind works only once: it throws if the activity
 * reference was already cleared.
 */
package com.valdetix.zmd.activity.balance;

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

public class MyBankCardListActivity_ViewBinding implements Unbinder {
  private MyBankCardListActivity target;

  @UiThread
  public MyBankCardListActivity_ViewBinding(MyBankCardListActivity target) {
    // Searches from the window's decor view, so the content view has to be set first, as onCreate
    // does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBankCardListActivity_ViewBinding(MyBankCardListActivity target, View source) {
    this.target = target;

    // Each lookup fails fast and throws if the id is missing or the view is of another class, such
    // as the RecyclerViewWithFooter expected here.
    target.rvLoadMore = Utils.findRequiredViewAsType(source, R.id.rv_load_more, "field 'rvLoadMore'", RecyclerViewWithFooter.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.deleteBankTv = Utils.findRequiredViewAsType(source, R.id.delete_bank_tv, "field 'deleteBankTv'", TextView.class);
    target.updateBankTv = Utils.findRequiredViewAsType(source, R.id.update_bank_tv, "field 'updateBankTv'", TextView.class);
    target.bottomLl = Utils.findRequiredViewAsType(source, R.id.bottom_ll, "field 'bottomLl'", LinearLayout.class);
    target.addBankCardLl = Utils.findRequiredViewAsType(source, R.id.add_bank_card_ll, "field 'addBankCardLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBankCardListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind hit the exception above.
    this.target = null;

    target.rvLoadMore = null;
    target.swipe = null;
    target.deleteBankTv = null;
    target.updateBankTv = null;
    target.bottomLl = null;
    target.addBankCardLl = null;
  }
}
