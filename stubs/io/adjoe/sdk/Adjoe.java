// Stand-in for the Adjoe offerwall SDK (io.adjoe:adjoe-sdk-android): init succeeds, the offerwall is a placeholder screen, and the user's offerwall earnings are the coins that the system property adjoe.coins gives (none when unset).
package io.adjoe.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public final class Adjoe {

    private static boolean initialised;
    private static AdjoeOfferwallListener offerwallListener;
    /** Coins already paid out to the app; the rest of the earnings are available for payout. */
    private static int spentCoins;

    private Adjoe() {
    }

    /** Whether this process is the SDK's own process; the SDK runs none here. */
    public static boolean isAdjoeProcess() {
        return false;
    }

    public static void init(Context context, String sdkHash, Options options, final AdjoeInitialisationListener listener) {
        initialised = true;
        if (listener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onInitialisationFinished();
                }
            });
        }
    }

    public static boolean canShowOfferwall(Context context) {
        return initialised;
    }

    public static void setOfferwallListener(AdjoeOfferwallListener listener) {
        offerwallListener = listener;
    }

    static AdjoeOfferwallListener getOfferwallListener() {
        return offerwallListener;
    }

    public static void requestRewards(Context context, final AdjoeRewardListener listener) throws AdjoeNotInitializedException {
        checkInitialised();
        final int earned = earnedCoins();
        final int spent = Math.min(spentCoins, earned);
        post(new Runnable() {
            @Override
            public void run() {
                listener.onUserReceivesReward(new AdjoeRewardResponse(earned, earned - spent, spent));
            }
        });
    }

    public static void doPayout(Context context, final AdjoePayoutListener listener) throws AdjoeNotInitializedException {
        checkInitialised();
        final int available = earnedCoins() - spentCoins;
        if (available > 0) {
            spentCoins += available;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (available > 0) {
                    listener.onPayoutExecuted(available);
                } else {
                    listener.onPayoutError(new AdjoePayoutError(AdjoePayoutError.NOT_ENOUGH_COINS, null));
                }
            }
        });
    }

    public static Intent getOfferwallIntent(Context context) throws AdjoeException {
        checkInitialised();
        return new Intent(context, AdjoeActivity.class);
    }

    /** The user's total offerwall earnings: the system property adjoe.coins, 0 when unset. */
    static int earnedCoins() {
        try {
            return Math.max(0, Integer.parseInt(System.getProperty("adjoe.coins", "0").trim()));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static void checkInitialised() throws AdjoeNotInitializedException {
        if (!initialised) {
            throw new AdjoeNotInitializedException("not initialised");
        }
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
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
