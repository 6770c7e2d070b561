// Stands in for Android-PickerView 4.1.9 (com.contrarywind:Android-PickerView, not on Maven
// Central): OnTimeSelectListener, told of the date confirmed in a TimePickerView.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
