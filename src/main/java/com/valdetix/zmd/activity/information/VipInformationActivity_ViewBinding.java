/*
 * Looks up the twenty views VipInformationActivity works with by id in one root view and stores
 * them into the activity's fields, then nulls all of them again on unbind. The one-argument
 * constructor uses the activity window's decor view as that root, so it should run after
 * setContentView. Each lookup is required: a layout without the id or with a view of another type
 * fails the bind, so the activity never sees a partly bound set.
 */
package com.valdetix.zmd.activity.information;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.valdetix.zmd.R;
import com.valdetix.zmd.widget.CustomSwipeRefreshLayout;
import com.valdetix.zmd.widget.GridViewForScrollView;
import com.valdetix.zmd.widget.gradationscroll.GradationScrollView;

public class VipInformationActivity_ViewBinding implements Unbinder {
  private VipInformationActivity target;

  @UiThread
  public VipInformationActivity_ViewBinding(VipInformationActivity target) {
    // getDecorView covers the whole window, so ids from the content layout and any window decor
    // are all reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipInformationActivity_ViewBinding(VipInformationActivity target, View source) {
    this.target = target;

    target.informationCategoryGrid = Utils.findRequiredViewAsType(source, R.id.information_category_grid, "field 'informationCategoryGrid'", GridViewForScrollView.class);
    // Several ids here pair a TextView with one or two LinearLayouts; brand_set_more_ll, for
    // example, is bound as a TextView despite its ll suffix, so code that treats it as a
    // LinearLayout would fail.
    target.brandSetMoreLl = Utils.findRequiredViewAsType(source, R.id.brand_set_more_ll, "field 'brandSetMoreLl'", TextView.class);
    target.brandSetLl = Utils.findRequiredViewAsType(source, R.id.brand_set_ll, "field 'brandSetLl'", LinearLayout.class);
    target.brandSetModuleLl = Utils.findRequiredViewAsType(source, R.id.brand_set_module_ll, "field 'brandSetModuleLl'", LinearLayout.class);
    target.videoMoreLl = Utils.findRequiredViewAsType(source, R.id.video_more_ll, "field 'videoMoreLl'", TextView.class);
    target.videoLl = Utils.findRequiredViewAsType(source, R.id.video_ll, "field 'videoLl'", LinearLayout.class);
    target.videoModuleLl = Utils.findRequiredViewAsType(source, R.id.video_module_ll, "field 'videoModuleLl'", LinearLayout.class);
    target.springAndSummerInformationMoreTv = Utils.findRequiredViewAsType(source, R.id.spring_and_summer_information_more_tv, "field 'springAndSummerInformationMoreTv'", TextView.class);
    target.springAndSummerGalleryLl = Utils.findRequiredViewAsType(source, R.id.spring_and_summer_gallery_ll, "field 'springAndSummerGalleryLl'", LinearLayout.class);
    target.springAndSummerTrendInformationLl = Utils.findRequiredViewAsType(source, R.id.spring_and_summer_trend_information_ll, "field 'springAndSummerTrendInformationLl'", LinearLayout.class);
    // The cast is checked against ConvenientBanner, so replacing it in the layout with another
    // view type breaks the bind.
    target.advertisementFirstBanner = Utils.findRequiredViewAsType(source, R.id.advertisement_first_banner, "field 'advertisementFirstBanner'", ConvenientBanner.class);
    target.autumnAndWinterMoreTv = Utils.findRequiredViewAsType(source, R.id.autumn_and_winter_more_tv, "field 'autumnAndWinterMoreTv'", TextView.class);
    target.autumnAndWinterLl = Utils.findRequiredViewAsType(source, R.id.autumn_and_winter_ll, "field 'autumnAndWinterLl'", LinearLayout.class);
    target.bookMoreLl = Utils.findRequiredViewAsType(source, R.id.book_more_ll, "field 'bookMoreLl'", TextView.class);
    target.bookLl = Utils.findRequiredViewAsType(source, R.id.book_ll, "field 'bookLl'", LinearLayout.class);
    target.bookModuleLl = Utils.findRequiredViewAsType(source, R.id.book_module_ll, "field 'bookModuleLl'", LinearLayout.class);
    // swipe here is the app's CustomSwipeRefreshLayout, not the androidx class used by
    // VideoGridPageActivity, so the two screens' swipe fields are not interchangeable.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", GradationScrollView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", CustomSwipeRefreshLayout.class);
    target.vipCategoryLl = Utils.findRequiredViewAsType(source, R.id.vip_category_ll, "field 'vipCategoryLl'", LinearLayout.class);
    // Lookup order has no effect: each call reads only source and its own id.
    target.autumnAndWinterGalleryLl = Utils.findRequiredViewAsType(source, R.id.autumn_and_winter_gallery_ll, "field 'autumnAndWinterGalleryLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipInformationActivity target = this.target;
    // Unbinding twice throws, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views; the activity must not
    // touch them after unbind.
    target.informationCategoryGrid = null;
    target.brandSetMoreLl = null;
    target.brandSetLl = null;
    target.brandSetModuleLl = null;
    target.videoMoreLl = null;
    target.videoLl = null;
    target.videoModuleLl = null;
    target.springAndSummerInformationMoreTv = null;
    target.springAndSummerGalleryLl = null;
    target.springAndSummerTrendInformationLl = null;
    target.advertisementFirstBanner = null;
    target.autumnAndWinterMoreTv = null;
    target.autumnAndWinterLl = null;
    target.bookMoreLl = null;
    target.bookLl = null;
    target.bookModuleLl = null;
    target.scrollView = null;
    target.swipe = null;
    target.vipCategoryLl = null;
    target.autumnAndWinterGalleryLl = null;
  }
}
