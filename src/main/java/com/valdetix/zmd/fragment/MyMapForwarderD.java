/*
 * Stateless Function1 singleton: invoke casts its argument to Map, passes it to
 * MyFragment.addPageParams, and returns null.
 */
package com.valdetix.zmd.fragment;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class MyMapForwarderD implements Function1 {
    public static final MyMapForwarderD INSTANCE = new MyMapForwarderD();

    private MyMapForwarderD() {
    }

    @Override
    public final Object invoke(Object obj) {
        MyFragment.addPageParams((Map) obj);
        return null;
    }
}
