/*
 * Size provider that reports the constructor's value for every position, so all dividers get one
 * uniform size.
 */
package com.valdetix.zmd.util.divider;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Supplies the same divider size for every position.
 */
public final class SizeProvider implements FlexibleDividerDecoration.DividerSizeProvider {

    public final int size;

    public SizeProvider(int size) {
        // Kept without validation; zero or negative values pass straight through to the
        // decoration.
        this.size = size;
    }

    @Override
    public int getDividerSize(int position, RecyclerView parent) {
        return size;
    }
}
