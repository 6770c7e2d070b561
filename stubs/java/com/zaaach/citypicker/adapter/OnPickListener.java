// Stands in for CityPicker (com.zaaach:citypicker, a customised fork; not on Maven Central):
// OnPickListener, told of the picked entry or of the picker closed without a pick.
package com.zaaach.citypicker.adapter;

import com.zaaach.citypicker.model.City;

public interface OnPickListener {
    void onPick(int position, City data);

    void onCancel();
}
