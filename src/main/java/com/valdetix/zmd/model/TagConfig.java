/*
 * Holds a tag configuration response: a status and a message beside a list of groups, each group a
 * list of code and name pairs.
 */
package com.valdetix.zmd.model;

import java.util.List;

/**
 * 标签配置
 */
public class TagConfig {
    private List<DataBean> data;
    private String message;
    private int status;

    public List<DataBean> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public static class DataBean {
        private List<TagInfosBean> tagInfos;

        public List<TagInfosBean> getTagInfos() {
            return tagInfos;
        }

        public static class TagInfosBean {
            /**
             * Pairs are read-only; finding a tag by code means walking every group's list.
             */
            private String tagCode;
            private String tagName;

            public String getTagCode() {
                return tagCode;
            }

            public String getTagName() {
                return tagName;
            }
        }
    }
}
