/*
 * Holds the user's delivery address list together with the status code and message that came with
 * it.
 */
package com.valdetix.zmd.model.userModel;

import java.util.List;

/**
 * 用户收货地址
 */
public class UserAddressModel {
    private List<DataBean> data;
    private String message;
    private int status;

    public List<DataBean> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public static class DataBean {
        private String area;//所在地区
        /**
         * The province, city and district codes are stored separately from the readable area
         * string, and nothing here keeps them consistent.
         */
        private String cityCode;
        private String consignee;//收货人
        private String consigneeAddr;//详细地址
        private String consigneePhone;
        private String districtCode;
        private String factoryName;//工厂名称
        /**
         * Primitive int, so it reads 0 when it is not set, and 0 cannot be told apart from a
         * missing id.
         */
        private int id;
        private String provinceCode;

        public String getArea() {
            return area;
        }

        public String getCityCode() {
            return cityCode;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getConsigneeAddr() {
            return consigneeAddr;
        }

        public String getConsigneePhone() {
            return consigneePhone;
        }

        public String getDistrictCode() {
            return districtCode;
        }

        public String getFactoryName() {
            return factoryName;
        }

        public int getId() {
            return id;
        }

        public String getProvinceCode() {
            return provinceCode;
        }
    }
}
