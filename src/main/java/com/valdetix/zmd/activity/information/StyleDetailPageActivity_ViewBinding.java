/*
 * Copies nineteen views of StyleDetailPageActivity from its layout into the activity's fields, and
 * clears them again. The one-argument constructor searches from the window's decor view, so the
 * activity's content has to be set by then; the two-argument form takes any root view instead.
 * Each lookup throws if the id is not under the root or the view is not of the requested class,
 * and the message names the field. unbind clears the stored activity before touching any field, so
 * a second call fails with IllegalStateException instead of running twice, and then sets all
 * nineteen fields back to null.
 */
package com.valdetix.zmd.activity.information;

import android.view.View;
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
import com.valdetix.zmd.widget.CircleImageView;
import com.valdetix.zmd.widget.CustomSwipeRefreshLayout;

public class StyleDetailPageActivity_ViewBinding implements Unbinder {
  private StyleDetailPageActivity target;

  @UiThread
  public StyleDetailPageActivity_ViewBinding(StyleDetailPageActivity target) {
    // The decor view is the window's top view, so ids anywhere in the activity's content can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StyleDetailPageActivity_ViewBinding(StyleDetailPageActivity target, View source) {
    this.target = target;

    // Each lookup casts to the class given, such as the banner or the custom refresh layout, so a
    // layout that swaps a view's type fails here when the binding is made rather than later when
    // the field is used.
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    target.nextStyleLl = Utils.findRequiredViewAsType(source, R.id.next_style_ll, "field 'nextStyleLl'", LinearLayout.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", CustomSwipeRefreshLayout.class);
    target.findBanTv = Utils.findRequiredViewAsType(source, R.id.find_ban_tv, "field 'findBanTv'", TextView.class);
    target.bottomLl = Utils.findRequiredViewAsType(source, R.id.bottom_ll, "field 'bottomLl'", LinearLayout.class);
    target.backLl = Utils.findRequiredViewAsType(source, R.id.back_ll, "field 'backLl'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.contentGoodsDetail = Utils.findRequiredViewAsType(source, R.id.content_goods_detail, "field 'contentGoodsDetail'", LinearLayout.class);
    target.collectLl = Utils.findRequiredViewAsType(source, R.id.collect_ll, "field 'collectLl'", LinearLayout.class);
    target.downloadLl = Utils.findRequiredViewAsType(source, R.id.download_ll, "field 'downloadLl'", LinearLayout.class);
    target.rightShareFl = Utils.findRequiredViewAsType(source, R.id.right_share_fl, "field 'rightShareFl'", FrameLayout.class);
    target.pinpaiPicIv = Utils.findRequiredViewAsType(source, R.id.pinpai_pic_iv, "field 'pinpaiPicIv'", CircleImageView.class);
    target.pinpaiNameTv = Utils.findRequiredViewAsType(source, R.id.pinpai_name_tv, "field 'pinpaiNameTv'", TextView.class);
    target.styleCountTv = Utils.findRequiredViewAsType(source, R.id.style_count_tv, "field 'styleCountTv'", TextView.class);
    target.haveGoodsTv = Utils.findRequiredViewAsType(source, R.id.have_goods_tv, "field 'haveGoodsTv'", TextView.class);
    target.collectIv = Utils.findRequiredViewAsType(source, R.id.collect_iv, "field 'collectIv'", ImageView.class);
    target.jumpPinpaiLl = Utils.findRequiredViewAsType(source, R.id.jump_pinpai_ll, "field 'jumpPinpaiLl'", LinearLayout.class);
    target.collectTv = Utils.findRequiredViewAsType(source, R.id.collect_tv, "field 'collectTv'", TextView.class);
    target.pinpaiLl = Utils.findRequiredViewAsType(source, R.id.pinpai_ll, "field 'pinpaiLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StyleDetailPageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind throw at the check above.
    this.target = null;

    target.convenientBanner = null;
    target.nextStyleLl = null;
    target.swipe = null;
    target.findBanTv = null;
    target.bottomLl = null;
    target.backLl = null;
    target.titleTv = null;
    target.contentGoodsDetail = null;
    target.collectLl = null;
    target.downloadLl = null;
    target.rightShareFl = null;
    target.pinpaiPicIv = null;
    target.pinpaiNameTv = null;
    target.styleCountTv = null;
    target.haveGoodsTv = null;
    target.collectIv = null;
    target.jumpPinpaiLl = null;
    target.collectTv = null;
    target.pinpaiLl = null;
  }
}
