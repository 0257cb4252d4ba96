// Stand-in for ByteDance AppLog (com.bytedance.applog): no A/B experiments are served, so every config read returns its default.
package com.bytedance.applog;

public final class AppLog {

    private AppLog() {
    }

    public static <T> T getAbConfig(String key, T defaultValue) {
        return defaultValue;
    }
}
