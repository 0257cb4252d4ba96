/*
 * Resolves the view id behind each native-ad slot once, in the constructor, by looking up its
 * resource name in the app package, and keeps the results in final fields that the getters return
 * unchanged. Only eleven distinct names are looked up across twenty-two slots, so slots that share
 * a name always return equal ids. For example, getAdmob_ad_headline, getTitle_text_view_id and
 * getTp_native_title all resolve ad_headline. The lookups never read layoutId, so the ids are the
 * same whichever layout is given.
 */
package com.ad.crazy.mylibrary.framework;

import android.content.Context;

/**
 * The view ids of one native-ad layout, one getter per slot the renderers fill (AdMob, MAX and
 * TradPlus). The app's native layouts (res/layout/ad_native_*) share one set of view names, so the
 * networks' like slots (title, body, icon, media, call to action, AdChoices) are the same view:
 * ad_headline, ad_body, ad_advertiser, ad_icon, ad_media (an AdMob MediaView, also MAX's media
 * container), ad_image (TradPlus's main image), ad_choices, ad_price, ad_store, ad_stars and
 * ad_call_to_action. Each id is looked up by its resource name; a slot the layout doesn't have is 0.
 */
public final class NativeLayoutConfig {

    /**
     * Stored as passed and only returned by getLayoutId; through AdCrazySDK.getNativeConfig it is
     * never 0, since that call returns null for 0.
     */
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
    /**
     * This group reuses the first group's names one for one, plus ad_choices for options_view, and
     * adds no other view.
     */
    private final int title_text_view_id;
    private final int body_text_view;
    private final int advertiser_textView;
    private final int icon_image_view;
    private final int media_view_container;
    private final int options_view;
    private final int cta_button;
    /**
     * Both main-image fields read ad_image, the one name no other group uses, so they always hold
     * the same id.
     */
    private final int tp_native_main_image;
    private final int tp_native_icon_image;
    private final int tp_native_title;
    private final int tp_native_text;
    private final int tp_native_cta_btn;
    private final int tp_mopub_native_main_image;
    private final int native_adchoices;

    /**
     * Twenty-two name lookups run on every construction, and getNativeConfig builds a new instance
     * on each call, so each call repeats all the lookups.
     */
    public NativeLayoutConfig(Context context, int layoutId) {
        this.layoutId = layoutId;
        this.admob_ad_media = idOf(context, "ad_media");
        this.admob_ad_headline = idOf(context, "ad_headline");
        this.admob_ad_body = idOf(context, "ad_body");
        this.admob_ad_call_to_action = idOf(context, "ad_call_to_action");
        this.admob_ad_app_icon = idOf(context, "ad_icon");
        this.admob_ad_price = idOf(context, "ad_price");
        this.admob_ad_stars = idOf(context, "ad_stars");
        this.admob_ad_store = idOf(context, "ad_store");
        this.admob_ad_advertiser = idOf(context, "ad_advertiser");
        this.title_text_view_id = idOf(context, "ad_headline");
        this.body_text_view = idOf(context, "ad_body");
        this.advertiser_textView = idOf(context, "ad_advertiser");
        this.icon_image_view = idOf(context, "ad_icon");
        this.media_view_container = idOf(context, "ad_media");
        this.options_view = idOf(context, "ad_choices");
        this.cta_button = idOf(context, "ad_call_to_action");
        this.tp_native_main_image = idOf(context, "ad_image");
        this.tp_native_icon_image = idOf(context, "ad_icon");
        this.tp_native_title = idOf(context, "ad_headline");
        this.tp_native_text = idOf(context, "ad_body");
        this.tp_native_cta_btn = idOf(context, "ad_call_to_action");
        this.tp_mopub_native_main_image = idOf(context, "ad_image");
        this.native_adchoices = idOf(context, "ad_choices");
    }

    /**
     * getIdentifier searches the given package's resources by name and type and returns 0 when
     * none matches; a null context also gives 0, so every slot of an object built without a
     * context is 0. The result is 0 only when the package has no id of that name at all, not when
     * this particular layout lacks the view.
     */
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

    /**
     * Returns the same id as getOptions_view, since both are resolved from ad_choices.
     */
    public int getNative_adchoices() {
        return native_adchoices;
    }
}
