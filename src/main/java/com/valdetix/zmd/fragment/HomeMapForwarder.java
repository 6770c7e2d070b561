/*
 * Stateless Function1 singleton: invoke casts its argument to Map, passes it to
 * HomeFragment.CouponClickListener.addHomeParams, and returns null.
 */
package com.valdetix.zmd.fragment;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class HomeMapForwarder implements Function1 {
    public static final HomeMapForwarder INSTANCE = new HomeMapForwarder();

    private HomeMapForwarder() {
    }

    @Override
    public final Object invoke(Object obj) {
        HomeFragment.CouponClickListener.addHomeParams((Map) obj);
        return null;
    }
}
