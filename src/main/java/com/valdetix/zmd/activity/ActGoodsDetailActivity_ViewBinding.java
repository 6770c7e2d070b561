/*
 * Connects the view fields of ActGoodsDetailActivity to views in its layout, then releases them
 * again. A constructor looks up each of the 29 views by resource id and stores it in the matching
 * activity field. unbind later nulls those same fields and drops the activity reference. The
 * target field is shared by both steps and also marks whether the binding is still live, so unbind
 * may be called once per binding.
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
import com.valdetix.zmd.widget.CustomSwipeRefreshLayout;
import com.valdetix.zmd.widget.ListViewForScrollView;
import com.valdetix.zmd.widget.gradationscroll.GradationScrollView;

public class ActGoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind and null afterwards, which is how unbind detects a repeat
   * call.
   */
  private ActGoodsDetailActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the lookups below fail.
   */
  @UiThread
  public ActGoodsDetailActivity_ViewBinding(ActGoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root, and every lookup below searches only inside source, so any view tree
   * holding these ids can serve.
   */
  @UiThread
  public ActGoodsDetailActivity_ViewBinding(ActGoodsDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent from source or the
    // view is not of the requested class. A layout change that drops or retypes one of these views
    // therefore breaks binding here rather than later.
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    target.goodsNameTv = Utils.findRequiredViewAsType(source, R.id.goods_name_tv, "field 'goodsNameTv'", TextView.class);
    target.goodsCodeTv = Utils.findRequiredViewAsType(source, R.id.goods_code_tv, "field 'goodsCodeTv'", TextView.class);
    target.materialLl = Utils.findRequiredViewAsType(source, R.id.material_ll, "field 'materialLl'", LinearLayout.class);
    // ListViewForScrollView, GradationScrollView and CustomSwipeRefreshLayout are project widgets,
    // so the layout must declare these classes or subclasses of them for the typed lookups to
    // succeed.
    target.showDetailImgList = Utils.findRequiredViewAsType(source, R.id.show_detail_img_list, "field 'showDetailImgList'", ListViewForScrollView.class);
    target.shopLl = Utils.findRequiredViewAsType(source, R.id.shop_ll, "field 'shopLl'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", GradationScrollView.class);
    target.currentImgPositionTv = Utils.findRequiredViewAsType(source, R.id.current_img_position_tv, "field 'currentImgPositionTv'", TextView.class);
    target.totalImgCountTv = Utils.findRequiredViewAsType(source, R.id.total_img_count_tv, "field 'totalImgCountTv'", TextView.class);
    target.titleBgLl = Utils.findRequiredViewAsType(source, R.id.title_bg_ll, "field 'titleBgLl'", LinearLayout.class);
    target.backLl = Utils.findRequiredViewAsType(source, R.id.back_ll, "field 'backLl'", LinearLayout.class);
    target.backFl = Utils.findRequiredViewAsType(source, R.id.back_fl, "field 'backFl'", FrameLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.shareFl = Utils.findRequiredViewAsType(source, R.id.share_fl, "field 'shareFl'", FrameLayout.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", CustomSwipeRefreshLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.positionFl = Utils.findRequiredViewAsType(source, R.id.position_fl, "field 'positionFl'", FrameLayout.class);
    target.collectIv = Utils.findRequiredViewAsType(source, R.id.collect_iv, "field 'collectIv'", ImageView.class);
    target.stockTv = Utils.findRequiredViewAsType(source, R.id.stock_tv, "field 'stockTv'", TextView.class);
    target.salesTv = Utils.findRequiredViewAsType(source, R.id.sales_tv, "field 'salesTv'", TextView.class);
    target.shareLl = Utils.findRequiredViewAsType(source, R.id.share_ll, "field 'shareLl'", LinearLayout.class);
    target.shareIv = Utils.findRequiredViewAsType(source, R.id.share_iv, "field 'shareIv'", ImageView.class);
    target.collectLl = Utils.findRequiredViewAsType(source, R.id.collect_ll, "field 'collectLl'", LinearLayout.class);
    target.nowPriceTv = Utils.findRequiredViewAsType(source, R.id.now_price_tv, "field 'nowPriceTv'", TextView.class);
    target.panicBuyingTv = Utils.findRequiredViewAsType(source, R.id.panic_buying_tv, "field 'panicBuyingTv'", TextView.class);
    target.marketValueTv = Utils.findRequiredViewAsType(source, R.id.market_value_tv, "field 'marketValueTv'", TextView.class);
    target.codeLl = Utils.findRequiredViewAsType(source, R.id.code_ll, "field 'codeLl'", LinearLayout.class);
    target.codeIv = Utils.findRequiredViewAsType(source, R.id.code_iv, "field 'codeIv'", ImageView.class);
    target.codeFl = Utils.findRequiredViewAsType(source, R.id.code_fl, "field 'codeFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local first so the fields can still be cleared after this.target is
    // nulled.
    ActGoodsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means a second unbind throws rather than touching
    // an already released activity.
    this.target = null;

    // Nulls the same 29 fields assigned in the constructor so the activity holds no views after
    // unbind; a field added to one list must also be added to the other.
    target.convenientBanner = null;
    target.goodsNameTv = null;
    target.goodsCodeTv = null;
    target.materialLl = null;
    target.showDetailImgList = null;
    target.shopLl = null;
    target.scrollView = null;
    target.currentImgPositionTv = null;
    target.totalImgCountTv = null;
    target.titleBgLl = null;
    target.backLl = null;
    target.backFl = null;
    target.titleTv = null;
    target.shareFl = null;
    target.swipe = null;
    target.webView = null;
    target.positionFl = null;
    target.collectIv = null;
    target.stockTv = null;
    target.salesTv = null;
    target.shareLl = null;
    target.shareIv = null;
    target.collectLl = null;
    target.nowPriceTv = null;
    target.panicBuyingTv = null;
    target.marketValueTv = null;
    target.codeLl = null;
    target.codeIv = null;
    target.codeFl = null;
  }
}
