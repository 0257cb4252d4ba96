// Stand-in for AppLovin MAX (com.applovin:applovin-sdk): base class of custom network adapters (logging, context, default reward).
package com.applovin.mediation.adapters;

import android.content.Context;
import android.util.Log;

import com.applovin.impl.mediation.MaxRewardImpl;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.adapter.MaxAdapter;
import com.applovin.sdk.AppLovinSdk;

public abstract class MediationAdapterBase implements MaxAdapter {
    private final AppLovinSdk sdk;
    private final String tag;

    public MediationAdapterBase(AppLovinSdk sdk) {
        this.sdk = sdk;
        this.tag = getClass().getSimpleName();
    }

    protected Context getApplicationContext() {
        return sdk == null ? null : sdk.getApplicationContext();
    }

    /**
     * Always 0 with an empty label; MAX instead gives the reward set for the ad unit.
     */
    protected MaxReward getReward() {
        return MaxRewardImpl.create(0, "");
    }

    protected void log(String message) {
        Log.d(tag, message);
    }

    protected void e(String message) {
        Log.e(tag, message);
    }

    protected void userError(String message) {
        Log.e(tag, message);
    }
}
