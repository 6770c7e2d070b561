/*
 * Connects each view field of BuySheetGoodsActivity to its view in the layout, and disconnects
 * them again. The constructors find each view by id and cast it to the field's type. unbind nulls
 * every field so the activity stops holding references to its views.
 */
package com.valdetix.zmd.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;

public class BuySheetGoodsActivity_ViewBinding implements Unbinder {
  private BuySheetGoodsActivity target;

  @UiThread
  public BuySheetGoodsActivity_ViewBinding(BuySheetGoodsActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuySheetGoodsActivity_ViewBinding(BuySheetGoodsActivity target, View source) {
    this.target = target;
    // findRequiredViewAsType fails at once with an exception naming the field if the id is missing
    // from the layout or has another type. Add a line here when a new bound field is declared.
    target.firstPicIv = Utils.findRequiredViewAsType(source, R.id.first_pic_iv, "field 'firstPicIv'", ImageView.class);
    target.firstCheckbox = Utils.findRequiredViewAsType(source, R.id.first_checkbox, "field 'firstCheckbox'", CheckBox.class);
    target.firstChooseLl = Utils.findRequiredViewAsType(source, R.id.first_choose_ll, "field 'firstChooseLl'", LinearLayout.class);
    target.secondPicIv = Utils.findRequiredViewAsType(source, R.id.second_pic_iv, "field 'secondPicIv'", ImageView.class);
    target.secondImgNameTv = Utils.findRequiredViewAsType(source, R.id.second_img_name_tv, "field 'secondImgNameTv'", TextView.class);
    target.secondCheckbox = Utils.findRequiredViewAsType(source, R.id.second_checkbox, "field 'secondCheckbox'", CheckBox.class);
    target.secondChooseLl = Utils.findRequiredViewAsType(source, R.id.second_choose_ll, "field 'secondChooseLl'", LinearLayout.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'countTv'", EditText.class);
    target.unitTv = Utils.findRequiredViewAsType(source, R.id.unit_tv, "field 'unitTv'", TextView.class);
    target.remarkEt = Utils.findRequiredViewAsType(source, R.id.remark_et, "field 'remarkEt'", EditText.class);
    target.commitOrderTv = Utils.findRequiredViewAsType(source, R.id.commit_order_tv, "field 'commitOrderTv'", TextView.class);
    target.FirstPriceTv = Utils.findRequiredViewAsType(source, R.id._first_price_tv, "field 'FirstPriceTv'", TextView.class);
    target.secondPriceTv = Utils.findRequiredViewAsType(source, R.id.second_price_tv, "field 'secondPriceTv'", TextView.class);
    target.setNumTv = Utils.findRequiredViewAsType(source, R.id.set_num_tv, "field 'setNumTv'", TextView.class);
    target.customerServiceTelephoneNumbersTv = Utils.findRequiredViewAsType(source, R.id.customer_service_telephone_numbers_tv, "field 'customerServiceTelephoneNumbersTv'", TextView.class);
    target.mainPage = Utils.findRequiredViewAsType(source, R.id.main_page, "field 'mainPage'", LinearLayout.class);
    target.firstImgNameTv = Utils.findRequiredViewAsType(source, R.id.first_img_name_tv, "field 'firstImgNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuySheetGoodsActivity target = this.target;
    // A second unbind call is rejected because target was cleared the first time.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    // Every field assigned in the constructor is nulled here, so the two lists must stay in step.
    target.firstPicIv = null;
    target.firstCheckbox = null;
    target.firstChooseLl = null;
    target.secondPicIv = null;
    target.secondImgNameTv = null;
    target.secondCheckbox = null;
    target.secondChooseLl = null;
    target.countTv = null;
    target.unitTv = null;
    target.remarkEt = null;
    target.commitOrderTv = null;
    target.FirstPriceTv = null;
    target.secondPriceTv = null;
    target.setNumTv = null;
    target.customerServiceTelephoneNumbersTv = null;
    target.mainPage = null;
    target.firstImgNameTv = null;
  }
}
