package com.dorbetec.reward.dailyturntable;

import android.animation.ValueAnimator;
import android.widget.ImageView;

/**
 * Events of the daily wheel (ZhuanPanWheelSurfView).
 */
public interface DailyTurntableListener {

    /** Every frame of the spin. */
    void onAnimationUpdate(ValueAnimator valueAnimator);

    /**
     * The wheel stopped. angle is the wheel's final rotation (0..359) and price the label of the
     * sector under the pointer.
     */
    void onRotateEnd(int angle, String price);

    /** The task badge at the top of the wheel was tapped. */
    void onTaskClick(ImageView taskFlagIv);
}
