/*
 * Holds one string value, firstMoney, for an order deposit change.
 */
package com.valdetix.zmd.model;

/**
 * 修改订单定金
 */
public class UpdateOrderEarnestModel {
    private String firstMoney;

    public String getFirstMoney() {
        return firstMoney;
    }
}
