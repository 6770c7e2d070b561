/*
 * Callback for an item click, passing the clicked view and its position.
 */
package com.valdetix.zmd.listener;

import android.view.View;

public interface ItemClickCallback {
    void onItemClick(View view, int position);
}
