/*
 * Holds the result of submitting an order: advance order id, amount and status, all strings. It is
 * Serializable, so it can be put whole into an Intent or Bundle.
 */
package com.valdetix.zmd.model.orderModel;

import java.io.Serializable;

/**
 * 提交找版订单结果
 */
public class CommitZOrderResultModel implements Serializable {
    private String advanceOrderId;
    private String amount;
    private String status;//2 支付加急

    public String getAdvanceOrderId() {
        return advanceOrderId;
    }

    public String getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }
}
