/*
 * Keeps the advertising ID in a static cache, saves it and tells listeners once a request
 * finishes. init runs the first request on the shared thread pool. A failed fetch leaves an empty
 * string, which is still saved and sent to listeners, and then a retry is posted to the background
 * handler with a growing delay, at most ten times. Listeners registered while the cache is empty
 * wait for the next notification; later ones are answered at once on the calling thread.
 */
package bs.advertising;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cache.CacheManager;
import bs.executor.ThreadPoolFactory;
import bs.thread.BackgroundHandler;
import app.log.Logger2;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class GaidManager {

    private static String cachedAdvertisingId;
    /**
     * Never reset, so the limit of ten retries holds for the whole process.
     */
    private static int retryCount = 0;
    private static int retryIntervalMillis = 3000;
    private static final CopyOnWriteArrayList<GaidListener> listeners = new CopyOnWriteArrayList();

    public static void init(final Context context) {
        Logger2.debug("GaidUtil", "init");
        ThreadPoolFactory.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                requestAdvertisingId(context);
            }
        });
    }

    /**
     * Returns the cached ID without fetching when it is non-empty; otherwise fetches, saves and
     * notifies, even when the fetch failed.
     */
    private static String requestAdvertisingId(final Context context) {
        final String oldAdvertisingId;
        Logger2.debug("GaidUtil", "requestAdvertisingId");
        if (context == null) {
            oldAdvertisingId = "GaidUtil";
            Logger2.error(oldAdvertisingId, "context is null");
            return cachedAdvertisingId;
        }
        Logger2.debug("GaidUtil", "old AdvertiseringId: " + cachedAdvertisingId);
        if (!TextUtils.isEmpty(cachedAdvertisingId)) {
            return cachedAdvertisingId;
        }
        try {
            AdvertisingIdFetcher.AdInfo adInfo = AdvertisingIdFetcher.fetchInfo(context);
            cachedAdvertisingId = adInfo.getAdvertisingId();
            Logger2.debug("GaidUtil", "get AdvertisingId: " + cachedAdvertisingId);
        } catch (Exception | Error e) {
            // Empty rather than a stale value, so the check below schedules a retry.
            cachedAdvertisingId = "";
            e.printStackTrace();
        }
        CacheManager.INSTANCE.saveGaid(context, cachedAdvertisingId);
        callbackListeners(cachedAdvertisingId);
        if (TextUtils.isEmpty(cachedAdvertisingId)) {
            scheduleRetry(context);
        }
        return cachedAdvertisingId;
    }

    private static void scheduleRetry(final Context context) {
        if (retryCount >= 10) {
            Logger2.error("GaidUtil", "Reach Max Retry Count");
            return;
        }
        // The delay is 3000 * 1.5^retryCount ms: 3000 for the first retry, 4500 for the second,
        // 6750 for the third, about 115 seconds for the tenth.
        int calTime = (int) (((double) retryIntervalMillis) * Math.pow(1.5d, (double) retryCount));
        Logger2.debug("GaidUtil", "retry count: " + retryCount + ", retry interval: " + calTime);
        BackgroundHandler.instance.getHandler().postDelayed(new Runnable() {
            public void run() {
                // Incremented before the request so the next scheduleRetry sees the new count.
                retryCount++;
                requestAdvertisingId(context);
            }
        }, (long) calTime);
    }

    public static void unregisterListener(GaidListener listener) {
        if (listener != null) {
            Logger2.debug("GaidUtil", "unRegisterListener");
            listeners.remove(listener);
        }
    }

    /**
     * With an ID already cached the listener is called synchronously and never stored, so it sees
     * no later values.
     */
    public static synchronized void registerListener(GaidListener listener) {
        if (listener != null) {
            Logger2.debug("GaidUtil", "registerListener");
            if (TextUtils.isEmpty(cachedAdvertisingId)) {
                listeners.add(listener);
            } else {
                listener.onFinish(cachedAdvertisingId);
            }
        }
    }

    public static String getStoredAdvertisingId(Context context) {
        return CacheManager.INSTANCE.getGaid(context);
    }

    private static synchronized void callbackListeners(final String gaid) {
        Logger2.debug("GaidUtil", "callbackGaid: " + gaid);
        if (!listeners.isEmpty()) {
            // Listeners run on the main thread and stay registered afterwards, so they are
            // notified again after each retry; the copy-on-write list lets onFinish unregister
            // during iteration.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    Iterator it = listeners.iterator();
                    while (it.hasNext()) {
                        ((GaidListener) it.next()).onFinish(gaid);
                    }
                }
            });
        }
    }

    public interface GaidListener {
        void onFinish(String str);
    }
}
