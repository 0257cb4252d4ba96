// Stand-in for TradPlus (com.tradplus.ads): the assets of a native ad.
package com.tradplus.ads.base.adapter.nativead;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Keeps only the text and the two drawables; the media view, image URL and ad-choice getters
 * always give null, unlike TradPlus, where the network adapters fill them in.
 */
public class TPNativeAdView {
    private Drawable mainImage;
    private Drawable iconImage;
    private String title;
    private String subTitle;
    private String callToAction;

    public View getMediaView() {
        return null;
    }

    public Drawable getMainImage() {
        return mainImage;
    }

    public void setMainImage(Drawable mainImage) {
        this.mainImage = mainImage;
    }

    public String getMainImageUrl() {
        return null;
    }

    public Drawable getIconImage() {
        return iconImage;
    }

    public void setIconImage(Drawable iconImage) {
        this.iconImage = iconImage;
    }

    public String getIconImageUrl() {
        return null;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public void setCallToAction(String callToAction) {
        this.callToAction = callToAction;
    }

    public Drawable getAdChoiceImage() {
        return null;
    }

    public String getAdChoiceUrl() {
        return null;
    }
}
