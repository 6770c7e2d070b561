/*
 * Holds the detail of one bill: amounts, a group of cfca account values, repayment bank details,
 * and two nested lists, one of repayment records (IousBillRefundListBean) and one of the bill's
 * orders (IousOrderListBean). All scalar values are strings, and every accessor stores or returns
 * them unchanged, with no parsing, totals or cross-checks between fields. The two list setters
 * keep the caller's list references, so the model shares those lists with whoever built them. The
 * outer class and both nested types implement Serializable, which default serialization needs for
 * the list elements as well.
 */
package com.valdetix.zmd.model.lousModel;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so default serialization writes its non-transient fields, including both lists. A
 * list implementation or element that is not serializable makes that fail.
 */
public class IousBillListModel implements Serializable {
    /**
     * The repaid, bill, loan, interest, overdue and platform amounts are separate strings. Nothing
     * here sums or reconciles them; for example, alreadyRepaymentAmount is not derived from the
     * refund list.
     */
    private String alreadyRepaymentAmount;
    private String billAmount;
    private String billDiscountInterest;
    private String billId;
    private String billInterest;
    /**
     * The four cfca values use the same names as the cfca fields in LousBillIndexModel. They are
     * stored independently, with no check that they agree.
     */
    private String cfcaAccount;
    private String cfcaAccountId;
    private String cfcaStatus;
    private String cfcaType;
    private String endTime;
    private String interest;
    private String iousBillId;
    /**
     * Null until set. The list may be empty or hold null elements, since neither the setter nor
     * the getter inspects its contents.
     */
    private List<IousBillRefundListBean> iousBillRefundList;
    /**
     * Order rows on this bill. orderCount below is a separate string and is not tied to this
     * list's size.
     */
    private List<IousOrderListBean> iousOrderList;
    private String isOverdue;
    private String lastRepaymentTime;
    /**
     * loanAmount, needPaymentAmount and interest also appear on each order row. The bill-level
     * values are stored separately and are not recomputed from the rows.
     */
    private String loanAmount;
    private String needPaymentAmount;
    private String orderCount;
    private String overdueAmount;
    private String platformRepaymentAmount;
    /**
     * Three repayment bank values kept as plain strings. The same three names also appear on both
     * nested bill types of LousBillIndexModel.
     */
    private String repaymentBankAccountName;
    private String repaymentBankAccountNumber;
    private String repaymentBankDeposit;
    private String startTime;
    /**
     * A single raw status string, whereas the order rows carry both status and statusValue.
     */
    private String status;
    private String time;

    /**
     * Getters are grouped first and setters after them. Each getter returns the stored value as
     * is, or null when its setter was never called.
     */
    public String getAlreadyRepaymentAmount() {
        return alreadyRepaymentAmount;
    }

    public String getBillAmount() {
        return billAmount;
    }

    public String getBillDiscountInterest() {
        return billDiscountInterest;
    }

    public String getBillId() {
        return billId;
    }

    public String getBillInterest() {
        return billInterest;
    }

    public String getCfcaAccount() {
        return cfcaAccount;
    }

    public String getCfcaAccountId() {
        return cfcaAccountId;
    }

    public String getCfcaStatus() {
        return cfcaStatus;
    }

