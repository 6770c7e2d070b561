// Stands in for CityPicker (com.zaaach:citypicker, a customised fork; not on Maven Central): City,
// an entry of the list with its pinyin (the list is sorted by it).
package com.zaaach.citypicker.model;

public class City {
    private final String name;
    private final String pinyin;

    public City(String name, String pinyin) {
        this.name = name;
        this.pinyin = pinyin;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }
}
