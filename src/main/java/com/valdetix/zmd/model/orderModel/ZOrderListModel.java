/*
 * Holds a list of orders with code, count, picture, specification, status text, urgency and
 * evaluation flags, and match counts. Every field is a string with a getter only, so flag and
 * count checks must compare or parse text.
 */
package com.valdetix.zmd.model.orderModel;

import java.util.List;

/**
 * 找版订单列表
 */
public class ZOrderListModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One order row. There are no setters, so every field stays as delivered.
     */
    public static class DataBean {
        private String code;
        private String count;
        private String id;
        /**
         * Flags are strings, so compare them with equals against the expected code; a null value
         * matches nothing.
         */
        private String isEvaluation;//0 未评价
        private String isUrgent;//1 加急
        /**
         * matchNumber and supplierMatchCount are both counts stored as text, so parse each before
         * comparing them.
         */
        private String matchNumber;
        private String matchStatusValue;
        private String pic;
        private String productSpecification;
        private String source;
        private String specificationsName;
        private String status;
        private String statusValue;
        private String supplierMatchCount;//已匹配商家数
        private String unit;

        public String getCode() {
            return code;
        }

        public String getCount() {
            return count;
        }

        public String getId() {
            return id;
        }

        public String getIsEvaluation() {
            return isEvaluation;
        }

        public String getIsUrgent() {
            return isUrgent;
        }

        public String getMatchNumber() {
            return matchNumber;
        }

        public String getMatchStatusValue() {
            return matchStatusValue;
        }

        public String getPic() {
            return pic;
        }

        public String getProductSpecification() {
            return productSpecification;
        }

        public String getSource() {
            return source;
        }

        public String getSpecificationsName() {
            return specificationsName;
        }

        public String getStatus() {
            return status;
        }

        public String getStatusValue() {
            return statusValue;
        }

        public String getSupplierMatchCount() {
            return supplierMatchCount;
        }

        public String getUnit() {
            return unit;
        }
    }
}
