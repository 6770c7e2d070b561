package com.valdetix.zmd.listener;

import com.valdetix.zmd.commInterface.OnPasswordInputFinish;

/**
 * Parameterless action passed as a callback; it takes no input and returns nothing. As a password
 * view's finish listener it runs when the input is complete.
 */
public interface ActionCallback extends OnPasswordInputFinish {
    void run();

    @Override
    default void inputFinish() {
        run();
    }
}
