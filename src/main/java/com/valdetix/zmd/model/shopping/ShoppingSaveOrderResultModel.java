/*
 * Holds the response to an order submission: a status code, a message and one DataBean. The
 * DataBean holds amounts as Strings, three lists of orders by category and a list of order ids.
 * Both levels are Serializable. The class computes and checks nothing, so totals and lists are
 * returned exactly as they were set.
 */
package com.valdetix.zmd.model.shopping;

import com.valdetix.zmd.model.OrderBaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * 提交订单接口返回数据
 */

public class ShoppingSaveOrderResultModel implements Serializable {

    /**
     * Null until setData is called. Status is an int that defaults to 0, and message defaults to
     * null.
     */
    private DataBean data;
    private String message;
    private int status;

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Every amount is a String. Nothing checks, for example, that totalAmount equals
     * especiallyTotal plus ordinaryTotal. To do arithmetic, parse first: new
     * BigDecimal("12.50").add(new BigDecimal("3.00")) gives 15.50 with its scale kept.
     */
    public static class DataBean implements Serializable{
        //加急订单可分摊金额
        private String canEspeciallyGrantAmount;
        //非加急订单可分摊金额
        private String canOrdinaryGrantAmount;
        //优惠总金额
        private String discountAmount;
        //加急订单集合
        private List<OrderBaseModel> especiallyArray;
        //加急订单总金额
        private String especiallyTotal;
        //欠货
        private String ious;
        //实际应付金额
        private String needPaymentAmount;
        //不支持订单类型的订单
        private List<OrderBaseModel> nonsupportArray;
        //不支持订单类型的订单总金额
        private String nonsupportTotal;
        //订单Id集合
        private List<String> orderIdList;
        //非加急订单集合
        private List<OrderBaseModel> ordinaryArray;
        //非加急订单总金额
        private String ordinaryTotal;
        //平台金额
        private String platform;
        //总计付款金额
        private String totalAmount;

        public String getCanEspeciallyGrantAmount() {
            return canEspeciallyGrantAmount;
        }

        public String getCanOrdinaryGrantAmount() {
            return canOrdinaryGrantAmount;
        }

        public String getDiscountAmount() {
            return discountAmount;
        }

        /**
         * Returns the stored list reference, not a copy, or null if it was never set. The same
         * holds for nonsupportArray and ordinaryArray.
         */
        public List<OrderBaseModel> getEspeciallyArray() {
            return especiallyArray;
        }

        public String getEspeciallyTotal() {
            return especiallyTotal;
        }

        public String getIous() {
            return ious;
        }

        public String getNeedPaymentAmount() {
            return needPaymentAmount;
        }

        public List<OrderBaseModel> getNonsupportArray() {
            return nonsupportArray;
        }

        public String getNonsupportTotal() {
            return nonsupportTotal;
        }

        /**
         * The ids are plain Strings. No method ties them to the orders in the three order lists.
         */
        public List<String> getOrderIdList() {
            return orderIdList;
        }

        public List<OrderBaseModel> getOrdinaryArray() {
            return ordinaryArray;
        }

        public String getOrdinaryTotal() {
            return ordinaryTotal;
        }

        public String getPlatform() {
            return platform;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setCanEspeciallyGrantAmount(String canEspeciallyGrantAmount) {
            this.canEspeciallyGrantAmount = canEspeciallyGrantAmount;
        }

        public void setCanOrdinaryGrantAmount(String canOrdinaryGrantAmount) {
            this.canOrdinaryGrantAmount = canOrdinaryGrantAmount;
        }

        public void setDiscountAmount(String discountAmount) {
            this.discountAmount = discountAmount;
        }

        /**
         * Stores the given list reference. When this object is serialized, the list and every
         * element in it must be serializable at runtime, or ObjectOutputStream throws
         * NotSerializableException.
         */
        public void setEspeciallyArray(List<OrderBaseModel> especiallyArray) {
            this.especiallyArray = especiallyArray;
        }

        public void setEspeciallyTotal(String especiallyTotal) {
            this.especiallyTotal = especiallyTotal;
        }

        public void setIous(String ious) {
            this.ious = ious;
        }

        public void setNeedPaymentAmount(String needPaymentAmount) {
            this.needPaymentAmount = needPaymentAmount;
        }

        public void setNonsupportArray(List<OrderBaseModel> nonsupportArray) {
            this.nonsupportArray = nonsupportArray;
        }

        public void setNonsupportTotal(String nonsupportTotal) {
            this.nonsupportTotal = nonsupportTotal;
        }

        public void setOrderIdList(List<String> orderIdList) {
            this.orderIdList = orderIdList;
        }

        public void setOrdinaryArray(List<OrderBaseModel> ordinaryArray) {
            this.ordinaryArray = ordinaryArray;
        }

        public void setOrdinaryTotal(String ordinaryTotal) {
            this.ordinaryTotal = ordinaryTotal;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        /**
         * Stores the total as given. No method derives it from the other amounts or keeps it in
         * step with them.
         */
        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }
    }
}
