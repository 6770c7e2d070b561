/*
 * Holds a list of article summaries with id, thumbnail, release time, title and visit count, all
 * as strings with getters only.
 */
package com.valdetix.zmd.model.informationModel;

import java.util.List;

/**
 * 专业资讯列表
 */
public class ProInformationModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String littlePic;
        /**
         * Kept as text, so any date formatting or comparison must parse it first.
         */
        private String releaseTime;
        private String title;
        /**
         * A count stored as a string, so numeric use needs parsing and must handle a null or
         * non-numeric value.
         */
        private String visitCount;

        public String getId() {
            return id;
        }

        public String getLittlePic() {
            return littlePic;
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
