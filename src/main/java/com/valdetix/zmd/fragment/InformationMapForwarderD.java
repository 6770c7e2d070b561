/*
 * Stateless Function1 singleton: invoke casts its argument to Map, hands it to
 * InformationFragment.addDesignerParams, and returns null.
 */
package com.valdetix.zmd.fragment;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class InformationMapForwarderD implements Function1 {
    public static final InformationMapForwarderD INSTANCE = new InformationMapForwarderD();

    private InformationMapForwarderD() {
    }

    @Override
    public final Object invoke(Object obj) {
        InformationFragment.addDesignerParams((Map) obj);
        return null;
    }
}
