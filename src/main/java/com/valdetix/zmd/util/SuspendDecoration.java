/*
 * Draws group headers over a RecyclerView backed by a BaseQuickAdapter, asking the subclass which
 * data positions share a group and what each group is called. getItemOffsets reserves groupHeight
 * above the first item of a group and dividerHeight above the rest. onDrawOver then paints headers
 * into those gaps, pinning the first visible item's header at the top. Header, empty-view and
 * footer rows fall outside the data range and are left alone.
 */
package com.valdetix.zmd.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 分组悬浮标题：同组的第一项上方画组名，列表顶端的组名悬停
 */
public abstract class SuspendDecoration extends RecyclerView.ItemDecoration {
    private final Paint bgPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Number of adapter rows ahead of the data, subtracted to turn adapter positions into data
     * positions.
     */
    private int headerCount;
    private int groupHeight;
    private int dividerHeight;
    private int textPaddingLeft;

    public abstract boolean isSameGroup(int position1, int position2);

    public abstract String getGroupName(int position);

    public void setHeaderCount(int headerCount) {
        this.headerCount = headerCount;
    }

    public void setGroupHeight(int groupHeight) {
        this.groupHeight = groupHeight;
    }

    public void setTextSize(int textSize) {
        textPaint.setTextSize(textSize);
    }

    public void setDividerHeight(int dividerHeight) {
        this.dividerHeight = dividerHeight;
    }

    public void setBackgroundColor(int color) {
        bgPaint.setColor(color);
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
    }

    public void setTextPaddingLeft(int textPaddingLeft) {
        this.textPaddingLeft = textPaddingLeft;
    }

    private int dataCount(RecyclerView parent) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // Any other adapter counts as 0 items, so every row maps to -1 and nothing is decorated.
        return adapter instanceof BaseQuickAdapter ? ((BaseQuickAdapter<?, ?>) adapter).getData().size() : 0;
    }

    // 列表数据中的位置，头部、空布局与加载更多为 -1
    private int dataPosition(View view, RecyclerView parent) {
        // Header rows give negative positions, which the callers' checks skip, and rows past the
        // data, such as load-more, become -1.
        int position = parent.getChildAdapterPosition(view) - headerCount;
        return position >= dataCount(parent) ? -1 : position;
    }

    private boolean isGroupFirst(int position) {
        return position == 0 || !isSameGroup(position - 1, position);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = dataPosition(view, parent);
        if (position >= 0) {
            // The group gap is where onDrawOver paints the header; other items get only the
            // divider gap.
            outRect.top = isGroupFirst(position) ? groupHeight : dividerHeight;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // Only the first data child gets the pinned header; later children draw a header only when
        // they start a group.
        boolean stickyDrawn = false;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = dataPosition(child, parent);
            if (position < 0) {
                continue;
            }
            // Unpinned headers end at the child's top, filling the gap getItemOffsets reserved.
            int bottom = child.getTop();
            if (!stickyDrawn) {
                // 第一个可见项的组名悬停在顶端，下一组到来时被推上去
                bottom = Math.max(groupHeight, child.getTop());
                // With groupHeight 40, a first child whose top is 10 gives bottom 40, so the
                // header is pinned at the top. If that child ends its group and its bottom is 25,
                // bottom drops to 25 and the header is drawn from -15 to 25, pushed up by the next
                // group.
                boolean groupLast = position + 1 >= dataCount(parent) || !isSameGroup(position, position + 1);
                if (groupLast && child.getBottom() < bottom) {
                    bottom = child.getBottom();
                }
                stickyDrawn = true;
            } else if (!isGroupFirst(position)) {
                continue;
            }
            drawGroup(c, left, right, bottom, getGroupName(position));
        }
    }

    private void drawGroup(Canvas c, int left, int right, int bottom, String name) {
        c.drawRect(left, bottom - groupHeight, right, bottom, bgPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // ascent is negative, so subtracting (ascent + descent) / 2 centers the text: with bottom
        // 40, height 40, ascent -12 and descent 4, the baseline is 20 + 4 = 24.
        float baseline = bottom - groupHeight / 2f - (fm.ascent + fm.descent) / 2f;
        // A null group name draws as empty text instead of throwing.
        c.drawText(name == null ? "" : name, left + textPaddingLeft, baseline, textPaint);
    }
}
