/*
 * Holds one loan and repayment record as plain text fields, plus a reference to a
 * LousPayInfoModel.Bean, with a getter and a setter per field and no other logic. Every value
 * except config is a String, so amounts, times, flags and statuses come back exactly as they were
 * set, with no parsing, rounding or checks. No method depends on another, so setters may run in
 * any order and any field may stay null. The class implements Serializable, but whether a whole
 * instance serializes also depends on the ResultBean objects reachable through config.
 */
package com.valdetix.zmd.model.lousModel;

import java.io.Serializable;

/**
 * No constructor is declared, so the implicit no-argument one leaves every field null until a
 * setter runs, and a getter called first returns null, not an empty string.
 */
public class LousDetailModel implements Serializable {
    /**
     * Amounts here, in loanAmount, overdueAmount and the repayment fields are text, so "100.00"
     * and "100" stay distinct values, and any arithmetic needs a parse by the caller that fails on
     * a non-numeric value.
     */
    private String arrivalAmount;
    /**
     * No time format is enforced, so comparing times as text orders them correctly only if every
     * value uses the same fixed-width layout; "9:00" sorts after "10:00" as a string.
     */
    private String arrivalTime;
    private String biditemId;
    private String code;
    private String discountInterest;
    /**
     * id, orderId, userId, biditemId and userRechargeId are separate keys, and none is derived
     * from another here, so each must be set on its own.
     */
    private String id;
    private String interest;
    private String iousOrderProtocolName;
    /**
     * This flag is held as text rather than boolean, so any comparison must match the exact stored
     * string, because nothing here normalizes case or form.
     */
    private String isOverdue;
    private String loanAmount;
    private String orderId;
    private String orderSource;
    private String orderType;
    private String overdueAmount;
    /**
     * The day count is text, so a value such as "3" must be parsed before date arithmetic, and
     * Integer.parseInt throws on a blank or null value.
     */
    private String overdueDay;
    private String payAnotherFlag;
    private String payPhoto;
    private String platformRepaymentAmount;
    private String platformRepaymentOperationId;
    private String platformRepaymentStatus;
    private String platformRepaymentTime;
    private String platformSuccessRepaymentAmount;
    private String platformSuccessRepaymentTime;
    private String remark;
    private String resultDescribe;
    /**
     * status and statusValue are independent fields, and setting one never updates the other, so a
     * caller that changes one must set the matching one itself.
     */
    private String status;
    private String statusValue;
    private String userDeadlineRepaymentTime;
    private String userId;
    private String userRechargeId;
    private String userRepaymentAmount;
    /**
     * userRepaymentStatus and userRepaymentStatusValue are stored separately in the same way and
     * can disagree if only one is set.
     */
    private String userRepaymentStatus;
    private String userRepaymentStatusValue;
    private String userRepaymentTime;
    private String userStayRepaymentAmount;
    /**
     * Only the nested Bean of LousPayInfoModel is held, not the whole model; Bean implements
     * Serializable, while LousPayInfoModel itself does not.
     */
    private LousPayInfoModel.Bean config;

    /**
     * Returns the stored reference itself, so changes made through it are seen by every holder of
     * the same Bean.
     */
    public LousPayInfoModel.Bean getConfig() {
        return config;
    }

    /**
     * Accepts null, and getConfig then returns null, so callers that read agreements through
     * config must check for it first.
     */
    public void setConfig(LousPayInfoModel.Bean config) {
        this.config = config;
    }

    /**
     * The getters that follow return their field directly with no default, so a field that was
     * never set yields null.
     */
    public String getArrivalAmount() {
        return this.arrivalAmount;
    }

    public String getArrivalTime() {
        return this.arrivalTime;
    }

    public String getBiditemId() {
        return this.biditemId;
    }

    public String getCode() {
        return this.code;
    }

    public String getDiscountInterest() {
        return this.discountInterest;
    }

    public String getId() {
        return this.id;
    }

    public String getInterest() {
        return this.interest;
    }

    public String getIousOrderProtocolName() {
        return this.iousOrderProtocolName;
    }

    public String getIsOverdue() {
        return this.isOverdue;
    }

