/*
 * Carries four order counts as strings, set and read through plain accessors with no parsing;
 * fields stay null until their setters run.
 */
package com.valdetix.zmd.model.orderModel;

public class OrderCountModel {
    private String advanceOrderCount;
    private String batchOrderCount;
    private String fastOrderCount;
    /**
     * Stored on its own rather than summed from the other three counts, so it need not equal their
     * total.
     */
    private String orderCount;

    public String getAdvanceOrderCount() {
        return advanceOrderCount;
    }

    public String getBatchOrderCount() {
        return batchOrderCount;
    }

    public String getFastOrderCount() {
        return fastOrderCount;
    }

    public String getOrderCount() {
        return orderCount;
    }

    public void setAdvanceOrderCount(String advanceOrderCount) {
        this.advanceOrderCount = advanceOrderCount;
    }

    public void setBatchOrderCount(String batchOrderCount) {
        this.batchOrderCount = batchOrderCount;
    }

    public void setFastOrderCount(String fastOrderCount) {
        this.fastOrderCount = fastOrderCount;
    }

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }
}
