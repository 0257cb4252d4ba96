// Stand-in for the PriraTo/ROX SDK sect (invite) API (ROX fission SDK): its server is not reachable here, so requests report failure.
package com.prirato.sect;

import android.os.Handler;
import android.os.Looper;

import com.prirato.base.CommonCallback;

public class ROXSect {
    public static void getInviterCounts(long startTime, int status, final CommonCallback<Object> callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailed(-1, "ROX service unavailable");
            }
        });
    }
}
