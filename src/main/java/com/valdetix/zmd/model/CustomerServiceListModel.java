/*
 * Holds a list of customer-service contacts, each entry bundling a name, an avatar URL, a
 * responsibility label and several contact handles. The outer class only exposes the list. Entries
 * are read through getters, and some fields also have setters, so an entry can be built or changed
 * in code.
 */
package com.valdetix.zmd.model;

import java.util.List;

/**
 * 客服列表
 */
public class CustomerServiceListModel {
    /**
     * Nothing in this class assigns the list, so it is null until filled from outside; check it
     * before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Static, so an entry holds no reference to an outer list object and can be created on its
     * own, for example when code fills a contact through the setters.
     */
    public static class DataBean {
        /**
         * A primitive boolean, so any entry whose flag was never set reads false.
         */
        private boolean add;//是否为本地添加的客服
        private String emailNo;
        private String imgUrl;
        /**
         * mobile, remark and tencentQq have getters but no setters, so an entry built through
         * setters leaves them null.
         */
        private String mobile;
        private String name;
        private String remark;
        private String responsibleName;//客服类型
        private String tencentQq;
        private String viberNo;
        private String wechat;
        private String whatsApp;

        public boolean isAdd() {
            return add;
        }

        public String getEmailNo() {
            return emailNo;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public String getRemark() {
            return remark;
        }

        public String getResponsibleName() {
            return responsibleName;
        }

        public String getTencentQq() {
            return tencentQq;
        }

        public String getViberNo() {
            return viberNo;
        }

        public String getWechat() {
            return wechat;
        }

        public String getWhatsApp() {
            return whatsApp;
        }

        public void setAdd(boolean add) {
            this.add = add;
        }

        public void setEmailNo(String emailNo) {
            this.emailNo = emailNo;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setResponsibleName(String responsibleName) {
            this.responsibleName = responsibleName;
        }

        public void setViberNo(String viberNo) {
            this.viberNo = viberNo;
        }

        public void setWechat(String wechat) {
            this.wechat = wechat;
        }

        public void setWhatsApp(String whatsApp) {
            this.whatsApp = whatsApp;
        }
    }
}
