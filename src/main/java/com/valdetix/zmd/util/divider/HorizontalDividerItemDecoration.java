/*
 * Draws a strip under each list item and reserves the same height below it, with the paint and the
 * per-position height coming from providers chosen through the Builder. Both overrides ask the
 * size provider for the same position, so the drawn strip fills the reserved gap. The Builder
 * starts at 1 px with a plain Paint, and each setter replaces its provider, so a later call wins.
 */
package com.valdetix.zmd.util.divider;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal line below each row of a vertical list, across the list's inner width.
 */
public class HorizontalDividerItemDecoration extends FlexibleDividerDecoration {

    private HorizontalDividerItemDecoration(Builder builder) {
        super(builder.paintProvider, builder.sizeProvider);
    }

    @Override
    protected Rect getDividerBound(int position, RecyclerView parent, View child) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        // The strip starts below the child's bottom margin, where the decoration's offset begins,
        // and it follows translationY so it moves with animated items. For example, a bottom of
        // 200, a margin of 8 and a size of 1 give a strip from y 208 to 209.
        int top = child.getBottom() + params.bottomMargin + (int) child.getTranslationY();
        return new Rect(parent.getPaddingLeft(), top,
                parent.getWidth() - parent.getPaddingRight(), top + sizeProvider.getDividerSize(position, parent));
    }

    @Override
    protected void setItemOffsets(Rect outRect, int position, RecyclerView parent) {
        outRect.set(0, 0, 0, sizeProvider.getDividerSize(position, parent));
    }

    public static class Builder {
        private DividerPaintProvider paintProvider = new PaintProvider(new Paint());
        private DividerSizeProvider sizeProvider = new SizeProvider(1);

        public Builder(Context context) {
        }

        /** Divider height in px. */
        public Builder size(int size) {
            sizeProvider = new SizeProvider(size);
            return this;
        }

        public Builder color(int color) {
            Paint paint = new Paint();
            paint.setColor(color);
            paintProvider = new PaintProvider(paint);
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
