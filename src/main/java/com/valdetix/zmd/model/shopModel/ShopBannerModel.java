/*
 * Holds the shop scrolling-notice response as a flat list of entries, each with an id, name,
 * picture, link and jump type.
 */
package com.valdetix.zmd.model.shopModel;

import java.util.List;

/**
 * 商城滚动公告
 */
public class ShopBannerModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;
        private String pic;
        private String url;
        /**
         * Kept as a string, so callers compare text values rather than numbers.
         */
        private String urlType;//1-4 跳转类型

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public String getUrl() {
            return url;
        }

        public String getUrlType() {
            return urlType;
        }
    }
}
