/*
 * Paint provider for the divider decoration that returns one shared Paint for every position,
 * ignoring both arguments it receives.
 */
package com.valdetix.zmd.util.divider;

import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Supplies the same {@link Paint} for every divider position.
 */
public final class PaintProvider implements FlexibleDividerDecoration.DividerPaintProvider {

    /**
     * Shared by all dividers; changing its color or stroke width later changes every divider
     * painted with it.
     */
    public final Paint paint;

    public PaintProvider(Paint paint) {
        this.paint = paint;
    }

    @Override
    public Paint getDividerPaint(int position, RecyclerView parent) {
        return paint;
    }
}
