/*
 * ButterKnife binder that looks up the ten views of ApplyBankPageActivity by id, checks their
 * types and assigns them to its fields, then nulls those fields on unbind.
 */
package com.valdetix.zmd.activity.lous;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;

/**
 * Provides unbinding from instances of {@link ApplyBankPageActivity}
 */
public class ApplyBankPageActivity_ViewBinding implements Unbinder {
  private ApplyBankPageActivity target;

  /**
   * Uses the window's decor view as the root, so setContentView must already have run.
   */
  @UiThread
  public ApplyBankPageActivity_ViewBinding(ApplyBankPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType throws when an id is missing from source or the view has another class,
   * and the message names the field.
   */
  @UiThread
  public ApplyBankPageActivity_ViewBinding(ApplyBankPageActivity target, View source) {
    this.target = target;
      target.companyNameEt =Utils.findRequiredViewAsType(source, R.id.company_name_et, "field 'companyNameEt'", TextView.class);
      target.accountNumberEt =Utils.findRequiredViewAsType(source, R.id.account_number_et, "field 'accountNumberEt'", EditText.class);
      target.bankCityEt =Utils.findRequiredViewAsType(source, R.id.bank_city_et, "field 'bankCityEt'", TextView.class);
      target.bankCityImg =Utils.findRequiredViewAsType(source, R.id.bank_city_img, "field 'bankCityImg'", LinearLayout.class);
      target.bankNameEt =Utils.findRequiredViewAsType(source, R.id.bank_name_et, "field 'bankNameEt'", TextView.class);
      target.bankNameImg =Utils.findRequiredViewAsType(source, R.id.bank_name_img, "field 'bankNameImg'", LinearLayout.class);
      target.bankBranchNameEt =Utils.findRequiredViewAsType(source, R.id.bank_branch_name_et, "field 'bankBranchNameEt'", TextView.class);
      target.bankBranchImg =Utils.findRequiredViewAsType(source, R.id.bank_branch_img, "field 'bankBranchImg'", LinearLayout.class);
      target.commitTv =Utils.findRequiredViewAsType(source, R.id.commit_tv, "field 'commitTv'", TextView.class);
      target.jumpTv =Utils.findRequiredViewAsType(source, R.id.jump_tv, "field 'jumpTv'", TextView.class);
  }

  /**
   * Can run only once: target is cleared first, so a second call hits the IllegalStateException,
   * and each view field is nulled so the activity no longer holds the views.
   */
  @Override
  @CallSuper
  public void unbind() {
    ApplyBankPageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

      target.companyNameEt = null;
      target.accountNumberEt = null;
      target.bankCityEt = null;
      target.bankCityImg = null;
      target.bankNameEt = null;
      target.bankNameImg = null;
      target.bankBranchNameEt = null;
      target.bankBranchImg = null;
      target.commitTv = null;
      target.jumpTv = null;
  }
}
