/*
 * Holds one loan's amount, number, repayment plan and status. The status is exposed only as a pair
 * of text and colour.
 */
package com.valdetix.zmd.model;

import android.graphics.Color;

import java.util.List;

import kotlin.Pair;

/**
 * 大树白条借款
 */
public class BigTreeLoanModel {
    private String financingAmount;//借款金额
    private String financingNumber;//借款编号
    private List<LoanPlanList> loanPlanList;//还款计划
    private String loanStatus;//借款状态

    public String getFinancingAmount() {
        return financingAmount;
    }

    public String getFinancingNumber() {
        return financingNumber;
    }

    public List<LoanPlanList> getLoanPlanList() {
        return loanPlanList;
    }

    /**
     * 状态文字及其颜色
     */
    public Pair<String, Integer> getLoanStatusStr() {
        // A null status becomes the empty string. The colour is the same #666666 for every status,
        // parsed into an int on each call.
        return new Pair<>(loanStatus == null ? "" : loanStatus, Color.parseColor("#666666"));
    }
}
