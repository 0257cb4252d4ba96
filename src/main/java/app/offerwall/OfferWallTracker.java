/*
 * Fires tracking URLs for an advertiser's lifecycle on the offer wall. Impression and click
 * tracking hand the advertiser's or offer's URL lists straight to MetaOfferWallManager2, while
 * uninstall, first open and app usage run on a worker thread, consult CacheManager so each is
 * reported once or from where the last report stopped, and fill the __EVENT_NAME__ and
 * __EVENT_VALUE__ placeholders of the advertiser's event URLs through sendAdvertiserEventUrls.
 */
package app.offerwall;

import android.content.Context;
import android.text.TextUtils;

import app.duration.UsageTimeCalculator;
import app.offerwall2.MetaOfferWallManager2;

import base.util.AppInfo;
import app.log.Logger2;
import base.util.TimeUtil;
import bs.executor.ThreadPoolFactory;

import cache.CacheManager;

import com.app.meta.sdk.api.event.MetaEventManager;
import com.app.meta.sdk.api.offerwall.MetaAdvertiser;
import com.app.meta.sdk.api.offerwall.MetaOffer;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONObject;

public class OfferWallTracker {

    // 노출
    public static void trackAdvertiserImp(final Context context, final MetaAdvertiser advertiser) {
        if (context == null || advertiser == null) {
            return;
        }
        Logger2.info("MetaOfferWallTrack", "trackAdvertiserImp: " + advertiser.getName());
        MetaOfferWallManager2.getInstance().trackUrls(context, advertiser.getImpTrackingUrlList());
    }

    // 광고주 클릭
    public static void trackAdvertiserClick(final Context context,
            final MetaAdvertiser advertiser) {
        if (context == null || advertiser == null) {
            return;
        }
        Logger2.info("MetaOfferWallTrack", "trackAdvertiserClick: " + advertiser.getName());
        MetaOfferWallManager2.getInstance().trackUrls(context, advertiser.getClickTrackingUrlList());
    }

