// Stand-in for the SafeDK instrumentation logger (com.safedk.android): no-op.
package com.safedk.android.utils;

public final class Logger {

    private Logger() {
    }

    public static void d(String message) {
    }
}
