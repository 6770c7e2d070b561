/*
 * Adapts ShoppingPayPageActivity.onBigTreeChecked to a Kotlin one-argument function: invoke casts
 * its argument to Boolean, forwards it and returns null.
 */
package com.valdetix.zmd.activity.shopping;

import kotlin.jvm.functions.Function1;

public final class PayPageBooleanConsumer implements Function1 {
    public final ShoppingPayPageActivity activity;

    public PayPageBooleanConsumer(ShoppingPayPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object o) {
        activity.onBigTreeChecked((Boolean) o);
        return null;
    }
}
