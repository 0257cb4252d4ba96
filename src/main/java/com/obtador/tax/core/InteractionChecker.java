/*
 * Polls on the main thread, every 250 ms, whether a view is at least half on screen, and reports
 * once it has stayed so for an unbroken second. check() drives one self-reposting Runnable, and
 * each new check() first cancels the previous one through stop(). attach() adapts the
 * VisibilityCallback result to an InteractionListener. A view with no window after the first
 * second ends the watch with onCheckStopped, and a watch still without a result after a minute
 * ends with onChecked(false).
 */
package com.obtador.tax.core;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

/**
 * Checks that an ad view is really on screen: at least half of it visible, continuously for one
 * second (polled every 250 ms). Used for impression counting.
 */
public class InteractionChecker {

    private static final long POLL_MS = 250L;
    private static final long REQUIRED_MS = 1000L;
    private static final long GIVE_UP_MS = 60000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pending;

    public InteractionChecker(Context context) {
    }

    static boolean isHalfVisible(View view) {
        // Hidden views, and views not yet laid out (zero width or height), count as not visible.
        if (view == null || !view.isShown() || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return false;
        }
        Rect rect = new Rect();
        // getGlobalVisibleRect returns false when no part of the view is on screen.
        if (!view.getGlobalVisibleRect(rect)) {
            return false;
        }
        // Areas are computed as long so the product of large sides cannot overflow int. For a
        // 320x100 view (32000 px), 16000 visible pixels pass because 16000*2 >= 32000.
        long visible = (long) rect.width() * rect.height();
        long total = (long) view.getWidth() * view.getHeight();
        return visible * 2 >= total;
    }

    /** Reports once whether the view was seen; gives up after a minute with onChecked(false). */
    public void check(final View view, final VisibilityCallback callback) {
        stop();
        final long start = System.currentTimeMillis();
        pending = new Runnable() {
            // Start time of the current unbroken visible run; 0 means the view was not visible at
            // the last poll.
            long visibleSince = 0;

            @Override
            public void run() {
                if (view == null || callback == null) {
                    return;
                }
                // A missing window token is tolerated for the first second, which gives a view not
                // yet attached time to attach.
                if (view.getWindowToken() == null && System.currentTimeMillis() - start > REQUIRED_MS) {
                    callback.onCheckStopped();
                    return;
                }
                long now = System.currentTimeMillis();
                if (isHalfVisible(view)) {
                    // The first visible poll only starts the clock. With polls at 0, 250, 500, 750
                    // and 1000 ms all visible, the report comes at the 1000 ms poll, and any
                    // failed poll in between resets the run.
                    if (visibleSince == 0) {
                        visibleSince = now;
                    } else if (now - visibleSince >= REQUIRED_MS) {
                        callback.onChecked(true);
                        return;
                    }
                } else {
                    visibleSince = 0;
                }
                // The limit is measured from the start of the check, not from the visible run, so
                // a view that keeps flickering still ends after 60 s.
                if (now - start >= GIVE_UP_MS) {
                    callback.onChecked(false);
                    return;
                }
                handler.postDelayed(this, POLL_MS);
            }
        };
        // The first poll is posted to the main-looper handler rather than run inline, so every
        // poll runs on the main thread.
        handler.post(pending);
    }

    /** Watches a bound ad view and tells the listener once it has been seen. */
    public void attach(ViewGroup rootView, final InteractionListener listener) {
        check(rootView, new VisibilityCallback() {
            @Override
            public void onChecked(boolean visible) {
                if (listener != null) {
                    listener.onInteraction(visible);
                }
            }

            @Override
            public void onCheckStopped() {
                if (listener != null) {
                    listener.onReset();
                }
            }
        });
    }

    /**
     * Cancels the pending poll, so a stopped check sends no callback.
     */
    public void stop() {
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = null;
        }
    }
}
