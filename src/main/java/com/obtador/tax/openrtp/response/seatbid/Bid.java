/*
 * Holds one bid of the response, filled by parse from a single bid JSON object plus the seat id
 * passed down by SeatBidResponse. Scalars and strings are read with defaults (null strings, 0,
 * false), and the tracker lists come from JsonUtil.strings. The nested native, rich-text, app and
 * schema objects come from their own parse methods, and each is null when its key is absent. appId
 * is not read from JSON, and tagId and muteStatus can be overwritten after parsing through their
 * setters.
 */
package com.obtador.tax.openrtp.response.seatbid;

import com.obtador.tax.openrtp.response.AppResponse;
import com.obtador.tax.openrtp.response.JsonUtil;
import com.obtador.tax.openrtp.response.NativeResponse;
import com.obtador.tax.openrtp.response.RichTextResponse;
import com.obtador.tax.openrtp.response.SchemaResponse;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One bid: the creative (native, rich text), its links and trackers, price and reward. It is
 * Serializable so it can travel in an Intent (feedback and landing pages).
 */
public class Bid implements Serializable {
    private String seatId;
    private String crId;
    private String tagId;
    /**
     * Not part of the bid JSON; stays null until setAppId is called.
     */
    private String appId;
    private float price;
    private String linkUrl;
    private String deepLinkUrl;
    private String fallbackUrl;
    private String iconUrl;
    private String image;
    private String cta;
    private int clickAction;
    private boolean muteStatus;
    private String rewardType;
    private int rewardAmount;
    /**
     * These initial empty lists matter only for a Bid not built by parse, since parse replaces
     * them.
     */
    private ArrayList<String> clickTracker = new ArrayList<>();
    private ArrayList<String> impTracker = new ArrayList<>();
    private ArrayList<String> billTracker = new ArrayList<>();
    private NativeResponse nativeResponse;
    private RichTextResponse richTextResponse;
    private AppResponse appResponse;
    private SchemaResponse schemaResponse;

    public static Bid parse(JSONObject json, String seat) {
        Bid b = new Bid();
        b.seatId = seat;
        b.crId = JsonUtil.str(json, "crid");
        b.tagId = JsonUtil.str(json, "tagid");
        // The JSON double is narrowed to float, and a missing or non-numeric price reads as 0.
        b.price = (float) json.optDouble("price", 0);
        b.linkUrl = JsonUtil.str(json, "link");
        b.deepLinkUrl = JsonUtil.str(json, "deeplink");
        b.fallbackUrl = JsonUtil.str(json, "fallback");
        b.iconUrl = JsonUtil.str(json, "icon");
        b.image = JsonUtil.str(json, "image");
        b.cta = JsonUtil.str(json, "cta");
        // A missing key gives 0, which getClickAction lists as the landing-page case.
        b.clickAction = json.optInt("click_action");
        // optBoolean accepts true and false or the strings "true" and "false"; anything else reads
        // as false.
        b.muteStatus = json.optBoolean("mute");
        b.rewardType = JsonUtil.str(json, "reward_type");
        b.rewardAmount = json.optInt("reward_amount");
        // The tracker lists are never null. JsonUtil.strings returns an empty list for a missing
        // key, wraps a single string as one item and drops empty entries; for example,
        // "click_trackers": "u" gives ["u"].
        b.clickTracker = JsonUtil.strings(json, "click_trackers");
        b.impTracker = JsonUtil.strings(json, "imp_trackers");
        b.billTracker = JsonUtil.strings(json, "bill_trackers");
        // Each nested part is null when its key is missing or is not an object, so callers check
        // before using it.
        b.nativeResponse = NativeResponse.parse(json.optJSONObject("native"));
        b.richTextResponse = RichTextResponse.parse(json.optJSONObject("rich_text"));
        b.appResponse = AppResponse.parse(json.optJSONObject("app"));
        b.schemaResponse = SchemaResponse.parse(json.optJSONObject("schema"));
        return b;
    }

    public String getSeatId() {
        return seatId;
    }

    public String getCrId() {
        return crId;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public float getPrice() {
        return price;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getDeepLinkUrl() {
        return deepLinkUrl;
    }

    public String getFallbackUrl() {
        return fallbackUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImage() {
        return image;
    }

    public String getCTA() {
        return cta;
    }

    /** 0: landing page, 1: app (open or download), 2: per the video ad's own links. */
    public int getClickAction() {
        return clickAction;
    }

    public boolean getMuteStatus() {
        return muteStatus;
    }

    public void setMuteStatus(boolean muteStatus) {
        this.muteStatus = muteStatus;
    }

    public String getRewardType() {
        return rewardType;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    /**
     * Returns the live list; adding to it changes this bid.
     */
    public ArrayList<String> getClickTracker() {
        return clickTracker;
    }

    public ArrayList<String> getImpTracker() {
        return impTracker;
    }

    public ArrayList<String> getBillTracker() {
        return billTracker;
    }

    public NativeResponse getNativeResponse() {
        return nativeResponse;
    }

    public RichTextResponse getRichTextResponse() {
        return richTextResponse;
    }

    public AppResponse getAppResponse() {
        return appResponse;
    }

    public SchemaResponse getSchemaResponse() {
        return schemaResponse;
    }
}
