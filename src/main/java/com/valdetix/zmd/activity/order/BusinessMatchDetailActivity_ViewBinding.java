/*
 * Links BusinessMatchDetailActivity's view fields to the views of its layout: the image banner and
 * its position counter, the business name and grade, per-sheet and per-batch price, minimum order
 * and shipment time, contact and address text, and the containers that show match and business
 * info. The constructor looks up each id from a root view and assigns it to the same-named field.
 * unbind reverses this by nulling every field and the stored activity, and it allows only one
 * call. This class and the activity must list the same fields, so adding or removing a field in
 * one means changing the other.
 */
package com.valdetix.zmd.activity.order;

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
import com.valdetix.zmd.widget.CustomSwipeRefreshLayout;
import com.valdetix.zmd.widget.gradationscroll.GradationScrollView;

public class BusinessMatchDetailActivity_ViewBinding implements Unbinder {
    private BusinessMatchDetailActivity activity;

    @UiThread
    public BusinessMatchDetailActivity_ViewBinding(BusinessMatchDetailActivity paramBusinessMatchDetailActivity) {
        // This form uses the activity's window decor view as the root, so it must run after the
        // content view has been set, or the lookups will not find the ids.
        this(paramBusinessMatchDetailActivity, paramBusinessMatchDetailActivity.getWindow().getDecorView());
    }

