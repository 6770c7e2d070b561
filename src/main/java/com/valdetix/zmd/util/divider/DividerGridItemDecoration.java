/*
 * Adds fixed gaps to grid items and fills them with one color: a right gap after every column but
 * the last, and a bottom gap under every item. Span count and span index come from the Grid or
 * StaggeredGrid layout manager and params. Any other layout counts as one column, so only bottom
 * gaps appear.
 */
package com.valdetix.zmd.util.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 网格分割线: gaps of horizontalSpace px between columns and verticalSpace px below each item,
 * filled with the given colour.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontalSpace;
    private final int verticalSpace;
    private final Paint paint = new Paint();

    /**
     * 1 px grey lines.
     */
    public DividerGridItemDecoration(Context context) {
        // Defaults to 1 px gaps both ways in the platform dark gray.
        this(context, 1, 1, android.R.color.darker_gray);
    }

    public DividerGridItemDecoration(Context context, int space, int colorRes) {
        this(context, space, space, colorRes);
    }

    public DividerGridItemDecoration(Context context, int horizontalSpace, int verticalSpace, int colorRes) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
        // The color is resolved once here, so the Context is not kept.
        paint.setColor(ContextCompat.getColor(context, colorRes));
    }

    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        // Fallback for a LinearLayoutManager or no manager: one span.
        return 1;
    }

    private int getSpanIndex(View view) {
        Object params = view.getLayoutParams();
        if (params instanceof GridLayoutManager.LayoutParams) {
            return ((GridLayoutManager.LayoutParams) params).getSpanIndex();
        } else if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
            return ((StaggeredGridLayoutManager.LayoutParams) params).getSpanIndex();
        }
        // Other layout params count as span 0.
        return 0;
    }

    /**
     * With spanCount 3, span indexes 0 and 1 get horizontalSpace on the right and index 2 gets 0;
     * with one span no right gap is added.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The last column gets no gap on its right.
        outRect.right = getSpanIndex(view) < getSpanCount(parent) - 1 ? horizontalSpace : 0;
        // Every item, last row included, gets the bottom gap.
        outRect.bottom = verticalSpace;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Rect offsets = new Rect();
            // Gives the child's bounds grown by its offsets and margins, so offsets.right and
            // offsets.bottom are the outer edges of the gaps.
            parent.getDecoratedBoundsWithMargins(child, offsets);
            c.drawRect(child.getRight(), child.getTop(), offsets.right, child.getBottom(), paint);
            // The first rect fills the right gap beside the child, and this one fills the bottom
            // gap out to offsets.right, so the corner under the right gap is painted too.
            c.drawRect(child.getLeft(), child.getBottom(), offsets.right, offsets.bottom, paint);
        }
    }
}
