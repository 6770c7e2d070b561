/*
 * Wraps a list of DataBean rows, each carrying order text fields, two int fields, one untyped
 * field and a boolean selection flag. The outer class only stores and returns the list, and the
 * rows are plain accessor beans. Nothing here filters, sorts or validates the rows.
 */
package com.valdetix.zmd.model.orderModel;

import java.util.List;

public class SubstituteListModel {

    /**
     * Null until setData runs; getData then returns this same list object, so adding or removing
     * rows through it changes the model directly.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Declared static, so rows can be built without an outer instance, as new
     * SubstituteListModel.DataBean().
     */
    public static class DataBean {
        /**
         * 是否选中
         */
        private boolean isChecked;

        /**
         * status and orderId are primitives that default to 0 when never set, so a 0 cannot be
         * told apart from a missing value; statusValue is a separate string that nothing here
         * keeps in step with status.
         */
        private int status;
        private int orderId;
        private String source;
        private String userphone;
        private String amount;
        private String code;
        private String nickname;
        private String pic;
        private String factoryName;
        private String specificationsName;
        private String unit;
        private String count;
        /**
         * Typed as Object, so it may hold a value of any type; check with instanceof before
         * casting, since a wrong cast throws ClassCastException.
         */
        private Object fundValue;
        private String modified;
        private String orderType;
        private String statusValue;

        public String getAmount() {
            return amount;
        }

        public String getCode() {
            return code;
        }

        public String getCount() {
            return count;
        }

        public String getFactoryName() {
            return factoryName;
        }

        public Object getFundValue() {
            return fundValue;
        }

        public String getModified() {
            return modified;
        }

        public String getNickname() {
            return nickname;
        }

        public int getOrderId() {
            return orderId;
        }

        public String getOrderType() {
            return orderType;
        }

        public String getPic() {
            return pic;
        }

        public String getSource() {
            return source;
        }

        public String getSpecificationsName() {
            return specificationsName;
        }

        public int getStatus() {
            return status;
        }

        public String getStatusValue() {
            return statusValue;
        }

        public String getUnit() {
            return unit;
        }

        public String getUserphone() {
            return userphone;
        }

        /**
         * With a boolean field named isChecked, this getter and setChecked follow the JavaBeans
         * rule for booleans, so bean introspection sees the property as "checked", not
         * "isChecked".
         */
        public boolean isChecked() {
            return isChecked;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        /**
         * The parameter is named checked, so the field needs no this qualifier here.
         */
        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setFactoryName(String factoryName) {
            this.factoryName = factoryName;
        }

        public void setFundValue(Object fundValue) {
            this.fundValue = fundValue;
        }

        public void setModified(String modified) {
            this.modified = modified;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setSpecificationsName(String specificationsName) {
            this.specificationsName = specificationsName;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStatusValue(String statusValue) {
            this.statusValue = statusValue;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public void setUserphone(String userphone) {
            this.userphone = userphone;
        }
    }
}
