/*
 * Holds one activity page's data: the activity's settings, such as name, picture, colors, state
 * and share link, and a list of products with names, prices, unit and style image. Both parts are
 * read through getters only and may be null when absent.
 */
package com.valdetix.zmd.model.activity;

import java.util.List;

/**
 * 活动详情
 */
public class ActivityDetailModel {
    private ActivityBean activity;
    private List<ProductListBean> productList;

    public ActivityBean getActivity() {
        return activity;
    }

    public List<ProductListBean> getProductList() {
        return productList;
    }

    public static class ActivityBean {
        /**
         * Background colors are raw strings; turning them into color values is left to the caller,
         * which must cope with malformed text.
         */
        private String activityBackgroundColor;
        private String activityState;
        private String homePic;
        private String id;
        private String name;
        private String productBackgroundColor;
        private String shareUrl;

        public String getActivityBackgroundColor() {
            return activityBackgroundColor;
        }

        public String getActivityState() {
            return activityState;
        }

        public String getHomePic() {
            return homePic;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getProductBackgroundColor() {
            return productBackgroundColor;
        }

        public String getShareUrl() {
            return shareUrl;
        }
    }

    public static class ProductListBean {
        /**
         * marketPrice and nowPrice are both text, so comparing them means parsing each first; for
         * example, "100" and "80" differ by 20.
         */
        private String marketPrice;//市场价
        private String name;
        private String nowPrice;//劲爆价
        private String productId;
        private String styleImg;
        private String unit;

        public String getMarketPrice() {
            return marketPrice;
        }

        public String getName() {
            return name;
        }

        public String getNowPrice() {
            return nowPrice;
        }

        public String getProductId() {
            return productId;
        }

        public String getStyleImg() {
            return styleImg;
        }

        public String getUnit() {
            return unit;
        }
    }
}
