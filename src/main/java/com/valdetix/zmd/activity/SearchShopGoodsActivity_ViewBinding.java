/*
 * Binder that fills SearchShopGoodsActivity's search input and dismiss views from the layout and
 * nulls them on unbind. Each lookup must find its view with the expected type.
 */
package com.valdetix.zmd.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;

public class SearchShopGoodsActivity_ViewBinding implements Unbinder {
  private SearchShopGoodsActivity target;

  @UiThread
  public SearchShopGoodsActivity_ViewBinding(SearchShopGoodsActivity target) {
    // Uses the activity's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchShopGoodsActivity_ViewBinding(SearchShopGoodsActivity target, View source) {
    this.target = target;

    target.searchInputEt = Utils.findRequiredViewAsType(source, R.id.search_input_et, "field 'searchInputEt'", EditText.class);
    target.dismissTv = Utils.findRequiredViewAsType(source, R.id.dismiss_tv, "field 'dismissTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchShopGoodsActivity target = this.target;
    // Calling unbind twice throws, because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchInputEt = null;
    target.dismissTv = null;
  }
}
