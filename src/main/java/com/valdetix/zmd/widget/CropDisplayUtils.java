/*
 * Computes where a bitmap of a given intrinsic size lands inside a view. It is shrunk, keeping its
 * proportions, only when it is larger than the view in some dimension, and it is then centred.
 * Both public entry points feed computeFittedRect, one from raw sizes and one from a bitmap and a
 * view.
 */
package com.valdetix.zmd.widget;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;

/**
 * Collection of helper functions to calculate how a bitmap is being displayed by an imageview with
 * fit-center & center-inside.
 */
public class CropDisplayUtils {



    public static Rect getDisplayRect(int intrinsicWidth,
                                        int intrinsicHeight,
                                        int viewWidth,
                                        int viewHeight) {
        return computeFittedRect(intrinsicWidth, intrinsicHeight, viewWidth, viewHeight);
    }

    public static Rect getDisplayRectForView(Bitmap intrinsicDimensions, View view) {
        return computeFittedRect(intrinsicDimensions.getWidth(), intrinsicDimensions.getHeight(),
                view.getWidth(), view.getHeight());
    }

    private static Rect computeFittedRect(
            int intrinsicWidth, int intrinsicHeight, int viewWidth, int viewHeight) {
        double scaleWidth;
        // A dimension that already fits gets an infinite scale, so only dimensions that overflow
        // compete for the smaller factor.
        if (viewWidth < intrinsicWidth) {
            scaleWidth = viewWidth / (double) intrinsicWidth;
        } else {
            scaleWidth = Double.POSITIVE_INFINITY;
        }

        double scaleHeight;
        if (viewHeight < intrinsicHeight) {
            scaleHeight = viewHeight / (double) intrinsicHeight;
        } else {
            scaleHeight = Double.POSITIVE_INFINITY;
        }

        double fittedHeight;
        double fittedWidth;
        if (scaleWidth == Double.POSITIVE_INFINITY && scaleHeight == Double.POSITIVE_INFINITY) {
            // bitmap fits into the view, keep its own size
            fittedHeight = intrinsicHeight;
            fittedWidth = intrinsicWidth;
        } else if (scaleWidth <= scaleHeight) {
            fittedWidth = viewWidth;
            fittedHeight = intrinsicHeight * fittedWidth / intrinsicWidth;
        } else {
            fittedHeight = viewHeight;
            fittedWidth = intrinsicWidth * fittedHeight / intrinsicHeight;
        }

        int left = 0;
        int top;
        // Continuing the example, the width equals the view's, so left stays 0 and top is
        // round(300 / 2) = 150.
        if (fittedWidth == viewWidth) {
            top = (int) Math.round((viewHeight - fittedHeight) / 2);
        } else if (fittedHeight == viewHeight) {
            left = (int) Math.round((viewWidth - fittedWidth) / 2);
            top = 0;
        } else {
            left = (int) Math.round((viewWidth - fittedWidth) / 2);
            top = (int) Math.round((viewHeight - fittedHeight) / 2);
        }

        // Right and bottom are rounded up, so the rect is never narrower than the fitted size;
        // here bottom is 500 + 150 = 650.
        return new Rect(left,
                top,
                (int) Math.ceil(fittedWidth) + left,
                (int) Math.ceil(fittedHeight) + top);
    }
}
