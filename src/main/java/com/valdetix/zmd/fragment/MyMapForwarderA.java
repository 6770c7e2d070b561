/*
 * Stateless Function1 singleton: invoke casts its argument to Map, passes it to
 * MyFragment.addUserParams, and returns null.
 */
package com.valdetix.zmd.fragment;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class MyMapForwarderA implements Function1 {
    public static final MyMapForwarderA INSTANCE = new MyMapForwarderA();

    private MyMapForwarderA() {
    }

    @Override
    public final Object invoke(Object obj) {
        MyFragment.addUserParams((Map) obj);
        return null;
    }
}
