/*
 * Holds a list of classification entries, each carrying an id, a name, a number and a background
 * image reference, all kept as text and read only through getters.
 */
package com.valdetix.zmd.model.informationModel;

import java.util.List;

/**
 * 资讯分类
 */
public class InformationClassifyModel {
    /**
     * Stays null unless filled from outside, since the class has no setter or constructor, so
     * check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String backgrdImg;
        private String id;
        private String name;
        private String number;

        public String getBackgrdImg() {
            return backgrdImg;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getNumber() {
            return number;
        }
    }
}
