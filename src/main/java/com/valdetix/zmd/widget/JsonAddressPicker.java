/*
 * Two-column province and city wheel picker fed from a JSON array. The constructor parses the
 * array into the inherited firstList and secondList plus a matching provinceList of source
 * objects, so one index addresses the same province in all three. makeCenterView builds the two
 * wheels, whose listeners update the inherited selection indexes. onSubmit turns those indexes
 * back into the province object and the city name for the registered listener, and the inherited
 * linkage listener is blocked.
 */
package com.valdetix.zmd.widget;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import cn.qqtheme.framework.picker.LinkagePicker;
import cn.qqtheme.framework.widget.WheelView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonAddressPicker extends LinkagePicker {

    private boolean isAutoSelect = false;
    private boolean isInitialized = false;
    private JSONArray addressData;
    private final ArrayList<JSONObject> provinceList = new ArrayList<>();
    private OnAddressSubmitListener submitListener;

    public interface OnAddressSubmitListener {
        void onAddressSubmit(JSONObject province, String city);
    }

    public JsonAddressPicker(Activity activity, JSONArray data) {
        super(activity);
        this.addressData = data;
        onlyTwo = true;
        parseAddressData(data);
    }

    private void parseAddressData(JSONArray data) {
        // An entry is kept only if it has both keys, a non-empty province name and a non-empty
        // cityList array; the three lists grow together, so they stay the same length.
        for (int i = 0, len = data.length(); i < len; i++) {
            try {
                JSONObject provinceObj = data.getJSONObject(i);
                if (provinceObj.has("province") && provinceObj.has("cityList")) {
                    String province = provinceObj.optString("province");
                    if (!TextUtils.isEmpty(province)) {
                        JSONArray cities = provinceObj.optJSONArray("cityList");
                        if (cities != null && cities.length() > 0) {
                            ArrayList<String> cityList = new ArrayList<>();
                            for (int j = 0; j < cities.length(); j++) {
                                // Empty city strings are dropped, so a province whose cities are
                                // all empty is still added, with an empty list.
                                String city = cities.getString(j);
                                if (!TextUtils.isEmpty(city)) {
                                    cityList.add(city);
                                }
                            }
                            firstList.add(province);
                            secondList.add(cityList);
                            provinceList.add(provinceObj);
                        }
                    }
                }
            } catch (JSONException e) {
                // An entry that is not a JSON object makes getJSONObject throw; the exception is
                // logged and the entry skipped. Lists are appended only after every city has been
                // read, so they stay aligned.
                e.printStackTrace();
            }
        }
    }


    /**
     * These index getters still return the base class values; getSelectedProvinceObject and
     * getSelectedCityName give the resolved entries.
     */
    @Override
    @Deprecated
    public int getSelectedFirstIndex() {
        return super.getSelectedFirstIndex();
    }

    @Override
    @Deprecated
    public int getSelectedSecondIndex() {
        return super.getSelectedSecondIndex();
    }

    @Override
    @Deprecated
    public int getSelectedThirdIndex() {
        return super.getSelectedThirdIndex();
    }

    /**
     * Reads the city from the listed cities at the current indexes. Returns null if an index is
     * out of range.
     */
    public String getSelectedCityName() {
        // Example: a province with 3 cities and selectedSecondIndex 5 fails the second check and
        // yields null.
        if (selectedFirstIndex < 0 || selectedFirstIndex >= secondList.size()) {
            return null;
        }
        ArrayList<String> cityList = secondList.get(selectedFirstIndex);
        if (selectedSecondIndex < 0 || selectedSecondIndex >= cityList.size()) {
            return null;
        }
        return cityList.get(selectedSecondIndex);
    }

    /**
     * 获取选中的省份JSON对象
     */
    public JSONObject getSelectedProvinceObject() {
        // Returns null when selectedFirstIndex is past the end of the listed provinces.
        if (selectedFirstIndex < 0 || selectedFirstIndex >= provinceList.size()) {
            return null;
        }
        return provinceList.get(selectedFirstIndex);
    }

    public void setOnAddressSubmitListener(OnAddressSubmitListener listener) {
        this.submitListener = listener;
    }

    @Override
    @NonNull
    protected View makeCenterView() {
        // At least one parsed province is required, since secondList.get below reads the province
        // at selectedFirstIndex.
        if (firstList.size() == 0) {
            throw new IllegalArgumentException("please initial data at first, can't be empty");
        }

        int[] widthArr = getColumnWidths(true);
        int widthFirst = widthArr[0];
        int widthSecond = widthArr[1];

        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.HORIZONTAL);
        box.setGravity(Gravity.CENTER);

        //第一级
        final WheelView wheel1 = new WheelView(activity);
        wheel1.setLayoutParams(new LinearLayout.LayoutParams(widthFirst,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        wheel1.setTextSize(textSize);
        wheel1.setTextColor(textColorNormal, textColorFocus);
        wheel1.setLineVisible(lineVisible);
        wheel1.setLineColor(lineColor);
        wheel1.setOffset(offset);
        box.addView(wheel1);

        //第二级
        final WheelView wheel2 = new WheelView(activity);
        wheel2.setLayoutParams(new LinearLayout.LayoutParams(widthSecond,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        wheel2.setTextSize(textSize);
        wheel2.setTextColor(textColorNormal, textColorFocus);
        wheel2.setLineVisible(lineVisible);
        wheel2.setLineColor(lineColor);
        wheel2.setOffset(offset);
        box.addView(wheel2);

        wheel1.setItems(firstList, selectedFirstIndex);
        wheel1.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int index, String item) {
                selectedFirstIndex = index;
                selectedThirdIndex = 0;
                // Changing province keeps the city index when the new list is long enough, and
                // otherwise resets it to 0. Example: city 4 is selected and the new province has 3
                // cities, so the index becomes 0. A user scroll always shows the first city, while
                // a programmatic change keeps the index.
                ArrayList<String> list = secondList.get(selectedFirstIndex);
                if (list.size() <= selectedSecondIndex) {
                    selectedSecondIndex = 0;
                }
                wheel2.setItems(list, isUserScroll ? 0 : selectedSecondIndex);
            }
        });
        // selectedFirstIndex must be a valid index into secondList here, or get throws.
        wheel2.setItems(secondList.get(selectedFirstIndex), selectedSecondIndex);
        wheel2.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int index, String item) {
                selectedSecondIndex = index;
            }
        });

        return box;
    }

    @Override
    public void onSubmit() {
        // Without a listener nothing happens; with one, either argument is null when its index is
        // out of range.
        if (submitListener != null) {
            JSONObject province = getSelectedProvinceObject();
            String city = getSelectedCityName();
            submitListener.onAddressSubmit(province, city);
        }
    }

    /**
     * 标记{@link #setOnLinkageListener(OnLinkageListener)}废弃
     */
    @Override
    @Deprecated
    public void setOnLinkageListener(OnLinkageListener onLinkageListener) {
        // Always throws, so callers register through setOnAddressSubmitListener instead.
        throw new UnsupportedOperationException("Please use setOnAddressPickListener instead.");
    }

    @Override
    public void setSelectedItem(String province, String city, String county) {
        super.setSelectedItem(province, city, county);
    }

}
