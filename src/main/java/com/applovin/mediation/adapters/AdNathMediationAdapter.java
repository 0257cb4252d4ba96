/*
 * Connects AppLovin MAX mediation to the AdNath SDK for interstitial, rewarded and native ads.
 * initialize starts the SDK once per process. Each load method first records a request event and
 * fails with NOT_INITIALIZED when AdsSdk.isInitialized() is false. Otherwise it builds a fresh SDK
 * ad object for the placement, attaches a listener that forwards SDK callbacks to the MAX
 * listener, and calls load. The show methods use the object stored by the latest load of that
 * format. Native ads go through NativeListener, which builds a MaxAdNathNative on the UI thread,
 * and SDK errors are translated by toMaxError.
 */
package com.applovin.mediation.adapters;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.util2.DebugLogger;

import com.applovin.impl.mediation.MaxRewardImpl;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.adapter.MaxAdapter;
import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.mediation.adapter.MaxInterstitialAdapter;
import com.applovin.mediation.adapter.MaxNativeAdAdapter;
import com.applovin.mediation.adapter.MaxRewardedAdapter;
import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxNativeAdAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener;
import com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;
import com.obtador.tax.MediaView;
import com.obtador.tax.ErrorCode;
import com.obtador.tax.AdsSdk;
import com.obtador.tax.NathInterstitialAd;
import com.obtador.tax.AdRequestManager;
import com.obtador.tax.NathRewardedAd;
import com.obtador.tax.AdListener2;
import com.obtador.tax.NativeAdListener2;
import com.obtador.tax.AdListener3;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One instance holds at most one interstitial, one rewarded and one native SDK ad at a time,
 * because each new load replaces the object in its field.
 */
public class AdNathMediationAdapter extends MediationAdapterBase implements MaxInterstitialAdapter,MaxNativeAdAdapter, MaxRewardedAdapter {

    /**
     * Static, so it is shared by every adapter instance and AdsSdk.initialize runs at most once
     * per process.
     */
    private static final AtomicBoolean initialized = new AtomicBoolean();
    /**
     * Guards the second flag check and the AdsSdk.initialize call in initialize.
     */
    private static final Object lock = new Object();
    /**
     * Replaced on every loadInterstitialAd and cleared by onDestroy. showInterstitialAd acts on
     * whichever instance was stored last.
     */
    private NathInterstitialAd nathInterstitialAds;
    /**
     * Set in NativeListener.onAdLoaded rather than in loadNativeAd, so it holds the most recently
     * delivered native ad. MaxAdNathNative reads it when registering views.
     */
    private com.obtador.tax.AdRequestManager nathNativeAds;
    /**
     * Same lifecycle as the interstitial field, driven by loadRewardedAd, showRewardedAd and
     * onDestroy.
     */
    private com.obtador.tax.NathRewardedAd nathRewardedAds;


    public AdNathMediationAdapter(AppLovinSdk appLovinSdk) {
        super(appLovinSdk);
    }

    /**
     * The app_id check only runs while the flag is unset, so once the SDK has started, later calls
     * report DOES_NOT_APPLY whatever their parameters. A missing or empty app_id
     * (TextUtils.isEmpty treats null as empty) reports INITIALIZED_FAILURE and leaves the flag
     * false, so a later call can try again.
     */
    @Override
    public void initialize(final MaxAdapterInitializationParameters parameters, final Activity activity, final OnCompletionListener onCompletionListener) {
        if ( !initialized.get() )
        {
            final String appId = parameters.getServerParameters().getString( "app_id" );
            if ( TextUtils.isEmpty( appId ) )
            {
                userError( "Initializing AdNath SDK with empty app_id." );
                onCompletionListener.onCompletion( InitializationStatus.INITIALIZED_FAILURE, "initialize with empty app_id");
                return;
            }

            synchronized ( lock )
            {
                // Checked again under the lock so two concurrent first calls cannot both call
                // AdsSdk.initialize.
                if ( !initialized.get() )
                {
                    log( "Initializing AdNath SDK with app id: " + appId + "..." );

                    // The flag is set only after this call returns, so if initialize throws, the
                    // flag stays false.
                    AdsSdk.initialize( activity, appId );

                    initialized.set( true );
                }
            }

        }

        // Reached both by the call that started the SDK and by every later call. Success is
        // reported as DOES_NOT_APPLY, not as an initialized-success status.
        onCompletionListener.onCompletion( InitializationStatus.DOES_NOT_APPLY, null);
    }

