/*
 * Shared, stateless Kotlin callback that casts its argument to Map and passes it to
 * InformationFragment.access$4600, returning null.
 */
package com.valdetix.zmd.fragment;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class InformationFragmentSaveCallback implements Function1 {
    
    public static final InformationFragmentSaveCallback INSTANCE = new InformationFragmentSaveCallback();
    
    /**
     * Private, so INSTANCE is the only object of this class.
     */
    private InformationFragmentSaveCallback() {
    }
    
    @Override
    public final Object invoke(Object obj) {
        InformationFragment.access$4600((Map) obj);
        return null;
    }
}
