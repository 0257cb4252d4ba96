/*
 * Wraps Gson so that null input, or any exception, gives null instead of throwing. Failures print
 * the stack trace, and parse failures also log the input string. A new Gson instance is built on
 * each call.
 */
package com.dorbetec.baselib.utils;

import android.util.Log;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class GsonUtils {
    public static String toJson(Object object) {
        if (object == null) {
            return null;
        }
        try {
            return new Gson().toJson(object);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T> T fromJson(String jsonStr, Class<T> classOfT) {
        if (jsonStr == null) {
            return null;
        }
        try {
            return new Gson().fromJson(jsonStr, classOfT);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("GsonUtil", "Parse object from json string failed->" + jsonStr);
            return null;
        }
    }

    /**
     * Takes a reflective Type, which generic targets such as lists need and a plain Class cannot
     * express.
     */
    public static <T> T fromJsonType(String jsonStr, Type type) {
        if (jsonStr == null) {
            return null;
        }
        try {
            return new Gson().fromJson(jsonStr, type);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("GsonUtil", "Parse object from json string failed->" + jsonStr);
            return null;
        }
    }

    /**
     * Behaves exactly like toJson; fromJson3 likewise delegates to fromJson.
     */
    public static String toJson2(Object object) {
        return toJson(object);
    }

    public static <T> T fromJson3(String jsonStr, Class<T> classOfT) {
        return fromJson(jsonStr, classOfT);
    }
}