    @Override
    public String getAdapterVersion() {
        // A fixed adapter version, separate from the SDK version that getSdkVersion reads from
        // AdsSdk.
        return "1.0.6";
    }

    @Override
    public String getSdkVersion() {
        return AdsSdk.getVersion();
    }

    /**
     * Only drops references and calls nothing on the SDK objects. Afterwards, show calls take the
     * not-ready path and prepareViewForInteraction logs an error and returns.
     */
    @Override
    public void onDestroy() {
        this.nathInterstitialAds = null;
        this.nathRewardedAds = null;
        this.nathNativeAds = null;
    }

    /**
     * Creates a new SDK interstitial for the placement, applies the optional mute setting, wires
     * callbacks to the MAX listener, then starts the load. The outcome arrives asynchronously
     * through onAdLoaded or onAdFailedToLoad.
     */
    @Override
    public void loadInterstitialAd(final MaxAdapterResponseParameters parameters, final Activity activity, final MaxInterstitialAdapterListener listener) {
        final String placementId = parameters.getThirdPartyAdPlacementId();

        log( "Loading interstitial ad for placement id " + placementId + "..." );
        // Recorded before the readiness check, so a failed load leaves both a request event and a
        // load_failed event.
        DebugLogger.reportEvent2(activity, "max_ads_interstitial_request", placementId, null);

        // Readiness comes from AdsSdk.isInitialized(), not the initialized flag, so loads fail
        // whenever the SDK itself reports it is not ready.
        if ( !AdsSdk.isInitialized() )
        {
            log( "AdNath SDK not successfully initialized: failing interstitial ad load..." );

            Map<String, Object> response = new HashMap<>();
            response.put( "failed", "nath ads not initialized" );
            DebugLogger.reportEvent2(activity, "max_ads_interstitial_load_failed", placementId, response);

            listener.onInterstitialAdLoadFailed( MaxAdapterError.NOT_INITIALIZED );
            return;
        }

        // The SDK ad is built with the application context, not the activity passed in.
        final Context applicationContext = getApplicationContext();

        // Overwriting the field means an earlier interstitial that was loaded but not shown can no
        // longer be reached by showInterstitialAd.
        nathInterstitialAds = new NathInterstitialAd(applicationContext);
        nathInterstitialAds.setPlacementId( placementId );

        final Bundle serverParameters = parameters.getServerParameters();

        // Mute is set only when the server sends the key; otherwise the SDK keeps its own default.
        if(serverParameters.containsKey( "is_muted" )){
            nathInterstitialAds.setMuted(serverParameters.getBoolean( "is_muted" ));
        }

        // Each SDK callback maps to one MAX callback. The failure callbacks pass through
        // toMaxError so MAX receives both its own code and the SDK's code and message.
        nathInterstitialAds.setAdListener(new AdListener2() {
            @Override
            public void onAdLoaded() {
                log( "Interstitial loaded" );

                listener.onInterstitialAdLoaded();
            }

            @Override
            public void onAdShown() {
                log( "Interstitial did show" );

                listener.onInterstitialAdDisplayed();
            }

            @Override
            public void onAdClicked() {
                log( "Interstitial clicked" );

                listener.onInterstitialAdClicked();
            }

            @Override
            public void onAdClosed() {
                log( "Interstitial hidden" );

                listener.onInterstitialAdHidden();
            }

            @Override
            public void onAdFailedToLoad(ErrorCode error) {
                log( "Interstitial failed to load with error code " + error.getCode() + " and message: " + error.getMessage() );
                listener.onInterstitialAdLoadFailed( toMaxError( error ) );
            }

            @Override
            public void onAdShowFailed(ErrorCode error)
            {
                log( "Interstitial failed to display" );

                listener.onInterstitialAdDisplayFailed( toMaxError( error ) );
            }
        });

        // Called after the listener is attached so no load callback is missed.
        nathInterstitialAds.load();

    }

