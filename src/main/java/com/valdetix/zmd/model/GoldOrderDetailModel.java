/*
 * Holds the read-only detail of one order of this kind: amounts, interest, times and status text
 * as strings, plus the linked order as a SheetAndBatchDetailModel. There are no setters, so values
 * only arrive from outside the class and are read back through getters.
 */
package com.valdetix.zmd.model;

import com.valdetix.zmd.model.orderModel.SheetAndBatchDetailModel;

/**
 * 斗金订单详情
 */
public class GoldOrderDetailModel {
    private String id;
    /**
     * Amount and interest are text, so any sum or comparison must parse them first.
     */
    private String amount;
    private String created;
    private String interest;
    private String lastRepaymentTime;
    private SheetAndBatchDetailModel order;
    private String orderCode;
    private String payTime;
    private String statusValue;

    public String getId() {
        return id;
    }

    public String getAmount() {
        return amount;
    }

    public String getCreated() {
        return created;
    }

    public String getInterest() {
        return interest;
    }

    public String getLastRepaymentTime() {
        return lastRepaymentTime;
    }

    public SheetAndBatchDetailModel getOrder() {
        return order;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getStatusValue() {
        return statusValue;
    }
}
