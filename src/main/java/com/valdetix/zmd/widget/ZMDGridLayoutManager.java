package com.valdetix.zmd.widget;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 网格(瀑布流)布局: spanCount columns (or rows) in the given orientation, each item as tall as its
 * content.
 */
public class ZMDGridLayoutManager extends StaggeredGridLayoutManager {

    public ZMDGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }
}
