/*
 * Runs an endless scale pulse on a view and keeps the AnimatorSet in the view's tag. Later calls
 * reuse that set: startPulse restarts it, and stopPulse cancels it while leaving it in place.
 */
package com.dorbetec.baselib.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

public class ViewPulseHelper {

    public static void startPulse(View view) {
        Object tag = view.getTag();
        // Any existing AnimatorSet tag is reused, so repeated calls never stack animations on the
        // same view.
        if (tag instanceof AnimatorSet) {
            AnimatorSet animatorSet = (AnimatorSet) tag;
            if (!animatorSet.isRunning()) {
                animatorSet.start();
            }
            return;
        }

        AnimatorSet animatorSet = new AnimatorSet();
        // The width pulses between 95% and 112%, and the height between 98% and 115%, over 750 ms
        // per pass, reversing forever.
        ObjectAnimator o_x = ObjectAnimator.ofFloat(view, "scaleX", 0.95f, 1.12f, 0.95f);
        ObjectAnimator o_y = ObjectAnimator.ofFloat(view, "scaleY", 0.98f, 1.15f, 0.98f);
        o_x.setRepeatMode(ValueAnimator.REVERSE);
        o_y.setRepeatMode(ValueAnimator.REVERSE);
        o_x.setRepeatCount(ValueAnimator.INFINITE);
        o_y.setRepeatCount(ValueAnimator.INFINITE);

        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.setDuration(750);
        animatorSet.play(o_x).with(o_y);

        // Overwrites any other tag the view had, so this helper must not be used on views whose
        // tag holds other data.
        view.setTag(animatorSet);

        animatorSet.start();
    }

    public static void stopPulse(View view) {
        Object tag = view.getTag();
        // The set stays in the tag after cancel, so the next startPulse restarts it rather than
        // building a new one.
        if (tag instanceof AnimatorSet) {
            AnimatorSet animatorSet = (AnimatorSet) tag;
            if (animatorSet.isRunning()) {
                animatorSet.cancel();
            }
        }
    }
}
