/*
 * Shared, stateless Kotlin callback that casts its argument to Map and passes it to
 * InformationFragment.access$3500, returning null.
 */
package com.valdetix.zmd.fragment;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class InformationFragmentMapCallback implements Function1 {
    
    public static final InformationFragmentMapCallback INSTANCE = new InformationFragmentMapCallback();
    
    /**
     * Private, so INSTANCE is the only object of this class.
     */
    private InformationFragmentMapCallback() {
    }
    
    @Override
    public final Object invoke(Object obj) {
        InformationFragment.access$3500((Map) obj);
        return null;
    }
}
