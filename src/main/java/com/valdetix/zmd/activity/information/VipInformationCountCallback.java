/*
 * Stateless shared one-argument function whose invoke casts its argument to Map, passes it to
 * VipInformationActivity.access$4000 and returns null.
 */
package com.valdetix.zmd.activity.information;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class VipInformationCountCallback implements Function1 {
    public static final VipInformationCountCallback INSTANCE = new VipInformationCountCallback();

    /**
     * Private, so INSTANCE is the only instance.
     */
    private VipInformationCountCallback() {
    }

    @Override
    public final Object invoke(Object obj) {
        VipInformationActivity.access$4000((Map) obj);
        return null;
    }
}
