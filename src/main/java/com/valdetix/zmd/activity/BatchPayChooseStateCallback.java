/*
 * Forwards a one-argument call to onRemindResult on the held BatchPayChooseActivity, casting the
 * argument to Boolean; a non-Boolean argument throws ClassCastException, otherwise invoke returns
 * null.
 */
package com.valdetix.zmd.activity;

import kotlin.jvm.functions.Function1;

public final class BatchPayChooseStateCallback implements Function1 {
    public final BatchPayChooseActivity activity;

    public BatchPayChooseStateCallback(BatchPayChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object o) {
        activity.onRemindResult((Boolean) o);
        return null;
    }
}
