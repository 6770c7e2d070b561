/*
 * Stateless Function1 singleton: invoke casts its argument to Map, hands it to
 * InformationFragment.addNewsParams, and returns null.
 */
package com.valdetix.zmd.fragment;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class InformationMapForwarderE implements Function1 {
    public static final InformationMapForwarderE INSTANCE = new InformationMapForwarderE();

    private InformationMapForwarderE() {
    }

    @Override
    public final Object invoke(Object obj) {
        InformationFragment.addNewsParams((Map) obj);
        return null;
    }
}
