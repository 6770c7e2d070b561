/*
 * Holds the collect id returned for a shop, as a string.
 */
package com.valdetix.zmd.model.shopModel;

/**
 * 收藏店铺
 */
public class FollowShopModel {
    private String collectId;

    public String getCollectId() {
        return collectId;
    }
}
