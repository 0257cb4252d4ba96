package app.pedometer;

/**
 * Told by RunService whenever today's count changes: step is today's step count and time today's
 * walking time in seconds. Registered with RunService.setStepListener(key, listener).
 */
public interface StepListener {
    void onStepChanged(int step, int time);
}
