/*
 * Looks up the views of IousHomePageActivity's layout by resource id and stores each one in the
 * matching field of the activity, then sets those fields back to null on unbind. Construction
 * binds all of the views at once. The target field is the shared state between the constructor and
 * unbind(): it is set when binding and cleared on the first unbind. A second call to unbind()
 * therefore throws.
 */
package com.valdetix.zmd.activity.lous;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;

public class IousHomePageActivity_ViewBinding implements Unbinder {

  /**
   * The activity whose fields are filled in. It stays non-null from construction until the first
   * unbind(), and null here is how unbind() tells that the bindings were already cleared.
   */
  private IousHomePageActivity target;

  @UiThread
  public IousHomePageActivity_ViewBinding(IousHomePageActivity target) {
    // Uses the window's decor view as the search root, so every id in the activity's window can be
    // found. The activity's content must already be inflated when this runs, or the required
    // lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IousHomePageActivity_ViewBinding(IousHomePageActivity target, View source) {
    // Stored before any lookup, so unbind() always has the target to clear.
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class. The quoted
    // text names the field in the exception thrown when the id is missing or the view has another
    // type, so one absent view aborts the whole binding.
    target.billTime = Utils.findRequiredViewAsType(source, R.id.bill_time, "field 'billTime'", TextView.class);
    target.deadlineRepaymentTv =
        Utils.findRequiredViewAsType(source, R.id.deadline_repayment_tv, "field 'deadlineRepaymentTv'", TextView.class);
    target.moneyTypeTv = Utils.findRequiredViewAsType(source, R.id.money_type_tv, "field 'moneyTypeTv'", TextView.class);
    target.totalMoneyTv = Utils.findRequiredViewAsType(source, R.id.total_money_tv, "field 'totalMoneyTv'", TextView.class);
    target.loanLimitTv = Utils.findRequiredViewAsType(source, R.id.loan_limit_tv, "field 'loanLimitTv'", TextView.class);
    target.surplusAmountTv =
        Utils.findRequiredViewAsType(source, R.id.surplus_amount_tv, "field 'surplusAmountTv'", TextView.class);
    target.interestTv = Utils.findRequiredViewAsType(source, R.id.interest_tv, "field 'interestTv'", TextView.class);
    target.overdueAmountTv =
        Utils.findRequiredViewAsType(source, R.id.overdue_amount_tv, "field 'overdueAmountTv'", TextView.class);
    target.currentAccountBillLl =
        Utils.findRequiredViewAsType(source, R.id.current_account_bill_ll, "field 'currentAccountBillLl'",
            LinearLayout.class);
    target.noBillMoneyTv = Utils.findRequiredViewAsType(source, R.id.no_bill_money_tv, "field 'noBillMoneyTv'", TextView.class);
    target.noBillLl = Utils.findRequiredViewAsType(source, R.id.no_bill_ll, "field 'noBillLl'", LinearLayout.class);
    target.availableCreditTv = Utils.findRequiredViewAsType(source, R.id.available_credit_tv, "field 'availableCreditTv'", TextView.class);
    target.availableCreditLl = Utils.findRequiredViewAsType(source, R.id.available_credit_ll, "field 'availableCreditLl'", LinearLayout.class);
    target.overdueLl =
        Utils.findRequiredViewAsType(source, R.id.overdue_ll, "field 'overdueLl'", LinearLayout.class);
    target.fullBillLl =
        Utils.findRequiredViewAsType(source, R.id.full_bill_ll, "field 'fullBillLl'", LinearLayout.class);
    target.iousBillEntranceLl =
        Utils.findRequiredViewAsType(source, R.id.ious_bill_entrance_ll, "field 'iousBillEntranceLl'", LinearLayout.class);
    target.normalQuestionTv =
        Utils.findRequiredViewAsType(source, R.id.normal_question_tv, "field 'normalQuestionTv'", TextView.class);
    target.frameworkAgreementTv =
        Utils.findRequiredViewAsType(source, R.id.framework_agreement_tv, "field 'frameworkAgreementTv'", TextView.class);
    target.loanMoneyDscribeTv = Utils.findRequiredViewAsType(source, R.id.loan_money_dscribe_tv, "field 'loanMoneyDscribeTv'", TextView.class);
    target.noBillTimeTv = Utils.findRequiredViewAsType(source, R.id.no_bill_time_tv, "field 'noBillTimeTv'", TextView.class);
    target.repaymentTv = Utils.findRequiredViewAsType(source, R.id.repayment_tv, "field 'repaymentTv'", TextView.class);
    target.tvAmout = Utils.findRequiredViewAsType(source, R.id.tv_amout, "field 'tvAmout'", TextView.class);
    // The only lookup without a type argument, so viewLine is kept as a plain View.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.ruleTxt = Utils.findRequiredViewAsType(source, R.id.rule_txt, "field 'ruleTxt'", TextView.class);
    target.llFundAccount = Utils.findRequiredViewAsType(source, R.id.ll_fund_account, "field 'llFundAccount'", LinearLayout.class);
    target.tvAccountRemind = Utils.findRequiredViewAsType(source, R.id.tv_account_remind, "field 'tvAccountRemind'", TextView.class);
  }

  /**
   * Subclasses that override this must call super so these fields still get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be nulled first while the activity's fields are still
    // reachable below.
    IousHomePageActivity target = this.target;
    if (target == null) {
      // Guards against a second unbind.
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the views are released, so a repeat call hits the guard above even if
    // clearing the fields below fails partway.
    this.target = null;

    // After this point, code in the activity that reads these fields gets null.
    target.billTime = null;
    target.deadlineRepaymentTv = null;
    target.moneyTypeTv = null;
    target.totalMoneyTv = null;
    target.loanLimitTv = null;
    target.surplusAmountTv = null;
    target.interestTv = null;
    target.overdueAmountTv = null;
    target.currentAccountBillLl = null;
    target.noBillMoneyTv = null;
    target.noBillLl = null;
    target.availableCreditTv = null;
    target.availableCreditLl = null;
    target.overdueLl = null;
    target.fullBillLl = null;
    target.iousBillEntranceLl = null;
    target.normalQuestionTv = null;
    target.frameworkAgreementTv = null;
    target.loanMoneyDscribeTv = null;
    target.noBillTimeTv = null;
    target.repaymentTv = null;
    target.tvAmout = null;
    target.viewLine = null;
    target.ruleTxt = null;
    target.llFundAccount = null;
    target.tvAccountRemind = null;
  }
}
