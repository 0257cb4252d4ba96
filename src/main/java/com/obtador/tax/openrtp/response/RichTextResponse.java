/*
 * Holds a rich-media creative read from the bid's "rich_text" object by parse. "html" and
 * "image_url" are read independently, so either, both or neither may be set. A null object gives
 * null, and an absent or non-numeric "w" or "h" becomes 0.
 */
package com.obtador.tax.openrtp.response;

import org.json.JSONObject;

import java.io.Serializable;

/** A rich-media creative: "html" or "image_url", with "w" and "h" (dp). */
public class RichTextResponse implements Serializable {
    private String html;
    private String imageUrl;
    private int width;
    private int height;

    public static RichTextResponse parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        RichTextResponse r = new RichTextResponse();
        r.html = JsonUtil.str(json, "html");
        r.imageUrl = JsonUtil.str(json, "image_url");
        r.width = json.optInt("w");
        r.height = json.optInt("h");
        return r;
    }

    public String getHtml() {
        return html;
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
