/*
 * Binds the views of a color-card order commit page to the fields of ColorCardCommitPageActivity
 * and later releases them. A constructor looks up twenty views by id under a root view and stores
 * each one in its matching activity field. unbind clears all of these fields again and can run
 * only once per binding. The activity fields are usable only between construction and unbind.
 */
package com.valdetix.zmd.activity.neworder;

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

public class ColorCardCommitPageActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value here marks the bindings as already
   * cleared.
   */
  private ColorCardCommitPageActivity activity;

  /**
   * Uses the window's decor view as the search root, so ids are found anywhere in the activity's
   * content; the layout must already be set or the required lookups fail.
   */
  @UiThread
  public ColorCardCommitPageActivity_ViewBinding(ColorCardCommitPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field to a local so the reference can be nulled before the activity's view fields
    // are cleared.
    ColorCardCommitPageActivity activity = this.activity;
    // A second unbind call lands here and throws, so callers must pair each binding with exactly
    // one unbind.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;
    // Nulling every view field releases the activity's references to the view tree; code that
    // touches these fields after unbind sees null.
    activity.goodsImgIv = null;
    activity.goodsNameTv = null;
    activity.goodsCodeTv = null;
    activity.noAddressTv = null;
    activity.chooseAddressLl = null;
    activity.countTv = null;
    activity.configTypeLl = null;
    activity.remarkEt = null;
    activity.remarkLl = null;
    activity.customerServiceTelephoneNumbersTv = null;
    activity.scroll = null;
    activity.commitOrderTv = null;
    activity.mainLl = null;
    activity.mainPage = null;
    activity.chooseColorCardLl = null;
    activity.chooseColorCardTv = null;
    activity.chooseColorTv = null;
    activity.chooseColorLl = null;
    activity.chooseGetMethodLl = null;
    activity.chooseGetMethodTv = null;
  }

  /**
   * Each lookup is required: if the id is absent under source, or the view is not of the given
   * class, Utils.findRequiredViewAsType throws. The quoted field name goes into that error
   * message.
   */
  @UiThread
  public ColorCardCommitPageActivity_ViewBinding(ColorCardCommitPageActivity target, View source) {
    // Stored first so unbind can later find the same activity to clear.
    this.activity = target;

    target.goodsImgIv = Utils.findRequiredViewAsType(source, R.id.goods_img_iv, "field 'goodsImgIv'", ImageView.class);
    target.goodsNameTv = Utils.findRequiredViewAsType(source, R.id.goods_name_tv, "field 'goodsNameTv'", TextView.class);
    target.goodsCodeTv = Utils.findRequiredViewAsType(source, R.id.goods_code_tv, "field 'goodsCodeTv'", TextView.class);
    target.noAddressTv = Utils.findRequiredViewAsType(source, R.id.no_address_tv, "field 'noAddressTv'", TextView.class);
    target.chooseAddressLl = Utils.findRequiredViewAsType(source, R.id.choose_address_ll, "field 'chooseAddressLl'", LinearLayout.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'countTv'", TextView.class);
    target.configTypeLl = Utils.findRequiredViewAsType(source, R.id.config_type_ll, "field 'configTypeLl'", LinearLayout.class);
    target.remarkEt = Utils.findRequiredViewAsType(source, R.id.remark_et, "field 'remarkEt'", EditText.class);
    target.remarkLl = Utils.findRequiredViewAsType(source, R.id.remark_ll, "field 'remarkLl'", LinearLayout.class);
    target.customerServiceTelephoneNumbersTv = Utils.findRequiredViewAsType(source, R.id.customer_service_telephone_numbers_tv, "field 'customerServiceTelephoneNumbersTv'", TextView.class);
    // The scroll field must resolve to a ScrollView or one of its subclasses, or the typed lookup
    // fails.
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    target.commitOrderTv = Utils.findRequiredViewAsType(source, R.id.commit_order_tv, "field 'commitOrderTv'", TextView.class);
    target.mainLl = Utils.findRequiredViewAsType(source, R.id.main_ll, "field 'mainLl'", LinearLayout.class);
    target.mainPage = Utils.findRequiredViewAsType(source, R.id.main_page, "field 'mainPage'", LinearLayout.class);
    target.chooseColorCardLl = Utils.findRequiredViewAsType(source, R.id.choose_color_card_ll, "field 'chooseColorCardLl'", LinearLayout.class);
    target.chooseColorCardTv = Utils.findRequiredViewAsType(source, R.id.choose_color_card_tv, "field 'chooseColorCardTv'", TextView.class);
    target.chooseColorTv = Utils.findRequiredViewAsType(source, R.id.choose_color_tv, "field 'chooseColorTv'", TextView.class);
    target.chooseColorLl = Utils.findRequiredViewAsType(source, R.id.choose_color_ll, "field 'chooseColorLl'", LinearLayout.class);
    target.chooseGetMethodLl = Utils.findRequiredViewAsType(source, R.id.choose_get_method_ll, "field 'chooseGetMethodLl'", LinearLayout.class);
    target.chooseGetMethodTv = Utils.findRequiredViewAsType(source, R.id.choose_get_method_tv, "field 'chooseGetMethodTv'", TextView.class);
  }
}
