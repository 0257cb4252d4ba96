// Stand-in for the SafeDK instrumentation bridge (com.safedk.android): no-op.
package com.safedk.android.internal;

import android.app.Application;

public final class DexBridge {

    private DexBridge() {
    }

    public static void appClassOnCreateBefore(Application application) {
    }
}
