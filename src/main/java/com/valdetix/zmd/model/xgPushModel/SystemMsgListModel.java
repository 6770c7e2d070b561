/*
 * Holds the system message list. Each message carries a title, content, time and picture, plus
 * url, relateType and relateId fields for linking.
 */
package com.valdetix.zmd.model.xgPushModel;

import java.util.List;

/**
 * 系统消息
 */
public class SystemMsgListModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String content;
        private String created;
        private String pic;
        private String relateId;
        /**
         * Only a string; nothing here defines the allowed values, so callers decide how each one
         * is handled.
         */
        private String relateType;//关联类型
        private String title;
        private String url;

        public String getContent() {
            return content;
        }

        public String getCreated() {
            return created;
        }

        public String getPic() {
            return pic;
        }

        public String getRelateId() {
            return relateId;
        }

        public String getRelateType() {
            return relateType;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
