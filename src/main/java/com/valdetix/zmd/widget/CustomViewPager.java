/*
 * Both touch hooks return false, so the pager neither intercepts gestures meant for its pages nor
 * consumes a drag itself, and touches pass on to children or parents.
 */
package com.valdetix.zmd.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 首页ViewPager: pages change only through setCurrentItem (the bottom tabs), never by swiping.
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Children still receive every touch event.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
