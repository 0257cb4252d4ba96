package com.ad.crazy.mylibrary.framework;

import android.content.Context;

/**
 * The view ids of one native-ad layout, one getter per slot the renderers fill (AdMob, MAX and
 * TradPlus). Each id is looked up by its resource name; a slot the layout doesn't have is 0.
 */
public final class NativeLayoutConfig {

    private final int layoutId;
    private final int admob_ad_media;
    private final int admob_ad_headline;
    private final int admob_ad_body;
    private final int admob_ad_call_to_action;
    private final int admob_ad_app_icon;
    private final int admob_ad_price;
    private final int admob_ad_stars;
    private final int admob_ad_store;
    private final int admob_ad_advertiser;
    private final int title_text_view_id;
    private final int body_text_view;
    private final int advertiser_textView;
    private final int icon_image_view;
    private final int media_view_container;
    private final int options_view;
    private final int cta_button;
    private final int tp_native_main_image;
    private final int tp_native_icon_image;
    private final int tp_native_title;
    private final int tp_native_text;
    private final int tp_native_cta_btn;
    private final int tp_mopub_native_main_image;
    private final int native_adchoices;

    public NativeLayoutConfig(Context context, int layoutId) {
        this.layoutId = layoutId;
        this.admob_ad_media = idOf(context, "admob_ad_media");
        this.admob_ad_headline = idOf(context, "admob_ad_headline");
        this.admob_ad_body = idOf(context, "admob_ad_body");
        this.admob_ad_call_to_action = idOf(context, "admob_ad_call_to_action");
        this.admob_ad_app_icon = idOf(context, "admob_ad_app_icon");
        this.admob_ad_price = idOf(context, "admob_ad_price");
        this.admob_ad_stars = idOf(context, "admob_ad_stars");
        this.admob_ad_store = idOf(context, "admob_ad_store");
        this.admob_ad_advertiser = idOf(context, "admob_ad_advertiser");
        this.title_text_view_id = idOf(context, "title_text_view");
        this.body_text_view = idOf(context, "body_text_view");
        this.advertiser_textView = idOf(context, "advertiser_textView");
        this.icon_image_view = idOf(context, "icon_image_view");
        this.media_view_container = idOf(context, "media_view_container");
        this.options_view = idOf(context, "options_view");
        this.cta_button = idOf(context, "cta_button");
        this.tp_native_main_image = idOf(context, "tp_native_main_image");
        this.tp_native_icon_image = idOf(context, "tp_native_icon_image");
        this.tp_native_title = idOf(context, "tp_native_title");
        this.tp_native_text = idOf(context, "tp_native_text");
        this.tp_native_cta_btn = idOf(context, "tp_native_cta_btn");
        this.tp_mopub_native_main_image = idOf(context, "tp_mopub_native_main_image");
        this.native_adchoices = idOf(context, "native_adchoices");
    }

    private static int idOf(Context context, String name) {
        if (context == null) {
            return 0;
        }
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    public int getLayoutId() {
        return layoutId;
    }

    public int getAdmob_ad_media() {
        return admob_ad_media;
    }

    public int getAdmob_ad_headline() {
        return admob_ad_headline;
    }

    public int getAdmob_ad_body() {
        return admob_ad_body;
    }

    public int getAdmob_ad_call_to_action() {
        return admob_ad_call_to_action;
    }

    public int getAdmob_ad_app_icon() {
        return admob_ad_app_icon;
    }

    public int getAdmob_ad_price() {
        return admob_ad_price;
    }

    public int getAdmob_ad_stars() {
        return admob_ad_stars;
    }

    public int getAdmob_ad_store() {
        return admob_ad_store;
    }

    public int getAdmob_ad_advertiser() {
        return admob_ad_advertiser;
    }

    public int getTitle_text_view_id() {
        return title_text_view_id;
    }

    public int getBody_text_view() {
        return body_text_view;
    }

    public int getAdvertiser_textView() {
        return advertiser_textView;
    }

    public int getIcon_image_view() {
        return icon_image_view;
    }

    public int getMedia_view_container() {
        return media_view_container;
    }

    public int getOptions_view() {
        return options_view;
    }

    public int getCta_button() {
        return cta_button;
    }

    public int getTp_native_main_image() {
        return tp_native_main_image;
    }

    public int getTp_native_icon_image() {
        return tp_native_icon_image;
    }

    public int getTp_native_title() {
        return tp_native_title;
    }

    public int getTp_native_text() {
        return tp_native_text;
    }

    public int getTp_native_cta_btn() {
        return tp_native_cta_btn;
    }

    public int getTp_mopub_native_main_image() {
        return tp_mopub_native_main_image;
    }

    public int getNative_adchoices() {
        return native_adchoices;
    }
}
