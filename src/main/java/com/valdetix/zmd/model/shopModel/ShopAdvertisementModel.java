/*
 * Holds a shop ad response: a status code plus a list of ad slots, where each slot names its site
 * and carries its own list of ad entries. Every member is a plain getter.
 */
package com.valdetix.zmd.model.shopModel;

import java.util.List;

/**
 * 商城广告
 */
public class ShopAdvertisementModel {
    /**
     * One entry per ad position. It has no initializer, so it stays null unless it is filled.
     */
    private List<DataBean> data;
    private int status;

    public List<DataBean> getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    public static class DataBean {
        private List<ListBean> list;
        private String site;//广告位置

        public List<ListBean> getList() {
            return list;
        }

        public String getSite() {
            return site;
        }

        /**
         * A single ad with its image, title and link. urlType and relateId stay raw strings for
         * the caller to interpret.
         */
        public static class ListBean {
            private String id;
            private String pic;
            private String relateId;
            private String title;
            private String url;
            private String urlType;

            public String getId() {
                return id;
            }

            public String getPic() {
                return pic;
            }

            public String getRelateId() {
                return relateId;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }

            public String getUrlType() {
                return urlType;
            }
        }
    }
}
