package com.valdetix.zmd.refresh;

public interface OnLoadMoreListener2 {
    void onLoadMore();
}
