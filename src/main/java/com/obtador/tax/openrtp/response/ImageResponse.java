/*
 * Holds one native-ad image, read from JSON by parse, which NativeResponse calls for each array
 * element. A null object gives null, and a missing or non-numeric "w" or "h" reads as 0 through
 * optInt, so 0 means the size was not given.
 */
package com.obtador.tax.openrtp.response;

import org.json.JSONObject;

import java.io.Serializable;

/** One image of a native ad: "url", "w", "h" (dp). */
public class ImageResponse implements Serializable {
    private String imageUrl;
    private int width;
    private int height;

    public static ImageResponse parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        ImageResponse r = new ImageResponse();
        r.imageUrl = JsonUtil.str(json, "url");
        r.width = json.optInt("w");
        r.height = json.optInt("h");
        return r;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
