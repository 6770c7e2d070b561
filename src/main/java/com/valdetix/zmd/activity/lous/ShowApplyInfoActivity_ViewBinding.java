/*
 * Binds the activity's view fields to views in its layout by ID, and later clears them. The
 * constructor looks up each required view and casts it to the field's type; unbind drops every
 * reference. Binding must happen before the activity uses its fields, and unbind can succeed only
 * once.
 */
package com.valdetix.zmd.activity.lous;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;

public class ShowApplyInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set while the binding is live. Null after unbind, which marks the binding as cleared.
   */
  private ShowApplyInfoActivity activity;

  @UiThread
  public ShowApplyInfoActivity_ViewBinding(ShowApplyInfoActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowApplyInfoActivity_ViewBinding(ShowApplyInfoActivity target, View source) {
    this.activity = target;

    // Every lookup is required: a missing ID or a view of another type makes
    // findRequiredViewAsType throw, and the quoted field name goes into that error message. The
    // LinearLayout containers are bound too, although the activity's shown code uses only their
    // child images.
    target.legalNameTv = Utils.findRequiredViewAsType(source, R.id.legal_name_tv, "field 'legalNameTv'", TextView.class);
    target.legalPhoneTv = Utils.findRequiredViewAsType(source, R.id.legal_phone_tv, "field 'legalPhoneTv'", TextView.class);
    target.legalIdTv = Utils.findRequiredViewAsType(source, R.id.legal_id_tv, "field 'legalIdTv'", TextView.class);
    target.legalEmailTv = Utils.findRequiredViewAsType(source, R.id.legal_email_tv, "field 'legalEmailTv'", TextView.class);
    target.idBackIv = Utils.findRequiredViewAsType(source, R.id.id_back_iv, "field 'idBackIv'", ImageView.class);
    target.idBackLl = Utils.findRequiredViewAsType(source, R.id.id_back_ll, "field 'idBackLl'", LinearLayout.class);
    target.idPositiveIv = Utils.findRequiredViewAsType(source, R.id.id_positive_iv, "field 'idPositiveIv'", ImageView.class);
    target.idPositiveLl = Utils.findRequiredViewAsType(source, R.id.id_positive_ll, "field 'idPositiveLl'", LinearLayout.class);
    target.idByHandIv = Utils.findRequiredViewAsType(source, R.id.id_by_hand_iv, "field 'idByHandIv'", ImageView.class);
    target.idByHandLl = Utils.findRequiredViewAsType(source, R.id.id_by_hand_ll, "field 'idByHandLl'", LinearLayout.class);
    target.companyNameTv = Utils.findRequiredViewAsType(source, R.id.company_name_tv, "field 'companyNameTv'", TextView.class);
    target.companyPhoneTv = Utils.findRequiredViewAsType(source, R.id.company_phone_tv, "field 'companyPhoneTv'", TextView.class);
    target.licenseNoTv = Utils.findRequiredViewAsType(source, R.id.license_no_tv, "field 'licenseNoTv'", TextView.class);
    target.businessLicenseIv = Utils.findRequiredViewAsType(source, R.id.business_license_iv, "field 'businessLicenseIv'", ImageView.class);
    target.businessLicenseLl = Utils.findRequiredViewAsType(source, R.id.business_license_ll, "field 'businessLicenseLl'", LinearLayout.class);
    target.bankNameTv = Utils.findRequiredViewAsType(source, R.id.bank_name_tv, "field 'bankNameTv'", TextView.class);
    target.bankBranchNameTv = Utils.findRequiredViewAsType(source, R.id.bank_branch_name_tv, "field 'bankBranchNameTv'", TextView.class);
    target.accountNumberTv = Utils.findRequiredViewAsType(source, R.id.account_number_tv, "field 'accountNumberTv'", TextView.class);
    target.bankCityTv = Utils.findRequiredViewAsType(source, R.id.bank_city_tv, "field 'bankCityTv'", TextView.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.bankMobileTv = Utils.findRequiredViewAsType(source, R.id.bank_mobile_tv, "field 'bankMobileTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowApplyInfoActivity target = this.activity;
    // A second unbind finds activity already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding itself no longer holds the activity.
    this.activity = null;

    // Nulling every field releases the views. After unbind the activity must not use these fields,
    // or it will hit a NullPointerException.
    target.legalNameTv = null;
    target.legalPhoneTv = null;
    target.legalIdTv = null;
    target.legalEmailTv = null;
    target.idBackIv = null;
    target.idBackLl = null;
    target.idPositiveIv = null;
    target.idPositiveLl = null;
    target.idByHandIv = null;
    target.idByHandLl = null;
    target.companyNameTv = null;
    target.companyPhoneTv = null;
    target.licenseNoTv = null;
    target.businessLicenseIv = null;
    target.businessLicenseLl = null;
    target.bankNameTv = null;
    target.bankBranchNameTv = null;
    target.accountNumberTv = null;
    target.bankCityTv = null;
    target.scroll = null;
    target.swipe = null;
    target.bankMobileTv = null;
  }
}
