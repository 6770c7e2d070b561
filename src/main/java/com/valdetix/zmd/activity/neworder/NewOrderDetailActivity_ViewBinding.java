/*
 * Binds twenty-seven views of the order detail page to fields of NewOrderDetailActivity and
 * releases them on unbind. The constructor looks up each view by id under a root view and stores
 * it in the activity field of the same name. The bound views include a status area, order info
 * text, three RelativeLayout bottom bars with their buttons, a SwipeRefreshLayout, two
 * ListViewForScrollView lists and a GridViewForScrollView. The activity fields are usable only
 * between construction and unbind, and unbind may run only once.
 */
package com.valdetix.zmd.activity.neworder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;
import com.valdetix.zmd.widget.GridViewForScrollView;
import com.valdetix.zmd.widget.ListViewForScrollView;

public class NewOrderDetailActivity_ViewBinding implements Unbinder
{
	/**
	 * Non-null while bound; unbind nulls it, and that null is how a repeated call is detected.
	 */
	private NewOrderDetailActivity activity;

	@UiThread
	public NewOrderDetailActivity_ViewBinding(NewOrderDetailActivity target)
	{
		// Uses the decor view as root, so every id is searched across the whole window; the layout
		// must be set before this runs.
		this(target, target.getWindow().getDecorView());
	}

