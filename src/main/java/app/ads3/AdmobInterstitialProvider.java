/*
 * Wraps AdMob interstitials per placement string, keeping two maps: loadingAds for requests in
 * flight and loadedAds for ads that are ready or on screen. load registers a LoadedAdEntry and an
 * AdmobLoadCallback in loadingAds before asking the SDK. When the SDK answers, the callback moves
 * the entry into loadedAds with an estimated revenue, or drops it on failure. show plays a ready
 * entry, marks it SHOWING and wires an AdmobFullScreenCallback whose close path discards the
 * entry, so a later show or load fetches a fresh ad; paid events from the shown ad are converted
 * and reported to AdCrazySDK.
 */
package app.ads3;

import android.app.Activity;
import android.text.TextUtils;

import app.valvabex.AdEventReporter;
import crypto.StringDecoder;
import bs.AppEnv.AdDebugLog;
import bs.AppEnv.ListenerIds;
import bs.AppEnv.ListStore;
import app.log3.LogHelper;
import bs.LogMessages.LogFormatter;

import com.ad.crazy.mylibrary.framework.AdCrazySDK;
import com.ad.crazy.mylibrary.framework.AdTypes;
import com.ad.crazy.mylibrary.framework.listener.AdCloseListener;
import com.ad.crazy.mylibrary.framework.listener.AdListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class AdmobInterstitialProvider extends BaseInterstitialManager {
    /**
     * An entry stays here from the moment load issues a request until the load callback removes
     * it. Its presence is what makes repeated load calls wait instead of requesting again.
     */
    public final HashMap<String, LoadedAdEntry> loadingAds = new HashMap<>();
    /**
     * Holds entries that finished loading, including the one on screen, until discardAd, isLoaded
     * or show removes them.
     */
    public final HashMap<String, LoadedAdEntry> loadedAds = new HashMap<>();


    /**
     * Loads an AdMob interstitial for the given ad unit, tracking loading and loaded state.
     */
    @Override
    public final void load(Activity activity, String str, AdListener adListener) {
        // An empty placement fails at once without touching either map.
        if (TextUtils.isEmpty(str)) {
            if (adListener != null) {
                adListener.onLoadFail();
            }
            LogHelper.appendAndLog("", LogFormatter.format("", new StringBuilder(), str));
            return;
        }

        // A placement whose ad is marked SHOWING, and still reported active by isShowActive for
        // its show timestamp, is not loaded again. The caller gets onLoadFail instead of a second
        // request.
        boolean isPlaying = false;
        synchronized (this) {
            if (!TextUtils.isEmpty(str)) {
                LoadedAdEntry loadedAdEntry = this.loadedAds.get(str);
                if (loadedAdEntry != null && loadedAdEntry.state == InterstitialState.SHOWING && isShowActive(loadedAdEntry.key)) {
                    isPlaying = true;
                }
            }
        }

        if (isPlaying) {
            LogHelper.appendAndLog("", LogFormatter.format("", new StringBuilder(), str));
            if (adListener != null) {
                adListener.onLoadFail();
            }
            return;
        }
        // A ready ad is reported through onLoaded without a new request. isLoaded also clears an
        // entry that has no ad, which lets the code below start one.
        if (isLoaded(str)) {
            LogHelper.appendAndLog("", LogFormatter.format("", new StringBuilder(), str));
            if (adListener != null) {
                adListener.onLoaded();
            }
            return;
        }
        // A request judged stale is forgotten, so the in-flight check below does not block a new
        // load behind it.
        if (isLoadStale(this.loadingAds.get(str))) {
            this.loadingAds.remove(str);
            LogHelper.appendAndLog("", LogFormatter.format("", new StringBuilder(), str));
        }

        boolean isLoading = false;
        synchronized (this) {
            if (!TextUtils.isEmpty(str)) {
                isLoading = this.loadingAds.containsKey(str);
            }
        }
        // While a request is in flight, the new caller takes over its callback: only the latest
        // non-null listener gets onLoaded or onLoadFail, and an earlier listener is no longer
        // told. A null listener leaves the earlier one in place.
        if (isLoading) {
            LogHelper.appendAndLog("", LogFormatter.format("", new StringBuilder(), str));
            if (adListener != null && this.loadingAds.get(str) != null && this.loadingAds.get(str).callback != null) {
                this.loadingAds.get(str).callback.placement = str;
                this.loadingAds.get(str).callback.listener = adListener;
                this.loadingAds.get(str).callback.provider = new WeakReference<AdmobInterstitialProvider>(this);
            }
            return;
        }

        AdRequest adRequest = new AdRequest.Builder().build();
        AdmobLoadCallback admobLoadCallback = new AdmobLoadCallback();
        admobLoadCallback.listener = adListener;
        admobLoadCallback.provider = new WeakReference<AdmobInterstitialProvider>(this);
        admobLoadCallback.placement = str;

        // The entry goes into loadingAds before the SDK call, so any load for the same placement
        // that arrives before the result sees it as in flight. loadedAt records when the request
        // started.
        LoadedAdEntry loadedAdEntry2 = new LoadedAdEntry();
        loadedAdEntry2.loadedAt = System.currentTimeMillis();
        loadedAdEntry2.callback = admobLoadCallback;
        loadedAdEntry2.state = InterstitialState.LOADING;
        this.loadingAds.put(str, loadedAdEntry2);
        InterstitialAd.load(
                activity,
                str,
                adRequest,
                admobLoadCallback
        );
    }

    /**
     * Shows the cached interstitial if one is ready; otherwise starts a new load.
     */
    @Override
    public final boolean show(Activity activity, String str, AdListener adListener) {
        // Only an entry that has an ad and is not already SHOWING is shown. The return value tells
        // the caller whether a show was attempted.
        LoadedAdEntry loadedAdEntry = this.loadedAds.get(str);
        AdDebugLog.log(
                LogFormatter.format("", new StringBuilder(), str)
                        + StringDecoder.decode("")
                        + loadedAdEntry
        );
        if (loadedAdEntry != null && loadedAdEntry.ad != null && loadedAdEntry.state != InterstitialState.SHOWING) {
            LogHelper.appendAndLog("", LogFormatter.format("", new StringBuilder(), str));

            // Marking the entry SHOWING and stamping key with the current time is what load checks
            // through isShowActive, so the placement is not reloaded while it plays.
            loadedAdEntry.state = InterstitialState.SHOWING;
            loadedAdEntry.key = System.currentTimeMillis();

            // Lambda captures loadedAdEntry and str for discardAd when ad closed.
            final LoadedAdEntry capturedEntry = loadedAdEntry;
            final String capturedStr = str;
            AdCloseListener adCloseListener = () -> {
                discardAd(capturedEntry, capturedStr);
            };
            AdmobFullScreenCallback admobFullScreenCallback = new AdmobFullScreenCallback(
                    loadedAdEntry.ad,
                    adListener,
                    adCloseListener,
                    str
            );

            // One callback object receives both paid events and full-screen events, so revenue
            // from onPaidEvent is available when a later click is reported.
            loadedAdEntry.ad.setOnPaidEventListener(admobFullScreenCallback);
            loadedAdEntry.ad.setFullScreenContentCallback(admobFullScreenCallback);
            // A throw from show is only logged; the method still returns true and the entry stays
            // SHOWING.
            try {
                loadedAdEntry.ad.show(activity);
            } catch (Exception e) {
                ExceptionLogger.logException(
                        e,
                        new StringBuilder().append(
                                StringDecoder.decode("")
                        )
                );
            }
            return true;
        }
        // An entry without an ad is discarded here, so load below is not short-circuited by it.
        if (loadedAdEntry != null && loadedAdEntry.ad == null && loadedAdEntry.state != InterstitialState.SHOWING) {
            loadedAdEntry.state = InterstitialState.DESTROYED;
            this.loadedAds.remove(str);
            loadedAdEntry = null;
        }
        // Unless an ad is on screen, a background load with no listener is started so that a later
        // show can succeed. When the entry is SHOWING, nothing is requested and false is returned.
        if (loadedAdEntry == null || loadedAdEntry.state != InterstitialState.SHOWING) {
            load(activity, str, null);
        }
        return false;
    }


    /**
     * Average of the stored revenue history; falls back to the given value when fewer than three entries exist.
     */
    public static double averageHistoricalRevenue(
            AdmobInterstitialProvider admobInterstitialProvider, double d) {
        // Reads a stored list of revenue strings, and averaging needs at least three of them. For
        // example, 0.2, 0.4 and 0.6 give 1.2 / 3 = 0.4, while a missing list or one with two
        // entries returns d unchanged.
        ArrayList<String> list = ListStore.load(StringDecoder.decode(""));
        if (list != null && list.size() >= 3) {
            try {
                double sum = 0;
                for (Iterator<String> it = list.iterator(); it.hasNext(); ) {
                    String next = it.next();
                    double doubleValue = Double.parseDouble(next);
                    sum += doubleValue;
                }
                return sum / list.size();
            } catch (Exception e) {
                ExceptionLogger.logException(e, new StringBuilder().append(StringDecoder.decode("")));
                return d;

            }
        }
        return d;
    }

    /**
     * Besides answering, this drops the placement's entry when it has no ad, so an empty entry and
     * a missing one look the same afterwards.
     */
    public final boolean isLoaded(String str) {
        LoadedAdEntry loadedAdEntry = this.loadedAds.get(str);
        boolean isLoaded = loadedAdEntry != null && loadedAdEntry.ad != null;
        if (!isLoaded) {
            this.loadedAds.remove(str);
        }
        return isLoaded;
    }

    /**
     * Runs from the close listener after a dismissal or a failed show. Removing the entry is what
     * lets the next show or load request a new ad.
     */
    private void discardAd(LoadedAdEntry loadedAdEntry, String str) {
        loadedAdEntry.state = InterstitialState.DESTROYED;
        this.loadedAds.remove(str);
    }

    @Override
    public final double getRevenue(String str) {
        // Returns the estimate stored when the ad loaded, not any value from a paid event, or -1.0
        // when the placement has nothing loaded.
        LoadedAdEntry loadedAdEntry = this.loadedAds.get(str);
        if (loadedAdEntry != null) {
            return loadedAdEntry.revenue;
        }
        return -1.0d;
    }

    /**
     * Handed to InterstitialAd.load. The provider is held weakly so a pending SDK request does not
     * keep it alive, and the fields are public so load can rebind them while the request is in
     * flight.
     */
    public static final class AdmobLoadCallback extends InterstitialAdLoadCallback {
        public WeakReference<AdmobInterstitialProvider> provider = null;
        public AdListener listener = null;
        public String placement = null;

        @Override
        public final void onAdLoaded(InterstitialAd interstitialAd) {
            super.onAdLoaded(interstitialAd);
            if (this.provider != null) {
                AdmobInterstitialProvider adUnitProvider = this.provider.get();
                if (adUnitProvider != null) {
                    // Moves the in-flight entry into loadedAds. If that entry was already removed,
                    // for example as stale, a fresh one is used so the ad is still kept.
                    LoadedAdEntry token = adUnitProvider.loadingAds.remove(this.placement);
                    if (token == null) {
                        token = new LoadedAdEntry();
                    }
                    try {
                        // The revenue estimate is the stored history average, or
                        // BaseInterstitialManager.fallbackRevenue when fewer than three values
                        // exist or parsing fails.
                        double baseline = BaseInterstitialManager.fallbackRevenue;
                        token.revenue = averageHistoricalRevenue(adUnitProvider, baseline);
                        token.ad = interstitialAd;
                        token.state = InterstitialState.LOADED;
                    } catch (Exception e) {
                        ExceptionLogger.logException(
                                e,
                                new StringBuilder().append(StringDecoder.decode(""))
                        );
                    }
                    // The entry is stored even if the try block threw. Its ad or state may then be
                    // unset, and isLoaded would remove it later.
                    adUnitProvider.loadedAds.put(this.placement, token);
                    AdDebugLog.log(
                            StringDecoder.decode("") + this.placement +
                                    StringDecoder.decode("") +
                                    adUnitProvider.loadedAds.get(this.placement)
                    );

                    // The listener hears onLoaded only when the provider is still reachable; if
                    // the provider was collected, nobody is told.
                    if (this.listener != null) {
                        this.listener.onLoaded();
                        return;
                    }
                    return;
                }
                return;
            }
            return;
        }

        @Override
        public final void onAdFailedToLoad(LoadAdError loadAdError) {
            super.onAdFailedToLoad(loadAdError);
            AdDebugLog.log(
                    StringDecoder.decode("") +
                            this.placement +
                            StringDecoder.decode("") +
                            loadAdError.getCode() +
                            " " +
                            loadAdError.getMessage()
            );
            // Clearing the in-flight entry lets the next load issue a fresh request. The listener
            // is told of the failure even when the provider is gone.
            if (this.provider != null) {
                AdmobInterstitialProvider adUnitProvider = this.provider.get();
                if (adUnitProvider != null) {
                    adUnitProvider.loadingAds.remove(this.placement);
                }
            }
            if (this.listener != null) {
                this.listener.onLoadFail();
            }
        }
    }

    /**
     * Created for each show, it relays SDK events to the caller's AdListener and to the provider's
     * close listener. It also reports clicks and revenue to AdCrazySDK.
     */
    public static final class AdmobFullScreenCallback extends FullScreenContentCallback implements OnPaidEventListener {
        public AdListener listener;
        public AdCloseListener closeListener;
        public InterstitialAd ad;
        public String placement;
        /**
         * revenueMillis and revenueUsd stay 0.0 until onPaidEvent runs, so a click before any paid
         * event reports zeros.
         */
        public double revenueMillis = 0.0d;
        public double revenueUsd = 0.0d;
        public String sourceTag;
        public HashMap<String, String> extras = null;
        public AdTypes adType = AdTypes.INS;
        /**
         * Stays true until the first click is reported, so only that first report is built with
         * the flag set.
         */
        public boolean clickReportPending = true;

        public AdmobFullScreenCallback(
                InterstitialAd interstitialAd,
                AdListener adListener,
                AdCloseListener adCloseListener,
                String str) {
            this.ad = interstitialAd;
            this.listener = adListener;
            this.closeListener = adCloseListener;
            this.placement = str;
            // sourceTag is derived from the listener passed to show and is sent with every click
            // and revenue report.
            this.sourceTag = ListenerIds.idOf(adListener);
        }

        @Override
        public final void onAdClicked() {
            super.onAdClicked();
            HashMap<String, String> hashMapWithFlag = AdEventReporter.withFlag(this.extras, this.clickReportPending);
            AdCrazySDK.get().notifyAdClick(
                    this.adType,
                    this.revenueUsd,
                    this.revenueMillis,
                    this.sourceTag,
                    hashMapWithFlag
            );
            if (this.clickReportPending) {
                this.clickReportPending = false;
            }
            if (this.listener != null) {
                this.listener.onAdClicked();
            }
        }

        @Override
        public final void onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent();
            if (this.listener != null) {
                this.listener.onAdClosed();
            }
            // Both dismissal and a failed show run the close listener, so either way the provider
            // discards the entry.
            if (this.closeListener != null) {
                this.closeListener.onAdClosed();
            }
        }

        @Override
        public final void onAdFailedToShowFullScreenContent(AdError adError) {
            super.onAdFailedToShowFullScreenContent(adError);
            AdDebugLog.log(
                    StringDecoder.decode("") +
                            adError.getCode() +
                            StringDecoder.decode("") +
                            adError.getMessage()
            );
            if (this.listener != null) {
                this.listener.onAdClosed();
            }
            if (this.closeListener != null) {
                this.closeListener.onAdClosed();
            }
        }

        @Override
        public final void onAdImpression() {
            super.onAdImpression();
            // The caller's onAdShown is tied to the SDK impression, not to
            // onAdShowedFullScreenContent, which only calls super.
            if (this.listener != null) {
                this.listener.onAdShown();
            }
        }

        @Override
        public final void onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent();
        }

        @Override
        public final void onPaidEvent(AdValue adValue) {
            // AdValue gives micros of its currency, and the value is divided by 1000 twice. For
            // example, 1,500,000 micros become 1500.0 in revenueMillis and 1.5 in revenueUsd.
            double valueMicros = (double) adValue.getValueMicros();
            Double.isNaN(valueMicros);
            this.revenueMillis = valueMicros / 1000.0d;
            this.revenueUsd = this.revenueMillis / 1000.0d;
            AdDebugLog.log(StringDecoder.decode("") + this.revenueMillis + StringDecoder.decode("") + this.revenueUsd);
            String mediationAdapterClassName = null;
            // A failed adapter name lookup is logged, and the report goes ahead with a null name.
            try {
                mediationAdapterClassName = this.ad.getResponseInfo().getMediationAdapterClassName();
            } catch (Exception e) {
                ExceptionLogger.logException(
                        e,
                        new StringBuilder().append(StringDecoder.decode(""))
                );
            }
            // extras is replaced on every paid event and reused by later click reports.
            this.extras = AdEventReporter.buildAdValueParams(
                    adValue,
                    this.placement,
                    mediationAdapterClassName
            );
            AdCrazySDK.get().notifyAdRevenue(
                    this.adType,
                    this.revenueUsd,
                    this.revenueMillis,
                    this.sourceTag,
                    this.extras
            );
        }
    }

    /**
     * state, key and loadedAt are used as fields from InterstitialEntryBase. revenue is the
     * load-time estimate that getRevenue returns.
     */
    public static final class LoadedAdEntry extends InterstitialEntryBase {
        public InterstitialAd ad;
        public AdmobLoadCallback callback;
        public double revenue = 0.0d;
    }
}
