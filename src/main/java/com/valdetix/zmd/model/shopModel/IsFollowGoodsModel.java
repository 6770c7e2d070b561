/*
 * Holds whether an item is collected and its collect id.
 */
package com.valdetix.zmd.model.shopModel;

/**
 * 是否已收藏
 */
public class IsFollowGoodsModel {
    private int id;//收藏id
    private boolean isCollect;

    public int getId() {
        return id;
    }

    /**
     * The getter is named isIsCollect after the field, so callers must use that exact name.
     */
    public boolean isIsCollect() {
        return isCollect;
    }
}
