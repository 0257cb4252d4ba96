/*
 * Counts steps from accelerometer events by reducing each event's three axis values to one
 * magnitude and passing it to detectStep. detectStep compares each magnitude with the previous one
 * through isPeak, which tracks rising and falling runs to record a valley and then a peak. At a
 * peak, the listener hears of a step when the peak-to-valley swing reaches the current threshold
 * and at least 250 ms have passed. Swings of 1.3 or more also feed a four-slot history, and the
 * average of that history sets the next threshold. setListener must be called before the first
 * step is counted, because the listener is used without a null check.
 */
package com.dorbetec.step.func;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import pedometer.listener.StepListener;

//计步器 StepDetector 通过分析加速度检测步数
public class StepDetector implements SensorEventListener {
    final int sampleSize = 4;               // 用于计算阈值平均值的采样数
    /**
     * Holds up to four recent peak-to-valley swings; once full it shifts left and the newest goes
     * at the end.
     */
    float[] samples = new float[sampleSize];
    int sampleCount = 0;
    float[] accelValues = new float[3];     // x,y,z 加速度
    boolean rising = false;                 // 是否在上升
    int aboveCount = 0;
    int lastAboveCount = 0;                 // 记录峰值时上次上升的点数
    boolean wasRising = false;

    float peakValue = 0;
    float valleyValue = 0;

    /**
     * Holds the time of the last peak whose swing reached minStepAmplitude with the interval met,
     * whether or not it counted as a step; its start value of 0 lets the first peak pass.
     */
    long lastStepTime = 0;
    long previousStepTime = 0;              // 上一步调用的时间
    long currentTime = 0;
    float magnitude = 0;                    // 震动幅度
    float lastMagnitude = 0;
    final float minStepAmplitude = 1.3f;    // 最小阈值
    float threshold = 2.0f;                 // 当前阈值
    int minInterval = 250;                  // 两步之间的最小间隔(毫秒)
    //步数回调
    private StepListener listener;

    @Override
    public void onSensorChanged(SensorEvent event) {
        for (int i = 0; i < 3; i++) {
            accelValues[i] = event.values[i];
        }
        // 总加速度
        magnitude = (float) Math.sqrt(accelValues[0] * accelValues[0] + accelValues[1] * accelValues[1] + accelValues[2] * accelValues[2]);
        detectStep(magnitude);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public void setListener(StepListener listener) {
        this.listener = listener;
    }

    public void detectStep(float magnitude) {
        // The first magnitude only seeds the comparison; a magnitude of exactly 0 stores 0 and
        // makes the next call seed again.
        if (lastMagnitude == 0) {
            lastMagnitude = magnitude;
            return;
        }
        if (isPeak(magnitude, lastMagnitude)) {
            previousStepTime = lastStepTime;
            currentTime = System.currentTimeMillis();
            if ((currentTime - previousStepTime >= minInterval) && (peakValue - valleyValue >= threshold)) {
                lastStepTime = currentTime;
                listener.onStep();
            }
            // Both tests use the same previousStepTime, so one peak can count a step and also
            // update the threshold; a swing between 1.3 and the threshold changes the threshold
            // without counting a step.
            if ((currentTime - previousStepTime >= minInterval) && (peakValue - valleyValue >= minStepAmplitude)) {
                lastStepTime = currentTime;
                threshold = updateThreshold(peakValue - valleyValue);
            }
        }
        lastMagnitude = magnitude;
    }

    public boolean isPeak(float newValue, float oldValue) {
        // 判断峰值
        wasRising = rising;
        // 如果振幅上升
        if (newValue >= oldValue) {
            rising = true;
            aboveCount++;
        } else {
            // 记录上次的上升点数
            lastAboveCount = aboveCount;
            aboveCount = 0;
            rising = false;
        }
        // A fall after a rise counts as a peak only if the rise lasted two samples or reached 20.
        // Trace: 9.8, 10.5, 11.2, 12.0, 11.0 marks 9.8 as the valley and 12.0 as the peak, a swing
        // of 2.2 that passes the starting threshold of 2.0.
        if (!rising && wasRising && (lastAboveCount >= 2 || oldValue >= 20)) {
            // 找到波峰
            peakValue = oldValue;
            return true;
        } else if (!wasRising && rising) {
            // 找到波谷
            valleyValue = oldValue;
            return false;
        } else {
            return false;
        }
    }

    //动态更新检测的阈值
    public float updateThreshold(float newThreshold) {
        // Until four swings are stored, the threshold comes back unchanged; after that it is
        // chosen from the four stored swings before the new swing is added, so it lags by one
        // peak.
        float averageThreshold = threshold;
        // 如果采样数不够
        if (sampleCount < sampleSize) {
            samples[sampleCount] = newThreshold;
            sampleCount++;
        } else {
            // 如果采样数已满
            averageThreshold = mapAverageToFactor(samples, sampleSize);
            // 前移一位，用于存新元素
            for (int i = 1; i < sampleSize; i++) {
                samples[i - 1] = samples[i];
            }
            samples[sampleSize - 1] = newThreshold;
        }
        return averageThreshold;
    }

    public float mapAverageToFactor(float[] sampleArray, int size) {
        float factor;
        float sum = 0;
        // 求和
        for (int i = 0; i < size; i++) {
            sum += sampleArray[i];
        }
        float average = sum / sampleSize;
        // Example: swings of 5, 6, 4 and 5 average 5, which gives 2.3; an average below 3 gives
        // 1.3, the same as minStepAmplitude.
        if (average >= 8) {
            factor = 4.3f;
        } else if (average >= 7 && average < 8) {
            factor = 3.3f;
        } else if (average >= 4 && average < 7) {
            factor = 2.3f;
        } else if (average >= 3 && average < 4) {
            factor = 2f;
        } else {
            factor = 1.3f;
        }
        return factor;
    }
}
