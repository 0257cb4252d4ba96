/*
 * Tracks duration offers whose target app must be used for a set time, persists them through
 * CacheManager, and reports each one once its time is reached. init loads the cached list and
 * starts a Timer that calls checkOffers at once and then every minute. prepareDurationOffer adds
 * or refreshes an offer from an advertiser. checkOffersStatus measures usage with
 * UsageTimeCalculator, notifies OfferActionDispatcher, records the id and drops the finished
 * entries. The offer list and the reported ids are shared between the timer thread and callers,
 * and prepareDurationOffer, checkOffers and checkOffersStatus synchronize on the single instance.
 */
package app.duration;

import android.content.Context;

import cache.CacheManager;
import app.log.Logger2;
import app.offerwall.OfferActionDispatcher;
import app.permission.PermissionChecker;
import app.alrifen.AdvertiserStatusChecker;

import com.app.meta.sdk.api.offerwall.MetaAdvertiser;
import com.app.meta.sdk.api.offerwall.MetaOffer;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 管理累计时长任务：缓存正在累计的任务，定时检查累计时长是否完成，完成后通知并移除
 */

public class DurationOfferHelper {

    private static final String TAG = "DurationOfferHelper";

    /**
     * Timer period in milliseconds: 60 * 1000 = 60000, so one check per minute.
     */
    private static final long CHECK_OFFER_STATUS_PERIOD = 60 * 1000;

    /**
     * Created lazily by getInstance under a lock on the class.
     */
    private static DurationOfferHelper instance;
    /**
     * Set by init; cacheOffers passes it to CacheManager, so init is expected to run before
     * anything that caches.
     */
    private Context appContext;

    /**
     * Runs checkOffers on the Timer's own background thread, separate from the callers' threads.
     */
    private Timer timer;

    // 累计时长广告列表
    private final List<DurationOffer> offers = new ArrayList<>();

    // 已上报过累计时长的任务id
    private final List<Long> reportedOfferIds = new ArrayList<>();

    private DurationOfferHelper() {
    }

