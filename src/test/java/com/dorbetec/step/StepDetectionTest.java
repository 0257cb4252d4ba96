/*
 * Feeds acceleration magnitudes straight into StepCounter's detector while moving Robolectric's
 * clock, and checks when the listener reports a count. A third test checks RunMetrics' stride,
 * distance, calorie and duration helpers. Instrumenting com.dorbetec.step lets
 * ShadowSystemClock.advanceBy reach the detector's time reads, so the test controls the gaps
 * between samples.
 */
package com.dorbetec.step;

import static org.junit.Assert.assertEquals;

import com.dorbetec.step.func.RunMetrics;
import com.dorbetec.step.func.StepCounter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** Step detection from the accelerometer, and the distance and calories the tabs show. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.dorbetec.step"})
public class StepDetectionTest {

    // -1 means the listener has not fired yet; each callback overwrites it with the total it was
    // given.
    private int total = -1;

    /** One stride: the acceleration swings up to peak and back down, over 400 ms. */
    private void stride(StepCounter counter, float peak) {
        // Eight samples 50 ms apart make one 400 ms stride, with the peak as the fourth sample.
        float[] wave = {9.8f, 10.5f, 11.5f, peak, 11f, 9f, 8.5f, 9.8f};
        for (float m : wave) {
            counter.getDetector().detectStep(m);
            ShadowSystemClock.advanceBy(Duration.ofMillis(50));
        }
    }

    @Test
    public void stepsCountOnlyAfterTenInARowAndAPauseStartsOver() {
        StepCounter counter = new StepCounter();
        counter.setListener(steps -> total = steps);
        for (int i = 0; i < 9; i++) {
            stride(counter, 13.5f);
        }
        assertEquals("nine steps are not yet walking", -1, total);
        stride(counter, 13.5f);
        assertEquals(10, total);
        stride(counter, 13.5f);
        assertEquals(11, total);

        // A 4 s gap ends the streak: nine more strides then leave the total at 11, because a new
        // streak needs ten again.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(4));
        for (int i = 0; i < 9; i++) {
            stride(counter, 13.5f);
        }
        assertEquals("after a pause the streak starts again", 11, total);
    }

    @Test
    public void smallSwingsAreNotSteps() {
        StepCounter counter = new StepCounter();
        counter.setListener(steps -> total = steps);
        for (int i = 0; i < 30; i++) {
            // Peaks of only 10.2, repeated every 360 ms for 30 cycles, never make the listener
            // fire.
            float[] wave = {9.8f, 9.9f, 10.1f, 10.2f, 10f, 9.8f};
            for (float m : wave) {
                counter.getDetector().detectStep(m);
                ShadowSystemClock.advanceBy(Duration.ofMillis(60));
            }
        }
        assertEquals(-1, total);
    }

    @Test
    public void distanceAndCaloriesFollowStrideAndWeight() {
        float stride = RunMetrics.calcStride(170);
        assertEquals(70.55f, stride, 0.001f);
        // 70 cm × 1000 steps = 70000 cm = 0.7 km.
        assertEquals(0.7f, RunMetrics.cmToKm(1000 * 70), 0.0001f);
        assertEquals(50.76f, RunMetrics.calcKcal(70, 1000, 70), 0.01f);
        assertEquals("1m 30s", RunMetrics.formatDuration(90));
        // Once hours are present, seconds are dropped: 3661 s shows as 1h 1m.
        assertEquals("1h 1m", RunMetrics.formatDuration(3661));
    }
}
