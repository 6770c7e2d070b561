/*
 * Connects an OrderDetailActivity to the 57 views its layout supplies and releases them
 * afterwards. The constructor assigns each field from a lookup under the source view. Lookups that
 * take a class argument also check the view's type, while the four plain ones accept any View.
 * unbind nulls each of those 57 fields and then clears target, so one binding can be unbound only
 * once. A second call throws IllegalStateException.
 */
package com.valdetix.zmd.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;
import com.valdetix.zmd.widget.GridViewForScrollView;

/**
 * The type parameter lets this binder fill any subclass of OrderDetailActivity, because it only
 * writes fields declared on that class.
 */
public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind; unbind tests this null state to catch
   * repeated calls.
   */
  protected T target;

  /**
   * Annotated for the main thread only. source is the root searched for every id. If any id is
   * missing, or a view has the wrong type, construction stops with an exception and the fields
   * after that one stay unassigned.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // iconDownOrUp, customImgLl and customImgGrid come first. Then the materialContrast and
    // secondContrast groups each bind a click LinearLayout, a GridViewForScrollView, a show
    // LinearLayout and a down ImageView, so each field in one group has a counterpart in the
    // other.
    target.iconDownOrUp = Utils.findRequiredViewAsType(source, R.id.icon_down_or_up, "field 'iconDownOrUp'", ImageView.class);
    target.customImgLl = Utils.findRequiredViewAsType(source, R.id.custom_img_ll, "field 'customImgLl'", LinearLayout.class);
    // The type check is against the project's GridViewForScrollView. A stock GridView at this id
    // in the layout would fail the lookup.
    target.customImgGrid = Utils.findRequiredViewAsType(source, R.id.custom_img_grid, "field 'customImgGrid'", GridViewForScrollView.class);
    target.materialContrastClickLl = Utils.findRequiredViewAsType(source, R.id.material_contrast_click_ll, "field 'materialContrastClickLl'", LinearLayout.class);
    target.materialContrastGrid = Utils.findRequiredViewAsType(source, R.id.material_contrast_grid, "field 'materialContrastGrid'", GridViewForScrollView.class);
    target.materialContrastShowLl = Utils.findRequiredViewAsType(source, R.id.material_contrast_show_ll, "field 'materialContrastShowLl'", LinearLayout.class);
    target.materialContrastDownIv = Utils.findRequiredViewAsType(source, R.id.material_contrast_down_iv, "field 'materialContrastDownIv'", ImageView.class);
    target.secondContrastDownIv = Utils.findRequiredViewAsType(source, R.id.second_contrast_down_iv, "field 'secondContrastDownIv'", ImageView.class);
    target.secondContrastClickLl = Utils.findRequiredViewAsType(source, R.id.second_contrast_click_ll, "field 'secondContrastClickLl'", LinearLayout.class);
    target.secondContrastGrid = Utils.findRequiredViewAsType(source, R.id.second_contrast_grid, "field 'secondContrastGrid'", GridViewForScrollView.class);
    target.secondContrastShowLl = Utils.findRequiredViewAsType(source, R.id.second_contrast_show_ll, "field 'secondContrastShowLl'", LinearLayout.class);
    // From here to remarkTv the views are mostly TextViews with a few buttons and images. Each
    // class argument must match the widget declared in the layout, or binding throws.
    target.pendingConfirmationBtn = Utils.findRequiredViewAsType(source, R.id.pending_confirmation_btn, "field 'pendingConfirmationBtn'", Button.class);
    target.orderStatusIv = Utils.findRequiredViewAsType(source, R.id.order_status_iv, "field 'orderStatusIv'", ImageView.class);
    target.orderStatusTv = Utils.findRequiredViewAsType(source, R.id.order_status_tv, "field 'orderStatusTv'", TextView.class);
    target.orderIdTv = Utils.findRequiredViewAsType(source, R.id.order_id_tv, "field 'orderIdTv'", TextView.class);
    target.buyTimeTv = Utils.findRequiredViewAsType(source, R.id.buy_time_tv, "field 'buyTimeTv'", TextView.class);
    target.addressInfoTv = Utils.findRequiredViewAsType(source, R.id.address_info_tv, "field 'addressInfoTv'", TextView.class);
    target.logisticsTv = Utils.findRequiredViewAsType(source, R.id.logistics_tv, "field 'logisticsTv'", TextView.class);
    target.daBanPriceTv = Utils.findRequiredViewAsType(source, R.id.da_ban_price_tv, "field 'daBanPriceTv'", TextView.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'countTv'", TextView.class);
    target.hasPayTv = Utils.findRequiredViewAsType(source, R.id.has_pay_tv, "field 'hasPayTv'", TextView.class);
    target.nameListLl = Utils.findRequiredViewAsType(source, R.id.name_list_ll, "field 'nameListLl'", LinearLayout.class);
    target.purposeTv = Utils.findRequiredViewAsType(source, R.id.purpose_tv, "field 'purposeTv'", TextView.class);
    target.selectCountTv = Utils.findRequiredViewAsType(source, R.id.select_count_tv, "field 'selectCountTv'", TextView.class);
    target.unitTv = Utils.findRequiredViewAsType(source, R.id.unit_tv, "field 'unitTv'", TextView.class);
    target.remarkTv = Utils.findRequiredViewAsType(source, R.id.remark_tv, "field 'remarkTv'", TextView.class);
    target.mainPageFl = Utils.findRequiredViewAsType(source, R.id.main_page_fl, "field 'mainPageFl'", FrameLayout.class);
    target.nameTwoListLl = Utils.findRequiredViewAsType(source, R.id.name_two_list_ll, "field 'nameTwoListLl'", LinearLayout.class);
    // The yangpin fields and the second fields that follow each bind six TextViews with the same
    // suffixes in the same order: DabanPrice, PifaPrice, ChuhuoTime, Wuliu, Count and Price.
    target.yangpinDabanPriceTv = Utils.findRequiredViewAsType(source, R.id.yangpin_daban_price_tv, "field 'yangpinDabanPriceTv'", TextView.class);
    target.yangpinPifaPriceTv = Utils.findRequiredViewAsType(source, R.id.yangpin_pifa_price_tv, "field 'yangpinPifaPriceTv'", TextView.class);
    target.yangpinChuhuoTimeTv = Utils.findRequiredViewAsType(source, R.id.yangpin_chuhuo_time_tv, "field 'yangpinChuhuoTimeTv'", TextView.class);
    target.yangpinWuliuTv = Utils.findRequiredViewAsType(source, R.id.yangpin_wuliu_tv, "field 'yangpinWuliuTv'", TextView.class);
    target.yangpinCountTv = Utils.findRequiredViewAsType(source, R.id.yangpin_count_tv, "field 'yangpinCountTv'", TextView.class);
    target.yangpinPriceTv = Utils.findRequiredViewAsType(source, R.id.yangpin_price_tv, "field 'yangpinPriceTv'", TextView.class);
    target.secondDabanPriceTv = Utils.findRequiredViewAsType(source, R.id.second_daban_price_tv, "field 'secondDabanPriceTv'", TextView.class);
    target.secondPifaPriceTv = Utils.findRequiredViewAsType(source, R.id.second_pifa_price_tv, "field 'secondPifaPriceTv'", TextView.class);
    target.secondChuhuoTimeTv = Utils.findRequiredViewAsType(source, R.id.second_chuhuo_time_tv, "field 'secondChuhuoTimeTv'", TextView.class);
    target.secondWuliuTv = Utils.findRequiredViewAsType(source, R.id.second_wuliu_tv, "field 'secondWuliuTv'", TextView.class);
    target.secondCountTv = Utils.findRequiredViewAsType(source, R.id.second_count_tv, "field 'secondCountTv'", TextView.class);
    target.secondPriceTv = Utils.findRequiredViewAsType(source, R.id.second_price_tv, "field 'secondPriceTv'", TextView.class);
    // bottomCenterBtn with bottomCenterLl, errorBtn with errorLl, and pendingConfirmationBtn with
    // pendingConfirmationLl each pair a button with a LinearLayout of the same prefix, although
    // the pairs are not bound next to each other.
    target.bottomCenterBtn = Utils.findRequiredViewAsType(source, R.id.bottom_center_btn, "field 'bottomCenterBtn'", Button.class);
    target.bottomLl = Utils.findRequiredViewAsType(source, R.id.bottom_ll, "field 'bottomLl'", LinearLayout.class);
    target.errorBtn = Utils.findRequiredViewAsType(source, R.id.error_btn, "field 'errorBtn'", Button.class);
    target.topShowLl = Utils.findRequiredViewAsType(source, R.id.top_show_ll, "field 'topShowLl'", LinearLayout.class);
    target.errorLl = Utils.findRequiredViewAsType(source, R.id.error_ll, "field 'errorLl'", LinearLayout.class);
    target.bottomCenterLl = Utils.findRequiredViewAsType(source, R.id.bottom_center_ll, "field 'bottomCenterLl'", LinearLayout.class);
    target.pendingConfirmationLl = Utils.findRequiredViewAsType(source, R.id.pending_confirmation_ll, "field 'pendingConfirmationLl'", LinearLayout.class);
    // mainPageFl above and mainPageLl here are separate ids with separate types, FrameLayout and
    // LinearLayout, so they are not interchangeable.
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    target.mainPageLl = Utils.findRequiredViewAsType(source, R.id.main_page_ll, "field 'mainPageLl'", LinearLayout.class);
    target.reClickTv = Utils.findRequiredViewAsType(source, R.id.re_click_tv, "field 'reClickTv'", TextView.class);
    target.networkErrorPage = Utils.findRequiredViewAsType(source, R.id.network_error_page, "field 'networkErrorPage'", LinearLayout.class);
    // These untyped lookups return a plain View with no checked cast, so any widget at these ids
    // binds and the fields can only be used as View.
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.secondBottomLine = Utils.findRequiredView(source, R.id.second_bottom_line, "field 'secondBottomLine'");
    target.specialLine = Utils.findRequiredView(source, R.id.special_line, "field 'specialLine'");
    target.imageAllLl = Utils.findRequiredViewAsType(source, R.id.image_all_ll, "field 'imageAllLl'", LinearLayout.class);
    target.showTopLine = Utils.findRequiredView(source, R.id.show_top_line, "field 'showTopLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind: target is null only after a previous call has finished.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references into the view tree. Activity code that
    // reads these fields afterwards will get a NullPointerException.
    target.iconDownOrUp = null;
    target.customImgLl = null;
    target.customImgGrid = null;
    target.materialContrastClickLl = null;
    target.materialContrastGrid = null;
    target.materialContrastShowLl = null;
    target.materialContrastDownIv = null;
    target.secondContrastDownIv = null;
    target.secondContrastClickLl = null;
    target.secondContrastGrid = null;
    target.secondContrastShowLl = null;
    target.pendingConfirmationBtn = null;
    target.orderStatusIv = null;
    target.orderStatusTv = null;
    target.orderIdTv = null;
    target.buyTimeTv = null;
    target.addressInfoTv = null;
    target.logisticsTv = null;
    target.daBanPriceTv = null;
    target.countTv = null;
    target.hasPayTv = null;
    target.nameListLl = null;
    target.purposeTv = null;
    target.selectCountTv = null;
    target.unitTv = null;
    target.remarkTv = null;
    target.mainPageFl = null;
    target.nameTwoListLl = null;
    target.yangpinDabanPriceTv = null;
    target.yangpinPifaPriceTv = null;
    target.yangpinChuhuoTimeTv = null;
    target.yangpinWuliuTv = null;
    target.yangpinCountTv = null;
    target.yangpinPriceTv = null;
    target.secondDabanPriceTv = null;
    target.secondPifaPriceTv = null;
    target.secondChuhuoTimeTv = null;
    target.secondWuliuTv = null;
    target.secondCountTv = null;
    target.secondPriceTv = null;
    target.bottomCenterBtn = null;
    target.bottomLl = null;
    target.errorBtn = null;
    target.topShowLl = null;
    target.errorLl = null;
    target.bottomCenterLl = null;
    target.pendingConfirmationLl = null;
    target.swipe = null;
    target.scroll = null;
    target.mainPageLl = null;
    target.reClickTv = null;
    target.networkErrorPage = null;
    target.view2 = null;
    target.secondBottomLine = null;
    target.specialLine = null;
    target.imageAllLl = null;
    target.showTopLine = null;

    // Cleared last, so the null check above catches a repeated call and the binder no longer holds
    // the activity.
    this.target = null;
  }
}
