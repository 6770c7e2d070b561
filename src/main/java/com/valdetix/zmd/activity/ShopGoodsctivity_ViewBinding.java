/*
 * Connects each view field of ShopGoodsctivity to the view with the matching id, and unbind clears
 * them all. The constructor looks every id up inside a source view, casts it to the field's type,
 * and stores it on the target. unbind then nulls those same fields, so the activity no longer
 * holds its views.
 */
package com.valdetix.zmd.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ShopGoodsctivity_ViewBinding implements Unbinder {
  private ShopGoodsctivity target;

  /**
   * Uses the window's decor view as the source, so ids are searched across the whole window.
   */
  @UiThread
  public ShopGoodsctivity_ViewBinding(ShopGoodsctivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopGoodsctivity_ViewBinding(ShopGoodsctivity target, View source) {
    this.target = target;

    // Each lookup must find the id with the stated type. The quoted field name is only used to
    // describe the failure when the view is absent or of another type.
    target.backLl = Utils.findRequiredViewAsType(source, R.id.back_ll, "field 'backLl'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.searchLl = Utils.findRequiredViewAsType(source, R.id.search_ll, "field 'searchLl'", LinearLayout.class);
    target.comprehensiveChooseTv = Utils.findRequiredViewAsType(source, R.id.comprehensive_choose_tv, "field 'comprehensiveChooseTv'", TextView.class);
    target.comprehensiveChooseLl = Utils.findRequiredViewAsType(source, R.id.comprehensive_choose_ll, "field 'comprehensiveChooseLl'", LinearLayout.class);
    target.salesChooseTv = Utils.findRequiredViewAsType(source, R.id.sales_choose_tv, "field 'salesChooseTv'", TextView.class);
    target.salesChooseIv = Utils.findRequiredViewAsType(source, R.id.sales_choose_iv, "field 'salesChooseIv'", ImageView.class);
    target.salesChooseLl = Utils.findRequiredViewAsType(source, R.id.sales_choose_ll, "field 'salesChooseLl'", LinearLayout.class);
    target.newestChooseTv = Utils.findRequiredViewAsType(source, R.id.newest_choose_tv, "field 'newestChooseTv'", TextView.class);
    target.newestChooseIv = Utils.findRequiredViewAsType(source, R.id.newest_choose_iv, "field 'newestChooseIv'", ImageView.class);
    target.newestChooseLl = Utils.findRequiredViewAsType(source, R.id.newest_choose_ll, "field 'newestChooseLl'", LinearLayout.class);
    target.browseChooseTv = Utils.findRequiredViewAsType(source, R.id.browse_choose_tv, "field 'browseChooseTv'", TextView.class);
    target.browseChooseIv = Utils.findRequiredViewAsType(source, R.id.browse_choose_iv, "field 'browseChooseIv'", ImageView.class);
    target.browseChooseLl = Utils.findRequiredViewAsType(source, R.id.browse_choose_ll, "field 'browseChooseLl'", LinearLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.mainPageLl = Utils.findRequiredViewAsType(source, R.id.main_page_ll, "field 'mainPageLl'", LinearLayout.class);
    target.magicIndicatorLl = Utils.findRequiredViewAsType(source, R.id.magic_indicator_ll, "field 'magicIndicatorLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopGoodsctivity target = this.target;
    // The target is cleared on the first call, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field assigned in the constructor, one for one.
    target.backLl = null;
    target.titleTv = null;
    target.searchLl = null;
    target.comprehensiveChooseTv = null;
    target.comprehensiveChooseLl = null;
    target.salesChooseTv = null;
    target.salesChooseIv = null;
    target.salesChooseLl = null;
    target.newestChooseTv = null;
    target.newestChooseIv = null;
    target.newestChooseLl = null;
    target.browseChooseTv = null;
    target.browseChooseIv = null;
    target.browseChooseLl = null;
    target.magicIndicator = null;
    target.viewPager = null;
    target.mainPageLl = null;
    target.magicIndicatorLl = null;
  }
}
