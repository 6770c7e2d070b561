/*
 * Callback for a change in checked state, reporting the item's position and its new state.
 */
package com.valdetix.zmd.listener;

public interface CheckChangeCallback {
    void onCheckChanged(int position, boolean isChecked);
}
