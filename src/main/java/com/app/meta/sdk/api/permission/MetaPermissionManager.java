package com.app.meta.sdk.api.permission;

import android.content.Context;

import app.permission.PermissionChecker;

/**
 * Permissions the offer wall needs: usage access, to measure how long an advertiser's app is used.
 */
public class MetaPermissionManager {

    private static final MetaPermissionManager instance = new MetaPermissionManager();

    private MetaPermissionManager() {
    }

    public static MetaPermissionManager getInstance() {
        return instance;
    }

    public boolean hasUsagePermission(Context context) {
        return PermissionChecker.isUsageAccessGranted(context);
    }
}
