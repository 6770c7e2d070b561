package com.valdetix.zmd.activity;

import kotlin.jvm.functions.Function1;

/**
 * Adapts a Kotlin one-argument function to BatchPayChooseActivity by handing the result to
 * onBatchApplyPwd.
 */
public final class BatchPayChooseListener implements Function1
{
    public BatchPayChooseListener(BatchPayChooseActivity batchPayChooseActivity)
    {
        this.activity = batchPayChooseActivity;
    }

    @Override
    public final Object invoke(Object o)
    {
        // The argument must be a Boolean, or the cast throws ClassCastException.
        activity.onBatchApplyPwd((Boolean) o);
        return null;
    }

    public final BatchPayChooseActivity activity;
}
