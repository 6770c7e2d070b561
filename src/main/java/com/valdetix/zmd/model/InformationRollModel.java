/*
 * Wraps a list of rolling news banner entries, each with an id, name, picture, target URL and a
 * jump type.
 */
package com.valdetix.zmd.model;

import java.util.List;

/**
 * 资讯滚动广告
 */
public class InformationRollModel {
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
         * Kept as a string, so callers compare it as text rather than as a number.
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
