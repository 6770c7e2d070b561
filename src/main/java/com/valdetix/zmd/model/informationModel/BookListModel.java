/*
 * Lists book page pictures, each with its width and height as strings beside the picture URL.
 */
package com.valdetix.zmd.model.informationModel;

import java.util.List;

/**
 * 书刊图片
 */
public class BookListModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Width and height are text; parse both before computing with them, so "600" over "800"
         * gives 0.75.
         */
        private String imgHeight;
        private String imgWidth;
        private String pic;

        public String getImgHeight() {
            return imgHeight;
        }

        public String getImgWidth() {
            return imgWidth;
        }

        public String getPic() {
            return pic;
        }
    }
}
