// Stands in for CityPicker (com.zaaach:citypicker, a customised fork; not on Maven Central): HotCity,
// an entry shown above the list.
package com.zaaach.citypicker.model;

public class HotCity extends City {

    public HotCity(String name) {
        super(name, "热门");
    }
}
