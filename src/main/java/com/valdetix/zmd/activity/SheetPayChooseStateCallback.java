package com.valdetix.zmd.activity;

import kotlin.jvm.functions.Function1;

/**
 * Forwards a Boolean result to verifyBigTreeResult; a non-Boolean argument throws ClassCastException.
 */
public final class SheetPayChooseStateCallback implements Function1 {
    public final SheetPayChooseActivity activity;

    public SheetPayChooseStateCallback(SheetPayChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object o) {
        activity.verifyBigTreeResult((Boolean) o);
        return null;
    }
}
