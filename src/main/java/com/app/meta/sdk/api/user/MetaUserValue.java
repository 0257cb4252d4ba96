package com.app.meta.sdk.api.user;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The user's value for a time range, as returned by get_value.
 */
public class MetaUserValue implements Serializable {

    @SerializedName("value")
    private float value;

    public float getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "MetaUserValue{" +
                "value=" + value +
                '}';
    }
}
