/*
 * Loads one native ad for a placement and exposes its text, AdChoices view and view binding once
 * it has loaded. load() checks that the SDK is initialized, then runs an ExchangeNativeAdLoader
 * with the app id, placement and mute flag. The result lands in adData, which every getter and
 * registerViewForInteraction read. Until a load succeeds, each getter returns null and binding
 * does nothing. Load results, clicks and impressions all go to the one NativeAdListener2, which
 * may be null.
 */
package com.obtador.tax;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.obtador.tax.core.ClickCallback;
import com.obtador.tax.core.ExchangeNativeAdLoader;

import java.util.List;

/** Native ad of a placement, loaded through {@link ExchangeNativeAdLoader}. */
public class AdRequestManager {
    private final Context context;
    private String placementId;
    private boolean muted;
    private NativeAdListener2 listener;
    private ExchangeNativeAdLoader.NativeAdData adData;

    public AdRequestManager(Context context) {
        this.context = context;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void setAdListener(NativeAdListener2 listener) {
        this.listener = listener;
    }

    public void load() {
        // Without initialization there is no app id to request with, so the failure is reported
        // synchronously and no loader is built.
        if (!AdsSdk.isInitialized()) {
            if (listener != null) {
                listener.onAdFailedToLoad(ErrorCode.ofCode1("not initialized"));
            }
            return;
        }
        ExchangeNativeAdLoader loader = new ExchangeNativeAdLoader(context, AdsSdk.getAppId(), placementId, 0f);
        loader.setMuted(muted);
        loader.loadAd(new ExchangeNativeAdLoader.LoadListener() {
            @Override
            public void onAdLoaded(ExchangeNativeAdLoader.NativeAdData data) {
                // A successful callback with no data becomes a no-fill style failure (ofCode3)
                // through the same onAdFailed path, so the listener only hears onAdFailedToLoad.
                if (data == null) {
                    onAdFailed(ErrorCode.ofCode3("NO NATIVE"));
                    return;
                }
                // Stored before the listener runs, so getters called from inside onAdLoaded
                // already see the new ad.
                adData = data;
                if (listener != null) {
                    listener.onAdLoaded(AdRequestManager.this);
                }
            }

            @Override
            public void onAdFailed(ErrorCode error) {
                if (listener != null) {
                    listener.onAdFailedToLoad(error);
                }
            }
        }, System.currentTimeMillis());
    }

    public String getTitle() {
        return adData == null ? null : adData.getTitle();
    }

    public String getBody() {
        return adData == null ? null : adData.getDesc();
    }

    public String getCallToAction() {
        return adData == null ? null : adData.getCallToAction();
    }

    public String getAdvertiser() {
        return adData == null ? null : adData.getAdvertiser();
    }

    public View getAdChoicesView() {
        return adData == null ? null : adData.getAdChoiceView();
    }

    public void registerViewForInteraction(View rootView, ImageView iconView, MediaView mediaView, List<View> clickableViews) {
        // Calling this before a successful load is a silent no-op, and no click or impression
        // callbacks are wired.
        if (adData == null) {
            return;
        }
        // The bound views report clicks as onClicked, and the loader's interaction callback is
        // passed on as onImpression.
        adData.bindViews(rootView, iconView, mediaView, clickableViews, new ClickCallback() {
            @Override
            public void onClick() {
                if (listener != null) {
                    listener.onClicked();
                }
            }

            @Override
            public void onInteraction() {
                if (listener != null) {
                    listener.onImpression();
                }
            }
        });
    }
}
