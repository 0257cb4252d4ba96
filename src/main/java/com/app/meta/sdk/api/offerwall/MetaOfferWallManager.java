/*
 * Acts as a singleton front end for an offer wall. It forwards requests for the wall, for a single
 * advertiser, for offer records, for wall status and for reward claims to MetaOfferWallManager2,
 * then turns each response into calls on a caller's listener; the advertiser and wall listeners
 * are posted to the main thread, while the others run on whatever thread the backend callback
 * uses. Advertiser lists are pruned of installed apps, passed through AlriFenHelper and sorted by
 * status. Starting an advertiser either launches the installed app or begins an install through a
 * browser, the store page or a redirect, and it reports click events. A finish-report listener,
 * added once in the constructor, triggers a delayed re-fetch of the advertiser; the fresh offer
 * state is then fanned out to the registered status-change listeners.
 */
package com.app.meta.sdk.api.offerwall;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import app.meta.advertiser.AdvertiserCallback;
import app.meta.advertiser.AdvertiserResponse;
import app.meta.callback.ResultCallback;
import app.dialog.ConfirmDialog;
import app.duration.DurationOfferHelper;
import bs.executor.ThreadPoolFactory;
import app.offer.OfferCallback;
import app.offer.OfferResponse;
import app.offerwall2.MetaOfferWallManager2;
import app.offerwall2.OfferWallCallback;
import app.offerwall2.OfferWallResponse;
import app.offerwall2.OfferWallStatusCallback;
import app.offerwall2.OfferWallStatusResponse;
import app.alrifen.AlriFenHelper;
import app.offerwall.redirect.RedirectHelper;
import app.offerwall.redirect.LinkLauncher;
import app.offerwall.OfferFinishReporter;
import app.offerwall.OfferWallEventTracker;
import app.offerwall.OfferWallTracker;
import app.response.ObjectResponse;
import base.util.AppInfo;
import app.log.Logger2;
import base.util.TimeUtil;

import com.app.meta.sdk.R;
import com.app.meta.sdk.api.MetaSDK;
import com.app.meta.sdk.api.event.MetaEventManager;
import com.app.meta.sdk.common.view.impression.ImpressionListener;
import com.app.meta.sdk.common.view.impression.ImpressionTracker;
import com.app.meta.sdk.core.meta.install.InstallOfferHelper;
import com.app.meta.sdk.core.meta.installprogress.InstallProgressChecker;
import com.meta.fraud.sdk.MetaFraud;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Created eagerly and reached only through getInstance, so the constructor's side effects happen
 * exactly once per process.
 */
public class MetaOfferWallManager {
    private static final MetaOfferWallManager instance = new MetaOfferWallManager();
    /**
     * Keys are the request tracking id joined with the advertiser id as text, e.g. "abc" and 42
     * give "abc42". Entries are only ever added, so an advertiser's impression is reported at most
     * once per tracking id for the life of the process.
     */
    private final List<String> shownAdvertiserKeys = new ArrayList<>();
    /**
     * Guarded by this instance's monitor: registration, unregistration and the notify methods are
     * all synchronized.
     */
    private final List<OfferWallStatusChangeListener> statusChangeListeners = new ArrayList<>();
    /**
     * Wrapped as a synchronized set because receiveOfferReward's callback writes to it while
     * hasReceiveOfferReward reads it from callers.
     */
    private Set<Long> rewardedOfferIds = Collections.synchronizedSet(new HashSet<>());
    /**
     * Bound to the main looper, so every post and postDelayed below runs on the UI thread whatever
     * thread made the call.
     */
    private Handler mainHandler;
    /**
     * Kept so that a second debug dialog is not opened while one is showing; it is set back to
     * null when its confirm button is pressed.
     */
    private ConfirmDialog debugInfoDialog;
    /**
     * Wall-clock milliseconds of the last run of refreshThrottled. It starts at 0, so the first
     * call always passes the 3000 ms check.
     */
    private long lastRefreshTime;

