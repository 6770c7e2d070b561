/*
 * Describes one block of detail content, either text or a picture, with font colour, text format
 * and type strings and a list of selectable labels. The outer class has no fields of its own and
 * only groups the nested block type, so callers work with SubscriptionNewsContentVoBean directly.
 */
package com.valdetix.zmd.model.informationModel;

import java.util.List;

/**
 * 专业资讯详情
 */
public class ProInformationDetailModel {

    public static class SubscriptionNewsContentVoBean {
        private String content;
        private String fontColor;
        private String pic;
        /**
         * Labels attached to this block. May be null or empty, and each label carries its own
         * selection flag.
         */
        private List<SubscriptionNewsContentLabelVosBean> subscriptionNewsContentLabelVos;
        private String textFormat;
        private String type;

        public String getContent() {
            return content;
        }

        public String getFontColor() {
            return fontColor;
        }

        public String getPic() {
            return pic;
        }

        public List<SubscriptionNewsContentLabelVosBean> getSubscriptionNewsContentLabelVos() {
            return subscriptionNewsContentLabelVos;
        }

        public String getTextFormat() {
            return textFormat;
        }

        public String getType() {
            return type;
        }

        public static class SubscriptionNewsContentLabelVosBean {
            private int id;
            private String name;
            /**
             * Read-only here because no setter exists, so the selection state is whatever value
             * was delivered with the data.
             */
            private boolean select;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public boolean isSelect() {
                return select;
            }
        }
    }
}
