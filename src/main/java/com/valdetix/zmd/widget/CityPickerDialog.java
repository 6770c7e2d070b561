/*
 * Flattens a JSON tree of provinces, cities and counties into the three name lists the linkage
 * picker shows, builds three chained wheels, and maps the chosen indexes back to JSON objects on
 * submit. A province pick refills the city wheel, and a city pick refills the county wheel. The
 * selected index fields of the base picker hold the current choice for both the wheels and
 * onSubmit.
 */
package com.valdetix.zmd.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.qqtheme.framework.picker.LinkagePicker;
import cn.qqtheme.framework.widget.WheelView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 省市区选择器: three linked wheels over the region tree of assets/shopCity.json: provinces
 * {"name", "code", "cityVos"}, their cities {"name", "code", "countyVos"}, their counties
 * {"name", "code"}; submitting reports the picked province, city and county objects (county null
 * when the city has none).
 */
public class CityPickerDialog extends LinkagePicker {
    private final JSONArray provinces;
    private OnCityPickedListener onCityPickedListener;

    public interface OnCityPickedListener {
        void onCityPicked(JSONObject province, JSONObject city, JSONObject county);
    }

    public CityPickerDialog(Activity activity, JSONArray provinces) {
        super(activity);
        this.provinces = provinces;
        // Every province adds one entry to secondList and one to thirdList, even when it has no
        // cities, so an index into firstList is valid for the other two. For example, city A with
        // counties x and y, and city B with no countyVos, give [A, B] and [[x, y], []].
        for (int i = 0; i < provinces.length(); i++) {
            JSONObject province = provinces.optJSONObject(i);
            firstList.add(province.optString("name"));
            ArrayList<String> cityNames = new ArrayList<>();
            ArrayList<ArrayList<String>> countyNames = new ArrayList<>();
            JSONArray cities = childs(province, "cityVos");
            for (int j = 0; j < cities.length(); j++) {
                JSONObject city = cities.optJSONObject(j);
                cityNames.add(city.optString("name"));
                ArrayList<String> names = new ArrayList<>();
                JSONArray counties = childs(city, "countyVos");
                for (int k = 0; k < counties.length(); k++) {
                    names.add(counties.optJSONObject(k).optString("name"));
                }
                countyNames.add(names);
            }
            secondList.add(cityNames);
            thirdList.add(countyNames);
        }
    }

    /**
     * Returns the node's array under key, or a new empty array when the node is null or the key is
     * missing or not an array, so the loops and lookups need no null checks.
     */
    private static JSONArray childs(JSONObject node, String key) {
        JSONArray childs = node == null ? null : node.optJSONArray(key);
        return childs == null ? new JSONArray() : childs;
    }

    public void setOnCityPickedListener(OnCityPickedListener onCityPickedListener) {
        this.onCityPickedListener = onCityPickedListener;
    }

    private WheelView makeWheel(int width) {
        WheelView wheel = new WheelView(activity);
        wheel.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        wheel.setTextSize(textSize);
        wheel.setTextColor(textColorNormal, textColorFocus);
        wheel.setLineVisible(lineVisible);
        wheel.setLineColor(lineColor);
        wheel.setOffset(offset);
        return wheel;
    }

    @Override
    protected View makeCenterView() {
        int[] widths = getColumnWidths(false);
        LinearLayout box = new LinearLayout(activity);
        box.setGravity(Gravity.CENTER);
        final WheelView provinceWheel = makeWheel(widths[0]);
        final WheelView cityWheel = makeWheel(widths[1]);
        final WheelView countyWheel = makeWheel(widths[2]);
        box.addView(provinceWheel);
        box.addView(cityWheel);
        box.addView(countyWheel);

        // A user scroll of an upper wheel starts the lower wheels at their first item.
        provinceWheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int index, String item) {
                // Stored before the city wheel is refilled, because the city listener reads
                // selectedFirstIndex to pick its county list.
                selectedFirstIndex = index;
                // A user scroll resets both lower choices to their first item, while a selection
                // made from code keeps the stored city index. For example, indexes 3, 5, 2 become
                // 4, 0, 0 when the user scrolls to province 4.
                if (isUserScroll) {
                    selectedSecondIndex = 0;
                    selectedThirdIndex = 0;
                }
                cityWheel.setItems(secondList.get(index), isUserScroll ? 0 : selectedSecondIndex);
            }
        });
        cityWheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int index, String item) {
                selectedSecondIndex = index;
                countyWheel.setItems(thirdList.get(selectedFirstIndex).get(index), isUserScroll ? 0 : selectedThirdIndex);
            }
        });
        countyWheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int index, String item) {
                selectedThirdIndex = index;
            }
        });
        // Only the province wheel is filled directly. The lower wheels get their items from the
        // listeners above, which are attached first so that this initial selection can cascade.
        provinceWheel.setItems(firstList, selectedFirstIndex);
        return box;
    }

    @Override
    protected void onSubmit() {
        if (onCityPickedListener != null) {
            JSONObject province = provinces.optJSONObject(selectedFirstIndex);
            // optJSONObject returns null for an index past the end, so a province without cities
            // yields a null city. childs then turns that null city into an empty array, so county
            // is null too.
            JSONObject city = childs(province, "cityVos").optJSONObject(selectedSecondIndex);
            JSONObject county = childs(city, "countyVos").optJSONObject(selectedThirdIndex);
            onCityPickedListener.onCityPicked(province, city, county);
        }
    }
}
