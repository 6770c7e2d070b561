/*
 * Single no-argument callback that load-more listeners implement.
 */
package com.valdetix.zmd.refresh;

/**
 * 加载更多监听
 */

public interface OnLoadMoreListener
{
    void onLoadMore();
}
