/*
 * Stateless Function1 singleton: invoke casts its argument to Map, hands it to
 * InformationFragment.addBrandParams, and returns null.
 */
package com.valdetix.zmd.fragment;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class InformationMapForwarderB implements Function1 {
    public static final InformationMapForwarderB INSTANCE = new InformationMapForwarderB();

    private InformationMapForwarderB() {
    }

    @Override
    public final Object invoke(Object obj) {
        InformationFragment.addBrandParams((Map) obj);
        return null;
    }
}