    /**
     * The second null check inside the lock stops a thread that waited on the lock from creating
     * another instance.
     */
    public static DurationOfferHelper getInstance() {
        if (instance == null) {
            synchronized (DurationOfferHelper.class) {
                if (null == instance) {
                    instance = new DurationOfferHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Linear search on offer id and package name, the same two fields DurationOffer.equals uses.
     * It returns null when nothing matches or when a comparison throws, for example on an entry
     * whose package name is null.
     */
    private DurationOffer findOffer(long offerId, String pkgName) {
        try {
            if (!offers.isEmpty()) {
                for (DurationOffer o : offers) {
                    if (o.getOfferId() == offerId && o.getPackageName().equals(pkgName)) {
                        return o;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
        return null;
    }

    public void init(final Context context) {
        Logger2.i(TAG, "init");
        // Keeps the application context, so the timer task and cacheOffers do not hold the
        // caller's context.
        appContext = context.getApplicationContext();
        // Restores offers saved by an earlier cacheOffers call; a null result leaves the list
        // empty.
        List<DurationOffer> durationOffers = CacheManager.INSTANCE.getDurationOfferList(context);
        if (durationOffers != null) {
            final int size = durationOffers.size();
            Logger2.i(TAG, "cached DurationOfferList: " + size);
            if (size > 0) {
                offers.addAll(durationOffers);
            }
        }
        timer = new Timer();
        // A delay of 0 runs the first check right away on the timer thread, then every
        // CHECK_OFFER_STATUS_PERIOD ms.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                checkOffers(appContext);
            }
        }, 0, CHECK_OFFER_STATUS_PERIOD);
    }

    /**
     * 移除已过期的累计时长任务，并把当前有效的累计时长任务加入缓存列表或更新其时间
     */
    public synchronized void prepareDurationOffer(final MetaAdvertiser adv) {
        if (adv == null) {
            return;
        }
        Logger2.i(TAG, "===== PrepareDurationOffer Start: " + adv.getName());
        MetaOffer durationOffer = null;

        // An advertiser still in its init status skips cleanup and leaves durationOffer null,
        // which ends in the "No Active Duration Offer" branch.
        if (!adv.isInitStatus()) {
            // This local list shadows the offers field only inside this block; the offers.add
            // further down refers to the field.
            final List<MetaOffer> offers = adv.getOfferList();
            for (MetaOffer one : offers) {
                if (one.isDurationCategory() && one.isInitStatus()) {
                    // Expired duration offers that are still in init status are dropped from
                    // tracking by offer id.
                    if (one.isExpire()) {
                        removeOffer(appContext, one);
                    }
                }
            }

            durationOffer = adv.getActiveDurationOffer();
        }

        if (durationOffer != null) {

            // An offer counts as active when it is ongoing and the advertiser also reports
            // hasActive; a new entry stores this flag as retrySend.
            final boolean hasActive = durationOffer.isOnGoingStatus() && adv.hasActive();
            // Work goes on only when the offer is in init status or active; for example, an
            // ongoing offer of an inactive advertiser is skipped.
            if (!durationOffer.isInitStatus() && !hasActive) {
                Logger2.i(TAG, "No Active Duration Offer");
            } else {
                Logger2.i(TAG, "Active Duration Offer: " + durationOffer.getName() + ", " + durationOffer.getMaterial().getTitle());

                // 判断任务是否已经上报过累计时长
                if (reportedOfferIds.contains(durationOffer.getId())) {
                    Logger2.w(TAG, "has report");
                } else {
                    // An entry that is already tracked keeps its place in the list and only gets
                    // new times.
                    final DurationOffer existOffer = findOffer(durationOffer.getId(), adv.getPackageName());
                    if (existOffer != null) {
                        // update recent get startTime/endTime/duration
                        Logger2.i(TAG, "update Time");
                        // The refreshed times are not cached here; they are written with the next
                        // cacheOffers call.
                        existOffer.setTimes(durationOffer.getStartTime(), durationOffer.getExpireTime(), durationOffer.getPlayDuration());
                    } else {
                        // save the offer
                        Logger2.i(TAG, "add To List");
                        // The expire time becomes endTime, which checkOffersStatus uses as the end
                        // of the usage window only for advertisers that isAlrifen reports.
                        final DurationOffer item = new DurationOffer(
                                adv.getId(),
                                durationOffer.getId(),
                                adv.getOfferIndex(durationOffer),
                                adv.getPackageName(),
                                durationOffer.getStartTime(),
                                durationOffer.getExpireTime(),
                                durationOffer.getPlayDuration(),
                                hasActive);
                        offers.add(item);

                        // Saves the whole list after each addition, so the next init restores it.
                        cacheOffers();
                    }
                }
            }
        } else {
            Logger2.i(TAG, "No Active Duration Offer");
        }
        Logger2.i(TAG, "===== PrepareDurationOffer End");
    }


    /**
     * Removes the first tracked entry with the same offer id, whatever its package, and saves the
     * list only when something was removed; the context argument is not used.
     */
    private synchronized void removeOffer(Context context, MetaOffer offer) {
        DurationOffer existOffer = null;
        if (!offers.isEmpty()) {
            for (DurationOffer one : offers) {
                if (one.getOfferId() == offer.getId()) {
                    existOffer = one;
                    break;
                }
            }
        }
        if (existOffer != null) {
            offers.remove(existOffer);
            cacheOffers();
        }
    }

    /**
     * 判断累计时长Offer是否完成
     */
    public synchronized void checkOffers(final Context context) {
        // A null offer selects the mode that measures every tracked entry through usage stats.
        checkOffersStatus(context, null);
    }

    /**
     * 判断累计时长Offer是否完成
     */
    public synchronized void checkOffersStatus(final Context context, final MetaOffer offer) {
        Logger2.i(TAG, "===== CheckDurationOffersStatus Start");
        // Without usage access, nothing is checked and no entry changes.
        if (PermissionChecker.isUsageAccessGranted(context)) {
            final long startTime = System.currentTimeMillis();
            // An empty list returns here, before the end log.
            if (offers.isEmpty()) {
                Logger2.i(TAG, "Duration offers is empty, needn't check");
                return;
            }
            // 保存已完成的任务列表
            final List<DurationOffer> finishedOfferList = new ArrayList<>();

            for (DurationOffer durationOffer : offers) {
                Logger2.i(TAG, "=== durationOffer: " + durationOffer);

                // Full mode: usage of the entry's package is measured from its start time to
                // usageEndTime.
                if (offer == null) {
                    // 任务开始的时间
                    final long offerStartTime = durationOffer.getStartTime();

                    // alrifen 状态下使用mEndTime（未设置时使用当前系统时间），否则使用当前系统时间
                    final long usageEndTime = (AdvertiserStatusChecker.getInstance().isAlrifen(durationOffer.getAdvertiserId())
                            ? (durationOffer.getEndTime() > 0 ? durationOffer.getEndTime() : System.currentTimeMillis())
                            : System.currentTimeMillis());

                    // 需要累计的时长
                    final long duration = durationOffer.getDuration();

                    // 当前累积到的使用时长
                    final long currentDuration = UsageTimeCalculator.getInstance(context).getUseTime(durationOffer.getPackageName(), offerStartTime, usageEndTime);
                    Logger2.i(TAG, "startTime: " + offerStartTime + ", endTime: " + usageEndTime + ", duration: " + duration + ", currentTime: " + currentDuration);
                    // Example: a required 300000 ms with a measured 320000 ms marks the entry
                    // finished; a measured 290000 ms leaves it for the next run.
                    if (currentDuration >= duration) {
                        // 已经完成
                        Logger2.i(TAG, "has finish");
                        finishedOfferList.add(durationOffer);
                    } else {
                        // 未完成
                        Logger2.i(TAG, "don't finish");
                    }
                } else {
                    // Single-offer mode judges only the entry with the given id, using the offer's
                    // own currentTime and playDuration instead of usage stats.
                    if (durationOffer.getOfferId() == offer.getId()) {
                        Logger2.i(TAG, "find specific Offer");
                        if (offer.getCurrentTime() >= offer.getPlayDuration()) {
                            // currentTime 已经大于等于 playDuration, 说明任务已经完成
                            Logger2.i(TAG, "has finish");
                            finishedOfferList.add(durationOffer);
                        } else {
                            // 未完成
                            Logger2.i(TAG, "don't finish");
                        }
                        // The loop stops at the first matching id, so this mode finishes at most
                        // one entry.
                        break;
                    }
                }
            }

            Logger2.i(TAG, "finishedOfferList size: " + finishedOfferList.size());
            // Each finished entry is notified and its id recorded before the entries are removed
            // and the list saved again. reportedOfferIds is not saved by cacheOffers, and it stops
            // prepareDurationOffer from tracking the offer again. removeAll matches by offer id
            // and package.
            if (!finishedOfferList.isEmpty()) {
                // 通知累计时长已完成
                for (DurationOffer one : finishedOfferList) {
                    OfferActionDispatcher.getInstance().notifyFinishDuration(one);

                    // 上报后记录，不再查询累计时长
                    reportedOfferIds.add(one.getOfferId());
                }

                // 从累计时长广告的列表中把刚刚完成累计任务的移除
                offers.removeAll(finishedOfferList);

                cacheOffers();
            }
            Logger2.i(TAG, "===== CheckDurationOffersStatus End, Time: " + (System.currentTimeMillis() - startTime) + "ms");
        } else {
            Logger2.w(TAG, "don't hasGrantedUsagePermission");
        }
    }

    /**
     * Every caller holds the instance lock, so the list does not change while it is written.
     */
    private void cacheOffers() {
        Logger2.i(TAG, "cacheDurationOfferList");
        CacheManager.INSTANCE.saveDurationOfferList(appContext, offers);
    }

}
