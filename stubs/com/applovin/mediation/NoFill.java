// Stand-in for AppLovin MAX (com.applovin:applovin-sdk): the "no fill" error every load gets, posted on the main looper.
package com.applovin.mediation;

import android.os.Handler;
import android.os.Looper;

public final class NoFill implements MaxError {
    public static final NoFill INSTANCE = new NoFill();
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private NoFill() {
    }

    public static void post(Runnable r) {
        HANDLER.post(r);
    }

    @Override
    public int getCode() {
        return 204;
    }

    @Override
    public String getMessage() {
        return "No ad network in this build";
    }
}
