// Stand-in for Maticoo (com.maticoo.sdk): interactive ad; a load fills (see standin.AdStandIn) with a placeholder entrance that opens the full-screen placeholder standin.AdScreenActivity.
package com.maticoo.sdk.ad.interact;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.maticoo.sdk.ad.utils.error.Error;
import com.maticoo.sdk.core.MaticooAds;

import standin.AdScreenActivity;
import standin.AdStandIn;

public class InteractAd {
    private final Activity activity;
    private final String placementId;
    private InteractAdListener listener;

    public InteractAd(Activity activity, String placementId) {
        this.activity = activity;
        this.placementId = placementId;
    }

    public void setAdListener(InteractAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdStandIn.post(() -> {
            if (listener == null) {
                return;
            }
            if (!MaticooAds.isInit() || !AdStandIn.fills(AdStandIn.MATICOO)) {
                listener.onInteractAdFailed(placementId, new Error(204, "No fill"));
                return;
            }
            TextView entrance = new TextView(activity);
            entrance.setText("Play & win");
            entrance.setGravity(Gravity.CENTER);
            entrance.setTextColor(Color.WHITE);
            entrance.setBackgroundColor(Color.rgb(0x8E, 0x24, 0xAA));
            entrance.setPadding(16, 16, 16, 16);
            entrance.setOnClickListener(v -> open());
            listener.onInteractAdReady(placementId, entrance);
            listener.onInteractAdEntranceShowed(placementId);
        });
    }

    private void open() {
        if (listener != null) {
            listener.onInteractAdEntranceClick(placementId);
        }
        AdScreenActivity.open(activity, new AdScreenActivity.Show("Maticoo interactive ad", false) {
            @Override
            protected void displayed() {
                if (listener != null) {
                    listener.onInteractAdFullScreenOpened(placementId);
                }
            }

            @Override
            protected void closed() {
                if (listener != null) {
                    listener.onInteractAdFullScreenClose(placementId);
                }
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
