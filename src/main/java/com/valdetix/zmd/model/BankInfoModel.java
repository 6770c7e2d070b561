/*
 * Response wrapper holding a status code, a message and a list of entries, each of which carries a
 * single string value.
 */
package com.valdetix.zmd.model;

import java.util.List;

/**
 * 字典数据(客服电话等)
 */
public class BankInfoModel {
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
        private String value;

        public String getValue() {
            return value;
        }
    }
}
