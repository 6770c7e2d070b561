/*
 * Holds a list of product cards, all strings with getters only. Each card has sheet and batch
 * prices, city, shop, specification text, style image, sales and visit counts, and collect state.
 */
package com.valdetix.zmd.model.shopModel;

import java.util.List;

/**
 * 商品列表
 */
public class GoodsModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One card. There are no setters, so every field stays as delivered.
     */
    public static class DataBean {
        private String batchPrice;//大货价
        private String cityName;
        /**
         * The collect id and the collect flag arrive separately. The flag is a string code, so
         * compare it with equals.
         */
        private String collectId;
        private String id;
        private String ious;//1 支持白条
        private String isCollect;//1 已收藏
        private String name;
        private String picCode;
        private String sheetPrice;//剪版价
        private String shopName;
        private String specifications;
        private String styleImg;
        private String unit;
        /**
         * Sales and visit counts are strings, so parse them before sorting or summing.
         */
        private String virtualSaleNum;//销量
        private String visitCount;

        public String getBatchPrice() {
            return batchPrice;
        }

        public String getCityName() {
            return cityName;
        }

        public String getCollectId() {
            return collectId;
        }

        public String getId() {
            return id;
        }

        public String getIous() {
            return ious;
        }

        public String getIsCollect() {
            return isCollect;
        }

        public String getName() {
            return name;
        }

        public String getPicCode() {
            return picCode;
        }

        public String getSheetPrice() {
            return sheetPrice;
        }

        public String getShopName() {
            return shopName;
        }

        public String getSpecifications() {
            return specifications;
        }

        public String getStyleImg() {
            return styleImg;
        }

        public String getUnit() {
            return unit;
        }

        public String getVirtualSaleNum() {
            return virtualSaleNum;
        }

        public String getVisitCount() {
            return visitCount;
        }
    }
}
