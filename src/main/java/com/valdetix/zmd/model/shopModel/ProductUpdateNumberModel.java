/*
 * Holds a status code and a list pairing ids with update counts, both strings.
 */
package com.valdetix.zmd.model.shopModel;

import java.util.List;

/**
 * 分类商品更新数量
 */
public class ProductUpdateNumberModel {
    private List<DataBean> data;
    /**
     * Primitive int, so it is 0 when absent.
     */
    private int status;

    public List<DataBean> getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    public static class DataBean {
        private String id;
        private String number;

        public String getId() {
            return id;
        }

        public String getNumber() {
            return number;
        }
    }
}
