/*
 * Shared, stateless Kotlin callback that casts its argument to Map and passes it to
 * MyFragment.access$6300, returning null.
 */
package com.valdetix.zmd.fragment;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class MyFragmentMapCallback implements Function1 {
    
    public static final MyFragmentMapCallback INSTANCE = new MyFragmentMapCallback();
    
    /**
     * Private, so INSTANCE is the only object.
     */
    private MyFragmentMapCallback() {
    }
    
    @Override
    public final Object invoke(Object obj) {
        MyFragment.access$6300((Map) obj);
        return null;
    }
}
