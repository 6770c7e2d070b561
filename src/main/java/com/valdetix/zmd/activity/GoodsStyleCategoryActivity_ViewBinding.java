/*
 * Fills GoodsStyleCategoryActivity's eight view fields by id, and clears them on unbind. The
 * one-argument constructor searches the activity's decor view, and the other searches the root it
 * is given. Every lookup is required, so a missing id or a wrong view type fails during
 * construction. unbind nulls the same fields and may be called only once.
 */
package com.valdetix.zmd.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;

public class GoodsStyleCategoryActivity_ViewBinding implements Unbinder {
  private GoodsStyleCategoryActivity target;

  @UiThread
  public GoodsStyleCategoryActivity_ViewBinding(GoodsStyleCategoryActivity target) {
    // The layout must already be set; the activity's onCreate calls setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsStyleCategoryActivity_ViewBinding(GoodsStyleCategoryActivity target, View source) {
    this.target = target;

    // Assigned before any listener is set, since initData and buildCategoryViews use these fields.
    target.goodsStyleCategoryLl = Utils.findRequiredViewAsType(source, R.id.goods_style_category_ll, "field 'goodsStyleCategoryLl'", LinearLayout.class);
    target.resetTv = Utils.findRequiredViewAsType(source, R.id.reset_tv, "field 'resetTv'", TextView.class);
    target.completeTv = Utils.findRequiredViewAsType(source, R.id.complete_tv, "field 'completeTv'", TextView.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    target.bottomLl = Utils.findRequiredViewAsType(source, R.id.bottom_ll, "field 'bottomLl'", LinearLayout.class);
    target.startTimeTv = Utils.findRequiredViewAsType(source, R.id.start_time_tv, "field 'startTimeTv'", TextView.class);
    target.endTimeTv = Utils.findRequiredViewAsType(source, R.id.end_time_tv, "field 'endTimeTv'", TextView.class);
    target.chooseTimeLl = Utils.findRequiredViewAsType(source, R.id.choose_time_ll, "field 'chooseTimeLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsStyleCategoryActivity target = this.target;
    // A second unbind throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsStyleCategoryLl = null;
    target.resetTv = null;
    target.completeTv = null;
    target.scroll = null;
    target.bottomLl = null;
    target.startTimeTv = null;
    target.endTimeTv = null;
    target.chooseTimeLl = null;
  }
}
