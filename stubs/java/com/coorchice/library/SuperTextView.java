// Stand-in for SuperTextView (com.github.chenBingX:SuperTextView), not served by Maven Central:
// a TextView with a rounded stroke drawn around it. Only the members the app calls.
package com.coorchice.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

public class SuperTextView extends TextView {
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF strokeRect = new RectF();
    private float corner;
    private float strokeWidth;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    public SuperTextView setCorner(float corner) {
        this.corner = corner;
        invalidate();
        return this;
    }

    public SuperTextView setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        strokePaint.setStrokeWidth(strokeWidth);
        invalidate();
        return this;
    }

    public SuperTextView setStrokeColor(int strokeColor) {
        strokePaint.setColor(strokeColor);
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (strokeWidth > 0) {
            float half = strokeWidth / 2;
            strokeRect.set(half, half, getWidth() - half, getHeight() - half);
            canvas.drawRoundRect(strokeRect, corner, corner, strokePaint);
        }
        super.onDraw(canvas);
    }
}
