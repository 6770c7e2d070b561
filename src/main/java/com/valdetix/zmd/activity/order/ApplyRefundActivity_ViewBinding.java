/*
 * Links the refund screen's view fields to the views in its layout. Each field is set by finding
 * its id in a root view, the window's decor view by default, and casting it to the field's type.
 * unbind sets every field to null, and a second unbind throws.
 */
package com.valdetix.zmd.activity.order;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;
import com.valdetix.zmd.widget.tag.FlowTagLayout;

public class ApplyRefundActivity_ViewBinding implements Unbinder {
    private ApplyRefundActivity activity;

    @UiThread
    public ApplyRefundActivity_ViewBinding(ApplyRefundActivity paramApplyRefundActivity) {
        // Without an explicit root, the lookup starts from the activity's window decor view.
        this(paramApplyRefundActivity, paramApplyRefundActivity.getWindow().getDecorView());
    }

    @UiThread
    public ApplyRefundActivity_ViewBinding(ApplyRefundActivity paramApplyRefundActivity, View paramView) {
        this.activity = paramApplyRefundActivity;
        // Each lookup needs the id to be in the tree with the given type. The quoted text names
        // the field in the error that is raised when it is not.
        paramApplyRefundActivity.flowLayout = (FlowTagLayout) Utils.findRequiredViewAsType(paramView, R.id.flow_layout, "field 'flowLayout'", FlowTagLayout.class);
        paramApplyRefundActivity.remarkTv = (EditText) Utils.findRequiredViewAsType(paramView, R.id.remark_tv, "field 'remarkTv'", EditText.class);
        paramApplyRefundActivity.customerServiceTelephoneNumbersTv = (TextView) Utils.findRequiredViewAsType(paramView, R.id.customer_service_telephone_numbers_tv, "field 'customerServiceTelephoneNumbersTv'", TextView.class);
        paramApplyRefundActivity.scroll = (ScrollView) Utils.findRequiredViewAsType(paramView, R.id.scroll, "field 'scroll'", ScrollView.class);
        paramApplyRefundActivity.commitTv = (TextView) Utils.findRequiredViewAsType(paramView, R.id.commit_tv, "field 'commitTv'", TextView.class);
        paramApplyRefundActivity.bottomLl = (LinearLayout) Utils.findRequiredViewAsType(paramView, R.id.bottom_ll, "field 'bottomLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ApplyRefundActivity localApplyRefundActivity = this.activity;
        if (localApplyRefundActivity == null)
        {
        	// The reference is cleared on the first unbind, so a repeat call finds it null and
        	// fails here.
        	throw new IllegalStateException("Bindings already cleared.");
        }
        else
    	{
	        // The activity reference is cleared first, then each bound field, so the views are no
	        // longer held after unbinding.
	        this.activity = null;
	        localApplyRefundActivity.flowLayout = null;
	        localApplyRefundActivity.remarkTv = null;
	        localApplyRefundActivity.customerServiceTelephoneNumbersTv = null;
	        localApplyRefundActivity.scroll = null;
	        localApplyRefundActivity.commitTv = null;
	        localApplyRefundActivity.bottomLl = null;
    	}
    }
}
