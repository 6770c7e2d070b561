/*
 * Binds LousBillPageActivity's fourteen annotated view fields. The constructor finds each id in
 * the source view, checks its type and stores it on the activity, and unbind sets all of them back
 * to null. The one-argument constructor uses the activity window's decor view as the source. A
 * binding can be cleared once; after that target is null and a second unbind throws.
 */
package com.valdetix.zmd.activity.lous;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;
import com.valdetix.zmd.widget.ListViewForScrollView;

public class LousBillPageActivity_ViewBinding implements Unbinder {
    private LousBillPageActivity target;


    @UiThread
    public LousBillPageActivity_ViewBinding(LousBillPageActivity target) {
        // The decor view is the root of the activity window, so the layout must already be
        // inflated, as onCreate does by calling setContentView before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LousBillPageActivity_ViewBinding(LousBillPageActivity target, View source) {
        this.target = target;


        // findRequiredViewAsType fails when an id is absent or belongs to a different view class,
        // and its message names the field, so a layout mismatch shows up here rather than later as
        // a null field.
        target.billTime = Utils.findRequiredViewAsType(source, R.id.bill_time, "field 'billTime'", TextView.class);
        target.deadlineRepaymentTv = Utils.findRequiredViewAsType(source, R.id.deadline_repayment_tv, "field 'deadlineRepaymentTv'", TextView.class);
        target.moneyTypeTv = Utils.findRequiredViewAsType(source, R.id.money_type_tv, "field 'moneyTypeTv'", TextView.class);
        target.totalMoneyTv = Utils.findRequiredViewAsType(source, R.id.total_money_tv, "field 'totalMoneyTv'", TextView.class);
        target.billCountTv = Utils.findRequiredViewAsType(source, R.id.bill_count_tv, "field 'billCountTv'", TextView.class);
        target.loanAmountTv = Utils.findRequiredViewAsType(source, R.id.loan_amount_tv, "field 'loanAmountTv'", TextView.class);
        target.interestAndOverdueAmountTv = Utils.findRequiredViewAsType(source, R.id.interest_and_overdue_amount_tv, "field 'interestAndOverdueAmountTv'", TextView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListViewForScrollView.class);
        target.repaymentTv = Utils.findRequiredViewAsType(source, R.id.repayment_tv, "field 'repaymentTv'", TextView.class);
        target.moneyQuestionLl = Utils.findRequiredViewAsType(source, R.id.money_question_ll, "field 'moneyQuestionLl'", LinearLayout.class);
        target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
        target.noListView = Utils.findRequiredViewAsType(source, R.id.no_list_view, "field 'noListView'", ListViewForScrollView.class);
        target.llRepayment = Utils.findRequiredViewAsType(source, R.id.ll_repayment, "field 'llRepayment'", LinearLayout.class);
        target.repaymentBigTreeTv = Utils.findRequiredViewAsType(source, R.id.repayment_bigtree_tv, "field 'repaymentBigTreeTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LousBillPageActivity target = this.target;
        // Clearing target first makes a repeated unbind hit this check instead of nulling the
        // fields again. Afterwards the activity's view fields are null and must not be used.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.billTime = null;
        target.deadlineRepaymentTv = null;
        target.moneyTypeTv = null;
        target.totalMoneyTv = null;
        target.billCountTv = null;
        target.loanAmountTv = null;
        target.interestAndOverdueAmountTv = null;
        target.listView = null;
        target.repaymentTv = null;
        target.moneyQuestionLl = null;
        target.scroll = null;
        target.noListView = null;
        target.llRepayment = null;
        target.repaymentBigTreeTv = null;
    }
}
