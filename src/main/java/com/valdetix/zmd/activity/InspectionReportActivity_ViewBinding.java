/*
 * Binds six views from the InspectionReportActivity layout to the activity's @BindView fields and
 * clears them on unbind. InspectionReportActivity calls ButterKnife.bind after setContentView, and
 * that call reaches the one-argument constructor. That constructor searches from the window's
 * decor view.
 */
package com.valdetix.zmd.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;
import com.valdetix.zmd.widget.ListViewForScrollView;

public class InspectionReportActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; that null value is what makes a repeated unbind throw.
   */
  private InspectionReportActivity target;

  @UiThread
  public InspectionReportActivity_ViewBinding(InspectionReportActivity target) {
    // The decor view holds the content only after setContentView, which is why onCreate binds
    // after setting its layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InspectionReportActivity_ViewBinding(InspectionReportActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view is not of the
    // requested type.
    target.notQualifiedTv = Utils.findRequiredViewAsType(source, R.id.not_qualified_tv, "field 'notQualifiedTv'", TextView.class);
    target.qualifiedTv = Utils.findRequiredViewAsType(source, R.id.qualified_tv, "field 'qualifiedTv'", TextView.class);
    // Cast to the custom ListViewForScrollView, so the layout must use that class for this id.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListViewForScrollView.class);
    target.bottomLl = Utils.findRequiredViewAsType(source, R.id.bottom_ll, "field 'bottomLl'", LinearLayout.class);
    target.customerServiceTelephoneNumbersTv = Utils.findRequiredViewAsType(source, R.id.customer_service_telephone_numbers_tv, "field 'customerServiceTelephoneNumbersTv'", TextView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InspectionReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second unbind fails the check above.
    this.target = null;

    target.notQualifiedTv = null;
    target.qualifiedTv = null;
    target.listView = null;
    target.bottomLl = null;
    target.customerServiceTelephoneNumbersTv = null;
    target.swipe = null;
  }
}
