/*
 * Binds the views of the loan application page to fields of ApplyLousPageActivity and releases
 * them again. The two-argument constructor looks up each view by its resource id under a root view
 * and stores it, cast to its type, in the matching activity field. The one-argument constructor
 * passes the window's decor view as that root. unbind() undoes the binding by nulling the same
 * fields and the stored target, and it may succeed only once per binding object.
 */
package com.valdetix.zmd.activity.lous;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;
import com.valdetix.zmd.widget.GridViewForScrollView;

public class ApplyLousPageActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It becomes null after unbind, and that null is the only
   * signal that makes a second unbind throw.
   */
  private ApplyLousPageActivity target;
  
  /**
   * Uses the decor view as the lookup root, so every id must exist somewhere in the activity's
   * window. It must run after setContentView, because before that the required lookups find
   * nothing and throw.
   */
  @UiThread
  public ApplyLousPageActivity_ViewBinding(ApplyLousPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }
  
  /**
   * Clears the target first and then every bound field, so the activity holds no view references
   * afterwards. A second call finds target null and throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    ApplyLousPageActivity applyLousPageActivity = this.target;
    if (applyLousPageActivity != null) {
      this.target = null;
      applyLousPageActivity.IDPositiveGrid = null;
      applyLousPageActivity.IDBackGrid = null;
      applyLousPageActivity.IDByHandGrid = null;
      applyLousPageActivity.businessLicenseGrid = null;
      applyLousPageActivity.userProtocolCheck = null;
      applyLousPageActivity.legalNameEt = null;
      applyLousPageActivity.legalPhoneEt = null;
      applyLousPageActivity.legalIDEt = null;
      applyLousPageActivity.legalEmailEt = null;
      applyLousPageActivity.companyNameEt = null;
      applyLousPageActivity.companyPhoneEt = null;
      applyLousPageActivity.bankNameEt = null;
      applyLousPageActivity.bankBranchNameEt = null;
      applyLousPageActivity.accountNumberEt = null;
      applyLousPageActivity.bankCityEt = null;
      applyLousPageActivity.userProtocolLl = null;
      applyLousPageActivity.commitTv = null;
      applyLousPageActivity.licenseNoEt = null;
      applyLousPageActivity.userProtocolTv = null;
      applyLousPageActivity.bankMobileEt = null;
      applyLousPageActivity.bankCityImg = null;
      applyLousPageActivity.bankNameImg = null;
      applyLousPageActivity.bankBranchImg = null;
      return;
    } 
    throw new IllegalStateException("Bindings already cleared.");
  }
  
  /**
   * Each lookup is required. ButterKnife's findRequiredViewAsType throws IllegalStateException,
   * quoting the field description string, when the id is missing under source or the view found
   * there is not of the given class.
   */
  @UiThread
  public ApplyLousPageActivity_ViewBinding(ApplyLousPageActivity target, View source) {
    this.target = target;
    target.IDPositiveGrid = Utils.findRequiredViewAsType(source, R.id.ID_positive_grid, "field 'IDPositiveGrid'", GridViewForScrollView.class);
    target.IDBackGrid = Utils.findRequiredViewAsType(source, R.id.ID_back_grid, "field 'IDBackGrid'", GridViewForScrollView.class);
    target.IDByHandGrid = Utils.findRequiredViewAsType(source, R.id.ID_by_hand_grid, "field 'IDByHandGrid'", GridViewForScrollView.class);
    target.businessLicenseGrid = Utils.findRequiredViewAsType(source, R.id.business_license_grid, "field 'businessLicenseGrid'", GridViewForScrollView.class);
    target.userProtocolCheck = Utils.findRequiredViewAsType(source, R.id.user_protocol_check, "field 'userProtocolCheck'", CheckBox.class);
    target.legalNameEt = Utils.findRequiredViewAsType(source, R.id.legal_name_et, "field 'legalNameEt'", EditText.class);
    target.legalPhoneEt = Utils.findRequiredViewAsType(source, R.id.legal_phone_et, "field 'legalPhoneEt'", EditText.class);
    target.legalIDEt = Utils.findRequiredViewAsType(source, R.id.legal_ID_et, "field 'legalIDEt'", EditText.class);
    target.legalEmailEt = Utils.findRequiredViewAsType(source, R.id.legal_email_et, "field 'legalEmailEt'", EditText.class);
    target.companyNameEt = Utils.findRequiredViewAsType(source, R.id.company_name_et, "field 'companyNameEt'", EditText.class);
    target.companyPhoneEt = Utils.findRequiredViewAsType(source, R.id.company_phone_et, "field 'companyPhoneEt'", EditText.class);
    // The bank name, branch and city fields are bound as TextView although their names end in Et,
    // so the layout may use any TextView subclass there. The three fields ending in Img are bound
    // as LinearLayout containers.
    target.bankNameEt = Utils.findRequiredViewAsType(source, R.id.bank_name_et, "field 'bankNameEt'", TextView.class);
    target.bankBranchNameEt = Utils.findRequiredViewAsType(source, R.id.bank_branch_name_et, "field 'bankBranchNameEt'", TextView.class);
    target.accountNumberEt = Utils.findRequiredViewAsType(source, R.id.account_number_et, "field 'accountNumberEt'", EditText.class);
    target.bankCityEt = Utils.findRequiredViewAsType(source, R.id.bank_city_et, "field 'bankCityEt'", TextView.class);
    target.userProtocolLl = Utils.findRequiredViewAsType(source, R.id.user_protocol_ll, "field 'userProtocolLl'", LinearLayout.class);
    target.commitTv = Utils.findRequiredViewAsType(source, R.id.commit_tv, "field 'commitTv'", TextView.class);
    target.licenseNoEt = Utils.findRequiredViewAsType(source, R.id.license_no_et, "field 'licenseNoEt'", EditText.class);
    target.userProtocolTv = Utils.findRequiredViewAsType(source, R.id.user_protocol_tv, "field 'userProtocolTv'", TextView.class);
    target.bankMobileEt = Utils.findRequiredViewAsType(source, R.id.bank_mobile_et, "field 'bankMobileEt'", EditText.class);
    target.bankCityImg = Utils.findRequiredViewAsType(source, R.id.bank_city_img, "field 'bankCityImg'", LinearLayout.class);
    target.bankNameImg = Utils.findRequiredViewAsType(source, R.id.bank_name_img, "field 'bankNameImg'", LinearLayout.class);
    target.bankBranchImg = Utils.findRequiredViewAsType(source, R.id.bank_branch_img, "field 'bankBranchImg'", LinearLayout.class);
  }
}
