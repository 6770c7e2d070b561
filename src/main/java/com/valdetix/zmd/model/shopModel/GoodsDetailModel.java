/*
 * Holds the full description of one product. It covers sheet and batch prices with their minimum
 * quantities, completion days and the sheetIsIous and batchIsIous flags, plus shop and supplier,
 * images, specifications, video, share links and activity data. Every value is a string or a list,
 * and there are no setters. The class and its nested specification bean are both Serializable, so
 * the object can travel whole in an Intent or Bundle. Any field added later must also be
 * serializable.
 */
package com.valdetix.zmd.model.shopModel;

import java.io.Serializable;
import java.util.List;

/**
 * 商品详情
 */
public class GoodsDetailModel implements Serializable {
    private String activityId;
    private String activityState;//0 活动未开始
    /**
     * Sheet and batch fields mirror each other: each mode has its own price, completion days and
     * flag, read through separate getters.
     */
    private String batchCompletionDays;
    private String batchIsIous;
    private String batchNum;//大货起订量
    /**
     * Prices are strings, so parse them before comparing with marketPrice or nowPrice.
     */
    private String batchPrice;
    private String cityName;
    private String code;
    private String detail;
    /**
     * Image lists may be null or empty, so check them before indexing.
     */
    private List<String> detailImgs;
    private String dictProductTypeId;
    private String id;
    private String inventory;//库存
    private String isColorCard;//1 色卡
    private String isEspecially;
    private String marketPrice;
    private String name;
    private String nowPrice;
    private String productId;
    private List<String> productImgs;
    /**
     * saleNum and virtualSaleNum are separate values; nothing here derives one from the other.
     */
    private String saleNum;
    private String searchTag;
    private String setNum;//剪版起订量
    /**
     * Two share links are kept, a general one and one for the activity product, and the caller
     * decides which to use.
     */
    private String shareActivityProductUrl;
    private String shareUrl;
    private String sheetCompletionDays;
    private String sheetIsIous;
    private String sheetPrice;
    private String shopId;
    private String shopName;
    private String specificationsCode;
    private String specificationsId;
    /**
     * A list of label, name and value triples. Each element must stay Serializable for the outer
     * object to serialize.
     */
    private List<SpecificationsListBean> specificationsList;
    private String state;
    private String supplierName;
    private String unit;
    /**
     * Cover image and video URL are independent strings, and either may be null.
     */
    private String videoDisplayCoverImg;
    private String videoDisplayUrl;
    private String virtualSaleNum;

    public String getActivityId() {
        return activityId;
    }

    public String getActivityState() {
        return activityState;
    }

    public String getBatchCompletionDays() {
        return batchCompletionDays;
    }

    public String getBatchIsIous() {
        return batchIsIous;
    }

    public String getBatchNum() {
        return batchNum;
    }

    public String getBatchPrice() {
        return batchPrice;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCode() {
        return code;
    }

    public String getDetail() {
        return detail;
    }

    public List<String> getDetailImgs() {
        return detailImgs;
    }

    public String getDictProductTypeId() {
        return dictProductTypeId;
    }

    public String getId() {
        return id;
    }

    public String getInventory() {
        return inventory;
    }

    public String getIsColorCard() {
        return isColorCard;
    }

    public String getIsEspecially() {
        return isEspecially;
    }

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

    public List<String> getProductImgs() {
        return productImgs;
    }

    public String getSaleNum() {
        return saleNum;
    }

    public String getSearchTag() {
        return searchTag;
    }

    public String getSetNum() {
        return setNum;
    }

    public String getShareActivityProductUrl() {
        return shareActivityProductUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getSheetCompletionDays() {
        return sheetCompletionDays;
    }

    public String getSheetIsIous() {
        return sheetIsIous;
    }

    public String getSheetPrice() {
        return sheetPrice;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getSpecificationsCode() {
        return specificationsCode;
    }

    public String getSpecificationsId() {
        return specificationsId;
    }

    public List<SpecificationsListBean> getSpecificationsList() {
        return specificationsList;
    }

    public String getState() {
        return state;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getUnit() {
        return unit;
    }

    public String getVideoDisplayCoverImg() {
        return videoDisplayCoverImg;
    }

    public String getVideoDisplayUrl() {
        return videoDisplayUrl;
    }

    public String getVirtualSaleNum() {
        return virtualSaleNum;
    }

    /**
     * Serializable because it is held inside the Serializable outer class. Without it, serializing
     * a product with a non-empty specification list throws NotSerializableException.
     */
    public static class SpecificationsListBean implements Serializable {
        private String specificationLabel;
        private String specificationName;
        private String specificationVal;

        public String getSpecificationLabel() {
            return specificationLabel;
        }

        public String getSpecificationName() {
            return specificationName;
        }

        public String getSpecificationVal() {
            return specificationVal;
        }
    }
}
