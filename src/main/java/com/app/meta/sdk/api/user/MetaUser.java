package com.app.meta.sdk.api.user;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The user the offer-wall server registered for this partner user id, filled by Gson.
 */
public class MetaUser implements Serializable {

    @SerializedName("user_id")
    private String userId;

    public String getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        return "MetaUser{" +
                "userId='" + userId + '\'' +
                '}';
    }
}
