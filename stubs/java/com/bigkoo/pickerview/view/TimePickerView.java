// Stands in for Android-PickerView 4.1.9 (com.contrarywind:Android-PickerView, not on Maven
// Central): TimePickerView, a bottom dialog with cancel/confirm over the platform's year/month/day
// spinners; confirm hands the picked day (at the current time of day, as the
// hidden hour/minute/second wheels of the library hold it) to the OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Builds the whole dialog once in the constructor, and show() only displays it. Confirm dismisses
 * the dialog before calling the listener.
 */
public class TimePickerView {
    private final Dialog dialog;

    public TimePickerView(Context context, final OnTimeSelectListener listener, int submitColor, int cancelColor, int subCalSize) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final DatePicker datePicker = new DatePicker(context, null, 0, android.R.style.Widget_DatePicker);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = button(context, "取消", cancelColor, subCalSize);
        cancel.setOnClickListener(v -> dialog.dismiss());
        TextView submit = button(context, "确定", submitColor, subCalSize);
        submit.setGravity(Gravity.END);
        submit.setOnClickListener(v -> {
            Calendar calendar = Calendar.getInstance();
            calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
            calendar.set(Calendar.MILLISECOND, 0);
            dialog.dismiss();
            // This stub always passes null as the view, while the library passes the view handed
            // to its show(View).
            if (listener != null) listener.onTimeSelect(calendar.getTime(), null);
        });
        bar.addView(cancel, new LinearLayout.LayoutParams(0, -2, 1));
        bar.addView(submit, new LinearLayout.LayoutParams(0, -2, 1));
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        root.addView(bar);
        root.addView(datePicker);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private static TextView button(Context context, String text, int color, int size) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(size);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    public void show() {
        dialog.show();
    }
}
