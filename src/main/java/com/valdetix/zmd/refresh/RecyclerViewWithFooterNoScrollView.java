/*
 * A variant for use inside a ScrollView. Nested scrolling is turned off so the outer view scrolls,
 * and the inherited view-tree scroll listener still loads more when the footer comes into view.
 */
package com.valdetix.zmd.refresh;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.valdetix.zmd.widget.ZMDGridLayoutManager;

/**
 * 放在ScrollView中的RecyclerViewWithFooter：自己不嵌套滚动，由外层滚动露出脚布局时加载更多
 */
public class RecyclerViewWithFooterNoScrollView extends RecyclerViewWithFooter {

    public RecyclerViewWithFooterNoScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }

    /**
     * Goes through the overridden setLayoutManager, so the inherited span handling still runs.
     */
    public void setZMDGridLayoutManager(int spanCount) {
        setLayoutManager(new ZMDGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL));
    }
}