    private MetaOfferWallManager() {
        mainHandler = new Handler(Looper.getMainLooper());

        // Added once for the life of the singleton and never removed here; each finish report
        // leads to one checkOfferFinish.
        OfferFinishReporter.instance.addListener(new OfferFinishReporter.FinishReportListener() {
            @Override
            public void onFinishReport(long advertiserId, long offerId, boolean isInstall) {
                Logger2.log("MetaOfferWallManager", "onFinishReport, advertiserId: " + advertiserId + ", offerId: " + offerId + ", isInstall: " + isInstall);
                // Waits 2000 ms on the main thread before re-fetching, so the advertiser is read
                // again after the report rather than at the same moment.
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // checkOfferFinish decides between install and other outcomes from the
                        // fetched offer's own category.
                        checkOfferFinish(advertiserId, offerId);
                    }
                }, 2000);
            }
        });
    }

    public static MetaOfferWallManager getInstance() {
        return instance;
    }

    /**
     * Claims the advertiser's rewarding offer; the four-argument overload reads that offer's id at
     * once, so both the advertiser and its rewarding offer must be non-null.
     */
    public void receiveOfferReward(Context context, MetaAdvertiser advertiser, ReceiveOfferRewardListener listener) {
        receiveOfferReward(context, advertiser, advertiser.getRewardingOffer(), listener);
    }

    /**
     * Answers only from ids recorded by successful receiveOfferReward calls in this process
     * (including code 5401); the server is not asked.
     */
    public boolean hasReceiveOfferReward(long offerId) {
        return rewardedOfferIds.contains(offerId);
    }

    public synchronized void registerOfferWallStatusChangeListener(OfferWallStatusChangeListener listener) {
        // Null listeners and listeners already present by equals are ignored, so each listener is
        // notified once per event.
        if (listener != null && !statusChangeListeners.contains(listener)) {
            statusChangeListeners.add(listener);
        }
    }

    public synchronized void unRegisterOfferWallStatusChangeListener(OfferWallStatusChangeListener listener) {
        if (listener != null) {
            statusChangeListeners.remove(listener);
        }
    }

    /**
     * Remove advertisers with same package name
     */
    public void removeDuplicateAdvertiser(List<MetaAdvertiser> list) {
        // Keeps the first advertiser for each non-empty package name and removes the later ones
        // from the list in place. Trace: [A(p), B(q), C(p), D(p)] counts p=3 and q=1, so C and D
        // are collected and removed, leaving [A, B]. Advertisers with an empty package name are
        // never counted and always stay. Any Exception or Error is printed and swallowed, and the
        // list keeps whatever removals were already made.
        try {
            if (list == null || list.isEmpty()) {
                return;
            }

            // Package name mapped to the number of times it appears in the list.
            Map<String, Integer> countMap = new HashMap<>();
            Logger2.log("MetaOfferWallManager", "removeDuplicateAdvertiser, originSize: " + list.size());

            for (int i = 0; i < list.size(); i++) {
                MetaAdvertiser advertiser = list.get(i);
                String packageName = advertiser.getPackageName();
                if (!TextUtils.isEmpty(packageName)) {
                    Integer count = countMap.get(packageName);
                    count = (count == null ? 0 : count) + 1;
                    countMap.put(packageName, count);
                }
            }

            List<MetaAdvertiser> sameAdList = new ArrayList<>();

            for (String packageName : countMap.keySet()) {
                Integer count = countMap.get(packageName);
                if (count != null && count > 1) {
                    Logger2.log("MetaOfferWallManager", "removeDuplicateAdvertiser, find same Ad: " + packageName + ", count: " + count);

                    // index counts matches in list order: the first match is skipped and every
                    // later one is collected. The loop stops once index reaches count, because no
                    // further match can exist.
                    int index = 0;
                    for (int i = 0; i < list.size(); i++) {
                        MetaAdvertiser advertiser = list.get(i);
                        if (!TextUtils.isEmpty(advertiser.getPackageName()) && advertiser.getPackageName().equals(packageName)) {
                            index++;
                            if (index > 1) {
                                sameAdList.add(advertiser);
                            }

                            if (index == count) {
                                break;
                            }
                        }
                    }
                }
            }

            for (MetaAdvertiser advertiser : sameAdList) {
                Integer count = countMap.get(advertiser.getPackageName());
                if (count != null && count > 1) {

                    // lastIndexOf matches by equals and removes from the tail end, so the earliest
                    // entry of each package keeps its position.
                    int removeIndex = list.lastIndexOf(advertiser);
                    list.remove(removeIndex);
                }
            }

            Logger2.log("MetaOfferWallManager", "removeDuplicateAdvertiser, sameAdList size: " + sameAdList.size() + ", end size: " + list.size());
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    public void reportAdvertiserShow(Context context, MetaAdvertiser advertiser) {
        // A null context or advertiser makes this a no-op.
        if (context == null || advertiser == null) {
            return;
        }

        Logger2.log("MetaOfferWallManager", "reportAdvertiserShow, advertiserName: " + advertiser.getName() + ", advertiserId: " + advertiser.getId());
        // Skips advertisers whose tracking-id and id key was already recorded, so repeated binds
        // of the same row report one impression.
        if (isAdvertiserShown(advertiser)) {
            return;
        }


        // The key is recorded before the reports go out, and the same impression is then sent to
        // two separate trackers.
        shownAdvertiserKeys.add(advertiser.getRequestTrackingId() + advertiser.getId());
        OfferWallEventTracker.getInstance().reportAdvertiserImp(context, advertiser.getId(), advertiser.getRequestTrackingId());
        OfferWallTracker.trackAdvertiserImp(context, advertiser);
    }

    public void requestAdvertiser(Context context, long advertiserId, RequestAdvertiserListener listener) {
        // Passes a null request tracking id to the backend.
        requestAdvertiser(context, advertiserId, null, listener);
    }

    public void requestAdvertiser(Context context, long advertiserId, String reqTrackingId, RequestAdvertiserListener listener) {
        Logger2.log("MetaOfferWallManager", "requestAdvertiser, advertiserId: " + advertiserId + ", requestTrackingId: " + reqTrackingId);
        // On success the advertiser goes through AlriFenHelper and a throttled install/duration
        // check on the backend callback thread before the listener sees it. The listener itself
        // always runs on the main thread.
        MetaOfferWallManager2.getInstance().requestAdvertiserDetail(context, advertiserId, reqTrackingId, new AdvertiserCallback() {
            @Override
            public void onFinish(AdvertiserResponse response) {
                Logger2.log("MetaOfferWallManager", "requestAdvertiser, onFinish: " + response);

                MetaAdvertiser advertiser = null;
                if (response.isSuccess()) {
                    advertiser = response.getData();
                    refreshAdvertiserStatus(context, advertiser);
                }

                // An effectively final copy is needed for the Runnable to capture, because
                // advertiser is reassigned above.
                MetaAdvertiser result = advertiser;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            if (response.isSuccess()) {
                                listener.onSuccess(result);
                            } else {
                                int subCode = response.getSubCode();
                                // A non-zero sub code is put in front of the message: subCode 3
                                // with "timeout" gives "3, timeout", while subCode 0 gives just
                                // "timeout".
                                String message = subCode == 0 ? response.getMessage() : subCode + ", " + response.getMessage();
                                listener.onFail(response.getCode(), message);
                            }
                        }
                    }
                });
            }
        });
    }

    public void requestOfferRecord(Context context, int pageNum, int pageSize, RequestOfferRecordListener listener) {
        // An empty string stands for the category here.
        requestOfferRecord(context, "", pageNum, pageSize, listener);
    }

    /**
     * Unlike requestAdvertiser, the listener is called directly on the backend callback thread and
     * not posted to the main thread.
     */
    public void requestOfferRecord(Context context, String category, int pageNum, int pageSize, RequestOfferRecordListener listener) {
        Logger2.log("MetaOfferWallManager", "requestOfferRecord category: " + category + ", offset: " + pageNum + ", count: " + pageSize);
        MetaOfferWallManager2.getInstance().requestOfferRecord(context, category, pageNum, pageSize, new OfferCallback() {
            @Override
            public void onFinish(OfferResponse response) {
                Logger2.log("MetaOfferWallManager", "requestOfferRecord, onFinish: " + response);

                if (listener != null) {
                    if (response.isSuccess()) {
                        listener.onSuccess(response.getData());
                    } else {
                        listener.onFail(response.getCode(), response.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Sends a start event and then requests a page. On success it prunes installed advertisers,
     * runs the per-advertiser helper and throttled check, sorts unless the status contains "init",
     * reports fingerprint info, and posts the end event and listener to the main thread. With a
     * null listener the response is not processed at all, and no end event is sent.
     */
    public void requestOfferWall(Context context, String status, int pageNum, int pageSize, RequestOfferWallListener listener) {
        Logger2.log("MetaOfferWallManager", "requestOfferWall, advertiserStatus: " + status + ", offset: " + pageNum + ", count: " + pageSize);

        MetaEventManager.sendEvent(context, "offerwall_request_start");
        MetaOfferWallManager2.getInstance().requestOfferWall(context, status, pageNum, pageSize, new OfferWallCallback() {
            @Override
            public void onFinish(OfferWallResponse response) {
                Logger2.log("MetaOfferWallManager", "requestOfferWall, onFinish: " + response);
                if (listener != null) {
                    if (response.isSuccess()) {
                        final MetaOfferWall offerWall = response.getData();
                        // Runs before the list is read, so the helper and the sort only see the
                        // advertisers that remain.
                        offerWall.removeInstalledAdvertiser(context);
                        final List<MetaAdvertiser> list = offerWall.getAdvertiserList();

                        if (list != null && !list.isEmpty()) {
                            refreshAdvertisers(context, list);
                            // Requests whose status string contains "init" keep the order the
                            // server sent.
                            if (!status.contains("init")) {
                                // Sort the list
                                Collections.sort(list, new Comparator<MetaAdvertiser>() {
                                    @Override
                                    public int compare(MetaAdvertiser advertiser, MetaAdvertiser advertiser2) {
                                        if (advertiser.getStatus().equals(advertiser2.getStatus())) {
                                            if (advertiser.isFinishedStatus()) {
                                                return compareInstallTime(advertiser, advertiser2);
                                            }
                                            MetaOffer activeOffer = advertiser.getActiveOffer();
                                            MetaOffer activeOffer2 = advertiser2.getActiveOffer();
                                            if (activeOffer != null && activeOffer2 != null) {
                                                return compareInstallTime(advertiser, advertiser2);
                                            }
                                            if (activeOffer == null && activeOffer2 == null) {
                                                return compareInstallTime(advertiser, advertiser2);
                                            }
                                            return activeOffer != null ? -1 : 1;
                                        }
                                        // Different status strings that both fall in the default
                                        // case rank 0 and compare equal; Collections.sort is
                                        // stable, so they keep their relative order.
                                        return Integer.compare(statusRank(advertiser), statusRank(advertiser2));
                                    }

                                    // Advertisers with an install offer come before those without
                                    // one. When both have one, the negated Long.compare puts the
                                    // later completeTime first, e.g. 200 before 100.
                                    private int compareInstallTime(MetaAdvertiser advertiser, MetaAdvertiser advertiser2) {
                                        MetaOffer offer = advertiser.getInstallOffer();
                                        MetaOffer offer2 = advertiser2.getInstallOffer();
                                        if (offer != null && offer2 != null) {
                                            return -Long.compare(offer.getCompleteTime(), offer2.getCompleteTime());
                                        }
                                        if (offer == null && offer2 == null) {
                                            return 0;
                                        }
                                        return offer != null ? -1 : 1;
                                    }

                                    private int statusRank(MetaAdvertiser advertiser) {
                                        // Sort order: other statuses first, then "ongoing", then "finished"
                                        return switch (advertiser.getStatus()) {
                                            case "finished" -> 2;
                                            case "ongoing" -> 1;
                                            default -> 0;
                                        };
                                    }
                                });
                            }
                        }
                        // Runs on the backend callback thread with the wall's tracking id, after
                        // sorting and before the listener is posted.
                        MetaFraud.getInstance().reportFPInfo(context, offerWall.getRequestTrackingId());

                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // This end event passes the code as a string together with the
                                // tracking id, whereas the failure path uses the int-code
                                // overload.
                                MetaEventManager.sendEvent(context, "offerwall_request_end", String.valueOf(response.getCode()), null, offerWall.getRequestTrackingId());
                                listener.onSuccess(offerWall);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                MetaEventManager.sendEvent(context, "offerwall_request_end", response.getCode());
                                int subCode = response.getSubCode();
                                String message = subCode == 0 ? response.getMessage() : subCode + ", " + response.getMessage();
                                listener.onFail(response.getCode(), message);
                            }
                        });
                    }
                }
            }
        });
    }

    public void requestOfferWallStatus(Context context, RequestOfferWallStatusListener listener) {
        Logger2.log("MetaOfferWallManager", "requestOfferWallStatus");
        // The listener is called directly on the backend callback thread.
        MetaOfferWallManager2.getInstance().requestOfferWallStatus(context, new OfferWallStatusCallback() {
            @Override
            public void onFinish(OfferWallStatusResponse result) {
                Logger2.log("MetaOfferWallManager", "requestOfferWallStatus, onFinish: " + result);
                if (listener != null) {
                    if (result.isSuccess()) {
                        listener.onSuccess(result.getData());
                    } else {
                        listener.onFail(result.getCode(), result.getMessage());
                    }
                }
            }
        });
    }

    public void showOfferDebugInfoDialog(Activity activity, MetaAdvertiser advertiser, MetaOffer offer) {
        // Does nothing unless the SDK init config is in debug mode.
        if (!MetaSDK.getInstance().getInitConfig().isDebugMode()) {
            return;
        }
        // Only one debug dialog at a time: a call made while one is showing is ignored.
        if (debugInfoDialog != null && debugInfoDialog.isShowing()) {
            return;
        }

        // Builds a multi-line text. Durations are formatted as hours, minutes and seconds.
        // Timestamps are formatted only when positive; otherwise the raw number, such as 0 or -1,
        // is printed. String.concat throws on a null argument, so category, tag, status, unlock
        // type and name must all be non-null.
        String info = "id: ".concat(String.valueOf(offer.getId())).concat("\n");
        info = info.concat("category: ").concat(offer.getCategory()).concat("\n");
        info = info.concat("tag: ").concat(offer.getTag()).concat("\n");
        info = info.concat("status: ").concat(offer.getStatus()).concat("\n\n");
        info = info.concat("duration: ").concat(TimeUtil.formatDuration(offer.getPlayDuration(), false, "h ", "min ", "s")).concat("\n");
        info = info.concat("currentTime: ").concat(TimeUtil.formatDuration(offer.getCurrentTime(), false, "h ", "min ", "s")).concat("\n");
        info = info.concat("spareTime: ").concat(TimeUtil.formatDuration(offer.getSpareTime(), false, "h ", "min ", "s")).concat("\n\n");
        long unLockTime = offer.getUnLockTime();
        info = info.concat("unLockTime: ").concat(unLockTime > 0 ? TimeUtil.formatTime(unLockTime, "yyyy-MM-dd HH:mm:ss") : String.valueOf(unLockTime)).concat("\n");
        info = info.concat("unLockType: ").concat(offer.getUnLockTypeString()).concat("\n\n");

        long startTime = offer.getStartTime();
        info = info.concat("startTime: ").concat(startTime > 0 ? TimeUtil.formatTime(startTime, "yyyy-MM-dd HH:mm:ss") : String.valueOf(startTime)).concat("\n");
        long expireTime = offer.getExpireTime();
        info = info.concat("endTime: ").concat(expireTime > 0 ? TimeUtil.formatTime(expireTime, "yyyy-MM-dd HH:mm:ss") : String.valueOf(expireTime)).concat("\n\n");
        long completeTime = offer.getCompleteTime();
        info = info.concat("completeTime: ").concat(completeTime > 0 ? TimeUtil.formatTime(completeTime, "yyyy-MM-dd HH:mm:ss") : String.valueOf(completeTime)).concat("\n");
        long assetTime = offer.getAssetTime();
        info = info.concat("assetTime: ").concat(assetTime > 0 ? TimeUtil.formatTime(assetTime, "yyyy-MM-dd HH:mm:ss") : String.valueOf(assetTime)).concat("\n\n");
        info = info.concat("condition: ").concat(String.valueOf(offer.getCondition())).concat("\n\n");

        info = info.concat("==========\n\n");
        long installTime = advertiser.getInstallTime(activity);
        info = info.concat("installTime: ").concat(installTime > 0 ? TimeUtil.formatTime(installTime, "yyyy-MM-dd HH:mm:ss") : String.valueOf(installTime)).concat("\n");
        // Reads the advertiser's install offer without a null check, so it must exist whenever
        // this dialog is opened.
        long installCompleteTime = advertiser.getInstallOffer().getCompleteTime();
        info = info.concat("installOffer CompleteTime: ").concat(installCompleteTime > 0 ? TimeUtil.formatTime(installCompleteTime, "yyyy-MM-dd HH:mm:ss") : String.valueOf(installCompleteTime)).concat("\n");
        long installAssetTime = advertiser.getInstallOffer().getAssetTime();
        info = info.concat("installOffer AssetTime: ").concat(installAssetTime > 0 ? TimeUtil.formatTime(installAssetTime, "yyyy-MM-dd HH:mm:ss") : String.valueOf(installAssetTime)).concat("\n");

        // The title adds the offer's index and the offer count in brackets, e.g. "Name (2/5)".
        debugInfoDialog = new ConfirmDialog(activity).setTitle(offer.getName().concat(" (" + advertiser.getOfferIndex(offer) + "/" + advertiser.getOfferList().size() + ")"))
                .setMessage(info)
                .setRightTextRes(R.string.meta_sdk_comm_sure)
                .setListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onRightClick() {
                        // Clearing the field lets the next call build a fresh dialog.
                        debugInfoDialog.dismiss();
                        debugInfoDialog = null;
                    }

                    @Override
                    public void onLeftClick() {
                    }
                });
        debugInfoDialog.show();
        // With cancel enabled, a back press can also close the dialog. The field then still holds
        // it, but isShowing is false, so the next call still opens a new one.
        debugInfoDialog.setCancelable(true);
    }


    public void startAdvertiser(Context context, MetaAdvertiser advertiser) {
        // Overloads fill in the advertiser's start offer and a null listener, then delegate to the
        // four-argument form.
        startAdvertiser(context, advertiser, advertiser.getStartOffer(), null);
    }

    public void startAdvertiser(Context context, MetaAdvertiser advertiser, StartAdvertiserListener listener) {
        startAdvertiser(context, advertiser, advertiser.getStartOffer(), listener);
    }

    public void startAdvertiser(Context context, MetaAdvertiser advertiser, MetaOffer offer) {
        startAdvertiser(context, advertiser, offer, null);
    }

    /**
     * Chooses the action from the start offer's category. A null offer launches or installs the
     * app and reports success at once. "install" launches an installed app, or else hands off to
     * the install path without the direct store shortcut. Every other category launches the app
     * and reports an offer click. Success in the non-install branches means the launch was
     * attempted, not that the app opened.
     */
    public void startAdvertiser(Context context, MetaAdvertiser advertiser, MetaOffer startOffer, StartAdvertiserListener listener) {
        Logger2.log("MetaOfferWallManager", "startAdvertiser, advertiserName: " + advertiser.getName() + ", advertiserId: " + advertiser.getId());
        if (startOffer == null) {
            startAdvertiserWithoutOffer(context, advertiser);
            if (listener != null) {
                listener.onSuccess();
            }
            return;
        }

        Logger2.log("MetaOfferWallManager", "startAdvertiser, startOffer: " + startOffer);
        switch (startOffer.getCategory()) {
            case "install":
                if (AppInfo.isInstalled(context, advertiser.getPackageName())) {
                    AppInfo.launchApp(context, advertiser.getPackageName());

                    if (listener != null) {
                        listener.onSuccess();
                    }
                } else {
                    // Passes the listener on, so success or failure is reported by the install
                    // path; on the redirect branch that is RedirectHelper.
                    startInstall(context, advertiser, false, listener);

                    MetaOffer installOffer = advertiser.getInstallOffer();
                    // The install offer is registered with InstallOfferHelper only while it is
                    // still in its initial status.
                    if (installOffer != null && installOffer.isInitStatus()) {
                        InstallOfferHelper.getInstance().insertAdvertiserIfNeeded(advertiser, installOffer);
                    }
                    OfferWallEventTracker.getInstance().reportAdvertiserClick(context, advertiser.getId(), advertiser.getRequestTrackingId());
                    OfferWallTracker.trackAdvertiserClick(context, advertiser);
                }
                break;
            // "activate", "use_time" and any unknown category all share this branch.
            case "activate":
            case "use_time":
            default:
                launchAdvertiser(context, advertiser, startOffer);

                OfferWallEventTracker.getInstance().reportOfferClick(context, advertiser.getId(), startOffer.getId(), advertiser.getRequestTrackingId());
                OfferWallTracker.trackOfferClick(context, startOffer);
                if (listener != null) {
                    listener.onSuccess();
                }
                break;
        }
    }

    /**
     * Public names for the status refresh: the single-advertiser and list forms both apply
     * AlriFenHelper and the throttled check.
     */
    public void updateAdvertiserStatus(Context context, MetaAdvertiser advertiser) {
        refreshAdvertiserStatus(context, advertiser);
    }

    public void updateAdvertiserStatus(Context context, List<MetaAdvertiser> list) {
        refreshAdvertisers(context, list);
    }

    /**
     * A new ImpressionTracker is used for each call, and its impression goes through
     * reportAdvertiserShow, so the de-duplication by tracking id and advertiser id still applies.
     */
    public void trackAdvertiserShow(Context context, final MetaAdvertiser advertiser, ViewGroup view) {
        Logger2.log("MetaOfferWallManager", "trackAdvertiserShow, advertiserName: " + advertiser.getName() + ", advertiserId: " + advertiser.getId());

        new ImpressionTracker().track(view, new ImpressionListener() {
            @Override
            public void onImpression() {
                reportAdvertiserShow(context, advertiser);
            }
        });
    }

    private boolean isAdvertiserShown(MetaAdvertiser advertiser) {
        return shownAdvertiserKeys.contains(advertiser.getRequestTrackingId() + advertiser.getId());
    }

    /**
     * Claims the reward for one offer. A success, or code 5401, records the id, tells the listener
     * and then notifies the status listeners. Any other code only calls onFail. All of this runs
     * on the backend callback thread, and offer must be non-null.
     */
    public void receiveOfferReward(final Context context, final MetaAdvertiser advertiser, final MetaOffer offer, final ReceiveOfferRewardListener listener) {
        final long offerId = offer.getId();
        Logger2.log("MetaOfferWallManager", "receiveOfferReward offerId: " + offerId);
        MetaOfferWallManager2.getInstance().receiveOfferReward(context, offerId, new ResultCallback() {
            @Override
            public void onFinish(ObjectResponse response) {
                Logger2.log("MetaOfferWallManager", "receiveOfferReward, onFinish: " + response);

                // code 5401 is treated as a successful receive
                if (response.isSuccess() || response.getCode() == 5401) {
                    // The id is recorded before onSuccess runs, so hasReceiveOfferReward already
                    // returns true inside the listener.
                    rewardedOfferIds.add(offerId);
                    if (listener != null) {
                        listener.onSuccess();
                    }
                    notifyOfferReward(advertiser, offer);
                } else {
                    if (listener != null) {
                        listener.onFail(response.getCode(), response.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Callbacks run while this instance's lock is held. Registering or unregistering from inside a
     * callback on the same thread re-enters the lock and changes the list during iteration, which
     * the ArrayList iterator rejects with ConcurrentModificationException.
     */
    private synchronized void notifyOfferReward(MetaAdvertiser advertiser, MetaOffer offer) {
        if (!statusChangeListeners.isEmpty()) {
            for (OfferWallStatusChangeListener l : statusChangeListeners) {
                l.onOfferReward(advertiser, offer);
            }
        }
    }

    /**
     * Called from checkOfferFinish when the finished offer belongs to the install category.
     */
    private synchronized void notifyAdvertiserInstalled(MetaAdvertiser advertiser) {
        if (!statusChangeListeners.isEmpty()) {
            for (OfferWallStatusChangeListener l : statusChangeListeners) {
                l.onAdvertiserInstalled(advertiser);
            }
        }
    }

    /**
     * Called from checkOfferFinish for any other category; a reward notification follows only if
     * the offer is in finished status.
     */
    private synchronized void notifyOfferComplete(MetaAdvertiser advertiser, MetaOffer offer) {
        if (!statusChangeListeners.isEmpty()) {
            for (OfferWallStatusChangeListener l : statusChangeListeners) {
                l.onOfferComplete(advertiser, offer);
            }
        }
    }

    /**
     * Runs the helper for each advertiser, then makes a single throttled check for the whole list;
     * a null list skips the loop but still reaches the check.
     */
    private void refreshAdvertisers(Context context, List<MetaAdvertiser> list) {
        if (list != null) {
            for (MetaAdvertiser advertiser : list) {
                AlriFenHelper.alriFenAdvertiser(context, advertiser);
            }
        }

        refreshThrottled(context);
    }

    private void refreshAdvertiserStatus(Context context, MetaAdvertiser advertiser) {
        AlriFenHelper.alriFenAdvertiser(context, advertiser);

        refreshThrottled(context);
    }

    private void refreshThrottled(Context context) {
        // Runs at most once per 3000 ms: with the last run at t=10000, a call at 12500 is skipped
        // (2500 is not greater than 3000) and a call at 13001 runs. A gap of exactly 3000 is also
        // skipped.
        if (System.currentTimeMillis() - lastRefreshTime > 3000) {
            lastRefreshTime = System.currentTimeMillis();
            InstallOfferHelper.checkInstallStatus(context);
            DurationOfferHelper.getInstance().checkOffers(context);
        }
    }

    private void startAdvertiserWithoutOffer(Context context, MetaAdvertiser advertiser) {
        // A null offer means no duration-offer preparation happens.
        launchAdvertiser(context, advertiser, null);
    }

    /**
     * Launches the installed app and tracks a first open, or else installs with the direct store
     * shortcut allowed. Duration preparation is then queued on a pool thread, whichever branch was
     * taken.
     */
    private void launchAdvertiser(final Context context, final MetaAdvertiser advertiser, final MetaOffer startOffer) {
        if (AppInfo.isInstalled(context, advertiser.getPackageName())) {
            AppInfo.launchApp(context, advertiser.getPackageName());
            OfferWallTracker.trackAdvertiserFirstOpen(context, advertiser);
        } else {
            Logger2.log("MetaOfferWallManager", "This offer is not installed, install it");
            installAdvertiser(context, advertiser, true);
        }

        ThreadPoolFactory.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Only offers in the duration category are prepared; the null check covers calls
                // from startAdvertiserWithoutOffer.
                if (startOffer != null && startOffer.isDurationCategory()) {
                    DurationOfferHelper.getInstance().prepareDurationOffer(advertiser);
                }
            }
        });
    }

    private void installAdvertiser(Context context, MetaAdvertiser advertiser, boolean checkGooglePlay) {
        // No listener, so the outcome of this install is not reported to any caller.
        startInstall(context, advertiser, checkGooglePlay, null);
    }

    /**
     * Sends install_start and then picks the route. An offline store opens the click URL in a
     * browser and reports success. Otherwise the store page is opened directly when
     * checkGooglePlay is set and the package name is non-empty; in all other cases the click URL
     * goes through RedirectHelper, which receives the listener.
     */
    private void startInstall(Context context, MetaAdvertiser advertiser, boolean checkGooglePlay, StartAdvertiserListener listener) {
        MetaEventManager.sendEvent(context, "install_start", null, null, advertiser.getRequestTrackingId());

        String clickURL = advertiser.getClickUrl();
        if (advertiser.isOfflineStore()) {
            Logger2.log("MetaOfferWallManager", "isOfflineStore, openBrowserByUrl");

            LinkLauncher.openUrl(context, clickURL);
            if (listener != null) {
                listener.onSuccess();
            }
        } else {
            if (checkGooglePlay && !TextUtils.isEmpty(advertiser.getPackageName())) {
                Logger2.log("MetaOfferWallManager", "isGooglePlayStore, directOpenGooglePlay");

                LinkLauncher.openGooglePlay(context, advertiser.getPackageName());
                if (listener != null) {
                    listener.onSuccess();
                }
            } else {
                Logger2.log("MetaOfferWallManager", "isGooglePlayStore, startRedirect");

                RedirectHelper.getInstance().start(context, clickURL, advertiser, listener);
            }

            // Install progress checking starts for both store routes, but not for the
            // offline-store browser route.
            InstallProgressChecker.getInstance().startChecking(context, advertiser);
        }
    }

    /**
     * Called from a handler post that has no context of its own, so it uses the SDK's global
     * context. A fresh advertiser fetch decides what to notify. If the offer is missing from the
     * fetched advertiser, or the fetch fails, the result is only logged.
     */
    private void checkOfferFinish(final long advertiserId, final long offerId) {
        Logger2.log("MetaOfferWallManager", "checkOfferFinish, advertiserId: " + advertiserId + ", offerId: " + offerId);
        Context context = MetaSDK.getInstance().getContext();
        // requestAdvertiser posts this listener to the main thread, so the notifications below run
        // on the UI thread.
        requestAdvertiser(context, advertiserId, new RequestAdvertiserListener() {
            @Override
            public void onSuccess(MetaAdvertiser advertiser) {
                Logger2.log("MetaOfferWallManager", "checkOfferFinish onSuccess, advertiserId: " + advertiserId + ", offerId: " + offerId);
                MetaOffer offer = advertiser.getOffer(offerId);
                if (offer != null) {
                    if (offer.isInstallCategory()) {
                        notifyAdvertiserInstalled(advertiser);
                    } else {
                        notifyOfferComplete(advertiser, offer);
                        if (offer.isFinishedStatus()) {
                            notifyOfferReward(advertiser, offer);
                        }
                    }
                }
            }

            @Override
            public void onFail(int code, String message) {
                Logger2.log("MetaOfferWallManager", "checkOfferFinish onFail, code: " + code + ", message: " + message + ", advertiserId: " + advertiserId + ", offerId: " + offerId);
            }
        });
    }

    public interface RequestAdvertiserListener {
        void onSuccess(MetaAdvertiser advertiser);

        void onFail(int code, String message);
    }

    public interface RequestOfferRecordListener {
        void onSuccess(MetaOfferRecord record);

        void onFail(int code, String message);
    }

    public interface RequestOfferWallListener {
        void onSuccess(MetaOfferWall offerWall);

        void onFail(int code, String message);
    }

    public interface RequestOfferWallStatusListener {
        void onSuccess(MetaOfferWall.Status status);

        void onFail(int code, String message);
    }

    public interface ReceiveOfferRewardListener {
        void onSuccess();

        void onFail(int code, String message);
    }

    /**
     * onFail receives an Error; in this class the listener is only handed on to RedirectHelper for
     * that case.
     */
    public interface StartAdvertiserListener {
        void onSuccess();

        void onFail(Error error);

        /**
         * Holds the details of a failed start: its type, message, sub-message, URL, a duration and
         * whether the network was connected. Inside StartAdvertiserListener this name hides
         * java.lang.Error, while elsewhere in the outer class, such as the catch in
         * removeDuplicateAdvertiser, Error still means java.lang.Error.
         */
        class Error {
            private String mType;
            private String mMessage;
            private String mSubMessage;
            private String mUrl;
            private long mDuration;
            private boolean mIsNetworkConnected;

            public Error(String type, String message, String subMessage, String url, long duration, boolean isNetworkConnected) {
                this.mType = type;
                this.mMessage = message;
                this.mSubMessage = subMessage;
                this.mDuration = duration;
                this.mIsNetworkConnected = isNetworkConnected;
                this.mUrl = url;
            }

            public long getDuration() {
                return mDuration;
            }

            public String getMessage() {
                return mMessage;
            }

            public String getSubMessage() {
                return mSubMessage;
            }

            public String getType() {
                return mType;
            }

            public String getUrl() {
                return mUrl;
            }

            public boolean isIsNetworkConnected() {
                return mIsNetworkConnected;
            }

            @Override
            public String toString() {
                return "Error{" +
                        "mType='" + mType + '\'' +
                        ", mMessage='" + mMessage + '\'' +
                        ", mSubMessage='" + mSubMessage + '\'' +
                        ", mDuration=" + mDuration +
                        ", mIsNetworkConnected=" + mIsNetworkConnected +
                        ", mUrl='" + mUrl + '\'' +
                        '}';
            }
        }
    }

    /**
     * Fired from checkOfferFinish on the main thread and from receiveOfferReward on the backend
     * callback thread, so implementations may be called from either.
     */
    public interface OfferWallStatusChangeListener {
        void onAdvertiserInstalled(MetaAdvertiser advertiser);

        void onOfferComplete(MetaAdvertiser advertiser, MetaOffer offer);

        void onOfferReward(MetaAdvertiser advertiser, MetaOffer offer);
    }
}
