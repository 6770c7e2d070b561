package com.valdetix.zmd.listener;

/**
 * Parameterless action passed as a callback; it takes no input and returns nothing.
 */
public interface ActionCallback {
    void run();
}
