/*
 * Base for RecyclerView dividers whose paint and size come per position from provider interfaces.
 * onDraw and getItemOffsets both filter positions through hasDivider. They then call the
 * subclass's getDividerBound to place the drawn rect and setItemOffsets to reserve space.
 */
package com.valdetix.zmd.util.divider;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider after every item but the last, painted with the paint and size its providers give for
 * the item's position; the subclass places it.
 */
public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    public interface DividerDrawableProvider {
        Drawable getDividerDrawable(int position, RecyclerView parent);
    }

    public interface DividerPaintProvider {
        Paint getDividerPaint(int position, RecyclerView parent);
    }

    public interface DividerSizeProvider {
        int getDividerSize(int position, RecyclerView parent);
    }

    protected final DividerPaintProvider paintProvider;
    protected final DividerSizeProvider sizeProvider;

    protected FlexibleDividerDecoration(DividerPaintProvider paintProvider, DividerSizeProvider sizeProvider) {
        this.paintProvider = paintProvider;
        this.sizeProvider = sizeProvider;
    }

    protected abstract Rect getDividerBound(int position, RecyclerView parent, View child);

    protected abstract void setItemOffsets(Rect outRect, int position, RecyclerView parent);

    private boolean hasDivider(int position, RecyclerView parent) {
        // Needs an attached adapter. With 5 items, positions 0-3 get a divider and 4, the last,
        // does not; NO_POSITION, as for a row being removed, gets none.
        return position != RecyclerView.NO_POSITION && position < parent.getAdapter().getItemCount() - 1;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (hasDivider(position, parent)) {
                // The paint is fetched per item, so a provider can vary the color by position.
                c.drawRect(getDividerBound(position, parent, child), paintProvider.getDividerPaint(position, parent));
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (hasDivider(position, parent)) {
            // Rows without a divider keep the zero offsets RecyclerView passes in.
            setItemOffsets(outRect, position, parent);
        }
    }
}
