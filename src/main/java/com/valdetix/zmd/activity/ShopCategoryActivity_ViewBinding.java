/*
 * ButterKnife binder that finds the six views of ShopCategoryActivity by id and assigns them to
 * its package-visible fields, then sets those fields back to null on unbind.
 */
package com.valdetix.zmd.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;
import com.valdetix.zmd.widget.ListViewForScrollView;

public class ShopCategoryActivity_ViewBinding implements Unbinder {
  private ShopCategoryActivity target;

  @UiThread
  public ShopCategoryActivity_ViewBinding(ShopCategoryActivity target) {
    // With no explicit source view, the lookups run against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopCategoryActivity_ViewBinding(ShopCategoryActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field when the view is missing or has
    // the wrong type.
    target.resetTv = Utils.findRequiredViewAsType(source, R.id.reset_tv, "field 'resetTv'", TextView.class);
    target.completeTv = Utils.findRequiredViewAsType(source, R.id.complete_tv, "field 'completeTv'", TextView.class);
    target.leftCategoryList = Utils.findRequiredViewAsType(source, R.id.left_category_list, "field 'leftCategoryList'", ListViewForScrollView.class);
    target.rightCategoryLl = Utils.findRequiredViewAsType(source, R.id.right_category_ll, "field 'rightCategoryLl'", LinearLayout.class);
    target.mainPageLl = Utils.findRequiredViewAsType(source, R.id.main_page_ll, "field 'mainPageLl'", LinearLayout.class);
    target.materialTypeIv = Utils.findRequiredViewAsType(source, R.id.material_type_iv, "field 'materialTypeIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCategoryActivity target = this.target;
    // unbind may run only once: the target reference is dropped before its fields are nulled, so a
    // second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resetTv = null;
    target.completeTv = null;
    target.leftCategoryList = null;
    target.rightCategoryLl = null;
    target.mainPageLl = null;
    target.materialTypeIv = null;
  }
}
