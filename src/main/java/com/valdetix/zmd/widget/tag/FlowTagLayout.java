/*
 * Flow layout for tags: reloadData turns each adapter item into a child view, onMeasure and
 * onLayout place children left to right and wrap to a new row when the next one does not fit, and
 * the check state lives in mCheckedTags, one flag per child at the same index. Taps go through
 * onTagClick, which updates flags and selection state according to the mode and reports the
 * resulting positions. Any mode value other than 0 or 1 behaves as multi-check.
 */
package com.valdetix.zmd.widget.tag;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式标签布局: lays the adapter's views out in rows, wrapping when a row is full, and keeps
 * which tags are checked. Mode 0 only reports the tapped tag, 1 checks one tag, 2 checks many.
 */
public class FlowTagLayout extends ViewGroup {

    private static final int FLOW_TAG_CHECKED_NONE = 0;
    private static final int FLOW_TAG_CHECKED_SINGLE = 1;

    private ListAdapter mAdapter;
    private int mTagCheckMode = FLOW_TAG_CHECKED_NONE;
    private OnTagSelectedListener mOnTagSelectListener;
    /**
     * Parallel to the children: index i is the flag of getChildAt(i), rebuilt together with them
     * in reloadData.
     */
    private final List<Boolean> mCheckedTags = new ArrayList<>();

    /**
     * notifyDataSetChanged on the adapter rebuilds every tag view and resets check flags.
     */
    private final DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            reloadData();
        }
    };

    public FlowTagLayout(Context context) {
        super(context);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTagCheckedMode(int tagMode) {
        this.mTagCheckMode = tagMode;
    }

    public void setOnTagSelectListener(OnTagSelectedListener onTagSelectListener) {
        this.mOnTagSelectListener = onTagSelectListener;
    }

    public ListAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * The adapter must not be null; the old one is unregistered so its changes stop reloading this
     * layout.
     */
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataSetObserver);
        }
        mAdapter = adapter;
        mAdapter.registerDataSetObserver(mDataSetObserver);
        reloadData();
    }

    /**
     * Rebuilds every tag view. A tag starts checked when its adapter (a TagChecker) says so.
     */
    private void reloadData() {
        // Views and flags are cleared together to keep their indexes aligned.
        removeAllViews();
        mCheckedTags.clear();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            final int position = i;
            // Adapters that are not TagChecker start with every tag unchecked.
            boolean checked = mAdapter instanceof TagChecker && ((TagChecker) mAdapter).canSelect(i);
            mCheckedTags.add(checked);
            // No convertView is passed, so every reload inflates new views.
            final View tagView = mAdapter.getView(i, null, this);
            tagView.setSelected(checked);
            addView(tagView);
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagClick(position);
                }
            });
        }
    }

    /**
     * Builds the list of positions to report: the tapped one in mode 0, otherwise every checked
     * position after the toggle.
     */
    private void onTagClick(int position) {
        List<Integer> selectedList = new ArrayList<>();
        // Mode 0 leaves flags and selection untouched.
        if (mTagCheckMode == FLOW_TAG_CHECKED_NONE) {
            selectedList.add(position);
        } else {
            // Read before clearing, so in single mode tapping the checked tag unchecks it and
            // leaves none checked.
            boolean checked = !mCheckedTags.get(position);
            // Example in single mode: tags 0 and 2 checked, tap 2 gives checked = false, all are
            // cleared, and the report is empty; tap 1 instead reports [1].
            if (mTagCheckMode == FLOW_TAG_CHECKED_SINGLE) {
                for (int i = 0; i < mCheckedTags.size(); i++) {
                    mCheckedTags.set(i, false);
                    getChildAt(i).setSelected(false);
                }
            }
            mCheckedTags.set(position, checked);
            getChildAt(position).setSelected(checked);
            for (int i = 0; i < mCheckedTags.size(); i++) {
                if (mCheckedTags.get(i)) {
                    selectedList.add(i);
                }
            }
        }
        if (mOnTagSelectListener != null) {
            mOnTagSelectListener.onTagsSelected(this, selectedList);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width available for tags inside the padding; rows wrap against this.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0, lineHeight = 0, totalHeight = 0, usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Wraps only when the row already has a tag, so a tag wider than maxWidth gets a row
            // of its own. Example with maxWidth 300 and tags 120 wide: two fit (240), the third
            // would reach 360 and starts a new row.
            if (lineWidth + childWidth > maxWidth && lineWidth > 0) {
                totalHeight += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
            // Widest row seen, used when the width is not fixed by the parent.
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        // Adds the height of the last, unfinished row.
        totalHeight += lineHeight;
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(widthMeasureSpec) : usedWidth + getPaddingLeft() + getPaddingRight();
        // resolveSize caps the content height by an AT_MOST spec and replaces it with an EXACTLY
        // size.
        setMeasuredDimension(width, resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Right limit in local coordinates, matching maxWidth in onMeasure so rows break at the
        // same tags.
        int maxRight = r - l - getPaddingRight();
        int left = getPaddingLeft(), top = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Same wrap rule as onMeasure, tested against the padding start instead of zero.
            if (left + childWidth > maxRight && left > getPaddingLeft()) {
                left = getPaddingLeft();
                top += lineHeight;
                lineHeight = 0;
            }
            // The child's box is its measured size shifted in by its left and top margins; right
            // and bottom margins are counted only in the advance.
            child.layout(left + lp.leftMargin, top + lp.topMargin,
                    left + lp.leftMargin + child.getMeasuredWidth(), top + lp.topMargin + child.getMeasuredHeight());
            left += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    /**
     * The measure and layout code casts every child's params to MarginLayoutParams, so all four
     * overrides make sure children carry them.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
