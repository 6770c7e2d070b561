/*
 * Stateless Function1 singleton: invoke casts its argument to Map, hands it to
 * HomeFragment.CouponClickListener.addCouponParams, and returns null.
 */
package com.valdetix.zmd.fragment;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class HomeInfoMapForwarder implements Function1 {
    public static final HomeInfoMapForwarder INSTANCE = new HomeInfoMapForwarder();

    private HomeInfoMapForwarder() {
    }

    @Override
    public final Object invoke(Object obj) {
        HomeFragment.CouponClickListener.addCouponParams((Map) obj);
        return null;
    }
}