    /**
     * The parameters and activity are not used. A null field (never loaded, or cleared by
     * onDestroy) or an ad that is not ready fails at once with AD_DISPLAY_FAILED. Otherwise,
     * display results arrive through the listener set at load time.
     */
    @Override
    public void showInterstitialAd(final MaxAdapterResponseParameters parameters, final Activity activity, final MaxInterstitialAdapterListener listener) {
        log( "Showing interstitial ad..." );
        if(nathInterstitialAds!=null && nathInterstitialAds.isReady()){
            nathInterstitialAds.show();
        }else{
            log( "Interstitial ad not ready" );
            listener.onInterstitialAdDisplayFailed( MaxAdapterError.AD_DISPLAY_FAILED );
        }
    }

    /**
     * Follows the same steps as loadInterstitialAd, with extra callbacks for video progress and
     * the reward.
     */
    @Override
    public void loadRewardedAd(final MaxAdapterResponseParameters parameters, final Activity activity, final MaxRewardedAdapterListener listener) {
        final String placeId = parameters.getThirdPartyAdPlacementId();

        log( "Loading rewarded ad for placement id " + placeId + "..." );
        DebugLogger.reportEvent2(activity, "max_ads_reward_request", placeId, null);

        if ( !AdsSdk.isInitialized() )
        {
            log( "AdNath SDK not successfully initialized: failing reward ad load..." );

            Map<String, Object> response = new HashMap<>();
            response.put( "failed", "nath ads not initialized" );
            DebugLogger.reportEvent2(activity, "max_ads_reward_load_failed", placeId, response);

            listener.onRewardedAdLoadFailed( MaxAdapterError.NOT_INITIALIZED );
            return;
        }


        final Context applicationContext = getApplicationContext();
        nathRewardedAds = new NathRewardedAd(applicationContext);
        nathRewardedAds.setPlacementId( placeId );
        final Bundle serverParameters = parameters.getServerParameters();

        if(serverParameters.containsKey( "is_muted" )){
            nathRewardedAds.setMuted(serverParameters.getBoolean( "is_muted" ));
        }

        // On top of the shown and hidden events, video start and completion are forwarded as
        // separate MAX events, and onRewarded grants the reward.
        nathRewardedAds.setAdListener(new AdListener3() {
            @Override
            public void onAdLoaded() {
                log( "Rewarded ad loaded" );
                listener.onRewardedAdLoaded();
            }

            @Override
            public void onAdShown() {
                log( "Rewarded ad did show" );

                listener.onRewardedAdDisplayed();

            }

            @Override
            public void onAdClicked() {
                log( "Reward clicked" );

                listener.onRewardedAdClicked();
            }

            @Override
            public void onAdClosed() {
                log( "Reward hidden" );
                listener.onRewardedAdHidden();
            }

            @Override
            public void onAdFailedToLoad(ErrorCode error) {
                log( "Reward failed to load with error code " + error.getCode() + " and message: " + error.getMessage() );
                listener.onRewardedAdLoadFailed( toMaxError( error ) );
            }

            @Override
            public void onAdShowFailed(ErrorCode error)
            {
                log( "Reward failed to display" );

                listener.onRewardedAdDisplayFailed( toMaxError( error ) );
            }

            @Override
            public void onVideoStart() {
                log( "Rewarded ad did show" );
                listener.onRewardedAdVideoStarted();
            }

            @Override
            public void onVideoCompleted() {
                log( "Rewarded ad complete" );
                listener.onRewardedAdVideoCompleted();
            }

            // Prefers the SDK's reward and otherwise falls back to the base adapter's getReward().
            // For example, an SDK reward with amount 10 and label "coins" becomes a MaxReward of
            // 10 coins.
            @Override
            public void onRewarded(NathRewardedAd.Reward reward) {
                MaxReward maxReward;
                if ( reward != null )
                {
                    maxReward = MaxRewardImpl.create( reward.getAmount(), reward.getLabel() );
                }
                else
                {
                    maxReward = getReward();
                }
                log( "Rewarded user with reward: " + maxReward );
                listener.onUserRewarded( maxReward );
            }
        });

        nathRewardedAds.load();

    }

