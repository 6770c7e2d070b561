/*
 * Attaches the views that MyBalancePageActivity declares as fields to the widgets in its layout,
 * and detaches them later. The constructor fills eight fields by resource id. unbind clears the
 * same eight fields and drops the activity reference, so it must come after binding and can run
 * only once.
 */
package com.valdetix.zmd.activity.balance;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;

public class MyBalancePageActivity_ViewBinding implements Unbinder {
  private MyBalancePageActivity target;

  @UiThread
  public MyBalancePageActivity_ViewBinding(MyBalancePageActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run
    // before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBalancePageActivity_ViewBinding(MyBalancePageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent from the layout or the view is not of the
    // given class; the quoted field name appears in that error message.
    target.rechargeLl = Utils.findRequiredViewAsType(source, R.id.recharge_ll, "field 'rechargeLl'", LinearLayout.class);
    target.myBankCardLl = Utils.findRequiredViewAsType(source, R.id.my_bank_card_ll, "field 'myBankCardLl'", LinearLayout.class);
    target.withDragLl = Utils.findRequiredViewAsType(source, R.id.withDrag_ll, "field 'withDragLl'", LinearLayout.class);
    target.accountSecurityLl = Utils.findRequiredViewAsType(source, R.id.account_security_ll, "field 'accountSecurityLl'", LinearLayout.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.totalBalanceTv = Utils.findRequiredViewAsType(source, R.id.total_balance_tv, "field 'totalBalanceTv'", TextView.class);
    target.useBalanceTv = Utils.findRequiredViewAsType(source, R.id.use_balance_tv, "field 'useBalanceTv'", TextView.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBalancePageActivity target = this.target;
    // A second unbind call lands here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rechargeLl = null;
    target.myBankCardLl = null;
    target.withDragLl = null;
    target.accountSecurityLl = null;
    target.swipe = null;
    target.totalBalanceTv = null;
    target.useBalanceTv = null;
    target.scroll = null;
  }
}
