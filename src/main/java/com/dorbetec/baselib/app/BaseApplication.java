/*
 * Application base that publishes process-wide statics and sets up services in an order that
 * depends on the process. attachBaseContext runs first: it stores the context, loads RegionConfig
 * and starts a service found by class name. onCreate stops early in the Adjoe process. Otherwise
 * it initialises ServiceLocator, runs main-process setup only when the pid and name match the
 * package, and registers lifecycle callbacks in every remaining process. Those callbacks apply the
 * locale, track the resumed activity and keep a started counter that drives inBackground.
 */
package com.dorbetec.baselib.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.analytics.AttributionTracker;
import app.router.ServiceLocator;
import app.prefs.PrefsHelper;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.dorbetec.baselib.scene.SceneTrigger;
import com.dorbetec.baselib.utils.AdjoeManager;
import com.dorbetec.baselib.utils.AdjustTracker;
import com.dorbetec.baselib.utils.AegisInitializer;
import com.dorbetec.baselib.utils.DebugLog;
import com.dorbetec.baselib.utils.LanguageUtils;
import com.dorbetec.baselib.utils.LocaleUtils;
import com.dorbetec.baselib.utils.PrefsUtils;
import com.dorbetec.baselib.utils.RegionConfig;
import com.dorbetec.baselib.utils.ThreadUtils;
import com.dorbetec.baselib.utils.onesignal.OneSignalHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class BaseApplication extends Application implements IProvider {
    /**
     * Replaced on each resume by a different activity; the weak reference lets a destroyed
     * activity be collected. get() may return null.
     */
    public static WeakReference<Activity> topActivity = new WeakReference<>(null);
    /**
     * Holds the canonical class name of each created, not yet destroyed activity. Two live
     * instances of one class give two entries.
     */
    public static List<String> activityNames = new ArrayList<>();
    /**
     * Starts true and becomes false on the first onActivityStarted. It is set back to true only
     * when startedCount drops to zero.
     */
    public static boolean inBackground = true;
    /**
     * Number of activities started but not yet stopped. Unlike the fields above, it is per
     * instance.
     */
    int startedCount = 0;
    /**
     * Is set in attachBaseContext before onCreate runs. The null check in onCreate therefore keeps
     * the base context here, not the Application.
     */
    private static volatile Context appContext;
    private static Application application;


    public static synchronized Context getContext() {
        return appContext;
    }

    public static Application getApplication() {
        return application;
    }

    public static Application getInstance() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        if (appContext == null) {
            appContext = this;
            if (DebugLog.enabled) {
                DebugLog.log(" sContext = " + appContext);
            }
        }
        // Assigned in every process, including Adjoe, before the early return.
        application = this;


        //如果是 Adjoe 的独立进程，就不执行 BaseApplication 的后续代码
        if (AdjoeManager.isAdjoeProcess()) {
            DebugLog.log("isAdjoeProcess return Thread =  " + Thread.currentThread());
            return;
        }

        // Runs in every process except Adjoe, main or not.
        ServiceLocator.init(this);

        //主进程初始化
        if (isMainProcess()) {
            AttributionTracker.getInstance().start(this);
            initMainProcess();
            SceneTrigger.registerSceneReceivers(this);
            OneSignalHelper.init(getApplication());
            //在后台线程记录app首次启动时间
            ThreadUtils.runInBackground(new Runnable() {
                @Override
                public void run() {
                    // A value of -1 means nothing has been stored yet, so the time is written
                    // once, on the first main-process launch.
                    long appFirstLaunchTime = PrefsUtils.getLong3("app_first_launch_time", -1L);
                    if (appFirstLaunchTime < 0) {
                        long currentTimeMillis = System.currentTimeMillis();
                        if (DebugLog.enabled) {
                            DebugLog.log(" 记录app第一次启动时间 = " + currentTimeMillis);
                        }
                        PrefsUtils.putLong("app_first_launch_time", currentTimeMillis);
                    }
                }
            });
            // Adjust and Aegis start after the background task is queued, so they do not wait for
            // the first-launch write.
            AdjustTracker.init(this);
            AegisInitializer.init2(this);
        }
        // Registered in every non-Adjoe process. init() is called last, after the callbacks exist.
        registerActivityCallbacks();
        init(this);

    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate, so getContext() returns the base context even before onCreate.
        BaseApplication.appContext = newBase;

        if (DebugLog.enabled) {
            DebugLog.log(" sContext = " + BaseApplication.appContext);
        }

        // Loaded before super.attachBaseContext so the region settings are ready when onCreate and
        // the lifecycle callbacks read them.
        RegionConfig.load(newBase);
        super.attachBaseContext(newBase);

        try {
            // The service class is looked up by name. If it is missing, the stack trace is printed
            // and startup goes on without it.
            PrefsHelper.startServiceOrBind(newBase, Class.forName("com.dorbetec.step.func.RunService"));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * @return if current process is main process
     */
    protected boolean isMainProcess() {
        try {
            // Returns true only when an entry has this pid and a process name equal to the package
            // name. If no entry matches, or any exception occurs, the result is false.
            ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses =
                    am.getRunningAppProcesses();
            String packageName = getPackageName();
            int myPid = android.os.Process.myPid();
            for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcesses) {
                if (processInfo.pid == myPid && packageName.equals(processInfo.processName)) {
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    private void registerActivityCallbacks() {
        try {
            registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    // 加载已保存的语言设置
                    String languageStore = PrefsUtils.getString3("locale_language", "");
                    // The locale is chosen in priority order. A RegionConfig language wins when
                    // enabled and non-empty. Next, the stored language and country are applied
                    // only if both are set and no locale is saved yet. Otherwise the language is
                    // synced.
                    String countryStore = PrefsUtils.getString3("locale_country", "");
                    // 先看 RegionConfig
                    if (RegionConfig.enabled && !TextUtils.isEmpty(RegionConfig.language)) {
                        LocaleUtils.applyLocaleTo(activity, new Locale(RegionConfig.language, RegionConfig.country), false);
                        LanguageUtils.syncLanguage(activity);
                    } else {
                        if (!TextUtils.isEmpty(languageStore) && !TextUtils.isEmpty(countryStore)) {
                            if (!LocaleUtils.isLocaleSaved(activity)) {
                                LocaleUtils.applyLocaleTo(activity, new Locale(languageStore, countryStore), false);
                            }
                        } else {
                            LanguageUtils.syncLanguage(activity);
                        }
                    }
                    activityNames.add(activity.getClass().getCanonicalName());
                }

                @Override
                public void onActivityStarted(Activity activity) {
                    // Example: A starts (1), B starts (2), A stops (1); the app stays in the
                    // foreground until B stops (0).
                    startedCount++;
                    if (inBackground) {
                        inBackground = false;
                    }

                }

                @Override
                public void onActivityResumed(Activity activity) {
                    // Comparing references avoids making a new weak reference when the same
                    // activity resumes again.
                    if (topActivity.get() != activity) {
                        topActivity = new WeakReference<>(activity);
                        DebugLog.log(" activity = " + activity);
                    }
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    startedCount--;
                    DebugLog.log("appCount = " + startedCount);
                    if (startedCount == 0) {
                        inBackground = true;
                    }
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    // Removes only the first matching name, so one entry goes per destroyed
                    // instance.
                    activityNames.remove(activity.getClass().getCanonicalName());
                }

            });
        } catch (Exception | java.lang.Error e) {
        }
    }

    /**
     * 主进程初始化
     */
    protected abstract void initMainProcess();

    /**
     * Empty hook called at the end of onCreate in every non-Adjoe process. Subclasses override it.
     */
    @Override
    public void init(Context context) {

    }


}
