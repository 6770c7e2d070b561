package com.valdetix.zmd.activity;

import kotlin.jvm.functions.Function1;

/**
 * Forwards a Boolean result to markRemindDone; a non-Boolean argument throws ClassCastException.
 */
public final class SheetPayChooseFlagCallback implements Function1 {
    public final SheetPayChooseActivity activity;

    public SheetPayChooseFlagCallback(SheetPayChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object o) {
        activity.markRemindDone((Boolean) o);
        return null;
    }
}
