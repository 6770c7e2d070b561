/*
 * Binds the five layout views of UpdateMaterialByMatchOrderActivity to its fields, and clears
 * those fields again on unbind.
 */
package com.valdetix.zmd.activity.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;

public class UpdateMaterialByMatchOrderActivity_ViewBinding implements Unbinder {
    private UpdateMaterialByMatchOrderActivity target;

    @UiThread
    public UpdateMaterialByMatchOrderActivity_ViewBinding(UpdateMaterialByMatchOrderActivity target) {
        // Looks the views up under the window's decor view, so the content layout must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdateMaterialByMatchOrderActivity_ViewBinding(UpdateMaterialByMatchOrderActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or of another type, naming the field in the
        // message.
        target.materialTypeLl = Utils.findRequiredViewAsType(source, R.id.material_type_ll, "field 'materialTypeLl'", LinearLayout.class);
        target.updateMaterialTv = Utils.findRequiredViewAsType(source, R.id.update_material_tv, "field 'updateMaterialTv'", TextView.class);
        target.contentUpdateMaterial = Utils.findRequiredViewAsType(source, R.id.content_update_material, "field 'contentUpdateMaterial'", LinearLayout.class);
        target.materialOldLlLeft = Utils.findRequiredViewAsType(source, R.id.material_old_ll_left, "field 'materialOldLlLeft'", LinearLayout.class);
        target.materialOldLlRight = Utils.findRequiredViewAsType(source, R.id.material_old_ll_right, "field 'materialOldLlRight'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdateMaterialByMatchOrderActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.materialTypeLl = null;
        target.updateMaterialTv = null;
        target.contentUpdateMaterial = null;
        target.materialOldLlLeft = null;
        target.materialOldLlRight = null;
    }
}
