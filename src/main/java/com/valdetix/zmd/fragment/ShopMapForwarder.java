/*
 * Stateless Function1 singleton: invoke casts its argument to Map, passes it to
 * ShopFragment.addShopParams, and returns null.
 */
package com.valdetix.zmd.fragment;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class ShopMapForwarder implements Function1 {
    public static final ShopMapForwarder INSTANCE = new ShopMapForwarder();

    private ShopMapForwarder() {
    }

    @Override
    public final Object invoke(Object obj) {
        ShopFragment.addShopParams((Map) obj);
        return null;
    }
}
