// Stand-in for the hedgehog RatingBar (com.hedgehog.ratingbar), not served by Maven Central: a row of
// five stars; tapping a star fills it and those before it and reports the count.
package com.hedgehog.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class RatingBar extends LinearLayout {
    private static final int STAR_COUNT = 5;
    private OnRatingChangeListener onRatingChangeListener;

    public interface OnRatingChangeListener {
        void onRatingChange(float RatingCount);
    }

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // The attrs go only to LinearLayout: the star count is fixed at five and the platform star
        // drawables are used, while the library reads its star count and star images from layout
        // attributes.
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView star = new ImageView(context);
            star.setImageResource(android.R.drawable.btn_star_big_off);
            final int count = i + 1;
            star.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setStar(count);
                    if (onRatingChangeListener != null) {
                        onRatingChangeListener.onRatingChange(count);
                    }
                }
            });
            addView(star);
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    private void setStar(int count) {
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < count ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        }
    }
}
