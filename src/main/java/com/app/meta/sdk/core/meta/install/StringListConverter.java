package com.app.meta.sdk.core.meta.install;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Stores a string list in one text column as a JSON array. Null stays null both ways.
 */
public class StringListConverter {

    @TypeConverter
    public static String fromList(ArrayList<String> list) {
        return list == null ? null : new Gson().toJson(list);
    }

    @TypeConverter
    public static ArrayList<String> toList(String value) {
        if (value == null) {
            return null;
        }
        try {
            return new Gson().fromJson(value, new TypeToken<ArrayList<String>>() {
            }.getType());
        } catch (Exception | Error e) {
            e.printStackTrace();
            return null;
        }
    }
}
