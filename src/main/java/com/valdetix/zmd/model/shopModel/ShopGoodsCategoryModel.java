/*
 * Holds a shop's product categories as id and name pairs. The entries have setters as well as
 * getters, so code can create or change them directly.
 */
package com.valdetix.zmd.model.shopModel;

import java.util.List;

/**
 * 店铺商品分类
 */
public class ShopGoodsCategoryModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
