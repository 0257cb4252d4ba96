/*
 * Abstract base for ad managers: subclasses supply a per-unit price and native ad loading, while
 * isStale judges a cached entry by the time since it loaded.
 */
package app.ads3;

import android.app.Activity;
import android.view.ViewGroup;

import com.ad.crazy.mylibrary.framework.listener.AdListener;

import bs.AppEnv;
import crypto.StringDecoder;

public abstract class BaseAdManager {
    public static double defaultPrice;

    /**
     * A null entry counts as fresh. Otherwise an entry is stale once 60000 ms have passed since
     * loadTimeMillis: loaded 61000 ms ago gives true, 59000 ms ago gives false.
     */
    public final boolean isStale(CacheEntry cacheEntry) {
        if (cacheEntry != null) {
            long elapsed = System.currentTimeMillis() - cacheEntry.loadTimeMillis;
            AppEnv.AdDebugLog.log(StringDecoder.decode("") + elapsed + StringDecoder.decode("") + "");
            if (elapsed >= 60000L) return true;
        }
        return false;
    }

    public static class CacheEntry {
        public long loadTimeMillis = 0;
    }

    public abstract double getPrice(String AdUnitId);

    public abstract void loadNativeAd(Activity activity, ViewGroup viewGroup, String adUnitId, int layoutResId, int width, int height, AdListener listener, boolean showOnLoad);
}
