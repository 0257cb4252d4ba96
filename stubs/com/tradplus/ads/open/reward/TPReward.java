// Stand-in for TradPlus (com.tradplus.ads): rewarded video; every load reports "no fill" on the main looper.
package com.tradplus.ads.open.reward;

import android.app.Activity;
import android.content.Context;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.common.TPMain;

public class TPReward {
    private RewardAdListener listener;

    public TPReward(Context context, String adUnitId, boolean autoLoad) {
    }

    public void setAdListener(RewardAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final RewardAdListener l = listener;
        if (l != null) {
            TPMain.post(() -> l.onAdFailed(TPAdError.noFill()));
        }
    }

    public boolean isReady() {
        return false;
    }

    public void showAd(Activity activity, String sceneId) {
    }

    public void onDestory() {
        listener = null;
    }
}
