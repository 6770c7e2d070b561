/*
 * Returns the constructor's Drawable for any position and any RecyclerView, giving the divider
 * decoration one fixed look for the whole list.
 */
package com.valdetix.zmd.util.divider;

import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Supplies the same {@link Drawable} for every divider position.
 */
public final class FixedDrawableProvider implements FlexibleDividerDecoration.DividerDrawableProvider {

    public final Drawable drawable;

    public FixedDrawableProvider(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public Drawable getDividerDrawable(int position, RecyclerView parent) {
        // There is no range check, so negative or past-the-end positions still receive the same
        // drawable.
        return drawable;
    }
}
