/*
 * Holds a list of entries, each linking a subscription news item and one of its labels to a
 * picture, title, classification and supply count.
 */
package com.valdetix.zmd.model.orderModel;

import java.util.List;

/**
 * 我的预订单/款式收藏列表
 */
public class MyProOrderListModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String classifyTitle;
        private String created;
        /**
         * Primitive int, so it defaults to 0 when missing, while the news and label ids further
         * down stay strings.
         */
        private int id;
        /**
         * Read through isLabel(). It is false when absent, and no setter exists to change it.
         */
        private boolean label;
        private String picUrl;
        private String subscriptionLabelName;
        /**
         * These ids are strings, so compare them with equals rather than ==.
         */
        private String subscriptionNewsId;
        private String subscriptionNewsLabelId;
        private String supplyTotal;//供货数
        private String title;

        public String getClassifyTitle() {
            return classifyTitle;
        }

        public String getCreated() {
            return created;
        }

        public int getId() {
            return id;
        }

        public boolean isLabel() {
            return label;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getSubscriptionLabelName() {
            return subscriptionLabelName;
        }

        public String getSubscriptionNewsId() {
            return subscriptionNewsId;
        }

        public String getSubscriptionNewsLabelId() {
            return subscriptionNewsLabelId;
        }

        public String getSupplyTotal() {
            return supplyTotal;
        }

        public String getTitle() {
            return title;
        }
    }
}
