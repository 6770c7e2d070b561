/*
 * Adds a no-argument onLoadMore callback to the OnLoadMoreListener contract.
 */
package com.valdetix.zmd.refresh;

public interface OnLoadMoreListener2 extends OnLoadMoreListener {
    void onLoadMore();
}
