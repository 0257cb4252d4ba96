/*
 * Loads bitmaps from URLs into ImageViews or callbacks, using an LRU memory cache, one background
 * download thread and a map of in-flight requests. displayWithCallback first checks the cache. A
 * repeat request for a URL that is already downloading is merged into its pending entry; otherwise
 * the request is registered and a download is queued. When a download ends, its pending entry is
 * removed, the bitmap is cached and delivery is posted to the main thread through ThreadUtils.
 * There the view is updated only if its tag still matches the URL.
 */
package app.util2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.LruCache;
import android.util.Pair;
import android.widget.ImageView;

import app.log2.SdkLog;

import crypto.StringDecoder;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {
    /**
     * A single thread, so downloads run one at a time in submission order.
     */
    private static ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Holds at most one view and callback pair per URL; later requests overwrite it.
     */
    private static ConcurrentMap<String, Pair<ImageView, ImageLoader.BitmapCallback>> pendingViews = new ConcurrentHashMap<>();
    /**
     * Cache budget in bytes, one eighth of the heap limit; for example 32 MB for a 256 MB maximum
     * heap.
     */
    private static int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
    private static LruCache<String, Bitmap> memoryCache = new LruCache(cacheSize) {
        protected int byteSize(String key, Bitmap bitmap) {
            try {
                return bitmap.getByteCount();
            } catch (Exception e) {
                return 0;
            }
        }
        // Sizes entries by bitmap byte count, so the budget is measured in bytes; a failing
        // getByteCount counts as 0.
        @Override
        protected int sizeOf(Object key, Object value) {
            return byteSize((String) key, (Bitmap) value);
        }
    };
    /**
     * Blocking HTTP request with a 6-second connect timeout. It returns null if connecting or
     * reading fails, or if the data does not decode as an image.
     */
    public static Bitmap downloadBitmap(String url) {
        Bitmap bitmap = null;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(6 * 1000);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            connection.connect();
            InputStream inputStream = connection.getInputStream();
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
    /**
     * Fills the cache with no view or callback to notify.
     */
    public static void prefetch(String url) {
        displayWithCallback(null, url, null);
    }
    public static void display(ImageView view, String url) {
        displayWithCallback(view, url, null);
    }
    public static void displayWithCallback(final ImageView view, final String url, final BitmapCallback callback) {
        // For an empty URL the callback gets null at once, and nothing is loaded.
        if(TextUtils.isEmpty(url)) {
            if(callback != null) {
                callback.onLoaded(null);
            }
            return;
        }
        if(view != null) {
            // Tagging the view with the URL lets deliverBitmap skip a view that has since been
            // pointed at another URL.
            view.setTag(url);
        }
        // A cache hit is still delivered through a main-thread post, so the callback never runs
        // inside this call.
        final Bitmap cache = memoryCache.get(url);
        if(cache != null) {
            deliverBitmap(view, url, cache, callback);
            SdkLog.verboseIfDebug(StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }
        // The URL is already queued or downloading. Only the newest non-null view and callback are
        // kept, so an earlier caller's view or callback is replaced, not added to.
        if(pendingViews.containsKey(url)) {
            SdkLog.verboseIfDebug(StringDecoder.decode(""), StringDecoder.decode(""));
            Pair pair = pendingViews.get(url);
            if(pair != null) {
                ImageView itemView = (ImageView) pair.first;
                if(view != null) {
                    itemView = view;
                }
                BitmapCallback cb = (BitmapCallback)pair.second;
                if(callback != null) {
                    cb = callback;
                }
                pendingViews.replace(url, new Pair(itemView, cb));
            }
            return;
        }
        final ImageView targetView = view;
        final BitmapCallback targetCallback = callback;
        // Registered before queuing, so later calls for the same URL join this download instead of
        // starting another.
        pendingViews.put(url, new Pair(targetView, targetCallback));
        executor.execute(new Runnable() {
            @Override
            public void run() {
                SdkLog.verboseIfDebug(StringDecoder.decode(""), StringDecoder.decode(""));
                Bitmap bitmap = downloadBitmap(url);
                SdkLog.verboseIfDebug(StringDecoder.decode(""), StringDecoder.decode(""));
                // Once the entry is removed, a new request for this URL that misses the cache
                // starts a fresh download.
                Pair pair = pendingViews.remove(url);
                if(bitmap != null) {
                    memoryCache.put(url, bitmap);
                }
                ImageView itemView = targetView;
                BitmapCallback itemCallback = targetCallback;
                //如果之前有同步过，使用最后同步过来的view和callback
                if(pair != null) {
                    if(pair.first != null) {
                        itemView = (ImageView) pair.first;
                    }
                    if(pair.second != null) {
                        itemCallback = (BitmapCallback)pair.second;
                    }
                }
                // With neither a view nor a callback, as after prefetch, nothing is posted and the
                // bitmap stays cached.
                if(itemView != null || itemCallback != null) {
                    deliverBitmap(itemView, url, bitmap, itemCallback);
                }
            }
        });
    }
    private static void deliverBitmap(final ImageView view, final String url, final Bitmap bitmap, final BitmapCallback callback) {
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                // Also runs with a null bitmap after a failed download: the view is left as it is,
                // and the callback receives null.
                if(bitmap != null && view != null && TextUtils.equals((String)view.getTag(), url)) {
                    view.setImageBitmap(bitmap);
                }
                if (callback != null) {
                    callback.onLoaded(bitmap);
                }
                memoryCache.remove(url);
            }
        });
    }
    public interface BitmapCallback {
        void onLoaded(Bitmap bitmap);
    }
}
