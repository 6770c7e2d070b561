/*
 * Represents one page of subscription news entries together with the page size and the overall
 * total, so comparing the loaded entries against the total shows whether more remain. Each entry
 * carries its classification, images, labels and a collect flag. The collect flag on an entry and
 * the select flag on a label are the only fields that can change after loading. That lets code
 * update them in memory after a user action without reloading the page.
 */
package com.valdetix.zmd.model.informationModel;

import java.util.List;

/**
 * 专业资讯(款式)分页
 */
public class ProInformationNewModel {
    private List<DataBean> data;
    /**
     * Page size as delivered. It is 0 when absent because it is a primitive int.
     */
    private int size;
    /**
     * Overall entry count across pages. For example, with total 45 and size 20, three pages are
     * needed, holding 20, 20 and 5 entries.
     */
    private int total;

    public List<DataBean> getData() {
        return data;
    }

    public int getSize() {
        return size;
    }

    public int getTotal() {
        return total;
    }

    public static class DataBean {
        private String classifyCount;
        private String classifyId;
        private String classifyLogo;
        private String classifyTitle;
        private String created;
        /**
         * Unlike the other identifiers in this entry, id is an int, so it defaults to 0 when
         * missing.
         */
        private int id;
        private String isCollect;//1 已收藏
        private String releaseTime;
        /**
         * May be null. Each label's selection state lives inside the label object itself.
         */
        private List<SubscriptionNewsLabelVosBean> subscriptionNewsLabelVos;
        /**
         * Image entries, each offering both a full URL and a relative URL form.
         */
        private List<SubscriptionNewsPicUrlsBean> subscriptionNewsPicUrls;
        private String supplyTotal;

        public String getClassifyCount() {
            return classifyCount;
        }

        public String getClassifyId() {
            return classifyId;
        }

        public String getClassifyLogo() {
            return classifyLogo;
        }

        public String getClassifyTitle() {
            return classifyTitle;
        }

        public String getCreated() {
            return created;
        }

        public int getId() {
            return id;
        }

        public String getIsCollect() {
            return isCollect;
        }

        public String getReleaseTime() {
            return releaseTime;
        }

        public List<SubscriptionNewsLabelVosBean> getSubscriptionNewsLabelVos() {
            return subscriptionNewsLabelVos;
        }

        public List<SubscriptionNewsPicUrlsBean> getSubscriptionNewsPicUrls() {
            return subscriptionNewsPicUrls;
        }

        public String getSupplyTotal() {
            return supplyTotal;
        }

        /**
         * Updates the collect state in place after the entry was loaded, using the same string
         * encoding as the field.
         */
        public void setIsCollect(String isCollect) {
            this.isCollect = isCollect;
        }

        public static class SubscriptionNewsLabelVosBean {
            private int id;
            private boolean select;
            private String subscriptionLabelName;
            private String type;

            public int getId() {
                return id;
            }

            public boolean isSelect() {
                return select;
            }

            public String getSubscriptionLabelName() {
                return subscriptionLabelName;
            }

            public String getType() {
                return type;
            }

            /**
             * Toggles a label's selection in memory only. Nothing here persists the change.
             */
            public void setSelect(boolean select) {
                this.select = select;
            }
        }

        public static class SubscriptionNewsPicUrlsBean {
            private String picUrl;
            private String relativePicUrl;

            public String getPicUrl() {
                return picUrl;
            }

            public String getRelativePicUrl() {
                return relativePicUrl;
            }
        }
    }
}
