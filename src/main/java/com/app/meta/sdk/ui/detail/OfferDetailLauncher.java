package com.app.meta.sdk.ui.detail;

import android.app.Activity;

import com.app.meta.sdk.api.offerwall.MetaAdvertiser;
import com.app.meta.sdk.api.offerwall.MetaOffer;

/**
 * Opens an offer from a list: the offer due now goes straight to the advertiser's app, any other
 * offer shows the advertiser's detail page, where its state is explained.
 */
public class OfferDetailLauncher {

    public void launch(Activity activity, MetaAdvertiser advertiser, MetaOffer offer) {
        if (activity == null || advertiser == null) {
            return;
        }
        if (offer != null && offer.isActive() && !offer.isFinishedStatus()) {
            DetailViewModel.launchOffer(activity, advertiser, offer);
        } else {
            AdvertiserDetailActivity.start(activity, advertiser);
        }
    }
}
