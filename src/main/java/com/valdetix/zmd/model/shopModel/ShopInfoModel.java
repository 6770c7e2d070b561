/*
 * Holds a shop name and two order-shield settings as Strings, stored and returned unchanged; any
 * unset value reads as null.
 */
package com.valdetix.zmd.model.shopModel;

/**
 * 店铺信息
 */

public class ShopInfoModel {
    /**
     * Both shield settings are Strings, not booleans, so any text, including null, is kept as
     * given.
     */
    private String isOrderShield;
    private String isShopOrderShield;
    //店铺名
    private String name;


    public String getIsOrderShield() {
        return isOrderShield;
    }

    public String getIsShopOrderShield() {
        return isShopOrderShield;
    }

    public String getName() {
        return name;
    }

    public void setIsOrderShield(String isOrderShield) {
        this.isOrderShield = isOrderShield;
    }

    public void setIsShopOrderShield(String isShopOrderShield) {
        this.isShopOrderShield = isShopOrderShield;
    }

    public void setName(String name) {
        this.name = name;
    }
}
