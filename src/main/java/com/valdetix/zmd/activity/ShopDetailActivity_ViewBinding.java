/*
 * Assigns the twenty-seven view fields of ShopDetailActivity to views found by id, and nulls each
 * of them again in unbind. Passing only the activity searches its window decor view, while the
 * two-argument constructor accepts any root. Each lookup goes through
 * Utils.findRequiredViewAsType, so a missing id or a view of an unexpected class throws during
 * binding. unbind throws on a second call, because the first call clears target.
 */
package com.valdetix.zmd.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.valdetix.zmd.R;
import com.valdetix.zmd.widget.AdvertisementView;
import com.valdetix.zmd.widget.CustomSwipeRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ShopDetailActivity_ViewBinding implements Unbinder {
    /**
     * Recorded before any lookup and reset to null by unbind, so it tells whether the fields are
     * still bound.
     */
    private ShopDetailActivity target;

    @UiThread
    public ShopDetailActivity_ViewBinding(ShopDetailActivity shopDetailActivity) {
        // The decor view is the top of the window's hierarchy, so every id in the activity's
        // content layout can be reached from it.
        this(shopDetailActivity, shopDetailActivity.getWindow().getDecorView());
    }

    @UiThread
    public ShopDetailActivity_ViewBinding(ShopDetailActivity shopDetailActivity, View view) {
        // target is stored first. If a later lookup throws, the fields assigned before the failing
        // id keep their views and the later ones are never set.
        this.target = shopDetailActivity;
        // The share, search and code controls are each bound as three views (LinearLayout,
        // ImageView and FrameLayout), while back has only its LinearLayout here.
        shopDetailActivity.backLl = Utils.findRequiredViewAsType(view, R.id.back_ll, "field 'backLl'", LinearLayout.class);
        shopDetailActivity.titleTv = Utils.findRequiredViewAsType(view, R.id.title_tv, "field 'titleTv'", TextView.class);
        shopDetailActivity.shareLl = Utils.findRequiredViewAsType(view, R.id.share_ll, "field 'shareLl'", LinearLayout.class);
        shopDetailActivity.shareIv = Utils.findRequiredViewAsType(view, R.id.share_iv, "field 'shareIv'", ImageView.class);
        shopDetailActivity.shareFl = Utils.findRequiredViewAsType(view, R.id.share_fl, "field 'shareFl'", FrameLayout.class);
        shopDetailActivity.searchLl = Utils.findRequiredViewAsType(view, R.id.search_ll, "field 'searchLl'", LinearLayout.class);
        shopDetailActivity.searchIv = Utils.findRequiredViewAsType(view, R.id.search_iv, "field 'searchIv'", ImageView.class);
        shopDetailActivity.searchFl = Utils.findRequiredViewAsType(view, R.id.search_fl, "field 'searchFl'", FrameLayout.class);
        shopDetailActivity.codeLl = Utils.findRequiredViewAsType(view, R.id.code_ll, "field 'codeLl'", LinearLayout.class);
        shopDetailActivity.codeIv = Utils.findRequiredViewAsType(view, R.id.code_iv, "field 'codeIv'", ImageView.class);
        shopDetailActivity.codeFl = Utils.findRequiredViewAsType(view, R.id.code_fl, "field 'codeFl'", FrameLayout.class);
        shopDetailActivity.backgroundIv = Utils.findRequiredViewAsType(view, R.id.background_iv, "field 'backgroundIv'", ImageView.class);
        shopDetailActivity.factoryTv = Utils.findRequiredViewAsType(view, R.id.factory_tv, "field 'factoryTv'", TextView.class);
        shopDetailActivity.collectionClickTv = Utils.findRequiredViewAsType(view, R.id.collection_click_tv, "field 'collectionClickTv'", TextView.class);
        shopDetailActivity.shopGradeIv = Utils.findRequiredViewAsType(view, R.id.shop_grade_iv, "field 'shopGradeIv'", ImageView.class);
        shopDetailActivity.shopGradeNameTv = Utils.findRequiredViewAsType(view, R.id.shop_grade_name_tv, "field 'shopGradeNameTv'", TextView.class);
        shopDetailActivity.llShopGrade = Utils.findRequiredViewAsType(view, R.id.ll_shop_grade, "field 'llShopGrade'", LinearLayout.class);
        // Requested as the library's SuperTextView, so the layout must declare that class or a
        // subclass, or the type check throws at bind time.
        shopDetailActivity.mainManagementTv = Utils.findRequiredViewAsType(view, R.id.main_management_tv, "field 'mainManagementTv'", SuperTextView.class);
        shopDetailActivity.privateExhibitionHallLl = Utils.findRequiredViewAsType(view, R.id.private_exhibition_hall_ll, "field 'privateExhibitionHallLl'", LinearLayout.class);
        shopDetailActivity.topBigImgLl = Utils.findRequiredViewAsType(view, R.id.top_big_img_ll, "field 'topBigImgLl'", ConstraintLayout.class);
        // The app bar, advertisement view, both tab widgets (TabLayout and MagicIndicator), the
        // ViewPager and the refresh layout are all required, so a layout without any one of them
        // fails here rather than at first use.
        shopDetailActivity.appBarLayout = Utils.findRequiredViewAsType(view, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        shopDetailActivity.advView = Utils.findRequiredViewAsType(view, R.id.adv_view, "field 'advView'", AdvertisementView.class);
        shopDetailActivity.tablayout = Utils.findRequiredViewAsType(view, R.id.tablayout, "field 'tablayout'", TabLayout.class);
        shopDetailActivity.magicIndicator = Utils.findRequiredViewAsType(view, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        shopDetailActivity.viewPager = Utils.findRequiredViewAsType(view, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        // Typed as the app's CustomSwipeRefreshLayout, unlike the plain androidx
        // SwipeRefreshLayout bound by the collection screen.
        shopDetailActivity.swipe = Utils.findRequiredViewAsType(view, R.id.swipe, "field 'swipe'", CustomSwipeRefreshLayout.class);
        shopDetailActivity.titleBgLl = Utils.findRequiredViewAsType(view, R.id.title_bg_ll, "field 'titleBgLl'", LinearLayout.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        ShopDetailActivity shopDetailActivity = this.target;
        // A second unbind call reaches this branch, because the first call set target to null.
        if (shopDetailActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so the guard above rejects a repeat call even
        // though the nulling below has no checks of its own.
        this.target = null;
        // After this the activity holds no reference to any bound view. The list matches the
        // constructor one for one, so each binding added there needs a matching line here.
        shopDetailActivity.backLl = null;
        shopDetailActivity.titleTv = null;
        shopDetailActivity.shareLl = null;
        shopDetailActivity.shareIv = null;
        shopDetailActivity.shareFl = null;
        shopDetailActivity.searchLl = null;
        shopDetailActivity.searchIv = null;
        shopDetailActivity.searchFl = null;
        shopDetailActivity.codeLl = null;
        shopDetailActivity.codeIv = null;
        shopDetailActivity.codeFl = null;
        shopDetailActivity.backgroundIv = null;
        shopDetailActivity.factoryTv = null;
        shopDetailActivity.collectionClickTv = null;
        shopDetailActivity.shopGradeIv = null;
        shopDetailActivity.shopGradeNameTv = null;
        shopDetailActivity.llShopGrade = null;
        shopDetailActivity.mainManagementTv = null;
        shopDetailActivity.privateExhibitionHallLl = null;
        shopDetailActivity.topBigImgLl = null;
        shopDetailActivity.appBarLayout = null;
        shopDetailActivity.advView = null;
        shopDetailActivity.tablayout = null;
        shopDetailActivity.magicIndicator = null;
        shopDetailActivity.viewPager = null;
        shopDetailActivity.swipe = null;
        shopDetailActivity.titleBgLl = null;
    }
}