    // 패키지 제거
    public static synchronized void trackAdvertiserUninstall(final Context context, final MetaAdvertiser advertiser) {
        if (context == null || advertiser == null) {
            return;
        }
        // The lock on this method is held only while the task is queued; the cache lookup runs
        // later on the executor.
        ThreadPoolFactory.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // An advertiser id already in the uninstall cache is skipped, so the removal is
                // sent once per advertiser; the id is stored only after the URLs are fired.
                if (!CacheManager.INSTANCE.getUninstallAdids(context).contains(advertiser.getId())) {
                    Logger2.info("MetaOfferWallTrack", "trackAdvertiserUnInstall: " + advertiser.getName());
                    sendAdvertiserEventUrls(context, advertiser, "app_remove", null);
                    CacheManager.INSTANCE.addUninstallAdid(context, advertiser.getId());
                    // The SDK's own uninstall event is sent in addition to the advertiser's URLs,
                    // carrying the advertiser's request tracking id.
                    MetaEventManager
                            .sendEvent(context, "uninstall", null, null, advertiser.getRequestTrackingId());
                }
            }
        });
    }

    // 首次打开
    public static synchronized void trackAdvertiserFirstOpen(final Context context, final MetaAdvertiser advertiser) {
        if (context == null || advertiser == null) {
            return;
        }
        ThreadPoolFactory.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Same once-only rule as uninstall, keyed on the first-open cache; no SDK event is
                // sent here.
                if (!CacheManager.INSTANCE.getFirstOpenAdids(context).contains(advertiser.getId())) {
                    Logger2.info("MetaOfferWallTrack", "trackAdvertiserFirstOpen: " + advertiser.getName());
                    sendAdvertiserEventUrls(context, advertiser, "app_first_open", null);
                    CacheManager.INSTANCE.addFirstOpenAdid(context, advertiser.getId());
                }
            }
        });
    }

    // offer 点击
    public static void trackOfferClick(final Context context, MetaOffer offer) {
        if (context == null || offer == null) {
            return;
        }
        Logger2.info("MetaOfferWallTrack", "trackOfferClick: " + offer.getName());
        MetaOfferWallManager2.getInstance().trackUrls(context, offer.getClickTrackingUrlList());
    }

    /**
     * Each URL in the advertiser's event list gets the event name and the URL-encoded event info
     * substituted; a null event info leaves __EVENT_VALUE__ empty, and a null or empty list sends
     * nothing.
     */
    private static void sendAdvertiserEventUrls(Context context, MetaAdvertiser advertiser, String event, String eventInfo) {
        if (context == null || advertiser == null) {
            return;
        }
        ArrayList<String> urlList = advertiser.getEventTrackingUrlList();
        if (urlList != null && !urlList.isEmpty()) {
            for (String url: urlList) {
                url = url.replace("__EVENT_NAME__", event).replace("__EVENT_VALUE__", urlEncode(eventInfo));
                MetaOfferWallManager2.getInstance().trackUrl(context, url);
            }
        }
    }

    /**
     * Unlike the other event methods this one uses the URL list passed in, not an advertiser's,
     * and sends nothing when that list is null or empty.
     */
    public static void trackAdvertiserInstall(final Context context, final String advertiserName,
                                              String installer, ArrayList<String> trackUrls) {
        if (context == null || trackUrls == null || trackUrls.isEmpty()) {
            return;
        }
        Logger2.info("MetaOfferWallTrack", "trackAdvertiserInstall: " + advertiserName);
        // The event value is a JSON object such as {"installer":"x"}; with a null installer the
        // key is left out and the value becomes {}.
        JSONObject object = new JSONObject();
        try {
            object.put("installer", installer);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        for (String url: trackUrls) {
            url = url.replace("__EVENT_NAME__", "app_install")
                    .replace("__EVENT_VALUE__", urlEncode(object.toString()));
            MetaOfferWallManager2.getInstance().trackUrl(context, url);
        }
    }

    public static void trackAdvertiserAppUsage(final Context context, final MetaAdvertiser advertiser) {
        if (context == null || advertiser == null) {
            return;
        }
        // Advertisers still in their initial status are skipped entirely.
        if (advertiser.isInitStatus()) {
            return;
        }
        ThreadPoolFactory.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // The window start falls back in order: the last saved report time, the package's
                // install time, then the install offer's complete time; if all are 0 nothing is
                // reported.
                long reportTs = CacheManager.INSTANCE.getAppUsageReportTime(context, advertiser.getId());
                if (reportTs == 0) {
                    reportTs = AppInfo.getInstallTime(context, advertiser.getPackageName());
                    if (reportTs == 0) {
                        // 설치 시간이 없으면 offer.getCompleteTime()부터 리포팅
                        MetaOffer offer = advertiser.getInstallOffer();
                        if (offer != null) {
                            reportTs = offer.getCompleteTime();
                        }
                    }
                }
                if (reportTs == 0) {
                    return;
                }
                long currentTs = System.currentTimeMillis();
                Logger2.info("MetaOfferWallTrack", "trackAdvertiserAppUsage, " + advertiser.getName() + ", lastReportTime: " + reportTs + ", currentTime: " + currentTs);
                // Example: a report time of 10:20 gives a startTime of 10:00 and a current time of
                // 13:05 gives an endTime of 13:00, so the loop checks 10:00-11:00, 11:00-12:00 and
                // 12:00-13:00.
                long startTime = TimeUtil.getHourStartTime(reportTs);
                long endTime = TimeUtil.getCurrentHourStartTime(currentTs);
                // The body runs at least once. If start equals end (same hour), the single window
                // is the current hour, which is not sent until it has ended.
                while (true) {
                    // 1시간 단위로 리포팅
                    long usageEndTime = startTime + 3600000L;
                    // Usage is read for every window, including the unfinished current hour that
                    // the condition below excludes.
                    long usageTime = UsageTimeCalculator.getInstance(context).getUseTime(advertiser.getPackageName(), startTime, usageEndTime);
                    // A window is sent only once it is fully past (it ends by endTime) and only if
                    // use exceeded one minute; quiet hours are skipped but still move the saved
                    // time forward.
                    if (usageEndTime <= endTime && usageTime > 60000L) {
                        Logger2.info("MetaOfferWallTrack", "trackAdvertiserAppUsage, " + advertiser.getName() + ", startTime: " + startTime + ", usageEndTime: " + usageEndTime + ", endTime: " + endTime + ", usageTime: " + usageTime + "ms");
                        try {
                            JSONObject object = new JSONObject();
                            object.put("beginTime", startTime);
                            object.put("endTime", usageEndTime);
                            object.put("usage", usageTime);
                            sendAdvertiserEventUrls(context, advertiser, "app_usage", object.toString());
                        } catch (Exception | Error e) {
                            e.printStackTrace();
                        }
                    }
                    // In the example the third window ends at 13:00, which equals endTime, so the
                    // loop stops there.
                    if (usageEndTime >= endTime) {
                        // Saves the end: in the example, 13:00. The next run's first window
                        // therefore starts at 13:00.
                        CacheManager.INSTANCE.saveAppUsageReportTime(context, advertiser.getId(), endTime);
                        break;
                    }
                    startTime = usageEndTime;
                }
            }
        });
    }

    /**
     * Null or empty input, or an encoding failure, yields an empty string instead of throwing.
     */
    private static String urlEncode(String value) {
        String ret = "";
        try {
            if (!TextUtils.isEmpty(value)) {
                ret = URLEncoder.encode(value, "UTF-8");
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return ret;
    }

}
