/*
 * Binds the order-page layout's views into fields of ShoppingOrderPageActivity and later releases
 * them. A constructor looks up each view by id under a root view and assigns it to the matching
 * activity field. unbind nulls the same fields and drops the activity reference, and it can run
 * only once per binding.
 */
package com.valdetix.zmd.activity.shopping;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;
import com.valdetix.zmd.widget.ListViewForScrollView;

public class ShoppingOrderPageActivity_ViewBinding implements Unbinder {
  private ShoppingOrderPageActivity target;

  @UiThread
  public ShoppingOrderPageActivity_ViewBinding(ShoppingOrderPageActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or every lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingOrderPageActivity_ViewBinding(ShoppingOrderPageActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class;
    // the quoted field text is used only in that error message.
    target.noAddressTv = Utils.findRequiredViewAsType(source, R.id.no_address_tv, "field 'noAddressTv'", TextView.class);
    target.chooseAddressLl = Utils.findRequiredViewAsType(source, R.id.choose_address_ll, "field 'chooseAddressLl'", LinearLayout.class);
    // The layout must hold a ListViewForScrollView or a subclass at list_view, because the cast
    // targets the project widget rather than a plain ListView.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListViewForScrollView.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    target.colorTv = Utils.findRequiredViewAsType(source, R.id.color_tv, "field 'colorTv'", TextView.class);
    target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'totalPriceTv'", TextView.class);
    target.commitOrderTv = Utils.findRequiredViewAsType(source, R.id.commit_order_tv, "field 'commitOrderTv'", TextView.class);
    target.bottomLl = Utils.findRequiredViewAsType(source, R.id.bottom_ll, "field 'bottomLl'", LinearLayout.class);
    target.logisticsTv = Utils.findRequiredViewAsType(source, R.id.logistics_tv, "field 'logisticsTv'", TextView.class);
    target.logisticsDescribeTv = Utils.findRequiredViewAsType(source, R.id.logistics_describe_tv, "field 'logisticsDescribeTv'", TextView.class);
    target.chooseLogisticsLl = Utils.findRequiredViewAsType(source, R.id.choose_logistics_ll, "field 'chooseLogisticsLl'", LinearLayout.class);
    target.otherEt = Utils.findRequiredViewAsType(source, R.id.other_et, "field 'otherEt'", EditText.class);
    target.otherInputLl = Utils.findRequiredViewAsType(source, R.id.other_input_ll, "field 'otherInputLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingOrderPageActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here; a field added above needs a matching
    // line here, or the activity keeps holding that view.
    target.noAddressTv = null;
    target.chooseAddressLl = null;
    target.listView = null;
    target.scroll = null;
    target.colorTv = null;
    target.totalPriceTv = null;
    target.commitOrderTv = null;
    target.bottomLl = null;
    target.logisticsTv = null;
    target.logisticsDescribeTv = null;
    target.chooseLogisticsLl = null;
    target.otherEt = null;
    target.otherInputLl = null;
  }
}
