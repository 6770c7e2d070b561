/*
 * Stateless shared one-argument function whose invoke casts its argument to Map, hands it to
 * VipInformationActivity.access$3900 and returns null.
 */
package com.valdetix.zmd.activity.information;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class VipInformationLoadCallback implements Function1 {
    public static final VipInformationLoadCallback INSTANCE = new VipInformationLoadCallback();

    /**
     * Private, so INSTANCE is the only instance.
     */
    private VipInformationLoadCallback() {
    }

    @Override
    public final Object invoke(Object obj) {
        VipInformationActivity.access$3900((Map) obj);
        return null;
    }
}
