/*
 * Holds a status code and a list of activities, each with an int id, a name and a gate picture.
 */
package com.valdetix.zmd.model.shopModel;

import java.util.List;

/**
 * 商城活动
 */
public class FindActivityModel {
    private List<DataBean> data;
    /**
     * Primitive int, so it is 0 when absent.
     */
    private int status;

    public List<DataBean> getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    public static class DataBean {
        private String gatePic;
        private int id;
        private String name;

        public String getGatePic() {
            return gatePic;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
