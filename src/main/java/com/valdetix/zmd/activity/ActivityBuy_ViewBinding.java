/*
 * Connects ActivityBuy's annotated view fields to the views of its layout and later clears them.
 * ButterKnife.bind(this) in ActivityBuy's onCreate creates this binding with the activity's decor
 * view as the root. Each field is found by its resource id and checked against its declared view
 * type. unbind sets every field back to null so the activity no longer holds the views.
 */
package com.valdetix.zmd.activity;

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

public class ActivityBuy_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a second unbind is detected.
   */
  private ActivityBuy activity;

  @UiThread
  public ActivityBuy_ViewBinding(ActivityBuy target) {
    // Uses the window's decor view as the root, so any view in the activity's window hierarchy can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityBuy_ViewBinding(ActivityBuy target, View source) {
    this.activity = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type, so a layout mismatch shows up at bind time instead of later as a null
    // field.
    target.factoryTv = Utils.findRequiredViewAsType(source, R.id.factory_tv, "field 'factoryTv'", TextView.class);
    target.factoryLl = Utils.findRequiredViewAsType(source, R.id.factory_ll, "field 'factoryLl'", LinearLayout.class);
    target.goodsNameTv = Utils.findRequiredViewAsType(source, R.id.goods_name_tv, "field 'goodsNameTv'", TextView.class);
    target.goodsCodeTv = Utils.findRequiredViewAsType(source, R.id.goods_code_tv, "field 'goodsCodeTv'", TextView.class);
    target.goodsPriceTv = Utils.findRequiredViewAsType(source, R.id.goods_price_tv, "field 'goodsPriceTv'", TextView.class);
    target.countEt = Utils.findRequiredViewAsType(source, R.id.count_et, "field 'countEt'", EditText.class);
    target.unitTv = Utils.findRequiredViewAsType(source, R.id.unit_tv, "field 'unitTv'", TextView.class);
    target.setNumTv = Utils.findRequiredViewAsType(source, R.id.set_num_tv, "field 'setNumTv'", TextView.class);
    target.remarkEt = Utils.findRequiredViewAsType(source, R.id.remark_et, "field 'remarkEt'", EditText.class);
    target.customerServiceTelephoneNumbersTv = Utils.findRequiredViewAsType(source, R.id.customer_service_telephone_numbers_tv, "field 'customerServiceTelephoneNumbersTv'", TextView.class);
    target.commitOrderTv = Utils.findRequiredViewAsType(source, R.id.commit_order_tv, "field 'commitOrderTv'", TextView.class);
    target.mainPage = Utils.findRequiredViewAsType(source, R.id.main_page, "field 'mainPage'", LinearLayout.class);
    target.goodsImgIv = Utils.findRequiredViewAsType(source, R.id.goods_img_iv, "field 'goodsImgIv'", ImageView.class);
    target.chooseAddressLl = Utils.findRequiredViewAsType(source, R.id.choose_address_ll, "field 'chooseAddressLl'", LinearLayout.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    target.textView22 = Utils.findRequiredViewAsType(source, R.id.textView22, "field 'textView22'", TextView.class);
    target.stockLl = Utils.findRequiredViewAsType(source, R.id.stock_ll, "field 'stockLl'", LinearLayout.class);
    target.priceTypeNameTv = Utils.findRequiredViewAsType(source, R.id.price_type_name_tv, "field 'priceTypeNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityBuy target = this.activity;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    // From here on, activity code that runs after unbind sees every bound view as null.
    target.factoryTv = null;
    target.factoryLl = null;
    target.goodsNameTv = null;
    target.goodsCodeTv = null;
    target.goodsPriceTv = null;
    target.countEt = null;
    target.unitTv = null;
    target.setNumTv = null;
    target.remarkEt = null;
    target.customerServiceTelephoneNumbersTv = null;
    target.commitOrderTv = null;
    target.mainPage = null;
    target.goodsImgIv = null;
    target.chooseAddressLl = null;
    target.scroll = null;
    target.textView22 = null;
    target.stockLl = null;
    target.priceTypeNameTv = null;
  }
}
