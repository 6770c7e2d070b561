/*
 * Lists coupons with face value, use condition, validity range, status and type. It also has a
 * checked flag, the only writable field, so a caller can mark entries as selected in place.
 */
package com.valdetix.zmd.model.couponModel;

import java.util.List;

/**
 * 优惠券列表
 */
public class CouponListModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A primitive boolean defaulting to false, so every coupon starts unchecked until
         * setChecked is called.
         */
        private boolean checked;
        private String faceValue;//面值
        private String id;
        /**
         * isUse, status and type are strings, compared as text rather than as numbers.
         */
        private String isUse;//1 可使用
        private String remark;
        private String status;
        private String type;//0 订单通用
        private String useCondition;//满多少可用
        private String useRestrict;
        private String useTime;
        /**
         * Validity dates are plain strings; any range check must parse them.
         */
        private String validEndDate;
        private String validStartDate;

        public boolean isChecked() {
            return checked;
        }

        public String getFaceValue() {
            return faceValue;
        }

        public String getId() {
            return id;
        }

        public String getIsUse() {
            return isUse;
        }

        public String getRemark() {
            return remark;
        }

        public String getStatus() {
            return status;
        }

        public String getType() {
            return type;
        }

        public String getUseCondition() {
            return useCondition;
        }

        public String getUseRestrict() {
            return useRestrict;
        }

        public String getUseTime() {
            return useTime;
        }

        public String getValidEndDate() {
            return validEndDate;
        }

        public String getValidStartDate() {
            return validStartDate;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