    public String getCfcaType() {
        return cfcaType;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getInterest() {
        return interest;
    }

    public String getIousBillId() {
        return iousBillId;
    }

    /**
     * Returns the stored list itself, not a copy, so callers that modify it change this model's
     * state.
     */
    public List<IousBillRefundListBean> getIousBillRefundList() {
        return iousBillRefundList;
    }

    public List<IousOrderListBean> getIousOrderList() {
        return iousOrderList;
    }

    public String getIsOverdue() {
        return isOverdue;
    }

    public String getLastRepaymentTime() {
        return lastRepaymentTime;
    }

    public String getLoanAmount() {
        return loanAmount;
    }

    public String getNeedPaymentAmount() {
        return needPaymentAmount;
    }

    public String getOrderCount() {
        return orderCount;
    }

    public String getOverdueAmount() {
        return overdueAmount;
    }

    public String getPlatformRepaymentAmount() {
        return platformRepaymentAmount;
    }

    public String getRepaymentBankAccountName() {
        return repaymentBankAccountName;
    }

    public String getRepaymentBankAccountNumber() {
        return repaymentBankAccountNumber;
    }

    public String getRepaymentBankDeposit() {
        return repaymentBankDeposit;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    /**
     * Each setter overwrites its field with the argument unchanged, null and empty strings
     * included. None of them checks format or range.
     */
    public void setAlreadyRepaymentAmount(String alreadyRepaymentAmount) {
        this.alreadyRepaymentAmount = alreadyRepaymentAmount;
    }

    public void setBillAmount(String billAmount) {
        this.billAmount = billAmount;
    }

    public void setBillDiscountInterest(String billDiscountInterest) {
        this.billDiscountInterest = billDiscountInterest;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public void setBillInterest(String billInterest) {
        this.billInterest = billInterest;
    }

    public void setCfcaAccount(String cfcaAccount) {
        this.cfcaAccount = cfcaAccount;
    }

    public void setCfcaAccountId(String cfcaAccountId) {
        this.cfcaAccountId = cfcaAccountId;
    }

    public void setCfcaStatus(String cfcaStatus) {
        this.cfcaStatus = cfcaStatus;
    }

    public void setCfcaType(String cfcaType) {
        this.cfcaType = cfcaType;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public void setIousBillId(String iousBillId) {
        this.iousBillId = iousBillId;
    }

    /**
     * Keeps the given reference. Passing null clears the list, and later edits to the caller's
     * list show through getIousBillRefundList.
     */
    public void setIousBillRefundList(List<IousBillRefundListBean> iousBillRefundList) {
        this.iousBillRefundList = iousBillRefundList;
    }

    public void setIousOrderList(List<IousOrderListBean> iousOrderList) {
        this.iousOrderList = iousOrderList;
    }

    public void setIsOverdue(String isOverdue) {
        this.isOverdue = isOverdue;
    }

    public void setLastRepaymentTime(String lastRepaymentTime) {
        this.lastRepaymentTime = lastRepaymentTime;
    }

    public void setLoanAmount(String loanAmount) {
        this.loanAmount = loanAmount;
    }

    public void setNeedPaymentAmount(String needPaymentAmount) {
        this.needPaymentAmount = needPaymentAmount;
    }

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }

    public void setOverdueAmount(String overdueAmount) {
        this.overdueAmount = overdueAmount;
    }

    public void setPlatformRepaymentAmount(String platformRepaymentAmount) {
        this.platformRepaymentAmount = platformRepaymentAmount;
    }

    public void setRepaymentBankAccountName(String repaymentBankAccountName) {
        this.repaymentBankAccountName = repaymentBankAccountName;
    }

    public void setRepaymentBankAccountNumber(String repaymentBankAccountNumber) {
        this.repaymentBankAccountNumber = repaymentBankAccountNumber;
    }

    public void setRepaymentBankDeposit(String repaymentBankDeposit) {
        this.repaymentBankDeposit = repaymentBankDeposit;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * One repayment record on the bill, all strings. It must stay Serializable because the outer
     * model's default serialization writes each element of iousBillRefundList.
     */
    public static class IousBillRefundListBean implements Serializable{
        private String iousBillRefundId;
        private String payPhoto;
        private String repaymentAgo;
        /**
         * Amount text for this single repayment. Nothing here totals these across the list, so any
         * summing is up to the caller.
         */
        private String repaymentAmount;
        private String repaymentStatus;
        /**
         * repaymentTime, repaymentAgo and time are three independent strings, and none is computed
         * from another.
         */
        private String repaymentTime;
        private String time;

        public String getIousBillRefundId() {
            return iousBillRefundId;
        }

        public String getPayPhoto() {
            return payPhoto;
        }

        public String getRepaymentAgo() {
            return repaymentAgo;
        }

        public String getRepaymentAmount() {
            return repaymentAmount;
        }

        public String getRepaymentStatus() {
            return repaymentStatus;
        }

        public String getRepaymentTime() {
            return repaymentTime;
        }

        public String getTime() {
            return time;
        }

        public void setIousBillRefundId(String iousBillRefundId) {
            this.iousBillRefundId = iousBillRefundId;
        }

        public void setPayPhoto(String payPhoto) {
            this.payPhoto = payPhoto;
        }

        public void setRepaymentAgo(String repaymentAgo) {
            this.repaymentAgo = repaymentAgo;
        }

        public void setRepaymentAmount(String repaymentAmount) {
            this.repaymentAmount = repaymentAmount;
        }

        public void setRepaymentStatus(String repaymentStatus) {
            this.repaymentStatus = repaymentStatus;
        }

        public void setRepaymentTime(String repaymentTime) {
            this.repaymentTime = repaymentTime;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

    /**
     * One order on the bill. It shares thirteen fields with IousAllBillListModel.Databean, adds
     * arrivalTime and status, and lacks billId, iousBillId, overdueAmount, billInterest and
     * billDiscountInterest, so copying between the two types must handle those differences.
     */
    public static class IousOrderListBean implements Serializable{
        private String arrivalTime;
        private String count;
        private String created;
        private String endTime;
        private String id;
        private String interest;
        private String isOverdue;
        private String loanAmount;
        private String needPaymentAmount;
        private String specificationsName;
        private String startTime;

        /**
         * status and statusValue are kept apart with nothing linking them, so setting one leaves
         * the other unchanged.
         */
        private String status;
        private String statusValue;
        private String time;
        private String unit;

        public String getArrivalTime() {
            return arrivalTime;
        }

        public String getCount() {
            return count;
        }

        public String getCreated() {
            return created;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getId() {
            return id;
        }

        public String getInterest() {
            return interest;
        }

        public String getIsOverdue() {
            return isOverdue;
        }

        public String getLoanAmount() {
            return loanAmount;
        }

        public String getNeedPaymentAmount() {
            return needPaymentAmount;
        }

        public String getSpecificationsName() {
            return specificationsName;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getStatus() {
            return status;
        }

        public String getStatusValue() {
            return statusValue;
        }

        public String getTime() {
            return time;
        }

        public String getUnit() {
            return unit;
        }

        /**
         * As in the outer class, these setters store the argument unchanged and accept null.
         */
        public void setArrivalTime(String arrivalTime) {
            this.arrivalTime = arrivalTime;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInterest(String interest) {
            this.interest = interest;
        }

        public void setIsOverdue(String isOverdue) {
            this.isOverdue = isOverdue;
        }

        public void setLoanAmount(String loanAmount) {
            this.loanAmount = loanAmount;
        }

        public void setNeedPaymentAmount(String needPaymentAmount) {
            this.needPaymentAmount = needPaymentAmount;
        }

        public void setSpecificationsName(String specificationsName) {
            this.specificationsName = specificationsName;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setStatusValue(String statusValue) {
            this.statusValue = statusValue;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }

}
