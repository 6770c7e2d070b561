/*
 * One order returned after submission, with its amount and code as text, serializable and read
 * through getters only.
 */
package com.valdetix.zmd.model;

import java.io.Serializable;

/**
 * 提交订单返回的单个订单
 */
public class OrderBaseModel implements Serializable {
    private String amount;
    private String code;

    public String getAmount() {
        return amount;
    }

    public String getCode() {
        return code;
    }
}
