/*
 * Binds BuySuccessActivity's grid and its my-order and panic-buying text views by id, throwing if
 * one is absent or of another type; unbind clears them and rejects a repeat call.
 */
package com.valdetix.zmd.activity.act;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;
import com.valdetix.zmd.widget.GridViewForScrollView;

public class BuySuccessActivity_ViewBinding implements Unbinder {
  private BuySuccessActivity target;

  @UiThread
  public BuySuccessActivity_ViewBinding(BuySuccessActivity target) {
    // The one-argument form searches the activity's decor view, so it works only after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuySuccessActivity_ViewBinding(BuySuccessActivity target, View source) {
    this.target = target;

    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridViewForScrollView.class);
    target.myOrderTv = Utils.findRequiredViewAsType(source, R.id.my_order_tv, "field 'myOrderTv'", TextView.class);
    target.panicBuyingTv = Utils.findRequiredViewAsType(source, R.id.panic_buying_tv, "field 'panicBuyingTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuySuccessActivity target = this.target;
    // target is nulled before the fields, so a second unbind stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.myOrderTv = null;
    target.panicBuyingTv = null;
  }
}
