/*
 * Forwards a one-argument call to onBackVisibility on the held LoginActivity, casting the argument
 * to Boolean; other types throw ClassCastException, otherwise invoke returns null.
 */
package com.valdetix.zmd.activity;

import kotlin.jvm.functions.Function1;

public final class LoginFlagCallback implements Function1 {
    public final LoginActivity activity;

    public LoginFlagCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object o) {
        activity.onBackVisibility((Boolean) o);
        return null;
    }
}
