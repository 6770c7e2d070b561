/*
 * Holds a list of supply and order push messages. Each message has a title, content, picture,
 * creation time, order id, order category and source, and a subscription label id.
 */
package com.valdetix.zmd.model.xgPushModel;

import java.util.List;

/**
 * 供货/订单消息
 */
public class SupplyCommodModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String content;
        /**
         * The creation time is kept exactly as received; nothing here parses it.
         */
        private String created;
        /**
         * Stored as text, so checks must compare strings rather than ints.
         */
        private String orderCategory;//1 预售 3 现货 4 批货
        private String orderId;
        private String orderSource;
        private String pic;
        private String subscriptionNewsLabelId;
        private String title;

        public String getContent() {
            return content;
        }

        public String getCreated() {
            return created;
        }

        public String getOrderCategory() {
            return orderCategory;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getOrderSource() {
            return orderSource;
        }

        public String getPic() {
            return pic;
        }

        public String getSubscriptionNewsLabelId() {
            return subscriptionNewsLabelId;
        }

        public String getTitle() {
            return title;
        }
    }
}