    public String getLoanAmount() {
        return this.loanAmount;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public String getOrderSource() {
        return this.orderSource;
    }

    public String getOrderType() {
        return this.orderType;
    }

    public String getOverdueAmount() {
        return this.overdueAmount;
    }

    public String getOverdueDay() {
        return this.overdueDay;
    }

    public String getPayAnotherFlag() {
        return this.payAnotherFlag;
    }

    public String getPayPhoto() {
        return this.payPhoto;
    }

    public String getPlatformRepaymentAmount() {
        return this.platformRepaymentAmount;
    }

    public String getPlatformRepaymentOperationId() {
        return this.platformRepaymentOperationId;
    }

    public String getPlatformRepaymentStatus() {
        return this.platformRepaymentStatus;
    }

    public String getPlatformRepaymentTime() {
        return this.platformRepaymentTime;
    }

    public String getPlatformSuccessRepaymentAmount() {
        return this.platformSuccessRepaymentAmount;
    }

    public String getPlatformSuccessRepaymentTime() {
        return this.platformSuccessRepaymentTime;
    }

    public String getRemark() {
        return this.remark;
    }

    public String getResultDescribe() {
        return this.resultDescribe;
    }

    public String getStatus() {
        return this.status;
    }

    public String getStatusValue() {
        return this.statusValue;
    }

    public String getUserDeadlineRepaymentTime() {
        return this.userDeadlineRepaymentTime;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getUserRechargeId() {
        return this.userRechargeId;
    }

    public String getUserRepaymentAmount() {
        return this.userRepaymentAmount;
    }

    public String getUserRepaymentStatus() {
        return this.userRepaymentStatus;
    }

    public String getUserRepaymentStatusValue() {
        return this.userRepaymentStatusValue;
    }

    public String getUserRepaymentTime() {
        return this.userRepaymentTime;
    }

    public String getUserStayRepaymentAmount() {
        return this.userStayRepaymentAmount;
    }

    /**
     * The setters that follow store the argument as given, null or empty included, and a second
     * call replaces the earlier value.
     */
    public void setArrivalAmount(String arrivalAmount) {
        this.arrivalAmount = arrivalAmount;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public void setBiditemId(String biditemId) {
        this.biditemId = biditemId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDiscountInterest(String discountInterest) {
        this.discountInterest = discountInterest;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public void setIousOrderProtocolName(String iousOrderProtocolName) {
        this.iousOrderProtocolName = iousOrderProtocolName;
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

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setOverdueAmount(String overdueAmount) {
        this.overdueAmount = overdueAmount;
    }

    public void setOverdueDay(String overdueDay) {
        this.overdueDay = overdueDay;
    }

    public void setPayAnotherFlag(String payAnotherFlag) {
        this.payAnotherFlag = payAnotherFlag;
    }

    public void setPayPhoto(String payPhoto) {
        this.payPhoto = payPhoto;
    }

    public void setPlatformRepaymentAmount(String platformRepaymentAmount) {
        this.platformRepaymentAmount = platformRepaymentAmount;
    }

    public void setPlatformRepaymentOperationId(String platformRepaymentOperationId) {
        this.platformRepaymentOperationId = platformRepaymentOperationId;
    }

    public void setPlatformRepaymentStatus(String platformRepaymentStatus) {
        this.platformRepaymentStatus = platformRepaymentStatus;
    }

    public void setPlatformRepaymentTime(String platformRepaymentTime) {
        this.platformRepaymentTime = platformRepaymentTime;
    }

    public void setPlatformSuccessRepaymentAmount(String platformSuccessRepaymentAmount) {
        this.platformSuccessRepaymentAmount = platformSuccessRepaymentAmount;
    }

    public void setPlatformSuccessRepaymentTime(String platformSuccessRepaymentTime) {
        this.platformSuccessRepaymentTime = platformSuccessRepaymentTime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setResultDescribe(String resultDescribe) {
        this.resultDescribe = resultDescribe;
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

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserRechargeId(String userRechargeId) {
        this.userRechargeId = userRechargeId;
    }

    public void setUserRepaymentAmount(String userRepaymentAmount) {
        this.userRepaymentAmount = userRepaymentAmount;
    }

    public void setUserRepaymentStatus(String userRepaymentStatus) {
        this.userRepaymentStatus = userRepaymentStatus;
    }

    public void setUserRepaymentStatusValue(String userRepaymentStatusValue) {
        this.userRepaymentStatusValue = userRepaymentStatusValue;
    }

    public void setUserRepaymentTime(String userRepaymentTime) {
        this.userRepaymentTime = userRepaymentTime;
    }

    /**
     * userStayRepaymentAmount is not computed from loanAmount or userRepaymentAmount, so it
     * matches them only if the supplied values are consistent.
     */
    public void setUserStayRepaymentAmount(String userStayRepaymentAmount) {
        this.userStayRepaymentAmount = userStayRepaymentAmount;
    }
}
