package com.valdetix.zmd.model.shopModel;

/**
 * 收藏商品
 */
public class FollowGoodsModel {
}
