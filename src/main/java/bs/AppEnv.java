package bs;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ad.crazy.mylibrary.framework.listener.AdListener;
import com.dorbetec.baselib.utils.DebugLog;

import org.json.JSONArray;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Runtime helpers of the ad mediation layer (ads.loader, app/ads3): debug log, main-thread timer,
 * stored lists, the listener's scene key and the foreground tracker.
 */
public final class AppEnv {

    private AppEnv() {
    }

    /** Debug log of the ad layer; prints only when the app's debug log is on. */
    public static final class AdDebugLog {

        private AdDebugLog() {
        }

        public static void log(String message) {
            DebugLog.log(message);
        }

        public static void d(String message) {
            log(message);
        }
    }

    /** Runs tasks on the main thread after a delay (load retries, the reload cycle). */
    public static final class TimerScheduler {

        public static Handler handler;

        private TimerScheduler() {
        }

        public static synchronized void schedule(Runnable task, long delayMillis) {
            if (task == null) {
                return;
            }
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
            handler.postDelayed(task, Math.max(0L, delayMillis));
        }
    }

    /** Lists of strings kept in the app's preferences, one JSON array per key. */
    public static final class ListStore {

        private static final String PREFS = "ad_list_store";

        private ListStore() {
        }

        private static SharedPreferences prefs() {
            Context context = com.dorbetec.baselib.app.BaseApplication.getContext();
            return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        }

        /** The stored list, or an empty one. */
        public static ArrayList<String> load(String key) {
            ArrayList<String> list = new ArrayList<>();
            SharedPreferences prefs = prefs();
            if (prefs == null || TextUtils.isEmpty(key)) {
                return list;
            }
            try {
                JSONArray array = new JSONArray(prefs.getString(key, "[]"));
                for (int i = 0; i < array.length(); i++) {
                    list.add(array.optString(i));
                }
            } catch (Exception e) {
                DebugLog.log(" ListStore " + key + ": " + e);
            }
            return list;
        }
    }

    /** The key an ad listener reports its events under: the scene it is shown in. */
    public static final class ListenerIds {

        private ListenerIds() {
        }

        public static String idOf(Object listener) {
            if (listener instanceof AdListener) {
                String scene = ((AdListener) listener).onAdScene();
                return scene == null ? "" : scene;
            }
            return "";
        }
    }

    /** Follows the app's activities: the one on screen, and foreground/background changes. */
    public static final class ActivityTracker implements Application.ActivityLifecycleCallbacks {

        /** Told when the app comes to the foreground or goes to the background. */
        public interface ActivityObserver {
            void onForeground(WeakReference<Activity> curActivityRef);

            void onBackground();
        }

        private static volatile ActivityTracker instance;

        /** True while no activity of the app is resumed. */
        public volatile boolean paused = true;
        public volatile Reference<Activity> currentActivityRef;
        public volatile ActivityObserver observer;

        private int startedCount = 0;

        private ActivityTracker() {
        }

        public static ActivityTracker getInstance(Context context) {
            if (instance == null) {
                synchronized (ActivityTracker.class) {
                    if (instance == null) {
                        ActivityTracker tracker = new ActivityTracker();
                        Context app = context == null ? null : context.getApplicationContext();
                        if (app instanceof Application) {
                            ((Application) app).registerActivityLifecycleCallbacks(tracker);
                        }
                        instance = tracker;
                    }
                }
            }
            return instance;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedCount++;
            if (startedCount == 1) {
                WeakReference<Activity> ref = new WeakReference<>(activity);
                currentActivityRef = ref;
                ActivityObserver o = observer;
                if (o != null) {
                    o.onForeground(ref);
                }
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            paused = false;
            currentActivityRef = new WeakReference<>(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            paused = true;
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (startedCount > 0) {
                startedCount--;
            }
            if (startedCount == 0) {
                ActivityObserver o = observer;
                if (o != null) {
                    o.onBackground();
                }
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            Reference<Activity> ref = currentActivityRef;
            if (ref != null && ref.get() == activity) {
                currentActivityRef = null;
            }
        }
    }
}
