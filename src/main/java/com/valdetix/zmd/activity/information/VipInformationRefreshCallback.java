/*
 * Stateless shared one-argument function whose invoke casts its argument to Map, passes it to
 * VipInformationActivity.access$4300 and returns null.
 */
package com.valdetix.zmd.activity.information;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class VipInformationRefreshCallback implements Function1 {
    public static final VipInformationRefreshCallback INSTANCE = new VipInformationRefreshCallback();

    /**
     * Private, so INSTANCE is the only instance ever created.
     */
    private VipInformationRefreshCallback() {
    }

    @Override
    public final Object invoke(Object obj) {
        VipInformationActivity.access$4300((Map) obj);
        return null;
    }
}
