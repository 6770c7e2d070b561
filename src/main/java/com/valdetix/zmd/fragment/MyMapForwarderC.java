/*
 * Stateless Function1 singleton: invoke casts its argument to Map, passes it to
 * MyFragment.addLoanParams, and returns null.
 */
package com.valdetix.zmd.fragment;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class MyMapForwarderC implements Function1 {
    public static final MyMapForwarderC INSTANCE = new MyMapForwarderC();

    private MyMapForwarderC() {
    }

    @Override
    public final Object invoke(Object obj) {
        MyFragment.addLoanParams((Map) obj);
        return null;
    }
}
