/*
 * Connects the detail screen's activity to the 27 views it uses. Each view is found by its
 * resource id, checked against the expected widget type and stored in the matching activity field.
 * unbind() later clears every one of those fields. The activity must be bound once before any of
 * these fields are read. unbind() may run only once per binding object, because a second call
 * throws.
 */
package com.valdetix.zmd.activity.order;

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
import com.valdetix.zmd.widget.CustomSwipeRefreshLayout;
import com.valdetix.zmd.widget.gradationscroll.GradationScrollView;

public class UrgentMatchDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields this object fills. unbind() sets it to null, and that null is
   * how a repeated unbind is detected.
   */
  private UrgentMatchDetailActivity target;

  /**
   * Searches the activity's window decor view, which is the root of the whole window. Any id that
   * is in the content view set on the activity can therefore be found from this root.
   */
  @UiThread
  public UrgentMatchDetailActivity_ViewBinding(UrgentMatchDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any view tree, not only the activity window. Every lookup below is required, so
   * if an id is missing or its view has another type, binding fails at once with an exception that
   * names the field.
   */
  @UiThread
  public UrgentMatchDetailActivity_ViewBinding(UrgentMatchDetailActivity target, View source) {
    this.target = target;

    // The quoted text such as "field 'convenientBanner'" serves only as the label in that failure
    // message. It does not affect which view is found.
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    target.currentImgPositionTv = Utils.findRequiredViewAsType(source, R.id.current_img_position_tv, "field 'currentImgPositionTv'", TextView.class);
    target.totalImgCountTv = Utils.findRequiredViewAsType(source, R.id.total_img_count_tv, "field 'totalImgCountTv'", TextView.class);
    target.positionFl = Utils.findRequiredViewAsType(source, R.id.position_fl, "field 'positionFl'", FrameLayout.class);
    target.gysRemarkTv = Utils.findRequiredViewAsType(source, R.id.gys_remark_tv, "field 'gysRemarkTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    // The scroll view and the refresh layout are custom app widgets. Their type check is against
    // those classes, so a plain ScrollView in the layout would fail here.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", GradationScrollView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", CustomSwipeRefreshLayout.class);
    target.bottomFl = Utils.findRequiredViewAsType(source, R.id.bottom_fl, "field 'bottomFl'", FrameLayout.class);
    target.buySheetTv = Utils.findRequiredViewAsType(source, R.id.buy_sheet_tv, "field 'buySheetTv'", TextView.class);
    target.buyBatchTv = Utils.findRequiredViewAsType(source, R.id.buy_batch_tv, "field 'buyBatchTv'", TextView.class);
    target.businessNameTv = Utils.findRequiredViewAsType(source, R.id.business_name_tv, "field 'businessNameTv'", TextView.class);
    target.cityTv = Utils.findRequiredViewAsType(source, R.id.city_tv, "field 'cityTv'", TextView.class);
    target.businessPhoneTv = Utils.findRequiredViewAsType(source, R.id.business_phone_tv, "field 'businessPhoneTv'", TextView.class);
    target.businessDetailAddress = Utils.findRequiredViewAsType(source, R.id.business_detail_address, "field 'businessDetailAddress'", TextView.class);
    // This LinearLayout and the later show_refund_info_ll and show_match_info_ll are container
    // sections. Their child text views are bound as separate fields.
    target.showBusinessInfoLl = Utils.findRequiredViewAsType(source, R.id.show_business_info_ll, "field 'showBusinessInfoLl'", LinearLayout.class);
    target.bgFl = Utils.findRequiredViewAsType(source, R.id.bg_fl, "field 'bgFl'", FrameLayout.class);
    target.refundStatusTv = Utils.findRequiredViewAsType(source, R.id.refund_status_tv, "field 'refundStatusTv'", TextView.class);
    target.rejectReasonTv = Utils.findRequiredViewAsType(source, R.id.reject_reason_tv, "field 'rejectReasonTv'", TextView.class);
    target.showRefundInfoLl = Utils.findRequiredViewAsType(source, R.id.show_refund_info_ll, "field 'showRefundInfoLl'", LinearLayout.class);
    target.sheetPriceTv = Utils.findRequiredViewAsType(source, R.id.sheet_price_tv, "field 'sheetPriceTv'", TextView.class);
    target.sheetMoqTv = Utils.findRequiredViewAsType(source, R.id.sheet_moq_tv, "field 'sheetMoqTv'", TextView.class);
    target.sheetShipmentTime = Utils.findRequiredViewAsType(source, R.id.sheet_shipment_time, "field 'sheetShipmentTime'", TextView.class);
    target.batchPriceTv = Utils.findRequiredViewAsType(source, R.id.batch_price_tv, "field 'batchPriceTv'", TextView.class);
    target.batchMoqTv = Utils.findRequiredViewAsType(source, R.id.batch_moq_tv, "field 'batchMoqTv'", TextView.class);
    target.batchShipmentTime = Utils.findRequiredViewAsType(source, R.id.batch_shipment_time, "field 'batchShipmentTime'", TextView.class);
    target.showMatchInfoLl = Utils.findRequiredViewAsType(source, R.id.show_match_info_ll, "field 'showMatchInfoLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UrgentMatchDetailActivity target = this.target;
    // The target is copied to a local and this.target is cleared before the fields. Any later call
    // then fails here instead of touching an activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the view tree, so those views
    // are no longer held through these fields.
    target.convenientBanner = null;
    target.currentImgPositionTv = null;
    target.totalImgCountTv = null;
    target.positionFl = null;
    target.gysRemarkTv = null;
    target.addressTv = null;
    target.scrollView = null;
    target.swipe = null;
    target.bottomFl = null;
    target.buySheetTv = null;
    target.buyBatchTv = null;
    target.businessNameTv = null;
    target.cityTv = null;
    target.businessPhoneTv = null;
    target.businessDetailAddress = null;
    target.showBusinessInfoLl = null;
    target.bgFl = null;
    target.refundStatusTv = null;
    target.rejectReasonTv = null;
    target.showRefundInfoLl = null;
    target.sheetPriceTv = null;
    target.sheetMoqTv = null;
    target.sheetShipmentTime = null;
    target.batchPriceTv = null;
    target.batchMoqTv = null;
    target.batchShipmentTime = null;
    target.showMatchInfoLl = null;
  }
}
