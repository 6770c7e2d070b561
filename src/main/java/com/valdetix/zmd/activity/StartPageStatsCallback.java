/*
 * Stateless callback shared through INSTANCE that casts its argument to Map and passes it to the
 * static StartPageActivity.ScreenAdClickListener.onStatsResult; the private constructor keeps
 * INSTANCE the only instance.
 */
package com.valdetix.zmd.activity;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class StartPageStatsCallback implements Function1 {
    public static final StartPageStatsCallback INSTANCE = new StartPageStatsCallback();

    private StartPageStatsCallback() {
    }

    @Override
    public final Object invoke(Object o) {
        StartPageActivity.ScreenAdClickListener.onStatsResult((Map) o);
        return null;
    }
}
