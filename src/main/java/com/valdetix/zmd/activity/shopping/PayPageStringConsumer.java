/*
 * Kotlin one-argument function that passes the key fixed at construction, plus its String
 * argument, to ShoppingPayPageActivity.onCfcaStatusChecked and then returns null.
 */
package com.valdetix.zmd.activity.shopping;

import kotlin.jvm.functions.Function1;

public final class PayPageStringConsumer implements Function1 {
    public final ShoppingPayPageActivity activity;

    public final String key;

    public PayPageStringConsumer(ShoppingPayPageActivity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    @Override
    public final Object invoke(Object o) {
        activity.onCfcaStatusChecked(key, (String) o);
        return null;
    }
}
