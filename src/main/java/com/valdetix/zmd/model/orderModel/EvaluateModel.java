/*
 * Holds a two-level list. Each top-level entry has a value and a list of child entries, and each
 * child is a name and value pair.
 */
package com.valdetix.zmd.model.orderModel;

import java.util.List;

/**
 * 评价等级及标签
 */
public class EvaluateModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One top-level entry. childs may be null, so check it before iterating the entries under it.
     */
    public static class DataBean {
        private List<ChildsBean> childs;
        private String value;

        public List<ChildsBean> getChilds() {
            return childs;
        }

        public String getValue() {
            return value;
        }

        public static class ChildsBean {
            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
