package com.valdetix.zmd.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON text of a string list, as kept in SharedPreferences (search history).
 */
public class JsonUtils {

    public static String listToJson(List<String> list) {
        return new Gson().toJson(list);
    }

    /**
     * The list is a new ArrayList, so callers may add to it.
     */
    public static List<String> jsonToStringList(String json) {
        List<String> list = new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {
        }.getType());
        return list != null ? list : new ArrayList<String>();
    }
}