    @UiThread
    public BusinessMatchDetailActivity_ViewBinding(BusinessMatchDetailActivity paramBusinessMatchDetailActivity, View paramView) {
        // The activity is kept so that unbind can later null its fields; this reference also marks
        // the binding as active.
        this.activity = paramBusinessMatchDetailActivity;
        // Each lookup needs the id to be in the tree and of the given class. The quoted text names
        // the field in the error raised when it is missing or has the wrong type.
        paramBusinessMatchDetailActivity.convenientBanner = (ConvenientBanner)Utils.findRequiredViewAsType(paramView, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
        paramBusinessMatchDetailActivity.currentImgPositionTv = (TextView)Utils.findRequiredViewAsType(paramView, R.id.current_img_position_tv, "field 'currentImgPositionTv'", TextView.class);
        paramBusinessMatchDetailActivity.totalImgCountTv = (TextView)Utils.findRequiredViewAsType(paramView, R.id.total_img_count_tv, "field 'totalImgCountTv'", TextView.class);
        paramBusinessMatchDetailActivity.positionFl = (FrameLayout)Utils.findRequiredViewAsType(paramView, R.id.position_fl, "field 'positionFl'", FrameLayout.class);
        paramBusinessMatchDetailActivity.businessNameTv = (TextView)Utils.findRequiredViewAsType(paramView, R.id.business_name_tv, "field 'businessNameTv'", TextView.class);
        paramBusinessMatchDetailActivity.businessGradeIv = (ImageView)Utils.findRequiredViewAsType(paramView, R.id.business_grade_iv, "field 'businessGradeIv'", ImageView.class);
        paramBusinessMatchDetailActivity.businessGradeTv = (TextView)Utils.findRequiredViewAsType(paramView, R.id.business_grade_tv, "field 'businessGradeTv'", TextView.class);
        // The scroll view and swipe layout use the app's own widget classes, so the layout must
        // use those classes at these ids for the casts to succeed.
        paramBusinessMatchDetailActivity.scrollView = (GradationScrollView)Utils.findRequiredViewAsType(paramView, R.id.scroll_view, "field 'scrollView'", GradationScrollView.class);
        paramBusinessMatchDetailActivity.swipe = (CustomSwipeRefreshLayout)Utils.findRequiredViewAsType(paramView, R.id.swipe, "field 'swipe'", CustomSwipeRefreshLayout.class);
        paramBusinessMatchDetailActivity.buySheetTv = (TextView)Utils.findRequiredViewAsType(paramView, R.id.buy_sheet_tv, "field 'buySheetTv'", TextView.class);
        paramBusinessMatchDetailActivity.buyBatchTv = (TextView)Utils.findRequiredViewAsType(paramView, R.id.buy_batch_tv, "field 'buyBatchTv'", TextView.class);
        paramBusinessMatchDetailActivity.businessPhoneTv = (TextView)Utils.findRequiredViewAsType(paramView, R.id.business_phone_tv, "field 'businessPhoneTv'", TextView.class);
        paramBusinessMatchDetailActivity.businessDetailAddress = (TextView)Utils.findRequiredViewAsType(paramView, R.id.business_detail_address, "field 'businessDetailAddress'", TextView.class);
        // The remaining lookups follow the same pattern. The order of assignment makes no
        // difference, because each one only reads the view tree and writes a single field.
        paramBusinessMatchDetailActivity.bottomFl = (FrameLayout)Utils.findRequiredViewAsType(paramView, R.id.bottom_fl, "field 'bottomFl'", FrameLayout.class);
        paramBusinessMatchDetailActivity.cityTv = (TextView)Utils.findRequiredViewAsType(paramView, R.id.city_tv, "field 'cityTv'", TextView.class);
        paramBusinessMatchDetailActivity.bgFl = (FrameLayout)Utils.findRequiredViewAsType(paramView, R.id.bg_fl, "field 'bgFl'", FrameLayout.class);
        paramBusinessMatchDetailActivity.shopEntranceLl = (LinearLayout)Utils.findRequiredViewAsType(paramView, R.id.shop_entrance_ll, "field 'shopEntranceLl'", LinearLayout.class);
        // The id and the field are both named textView41 as they stand; the field is bound like
        // the others.
        paramBusinessMatchDetailActivity.textView41 = (TextView)Utils.findRequiredViewAsType(paramView, R.id.textView41, "field 'textView41'", TextView.class);
        paramBusinessMatchDetailActivity.sheetPriceTv = (TextView)Utils.findRequiredViewAsType(paramView, R.id.sheet_price_tv, "field 'sheetPriceTv'", TextView.class);
        paramBusinessMatchDetailActivity.sheetMoqTv = (TextView)Utils.findRequiredViewAsType(paramView, R.id.sheet_moq_tv, "field 'sheetMoqTv'", TextView.class);
        paramBusinessMatchDetailActivity.sheetShipmentTime = (TextView)Utils.findRequiredViewAsType(paramView, R.id.sheet_shipment_time, "field 'sheetShipmentTime'", TextView.class);
        paramBusinessMatchDetailActivity.batchPriceTv = (TextView)Utils.findRequiredViewAsType(paramView, R.id.batch_price_tv, "field 'batchPriceTv'", TextView.class);
        paramBusinessMatchDetailActivity.batchMoqTv = (TextView)Utils.findRequiredViewAsType(paramView, R.id.batch_moq_tv, "field 'batchMoqTv'", TextView.class);
        paramBusinessMatchDetailActivity.batchShipmentTime = (TextView)Utils.findRequiredViewAsType(paramView, R.id.batch_shipment_time, "field 'batchShipmentTime'", TextView.class);
        // The two info containers, this one and showBusinessInfoLl, are bound like any other view,
        // and the activity decides which of them is visible.
        paramBusinessMatchDetailActivity.showMatchInfoLl = (LinearLayout)Utils.findRequiredViewAsType(paramView, R.id.show_match_info_ll, "field 'showMatchInfoLl'", LinearLayout.class);
        paramBusinessMatchDetailActivity.gysRemarkTv = (TextView)Utils.findRequiredViewAsType(paramView, R.id.gys_remark_tv, "field 'gysRemarkTv'", TextView.class);
        paramBusinessMatchDetailActivity.addressTv = (TextView)Utils.findRequiredViewAsType(paramView, R.id.address_tv, "field 'addressTv'", TextView.class);
        paramBusinessMatchDetailActivity.showBusinessInfoLl = (LinearLayout)Utils.findRequiredViewAsType(paramView, R.id.show_business_info_ll, "field 'showBusinessInfoLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads the stored activity into a local so that the null check and the clearing work on
        // the same reference.
        BusinessMatchDetailActivity localBusinessMatchDetailActivity = this.activity;
        if (localBusinessMatchDetailActivity == null)
        {
        	// The reference is cleared on the first unbind, so a second call finds it null and
        	// fails here instead of nulling the fields again.
        	throw new IllegalStateException("Bindings already cleared.");
        }
        else 
    	{
	        // The reference is dropped before the fields are cleared, so any later unbind fails at
	        // once.
	        this.activity = null;
	        // Each bound field is set back to null so the activity no longer holds its views. Any
	        // field added to the constructor must also be cleared here.
	        localBusinessMatchDetailActivity.convenientBanner = null;
	        localBusinessMatchDetailActivity.currentImgPositionTv = null;
	        localBusinessMatchDetailActivity.totalImgCountTv = null;
	        localBusinessMatchDetailActivity.positionFl = null;
	        localBusinessMatchDetailActivity.businessNameTv = null;
	        localBusinessMatchDetailActivity.businessGradeIv = null;
	        localBusinessMatchDetailActivity.businessGradeTv = null;
	        localBusinessMatchDetailActivity.scrollView = null;
	        localBusinessMatchDetailActivity.swipe = null;
	        localBusinessMatchDetailActivity.buySheetTv = null;
	        localBusinessMatchDetailActivity.buyBatchTv = null;
	        localBusinessMatchDetailActivity.businessPhoneTv = null;
	        localBusinessMatchDetailActivity.businessDetailAddress = null;
	        localBusinessMatchDetailActivity.bottomFl = null;
	        localBusinessMatchDetailActivity.cityTv = null;
	        localBusinessMatchDetailActivity.bgFl = null;
	        localBusinessMatchDetailActivity.shopEntranceLl = null;
	        localBusinessMatchDetailActivity.textView41 = null;
	        localBusinessMatchDetailActivity.sheetPriceTv = null;
	        localBusinessMatchDetailActivity.sheetMoqTv = null;
	        localBusinessMatchDetailActivity.sheetShipmentTime = null;
	        localBusinessMatchDetailActivity.batchPriceTv = null;
	        localBusinessMatchDetailActivity.batchMoqTv = null;
	        localBusinessMatchDetailActivity.batchShipmentTime = null;
	        localBusinessMatchDetailActivity.showMatchInfoLl = null;
	        localBusinessMatchDetailActivity.gysRemarkTv = null;
	        localBusinessMatchDetailActivity.addressTv = null;
	        // This is the last field cleared, and after it the activity holds no bound views.
	        localBusinessMatchDetailActivity.showBusinessInfoLl = null;
    	}
    }
}
