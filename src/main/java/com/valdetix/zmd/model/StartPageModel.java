/*
 * Lists launch or home-page ad entries, each with an id, a jump type and jump content, a show
 * frequency and a URL.
 */
package com.valdetix.zmd.model;

import java.util.List;

/**
 * 启动页/首页广告
 */
public class StartPageModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String jumpContent;
        /**
         * jumpType is an int while showFrequency stays a string, so the two are compared
         * differently.
         */
        private int jumpType;//跳转类型
        private String showFrequency;//显示频率（1：每次打开应用都显示 2：每天显示一次 3：只显示一次）
        private String url;

        public int getId() {
            return id;
        }

        public String getJumpContent() {
            return jumpContent;
        }

        public int getJumpType() {
            return jumpType;
        }

        public String getShowFrequency() {
            return showFrequency;
        }

        public String getUrl() {
            return url;
        }
    }
}
