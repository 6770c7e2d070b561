package com.valdetix.zmd.activity;

import kotlin.jvm.functions.Function1;

/**
 * Forwards a Boolean result to checkBigTreeQuota; a non-Boolean argument throws ClassCastException.
 */
public final class BatchPayChooseFlagCallback implements Function1 {
    public final BatchPayChooseActivity activity;

    public BatchPayChooseFlagCallback(BatchPayChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object o) {
        activity.checkBigTreeQuota((Boolean) o);
        return null;
    }
}
