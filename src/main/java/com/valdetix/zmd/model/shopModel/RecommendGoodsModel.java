/*
 * Holds a list of read-only product entries. Each has sheet and batch prices, city, specification
 * text, style image, sales and visit counts, and a flag string.
 */
package com.valdetix.zmd.model.shopModel;

import java.util.List;

/**
 * 推荐/新品商品
 */
public class RecommendGoodsModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Similar to the product card in GoodsModel but without the collect, shop or picture-code
     * fields, and it adds saleNum, so the two cannot be used interchangeably.
     */
    public static class DataBean {
        private String batchPrice;
        private String cityName;
        private String id;
        /**
         * A string code, so compare it with equals; a null value matches nothing.
         */
        private String ious;
        private String name;
        /**
         * Both saleNum and virtualSaleNum are kept, and nothing here chooses between them.
         */
        private String saleNum;
        private String sheetPrice;
        private String specifications;
        private String styleImg;
        private String unit;
        private String virtualSaleNum;
        private String visitCount;

        public String getBatchPrice() {
            return batchPrice;
        }

        public String getCityName() {
            return cityName;
        }

        public String getId() {
            return id;
        }

        public String getIous() {
            return ious;
        }

        public String getName() {
            return name;
        }

        public String getSaleNum() {
            return saleNum;
        }

        public String getSheetPrice() {
            return sheetPrice;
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
