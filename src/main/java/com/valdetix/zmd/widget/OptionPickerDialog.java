/*
 * Single-wheel option picker built on the library's WheelPicker. Setters store title and wheel
 * settings in fields; makeCenterView reads them to build an optional title above a WheelView
 * holding the options. The wheel listener keeps selectedIndex in step with scrolling, and onSubmit
 * hands that index and its text to the listener.
 */
package com.valdetix.zmd.widget;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qqtheme.framework.picker.WheelPicker;
import cn.qqtheme.framework.widget.WheelView;

import java.util.Arrays;
import java.util.List;

/**
 * 单项选择器: a bottom dialog with one wheel of options. Submitting reports the chosen index and
 * text to the listener.
 */
public class OptionPickerDialog extends WheelPicker {
    private final List<String> options;
    /**
     * Shared between the setters, the wheel listener and onSubmit; it must stay within the options
     * list, since onSubmit indexes the list with it.
     */
    private int selectedIndex = 0;
    private CharSequence titleText;
    private int titleTextColor = Color.BLACK;
    private int titleTextSize = 14;
    private OnOptionSelectedListener onOptionSelectedListener;

    public interface OnOptionSelectedListener {
        void onOptionSelected(int index, String item);
    }

    public OptionPickerDialog(Activity activity, String[] options) {
        super(activity);
        this.options = Arrays.asList(options);
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    public void setSelectedItem(String item) {
        // indexOf returns -1 for a missing or duplicate-free mismatch, which max turns into the
        // first option; with duplicates the first match wins.
        this.selectedIndex = Math.max(0, options.indexOf(item));
    }

    public void setTextColor(int textColorFocus) {
        // Sets the inherited focus color, used only for the highlighted wheel row.
        this.textColorFocus = textColorFocus;
    }

    public void setLineVisible(boolean lineVisible) {
        this.lineVisible = lineVisible;
    }

    public void setTitleText(CharSequence titleText) {
        this.titleText = titleText;
    }

    public void setTitleTextColor(int titleTextColor) {
        this.titleTextColor = titleTextColor;
    }

    public void setTitleTextSize(int titleTextSize) {
        this.titleTextSize = titleTextSize;
    }

    public void setOnOptionSelectedListener(OnOptionSelectedListener onOptionSelectedListener) {
        this.onOptionSelectedListener = onOptionSelectedListener;
    }

    /**
     * Fields are read when this runs, so setters must be called before the view is built to take
     * effect.
     */
    @Override
    protected View makeCenterView() {
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        // The title row exists only when a title was set; otherwise the box holds just the wheel.
        if (titleText != null) {
            TextView titleView = new TextView(activity);
            titleView.setText(titleText);
            titleView.setTextColor(titleTextColor);
            titleView.setTextSize(titleTextSize);
            titleView.setGravity(Gravity.CENTER);
            box.addView(titleView);
        }
        WheelView wheelView = new WheelView(activity);
        wheelView.setTextSize(textSize);
        wheelView.setTextColor(textColorNormal, textColorFocus);
        wheelView.setLineVisible(lineVisible);
        wheelView.setLineColor(lineColor);
        wheelView.setOffset(offset);
        wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int index, String item) {
                // Tracks every wheel stop, so onSubmit reports where the wheel last rested rather
                // than the starting index.
                selectedIndex = index;
            }
        });
        // Opens the wheel on selectedIndex from setSelectedIndex or setSelectedItem, defaulting to
        // the first option.
        wheelView.setItems(options, selectedIndex);
        box.addView(wheelView);
        return box;
    }

    @Override
    protected void onSubmit() {
        if (onOptionSelectedListener != null) {
            onOptionSelectedListener.onOptionSelected(selectedIndex, options.get(selectedIndex));
        }
    }
}
