/*
 * Connects NewOrderMatchDetailActivity to its layout: the constructors look up twenty views by id
 * under a root view and store each one in a field of the activity, and unbind() sets the same
 * fields back to null. The one-argument constructor uses the window's decor view as root, so it
 * only finds the views once the activity's content view has been set. Each instance binds once and
 * unbinds once; a second unbind() throws.
 */
package com.valdetix.zmd.activity.neworder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.valdetix.zmd.R;

public class NewOrderMatchDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind(); once it is null, the bindings count as already cleared.
   */
  private NewOrderMatchDetailActivity target;

  @UiThread
  public NewOrderMatchDetailActivity_ViewBinding(NewOrderMatchDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewOrderMatchDetailActivity_ViewBinding(NewOrderMatchDetailActivity target, View source) {
    this.target = target;

    // Each lookup is required: if the id is absent under source or the view is not of the named
    // class, the call throws, and the quoted field description goes into the error message. Fields
    // assigned before a failing lookup stay set.
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    target.sheetPriceTv = Utils.findRequiredViewAsType(source, R.id.sheet_price_tv, "field 'sheetPriceTv'", TextView.class);
    target.sheetQuantityTv = Utils.findRequiredViewAsType(source, R.id.sheet_quantity_tv, "field 'sheetQuantityTv'", TextView.class);
    target.sheetShipmentsTimeTv = Utils.findRequiredViewAsType(source, R.id.sheet_shipments_time_tv, "field 'sheetShipmentsTimeTv'", TextView.class);
    target.batchPriceTv = Utils.findRequiredViewAsType(source, R.id.batch_price_tv, "field 'batchPriceTv'", TextView.class);
    target.batchQuantityTv = Utils.findRequiredViewAsType(source, R.id.batch_quantity_tv, "field 'batchQuantityTv'", TextView.class);
    target.batchShipmentsTimeTv = Utils.findRequiredViewAsType(source, R.id.batch_shipments_time_tv, "field 'batchShipmentsTimeTv'", TextView.class);
    target.matchGysNameTv = Utils.findRequiredViewAsType(source, R.id.match_gys_name_tv, "field 'matchGysNameTv'", TextView.class);
    target.matchGysRemarkTv = Utils.findRequiredViewAsType(source, R.id.match_gys_remark_tv, "field 'matchGysRemarkTv'", TextView.class);
    target.customerLl = Utils.findRequiredViewAsType(source, R.id.customer_ll, "field 'customerLl'", LinearLayout.class);
    target.buySheetTv = Utils.findRequiredViewAsType(source, R.id.buy_sheet_tv, "field 'buySheetTv'", TextView.class);
    target.buyBatchTv = Utils.findRequiredViewAsType(source, R.id.buy_batch_tv, "field 'buyBatchTv'", TextView.class);
    target.bottomFl = Utils.findRequiredViewAsType(source, R.id.bottom_fl, "field 'bottomFl'", FrameLayout.class);
    target.currentImgPositionTv = Utils.findRequiredViewAsType(source, R.id.current_img_position_tv, "field 'currentImgPositionTv'", TextView.class);
    target.totalImgCountTv = Utils.findRequiredViewAsType(source, R.id.total_img_count_tv, "field 'totalImgCountTv'", TextView.class);
    target.positionFl = Utils.findRequiredViewAsType(source, R.id.position_fl, "field 'positionFl'", FrameLayout.class);
    target.colorCardTv = Utils.findRequiredViewAsType(source, R.id.color_card_tv, "field 'colorCardTv'", TextView.class);
    target.callTv = Utils.findRequiredViewAsType(source, R.id.call_tv, "field 'callTv'", TextView.class);
    target.selectTv = Utils.findRequiredViewAsType(source, R.id.select_tv, "field 'selectTv'", TextView.class);
    target.getCallTv = Utils.findRequiredViewAsType(source, R.id.get_call_tv, "field 'getCallTv'", TextView.class);
  }

  /**
   * Subclasses that override this must call it; it drops the activity's references to the bound
   * views.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewOrderMatchDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind() fails the check above and does not run
    // the clearing twice.
    this.target = null;

    // These are the same twenty fields the constructor sets, so a field added there needs a
    // matching line here.
    target.convenientBanner = null;
    target.sheetPriceTv = null;
    target.sheetQuantityTv = null;
    target.sheetShipmentsTimeTv = null;
    target.batchPriceTv = null;
    target.batchQuantityTv = null;
    target.batchShipmentsTimeTv = null;
    target.matchGysNameTv = null;
    target.matchGysRemarkTv = null;
    target.customerLl = null;
    target.buySheetTv = null;
    target.buyBatchTv = null;
    target.bottomFl = null;
    target.currentImgPositionTv = null;
    target.totalImgCountTv = null;
    target.positionFl = null;
    target.colorCardTv = null;
    target.callTv = null;
    target.selectTv = null;
    target.getCallTv = null;
  }
}
