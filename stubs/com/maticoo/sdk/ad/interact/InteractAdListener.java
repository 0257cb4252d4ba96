// Stand-in for Maticoo (com.maticoo.sdk): events of an interactive ad.
package com.maticoo.sdk.ad.interact;

import android.view.View;

import com.maticoo.sdk.ad.utils.error.Error;

public interface InteractAdListener {
    void onInteractAdReady(String placementId, View view);

    void onInteractAdFailed(String placementId, Error error);

    void onInteractAdEntranceClick(String placementId);

    void onInteractAdEntranceShowed(String placementId);

    void onInteractAdEntranceShowFailed(String placementId, Error error);

    void onInteractAdFullScreenOpened(String placementId);

    void onInteractAdFullScreenOpenFailed(String placementId, Error error);

    void onInteractAdFullScreenClose(String placementId);
}