    /**
     * Mirrors showInterstitialAd: a null or unready rewarded ad reports AD_DISPLAY_FAILED, and
     * otherwise the SDK's show result comes back through the load-time listener.
     */
    @Override
    public void showRewardedAd(final MaxAdapterResponseParameters parameters, final Activity activity, final MaxRewardedAdapterListener listener) {
        log( "Showing rewarded ad..." );
        if(nathRewardedAds!=null && nathRewardedAds.isReady()){
            nathRewardedAds.show();
        }else {
            log( "Rewarded ad not ready" );
            listener.onRewardedAdDisplayFailed( MaxAdapterError.AD_DISPLAY_FAILED );
        }
    }


    /**
     * Uses the same readiness check and event reporting as the other formats. The request object
     * stays local, and only the loaded ad is stored, through NativeListener.
     */
    @Override
    public void loadNativeAd(final MaxAdapterResponseParameters parameters, final Activity activity, final MaxNativeAdAdapterListener listener)
    {
        final String placeId = parameters.getThirdPartyAdPlacementId();

        log( "Loading native ad for placement id " + placeId + "..." );
        DebugLogger.reportEvent2(activity, "max_ads_native_request", placeId, null);

        if ( !AdsSdk.isInitialized() )
        {
            log( "AdNath SDK not successfully initialized: failing native ad load..." );

            Map<String, Object> response = new HashMap<>();
            response.put( "failed", "nath ads not initialized" );
            DebugLogger.reportEvent2(activity, "max_ads_native_load_failed", placeId, response);

            listener.onNativeAdLoadFailed( MaxAdapterError.NOT_INITIALIZED );
            return;
        }
        final Context applicationContext = getApplicationContext();
        // Kept local. The nathNativeAds field is filled only when onAdLoaded delivers an ad.
        final AdRequestManager nativeAds = new AdRequestManager(applicationContext);
        nativeAds.setPlacementId(placeId);
        nativeAds.setAdListener(new NativeListener(parameters, applicationContext, listener));
        nativeAds.load();
    }

    /**
     * Captures the placement id, server parameters, application context and MAX listener at load
     * time. It turns SDK native callbacks into a MaxNativeAd and into MAX click, impression and
     * failure events.
     */
    private class NativeListener implements NativeAdListener2
    {
        final String placementId;
        final Bundle serverParameters;
        final Context context;
        final MaxNativeAdAdapterListener listener;

        public NativeListener(final MaxAdapterResponseParameters parameters, final Context context, final MaxNativeAdAdapterListener listener)
        {
            this.placementId = parameters.getThirdPartyAdPlacementId();
            this.serverParameters = parameters.getServerParameters();
            this.context = context;
            this.listener = listener;
        }

        @Override
        public void onAdLoaded(AdRequestManager ad) {
            // Assigned on the callback thread before posting. The runnable reads ad, not this
            // field, so it builds assets from the ad this callback delivered.
            nathNativeAds = ad;
            // The views below are created inside the posted runnable, so the MediaView and
            // FrameLayout are built on the UI thread.
            AppLovinSdkUtils.runOnUiThread( new Runnable()
            {
                @Override
                public void run()
                {
                    final String title = ad.getTitle();
                    final String body = ad.getBody();
                    final String callToAction = ad.getCallToAction();
                    final String advertiser = ad.getAdvertiser();

                    // A new, empty MediaView is created here. It is later taken back out via
                    // getMediaView and handed to registerViewForInteraction.
                    MediaView mediaView = new MediaView(context);
                    View adChoicesView = ad.getAdChoicesView();

                    // Expects the ad to supply an AdChoices view. It is wrapped in a FrameLayout
                    // built with that view's own context and used as MAX's options view.
                    FrameLayout adOptionsView = new FrameLayout(adChoicesView.getContext());
                    adOptionsView.addView(adChoicesView);

                    // No icon is supplied. The text assets come straight from the SDK ad, and the
                    // media and options views are the ones built above.
                    MaxNativeAd.Builder builder = new MaxNativeAd.Builder()
                            .setAdFormat(MaxAdFormat.NATIVE)
                            .setIcon(null)
                            .setTitle(title)
                            .setAdvertiser(advertiser)
                            .setBody(body)
                            .setOptionsView(adOptionsView)
                            .setMediaView(mediaView)
                            .setCallToAction(callToAction);

                    final MaxNativeAd maxNativeAd = new MaxAdNathNative(builder);
                    // Passes no extra info bundle with the loaded ad.
                    listener.onNativeAdLoaded(maxNativeAd, null);

                }
            } );
        }

