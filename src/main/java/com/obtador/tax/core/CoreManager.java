/*
 * Process-wide singleton holding the SDK's init state. initialize() stores the application context
 * and the app id, then marks the SDK initialized.
 */
package com.obtador.tax.core;

import android.content.Context;

/** Holds the SDK's app id and context once it is initialized. */
public final class CoreManager {

    private static final CoreManager INSTANCE = new CoreManager();

    private volatile boolean initialized;
    private volatile String appId;
    private volatile Context context;

    private CoreManager() {
    }

    public static CoreManager getInstance() {
        return INSTANCE;
    }

    public synchronized void initialize(Context context, String appId) {
        // The application context is kept instead of the caller's context, so the singleton does
        // not hold an Activity. A null context is stored as null.
        this.context = context == null ? null : context.getApplicationContext();
        this.appId = appId;
        // This is set last, so through the volatile writes, a thread that reads initialized as
        // true also sees the stored appId and context.
        this.initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public String getAppId() {
        return appId;
    }

    public Context getContext() {
        return context;
    }
}
