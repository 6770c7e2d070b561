/*
 * Connects twenty-five views of the brand grid screen to their fields by resource id, and clears
 * all twenty-five on unbind. The bound views include filter rows for rule, style, spring-summer,
 * autumn-winter and top choices, a refreshable list with a pull-to-refresh wrapper, a tab
 * indicator with its view pager, normal and VIP tab rows with their underline views, a title area
 * and a page counter. Binding must happen once, after the content view is set; unbinding twice
 * throws.
 */
package com.valdetix.zmd.activity.information;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

import space.sye.z.library.RefreshRecyclerView;

public class BrandGridActivity_ViewBinding implements Unbinder {
  private BrandGridActivity target;

  @UiThread
  public BrandGridActivity_ViewBinding(BrandGridActivity target) {
    // Without an explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrandGridActivity_ViewBinding(BrandGridActivity target, View source) {
    this.target = target;

    // Each typed lookup throws an exception naming the quoted field if the id is absent from the
    // layout or the view has a different class.
    target.chooseRuleLl = Utils.findRequiredViewAsType(source, R.id.choose_rule_ll, "field 'chooseRuleLl'", LinearLayout.class);
    target.chooseStyleLl = Utils.findRequiredViewAsType(source, R.id.choose_style_ll, "field 'chooseStyleLl'", LinearLayout.class);
    target.chooseSpringSummerTv = Utils.findRequiredViewAsType(source, R.id.choose_spring_summer_tv, "field 'chooseSpringSummerTv'", TextView.class);
    target.chooseSpringSummerLl = Utils.findRequiredViewAsType(source, R.id.choose_spring_summer_ll, "field 'chooseSpringSummerLl'", LinearLayout.class);
    target.chooseAutumnWinterTv = Utils.findRequiredViewAsType(source, R.id.choose_autumn_winter_tv, "field 'chooseAutumnWinterTv'", TextView.class);
    target.chooseAutumnWinterLl = Utils.findRequiredViewAsType(source, R.id.choose_autumn_winter_ll, "field 'chooseAutumnWinterLl'", LinearLayout.class);
    target.chooseTopLl = Utils.findRequiredViewAsType(source, R.id.choose_top_ll, "field 'chooseTopLl'", LinearLayout.class);
    // The list here is typed as RefreshRecyclerView, unlike the RecyclerViewWithFooterNoScrollView
    // fields bound for the two grid screens.
    target.rvLoadMore = Utils.findRequiredViewAsType(source, R.id.rv_load_more, "field 'rvLoadMore'", RefreshRecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.chooseLl = Utils.findRequiredViewAsType(source, R.id.choose_ll, "field 'chooseLl'", LinearLayout.class);
    target.magicIndicatorModule = Utils.findRequiredViewAsType(source, R.id.magic_indicator_module, "field 'magicIndicatorModule'", LinearLayout.class);
    target.normalTv = Utils.findRequiredViewAsType(source, R.id.normal_tv, "field 'normalTv'", TextView.class);
    // The two underline views are fetched untyped with findRequiredView because their fields are
    // plain View; the lookup still throws if the id is missing.
    target.normalLine = Utils.findRequiredView(source, R.id.normal_line, "field 'normalLine'");
    target.normalRl = Utils.findRequiredViewAsType(source, R.id.normal_rl, "field 'normalRl'", RelativeLayout.class);
    target.vipLine = Utils.findRequiredView(source, R.id.vip_line, "field 'vipLine'");
    target.vipTv = Utils.findRequiredViewAsType(source, R.id.vip_tv, "field 'vipTv'", TextView.class);
    target.vipRl = Utils.findRequiredViewAsType(source, R.id.vip_rl, "field 'vipRl'", RelativeLayout.class);
    target.chooseVipLl = Utils.findRequiredViewAsType(source, R.id.choose_vip_ll, "field 'chooseVipLl'", LinearLayout.class);
    target.topBgLl = Utils.findRequiredViewAsType(source, R.id.top_bg_ll, "field 'topBgLl'", LinearLayout.class);
    target.normalTitleView = Utils.findRequiredViewAsType(source, R.id.normal_title_view, "field 'normalTitleView'", RelativeLayout.class);
    target.currentPageTv = Utils.findRequiredViewAsType(source, R.id.current_page_tv, "field 'currentPageTv'", TextView.class);
    target.totalPageTv = Utils.findRequiredViewAsType(source, R.id.total_page_tv, "field 'totalPageTv'", TextView.class);
    target.showPageLl = Utils.findRequiredViewAsType(source, R.id.show_page_ll, "field 'showPageLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandGridActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared before the fields so that a repeat call fails the check above.
    this.target = null;

    // Every field bound in the constructor is set back to null here, so a view added there needs a
    // matching line here.
    target.chooseRuleLl = null;
    target.chooseStyleLl = null;
    target.chooseSpringSummerTv = null;
    target.chooseSpringSummerLl = null;
    target.chooseAutumnWinterTv = null;
    target.chooseAutumnWinterLl = null;
    target.chooseTopLl = null;
    target.rvLoadMore = null;
    target.swipe = null;
    target.magicIndicator = null;
    target.viewPager = null;
    target.chooseLl = null;
    target.magicIndicatorModule = null;
    target.normalTv = null;
    target.normalLine = null;
    target.normalRl = null;
    target.vipLine = null;
    target.vipTv = null;
    target.vipRl = null;
    target.chooseVipLl = null;
    target.topBgLl = null;
    target.normalTitleView = null;
    target.currentPageTv = null;
    target.totalPageTv = null;
    target.showPageLl = null;
  }
}
