/*
 * Horizontal row built in code: a label read once from the left_text attribute at inflation, and a
 * value view filling the remaining width that callers update through setRightTextStr.
 */
package com.valdetix.zmd.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdetix.zmd.R;

/**
 * 详情信息行: a label on the left (app:left_text) and a value on the right set from code.
 */
public class DetailInfoItemView extends LinearLayout {
    private final TextView rightTv;

    public DetailInfoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView leftTv = new TextView(context);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DetailInfoItemView);
        leftTv.setText(typedArray.getString(R.styleable.DetailInfoItemView_left_text));
        // The TypedArray must be recycled once read; the label has no setter afterwards.
        typedArray.recycle();
        rightTv = new TextView(context);
        rightTv.setGravity(Gravity.END);
        addView(leftTv);
        // Zero width with weight 1 gives the value view all space left after the label, so END
        // gravity pins its text to the right edge.
        addView(rightTv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setRightTextStr(String text) {
        rightTv.setText(text);
    }
}
