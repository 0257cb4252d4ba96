// Stand-in for the Adjoe offerwall SDK (io.adjoe:adjoe-sdk-android): no offerwall service here; init reports an error on the main looper and every other call finds the SDK not initialised.
package io.adjoe.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public final class Adjoe {

    private Adjoe() {
    }

    /** Whether this process is the SDK's own process; the SDK runs none here. */
    public static boolean isAdjoeProcess() {
        return false;
    }

    public static void init(Context context, String sdkHash, Options options, final AdjoeInitialisationListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitialisationError(new AdjoeException("offerwall service not available"));
            }
        });
    }

    public static boolean canShowOfferwall(Context context) {
        return false;
    }

    public static void setOfferwallListener(AdjoeOfferwallListener listener) {
    }

    public static void requestRewards(Context context, AdjoeRewardListener listener) throws AdjoeNotInitializedException {
        throw new AdjoeNotInitializedException("not initialised");
    }

    public static void doPayout(Context context, AdjoePayoutListener listener) throws AdjoeNotInitializedException {
        throw new AdjoeNotInitializedException("not initialised");
    }

    public static Intent getOfferwallIntent(Context context) throws AdjoeException {
        throw new AdjoeNotInitializedException("not initialised");
    }

    public static final class Options {
        public Options setParams(AdjoeParams params) {
            return this;
        }

        public Options setUserId(String userId) {
            return this;
        }
    }
}
