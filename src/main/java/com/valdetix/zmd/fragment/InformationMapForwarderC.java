/*
 * Stateless Function1 singleton: invoke casts its argument to Map, hands it to
 * InformationFragment.addVideoParams, and returns null.
 */
package com.valdetix.zmd.fragment;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class InformationMapForwarderC implements Function1 {
    public static final InformationMapForwarderC INSTANCE = new InformationMapForwarderC();

    private InformationMapForwarderC() {
    }

    @Override
    public final Object invoke(Object obj) {
        InformationFragment.addVideoParams((Map) obj);
        return null;
    }
}