        /**
         * toMaxError also covers a null error, returning a plain UNSPECIFIED.
         */
        @Override
        public void onAdFailedToLoad(ErrorCode error) {
            final MaxAdapterError adapterError = toMaxError(error);
            log( "Native ad (" + placementId + ") failed to load with error: " + adapterError );
            listener.onNativeAdLoadFailed( adapterError );
        }

        @Override
        public void onClicked() {
            log( "Native ad clicked" );
            listener.onNativeAdClicked();
        }

        @Override
        public void onImpression() {
            log( "Native ad shown" );
            // Reports the impression with no extra info bundle.
            listener.onNativeAdDisplayed(null);
        }
    }




    /**
     * Defers view registration to the SDK. It uses the outer nathNativeAds field, so it registers
     * with whichever native ad was delivered most recently.
     */
    private class MaxAdNathNative extends MaxNativeAd
    {
        public MaxAdNathNative(final MaxNativeAd.Builder builder)
        {
            super( builder);
        }

        @Override
        public void prepareViewForInteraction(final MaxNativeAdView maxNativeAdView)
        {
            if ( nathNativeAds == null ) {
                e( "Failed to register native ad views: native ad is null." );
                return;
            }

            View mainView = maxNativeAdView.getMainView();
            // The cast holds because onAdLoaded put a MediaView into the builder.
            MediaView mediaView = (MediaView) getMediaView();
            ImageView iconImageView = maxNativeAdView.getIconImageView();

            // The media view, icon, title, body and call-to-action button are made clickable. The
            // main view is passed separately as the container.
            List<View> clickableViews = Arrays.asList(mediaView,
                    iconImageView,maxNativeAdView.getTitleTextView(),maxNativeAdView.getBodyTextView(),
                    maxNativeAdView.getCallToActionButton());

            nathNativeAds.registerViewForInteraction(mainView, iconImageView, mediaView,clickableViews);


        }
    }

    /**
     * Maps SDK codes 0 through 5 onto MAX errors, and any other code stays UNSPECIFIED. For
     * example, code 3 becomes NO_FILL with MAX's NO_FILL code and message, plus 3 and the SDK
     * message as the mediated details. A null input returns UNSPECIFIED without SDK details.
     */
    private static MaxAdapterError toMaxError(ErrorCode adError) {
        if(adError==null){
            return MaxAdapterError.UNSPECIFIED;
        }

        MaxAdapterError error = MaxAdapterError.UNSPECIFIED;
        int errorCode = adError.getCode();

        if ( errorCode == 0 )
        {
            error = MaxAdapterError.INTERNAL_ERROR;
        }
        else if ( errorCode == 1 )
        {
            error = MaxAdapterError.INVALID_LOAD_STATE;
        }
        else if ( errorCode == 2 )
        {
            error = MaxAdapterError.NO_CONNECTION;
        }
        else if ( errorCode == 3 )
        {
            error = MaxAdapterError.NO_FILL;
        }
        else if ( errorCode == 4 )
        {
            error = MaxAdapterError.TIMEOUT;
        }else if ( errorCode == 5 )
        {
            error = MaxAdapterError.AD_DISPLAY_FAILED;
        }

        // Builds a new error so the SDK's own code and message are kept next to MAX's code and
        // message.
        return new MaxAdapterError( error.getErrorCode(), error.getErrorMessage(), adError.getCode(), adError.getMessage() );
    }


}
