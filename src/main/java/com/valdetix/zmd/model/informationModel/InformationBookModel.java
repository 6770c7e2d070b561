/*
 * Lists news books, each with a cover picture, id, name and a new flag.
 */
package com.valdetix.zmd.model.informationModel;

import java.util.List;

/**
 * 资讯书刊
 */
public class InformationBookModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String coverPic;
        private String id;
        /**
         * isNew is a string, not a boolean, so it is compared as text.
         */
        private String isNew;//1 新
        private String name;

        public String getCoverPic() {
            return coverPic;
        }

        public String getId() {
            return id;
        }

        public String getIsNew() {
            return isNew;
        }

        public String getName() {
            return name;
        }
    }
}
