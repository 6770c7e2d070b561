/*
 * Binds views from an activity's layout to the activity's fields, and later releases them. The
 * constructor looks up each layout id under a root view and stores the result in the matching
 * field. unbind() sets every one of those fields back to null and forgets the activity. Both
 * methods write straight into the activity's fields, so their two field lists must stay in step
 * with each other and with the layout.
 */
package com.valdetix.zmd.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;
import com.valdetix.zmd.widget.GridViewForScrollView;
import com.valdetix.zmd.widget.ListViewForScrollView;

public class MaterialSpecificationsActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind() runs; a null value means the bindings have already
     * been cleared.
     */
    private MaterialSpecificationsActivity target;
    
    /**
     * Uses the window's decor view as the search root, so any view in the activity's window can be
     * found; the content view must already be set or the lookups fail.
     */
    @UiThread
    public MaterialSpecificationsActivity_ViewBinding(MaterialSpecificationsActivity target) {
        this(target, target.getWindow().getDecorView());
    }
    
    @UiThread
    public MaterialSpecificationsActivity_ViewBinding(MaterialSpecificationsActivity target, View source) {
        // The target is kept before any lookup so that unbind() knows which activity to clear.
        this.target = target;
        
        // Each lookup throws if the id is missing under source or the view has the wrong class;
        // the quoted field description goes into that error message.
        target.purposeTv = Utils.findRequiredViewAsType(source, R.id.purpose_tv, "field 'purposeTv'", TextView.class);
        target.choosePurposeLl = Utils.findRequiredViewAsType(source, R.id.choose_purpose_ll, "field 'choosePurposeLl'", LinearLayout.class);
        target.nextTv = Utils.findRequiredViewAsType(source, R.id.next_tv, "field 'nextTv'", TextView.class);
        target.materialTypeListView = Utils.findRequiredViewAsType(source, R.id.material_type_list_view, "field 'materialTypeListView'", ListViewForScrollView.class);
        target.inputColorLl = Utils.findRequiredViewAsType(source, R.id.input_color_ll, "field 'inputColorLl'", LinearLayout.class);
        // This one uses the untyped lookup, so the field gets a plain View with no cast.
        target.inputColorVerticalLine = Utils.findRequiredView(source, R.id.input_color_vertical_line, "field 'inputColorVerticalLine'");
        target.chooseUnitLl = Utils.findRequiredViewAsType(source, R.id.choose_unit_ll, "field 'chooseUnitLl'", LinearLayout.class);
        target.unitTv = Utils.findRequiredViewAsType(source, R.id.unit_tv, "field 'unitTv'", TextView.class);
        target.colorEt = Utils.findRequiredViewAsType(source, R.id.color_et, "field 'colorEt'", EditText.class);
        target.numberEt = Utils.findRequiredViewAsType(source, R.id.number_et, "field 'numberEt'", EditText.class);
        target.remarkEt = Utils.findRequiredViewAsType(source, R.id.remark_et, "field 'remarkEt'", EditText.class);
        target.mainPage = Utils.findRequiredViewAsType(source, R.id.main_page, "field 'mainPage'", LinearLayout.class);
        target.materialTypeLinearlayout = Utils.findRequiredViewAsType(source, R.id.material_type_linearlayout, "field 'materialTypeLinearlayout'", LinearLayout.class);
        target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
        target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
        target.acceptSimilarLl = Utils.findRequiredViewAsType(source, R.id.accept_similar_ll, "field 'acceptSimilarLl'", LinearLayout.class);
        target.acceptSimilarCheck = Utils.findRequiredViewAsType(source, R.id.accept_similar_check, "field 'acceptSimilarCheck'", CheckBox.class);
        target.unitEt = Utils.findRequiredViewAsType(source, R.id.unit_et, "field 'unitEt'", EditText.class);
        target.examplePicLl = Utils.findRequiredViewAsType(source, R.id.example_pic_ll, "field 'examplePicLl'", LinearLayout.class);
        // The field name does not match the id here: the id grid_view fills gridViewForScrollView.
        target.gridViewForScrollView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridViewForScrollView'", GridViewForScrollView.class);
        target.uploadPromptTv = Utils.findRequiredViewAsType(source, R.id.upload_prompt_tv, "field 'uploadPromptTv'", TextView.class);
    }
    
    /**
     * Only the first call succeeds; any later call hits the null check and throws.
     */
    @Override
    @CallSuper
    public void unbind() {
        MaterialSpecificationsActivity target = this.target;
        if (target == null){throw new IllegalStateException("Bindings already cleared.");}
        // The stored reference is cleared before the fields, so the binding counts as released
        // even though the nulling below is still to run.
        this.target = null;
        
        // Set every field assigned in the constructor to null here, so the activity holds no views
        // after unbind; a field added above but left out here stays bound.
        target.purposeTv = null;
        target.choosePurposeLl = null;
        target.nextTv = null;
        target.materialTypeListView = null;
        target.inputColorLl = null;
        target.inputColorVerticalLine = null;
        target.chooseUnitLl = null;
        target.unitTv = null;
        target.colorEt = null;
        target.numberEt = null;
        target.remarkEt = null;
        target.mainPage = null;
        target.materialTypeLinearlayout = null;
        target.scroll = null;
        target.textView2 = null;
        target.acceptSimilarLl = null;
        target.acceptSimilarCheck = null;
        target.unitEt = null;
        target.examplePicLl = null;
        target.gridViewForScrollView = null;
        target.uploadPromptTv = null;
    }
}
