/*
 * Shared, stateless Kotlin callback that casts its argument to Map and passes it to
 * InformationFragment.access$7200, returning null.
 */
package com.valdetix.zmd.fragment;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class InformationFragmentLoadCallback implements Function1 {
    
    public static final InformationFragmentLoadCallback INSTANCE = new InformationFragmentLoadCallback();
    
    /**
     * Private, so INSTANCE is the only object of this class.
     */
    private InformationFragmentLoadCallback() {
    }
    
    @Override
    public final Object invoke(Object obj) {
        InformationFragment.access$7200((Map) obj);
        return null;
    }
}
