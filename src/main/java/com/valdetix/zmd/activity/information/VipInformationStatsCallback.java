/*
 * Stateless shared one-argument function that casts each argument to Map, passes it to
 * VipInformationActivity.access$4200 and returns null.
 */
package com.valdetix.zmd.activity.information;

import java.util.Map;

import kotlin.jvm.functions.Function1;

	public final class VipInformationStatsCallback implements Function1 {
		public static final VipInformationStatsCallback INSTANCE = new VipInformationStatsCallback();

    /**
     * Private, so INSTANCE is the only instance.
     */
    private VipInformationStatsCallback() {
    }

    @Override
    public final Object invoke(Object obj) {
        VipInformationActivity.access$4200((Map) obj);
        return null;
    }
}
