/*
 * One row of a repayment plan: tenor number, due date, status and total amount, all strings with
 * getters only.
 */
package com.valdetix.zmd.model;

/**
 * 大树白条还款计划
 */
public class LoanPlanList {
    private String billingTenor;//期数
    private String paymentDueDate;
    private String status;
    /**
     * The total is text; parse it before doing arithmetic.
     */
    private String totalAmt;

    public String getBillingTenor() {
        return billingTenor;
    }

    public String getPaymentDueDate() {
        return paymentDueDate;
    }

    public String getStatus() {
        return status;
    }

    public String getTotalAmt() {
        return totalAmt;
    }
}
