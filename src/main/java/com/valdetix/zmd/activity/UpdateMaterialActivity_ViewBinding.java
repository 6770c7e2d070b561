/*
 * ButterKnife-style binding: the constructor finds each `@BindView` id in a source view, by
 * default the window's decor view, and assigns the result to the activity's field. `unbind` clears
 * the fields and may be called only once.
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

public class UpdateMaterialActivity_ViewBinding implements Unbinder {
  private UpdateMaterialActivity target;

  @UiThread
  public UpdateMaterialActivity_ViewBinding(UpdateMaterialActivity target) {
    // The default source is the decor view, so ids resolve across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateMaterialActivity_ViewBinding(UpdateMaterialActivity target, View source) {
    this.target = target;

    // Each lookup fails when a view is absent or of another type, and the field name is passed for
    // the error message.
    target.materialTypeLl = Utils.findRequiredViewAsType(source, R.id.material_type_ll, "field 'materialTypeLl'", LinearLayout.class);
    target.updateMaterialTv = Utils.findRequiredViewAsType(source, R.id.update_material_tv, "field 'updateMaterialTv'", TextView.class);
    target.contentUpdateMaterial = Utils.findRequiredViewAsType(source, R.id.content_update_material, "field 'contentUpdateMaterial'", LinearLayout.class);
    target.materialOldLlLeft = Utils.findRequiredViewAsType(source, R.id.material_old_ll_left, "field 'materialOldLlLeft'", LinearLayout.class);
    target.materialOldLlRight = Utils.findRequiredViewAsType(source, R.id.material_old_ll_right, "field 'materialOldLlRight'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateMaterialActivity target = this.target;
    // `target` is nulled before the fields are cleared, so a second `unbind` throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.materialTypeLl = null;
    target.updateMaterialTv = null;
    target.contentUpdateMaterial = null;
    target.materialOldLlLeft = null;
    target.materialOldLlRight = null;
  }
}
