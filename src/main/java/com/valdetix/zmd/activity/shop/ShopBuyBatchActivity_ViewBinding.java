/*
 * Looks up the twenty views that ShopBuyBatchActivity marks for binding and assigns each to its
 * field by id. They are one ImageView, eight TextViews, two EditTexts, eight LinearLayouts and a
 * ScrollView. unbind sets them all back to null.
 */
package com.valdetix.zmd.activity.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;

/**
 * Writes the activity's fields directly, which requires them to be non-private and in this
 * package.
 */
public class ShopBuyBatchActivity_ViewBinding implements Unbinder {
  private ShopBuyBatchActivity target;
  @UiThread
  public ShopBuyBatchActivity_ViewBinding(ShopBuyBatchActivity target) {
    // The one-argument form searches the window decor view, so the activity's content view must be
    // set before binding.
    this(target, target.getWindow().getDecorView());
  }
  @UiThread
  public ShopBuyBatchActivity_ViewBinding(ShopBuyBatchActivity target, View source) {
    // Kept so that unbind knows which activity to clear.
    this.target = target;
    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // class; the quoted text names the field in that error.
    target.goodsImgIv = Utils.findRequiredViewAsType(source, R.id.goods_img_iv, "field 'goodsImgIv'", ImageView.class);
    target.goodsNameTv = Utils.findRequiredViewAsType(source, R.id.goods_name_tv, "field 'goodsNameTv'", TextView.class);
    target.goodsCodeTv = Utils.findRequiredViewAsType(source, R.id.goods_code_tv, "field 'goodsCodeTv'", TextView.class);
    target.goodsPriceTv = Utils.findRequiredViewAsType(source, R.id.goods_price_tv, "field 'goodsPriceTv'", TextView.class);
    target.chooseAddressLl = Utils.findRequiredViewAsType(source, R.id.choose_address_ll, "field 'chooseAddressLl'", LinearLayout.class);
    target.setNumTv = Utils.findRequiredViewAsType(source, R.id.set_num_tv, "field 'setNumTv'", TextView.class);
    target.countEt = Utils.findRequiredViewAsType(source, R.id.count_et, "field 'countEt'", EditText.class);
    target.unitTv = Utils.findRequiredViewAsType(source, R.id.unit_tv, "field 'unitTv'", TextView.class);
    target.configTypeLl = Utils.findRequiredViewAsType(source, R.id.config_type_ll, "field 'configTypeLl'", LinearLayout.class);
    target.remarkEt = Utils.findRequiredViewAsType(source, R.id.remark_et, "field 'remarkEt'", EditText.class);
    target.remarkLl = Utils.findRequiredViewAsType(source, R.id.remark_ll, "field 'remarkLl'", LinearLayout.class);
    target.customerServiceTelephoneNumbersTv = Utils.findRequiredViewAsType(source, R.id.customer_service_telephone_numbers_tv, "field 'customerServiceTelephoneNumbersTv'", TextView.class);
    target.commitOrderTv = Utils.findRequiredViewAsType(source, R.id.commit_order_tv, "field 'commitOrderTv'", TextView.class);
    target.mainLl = Utils.findRequiredViewAsType(source, R.id.main_ll, "field 'mainLl'", LinearLayout.class);
    // mainPage is a LinearLayout, while scroll below must be a ScrollView; changing either view's
    // type in the layout means changing the field type too.
    target.mainPage = Utils.findRequiredViewAsType(source, R.id.main_page, "field 'mainPage'", LinearLayout.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    target.chooseUnitLl = Utils.findRequiredViewAsType(source, R.id.choose_unit_ll, "field 'chooseUnitLl'", LinearLayout.class);
    target.countLl = Utils.findRequiredViewAsType(source, R.id.count_ll, "field 'countLl'", LinearLayout.class);
    target.stockLl = Utils.findRequiredViewAsType(source, R.id.stock_ll, "field 'stockLl'", LinearLayout.class);
    // noAddressTv, last in the lookup order, is also required, so each of the twenty ids must
    // exist in the inflated layout.
    target.noAddressTv = Utils.findRequiredViewAsType(source, R.id.no_address_tv, "field 'noAddressTv'", TextView.class);
  }
  @Override
  @CallSuper
  public void unbind() {
    ShopBuyBatchActivity target = this.target;
    // Guards against a second unbind, since target is set to null right after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Nulling every field drops the activity's references to the views, so each one must be bound
    // again before use.
    target.goodsImgIv = null;
    target.goodsNameTv = null;
    target.goodsCodeTv = null;
    target.goodsPriceTv = null;
    target.chooseAddressLl = null;
    target.setNumTv = null;
    target.countEt = null;
    target.unitTv = null;
    target.configTypeLl = null;
    target.remarkEt = null;
    target.remarkLl = null;
    target.customerServiceTelephoneNumbersTv = null;
    target.commitOrderTv = null;
    target.mainLl = null;
    target.mainPage = null;
    target.scroll = null;
    target.chooseUnitLl = null;
    target.countLl = null;
    target.stockLl = null;
    target.noAddressTv = null;
  }
}
