// Stand-in for AppLovin MAX (com.applovin:applovin-sdk): what a custom network adapter implements.
package com.applovin.mediation.adapter;

import android.app.Activity;

import com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters;

public interface MaxAdapter {

    enum InitializationStatus {
        NOT_INITIALIZED,
        DOES_NOT_APPLY,
        INITIALIZING,
        INITIALIZED_UNKNOWN,
        INITIALIZED_FAILURE,
        INITIALIZED_SUCCESS
    }

    interface OnCompletionListener {
        void onCompletion(InitializationStatus status, String errorMessage);
    }

    void initialize(MaxAdapterInitializationParameters parameters, Activity activity, OnCompletionListener onCompletionListener);

    String getSdkVersion();

    String getAdapterVersion();

    void onDestroy();
}
