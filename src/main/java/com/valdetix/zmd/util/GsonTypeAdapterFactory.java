/*
 * Gives Gson an adapter for String only, so a JSON null in a String field is read as "" and a null
 * String is written as "".
 */
package com.valdetix.zmd.util;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * 解析时把字符串字段的null转成""，避免页面直接调用字段方法时空指针
 */
public class GsonTypeAdapterFactory<T> implements TypeAdapterFactory {

    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Returning null tells Gson this factory does not handle the type, so every other type
        // falls through to Gson's other adapters.
        if (type.getRawType() != String.class) {
            return null;
        }
        return (TypeAdapter<T>) new TypeAdapter<String>() {
            @Override
            public void write(JsonWriter out, String value) throws IOException {
                out.value(value == null ? "" : value);
            }

            @Override
            public String read(JsonReader in) throws IOException {
                // The null token must be consumed with nextNull before returning, or the reader
                // would stay on it and the next read would fail.
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    return "";
                }
                // nextString also accepts a JSON number and returns its text, so numeric values
                // can land in String fields.
                return in.nextString();
            }
        };
    }
}
