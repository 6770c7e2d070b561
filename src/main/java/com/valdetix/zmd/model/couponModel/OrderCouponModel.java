/*
 * A coupon picked for an order, holding its id, face value text and an order string, all
 * read-only.
 */
package com.valdetix.zmd.model.couponModel;

/**
 * 订单自动选择的优惠券
 */
public class OrderCouponModel {
    private String faceValue;//面值
    private String id;
    private String order;

    public String getFaceValue() {
        return faceValue;
    }

    public String getId() {
        return id;
    }

    public String getOrder() {
        return order;
    }
}
