/*
 * Looks up the tab indicator and the view pager of GoodsCollectActivity by id and assigns them to
 * its fields; unbind sets both back to null.
 */
package com.valdetix.zmd.activity.shop;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GoodsCollectActivity_ViewBinding implements Unbinder {
  private GoodsCollectActivity target;
  @UiThread
  public GoodsCollectActivity_ViewBinding(GoodsCollectActivity target) {
    // Searches the activity's window decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }
  @UiThread
  public GoodsCollectActivity_ViewBinding(GoodsCollectActivity target, View source) {
    this.target = target;
    // Fails with an error naming the field if the id is absent or the view is not a
    // MagicIndicator.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }
  @Override
  @CallSuper
  public void unbind() {
    GoodsCollectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first, so calling unbind twice throws.
    this.target = null;
    target.magicIndicator = null;
    target.viewPager = null;
  }
}
