/*
 * Holds a list of article entries with title, pictures, release time, counts, an H5 link and
 * several flag codes. Every field is a string except the int id.
 */
package com.valdetix.zmd.model.shopModel;

import java.util.List;

/**
 * 资讯列表
 */
public class InformationModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String collectId;
        /**
         * describe and description are two distinct fields, each with its own getter, and reading
         * one never falls back to the other.
         */
        private String describe;
        private String description;
        private String h5Url;
        /**
         * Primitive int, so it is 0 when absent, unlike the string ids in the other entries.
         */
        private int id;
        /**
         * Flag codes are strings, so compare them with equals; a null value simply fails the
         * comparison.
         */
        private String isLook;//1 可查看
        private String isNew;//1 新
        private String isVip;//1 会员资讯
        private String littlePic;
        private String logo;
        private String number;
        private String pic;
        /**
         * Counts are strings, so parse them before any numeric use.
         */
        private String praise;//点赞数
        private String releaseTime;
        private String title;
        private String visitCount;//浏览数

        public String getCollectId() {
            return collectId;
        }

        public String getDescribe() {
            return describe;
        }

        public String getDescription() {
            return description;
        }

        public String getH5Url() {
            return h5Url;
        }

        public int getId() {
            return id;
        }

        public String getIsLook() {
            return isLook;
        }

        public String getIsNew() {
            return isNew;
        }

        public String getIsVip() {
            return isVip;
        }

        public String getLittlePic() {
            return littlePic;
        }

        public String getLogo() {
            return logo;
        }

        public String getNumber() {
            return number;
        }

        public String getPic() {
            return pic;
        }

        public String getPraise() {
            return praise;
        }

        public String getReleaseTime() {
            return releaseTime;
        }

        public String getTitle() {
            return title;
        }

        public String getVisitCount() {
            return visitCount;
        }
    }
}
