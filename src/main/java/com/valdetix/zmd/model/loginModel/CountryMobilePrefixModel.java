/*
 * Holds a list of country or region entries, each pairing a display name with its mobile dialling
 * prefix.
 */
package com.valdetix.zmd.model.loginModel;

import java.util.List;

/**
 * 国家/地区手机号前缀
 */
public class CountryMobilePrefixModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String country;
        /**
         * Kept as a string, so it is neither normalised nor validated here.
         */
        private String mobilePrefix;

        public String getCountry() {
            return country;
        }

        public String getMobilePrefix() {
            return mobilePrefix;
        }
    }
}
