/*
 * Builds its three children in code: a "-" button, the number field and a "+" button. The field's
 * text is the only store of the amount. A button tap is reported once: the field's watcher reports
 * while the field has focus, and a button reports for itself only when the field lacks focus,
 * because its setText would otherwise trigger the watcher as well.
 */
package com.valdetix.zmd.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 数量加减控件: "-", an editable amount and "+". A button tap or typing in the field reports the new
 * amount; setting the text from code does not.
 */
public class AmountView extends LinearLayout {
    public final EditText etAmount;
    private OnAmountChangeListener onAmountChangeListener;

    public interface OnAmountChangeListener {
        void onAmountChange(View view, float amount);
    }

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        etAmount = new EditText(context);
        // Allows digits and a decimal point but no sign, so negative values cannot be typed.
        etAmount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        etAmount.setGravity(Gravity.CENTER);
        etAmount.setMinEms(3);
        addView(makeButton("-", -1));
        addView(etAmount);
        addView(makeButton("+", 1));
        etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing needs focus, so user edits are reported, while text set from code into an
                // unfocused field is not.
                if (etAmount.hasFocus()) {
                    notifyAmount();
                }
            }
        });
    }

    private TextView makeButton(String text, final int step) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextSize(18);
        button.setGravity(Gravity.CENTER);
        button.setMinEms(2);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps by one and clamps at zero, keeping fractions: 2.5 minus gives 1.5, 0.5
                // minus gives 0, and 3 plus gives 4.
                float amount = Math.max(0, getAmount() + step);
                // Whole values are written without ".0", so 4.0f appears as "4", while fractional
                // ones use Float's string form, such as "1.5".
                etAmount.setText(amount == (int) amount ? String.valueOf((int) amount) : String.valueOf(amount));
                // While the field has focus its watcher has already reported the new text.
                if (!etAmount.hasFocus()) {
                    notifyAmount();
                }
            }
        });
        return button;
    }

    /**
     * Empty or partial input such as "." counts as 0.
     */
    private float getAmount() {
        try {
            // The text is parsed on every call, so the amount always matches whatever was typed
            // last.
            return Float.parseFloat(etAmount.getText().toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void notifyAmount() {
        if (onAmountChangeListener != null) {
            onAmountChangeListener.onAmountChange(this, getAmount());
        }
    }

    public void setText(String text) {
        etAmount.setText(text);
    }

    public void setOnAmountChangeListener(OnAmountChangeListener onAmountChangeListener) {
        this.onAmountChangeListener = onAmountChangeListener;
    }
}
