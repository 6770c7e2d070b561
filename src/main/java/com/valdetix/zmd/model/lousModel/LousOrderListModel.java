/*
 * Wraps a list of order entries, each a DataBean of String fields covering amounts, overdue days,
 * a repayment deadline and status codes with their texts. The outer class only holds the list
 * reference, and entries are filled and read through plain setters and getters with no conversion
 * or checks. Neither class implements Serializable.
 */
package com.valdetix.zmd.model.lousModel;

import java.util.List;

/**
 * The model and its callers share one list. setData keeps the caller's list, and changes made
 * through the list that getData returns, such as adding an entry, show in the model. data is null
 * until set, so check for null before looping over getData().
 */
public class LousOrderListModel  {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * All fields are Strings, so an overdueDay such as "3" or a loanAmount must be parsed before
     * any comparison or arithmetic. Each status code and its Value text are set separately and are
     * not kept in step here.
     */
    public static class DataBean {
        private String code;
        private String id;
        private String isOverdue;
        private String loanAmount;
        private String orderId;
        private String overdueDay;
        private String payPhoto;
        private String status;
        private String statusValue;
        private String userDeadlineRepaymentTime;
        private String userRepaymentStatus;
        private String userRepaymentStatusValue;

        public String getCode() {
            return code;
        }

        public String getId() {
            return id;
        }

        public String getIsOverdue() {
            return isOverdue;
        }

        public String getLoanAmount() {
            return loanAmount;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getOverdueDay() {
            return overdueDay;
        }

        public String getPayPhoto() {
            return payPhoto;
        }

        public String getStatus() {
            return status;
        }

        public String getStatusValue() {
            return statusValue;
        }

        public String getUserDeadlineRepaymentTime() {
            return userDeadlineRepaymentTime;
        }

        public String getUserRepaymentStatus() {
            return userRepaymentStatus;
        }

        public String getUserRepaymentStatusValue() {
            return userRepaymentStatusValue;
        }

        /**
         * Like the other setters, stores the argument unchecked, so null or empty text is accepted
         * and returned later by the matching getter.
         */
        public void setCode(String code) {
            this.code = code;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsOverdue(String isOverdue) {
            this.isOverdue = isOverdue;
        }

        public void setLoanAmount(String loanAmount) {
            this.loanAmount = loanAmount;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setOverdueDay(String overdueDay) {
            this.overdueDay = overdueDay;
        }

        public void setPayPhoto(String payPhoto) {
            this.payPhoto = payPhoto;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setStatusValue(String statusValue) {
            this.statusValue = statusValue;
        }

        public void setUserDeadlineRepaymentTime(String userDeadlineRepaymentTime) {
            this.userDeadlineRepaymentTime = userDeadlineRepaymentTime;
        }

        public void setUserRepaymentStatus(String userRepaymentStatus) {
            this.userRepaymentStatus = userRepaymentStatus;
        }

        public void setUserRepaymentStatusValue(String userRepaymentStatusValue) {
            this.userRepaymentStatusValue = userRepaymentStatusValue;
        }
    }
}
