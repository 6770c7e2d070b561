/*
 * Fills the view fields of a ServiceEvaluateActivity from its layout and later clears them. The
 * constructor looks up each required view by resource ID under a root view and assigns it to the
 * matching field of the activity. unbind() drops the reference to the activity and sets every
 * bound field back to null. Construction must therefore come first, and unbind may run only once.
 */
package com.valdetix.zmd.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.hedgehog.ratingbar.RatingBar;
import com.valdetix.zmd.R;

public class ServiceEvaluateActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are bound; unbind() sets it to null to mark the bindings as
   * cleared.
   */
  private ServiceEvaluateActivity target;

  @UiThread
  public ServiceEvaluateActivity_ViewBinding(ServiceEvaluateActivity target) {
    // With no root given, the search starts from the window's decor view, so the activity's
    // content view must already be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceEvaluateActivity_ViewBinding(ServiceEvaluateActivity target, View source) {
    this.target = target;

    // Each lookup throws when the ID is absent or the view is not of the requested class; the
    // quoted field name is used in that error message.
    target.qualityScoreRating = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.qualityScore_rating, "field 'qualityScoreRating'", RatingBar.class);
    target.completionDayScoreRating = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.completionDayScore_rating, "field 'completionDayScoreRating'", RatingBar.class);
    target.responseScoreRating = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.responseScore_rating, "field 'responseScoreRating'", RatingBar.class);
    target.serviceScoreRating = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.serviceScore_rating, "field 'serviceScoreRating'", RatingBar.class);
    target.expressScoreRating = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.expressScore_rating, "field 'expressScoreRating'", RatingBar.class);
    target.remarkTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.remark_tv, "field 'remarkTv'", EditText.class);
    target.commitTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.commit_tv, "field 'commitTv'", TextView.class);
    target.customerServiceTelephoneNumbersTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.customer_service_telephone_numbers_tv, "field 'customerServiceTelephoneNumbersTv'", TextView.class);
    target.mainPage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.main_page, "field 'mainPage'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceEvaluateActivity target = this.target;
    // Clearing target before the fields makes a second unbind() call fail here instead of nulling
    // the fields of an already-cleared activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity keeps no references to these views.
    target.qualityScoreRating = null;
    target.completionDayScoreRating = null;
    target.responseScoreRating = null;
    target.serviceScoreRating = null;
    target.expressScoreRating = null;
    target.remarkTv = null;
    target.commitTv = null;
    target.customerServiceTelephoneNumbersTv = null;
    target.mainPage = null;
  }
}
