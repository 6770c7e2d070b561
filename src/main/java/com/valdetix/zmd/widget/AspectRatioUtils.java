/*
 * Converts between a rectangle's width-to-height ratio and its edge coordinates, where the ratio
 * is always width divided by height. Each get...ForRatio method takes three fixed values and
 * solves the fourth edge, or a width or height, from that ratio; the edge solvers are built on
 * getWidthForRatio and getHeightForRatio. A zero height makes the float division return infinity,
 * or NaN when the width is zero too.
 */
package com.valdetix.zmd.widget;

import android.graphics.Rect;

/**
 * Collection of utility functions to calculate aspect ratios.
 */
public class AspectRatioUtils {

    public static float getRectAspectRatio(Rect rect) {
        return ((float) rect.width()) / rect.height();
    }

    public static float calculateAspectRatio(float left, float top, float right, float bottom) {
        return (right - left) / (bottom - top);
    }

    /**
     * Example: left 0, right 200, top 10 and ratio 2 give a height of 100, so bottom is 110.
     */
    public static float getBottomForRatio(float left, float top, float right, float ratio) {
        return top + getHeightForRatio(left, right, ratio);
    }

    public static float getHeightForRatio(float left, float right, float ratio) {
        return (right - left) / ratio;
    }

    public static float getLeftForRatio(float top, float right, float bottom, float ratio) {
        return right - getWidthForRatio(top, bottom, ratio);
    }

    public static float getRightForRatio(float left, float top, float bottom, float ratio) {
        return left + getWidthForRatio(top, bottom, ratio);
    }

    public static float getTopForRatio(float left, float right, float bottom, float ratio) {
        return bottom - getHeightForRatio(left, right, ratio);
    }

    public static float getWidthForRatio(float top, float bottom, float ratio) {
        return (bottom - top) * ratio;
    }

}
