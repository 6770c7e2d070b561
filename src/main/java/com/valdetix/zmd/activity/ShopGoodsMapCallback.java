/*
 * Forwards the map it receives, with the shop id fixed at construction, to
 * ShopAndGoodsListActivity.onShopGoodsMap and returns null.
 */
package com.valdetix.zmd.activity;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class ShopGoodsMapCallback implements Function1
{
    public ShopGoodsMapCallback(String s)
    {
        this.shopId = s;
    }

    @Override
    public final Object invoke(Object o)
    {
        ShopAndGoodsListActivity.onShopGoodsMap(shopId, (Map) o);
        return null;
    }

    public final String shopId;
}
