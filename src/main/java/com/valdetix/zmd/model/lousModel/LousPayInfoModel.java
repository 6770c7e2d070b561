/*
 * Groups the terms for one loan payment: interest and discount figures, a repayment deadline, a
 * nested IousBillBean, and a Bean of six ResultBean references, all through plain getters and
 * setters. Values are Strings stored as given, with no parsing or cross-checks, so repaymentAmount
 * is never recomputed from loanAmount and interest. The deadline exists twice, as
 * lastRepaymentTime on this class and on IousBillBean, and the two are independent fields. Only
 * the nested Bean implements Serializable, which lets LousDetailModel hold it in its config field.
 */
package com.valdetix.zmd.model.lousModel;

import com.valdetix.zmd.model.ResultBean;

import java.io.Serializable;

/**
 * No constructor is declared, so config and iousBill start out null, and callers must set them
 * before reading through them.
 */
public class LousPayInfoModel {

    private Bean config;
    private String directedUsableAmount;
    private String discountInterest;
    private String interest;
    private IousBillBean iousBill;
    private String iousDirected;
    private String loanAmount;
    private String loanDay;
    private String loanDescription;
    private String orderId;
    private String repaymentAmount;
    private String especiallyMerchant;
    private String needPaymentInterest;
    private String discountInterestDescription;

    public String getEspeciallyMerchant() {
        return especiallyMerchant;
    }

    public void setEspeciallyMerchant(String especiallyMerchant) {
        this.especiallyMerchant = especiallyMerchant;
    }

    public String getNeedPaymentInterest() {
        return needPaymentInterest;
    }

    public void setNeedPaymentInterest(String needPaymentInterest) {
        this.needPaymentInterest = needPaymentInterest;
    }

    public String getDiscountInterestDescription() {
        return discountInterestDescription;
    }

    public void setDiscountInterestDescription(String discountInterestDescription) {
        this.discountInterestDescription = discountInterestDescription;
    }

    public Bean getConfig() {
        return config;
    }

    public void setConfig(Bean config) {
        this.config = config;
    }

    public String getDirectedUsableAmount() {
        return directedUsableAmount;
    }

    public void setDirectedUsableAmount(String directedUsableAmount) {
        this.directedUsableAmount = directedUsableAmount;
    }

    public String getDiscountInterest() {
        return discountInterest;
    }

    public void setDiscountInterest(String discountInterest) {
        this.discountInterest = discountInterest;
    }

    public String getInterest() {
        return interest;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public IousBillBean getIousBill() {
        return iousBill;
    }

    public void setIousBill(IousBillBean iousBill) {
        this.iousBill = iousBill;
    }

    public String getIousDirected() {
        return iousDirected;
    }

    public void setIousDirected(String iousDirected) {
        this.iousDirected = iousDirected;
    }

    public String getLoanAmount() {
        return loanAmount;
    }

    public void setLoanAmount(String loanAmount) {
        this.loanAmount = loanAmount;
    }

    public String getLoanDay() {
        return loanDay;
    }

    public void setLoanDay(String loanDay) {
        this.loanDay = loanDay;
    }

    public String getLoanDescription() {
        return loanDescription;
    }

    public void setLoanDescription(String loanDescription) {
        this.loanDescription = loanDescription;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getRepaymentAmount() {
        return repaymentAmount;
    }

    public void setRepaymentAmount(String repaymentAmount) {
        this.repaymentAmount = repaymentAmount;
    }

    /**
     * Reads the field declared further down; Java resolves fields wherever they appear in the
     * class, so declaration order has no effect here.
     */
    public String getLastRepaymentTime() {
        return lastRepaymentTime;
    }

    /**
     * Updates only this class's copy of the deadline, and the value in IousBillBean stays
     * unchanged until it is set on that object.
     */
    public void setLastRepaymentTime(String lastRepaymentTime) {
        this.lastRepaymentTime = lastRepaymentTime;
    }

    //还款截止日期
    private String lastRepaymentTime;

    /**
     * Holds six independent ResultBean references, each of which may be null; whether a Bean
     * actually serializes also depends on ResultBean.
     */
    public static class Bean implements Serializable{

        private ResultBean paymentAgreement;
        private ResultBean salesAgreement;
        private ResultBean faq;
        private ResultBean loanExplain;
        /**
         * The directed sales and payment entries are separate from salesAgreement and
         * paymentAgreement, and setting one never fills its counterpart.
         */
        private ResultBean directedSalesAgreement;
        private ResultBean directedPaymentAgreement;

        public ResultBean getPaymentAgreement() {
            return paymentAgreement;
        }

        public void setPaymentAgreement(ResultBean paymentAgreement) {
            this.paymentAgreement = paymentAgreement;
        }

        public ResultBean getSalesAgreement() {
            return salesAgreement;
        }

        public void setSalesAgreement(ResultBean salesAgreement) {
            this.salesAgreement = salesAgreement;
        }

        public ResultBean getFaq() {
            return faq;
        }

        public void setFaq(ResultBean faq) {
            this.faq = faq;
        }

        public ResultBean getLoanExplain() {
            return loanExplain;
        }

        public void setLoanExplain(ResultBean loanExplain) {
            this.loanExplain = loanExplain;
        }

        public ResultBean getDirectedSalesAgreement() {
            return directedSalesAgreement;
        }

        public void setDirectedSalesAgreement(ResultBean directedSalesAgreement) {
            this.directedSalesAgreement = directedSalesAgreement;
        }

        public ResultBean getDirectedPaymentAgreement() {
            return directedPaymentAgreement;
        }

        public void setDirectedPaymentAgreement(ResultBean directedPaymentAgreement) {
            this.directedPaymentAgreement = directedPaymentAgreement;
        }

    }

    /**
     * A nested holder with a single lastRepaymentTime string; unlike Bean, it does not implement
     * Serializable.
     */
    public static class IousBillBean {

        private String lastRepaymentTime;

        public String getLastRepaymentTime() {
            return lastRepaymentTime;
        }

        /**
         * Setting this value leaves the outer model's lastRepaymentTime untouched, so code that
         * reads the deadline must choose which copy it uses.
         */
        public void setLastRepaymentTime(String lastRepaymentTime) {
            this.lastRepaymentTime = lastRepaymentTime;
        }
    }
}
