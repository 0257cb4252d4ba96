/*
 * Decides when to ask for an in-app Google Play review and runs the review flow. There are two
 * prompt types: type 1 after usage milestones (wheel spins, step exchanges) and type 2 after a
 * cash withdrawal. A type is allowed until a successful flow stores its "has_show_..." flag. The
 * milestone counters live in prefs. launchReview requests review info, then handleReviewResult
 * launches the flow on whichever activity is on top when that request completes. The volatile
 * reviewInProgress flag blocks overlapping flows and is cleared on every outcome.
 */
package com.dorbetec.baselib.utils;

import android.app.Activity;

import app.analytics2.Analytics;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.dorbetec.baselib.app.BaseApplication;

public class ReviewUtils {
    /**
     * Set before a request starts and cleared on each completion, failure or early-exit path.
     */
    private static volatile boolean reviewInProgress = false;

    /**
     * Loaded lazily from prefs and then kept in memory; null means not read yet.
     */
    private static Boolean canShowAfterGameTimes = null;
    private static Boolean canShowAfterCash = null;
    /**
     * Any type other than 1 or 2 is never allowed.
     */
    private static boolean canShowPrompt(int type) {
        switch (type) {
            case 1: {
                if (canShowAfterGameTimes == null) {
                    canShowAfterGameTimes = !PrefsUtils.getBoolean("has_show_after_game_times_achive", false);
                }
                return canShowAfterGameTimes;
            }
            case 2: {
                if (canShowAfterCash == null) {
                    canShowAfterCash = !PrefsUtils.getBoolean("has_show_after_cash", false);
                }
                return canShowAfterCash;
            }
        }
        return false;
    }

    /**
     * The counter goes up on every allowed spin, so from the fourth spin on, every spin tries a
     * review while type 1 is still allowed.
     */
    public static void onWheelSpun(Activity topActivity) {
        if (!canShowPrompt(1)) {
            return;
        }
        int wheelCount = PrefsUtils.getInt("wheel_count_total", 0);
        wheelCount++;
        PrefsUtils.putInt("wheel_count_total", wheelCount);
        if (wheelCount >= 4) {
            showReviewIfAllowed(topActivity, 1);
        }
    }

    /**
     * Same scheme as wheel spins with a threshold of 2 step exchanges; both share prompt type 1.
     */
    public static void onStepExchanged(Activity topActivity) {
        if (!canShowPrompt(1)) {
            return;
        }
        int stepExchangeCount = PrefsUtils.getInt("ex_step_count_total", 0);
        stepExchangeCount++;
        PrefsUtils.putInt("ex_step_count_total", stepExchangeCount);
        if (stepExchangeCount >= 2) {
            showReviewIfAllowed(topActivity, 1);
        }
    }

    public static void onCashWithdrawn(Activity topActivity) {
        if (!canShowPrompt(2)) {
            return;
        }
        showReviewIfAllowed(topActivity, 2);
    }

    /**
     * Skips an activity that is finishing or destroyed; launchReview itself does not make this
     * check.
     */
    private static void showReviewIfAllowed(Activity activity, int reviewType) {
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            launchReview(activity, reviewType);
        }
    }
    public static void launchReview(Activity activity, int reviewType) {
        if (reviewInProgress) {
            return;
        }
        reviewInProgress = true;
        DebugLog.log("do openGooglePlay " + "");
        Analytics.getInstance().logEvent("review_open_googleplay");
        // The manager is built from the application context, so it does not keep a reference to
        // the activity passed in.
        final ReviewManager manager = ReviewManagerFactory.create(activity.getApplicationContext());
        Task<ReviewInfo> request = manager.requestReviewFlow();
        // The request is asynchronous; handleReviewResult runs when it completes, and by then the
        // passed activity may be gone.
        request.addOnCompleteListener(task -> handleReviewResult(manager, reviewType, task));
    }

    private static void handleReviewResult(ReviewManager manager, int reviewType, Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            DebugLog.log("request openGooglePlay isSuccessful");
            ReviewInfo reviewInfo = task.getResult();

            // Uses the current top activity from BaseApplication, not the one that triggered the
            // request.
            Activity foregroundActivity = BaseApplication.topActivity.get();
            if (foregroundActivity != null
                    && !foregroundActivity.isFinishing()
                    && !foregroundActivity.isDestroyed()) {
                Task<Void> flow = manager.launchReviewFlow(foregroundActivity, reviewInfo);
                // The complete listener fires for both success and failure, so the flag is cleared
                // whatever the outcome.
                flow.addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        DebugLog.log("flow onComplete");
                        reviewInProgress = false;
                    }
                });
                flow.addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        DebugLog.log("flow failure e = " + e);
                        reviewInProgress = false;
                    }
                });
                // Saves the shown flag for this prompt type, which canShowPrompt reads whenever
                // its cached value is null.
                flow.addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void unused) {
                        DebugLog.log("flow onSuccess");
                        Analytics.getInstance().logEvent("review_success_googleplay");
                        switch (reviewType) {
                            case 1: {
                                PrefsUtils.putBoolean("has_show_after_game_times_achive", true);
                                break;
                            }
                            case 2: {
                                PrefsUtils.putBoolean("has_show_after_cash", true);
                                break;
                            }
                            default:
                                break;
                        }
                        reviewInProgress = false;
                    }
                });
            } else {
                // With no usable activity the flow is dropped and the guard is released, so a
                // later trigger can try again.
                reviewInProgress = false;
                DebugLog.log("foregroundActivity status not ok");
            }
        } else {
            reviewInProgress = false;
            DebugLog.log("request openGooglePlay failed e = " + task.getException());
        }
    }

}
