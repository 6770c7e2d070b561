/*
 * Shared, stateless Kotlin callback that casts its argument to Map and passes it to
 * MyFragment.access$6200, returning null.
 */
package com.valdetix.zmd.fragment;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class MyFragmentSyncCallback implements Function1 {
    
    public static final MyFragmentSyncCallback INSTANCE = new MyFragmentSyncCallback();
    
    /**
     * Private, so INSTANCE is the only object.
     */
    private MyFragmentSyncCallback() {
    }
    
    @Override
    public final Object invoke(Object obj) {
        MyFragment.access$6200((Map) obj);
        return null;
    }
}
