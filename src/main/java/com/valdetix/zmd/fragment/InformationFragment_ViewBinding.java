/*
 * Connects a fragment's fields to the views of its inflated layout, then drops those references
 * when asked. The constructor looks up each resource id under the given root view, checks the
 * view's class, and stores it in the matching field of the target. unbind() reverses this by
 * nulling the same fields in the same order. It can succeed only once, because the stored target
 * is cleared on the first call. The constructor must run before the fragment touches any of these
 * fields, and unbind() must run before the views are discarded.
 */
package com.valdetix.zmd.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.valdetix.zmd.R;
import com.valdetix.zmd.widget.CustomSwipeRefreshLayout;
import com.valdetix.zmd.widget.GridViewForScrollView;
import com.valdetix.zmd.widget.gradationscroll.GradationScrollView;

public class InformationFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. It stays non-null from construction until the first
   * unbind(), and it being null is how a second unbind() is detected.
   */
  private InformationFragment target;

  /**
   * source must be the root of the inflated layout that holds every id below. Each lookup throws
   * IllegalStateException, naming the quoted field, when the id is missing or the view is of
   * another class. Fields set before a failing lookup stay set, and no binding object is produced,
   * so unbind() cannot clear them.
   */
  @UiThread
  public InformationFragment_ViewBinding(InformationFragment target, View source) {
    this.target = target;

    // findRequiredView does no cast, so status_bar is typed and checked only as a plain View.
    target.status_bar = Utils.findRequiredView(source, R.id.status_bar, "field 'status_bar'");
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.searchLl = Utils.findRequiredViewAsType(source, R.id.search_ll, "field 'searchLl'", LinearLayout.class);
    target.serviceLl = Utils.findRequiredViewAsType(source, R.id.service_ll, "field 'serviceLl'", LinearLayout.class);
    target.scanLl = Utils.findRequiredViewAsType(source, R.id.scan_ll, "field 'scanLl'", LinearLayout.class);
    // swipe and scrollView use the app's own widget classes, so the cast succeeds only if the
    // layout declares exactly these classes or subclasses of them.
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", CustomSwipeRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", GradationScrollView.class);
    // Both banners use the same ConvenientBanner class but are distinct ids, so each needs its own
    // lookup.
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    target.advertisementFirstBanner = Utils.findRequiredViewAsType(source, R.id.advertisement_first_banner, "field 'advertisementFirstBanner'", ConvenientBanner.class);
    target.llEntrance = Utils.findRequiredViewAsType(source, R.id.ll_entrance, "field 'llEntrance'", LinearLayout.class);
    // Despite the layout_ prefix in the ids, both of these views are looked up and cast as
    // ImageView.
    target.layoutInformationVip = Utils.findRequiredViewAsType(source, R.id.layout_information_vip, "field 'layoutInformationVip'", ImageView.class);
    target.layoutCredit = Utils.findRequiredViewAsType(source, R.id.layout_credit, "field 'layoutCredit'", ImageView.class);
    target.llNews = Utils.findRequiredViewAsType(source, R.id.ll_news, "field 'llNews'", LinearLayout.class);
    target.vfNews = Utils.findRequiredViewAsType(source, R.id.vf_news, "field 'vfNews'", ViewFlipper.class);
    target.tvNewMore = Utils.findRequiredViewAsType(source, R.id.tv_new_more, "field 'tvNewMore'", TextView.class);
    target.informationCategoryLl = Utils.findRequiredViewAsType(source, R.id.information_category_ll, "field 'informationCategoryLl'", LinearLayout.class);
    target.informationCategoryGrid = Utils.findRequiredViewAsType(source, R.id.information_category_grid, "field 'informationCategoryGrid'", GridViewForScrollView.class);
    target.brandSetModuleLl = Utils.findRequiredViewAsType(source, R.id.brand_set_module_ll, "field 'brandSetModuleLl'", LinearLayout.class);
    // brandSetMoreLl is cast to TextView, not LinearLayout. The same holds for videoMoreLl and
    // bookMoreLl, so changing the layout element type means changing these casts.
    target.brandSetMoreLl = Utils.findRequiredViewAsType(source, R.id.brand_set_more_ll, "field 'brandSetMoreLl'", TextView.class);
    target.brandSetLl = Utils.findRequiredViewAsType(source, R.id.brand_set_ll, "field 'brandSetLl'", LinearLayout.class);
    target.videoModuleLl = Utils.findRequiredViewAsType(source, R.id.video_module_ll, "field 'videoModuleLl'", LinearLayout.class);
    target.videoMoreLl = Utils.findRequiredViewAsType(source, R.id.video_more_ll, "field 'videoMoreLl'", TextView.class);
    target.videoLl = Utils.findRequiredViewAsType(source, R.id.video_ll, "field 'videoLl'", LinearLayout.class);
    target.springAndSummerInformationMoreTv = Utils.findRequiredViewAsType(source, R.id.spring_and_summer_information_more_tv, "field 'springAndSummerInformationMoreTv'", TextView.class);
    target.springAndSummerGalleryLl = Utils.findRequiredViewAsType(source, R.id.spring_and_summer_gallery_ll, "field 'springAndSummerGalleryLl'", LinearLayout.class);
    target.springAndSummerTrendInformationLl = Utils.findRequiredViewAsType(source, R.id.spring_and_summer_trend_information_ll, "field 'springAndSummerTrendInformationLl'", LinearLayout.class);
    target.autumnAndWinterLl = Utils.findRequiredViewAsType(source, R.id.autumn_and_winter_ll, "field 'autumnAndWinterLl'", LinearLayout.class);
    target.autumnAndWinterMoreTv = Utils.findRequiredViewAsType(source, R.id.autumn_and_winter_more_tv, "field 'autumnAndWinterMoreTv'", TextView.class);
    target.autumnAndWinterGalleryLl = Utils.findRequiredViewAsType(source, R.id.autumn_and_winter_gallery_ll, "field 'autumnAndWinterGalleryLl'", LinearLayout.class);
    target.bookModuleLl = Utils.findRequiredViewAsType(source, R.id.book_module_ll, "field 'bookModuleLl'", LinearLayout.class);
    target.bookLl = Utils.findRequiredViewAsType(source, R.id.book_ll, "field 'bookLl'", LinearLayout.class);
    target.bookMoreLl = Utils.findRequiredViewAsType(source, R.id.book_more_ll, "field 'bookMoreLl'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationFragment target = this.target;
    // A second call finds the field already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields, so the binding no longer holds the fragment even while the
    // remaining assignments run.
    this.target = null;

    // Nulling each field lets the fragment outlive its views without keeping them reachable. Any
    // later use of these fields sees null until a new binding is created.
    target.status_bar = null;
    target.titleTv = null;
    target.searchLl = null;
    target.serviceLl = null;
    target.scanLl = null;
    target.swipe = null;
    target.scrollView = null;
    target.convenientBanner = null;
    target.advertisementFirstBanner = null;
    target.llEntrance = null;
    target.layoutInformationVip = null;
    target.layoutCredit = null;
    target.llNews = null;
    target.vfNews = null;
    target.tvNewMore = null;
    target.informationCategoryLl = null;
    target.informationCategoryGrid = null;
    target.brandSetModuleLl = null;
    target.brandSetMoreLl = null;
    target.brandSetLl = null;
    target.videoModuleLl = null;
    target.videoMoreLl = null;
    target.videoLl = null;
    target.springAndSummerInformationMoreTv = null;
    target.springAndSummerGalleryLl = null;
    target.springAndSummerTrendInformationLl = null;
    target.autumnAndWinterLl = null;
    target.autumnAndWinterMoreTv = null;
    target.autumnAndWinterGalleryLl = null;
    target.bookModuleLl = null;
    target.bookLl = null;
    target.bookMoreLl = null;
  }
}
