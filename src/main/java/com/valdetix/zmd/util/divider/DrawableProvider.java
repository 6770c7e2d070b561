/*
 * Divider drawable provider that ignores both the position and the RecyclerView and always returns
 * the single Drawable handed to its constructor, so every divider looks identical.
 */
package com.valdetix.zmd.util.divider;

import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Supplies the same {@link Drawable} for every divider position.
 */
public final class DrawableProvider implements FlexibleDividerDecoration.DividerDrawableProvider {

    /**
     * Stored as given, null included; one instance serves every position, so changing its bounds
     * or state affects all dividers.
     */
    public final Drawable drawable;

    public DrawableProvider(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public Drawable getDividerDrawable(int position, RecyclerView parent) {
        return drawable;
    }
}
