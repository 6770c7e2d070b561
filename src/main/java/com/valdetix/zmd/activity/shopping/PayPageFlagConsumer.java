/*
 * Adapts ShoppingPayPageActivity.onGoldChecked to a Kotlin one-argument function: invoke casts its
 * argument to Boolean, forwards it and returns null.
 */
package com.valdetix.zmd.activity.shopping;

import kotlin.jvm.functions.Function1;

public final class PayPageFlagConsumer implements Function1 {
    public final ShoppingPayPageActivity activity;

    public PayPageFlagConsumer(ShoppingPayPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object o) {
        activity.onGoldChecked((Boolean) o);
        return null;
    }
}
