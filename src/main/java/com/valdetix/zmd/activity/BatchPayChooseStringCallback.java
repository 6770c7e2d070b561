package com.valdetix.zmd.activity;

import kotlin.jvm.functions.Function1;

/**
 * Passes the stored text and a String result to onCfcaStatus; any non-String argument
 * throws.
 */
public final class BatchPayChooseStringCallback implements Function1 {
    public final BatchPayChooseActivity activity;
    public final String text;

    public BatchPayChooseStringCallback(BatchPayChooseActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final Object invoke(Object o) {
        activity.onCfcaStatus(text, (String) o);
        return null;
    }
}
