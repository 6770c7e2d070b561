/*
 * Stateless shared one-argument function that casts each argument to Map and forwards it to
 * VipInformationActivity.access$4100, returning null.
 */
package com.valdetix.zmd.activity.information;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class VipInformationMapCallback implements Function1 {
    /**
     * Callers must use this lowercase instance field, unlike the INSTANCE field of the similar
     * callbacks.
     */
    public static final VipInformationMapCallback instance = new VipInformationMapCallback();

    private VipInformationMapCallback() {
    }

    @Override
    public final Object invoke(Object obj) {
        VipInformationActivity.access$4100((Map) obj);
        return null;
    }
}
