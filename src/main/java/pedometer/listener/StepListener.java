package pedometer.listener;

/**
 * Called by StepDetector for every step it finds in the accelerometer signal.
 */
public interface StepListener {
    void onStep();
}
