/*
 * Holds a status code and a list of name and value tag pairs.
 */
package com.valdetix.zmd.model.orderModel;

import java.util.List;

/**
 * 匹配错误原因标签
 */
public class MatchErrorReasonTagsModel {
    private List<DataBean> data;
    /**
     * Primitive int, so it reads 0 when the status is absent.
     */
    private int status;

    public List<DataBean> getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    public static class DataBean {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
