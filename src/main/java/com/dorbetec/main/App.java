/*
 * Application class that keeps a static context and, only in the main process, starts each
 * module's own application class through the router, then sets up cloud config and tells two
 * managers that A/B values are ready. attachBaseContext installs multidex before anything else
 * runs, and onCreate calls the SafeDK bridge hook before the base class onCreate.
 */
package com.dorbetec.main;

import android.content.Context;

import androidx.multidex.MultiDex;

import ads.interact.InteractAdManager;
import app.config2.CloudConfig;
import app.router.ServiceLocator;

import com.dorbetec.baselib.app.BaseApplication;
import com.dorbetec.baselib.appluck.AppluckManager;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class App extends BaseApplication {

    /**
     * Set in init; it stays null until init has run.
     */
    private static Context appContext;
    public static Context getAppContext(){
        return appContext;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        appContext = context;

        // Other processes skip module and SDK setup entirely.
        if (isMainProcess()) {
            initModuleApps();
            //初始化sdk
            initSdks();
        }
    }

    private void initSdks() {
        //配置sdk
        CloudConfig
            .getInstance()
            .initialize(
                this
            );
        // The A/B values (AppLog) are read from its store, so they can be used from the start.
        AppluckManager.INSTANCE.setAbOk();
        // Called after setAbOk, so both managers are told that A/B values are ready, in that
        // order.
        InteractAdManager.INSTANCE.onAbReady();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Both the AndroidX and the support-library MultiDex are installed here, before onCreate,
        // so classes in secondary dex files can load.
        MultiDex.install(this);
        android.support.multidex.MultiDex.install(this);
    }


    /**
     * Module 各自的 Application
     */
    private void initModuleApps() {
        //step 模块
        ServiceLocator.getInstance().build("/step/StepApplication").navigation();
        //earnmoney 模块
        ServiceLocator.getInstance().build("/earnmoney/EarnApplication").navigation();

    }

    @Override
    protected void initMainProcess() {
    }

    @Override
    public void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/dorbetec/main/App;->onCreate()V");
        DexBridge.appClassOnCreateBefore(this);
        super.onCreate();
    }
}
