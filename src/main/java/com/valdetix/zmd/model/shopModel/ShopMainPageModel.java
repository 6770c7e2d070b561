/*
 * Holds the blocks of a shop's home page. Each entry has a type, a name, an image with width and
 * height, a product id, and H5 url and detail fields.
 */
package com.valdetix.zmd.model.shopModel;

import java.util.List;

/**
 * 店铺首页
 */
public class ShopMainPageModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String h5Detail;
        private String h5Url;
        /**
         * Width and height are strings and must be parsed before computing an aspect ratio. For
         * example, "750" wide and "375" high gives a height half the width.
         */
        private String imgHeight;
        private String imgUrl;
        private String imgWidth;
        private String name;
        private String productId;
        private String type;

        public String getH5Detail() {
            return h5Detail;
        }

        public String getH5Url() {
            return h5Url;
        }

        public String getImgHeight() {
            return imgHeight;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getImgWidth() {
            return imgWidth;
        }

        public String getName() {
            return name;
        }

        public String getProductId() {
            return productId;
        }

        public String getType() {
            return type;
        }
    }
}
