/*
 * Holds one page of bill rows: an order count plus a list of Databean records, each a flat set of
 * bill identifiers, times, amounts and status values kept entirely as strings. Neither class
 * parses, checks or derives anything. Every setter stores its argument as given and every getter
 * returns it, so number and date handling is left to callers. Both classes implement Serializable
 * so a whole page, rows included, can go through Java serialization.
 */
package com.valdetix.zmd.model.lousModel;

import java.io.Serializable;
import java.util.List;

public class IousAllBillListModel implements Serializable {

    /**
     * Kept as a string and never compared with the size of data, so the two are independent. A
     * caller needing a number must parse it and handle null or non-numeric text.
     */
    private String orderCount;
    /**
     * Null until setData is called. The setter keeps the caller's list reference itself, so later
     * changes to that list are visible through getData.
     */
    private List<Databean> data;

    public String getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }

    public List<Databean> getData() {
        return data;
    }

    public void setData(List<Databean> data) {
        this.data = data;
    }


    /**
     * Must stay Serializable, because default serialization of the outer model writes each element
     * of data and would throw NotSerializableException on a non-serializable element.
     */
    public static class Databean implements Serializable{

        private String id;
        private String created;
        private String billId;
        private String iousBillId;
        private String specificationsName;
        private String endTime;
        private String isOverdue;
        /**
         * This amount, like loanAmount, interest and overdueAmount, is stored as plain text, so an
         * empty or non-numeric value is kept as given rather than rejected.
         */
        private String needPaymentAmount;
        private String loanAmount;
        private String interest;
        private String time;
        private String statusValue;
        private String startTime;
        private String count;
        private String unit;
        /**
         * Unlike the other fields, billInterest and billDiscountInterest are public, so they can
         * be read or written directly as well as through their accessors. Both routes reach the
         * same field.
         */
        public  String billInterest;
        public  String billDiscountInterest;
        private String overdueAmount;

        public String getBillDiscountInterest() {
            return billDiscountInterest;
        }

        public void setBillDiscountInterest(String billDiscountInterest) {
            this.billDiscountInterest = billDiscountInterest;
        }
        public String getBillInterest() {
            return billInterest;
        }

        public void setBillInterest(String billInterest) {
            this.billInterest = billInterest;
        }

        public String getOverdueAmount() {
            return overdueAmount;
        }

        public void setOverdueAmount(String overdueAmount) {
            this.overdueAmount = overdueAmount;
        }

        public String getNeedPaymentAmount() {
            return needPaymentAmount;
        }



        public void setNeedPaymentAmount(String needPaymentAmount) {
            this.needPaymentAmount = needPaymentAmount;
        }



        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCreated() {
            return created;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public String getBillId() {
            return billId;
        }

        public void setBillId(String billId) {
            this.billId = billId;
        }

        public String getIousBillId() {
            return iousBillId;
        }

        public void setIousBillId(String iousBillId) {
            this.iousBillId = iousBillId;
        }

        public String getSpecificationsName() {
            return specificationsName;
        }

        public void setSpecificationsName(String specificationsName) {
            this.specificationsName = specificationsName;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getIsOverdue() {
            return isOverdue;
        }

        public void setIsOverdue(String isOverdue) {
            this.isOverdue = isOverdue;
        }

        public String getLoanAmount() {
            return loanAmount;
        }

        public void setLoanAmount(String loanAmount) {
            this.loanAmount = loanAmount;
        }

        public String getInterest() {
            return interest;
        }

        public void setInterest(String interest) {
            this.interest = interest;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getStatusValue() {
            return statusValue;
        }

        public void setStatusValue(String statusValue) {
            this.statusValue = statusValue;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }
}
