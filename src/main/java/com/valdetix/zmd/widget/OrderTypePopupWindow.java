/*
 * Drop-down popup whose content is a half-transparent dark frame holding a single-choice list of
 * the given names. The frame spans the popup size passed in, so taps below the list hit the frame
 * and dismiss it, while taps on rows go to the caller's item listener. showPopup places it under
 * the anchor using the gravity given at construction.
 */
package com.valdetix.zmd.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;

/**
 * 类型筛选弹窗: a list of type names dropped below an anchor over a dimmed area; the current type is
 * checked and a tap on the dimmed area closes it.
 */
public class OrderTypePopupWindow extends PopupWindow {
    private final int gravity;

    public OrderTypePopupWindow(Activity activity, int width, int height, AdapterView.OnItemClickListener itemClickListener,
                                ArrayList<String> typeNames, int gravity, int selectedIndex) {
        super(width, height);
        this.gravity = gravity;
        FrameLayout root = new FrameLayout(activity);
        // Alpha 0x80 makes the black roughly half opaque.
        root.setBackgroundColor(0x80000000);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the dimmed frame dismisses here; row taps are consumed by the list and
                // reach only the caller's listener.
                dismiss();
            }
        });
        ListView listView = new ListView(activity);
        listView.setBackgroundColor(0xFFFFFFFF);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_single_choice, typeNames));
        // Marks the current type's row before display.
        listView.setItemChecked(selectedIndex, true);
        listView.setOnItemClickListener(itemClickListener);
        root.addView(listView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        setFocusable(true);
        setOutsideTouchable(true);
        // A non-null background together with focusable and outside-touchable lets touches outside
        // the popup dismiss it.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void showPopup(View anchor) {
        showAsDropDown(anchor, 0, 0, gravity);
    }
}
