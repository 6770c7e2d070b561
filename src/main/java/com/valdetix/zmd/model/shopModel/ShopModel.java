/*
 * Holds a shop list. Each entry describes one shop with its profile text, the collectNum, saleNum
 * and upframeNum counts, sign and level flags, and a list of products that reuses GoodsModel's
 * entry type.
 */
package com.valdetix.zmd.model.shopModel;

import java.util.List;

/**
 * 店铺列表
 */
public class ShopModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String about;//简介
        private String backgroundImg;
        private String collectId;
        private String collectNum;
        /**
         * The only numeric field in the entry. The counts below stay strings and need parsing
         * before any arithmetic.
         */
        private int id;
        private String isSign;//1 签约
        private String level;//0 普通商家
        private String name;
        /**
         * The element type comes from GoodsModel, so changing that class changes what this list
         * carries.
         */
        private List<GoodsModel.DataBean> productList;
        private String saleNum;
        private String specificationsName;//主营
        private String upframeNum;//上架数

        public String getAbout() {
            return about;
        }

        public String getBackgroundImg() {
            return backgroundImg;
        }

        public String getCollectId() {
            return collectId;
        }

        public String getCollectNum() {
            return collectNum;
        }

        public int getId() {
            return id;
        }

        public String getIsSign() {
            return isSign;
        }

        public String getLevel() {
            return level;
        }

        public String getName() {
            return name;
        }

        public List<GoodsModel.DataBean> getProductList() {
            return productList;
        }

        public String getSaleNum() {
            return saleNum;
        }

        public String getSpecificationsName() {
            return specificationsName;
        }

        public String getUpframeNum() {
            return upframeNum;
        }
    }
}
