/*
 * Lists news ads, each with an id, picture, title, URL, URL type and related id.
 */
package com.valdetix.zmd.model.informationModel;

import java.util.List;

/**
 * 资讯广告
 */
public class InformationAdvertisementModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String pic;
        /**
         * relateId and url are independent strings; which one a caller follows is decided outside
         * this class, and urlType stays as text.
         */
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
