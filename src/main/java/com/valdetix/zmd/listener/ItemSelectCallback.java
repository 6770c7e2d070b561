/*
 * Callback for an item selection, passing the view and its position.
 */
package com.valdetix.zmd.listener;

import android.view.View;

public interface ItemSelectCallback {
    void onItemSelect(View view, int position);
}
