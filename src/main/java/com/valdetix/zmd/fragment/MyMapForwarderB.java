/*
 * Stateless Function1 singleton: invoke casts its argument to Map, passes it to
 * MyFragment.addAccountParams, and returns null.
 */
package com.valdetix.zmd.fragment;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class MyMapForwarderB implements Function1 {
    public static final MyMapForwarderB INSTANCE = new MyMapForwarderB();

    private MyMapForwarderB() {
    }

    @Override
    public final Object invoke(Object obj) {
        MyFragment.addAccountParams((Map) obj);
        return null;
    }
}
