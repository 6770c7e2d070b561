/*
 * Holds a list of orders, each with code, count, supplier, price, status and payment options as
 * strings. The checked flag is the only mutable field, so selection can be tracked on the entries
 * themselves and read back by scanning the list.
 */
package com.valdetix.zmd.model.orderModel;

import java.util.List;

/**
 * 剪版/大货订单列表
 */
public class SheetAndBatchOrderListModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Defaults to false and changes only through setChecked.
         */
        private boolean checked;
        private String code;
        private String count;
        private String id;
        private String isDirect;
        private String offerPrice;
        /**
         * May be null or empty, so check it before reading an element.
         */
        private List<String> payWayList;
        private String productSpecification;
        private String source;
        private String specificationsName;
        /**
         * Both status strings are kept as delivered; nothing here maps one to the other.
         */
        private String status;
        private String statusValue;
        private String supplierName;
        private String totalAmount;
        private String type;
        private String unit;
        private String userPic;

        public boolean isChecked() {
            return checked;
        }

        public String getCode() {
            return code;
        }

        public String getCount() {
            return count;
        }

        public String getId() {
            return id;
        }

        public String getIsDirect() {
            return isDirect;
        }

        public String getOfferPrice() {
            return offerPrice;
        }

        public List<String> getPayWayList() {
            return payWayList;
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

        public String getSupplierName() {
            return supplierName;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public String getType() {
            return type;
        }

        public String getUnit() {
            return unit;
        }

        public String getUserPic() {
            return userPic;
        }

        /**
         * The only mutator in the entry. It changes the in-memory object, so every list holding
         * this entry sees the new value.
         */
        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
