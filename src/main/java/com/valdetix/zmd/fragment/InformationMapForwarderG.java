/*
 * Stateless Function1 singleton: invoke casts its argument to Map, hands it to
 * InformationFragment.addInfoParams, and returns null.
 */
package com.valdetix.zmd.fragment;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class InformationMapForwarderG implements Function1 {
    public static final InformationMapForwarderG INSTANCE = new InformationMapForwarderG();

    private InformationMapForwarderG() {
    }

    @Override
    public final Object invoke(Object obj) {
        InformationFragment.addInfoParams((Map) obj);
        return null;
    }
}