	@Override
	@CallSuper
	public void unbind()
	{
		// Reads the field into a local so this.activity can be cleared before the view fields are
		// nulled.
		NewOrderDetailActivity activity = this.activity;
		// Throws on a second unbind, so each binding needs exactly one matching unbind.
		if (activity == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.activity = null;
		// Every view field set by the constructor is nulled here, so the activity drops its hold
		// on the view tree; later access to these fields yields null.
		activity.orderStatusPicIv = null;
		activity.customGrid = null;
		activity.materialInfoTv = null;
		activity.orderSourceTv = null;
		activity.orderCodeTv = null;
		activity.orderCreateTimeTv = null;
		activity.orderCancelButtonTv = null;
		activity.orderMatchingShowBottomRl = null;
		activity.matchErrorButtonTv = null;
		activity.matchSuccessButtonTv = null;
		activity.orderHaveMatchShowBottomRl = null;
		activity.evaluateButtonTv = null;
		activity.findBanAgainButtonTv = null;
		activity.orderCompleteShowBottomRl = null;
		activity.swipe = null;
		activity.totalTimeTv = null;
		activity.orderStatusTv = null;
		activity.materialCountTv = null;
		activity.phoneLl = null;
		activity.midouMatchResultFl = null;
		activity.gysMatchListView = null;
		activity.listView = null;
		activity.rightTv = null;
		activity.systemRightTv = null;
		activity.systemMatchResultFl = null;
		activity.knowTv = null;
		activity.knowLl = null;
	}

	/**
	 * Each call to Utils.findRequiredViewAsType throws if the id is missing under source or the
	 * view is not an instance of the given class. The quoted field name appears in that error
	 * message.
	 */
	@UiThread
	public NewOrderDetailActivity_ViewBinding(NewOrderDetailActivity target, View source)
	{
		// Stored before the lookups so unbind knows which activity to clear.
		this.activity = target;

		target.orderStatusPicIv = Utils.findRequiredViewAsType(source, R.id.order_status_pic_iv, "field 'orderStatusPicIv'", ImageView.class);
		target.customGrid = Utils.findRequiredViewAsType(source, R.id.custom_grid, "field 'customGrid'", GridViewForScrollView.class);
		target.materialInfoTv = Utils.findRequiredViewAsType(source, R.id.material_info_tv, "field 'materialInfoTv'", TextView.class);
		target.orderSourceTv = Utils.findRequiredViewAsType(source, R.id.order_source_tv, "field 'orderSourceTv'", TextView.class);
		target.orderCodeTv = Utils.findRequiredViewAsType(source, R.id.order_code_tv, "field 'orderCodeTv'", TextView.class);
		target.orderCreateTimeTv = Utils.findRequiredViewAsType(source, R.id.order_create_time_tv, "field 'orderCreateTimeTv'", TextView.class);
		target.orderCancelButtonTv = Utils.findRequiredViewAsType(source, R.id.order_cancel_button_tv, "field 'orderCancelButtonTv'", TextView.class);
		// The three bottom bars are bound as RelativeLayout. Their ids must point at that class or
		// a subclass, or binding fails.
		target.orderMatchingShowBottomRl = Utils.findRequiredViewAsType(source, R.id.order_matching_show_bottom_rl, "field 'orderMatchingShowBottomRl'", RelativeLayout.class);
		target.matchErrorButtonTv = Utils.findRequiredViewAsType(source, R.id.match_error_button_tv, "field 'matchErrorButtonTv'", TextView.class);
		target.matchSuccessButtonTv = Utils.findRequiredViewAsType(source, R.id.match_success_button_tv, "field 'matchSuccessButtonTv'", TextView.class);
		target.orderHaveMatchShowBottomRl = Utils.findRequiredViewAsType(source, R.id.order_have_match_show_bottom_rl, "field 'orderHaveMatchShowBottomRl'", RelativeLayout.class);
		target.evaluateButtonTv = Utils.findRequiredViewAsType(source, R.id.evaluate_button_tv, "field 'evaluateButtonTv'", TextView.class);
		target.findBanAgainButtonTv = Utils.findRequiredViewAsType(source, R.id.find_ban_again_button_tv, "field 'findBanAgainButtonTv'", TextView.class);
		target.orderCompleteShowBottomRl = Utils.findRequiredViewAsType(source, R.id.order_complete_show_bottom_rl, "field 'orderCompleteShowBottomRl'", RelativeLayout.class);
		// The swipe id must resolve to the androidx SwipeRefreshLayout.
		target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
		target.totalTimeTv = Utils.findRequiredViewAsType(source, R.id.total_time_tv, "field 'totalTimeTv'", TextView.class);
		target.orderStatusTv = Utils.findRequiredViewAsType(source, R.id.order_status_tv, "field 'orderStatusTv'", TextView.class);
		target.materialCountTv = Utils.findRequiredViewAsType(source, R.id.material_count_tv, "field 'materialCountTv'", TextView.class);
		target.phoneLl = Utils.findRequiredViewAsType(source, R.id.phone_ll, "field 'phoneLl'", LinearLayout.class);
		// Despite the Fl suffix, midouMatchResultFl is looked up as a LinearLayout, so the view
		// behind this id must be a LinearLayout or a subclass; the same holds for
		// systemMatchResultFl below.
		target.midouMatchResultFl = Utils.findRequiredViewAsType(source, R.id.midou_match_result_fl, "field 'midouMatchResultFl'", LinearLayout.class);
		// Both list fields use the app's ListViewForScrollView type, so plain ListView instances
		// under these ids would fail the typed lookup.
		target.gysMatchListView = Utils.findRequiredViewAsType(source, R.id.gys_match_list_view, "field 'gysMatchListView'", ListViewForScrollView.class);
		target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListViewForScrollView.class);
		target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
		target.systemRightTv = Utils.findRequiredViewAsType(source, R.id.system_right_tv, "field 'systemRightTv'", TextView.class);
		target.systemMatchResultFl = Utils.findRequiredViewAsType(source, R.id.system_match_result_fl, "field 'systemMatchResultFl'", LinearLayout.class);
		target.knowTv = Utils.findRequiredViewAsType(source, R.id.know_tv, "field 'knowTv'", TextView.class);
		// The last lookup; an exception earlier in the sequence leaves this and the other later
		// fields unassigned.
		target.knowLl = Utils.findRequiredViewAsType(source, R.id.know_ll, "field 'knowLl'", LinearLayout.class);
	}
}
