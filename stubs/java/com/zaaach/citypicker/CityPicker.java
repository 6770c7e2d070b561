// Stands in for CityPicker (com.zaaach:citypicker, a customised fork; not on Maven Central): a
// full-screen list to pick one entry from, hot entries first, with an optional header naming the
// bank and the located city.
package com.zaaach.citypicker;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;

import java.util.ArrayList;
import java.util.List;

public class CityPicker {
    private final FragmentActivity activity;
    private boolean enableAnim;
    private int animStyle;
    private String bankName, locatedCity;
    private List<City> cities;
    private List<HotCity> hotCities;
    private OnPickListener onPickListener;

    private CityPicker(FragmentActivity activity) {
        this.activity = activity;
    }

    public static CityPicker from(FragmentActivity activity) {
        return new CityPicker(activity);
    }

    public CityPicker enableAnimation(boolean enable) {
        enableAnim = enable;
        return this;
    }

    public CityPicker setAnimationStyle(int style) {
        animStyle = style;
        return this;
    }

    public CityPicker setBankName(String bankName) {
        this.bankName = bankName;
        return this;
    }

    public CityPicker setCities(List<City> cities) {
        this.cities = cities;
        return this;
    }

    public CityPicker setHotCities(List<HotCity> hotCities) {
        this.hotCities = hotCities;
        return this;
    }

    public CityPicker setLocatedCity(String locatedCity) {
        this.locatedCity = locatedCity;
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener listener) {
        onPickListener = listener;
        return this;
    }

    /**
     * This stub shows a plain full-screen Dialog holding one ListView, with hot entries first and
     * then the rest. The position passed to onPick indexes that joined list. The public CityPicker
     * instead opens a DialogFragment with a search box and a letter index bar.
     */
    public void show() {
        final List<City> entries = new ArrayList<>();
        if (hotCities != null) entries.addAll(hotCities);
        if (cities != null) entries.addAll(cities);
        List<String> names = new ArrayList<>();
        for (City city : entries) names.add(city.getName());

        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Light_NoTitleBar);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        if (bankName != null || locatedCity != null) {
            TextView header = new TextView(activity);
            header.setText((bankName == null ? "" : bankName) + "  " + (locatedCity == null ? "" : locatedCity));
            header.setPadding(32, 32, 32, 32);
            root.addView(header);
        }
        ListView list = new ListView(activity);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            dialog.dismiss();
            if (onPickListener != null) onPickListener.onPick(position, entries.get(position));
        });
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        dialog.setContentView(root);
        dialog.setOnCancelListener(d -> {
            if (onPickListener != null) onPickListener.onCancel();
        });
        if (enableAnim) dialog.getWindow().setWindowAnimations(animStyle);
        dialog.show();
    }
}
