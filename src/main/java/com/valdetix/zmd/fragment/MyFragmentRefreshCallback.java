/*
 * Shared, stateless Kotlin callback that casts its argument to Map and passes it to
 * MyFragment.access$5900, returning null.
 */
package com.valdetix.zmd.fragment;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class MyFragmentRefreshCallback implements Function1 {
    
    public static final MyFragmentRefreshCallback INSTANCE = new MyFragmentRefreshCallback();
    
    /**
     * Private, so INSTANCE is the only object.
     */
    private MyFragmentRefreshCallback() {
    }
    
    @Override
    public final Object invoke(Object obj) {
        MyFragment.access$5900((Map) obj);
        return null;
    }
}
