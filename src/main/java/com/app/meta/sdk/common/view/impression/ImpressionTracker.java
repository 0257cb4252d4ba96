/*
 * Polls the view on the main looper every 250 ms and measures how much of its area is on screen.
 * The first poll that sees at least half of it starts the clock, any poll below half resets it,
 * and a poll at least 1000 ms after the start fires the listener and ends tracking for good. An
 * attach listener restarts polling when the view is re-attached and resets and pauses it on
 * detach.
 */
package com.app.meta.sdk.common.view.impression;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Reports one impression for a view: once at least half of it has been on screen for one second
 * without a break. Checking stops after the impression, or when the view leaves the window.
 */
public class ImpressionTracker {

    private static final long CHECK_INTERVAL_MS = 250L;
    private static final long MIN_VISIBLE_MS = 1000L;
    private static final float MIN_VISIBLE_RATIO = 0.5f;

    /**
     * Main looper, so check and the view measurements run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Rect visibleRect = new Rect();
    private View view;
    private ImpressionListener listener;
    /**
     * 0 means no unbroken visible run is in progress.
     */
    private long visibleSince;
    private boolean done;

    private final Runnable checker = new Runnable() {
        @Override
        public void run() {
            check();
        }
    };

    private final View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            if (!done) {
                // Removing first keeps a re-attach from starting a second polling chain next to
                // the first.
                handler.removeCallbacks(checker);
                handler.post(checker);
            }
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            // A detach breaks the run; after re-attach the second is counted from zero.
            visibleSince = 0L;
            handler.removeCallbacks(checker);
        }
    };

    public void track(View view, ImpressionListener listener) {
        if (view == null || listener == null) {
            return;
        }
        this.view = view;
        this.listener = listener;
        view.addOnAttachStateChangeListener(attachListener);
        handler.post(checker);
    }

    private void check() {
        if (done || view == null) {
            return;
        }
        if (!view.isAttachedToWindow()) {
            // No re-post here, so polling resumes only through the attach listener.
            return;
        }
        long now = System.currentTimeMillis();
        if (isVisibleEnough()) {
            if (visibleSince == 0L) {
                visibleSince = now;
            }
            // Example: polls at 0, 250, 500, 750 and 1000 ms all half visible; at 1000 ms the
            // difference is 1000, so the impression fires on the fifth poll, between 1000 and
            // about 1250 ms after the view first counted.
            if (now - visibleSince >= MIN_VISIBLE_MS) {
                done = true;
                // With done set and the attach listener gone, nothing posts the checker again.
                view.removeOnAttachStateChangeListener(attachListener);
                listener.onImpression();
                return;
            }
        } else {
            visibleSince = 0L;
        }
        handler.postDelayed(checker, CHECK_INTERVAL_MS);
    }

    private boolean isVisibleEnough() {
        // A zero-sized view would give 0 >= 0 below and count as visible; this guard prevents
        // that.
        if (!view.isShown() || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return false;
        }
        if (!view.getGlobalVisibleRect(visibleRect)) {
            return false;
        }
        // Long arithmetic avoids int overflow. Example: a 200x100 view with a 200x50 visible rect
        // gives 10000 >= 20000 * 0.5, so it counts.
        long visibleArea = (long) visibleRect.width() * visibleRect.height();
        long totalArea = (long) view.getWidth() * view.getHeight();
        return visibleArea >= totalArea * MIN_VISIBLE_RATIO;
    }
}
