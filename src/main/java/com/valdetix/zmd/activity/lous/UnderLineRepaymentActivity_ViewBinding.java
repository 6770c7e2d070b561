/*
 * Connects UnderLineRepaymentActivity's text-view fields to the views in its layout and releases
 * them again. Each constructor looks up every view by id under a root view and stores it in the
 * matching activity field. unbind sets all those fields to null and may be called only once per
 * binding.
 */
package com.valdetix.zmd.activity.lous;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;

public class UnderLineRepaymentActivity_ViewBinding implements Unbinder {
    private UnderLineRepaymentActivity target;

    @UiThread
    public UnderLineRepaymentActivity_ViewBinding(UnderLineRepaymentActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UnderLineRepaymentActivity_ViewBinding(UnderLineRepaymentActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view is not a TextView, and
        // the description string names the affected field in that error.
        target.loanAmountTv = Utils.findRequiredViewAsType(source, R.id.loan_amount_tv, "field 'loanAmountTv'", TextView.class);
        target.loanInterestTv = Utils.findRequiredViewAsType(source, R.id.loan_interest_tv, "field 'loanInterestTv'", TextView.class);
        target.liquidatedDamagesTv = Utils.findRequiredViewAsType(source, R.id.liquidated_damages_tv, "field 'liquidatedDamagesTv'", TextView.class);
        target.totalAmountTv = Utils.findRequiredViewAsType(source, R.id.total_amount_tv, "field 'totalAmountTv'", TextView.class);
        target.bankNameTv = Utils.findRequiredViewAsType(source, R.id.bank_name_tv, "field 'bankNameTv'", TextView.class);
        target.bankAccountTv = Utils.findRequiredViewAsType(source, R.id.bank_account_tv, "field 'bankAccountTv'", TextView.class);
        target.openBankTv = Utils.findRequiredViewAsType(source, R.id.open_bank_tv, "field 'openBankTv'", TextView.class);
        target.commitTv = Utils.findRequiredViewAsType(source, R.id.commit_tv, "field 'commitTv'", TextView.class);
        target.loanDiscountInterestTv = Utils.findRequiredViewAsType(source, R.id.loan_discount_interest_tv, "field 'loanDiscountInterestTv'", TextView.class);
        target.loanDescribeTv = Utils.findRequiredViewAsType(source, R.id.loan_describe_tv, "field 'loanDescribeTv'", TextView.class);
        target.bankNameCopyTv = Utils.findRequiredViewAsType(source, R.id.bank_name_copy_tv, "field 'bankNameCopyTv'", TextView.class);
        target.bankAccountCopyTv = Utils.findRequiredViewAsType(source, R.id.bank_account_copy_tv, "field 'bankAccountCopyTv'", TextView.class);
        target.openBankCopyTv = Utils.findRequiredViewAsType(source, R.id.open_bank_copy_tv, "field 'openBankCopyTv'", TextView.class);
        target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tvRemind'", TextView.class);
        target.tvRepaymentReminder = Utils.findRequiredViewAsType(source, R.id.tv_repayment_reminder, "field 'tvRepaymentReminder'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied into a local so the fields can still be cleared after this binding
        // drops its reference.
        UnderLineRepaymentActivity target = this.target;
        if (target == null) {
            // A second unbind call fails here because the first call already set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling each field lets the views be collected; the activity must not touch these views
        // after unbind.
        target.loanAmountTv = null;
        target.loanInterestTv = null;
        target.liquidatedDamagesTv = null;
        target.totalAmountTv = null;
        target.bankNameTv = null;
        target.bankAccountTv = null;
        target.openBankTv = null;
        target.commitTv = null;
        target.loanDiscountInterestTv = null;
        target.loanDescribeTv = null;
        target.bankNameCopyTv = null;
        target.bankAccountCopyTv = null;
        target.openBankCopyTv = null;
        target.tvRemind = null;
        target.tvRepaymentReminder = null;
    }
}
