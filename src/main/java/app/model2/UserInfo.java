/*
 * Gson-mapped user record whose fields read the JSON keys utmUserId and masterId.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class UserInfo {

    @SerializedName(value = "utmUserId")
    private String utmUserId;

    @SerializedName(value = "masterId")
    private String masterId;

    public String getUtmUserId() {
        return utmUserId;
    }

    public void setUtmUserId(String utmUserId) {
        this.utmUserId = utmUserId;
    }

    public String getMasterId() {
        return masterId;
    }

    public void setMasterId(String masterId) {
        // The literal string "null" is stored as empty, while a real null is kept as null.
        if (Objects.equals(masterId, "null")) {
            this.masterId = "";
        } else {
            this.masterId = masterId;
        }
    }
}
