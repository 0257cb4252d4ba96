/*
 * Holds the native creative of a bid, built by parse from the bid's "native" object. parse reads
 * the text fields and builds an ImageResponse for each "images" element, dropping elements that
 * are not objects. It keeps "video" as raw VAST text, which AdAssetLoader parses later.
 */
package com.obtador.tax.openrtp.response;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The native part of a bid: "title", "desc", "images" and "video" (VAST XML). */
public class NativeResponse implements Serializable {
    private String title;
    private String desc;
    /**
     * Never null; it stays empty when "images" is missing or is not an array.
     */
    private final ArrayList<ImageResponse> images = new ArrayList<>();
    private String video;

    public static NativeResponse parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        NativeResponse r = new NativeResponse();
        r.title = JsonUtil.str(json, "title");
        r.desc = JsonUtil.str(json, "desc");
        JSONArray imgs = json.optJSONArray("images");
        if (imgs != null) {
            for (int i = 0; i < imgs.length(); i++) {
                ImageResponse img = ImageResponse.parse(imgs.optJSONObject(i));
                if (img != null) {
                    r.images.add(img);
                }
            }
        }
        r.video = JsonUtil.str(json, "video");
        return r;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public List<ImageResponse> getImages() {
        // Returns the live list, so changes made by a caller alter this response.
        return images;
    }

    /** The VAST document of a video ad, or null. */
    public String getVideo() {
        return video;
    }
}
