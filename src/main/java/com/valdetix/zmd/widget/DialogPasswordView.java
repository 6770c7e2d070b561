/*
 * Vertical payment-password panel assembled in the constructor: prompt, optional amount and phone
 * lines, a row of six boxes, an error line, a confirm button, then a 4x3 keypad. Every key tap
 * goes through onKey, which edits the shared password buffer, redraws the boxes as dots and fires
 * the finish callback when a digit completes six. Callers read the digits with getStrPassword and
 * reset with clearPassword; the remaining setters only change the text or visibility of the lines.
 */
package com.valdetix.zmd.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdetix.zmd.commInterface.OnPasswordInputFinish;

/**
 * 6位支付密码输入: six boxes filled from its own number pad. When the sixth digit is typed the
 * finish listener is called; the page variant also shows an error line and a confirm button.
 */
public class DialogPasswordView extends LinearLayout {
    private static final int PASSWORD_LENGTH = 6;
    private static final String DEFAULT_PROMPT = "请输入支付密码";

    /**
     * Typed digits, never more than PASSWORD_LENGTH; onKey and clearPassword are its only writers,
     * and the boxes mirror its length.
     */
    private final StringBuilder password = new StringBuilder();
    private final TextView[] boxes = new TextView[PASSWORD_LENGTH];
    private final TextView promptTv, moneyTv, phoneTv, errorTv, sureBtn;
    private OnPasswordInputFinish onFinishInput;

    public DialogPasswordView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int pad = dp(12);
        setPadding(pad, pad, pad, pad);

        // addText appends to this layout, so the order of these calls and of the box row, error
        // line, button and keypad below sets the top-to-bottom order.
        promptTv = addText(DEFAULT_PROMPT, 16, View.VISIBLE);
        moneyTv = addText("", 14, View.GONE);
        phoneTv = addText("", 14, View.GONE);

        LinearLayout boxRow = new LinearLayout(context);
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            boxes[i] = new TextView(context);
            boxes[i].setGravity(Gravity.CENTER);
            boxes[i].setTextSize(20);
            boxes[i].setTextColor(Color.BLACK);
            GradientDrawable border = new GradientDrawable();
            border.setStroke(1, Color.LTGRAY);
            boxes[i].setBackground(border);
            // Zero width with weight 1 splits the row into six equal boxes.
            boxRow.addView(boxes[i], new LayoutParams(0, dp(44), 1));
        }
        addView(boxRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        errorTv = addText("两次输入的密码不一致,请重新输入", 12, View.GONE);
        errorTv.setTextColor(Color.RED);
        sureBtn = addText("确定", 16, View.GONE);

        // Twelve keys form four rows of three; the empty key at index 9 fills the bottom-left cell
        // and onKey ignores it.
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "删除"};
        LinearLayout row = null;
        for (int i = 0; i < keys.length; i++) {
            // A new row starts at i = 0, 3, 6 and 9, so row is already set before the first
            // addView into it.
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            final String key = keys[i];
            TextView keyTv = new TextView(context);
            keyTv.setText(key);
            keyTv.setTextSize(20);
            keyTv.setGravity(Gravity.CENTER);
            keyTv.setTextColor(Color.BLACK);
            keyTv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onKey(key);
                }
            });
            row.addView(keyTv, new LayoutParams(0, dp(50), 1));
        }
    }

    private TextView addText(String text, int sizeSp, int visibility) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextSize(sizeSp);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, dp(6), 0, dp(6));
        textView.setVisibility(visibility);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return textView;
    }

    /**
     * Converts dp to px, rounding to nearest: 12 dp at density 2.75 gives 33.0 + 0.5 = 33.5, cast
     * to 33.
     */
    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * A digit is ignored once six are typed; "删除" removes the last one.
     */
    private void onKey(String key) {
        // Delete on an empty buffer still falls through to the redraw, which leaves every box
        // blank.
        if (key.equals("删除")) {
            if (password.length() > 0) {
                password.deleteCharAt(password.length() - 1);
            }
        } else if (key.length() > 0 && password.length() < PASSWORD_LENGTH) {
            password.append(key);
        } else {
            // Reached for the empty key or for a digit when six are already typed; nothing
            // changed, so the redraw and callback are skipped.
            return;
        }
        // Boxes up to the buffer length show a dot and the rest are cleared; the digits themselves
        // are never displayed.
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            boxes[i].setText(i < password.length() ? "●" : "");
        }
        // Only a digit key has length 1, and a digit is accepted only while fewer than six are
        // typed, so the callback fires exactly when the sixth digit is added.
        if (key.length() == 1 && password.length() == PASSWORD_LENGTH && onFinishInput != null) {
            onFinishInput.inputFinish();
        }
    }

    public String getStrPassword() {
        return password.toString();
    }

    public void setOnFinishInput(OnPasswordInputFinish onFinishInput) {
        this.onFinishInput = onFinishInput;
    }

    /**
     * Empties the buffer and boxes only; prompt text, error line and button visibility stay as
     * they are.
     */
    public void clearPassword() {
        password.setLength(0);
        for (TextView box : boxes) {
            box.setText("");
        }
    }

    /**
     * The amount and phone lines start GONE and stay visible once set.
     */
    public void setMoney(String money) {
        moneyTv.setText(money);
        moneyTv.setVisibility(View.VISIBLE);
    }

    public void setPhone(String phone) {
        phoneTv.setText(phone);
        phoneTv.setVisibility(View.VISIBLE);
    }

    public void setPromptText(String text) {
        promptTv.setText(text);
    }

    /**
     * Resets the prompt to DEFAULT_PROMPT, undoing either other prompt setter.
     */
    public void setPromptText() {
        promptTv.setText(DEFAULT_PROMPT);
    }

    public void setPromptTextAgain() {
        promptTv.setText("请再次输入支付密码");
    }

    public void setPwdErrorVisible() {
        errorTv.setVisibility(View.VISIBLE);
    }

    public void setPwdErrorGone() {
        errorTv.setVisibility(View.GONE);
    }

    public void setBtnVisibal() {
        sureBtn.setVisibility(View.VISIBLE);
    }

    public void setBtnGone() {
        sureBtn.setVisibility(View.GONE);
    }

    /**
     * The confirm button has no click handler until this is called.
     */
    public void setSureOnClick(OnClickListener listener) {
        sureBtn.setOnClickListener(listener);
    }
}
