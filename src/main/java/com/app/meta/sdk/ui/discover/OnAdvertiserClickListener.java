/*
 * Callback the adapter uses to report which advertiser card was tapped.
 */
package com.app.meta.sdk.ui.discover;

import com.app.meta.sdk.api.offerwall.MetaAdvertiser;

public interface OnAdvertiserClickListener {
    void onAdvertiserClick(MetaAdvertiser advertiser);
}
