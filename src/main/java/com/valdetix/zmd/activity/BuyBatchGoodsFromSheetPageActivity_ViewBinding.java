/*
 * Binds the views of BuyBatchGoodsFromSheetPageActivity by layout ID when constructed and clears
 * them again in unbind, following the same pattern as the other binding class but with its own set
 * of fields. Its single saved target both ties it to one activity and makes a second unbind throw.
 * The constructor and unbind must list the same fields, or a view stays referenced after
 * unbinding.
 */
package com.valdetix.zmd.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;

public class BuyBatchGoodsFromSheetPageActivity_ViewBinding implements Unbinder {
  /**
   * Set once in the constructor and cleared by unbind; it is the only state this object keeps.
   */
  private BuyBatchGoodsFromSheetPageActivity target;

  /**
   * Uses the decor view as the lookup root, so the activity's layout has to be inflated before
   * this constructor runs.
   */
  @UiThread
  public BuyBatchGoodsFromSheetPageActivity_ViewBinding(BuyBatchGoodsFromSheetPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fills the fields one at a time; if any lookup throws, the fields assigned before it keep their
   * views while the rest stay unset.
   */
  @UiThread
  public BuyBatchGoodsFromSheetPageActivity_ViewBinding(BuyBatchGoodsFromSheetPageActivity target,
      View source) {
    this.target = target;

    // count_tv must resolve to an EditText here too, whatever its name suggests.
    target.countTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'countTv'", EditText.class);
    target.remarkEt = Utils.findRequiredViewAsType(source, R.id.remark_et, "field 'remarkEt'", EditText.class);
    target.commitOrderTv = Utils.findRequiredViewAsType(source, R.id.commit_order_tv, "field 'commitOrderTv'", TextView.class);
    target.setNumTv = Utils.findRequiredViewAsType(source, R.id.set_num_tv, "field 'setNumTv'", TextView.class);
    target.customerServiceTelephoneNumbersTv = Utils.findRequiredViewAsType(source, R.id.customer_service_telephone_numbers_tv, "field 'customerServiceTelephoneNumbersTv'", TextView.class);
    target.mainPage = Utils.findRequiredViewAsType(source, R.id.main_page, "field 'mainPage'", LinearLayout.class);
    target.updateMaterialLl = Utils.findRequiredViewAsType(source, R.id.update_material_ll, "field 'updateMaterialLl'", LinearLayout.class);
    target.configTypeLl = Utils.findRequiredViewAsType(source, R.id.config_type_ll, "field 'configTypeLl'", LinearLayout.class);
    target.remarkLl = Utils.findRequiredViewAsType(source, R.id.remark_ll, "field 'remarkLl'", LinearLayout.class);
    target.mainLl = Utils.findRequiredViewAsType(source, R.id.main_ll, "field 'mainLl'", LinearLayout.class);
    target.networkErrorPage = Utils.findRequiredViewAsType(source, R.id.network_error_page, "field 'networkErrorPage'", LinearLayout.class);
    target.reloadTv = Utils.findRequiredViewAsType(source, R.id.reload_tv, "field 'reloadTv'", TextView.class);
    target.unitTv = Utils.findRequiredViewAsType(source, R.id.unit_tv, "field 'unitTv'", TextView.class);
    target.countLl = Utils.findRequiredViewAsType(source, R.id.count_ll, "field 'countLl'", LinearLayout.class);
    // match_iv is expected to be an ImageView; a view of another type with this ID makes binding
    // fail.
    target.matchIv = Utils.findRequiredViewAsType(source, R.id.match_iv, "field 'matchIv'", ImageView.class);
    target.batchPriceTv = Utils.findRequiredViewAsType(source, R.id.batch_price_tv, "field 'batchPriceTv'", TextView.class);
    target.batchMoqTv = Utils.findRequiredViewAsType(source, R.id.batch_moq_tv, "field 'batchMoqTv'", TextView.class);
    target.batchTimeTv = Utils.findRequiredViewAsType(source, R.id.batch_time_tv, "field 'batchTimeTv'", TextView.class);
    target.chooseAddressLl = Utils.findRequiredViewAsType(source, R.id.choose_address_ll, "field 'chooseAddressLl'", LinearLayout.class);
    target.noAddressTv = Utils.findRequiredViewAsType(source, R.id.no_address_tv, "field 'noAddressTv'", TextView.class);
  }

  /**
   * Reset each view field so the activity no longer keeps those views alive.
   */
  @Override
  @CallSuper
  public void unbind() {
    BuyBatchGoodsFromSheetPageActivity target = this.target;
    // Throws IllegalStateException if unbind was already called.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // The fields are cleared in the same order they were bound, which makes the two lists easy to
    // compare when one changes.
    target.countTv = null;
    target.remarkEt = null;
    target.commitOrderTv = null;
    target.setNumTv = null;
    target.customerServiceTelephoneNumbersTv = null;
    target.mainPage = null;
    target.updateMaterialLl = null;
    target.configTypeLl = null;
    target.remarkLl = null;
    target.mainLl = null;
    target.networkErrorPage = null;
    target.reloadTv = null;
    target.unitTv = null;
    target.countLl = null;
    target.matchIv = null;
    target.batchPriceTv = null;
    target.batchMoqTv = null;
    target.batchTimeTv = null;
    target.chooseAddressLl = null;
    target.noAddressTv = null;
  }
}
