/*
 * A Chronometer subclass that adds only the constructor used when it is inflated from layouts.
 */
package com.valdetix.zmd.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Chronometer;

/**
 * 倒计时控件（订单详情的剩余时间）
 */
public class Anticlockwise extends Chronometer {

    public Anticlockwise(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
