/*
 * Looks up each view that BuyBatchGoodsActivity needs by its layout ID under a root view and
 * assigns it to the activity's field, then sets those fields back to null when unbind is called.
 * The binding holds its own reference to the activity, and that reference also works as a
 * once-only guard: after the first unbind it is null and any further unbind fails. Binding must
 * happen after the activity's content view has been set, and unbind should come before the
 * activity is discarded so it stops holding views.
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

public class BuyBatchGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; null here means the bindings are already cleared.
   */
  private BuyBatchGoodsActivity target;

  /**
   * Binds against the window's decor view, so every listed ID must already be present in the view
   * tree when this runs, normally after setContentView.
   */
  @UiThread
  public BuyBatchGoodsActivity_ViewBinding(BuyBatchGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any view under source can serve as the root; the lookups below reach only views inside that
   * subtree. If a required ID is missing, or its view has another type, ButterKnife throws
   * IllegalStateException and the quoted field description appears in the message, so assignment
   * stops at the first failure.
   */
  @UiThread
  public BuyBatchGoodsActivity_ViewBinding(BuyBatchGoodsActivity target, View source) {
    this.target = target;

    target.firstPicIv = Utils.findRequiredViewAsType(source, R.id.first_pic_iv, "field 'firstPicIv'", ImageView.class);
    target.firstCheckbox = Utils.findRequiredViewAsType(source, R.id.first_checkbox, "field 'firstCheckbox'", CheckBox.class);
    target.firstChooseLl = Utils.findRequiredViewAsType(source, R.id.first_choose_ll, "field 'firstChooseLl'", LinearLayout.class);
    target.secondPicIv = Utils.findRequiredViewAsType(source, R.id.second_pic_iv, "field 'secondPicIv'", ImageView.class);
    target.secondImgNameTv = Utils.findRequiredViewAsType(source, R.id.second_img_name_tv, "field 'secondImgNameTv'", TextView.class);
    target.secondCheckbox = Utils.findRequiredViewAsType(source, R.id.second_checkbox, "field 'secondCheckbox'", CheckBox.class);
    target.secondChooseLl = Utils.findRequiredViewAsType(source, R.id.second_choose_ll, "field 'secondChooseLl'", LinearLayout.class);
    // The field is bound as an EditText, so count_tv in the layout must be an EditText or a
    // subclass, or the type check throws.
    target.countTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'countTv'", EditText.class);
    target.remarkEt = Utils.findRequiredViewAsType(source, R.id.remark_et, "field 'remarkEt'", EditText.class);
    target.commitOrderTv = Utils.findRequiredViewAsType(source, R.id.commit_order_tv, "field 'commitOrderTv'", TextView.class);
    target.FirstPriceTv = Utils.findRequiredViewAsType(source, R.id._first_price_tv, "field 'FirstPriceTv'", TextView.class);
    target.secondPriceTv = Utils.findRequiredViewAsType(source, R.id.second_price_tv, "field 'secondPriceTv'", TextView.class);
    target.setNumTv = Utils.findRequiredViewAsType(source, R.id.set_num_tv, "field 'setNumTv'", TextView.class);
    target.customerServiceTelephoneNumbersTv = Utils.findRequiredViewAsType(source, R.id.customer_service_telephone_numbers_tv, "field 'customerServiceTelephoneNumbersTv'", TextView.class);
    target.mainPage = Utils.findRequiredViewAsType(source, R.id.main_page, "field 'mainPage'", LinearLayout.class);
    target.firstImgNameTv = Utils.findRequiredViewAsType(source, R.id.first_img_name_tv, "field 'firstImgNameTv'", TextView.class);
    target.updateMaterialLl = Utils.findRequiredViewAsType(source, R.id.update_material_ll, "field 'updateMaterialLl'", LinearLayout.class);
    target.configTypeLl = Utils.findRequiredViewAsType(source, R.id.config_type_ll, "field 'configTypeLl'", LinearLayout.class);
    target.remarkLl = Utils.findRequiredViewAsType(source, R.id.remark_ll, "field 'remarkLl'", LinearLayout.class);
    target.mainLl = Utils.findRequiredViewAsType(source, R.id.main_ll, "field 'mainLl'", LinearLayout.class);
    target.networkErrorPage = Utils.findRequiredViewAsType(source, R.id.network_error_page, "field 'networkErrorPage'", LinearLayout.class);
    target.reloadTv = Utils.findRequiredViewAsType(source, R.id.reload_tv, "field 'reloadTv'", TextView.class);
    target.unitTv = Utils.findRequiredViewAsType(source, R.id.unit_tv, "field 'unitTv'", TextView.class);
    target.chooseUnitLl = Utils.findRequiredViewAsType(source, R.id.choose_unit_ll, "field 'chooseUnitLl'", LinearLayout.class);
    target.countLl = Utils.findRequiredViewAsType(source, R.id.count_ll, "field 'countLl'", LinearLayout.class);
  }

  /**
   * Subclasses that override this must call super, because only this method resets the fields
   * listed below.
   */
  @Override
  @CallSuper
  public void unbind() {
    BuyBatchGoodsActivity target = this.target;
    // A second call finds target already null and fails fast rather than silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the reference before the fields are reset means the guard above holds even if a
    // later step throws.
    this.target = null;

    // Every field assigned in the constructor is reset here, so a new bound field must be added to
    // both lists.
    target.firstPicIv = null;
    target.firstCheckbox = null;
    target.firstChooseLl = null;
    target.secondPicIv = null;
    target.secondImgNameTv = null;
    target.secondCheckbox = null;
    target.secondChooseLl = null;
    target.countTv = null;
    target.remarkEt = null;
    target.commitOrderTv = null;
    target.FirstPriceTv = null;
    target.secondPriceTv = null;
    target.setNumTv = null;
    target.customerServiceTelephoneNumbersTv = null;
    target.mainPage = null;
    target.firstImgNameTv = null;
    target.updateMaterialLl = null;
    target.configTypeLl = null;
    target.remarkLl = null;
    target.mainLl = null;
    target.networkErrorPage = null;
    target.reloadTv = null;
    target.unitTv = null;
    target.chooseUnitLl = null;
    target.countLl = null;
  }
}
