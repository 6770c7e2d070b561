/*
 * Pull-to-refresh container with no behavior of its own beyond SwipeRefreshLayout; it offers only
 * the XML inflation constructor.
 */
package com.valdetix.zmd.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 下拉刷新布局
 */
public class CustomSwipeRefreshLayout extends SwipeRefreshLayout {

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
