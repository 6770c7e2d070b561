/*
 * Holds a single order-submission setting, the free count, as a string.
 */
package com.valdetix.zmd.model.orderModel;

/**
 * 提交订单配置
 */
public class CommitOrderConfig {
    private String freeCount;//免费加急次数

    public String getFreeCount() {
        return freeCount;
    }
}
