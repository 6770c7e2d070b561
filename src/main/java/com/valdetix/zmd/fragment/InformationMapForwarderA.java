/*
 * Stateless Function1 singleton: invoke casts its argument to Map, hands it to
 * InformationFragment.addBookParams, and returns null.
 */
package com.valdetix.zmd.fragment;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class InformationMapForwarderA implements Function1 {
    public static final InformationMapForwarderA INSTANCE = new InformationMapForwarderA();

    private InformationMapForwarderA() {
    }

    @Override
    public final Object invoke(Object obj) {
        InformationFragment.addBookParams((Map) obj);
        return null;
    }
}
