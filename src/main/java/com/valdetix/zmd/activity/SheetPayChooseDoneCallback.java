package com.valdetix.zmd.activity;

import kotlin.jvm.functions.Function1;

/**
 * Forwards a Boolean result to verifyGoldPasswordResult; a non-Boolean argument throws
 * ClassCastException.
 */
public final class SheetPayChooseDoneCallback implements Function1 {
    public final SheetPayChooseActivity activity;

    public SheetPayChooseDoneCallback(SheetPayChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object o) {
        activity.verifyGoldPasswordResult((Boolean) o);
        return null;
    }
}
