/*
 * Holds one sample order: id, code, creation time, unit price and total amount.
 */
package com.valdetix.zmd.model.orderModel;

/**
 * 样品订单
 */
public class OrderSampleModel {
    private String code;
    private String created;
    private String id;
    /**
     * Price and total are strings, so parse them before any arithmetic.
     */
    private String price;
    private String totalAmount;

    public String getCode() {
        return code;
    }

    public String getCreated() {
        return created;
    }

    public String getId() {
        return id;
    }

    public String getPrice() {
        return price;
    }

    public String getTotalAmount() {
        return totalAmount;
    }
}
