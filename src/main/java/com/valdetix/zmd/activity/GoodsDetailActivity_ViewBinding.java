/*
 * Connects the views of the goods detail screen to fields on a GoodsDetailActivity and later
 * disconnects them. A constructor looks up each view by its resource id under a root view, checks
 * its type, and assigns it straight to the matching activity field. unbind() then sets every one
 * of those fields back to null. The two methods share the target reference: it is set during
 * construction and cleared by the first unbind() call. Construction must happen after the
 * activity's layout is in place, and unbind() may run only once per instance.
 */
package com.valdetix.zmd.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.valdetix.zmd.R;
import com.valdetix.zmd.widget.AdvertisementView;
import com.valdetix.zmd.widget.CustomSwipeRefreshLayout;
import com.valdetix.zmd.widget.ListViewForScrollView;
import com.valdetix.zmd.widget.gradationscroll.GradationScrollView;

/**
 * Implements Butter Knife's Unbinder, so the caller can keep this object and call unbind() when
 * the activity's views should be released.
 */
public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(); a null value is how unbind() detects that
   * the bindings were already cleared.
   */
  private GoodsDetailActivity target;

  /**
   * Uses the window's decor view as the search root, so every id below is looked up across the
   * whole activity window. The activity's content view must already be set; otherwise the first
   * required lookup fails and the constructor throws.
   */
  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root, which lets the same bindings be resolved against any view hierarchy
   * that contains all the listed ids.
   */
  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target, View source) {
    // Stored before the lookups so that unbind() later knows which activity's fields to clear.
    this.target = target;

    // Each call finds the view with the given id under source and casts it to the stated class. A
    // missing view or a view of another type makes Butter Knife throw an IllegalStateException
    // whose message includes the quoted field description. Because the fields are assigned
    // directly, they must be visible to this class from within the same package.
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    target.goodsNameTv = Utils.findRequiredViewAsType(source, R.id.goods_name_tv, "field 'goodsNameTv'", TextView.class);
    target.materialLl = Utils.findRequiredViewAsType(source, R.id.material_ll, "field 'materialLl'", LinearLayout.class);
    target.showDetailImgList = Utils.findRequiredViewAsType(source, R.id.show_detail_img_list, "field 'showDetailImgList'", ListViewForScrollView.class);
    target.shopLl = Utils.findRequiredViewAsType(source, R.id.shop_ll, "field 'shopLl'", LinearLayout.class);
    target.buySheetTv = Utils.findRequiredViewAsType(source, R.id.buy_sheet_tv, "field 'buySheetTv'", TextView.class);
    target.buyBatchTv = Utils.findRequiredViewAsType(source, R.id.buy_batch_tv, "field 'buyBatchTv'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", GradationScrollView.class);
    target.currentImgPositionTv = Utils.findRequiredViewAsType(source, R.id.current_img_position_tv, "field 'currentImgPositionTv'", TextView.class);
    target.totalImgCountTv = Utils.findRequiredViewAsType(source, R.id.total_img_count_tv, "field 'totalImgCountTv'", TextView.class);
    target.titleBgLl = Utils.findRequiredViewAsType(source, R.id.title_bg_ll, "field 'titleBgLl'", LinearLayout.class);
    target.backLl = Utils.findRequiredViewAsType(source, R.id.back_ll, "field 'backLl'", LinearLayout.class);
    target.backFl = Utils.findRequiredViewAsType(source, R.id.back_fl, "field 'backFl'", FrameLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.shareFl = Utils.findRequiredViewAsType(source, R.id.share_fl, "field 'shareFl'", FrameLayout.class);
    // The field is typed as the app's own swipe layout, so the view in the layout must be that
    // class or a subclass, not a plain SwipeRefreshLayout.
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", CustomSwipeRefreshLayout.class);
    target.sheetPriceTv = Utils.findRequiredViewAsType(source, R.id.sheet_price_tv, "field 'sheetPriceTv'", TextView.class);
    target.batchPriceTv = Utils.findRequiredViewAsType(source, R.id.batch_price_tv, "field 'batchPriceTv'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.positionFl = Utils.findRequiredViewAsType(source, R.id.position_fl, "field 'positionFl'", FrameLayout.class);
    target.collectIv = Utils.findRequiredViewAsType(source, R.id.collect_iv, "field 'collectIv'", ImageView.class);
    target.stockTv = Utils.findRequiredViewAsType(source, R.id.stock_tv, "field 'stockTv'", TextView.class);
    target.shareLl = Utils.findRequiredViewAsType(source, R.id.share_ll, "field 'shareLl'", LinearLayout.class);
    target.shareIv = Utils.findRequiredViewAsType(source, R.id.share_iv, "field 'shareIv'", ImageView.class);
    target.collectLl = Utils.findRequiredViewAsType(source, R.id.collect_ll, "field 'collectLl'", LinearLayout.class);
    target.codeLl = Utils.findRequiredViewAsType(source, R.id.code_ll, "field 'codeLl'", LinearLayout.class);
    target.codeIv = Utils.findRequiredViewAsType(source, R.id.code_iv, "field 'codeIv'", ImageView.class);
    target.codeFl = Utils.findRequiredViewAsType(source, R.id.code_fl, "field 'codeFl'", FrameLayout.class);
    target.showOtherTv = Utils.findRequiredViewAsType(source, R.id.show_other_tv, "field 'showOtherTv'", TextView.class);
    target.showNormalBtn = Utils.findRequiredViewAsType(source, R.id.show_normal_btn, "field 'showNormalBtn'", LinearLayout.class);
    target.showContentLl = Utils.findRequiredViewAsType(source, R.id.show_content_ll, "field 'showContentLl'", LinearLayout.class);
    target.bottomFl = Utils.findRequiredViewAsType(source, R.id.bottom_fl, "field 'bottomFl'", FrameLayout.class);
    target.collectTv = Utils.findRequiredViewAsType(source, R.id.collect_tv, "field 'collectTv'", TextView.class);
    target.collectTempIv = Utils.findRequiredViewAsType(source, R.id.collect_temp_iv, "field 'collectTempIv'", ImageView.class);
    target.collectTempTv = Utils.findRequiredViewAsType(source, R.id.collect_temp_tv, "field 'collectTempTv'", TextView.class);
    target.collectTempLl = Utils.findRequiredViewAsType(source, R.id.collect_temp_ll, "field 'collectTempLl'", LinearLayout.class);
    target.shopTempLl = Utils.findRequiredViewAsType(source, R.id.shop_temp_ll, "field 'shopTempLl'", LinearLayout.class);
    target.showGoodsOffLl = Utils.findRequiredViewAsType(source, R.id.show_goods_off_ll, "field 'showGoodsOffLl'", LinearLayout.class);
    target.quickOrderCommitTv = Utils.findRequiredViewAsType(source, R.id.quick_order_commit_tv, "field 'quickOrderCommitTv'", TextView.class);
    target.visitCountTv = Utils.findRequiredViewAsType(source, R.id.visit_count_tv, "field 'visitCountTv'", TextView.class);
    target.sheetIousTv = Utils.findRequiredViewAsType(source, R.id.sheet_ious_tv, "field 'sheetIousTv'", TextView.class);
    target.batchIousTv = Utils.findRequiredViewAsType(source, R.id.batch_ious_tv, "field 'batchIousTv'", TextView.class);
    target.sheetUnitTv = Utils.findRequiredViewAsType(source, R.id.sheet_unit_tv, "field 'sheetUnitTv'", TextView.class);
    target.batchUnitTv = Utils.findRequiredViewAsType(source, R.id.batch_unit_tv, "field 'batchUnitTv'", TextView.class);
    target.getColorCardTv = Utils.findRequiredViewAsType(source, R.id.get_color_card_tv, "field 'getColorCardTv'", TextView.class);
    target.shoppingLl = Utils.findRequiredViewAsType(source, R.id.shopping_ll, "field 'shoppingLl'", LinearLayout.class);
    target.supplierCityTv = Utils.findRequiredViewAsType(source, R.id.supplier_city_tv, "field 'supplierCityTv'", TextView.class);
    target.customerPhoneLl = Utils.findRequiredViewAsType(source, R.id.customer_phone_ll, "field 'customerPhoneLl'", LinearLayout.class);
    // If any earlier lookup throws, the fields before it stay assigned and the rest are left
    // untouched. For example, a missing stock_tv leaves convenientBanner through collectIv set and
    // stockTv through advView unchanged.
    target.advView = Utils.findRequiredViewAsType(source, R.id.adv_view, "field 'advView'", AdvertisementView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the field can be cleared right away, while the local still reaches the
    // activity's fields.
    GoodsDetailActivity target = this.target;
    // A second call finds target already null and fails here instead of silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields are nulled, so this binding object no longer holds the activity
    // once unbind() returns.
    this.target = null;

    // Sets each field assigned in the constructor back to null, releasing the activity's
    // references to its views. After this, any activity code that reads these fields gets null, so
    // view access must not happen after unbind().
    target.convenientBanner = null;
    target.goodsNameTv = null;
    target.materialLl = null;
    target.showDetailImgList = null;
    target.shopLl = null;
    target.buySheetTv = null;
    target.buyBatchTv = null;
    target.scrollView = null;
    target.currentImgPositionTv = null;
    target.totalImgCountTv = null;
    target.titleBgLl = null;
    target.backLl = null;
    target.backFl = null;
    target.titleTv = null;
    target.shareFl = null;
    target.swipe = null;
    target.sheetPriceTv = null;
    target.batchPriceTv = null;
    target.webView = null;
    target.positionFl = null;
    target.collectIv = null;
    target.stockTv = null;
    target.shareLl = null;
    target.shareIv = null;
    target.collectLl = null;
    target.codeLl = null;
    target.codeIv = null;
    target.codeFl = null;
    target.showOtherTv = null;
    target.showNormalBtn = null;
    target.showContentLl = null;
    target.bottomFl = null;
    target.collectTv = null;
    target.collectTempIv = null;
    target.collectTempTv = null;
    target.collectTempLl = null;
    target.shopTempLl = null;
    target.showGoodsOffLl = null;
    target.quickOrderCommitTv = null;
    target.visitCountTv = null;
    target.sheetIousTv = null;
    target.batchIousTv = null;
    target.sheetUnitTv = null;
    target.batchUnitTv = null;
    target.getColorCardTv = null;
    target.shoppingLl = null;
    target.supplierCityTv = null;
    target.customerPhoneLl = null;
    // Last of the fields cleared, matching the last assignment in the constructor; a field added
    // to one list must also be added to the other.
    target.advView = null;
  }
}
