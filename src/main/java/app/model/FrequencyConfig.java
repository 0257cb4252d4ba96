package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * A remote show-frequency policy: whether it is on (1), the delay in ms before a show, and the
 * most shows allowed.
 */
public class FrequencyConfig {

    @SerializedName("is_open")
    public int isOpen;

    public int delay;

    public int times;
}
