/*
 * Wires each view field of QuickOrderDetailActivity to its view by ID and can clear them again.
 * The one-argument constructor looks the views up in the activity's window decor view, and the
 * two-argument one looks them up in any given root. The bound fields match the activity's
 * @BindView fields one for one, so adding, removing or renaming an ID or field means changing both
 * places. unbind works once: it drops the activity reference and nulls every bound field.
 */
package com.valdetix.zmd.activity.quickOrder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;

public class QuickOrderDetailActivity_ViewBinding implements Unbinder {
  private QuickOrderDetailActivity target;

  /**
   * Looks the views up in the decor view, so setContentView must already have run, as onCreate
   * does before binding.
   */
  @UiThread
  public QuickOrderDetailActivity_ViewBinding(QuickOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickOrderDetailActivity_ViewBinding(QuickOrderDetailActivity target, View source) {
    this.target = target;

    // Each lookup is required. A missing ID, or a view of another type, fails the binding, and the
    // quoted field name identifies the view in the failure message.
    target.orderStatusIv = Utils.findRequiredViewAsType(source, R.id.order_status_iv, "field 'orderStatusIv'", ImageView.class);
    target.orderStatusTv = Utils.findRequiredViewAsType(source, R.id.order_status_tv, "field 'orderStatusTv'", TextView.class);
    target.closingTimeTv = Utils.findRequiredViewAsType(source, R.id.closing_time_tv, "field 'closingTimeTv'", TextView.class);
    target.showErrorNameTv = Utils.findRequiredViewAsType(source, R.id.show_error_name_tv, "field 'showErrorNameTv'", TextView.class);
    target.reasonsForClosingTv = Utils.findRequiredViewAsType(source, R.id.reasons_for_closing_tv, "field 'reasonsForClosingTv'", TextView.class);
    target.closeStatusLl = Utils.findRequiredViewAsType(source, R.id.close_status_ll, "field 'closeStatusLl'", LinearLayout.class);
    target.totalMoneyTv = Utils.findRequiredViewAsType(source, R.id.total_money_tv, "field 'totalMoneyTv'", TextView.class);
    target.orderIdTv = Utils.findRequiredViewAsType(source, R.id.order_id_tv, "field 'orderIdTv'", TextView.class);
    target.buyTimeTv = Utils.findRequiredViewAsType(source, R.id.buy_time_tv, "field 'buyTimeTv'", TextView.class);
    target.namePhoneAddressTv = Utils.findRequiredViewAsType(source, R.id.name_phone_address_tv, "field 'namePhoneAddressTv'", TextView.class);
    target.goodsImgIv = Utils.findRequiredViewAsType(source, R.id.goods_img_iv, "field 'goodsImgIv'", ImageView.class);
    target.goodsNameTv = Utils.findRequiredViewAsType(source, R.id.goods_name_tv, "field 'goodsNameTv'", TextView.class);
    target.goodsCodeTv = Utils.findRequiredViewAsType(source, R.id.goods_code_tv, "field 'goodsCodeTv'", TextView.class);
    target.goodsPriceTv = Utils.findRequiredViewAsType(source, R.id.goods_price_tv, "field 'goodsPriceTv'", TextView.class);
    target.customerServiceTelephoneNumbersTv = Utils.findRequiredViewAsType(source, R.id.customer_service_telephone_numbers_tv, "field 'customerServiceTelephoneNumbersTv'", TextView.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.bottomFl = Utils.findRequiredViewAsType(source, R.id.bottom_fl, "field 'bottomFl'", FrameLayout.class);
    target.goodsInfoLl = Utils.findRequiredViewAsType(source, R.id.goods_info_ll, "field 'goodsInfoLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickOrderDetailActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so this binding keeps no reference to the activity
    // afterward.
    this.target = null;

    // From here on every bound field is null, so any activity code that reads these views after
    // unbind gets null.
    target.orderStatusIv = null;
    target.orderStatusTv = null;
    target.closingTimeTv = null;
    target.showErrorNameTv = null;
    target.reasonsForClosingTv = null;
    target.closeStatusLl = null;
    target.totalMoneyTv = null;
    target.orderIdTv = null;
    target.buyTimeTv = null;
    target.namePhoneAddressTv = null;
    target.goodsImgIv = null;
    target.goodsNameTv = null;
    target.goodsCodeTv = null;
    target.goodsPriceTv = null;
    target.customerServiceTelephoneNumbersTv = null;
    target.scroll = null;
    target.swipe = null;
    target.bottomFl = null;
    target.goodsInfoLl = null;
  }
}
