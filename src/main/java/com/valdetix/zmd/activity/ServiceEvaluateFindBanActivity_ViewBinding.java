/*
 * Fills the view fields of a ServiceEvaluateFindBanActivity from its layout and later clears them.
 * The constructor resolves each required view by resource ID under a root view and stores it in
 * the activity's field. unbind() releases the activity and nulls every bound field, so it may run
 * only once after construction.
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

public class ServiceEvaluateFindBanActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity being bound; null after unbind().
   */
  private ServiceEvaluateFindBanActivity target;

  @UiThread
  public ServiceEvaluateFindBanActivity_ViewBinding(ServiceEvaluateFindBanActivity target) {
    // Defaults the search root to the window's decor view, which only holds the views after
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceEvaluateFindBanActivity_ViewBinding(ServiceEvaluateFindBanActivity target,
      View source) {
    this.target = target;

    // A missing ID or a view of another class makes the lookup throw; the quoted field name
    // appears in that error.
    target.responseSpeedRating = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.response_speed_rating, "field 'responseSpeedRating'", RatingBar.class);
    target.matchSpeedRating = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.match_speed_rating, "field 'matchSpeedRating'", RatingBar.class);
    target.productMatchingDegree = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.product_matching_degree, "field 'productMatchingDegree'", RatingBar.class);
    target.serviceScoreRating = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.serviceScore_rating, "field 'serviceScoreRating'", RatingBar.class);
    target.remarkTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.remark_tv, "field 'remarkTv'", EditText.class);
    target.commitTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.commit_tv, "field 'commitTv'", TextView.class);
    target.customerServiceTelephoneNumbersTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.customer_service_telephone_numbers_tv, "field 'customerServiceTelephoneNumbersTv'", TextView.class);
    target.mainPage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.main_page, "field 'mainPage'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceEvaluateFindBanActivity target = this.target;
    // Because target is cleared first, any second unbind() call ends in this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity with no references to these views.
    target.responseSpeedRating = null;
    target.matchSpeedRating = null;
    target.productMatchingDegree = null;
    target.serviceScoreRating = null;
    target.remarkTv = null;
    target.commitTv = null;
    target.customerServiceTelephoneNumbersTv = null;
    target.mainPage = null;
  }
}
