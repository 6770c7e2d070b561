/*
 * Connects the activity's five bound view fields to views found by id, and clears them on unbind.
 * The one-argument constructor searches the window's decor view, the two-argument one searches any
 * given view, and a missing or mistyped view makes the lookup fail.
 */
package com.valdetix.zmd.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;

public class UpdateMaterialFormBatchGoodsPageActivity_ViewBinding implements Unbinder {
  private UpdateMaterialFormBatchGoodsPageActivity target;

  @UiThread
  public UpdateMaterialFormBatchGoodsPageActivity_ViewBinding(
      UpdateMaterialFormBatchGoodsPageActivity target) {
    // Delegates with the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateMaterialFormBatchGoodsPageActivity_ViewBinding(
      UpdateMaterialFormBatchGoodsPageActivity target, View source) {
    this.target = target;

    target.materialTypeLl = Utils.findRequiredViewAsType(source, R.id.material_type_ll, "field 'materialTypeLl'", LinearLayout.class);
    target.updateMaterialTv = Utils.findRequiredViewAsType(source, R.id.update_material_tv, "field 'updateMaterialTv'", TextView.class);
    target.contentUpdateMaterial = Utils.findRequiredViewAsType(source, R.id.content_update_material, "field 'contentUpdateMaterial'", LinearLayout.class);
    target.materialOldLlLeft = Utils.findRequiredViewAsType(source, R.id.material_old_ll_left, "field 'materialOldLlLeft'", LinearLayout.class);
    target.materialOldLlRight = Utils.findRequiredViewAsType(source, R.id.material_old_ll_right, "field 'materialOldLlRight'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateMaterialFormBatchGoodsPageActivity target = this.target;
    // A second unbind throws IllegalStateException, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field so the activity no longer holds its views through them.
    target.materialTypeLl = null;
    target.updateMaterialTv = null;
    target.contentUpdateMaterial = null;
    target.materialOldLlLeft = null;
    target.materialOldLlRight = null;
  }
}
